/** Stand-in for the AMap 3D map SDK's BitmapDescriptor (not served here): an icon given by a resource id or a bitmap; nothing is drawn. */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    @Override
    public String toString() {
        return bitmap != null ? "bitmap" : "resource 0x" + Integer.toHexString(resourceId);
    }
}
