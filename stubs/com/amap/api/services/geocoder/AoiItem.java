/** Stand-in for the AMap search SDK's AoiItem (not served here): an area (airport, campus, resort...) that a reverse-geocoded point lies in. */
package com.amap.api.services.geocoder;

public class AoiItem {

    private final String aoiName;

    AoiItem(String aoiName) {
        this.aoiName = aoiName;
    }

    public String getAoiName() {
        return aoiName;
    }
}
