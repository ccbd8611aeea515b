/*
 * Holds one advertisement's image path, click-through address, jump type and display time in
 * seconds. It implements Parcelable so it can travel in an Intent or Bundle. writeToParcel and the
 * Parcel constructor must handle the four fields in the same order and with matching types, and
 * CREATOR is what Android uses to rebuild an instance from a parcel.
 */
package cn.pelnovik.passager.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 广告信息: one &lt;adImageInfoObj&gt; of the advertisementinfo reply. Also the image object of the
 * banners and the extra handed to ADActivity and Html5Activity.
 */
public class Advertisementinfo implements Parcelable {

    //图片地址
    private String imgPath;
    //点击跳转地址
    private String skipUrl;
    //跳转类型("30"=绑卡)
    private String skipType;
    //展示秒数
    private int staySecond;

    public Advertisementinfo() {
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public String getSkipType() {
        return skipType;
    }

    /**
     * Is 0 on an object built with the no-arg constructor, since the int keeps its default.
     */
    public int getStaySecond() {
        return staySecond;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: three strings, then the int. Changing it without
        // changing the constructor below makes fields get each other's values.
        dest.writeString(this.imgPath);
        dest.writeString(this.skipUrl);
        dest.writeString(this.skipType);
        dest.writeInt(this.staySecond);
    }

    /**
     * Reads the values in the order writeToParcel writes them.
     */
    protected Advertisementinfo(Parcel in) {
        this.imgPath = in.readString();
        this.skipUrl = in.readString();
        this.skipType = in.readString();
        this.staySecond = in.readInt();
    }

    /**
     * Android looks up this public static field by name when reading a parcel, so its name and
     * modifiers must stay as they are.
     */
    public static final Creator<Advertisementinfo> CREATOR = new Creator<Advertisementinfo>() {
        @Override
        public Advertisementinfo createFromParcel(Parcel source) {
            return new Advertisementinfo(source);
        }

        @Override
        public Advertisementinfo[] newArray(int size) {
            return new Advertisementinfo[size];
        }
    };

    @Override
    public String toString() {
        return "Advertisementinfo{imgPath='" + imgPath + '\'' + ", skipUrl='" + skipUrl + '\''
                + ", skipType='" + skipType + '\'' + ", staySecond=" + staySecond + '}';
    }
}
