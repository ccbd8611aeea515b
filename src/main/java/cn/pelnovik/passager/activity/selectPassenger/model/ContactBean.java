package cn.pelnovik.passager.activity.selectPassenger.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 联系人（乘车人）
 * The passenger a ride is called for: kept as fastjson in the per-phone contact history, and
 * passed to the waiting screen as a Parcelable. Equality is identity, which the history removal
 * relies on.
 */
public class ContactBean implements Parcelable {
    public String name;//姓名
    public String areaCode;//区号
    public String phone;//电话

    public ContactBean() {
    }

    public ContactBean(String name, String areaCode, String phone) {
        this.name = name;
        this.areaCode = areaCode;
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.areaCode);
        dest.writeString(this.phone);
    }

    protected ContactBean(Parcel in) {
        this.name = in.readString();
        this.areaCode = in.readString();
        this.phone = in.readString();
    }

    public static final Creator<ContactBean> CREATOR = new Creator<ContactBean>() {
        @Override
        public ContactBean createFromParcel(Parcel source) {
            return new ContactBean(source);
        }

        @Override
        public ContactBean[] newArray(int size) {
            return new ContactBean[size];
        }
    };
}
