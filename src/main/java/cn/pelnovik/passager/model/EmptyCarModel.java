/*
 * Holds an available-car count, result and message, all three as strings.
 */
package cn.pelnovik.passager.model;

public class EmptyCarModel {
	
	/**
	 * 出租车数量
	 */
	public String carCount;
	
	public String result;
	
	public String message;
	
	/**
	 * Builds a one-line debug text of all three fields, in which a null field prints as the word
	 * null.
	 */
	@Override
	public String toString() {
		return "EmptyCarModel [carCount=" + carCount + ", result=" + result
				+ ", message=" + message + "]";
	}
}
