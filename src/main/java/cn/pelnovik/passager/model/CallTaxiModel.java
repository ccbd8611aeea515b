/*
 * Plain holder for a call-taxi reply with int result and status, a message, an id and an idle-car
 * count.
 */
package cn.pelnovik.passager.model;

public class CallTaxiModel {
	public int idle_cars;
	public String id;
	public int result;
	public String message;
	public int status;
}
