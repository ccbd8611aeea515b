/*
 * Carries a driver's profile, car and payment details plus a result code and message, and moves
 * them between Android components as a Parcelable. writeToParcel writes seventeen values in a
 * fixed order. The Parcel constructor used by CREATOR and readFromParcel both read them back in
 * that same order. The three sequences must stay aligned, because parcel values carry no names and
 * one shifted field misreads every value after it. The getters and setters are plain field
 * accessors.
 */
package cn.pelnovik.passager.myitinerary.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 司机信息Model
 */
public class DriverDetailsModel implements Parcelable
{

    private String identityCardId;//身份证号
    private String phone;//电话号码
    private String headImgPath;//头像地址
    private String nickName;//昵称
    private String driverName;//司机姓名
    private float memberLev;//会员等级
    private String carNumber;//车牌号
    private String serviceTimes;//服务次数
    private String rank;//司机排名
    private String company;//所在公司
    private int paynable;//是否可以在线支付费用
    /**
     * result, message, carKind and group_id are public and can be assigned directly. result,
     * message and carKind have no accessors in this class.
     */
    public int result;
    public String message;//提示信息
    private String driverId;
    public String carKind;
    //车型id
    private String car_kind_id;
    public String group_id;

    public String getGroup_id()
    {
        return group_id;
    }

    public void setGroup_id(String group_id)
    {
        this.group_id = group_id;
    }

    public String getCar_kind_id()
    {
        return car_kind_id;
    }

    public void setCar_kind_id(String car_kind_id)
    {
        this.car_kind_id = car_kind_id;
    }

    public String getIdentityCardId()
    {
        return identityCardId;
    }

    public void setIdentityCardId(String identityCardId)
    {
        this.identityCardId = identityCardId;
    }

    public String getPhone()
    {
        return phone;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public String getHeadImgPath()
    {
        return headImgPath;
    }

    public void setHeadImgPath(String headImgPath)
    {
        this.headImgPath = headImgPath;
    }

    public String getNickName()
    {
        return nickName;
    }

    public void setNickName(String nickName)
    {
        this.nickName = nickName;
    }

    public String getDriverName()
    {
        return driverName;
    }

    public void setDriverName(String driverName)
    {
        this.driverName = driverName;
    }

    public float getMemberLev()
    {
        return memberLev;
    }

    public void setMemberLev(float memberLev)
    {
        this.memberLev = memberLev;
    }

    public String getCarNumber()
    {
        return carNumber;
    }

    public void setCarNumber(String carNumber)
    {
        this.carNumber = carNumber;
    }

    public String getServiceTimes()
    {
        return serviceTimes;
    }

    public void setServiceTimes(String serviceTimes)
    {
        this.serviceTimes = serviceTimes;
    }

    public String getRank()
    {
        return rank;
    }

    public void setRank(String rank)
    {
        this.rank = rank;
    }

    public String getCompany()
    {
        return company;
    }

    public void setCompany(String company)
    {
        this.company = company;
    }

    public int getPaynable()
    {
        return paynable;
    }

    public void setPaynable(int paynable)
    {
        this.paynable = paynable;
    }

    public String getDriverId()
    {
        return driverId;
    }

    public void setDriverId(String driverId)
    {
        this.driverId = driverId;
    }

    /**
     * Leaves every field at its Java default, null strings and zero numbers, until setters or a
     * parcel fill it.
     */
    public DriverDetailsModel()
    {
    }


    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Parcelable requires this public static CREATOR. createFromParcel delegates to the protected
     * Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<DriverDetailsModel> CREATOR = new Parcelable.Creator<DriverDetailsModel>()
    {
        @Override
        public DriverDetailsModel createFromParcel(Parcel in)
        {
            return new DriverDetailsModel(in);
        }

        @Override
        public DriverDetailsModel[] newArray(int size)
        {
            // 创建包含size个对象的数组
            return new DriverDetailsModel[size];
        }

    };

    /**
     * flags is not read. The numbers go through writeInt and writeFloat and the rest through
     * writeString, which accepts null strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(result);
        dest.writeString(message);
        dest.writeString(identityCardId);
        dest.writeString(phone);
        dest.writeString(headImgPath);
        dest.writeString(nickName);
        dest.writeString(driverName);
        dest.writeFloat(memberLev);
        dest.writeString(carNumber);
        dest.writeString(serviceTimes);
        dest.writeString(rank);
        dest.writeString(company);
        dest.writeInt(paynable);
        dest.writeString(driverId);
        dest.writeString(car_kind_id);
        dest.writeString(carKind);
        dest.writeString(group_id);
    }


    /**
     * Refills an existing instance from a parcel in the same sequence as the Parcel constructor,
     * overwriting all seventeen fields.
     */
    public void readFromParcel(Parcel in)
    {
        result = in.readInt();
        message = in.readString();
        identityCardId = in.readString();
        phone = in.readString();
        headImgPath = in.readString();
        nickName = in.readString();
        driverName = in.readString();
        memberLev = in.readFloat();
        carNumber = in.readString();
        serviceTimes = in.readString();
        rank = in.readString();
        company = in.readString();
        paynable = in.readInt();
        driverId = in.readString();
        car_kind_id = in.readString();
        carKind = in.readString();
        group_id = in.readString();

    }

    /**
     * Reached through CREATOR. Its read order mirrors writeToParcel value for value, so a field
     * added in one place must be added at the same position in the other two.
     */
    protected DriverDetailsModel(Parcel in)
    {
        result = in.readInt();
        message = in.readString();
        identityCardId = in.readString();
        phone = in.readString();
        headImgPath = in.readString();
        nickName = in.readString();
        driverName = in.readString();
        memberLev = in.readFloat();
        carNumber = in.readString();
        serviceTimes = in.readString();
        rank = in.readString();
        company = in.readString();
        paynable = in.readInt();
        driverId = in.readString();
        car_kind_id = in.readString();
        carKind = in.readString();
        group_id = in.readString();
    }
}
