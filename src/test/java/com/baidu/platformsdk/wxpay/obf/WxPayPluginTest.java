/*
 * Robolectric tests for the wxpay plugin calls: version numbers against installed packages, the
 * pay callback, and the plugin download and install path against a local HTTP server or a refused
 * port. One callback records the last code and message in fields; JUnit makes a new instance per
 * test, so code starts null each time. awaitCallback polls those fields so a test can wait for an
 * answer that arrives after the call returns.
 */
package com.baidu.platformsdk.wxpay.obf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.baidu.platformsdk.wxpay.BDPWXPayVersion;
import com.baidu.platformsdk.wxpay.IPayCallback;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WxPayPluginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Integer rather than int so that null means no answer yet; awaitCallback stops as soon as it
     * turns non-null.
     */
    private Integer code;
    private String message;
    private final IPayCallback callback = (resultCode, resultDesc) -> {
        code = resultCode;
        message = resultDesc;
    };

    /**
     * Up to 200 rounds of 50 ms, about 10 seconds, idling the main looper each round so work
     * posted there runs; on timeout it returns quietly and code stays null, so the following
     * assertEquals fails.
     */
    private void awaitCallback() throws InterruptedException {
        for (int i = 0; i < 200 && code == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void versionsReportTheInstalledPackages() {
        BDPWXPayVersion none = c.a(app);
        assertEquals(1, none.getWeiXinPlugInSDKVersion());
        assertEquals(0, none.getWeiXinPlugInVersion());
        assertEquals(0, none.getWeiXinVersion());

        install("com.baidu.platformsdk.wxpay", 3);
        install("com.tencent.mm", 1380);
        BDPWXPayVersion both = c.a(app);
        assertEquals(3, both.getWeiXinPlugInVersion());
        assertEquals(1380, both.getWeiXinVersion());
    }

    /**
     * Registers the package with Robolectric's shadow package manager so package lookups find it;
     * only the name and versionCode are set.
     */
    private void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void payAnswersThroughTheCallback() {
        // The code is checked right after the call with no awaitCallback, so this answer must
        // arrive before the call returns.
        c.a(Robolectric.buildActivity(Activity.class).setup().get(), "T1", callback);
        assertEquals(Integer.valueOf(1), code);
    }

    @Test
    public void withoutBundledPluginDownloadsAndInstallsIt() throws Exception {
        byte[] apk = "plugin bytes".getBytes("UTF-8");
        // Port 0 lets the OS pick a free port, read back below through getAddress; the handler
        // sends status 200 with the exact body length, then the bytes.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/plugin.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        server.start();
        try {
            c.a(app, 1, "http://127.0.0.1:" + server.getAddress().getPort() + "/plugin.apk", callback);
            awaitCallback();
        } finally {
            // Stopped in finally so the server closes even when waiting throws.
            server.stop(0);
        }
        // Success is expected as code 0, the served bytes saved at b_2.a(), and a VIEW intent for
        // that same file with the APK type.
        assertEquals(Integer.valueOf(0), code);
        assertArrayEquals(apk, Files.readAllBytes(new File(b_2.a()).toPath()));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(new File(b_2.a())), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void failedDownloadAnswersOneAndInstallsNothing() throws Exception {
        // A port taken from a socket that is closed at once is very likely unbound, so the
        // download is refused; the test expects code 1, a message and no started activity.
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        c.a(app, 2, "http://127.0.0.1:" + port + "/plugin.apk", callback);
        awaitCallback();
        assertEquals(Integer.valueOf(1), code);
        assertNotNull(message);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
