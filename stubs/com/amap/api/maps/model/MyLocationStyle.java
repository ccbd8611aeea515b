/** Stand-in for the AMap 3D map SDK's MyLocationStyle (not served here): the location interval and whether the own-position dot shows. */
package com.amap.api.maps.model;

public class MyLocationStyle {

    private long interval = 1000;
    private boolean showMyLocation = true;

    /** Milliseconds between location updates. */
    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        this.showMyLocation = show;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
