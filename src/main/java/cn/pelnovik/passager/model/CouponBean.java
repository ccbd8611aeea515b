/*
 * Describes one user coupon: its code and id, amount or percentage, usage conditions, validity
 * window and status. Amounts and type are ints, while the condition, validity and status fields
 * are strings. The class has no logic, so any meaning of couponType or the condition strings lies
 * with the code that reads them.
 */
package cn.pelnovik.passager.model;

public class CouponBean {
    /**
     * 优惠券code
     */
    public String couponCode;

    public String busiCondition;

    /***
     * 优惠券id
     */
    public String userCouponId;

    //优惠券金额
    public int couponAmt;

    public int couponAmtCondition;
    //优惠券名字
    public String couponName;
    //优惠券状态
    public String couponStatus;

    public String carKindIdCondition;

    //优惠券类型
    public int couponType;

    public String expireEndTime;

    public String groupIdCondition;
    //是否无感支付
    public String senselessPayment;

    /***
     * 可用起始时间
     */
    public String expireStartTime;

    /***
     * 用户编号
     */
    public String userNo;

    /***
     * 优惠券补贴百分比
     */
    public int couponPercent;
}
