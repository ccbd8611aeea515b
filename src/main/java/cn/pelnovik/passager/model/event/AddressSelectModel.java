/*
 * Describes one picked place: the address, its coordinates, an optional place_id, a pickup note,
 * whether it is a pickup or a destination, and which screen asked for it. Each field has a getter
 * and setter pair with matching names. A bean-style JSON mapper reads and writes fields through
 * such accessors, so renaming one changes the stored JSON key. The four-argument constructor
 * leaves place_id null and type and from at 0, which is a pickup address chosen from the home
 * screen.
 */
package cn.pelnovik.passager.model.event;

/**
 * 地址选择事件: posted by SelectAddressActivity when a place is picked; also the entry type of
 * the address history, which is stored as JSON with fastjson (hence the no-arg constructor and
 * the bean accessors).
 */
public class AddressSelectModel {

    private String address;
    private double latitude;
    private double longitude;
    /**
     * Null unless setPlace_id is called; the four-argument constructor does not set it.
     */
    private String place_id;
    //上车点说明
    private String getonpalce;
    //0=上车地址 1=目的地
    private int type;
    //来源页面 0=首页 1=机场/包车 2=扫码
    private int from;

    /**
     * Needed so a JSON mapper can create an empty instance before calling the setters.
     */
    public AddressSelectModel() {
    }

    /**
     * For a destination, or for a request from another screen, the caller must also call setType
     * or setFrom after construction.
     */
    public AddressSelectModel(String address, double latitude, double longitude, String getonpalce) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.getonpalce = getonpalce;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getPlace_id() {
        return place_id;
    }

    public void setPlace_id(String place_id) {
        this.place_id = place_id;
    }

    public String getGetonpalce() {
        return getonpalce;
    }

    public void setGetonpalce(String getonpalce) {
        this.getonpalce = getonpalce;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    @Override
    public String toString() {
        return "AddressSelectModel{address='" + address + '\'' + ", latitude=" + latitude
                + ", longitude=" + longitude + ", place_id='" + place_id + '\'' + ", getonpalce='"
                + getonpalce + '\'' + ", type=" + type + ", from=" + from + '}';
    }
}
