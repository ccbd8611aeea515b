/*
 * Header of an order's tracking record, holding result, message, order and vehicle identifiers and
 * a time, all as strings.
 */
package cn.pelnovik.passager.model;

public class OrderTrackedModel {

	public String result;
	public String message;
	public String order_id;
	public String carno;
	public String vehicle_id;
	public String vehicle_sim;
	public String time;

	/**
	 * Quotes message, carno and time but prints the other fields bare, so a null quoted field
	 * shows as 'null'.
	 */
	@Override
	public String toString() {
		return "OrderTrackedModel{" +
				"result=" + result +
				", message='" + message + '\'' +
				", order_id=" + order_id +
				", carno='" + carno + '\'' +
				", vehicle_id=" + vehicle_id +
				", vehicle_sim=" + vehicle_sim +
				", time='" + time + '\'' +
				'}';
	}
}
