/** Stand-in for the AMap search SDK's RegeocodeQuery (not served here): a reverse-geocode request (point, radius in metres, coordinate type; Macau's coordinates need no conversion, so the type changes nothing). */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    final LatLonPoint point;
    final float radius;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
    }
}
