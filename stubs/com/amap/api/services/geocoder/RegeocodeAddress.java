/** Stand-in for the AMap search SDK's RegeocodeAddress (not served here): the address of a point, with the places near it and the areas it lies in. */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class RegeocodeAddress {

    private final String formatAddress;
    private final String province;
    private final String city;
    private final String district;
    private final String adCode;
    private final StreetNumber streetNumber;
    private final List<PoiItem> pois;
    private final List<AoiItem> aois;

    RegeocodeAddress(String formatAddress, String province, String city, String district, String adCode,
                     StreetNumber streetNumber, List<PoiItem> pois, List<AoiItem> aois) {
        this.formatAddress = formatAddress;
        this.province = province;
        this.city = city;
        this.district = district;
        this.adCode = adCode;
        this.streetNumber = streetNumber;
        this.pois = pois;
        this.aois = aois;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    /** The place list has no townships. */
    public String getTownship() {
        return "";
    }

    /** Null when no place is near enough to name a street. */
    public StreetNumber getStreetNumber() {
        return streetNumber;
    }

    /** Empty for a point outside every known region. */
    public String getAdCode() {
        return adCode;
    }

    /** Places within the query's radius, nearest first. */
    public List<PoiItem> getPois() {
        return pois;
    }

    /** Areas the point lies in, nearest first. */
    public List<AoiItem> getAois() {
        return aois;
    }
}
