/*
 * Empty marker object with only a public no-argument constructor.
 */
package cn.pelnovik.passager.model.event;

/**
 * 订单完成
 */
public class EndOrder {
    public EndOrder() {
    }
}
