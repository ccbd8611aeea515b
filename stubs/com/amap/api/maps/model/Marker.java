/** Stand-in for the AMap 3D map SDK's Marker (not served here): a marker kept in the map's memory until removed; it can be moved or pinned to a screen pixel. */
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.AMap;

import java.util.List;

public final class Marker {

    private final AMap map;
    private final List<Marker> shownOn;
    private final MarkerOptions options;
    private LatLng position;
    private boolean visible = true;
    /** Set by setPositionByPixels: the marker then stays on this screen pixel while the map moves. */
    private Point fixedPixel;

    /** Made by AMap.addMarker; shownOn is the map's marker list, which remove() leaves. */
    public Marker(AMap map, List<Marker> shownOn, MarkerOptions options) {
        this.map = map;
        this.shownOn = shownOn;
        this.options = options;
        this.position = options.getPosition();
    }

    public void remove() {
        shownOn.remove(this);
    }

    public LatLng getPosition() {
        if (fixedPixel != null) {
            return map.getProjection().fromScreenLocation(fixedPixel);
        }
        return position;
    }

    /** Moves the marker to a place on the map (and unpins it from the screen). */
    public void setPosition(LatLng position) {
        this.fixedPixel = null;
        this.position = position;
    }

    public void setPositionByPixels(int x, int y) {
        this.fixedPixel = new Point(x, y);
    }

    public String getTitle() {
        return options.getTitle();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
