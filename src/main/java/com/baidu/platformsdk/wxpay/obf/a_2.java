/*
 * Static Android helpers around file-based installs: one returns the external storage root as an
 * absolute path, one copies a bundled asset to a file path, and one asks the system to open a file
 * at a path as an APK package. They share no state, and none depends on another having been called
 * first.
 */
package com.baidu.platformsdk.wxpay.obf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class a_2
{
    public static String a()
    {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    // Copies the app's bundled asset to path; false when there is no such asset or the copy fails
    public static boolean a(Context context, String assetName, String path)
    {
        try
        {
            InputStream is = context.getAssets().open(assetName);
            try
            {
                OutputStream os = new FileOutputStream(path);
                try
                {
                    // Copies 1 KB at a time; the loop stops when read returns -1 at end of stream,
                    // and a 0 would stop it too.
                    byte buf[] = new byte[1024];
                    int count;
                    while ((count = is.read(buf)) > 0)
                    {
                        os.write(buf, 0, count);
                    }
                    // Both finally blocks run before true is returned, closing the output and then
                    // the input; a close that throws is caught below and turns the result into
                    // false.
                    return true;
                }
                finally
                {
                    os.close();
                }
            }
            finally
            {
                is.close();
            }
        }
        catch (IOException e)
        {
            // Reached on any IOException, including a missing asset or a path that cannot be
            // opened, so a file already at path is deleted in those cases too, not only a
            // half-written copy.
            new File(path).delete();
            return false;
        }
    }

    public static void a(Context context, String path)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        // NEW_TASK lets a Context that is not an Activity start the installer; without it such a
        // context throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
