/*
 * Minimal reply holder with an int result code and a message.
 */
package cn.pelnovik.passager.model;

public class ExecuteModel {
	public int result;
	public String message;
}
