/*
 * Holds the outcome of a cancel request: result code, message and penalty-rule values.
 */
package cn.pelnovik.passager.model;

public class CallCancelModel {
	public int result;
	public String request;
	public int ischeck;// 是否启用扣分规则
	public int misscheck;// 是否处罚
	public int missnum; // 违约扣分
	public String message;
}
