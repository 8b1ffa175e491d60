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
    private static final String d = "com.baidu.plaformsdk";
    private static final String e = "wxpay";
    public static final String a = "bdpwxpayplugin.apk";

    Context c;
    private int f = 10 * 1000;
    private int g = 10 * 1000;
    Proxy b = null;

    public b_2(Context context)
    {
        this.c = context;
    }

    public void a(String url, IPayCallback callback)
    {
        String savePath = a();
        a_2 downloadTask = new a_2(c, url, savePath, callback);
        if (Build.VERSION.SDK_INT >= 11)
        {
            downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        else
        {
            downloadTask.execute();
        }
    }

    class a_2 extends AsyncTask<Void, Void, b_3>
    {
        private Context b;
        private String c;
        private String d;
        private IPayCallback e;

        public a_2(Context context, String url, String savePath, IPayCallback callback)
        {
            this.b = context;
            this.c = url;
            this.d = savePath;
            this.e = callback;
        }

        @Override
        protected b_3 doInBackground(Void... params)
        {
            return a(params);
        }

        @Override
        protected void onPostExecute(b_3 result)
        {
            a(result);
        }

        protected void a(b_3 result)
        {
            super.onPostExecute(result);
            if (e != null)
            {
                e.onCallback(result.a ? 0 : 1, result.b);
                if (result.a)
                {
                    com.baidu.platformsdk.wxpay.obf.a_2.a(b, d);
                }
            }
        }

        protected b_3 a(Void... params)
        {
            b_3 result = null;

            if (e != null)
            {
                result = new b_3();
                result.a = false;

                a();

                int count;
                InputStream is = null;
                FileOutputStream fos = null;
                HttpURLConnection conn = null;

                try
                {
                    URL link = new URL(c);

                    if (b_2.this.b != null)
                    {
                        conn = (HttpURLConnection)link.openConnection(b_2.this.b);
                    }
                    else
                    {
                        conn = (HttpURLConnection)link.openConnection();
                    }

                    conn.setConnectTimeout(b_2.this.f);
                    conn.setReadTimeout(b_2.this.g);
                    conn.setDoInput(true);
                    conn.connect();

                    is = conn.getInputStream();

                    File f = new File(d);
                    if (f.exists())
                    {
                        f.delete();
                    }
                    f.createNewFile();

                    fos = new FileOutputStream(f);

                    byte buf[] = new byte[1024];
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

                    result.a = true;
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    result.b = e.getMessage();
                }
                finally
                {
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
        private void a()
        {
            ConnectivityManager mConnectivity = (ConnectivityManager) b_2.this.c.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = mConnectivity.getActiveNetworkInfo();
            if (info != null && info.isAvailable())
            {
                int netType = info.getType();
                if (netType == ConnectivityManager.TYPE_MOBILE)
                {
                    String proxyHost = android.net.Proxy.getDefaultHost();
                    int port = android.net.Proxy.getDefaultPort();
                    if (proxyHost != null)
                    {
                        InetSocketAddress sa =  new InetSocketAddress(proxyHost, port);
                        b_2.this.b =  new Proxy(Proxy.Type.HTTP, sa);
                    }
                }
            }
        }
    }

    static class b_3
    {
        boolean a;
        String b;

        private b_3()
        {
        }
    }

    public static String a()
    {
        File rootFile = new File(com.baidu.platformsdk.wxpay.obf.a_2.a() + File.separator + d);
        if (!rootFile.exists())
        {
            rootFile.mkdir();
        }

        File dir = new File(rootFile.getAbsolutePath() + File.separator + e);
        if (!dir.exists())
        {
            dir.mkdir();
        }

        return dir.getAbsolutePath() + File.separator + a;
    }
}
