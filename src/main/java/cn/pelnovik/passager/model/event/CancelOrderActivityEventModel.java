/*
 * Event payload with an int type field, plus constants for cancel and start.
 */
package cn.pelnovik.passager.model.event;

public class CancelOrderActivityEventModel {

    /**
     * 取消订单
     */
    public static final int TYPE_CANCEL = 1;
    /**
     * 开始
     */
    public static final int TYPE_START = 2;

    public int type;
}
