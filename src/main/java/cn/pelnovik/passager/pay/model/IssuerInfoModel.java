package cn.pelnovik.passager.pay.model;

/**
 * 在线支付方式
 * One <pay> of the queryIssuerList reply.
 */
public class IssuerInfoModel {
    public String type;//1 信用卡，2 工行（签约代扣协议），3 TFB钱包
    public String display;//显示名称
    public String enabled;//是否已开通 1 已开通
    public String priority;//是否优先支付 1 优先
    public String remark;//备注

    public IssuerInfoModel() {
    }
}
