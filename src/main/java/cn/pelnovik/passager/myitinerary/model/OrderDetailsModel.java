/*
 * Holds the data for an order's detail view: the assigned driver's profile and car, the
 * passenger's rating, and the money amounts, with every amount kept as a string. Every accessor
 * returns or stores its field directly, except getDiscAmt and getPayAmt, which return "0" in place
 * of a null or empty value.
 */
package cn.pelnovik.passager.myitinerary.model;

/**
 * 订单详情Model
 */
public class OrderDetailsModel
{
    private String driverId;//	司机id
    private String nickname;//	司机姓名
    private String headImgPath;//	司机头像链接
    private String unitName;//公司名称
    private String carNumber;//	车牌号
    /**
     * memberLev and evaluationLvl are floats, so a fractional rating such as 4.5 is kept.
     * totalOrderCount stays a string.
     */
    private float memberLev;//	司机星级
    private String totalOrderCount;//	总接单数
    private String phone;//	司机电话

    private String orderTotalAmt;
    private float evaluationLvl;// 乘客评价评分
    private String evaluationLabel;//乘客评价词条
    private String evaluationDesc;// 乘客评价描述

    /**
     * Amounts are strings. Only payAmt and discAmt get a "0" fallback; orderTotalAmt, factPayAmt
     * and totalAmt are returned as stored and can be null.
     */
    private String payAmt;
    private String discAmt;  // 优惠金额

    private String couponid;  // 优惠券ID
    private String factPayAmt; // 实际需要支付的金额
    private String totalAmt;


    public String getFactPayAmt()
    {
        return factPayAmt;
    }

    public void setFactPayAmt(String factPayAmt)
    {
        this.factPayAmt = factPayAmt;
    }

    public String getCouponid()
    {
        return couponid;
    }

    public void setCouponid(String couponid)
    {
        this.couponid = couponid;
    }

    /**
     * Null or "" becomes "0". For example, an unset discAmt gives "0", and "5.50" comes back
     * unchanged. A blank such as " " is not empty and passes through as it is.
     */
    public String getDiscAmt()
    {
        return (null == discAmt || discAmt.length() == 0) ? "0" : discAmt;
    }

    public void setDiscAmt(String discAmt)
    {
        this.discAmt = discAmt;
    }

    /**
     * Same fallback as getDiscAmt, so callers always get a non-null string here while the stored
     * field itself stays null.
     */
    public String getPayAmt()
    {
        return (null == payAmt || payAmt.length() == 0) ? "0" : payAmt;
    }

    public void setPayAmt(String payAmt)
    {
        this.payAmt = payAmt;
    }

    public String getEvaluationDesc()
    {
        return evaluationDesc;
    }

    public void setEvaluationDesc(String evaluationDesc)
    {
        this.evaluationDesc = evaluationDesc;
    }

    public String getDriverId()
    {
        return driverId;
    }

    public void setDriverId(String driverId)
    {
        this.driverId = driverId;
    }

    public String getNickname()
    {
        return nickname;
    }

    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }

    public String getHeadImgPath()
    {
        return headImgPath;
    }

    public void setHeadImgPath(String headImgPath)
    {
        this.headImgPath = headImgPath;
    }

    public String getUnitName()
    {
        return unitName;
    }

    public void setUnitName(String unitName)
    {
        this.unitName = unitName;
    }

    public String getCarNumber()
    {
        return carNumber;
    }

    public void setCarNumber(String carNumber)
    {
        this.carNumber = carNumber;
    }

    public float getMemberLev()
    {
        return memberLev;
    }

    public void setMemberLev(float memberLev)
    {
        this.memberLev = memberLev;
    }

    public String getTotalOrderCount()
    {
        return totalOrderCount;
    }

    public void setTotalOrderCount(String totalOrderCount)
    {
        this.totalOrderCount = totalOrderCount;
    }

    public String getPhone()
    {
        return phone;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public String getOrderTotalAmt()
    {
        return orderTotalAmt;
    }

    public void setOrderTotalAmt(String orderTotalAmt)
    {
        this.orderTotalAmt = orderTotalAmt;
    }

    public float getEvaluationLvl()
    {
        return evaluationLvl;
    }

    public void setEvaluationLvl(float evaluationLvl)
    {
        this.evaluationLvl = evaluationLvl;
    }

    public String getEvaluationLabel()
    {
        return evaluationLabel;
    }

    public void setEvaluationLabel(String evaluationLabel)
    {
        this.evaluationLabel = evaluationLabel;
    }

    public String getTotalAmt()
    {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt)
    {
        this.totalAmt = totalAmt;
    }
}
