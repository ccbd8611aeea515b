/*
 * Holds the fee breakdown for one order: totals, discount, payment, tip and reservation charges,
 * plus distance and time figures. Money fields are split by type. totalAmt, discAmt, payAmt,
 * fareAmt, otherAmt, tipAmt and the order-prefixed amounts are ints, while startAmt and the
 * distance- and time-based amounts are strings. Callers must therefore parse the strings before
 * combining them with the ints.
 */
package cn.pelnovik.passager.model;

public class OrderFeeModel {

    public int result;

    public String message;

    /***
     * 消费总金额
     */
    public int totalAmt;

    /***
     * 打折金额
     */
    public int discAmt;

    /***
     * 支付金额
     */
    public int payAmt;

    /***
     * 计费总里程数
     */
    public String totalDistance;

    /***
     * 计费总行驶时间
     */
    public String totalTime;

    /***
     * 费用类型:0正常单/1重单,
     */
    public int payType;

    /**
     * startAmt is a String although the other base amounts are ints, so it needs parsing, with
     * null handled, before any arithmetic.
     */
    public String startAmt;

    /***
     * 用户需要支付的总金额
     */
    public int fareAmt;

    /***
     * 计费总晚间里程折算费用
     */
    public String totalNightDistanceAmt;

    /***
     * 计费总远途里程
     */
    public String totalFarDistance;

    /***
     * 支付编号，修改支付方式用
     */
    public String payNo;

    /***
     * 订单总时间行驶费用
     */
    public String totalTimeAmt;

    /***
     * 计费基本其他费用
     */
    public int otherAmt;

    /***
     * 0.实时单，1.预约单
     */
    public int callAmount;

    /***
     * 计费总晚间里程
     */
    public String totalNightDistance;

    /***
     * 计费总远途里程折算费用
     */
    public String totalFarDistanceAmt;

    /***
     * 预约单总金额
     */
    public int orderAllAmt;

    /***
     * 预约过桥费
     */
    public int orderOtherAmt;

    /***
     * 预约计费总里程折算费用
     */
    public int orderFareAmt;

    /***
     * 付款方式
     */
    public int payModel;

    /***
     * 订单额外费用总金额
     */
    public int orderTotalAmt;

    /***
     * 乘客小费
     */
    public int tipAmt;

    /***
     * 计费总里程折算费用
     */
    public String totalDistanceAmt;

}
