/**
 * Stand-in for the bank e-pay SDK's ImageUtils (not in the tree; small working replacement):
 * draws a badge, scaled, in the middle of a picture.
 */
package com.icbc.pay.function.aggregated.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

public class ImageUtils {

    public static Bitmap zoomBitmap(Bitmap picture, Bitmap badge, float scaleX, float scaleY) {
        if (picture == null || badge == null || scaleX <= 0 || scaleY <= 0) {
            return picture;
        }
        Bitmap result = picture.copy(Bitmap.Config.ARGB_8888, true);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        matrix.postTranslate((result.getWidth() - badge.getWidth() * scaleX) / 2f,
                (result.getHeight() - badge.getHeight() * scaleY) / 2f);
        new Canvas(result).drawBitmap(badge, matrix, null);
        return result;
    }
}
