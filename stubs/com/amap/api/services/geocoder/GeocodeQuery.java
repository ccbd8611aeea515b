/** Stand-in for the AMap search SDK's GeocodeQuery (not served here): a request to find a named place, with a city (name or adcode) to prefer. */
package com.amap.api.services.geocoder;

public class GeocodeQuery {

    final String locationName;
    final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }
}
