package cn.pelnovik.passager.pay.model;

/**
 * 已绑定的支付卡
 * One <card> of the queryBindCardList reply. isSelect is not sent by the server: it marks the card
 * chosen on the pay screen.
 */
public class CardInfoModel {
    public String cardType;//卡类型 1 银联信用卡，其他 电子钱包
    public String name;//显示名称
    public String pwdFree;//是否免密 1 免密
    public boolean isSelect;//是否选中

    public CardInfoModel() {
    }
}
