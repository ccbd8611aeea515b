/*
 * Carries a trip's start and end, each as an address plus latitude and longitude, from the screen
 * that sends it to the screens that receive it. Coordinates stay 0.0 until set, so a receiver
 * cannot tell an unset point from one at 0,0. The two addresses have setters but no getters in
 * this class, so here only toString outputs them.
 */
package cn.pelnovik.passager.model.event;

/**
 * 起终点事件: the trip's start and end, posted when an order is placed for the waiting and
 * confirmation screens.
 */
public class AddressPointModel {

    /**
     * Null until setStartAddress is called.
     */
    private String startAddress;
    private double startLatitude;
    private double startLongitude;
    private String endAddress;
    private double endLatitude;
    private double endLongitude;

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public double getStartLatitude() {
        return startLatitude;
    }

    public void setStartLatitude(double startLatitude) {
        this.startLatitude = startLatitude;
    }

    public double getStartLongitude() {
        return startLongitude;
    }

    public void setStartLongitude(double startLongitude) {
        this.startLongitude = startLongitude;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public double getEndLatitude() {
        return endLatitude;
    }

    public void setEndLatitude(double endLatitude) {
        this.endLatitude = endLatitude;
    }

    public double getEndLongitude() {
        return endLongitude;
    }

    public void setEndLongitude(double endLongitude) {
        this.endLongitude = endLongitude;
    }

    @Override
    public String toString() {
        // Prints both addresses, which is the only place this class outputs them.
        return "AddressPointModel{startAddress='" + startAddress + '\'' + ", startLatitude=" + startLatitude
                + ", startLongitude=" + startLongitude + ", endAddress='" + endAddress + '\''
                + ", endLatitude=" + endLatitude + ", endLongitude=" + endLongitude + '}';
    }
}
