package cn.pelnovik.passager.model;

/**
 * 创建一个订单返回后生成的model
 */
public class PayPluginModel {
    public String seqNo;//订单ID
    public String appId;//应用唯一标识
    public String partnerId;//微信支付商户号
    public String prePayId;//微信预支付码
    public String packageValue;//微信支付package字段
    public String nonceStr;//随机字符串
    public String timesTamp;//时间戳
    public String sign;//签名
    public String aliResContent;
    /**
     * result and message sit beside the payment fields in the same response.
     */
    public int result;
    public String message;

}
