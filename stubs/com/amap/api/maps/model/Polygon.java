/** Stand-in for the AMap 3D map SDK's Polygon (not served here): an area kept in the map's memory; contains() tests a point against its edges. */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {

    private final List<Polygon> shownOn;
    private final List<LatLng> points;

    /** Made by AMap.addPolygon; shownOn is the map's polygon list, which remove() leaves. */
    public Polygon(List<Polygon> shownOn, PolygonOptions options) {
        this.shownOn = shownOn;
        this.points = new ArrayList<LatLng>(options.getPoints());
    }

    public void remove() {
        shownOn.remove(this);
    }

    /** Even-odd rule: a ray from the point eastwards crosses the edges an odd number of times when the point is inside. */
    public boolean contains(LatLng point) {
        boolean inside = false;
        int n = points.size();
        for (int i = 0, j = n - 1; i < n; j = i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(j);
            if ((a.latitude > point.latitude) != (b.latitude > point.latitude)) {
                double crossLng = a.longitude + (point.latitude - a.latitude) * (b.longitude - a.longitude) / (b.latitude - a.latitude);
                if (point.longitude < crossLng) {
                    inside = !inside;
                }
            }
        }
        return inside;
    }
}
