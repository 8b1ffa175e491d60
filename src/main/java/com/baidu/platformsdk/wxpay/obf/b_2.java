/*
 * Downloads a plugin APK over HTTP into a fixed directory on a background AsyncTask and reports
 * the outcome through an IPayCallback. The public a(url, callback) builds the save path with the
 * static a() and starts a DownloadTask. The task's background step streams the response body to
 * that file. Its UI-thread step reports success or failure and, on success, passes the saved path
 * to a_2.a. The proxy field lives on the outer instance, is filled by the task before it connects
 * and is never reset, so a proxy chosen once stays in use for later downloads from the same b_2.
 */
package com.baidu.platformsdk.wxpay.obf;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;

import com.baidu.platformsdk.wxpay.IPayCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

@SuppressLint("NewApi")
public class b_2
{
    private static final String ROOT_DIR = "com.baidu.plaformsdk";
    private static final String PLUGIN_DIR = "wxpay";
    /**
     * File name of the downloaded APK; it is public so that c can pass the same name when checking
     * for a local copy.
     */
    public static final String a = "bdpwxpayplugin.apk";

    Context context;
    /**
     * Connect and read timeouts are in milliseconds: 10 * 1000 gives 10 seconds each, applied to
     * every connection the task opens.
     */
    private int connectTimeout = 10 * 1000;
    private int readTimeout = 10 * 1000;
    /**
     * Null means a direct connection; useDefaultProxy sets it and nothing clears it afterwards.
     */
    Proxy proxy = null;

    public b_2(Context context)
    {
        this.context = context;
    }

    public void a(String url, IPayCallback callback)
    {
        // Resolving the path first also creates its directories, so the task can write the file
        // without making them.
        String savePath = a();
        DownloadTask downloadTask = new DownloadTask(context, url, savePath, callback);
        // From Honeycomb on, plain execute() runs tasks one after another on a single serial
        // executor; the thread pool lets this download run alongside other tasks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        else
        {
            downloadTask.execute();
        }
    }

    /**
     * Keeps its own context for a_2.a, while useDefaultProxy reads connectivity through the outer
     * b_2's context.
     */
    class DownloadTask extends AsyncTask<Void, Void, DownloadResult>
    {
        private Context context;
        private String url;
        private String savePath;
        private IPayCallback callback;

        public DownloadTask(Context context, String url, String savePath, IPayCallback callback)
        {
            this.context = context;
            this.url = url;
            this.savePath = savePath;
            this.callback = callback;
        }

        @Override
        protected DownloadResult doInBackground(Void... params)
        {
            return download(params);
        }

        @Override
        protected void onPostExecute(DownloadResult result)
        {
            deliver(result);
        }

        /**
         * Runs on the UI thread. The callback gets code 0 for success or 1 for failure, plus the
         * error message, which stays null on success. The file goes to a_2.a only after a success,
         * and only after the callback has been told. With no callback nothing happens, which
         * matters because download returns null in that case.
         */
        protected void deliver(DownloadResult result)
        {
            super.onPostExecute(result);
            if (callback != null)
            {
                callback.onCallback(result.success ? 0 : 1, result.message);
                if (result.success)
                {
                    a_2.a(context, savePath);
                }
            }
        }

        /**
         * Returns null when no callback was given and skips the download. Otherwise the result
         * starts as failed and turns successful only after the whole body is written and both
         * streams are closed.
         */
        protected DownloadResult download(Void... params)
        {
            DownloadResult result = null;

            if (callback != null)
            {
                result = new DownloadResult();
                result.success = false;

                // This must run before the connection is opened, so that a mobile-network proxy
                // applies to this request.
                useDefaultProxy();

                int count;
                InputStream is = null;
                FileOutputStream fos = null;
                HttpURLConnection conn = null;

                try
                {
                    URL link = new URL(url);

                    if (proxy != null)
                    {
                        conn = (HttpURLConnection)link.openConnection(proxy);
                    }
                    else
                    {
                        conn = (HttpURLConnection)link.openConnection();
                    }

                    conn.setConnectTimeout(connectTimeout);
                    conn.setReadTimeout(readTimeout);
                    conn.setDoInput(true);
                    conn.connect();

                    is = conn.getInputStream();

                    // Any earlier file at the path is deleted and recreated only after the input
                    // stream has opened. If the connection fails, an older copy is left in place;
                    // if it succeeds, the old file is replaced rather than appended to.
                    File f = new File(savePath);
                    if (f.exists())
                    {
                        f.delete();
                    }
                    f.createNewFile();

                    fos = new FileOutputStream(f);

                    byte buf[] = new byte[1024];
                    // Copies the body 1 KB at a time until read returns -1 at end of stream; a
                    // count of 0 also ends the loop. For example, a 2500-byte body is written as
                    // 1024, 1024 and 452 bytes.
                    do
                    {
                        count = is.read(buf);
                        if (count <= 0)
                        {
                            break;
                        }
                        fos.write(buf, 0, count);
                    }
                    while (true);

                    fos.close();
                    is.close();

                    result.success = true;
                }
                catch (IOException e)
                {
                    // Any I/O failure leaves success false and keeps the exception text as the
                    // message. A malformed URL lands here too, since MalformedURLException is an
                    // IOException.
                    e.printStackTrace();
                    result.message = e.getMessage();
                }
                finally
                {
                    // Closes whatever is still open after a failure; close errors are ignored so
                    // the result already built is still returned.
                    try
                    {
                        if (fos != null) fos.close();
                        if (is != null) is.close();
                    }
                    catch (IOException e)
                    {
                    }
                    if (conn != null) conn.disconnect();
                }
            }

            return result;
        }

        // On a mobile network, route through the system's default HTTP proxy if one is set
        private void useDefaultProxy()
        {
            ConnectivityManager connectivity = (ConnectivityManager) b_2.this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isAvailable())
            {
                int netType = info.getType();
                // Only mobile connections set a proxy; on other network types the field keeps its
                // previous value.
                if (netType == ConnectivityManager.TYPE_MOBILE)
                {
                    String proxyHost = android.net.Proxy.getDefaultHost();
                    int port = android.net.Proxy.getDefaultPort();
                    // getDefaultHost returns null when no proxy is configured, and the connection
                    // then stays direct.
                    if (proxyHost != null)
                    {
                        InetSocketAddress sa =  new InetSocketAddress(proxyHost, port);
                        proxy =  new Proxy(Proxy.Type.HTTP, sa);
                    }
                }
            }
        }
    }

    /**
     * Carries the outcome from the background step to deliver; its private constructor means only
     * the enclosing class creates one.
     */
    static class DownloadResult
    {
        boolean success;
        String message;

        private DownloadResult()
        {
        }
    }

    /**
     * Builds the path <a_2.a()>/com.baidu.plaformsdk/wxpay/bdpwxpayplugin.apk, making each missing
     * directory one level at a time with mkdir. The path is returned whether or not those mkdir
     * calls succeed.
     */
    public static String a()
    {
        File rootFile = new File(a_2.a() + File.separator + ROOT_DIR);
        if (!rootFile.exists())
        {
            rootFile.mkdir();
        }

        File dir = new File(rootFile.getAbsolutePath() + File.separator + PLUGIN_DIR);
        if (!dir.exists())
        {
            dir.mkdir();
        }

        return dir.getAbsolutePath() + File.separator + a;
    }
}
