/*
 * Holds one user's profile, account status and carpool settings together with a reply's result and
 * message. nickname is the only field with an initializer, so it reads as an empty string rather
 * than null when never assigned, while the other strings start null and the ints start at 0.
 */
package cn.pelnovik.passager.model;

/**
 * 描述：用户实体类
 */
public class UserInfoModel {
    public String id;
    public String realName;
    public String nickname = "";
    public int sex;
    public String phone;
    public String age;
    public String industry;
    public String occupation;
    public String company;
    public String headImgPath;
    public String signature;
    public String lastLoginTime;
    public String lastModifyTime;
    public String regTime;
    public String regType;
    public String termType;
    public String memberLev;
    public String status_desc;
    public int status;//用户状态
    public int certifyFlag; // 当前认证标志
    public String identityCardId;
    /**
     * enable_group_call and isgroup are separate ints, and nothing in this class keeps them
     * consistent with each other.
     */
    public int enable_group_call;//是否拼车用户
    public int isrich;//0表示注册用户， 1表示高级用户

    public String message;
    public int result;
    public int autoUseCoupon;   //是否自动使用优惠券
    //是否拼车
    public int isgroup;
    public String groupname;
    public String groupfullname;
}
