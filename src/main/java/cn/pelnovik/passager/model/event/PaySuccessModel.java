package cn.pelnovik.passager.model.event;

/**
 * 支付完成page
 */
public class PaySuccessModel {
}
