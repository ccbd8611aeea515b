package cn.pelnovik.passager.pay.model;

/**
 * 工行SDK参数
 * Reply of getICBCSignWithHoldData / getICBCToken. Besides result and message it carries the bank
 * SDK's login and withhold parameters; the app sets dse_locale and hands the whole object, as
 * fastjson JSON, to ICBCPayHelper.
 */
public class ICBCParams {
    public String result;// "0" 成功
    public String message;//描述
    public String merID;//app商户号
    public String appID;//应用编号
    public String appCustID;//商户顾客编号
    public String areaCode;//所述区码
    public String dse_locale;//语言类型
    public String token;//令牌
    public String merURL;//商户后台URL
    public String merSignMsg;//订单签名数据
    public String merCert;//商户证书
    public String merAcct;//商户账号
    public String withholdAgrNo;//签约协议号

    public ICBCParams() {
    }
}
