/*
 * Holds one tracked GPS point of an order's route, with every value, including coordinates, speed
 * and status codes, kept as a string.
 */
package cn.pelnovik.passager.model;

public class OrderTrackedDetailModel {
	public String gps_time;
	public String longitude;
	public String latitude;
	public String height;
	public String speed;
	public String direction;
	public String running_status;
	public String vehicle_status;
	public String alarm_status;

	/**
	 * Only gps_time is wrapped in quotes, so a null there prints as 'null'. The other values print
	 * bare, so a null and the text null look identical in the output.
	 */
	@Override
	public String toString() {
		return "OrderTrackedDetailModel{" +
				"gps_time='" + gps_time + '\'' +
				", longitude=" + longitude +
				", latitude=" + latitude +
				", height=" + height +
				", speed=" + speed +
				", direction=" + direction +
				", running_status=" + running_status +
				", vehicle_status=" + vehicle_status +
				", alarm_status=" + alarm_status +
				'}';
	}
}
