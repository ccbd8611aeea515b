/*
 * Serializable snapshot of one vehicle position. Coordinates and distance are doubles and
 * direction is an int, while time, gpstime, speed and address are strings. VehicleModel embeds it,
 * so it must stay Serializable.
 */
package cn.pelnovik.passager.model;

import java.io.Serializable;

/**
 * 车辆GPS数据信息
 */
public class GPSDataModel implements Serializable {
    public double lon;
    public double lat;
    public String time;
    public String speed;
    public int direction;
    public String gpstime;
    public double distance;
    public String address;

}
