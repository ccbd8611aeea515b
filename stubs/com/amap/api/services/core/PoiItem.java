/** Stand-in for the AMap search SDK's PoiItem (not served here): one place from PlaceList as a search answer. */
package com.amap.api.services.core;

public class PoiItem {

    private final LatLonPoint latLonPoint;
    private final String title;
    private final String adCode;

    PoiItem(LatLonPoint latLonPoint, String title, String adCode) {
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.adCode = adCode;
    }

    /** The place's name. */
    public String getTitle() {
        return title;
    }

    public String getAdCode() {
        return adCode;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    /** The title, as callers that print an item expect. */
    @Override
    public String toString() {
        return title;
    }
}
