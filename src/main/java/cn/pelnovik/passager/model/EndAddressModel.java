package cn.pelnovik.passager.model;

/**
 * 地址(名称及经纬度): one &lt;endpos&gt; of the destination history, or a place found nearby.
 */
public class EndAddressModel {

    private String address;
    private double lat;
    private double lon;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
