/*
 * Static entry points for version reporting, payment and plugin fetching. a(Context) fills a
 * BDPWXPayVersion with a fixed SDK version of 1 and the installed version codes of two packages,
 * each 0 when that package is absent. a(Context, int, String, IPayCallback) chooses between
 * downloading the plugin APK through b_2 and reusing a copy already saved at b_2's path.
 */
package com.baidu.platformsdk.wxpay.obf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.baidu.platformsdk.wxpay.BDPWXPayVersion;
import com.baidu.platformsdk.wxpay.IPayCallback;
import com.baidu.platformsdk.wxpay.PayActivity;

public class c
{
    public static BDPWXPayVersion a(Context context)
    {
        BDPWXPayVersion info = new BDPWXPayVersion();
        info.setWeiXinPlugInSDKVersion(1);
        info.setWeiXinPlugInVersion(getPluginVersionCode(context));
        info.setWeiXinVersion(b(context));
        return info;
    }

    private static int getPluginVersionCode(Context context)
    {
        int versionCode = 0;
        String packName = "com.baidu.platformsdk.wxpay";
        try
        {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packName, 0);
            versionCode = pi.versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // not installed
        }
        return versionCode;
    }

    /**
     * Version code of the package com.tencent.mm, or 0 when it is not installed;
     * getPluginVersionCode works the same way for its own package.
     */
    public static int b(Context context)
    {
        int versionCode = 0;
        String packName = "com.tencent.mm";
        try
        {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packName, 0);
            versionCode = pi.versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // not installed
        }
        return versionCode;
    }

    public static void a(Activity activity, String tokenId, IPayCallback callback)
    {
        PayActivity.pay(activity, tokenId, callback);
    }

    /**
     * A saved copy is reused only when pluginVersion is at most 1 and a_2.a accepts the file name
     * and path. For example, pluginVersion 2 always starts a new download even if a file exists.
     * On reuse the callback gets code 0 at once, while a download reports later from the task.
     */
    public static void a(Context context, int pluginVersion, String url, IPayCallback callback)
    {
        if (pluginVersion > 1 || !a_2.a(context, b_2.a, b_2.a()))
        {
            b_2 downloader = new b_2(context);
            downloader.a(url, callback);
        }
        else
        {
            a_2.a(context, b_2.a());
            if (callback != null)
            {
                callback.onCallback(0, "installing local apk.");
            }
        }

    }
}
