/**
 * Stand-in for the bank SDK's serviceUtils (com.utils, not in the tree; small working
 * replacement): the height the soft keyboard takes, read from the part of the window it covers (0
 * when it is not shown); and the copy of the encryption library's settings file data1.ini from the
 * app's assets into its files directory, where BindDevice reads it (nothing is copied when the app
 * ships none or the copy is already there).
 */
package com.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class serviceUtils {
    public static int getKeyBoardHeight(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int covered = decor.getRootView().getHeight() - visible.bottom;
        return Math.max(covered, 0);
    }

    public static void copyIni(Context context) {
        File target = new File(context.getFilesDir(), "data1.ini");
        if (target.exists()) {
            return;
        }
        try (InputStream in = context.getAssets().open("data1.ini");
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // no settings file shipped
        }
    }
}
