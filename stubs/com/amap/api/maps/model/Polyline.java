/** Stand-in for the AMap 3D map SDK's Polyline (not served here): a line kept in the map's memory until removed. */
package com.amap.api.maps.model;

import java.util.List;

public final class Polyline {

    private final List<Polyline> shownOn;

    /** Made by AMap.addPolyline; shownOn is the map's line list, which remove() leaves. */
    public Polyline(List<Polyline> shownOn, PolylineOptions options) {
        this.shownOn = shownOn;
    }

    public void remove() {
        shownOn.remove(this);
    }
}
