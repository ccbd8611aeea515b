/*
 * Holds an int result code, a message and a request string, with no behavior.
 */
package cn.pelnovik.passager.model;

public class CallThePoliceModel {
	public String request;
	public int result;
	public String message;
}
