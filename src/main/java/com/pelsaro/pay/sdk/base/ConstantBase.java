/*
 * Holds shared settings for the payment SDK: broadcast extra names and request key names as
 * constants, account values as mutable statics, and the package name of the payment app that other
 * code binds to. setMPayPackageName maps an environment constant to that package name and
 * getMPayPackageName returns it, so the environment has to be chosen before the name is read.
 */
package com.pelsaro.pay.sdk.base;

public class ConstantBase {
	
    // 用作广播的name,用来判断是支付宝，还是微信支付的结果通知，以及统一广播的action
    public static final String WechatPayResp_code = "payResp_Result_Code" ;
    public static final String WechatPayResp_errstr = "payResp_Result_errStr" ;
    
    //微信注册的APPID
    public static String WeChatAppId = "";
    public static String WeChatMch_ID = "";
    public static String WeChatSignKey = "";
    
    /**
     * Concatenated once when the class initializes, so it uses whatever WeChatAppId holds at that
     * moment; assigning WeChatAppId later changes neither this value nor
     * WeChatPayAuthenticationKey.
     */
    public static String Action_WechatPayResp = "Action_OpenSDK_PayResp_" + WeChatAppId;		// 封装的微信支付通知action
    
    public static String WeChatPayAuthenticationKey = "MPayAuthenticationField_" + WeChatAppId;     // 非必须
    public static final String WeChatPay_ReqKey_PackageValue = "Sign=WXPay"	;
    public static final String WeChatPay_ReqKey_Timestamp = "timestamp" ;     // 必须
	public static final String WeChatPay_ReqKey_Noncestr = "noncestr" ;	   // 必须
	public static final String WeChatPay_ReqKey_Prepayid = "prepayid"    ;     // 必须
	public static final String WeChatPay_ReqKey_Partnerid = "partnerid"  ;     // 必须
	public static final String WeChatPay_ReqKey_Appid = "appid"  ;     // 必须
	public static final String WeChatPay_ReqKey_Sign = "sign"    ;     // 必须
    
    //绑定MPay服务的相关参数
    private static String MPayPackageName = "com.macaupass.rechargeEasy";		// MPaY 生产环境包名
    public static final String startServiceName = "com.macaupass.rechargeEasy.cashier.service.CashierPayService" ;
    
    private static final String mpay_prd_packetname = "com.macaupass.rechargeEasy" ;		// 正式包名
    private static final String mpay_sit_packetname = "com.macaupass.rechargeEasy.sit" ;	// 测试包名
    private static final String mpay_uat_packetname = "com.macaupass.rechargeEasy.uat" ;	// 测试包名
    
    /**
     * MyHttpClient.setProduct switches on the same 0, 1 and 2, so one constant can select both the
     * server URLs and the app package.
     */
    public static final int ConnectUrl_PRD = 0	;	// 对应的是设置selectedurl对应的域名地址（Mpay对接生产环境地址)
    public static final int ConnectUrl_SIT = 1	;	// 对应的是设置selectedurl对应的域名地址（Mpay对接测试环境地址)
    public static final int ConnectUrl_UAT = 2	;	// 对应的是设置selectedurl对应的域名地址（Mpay对接uat环境地址)
    public static String getMPayPackageName() {
    	return MPayPackageName;
    }
    /**
     * Any value other than the three constants falls to the production name, e.g.
     * setMPayPackageName(7) acts like ConnectUrl_PRD.
     */
    public static void setMPayPackageName(int setenv) {
    	switch(setenv)
    	{
    	
    	case ConnectUrl_PRD:
    		MPayPackageName = mpay_prd_packetname ; break;	// 正式包名
    		
    	case ConnectUrl_SIT:
    		MPayPackageName = mpay_sit_packetname ; break;	// 测试包名
    		
    	case ConnectUrl_UAT:
    		MPayPackageName = mpay_uat_packetname ; break;	// 测试包名
    		
    	default:
    		MPayPackageName = mpay_prd_packetname ; break;	// 正式包名
    	}
    }
    
}
