/*
 * Serializable coupon summary with ids, image path, name, expiry text and an amount held as a
 * double.
 */
package cn.pelnovik.passager.model;

import java.io.Serializable;

public class CouponInfoModel implements Serializable{
    public String id;
    public String couponCode;
    public String imgPath;
    public String couponName;
    public String expireTime;
    public double amt;
}
