/** Stand-in for the AMap search SDK's StreetNumber (not served here): the street of a reverse-geocoded point; the place list keeps no house numbers. */
package com.amap.api.services.geocoder;

public class StreetNumber {

    private final String street;

    StreetNumber(String street) {
        this.street = street;
    }

    public String getStreet() {
        return street;
    }

    public String getNumber() {
        return "";
    }
}
