/** Stand-in for the AMap 3D map SDK's CameraUpdate (not served here): one camera move (new target, new zoom, or a box to fit). */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    /** Null keeps the current target. */
    private final LatLng target;
    /** NaN keeps the current zoom. */
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The camera after this move, for a map view of the given size in pixels. */
    CameraPosition apply(CameraPosition current, int width, int height) {
        if (bounds != null) {
            return fit(current, width, height);
        }
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = Float.isNaN(zoom) ? current.zoom : clampZoom(zoom);
        return new CameraPosition(newTarget, newZoom, current.tilt, current.bearing);
    }

    /** Centres the box and takes the largest zoom at which it fits inside the view less the padding. */
    private CameraPosition fit(CameraPosition current, int width, int height) {
        double west = Projection.worldX(bounds.southwest.longitude);
        double east = Projection.worldX(bounds.northeast.longitude);
        double north = Projection.worldY(bounds.northeast.latitude);
        double south = Projection.worldY(bounds.southwest.latitude);
        LatLng centre = new LatLng(Projection.latitudeOf((north + south) / 2), Projection.longitudeOf((west + east) / 2));
        int usableWidth = width - 2 * padding > 0 ? width - 2 * padding : width;
        int usableHeight = height - 2 * padding > 0 ? height - 2 * padding : height;
        double fitZoom = MAX_ZOOM;
        if (east - west > 0) {
            fitZoom = Math.min(fitZoom, log2(usableWidth / (256.0 * (east - west))));
        }
        if (south - north > 0) {
            fitZoom = Math.min(fitZoom, log2(usableHeight / (256.0 * (south - north))));
        }
        return new CameraPosition(centre, clampZoom((float) fitZoom), current.tilt, current.bearing);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
