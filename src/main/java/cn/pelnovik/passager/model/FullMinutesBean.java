/*
 * Wraps one minute value, kept as a string, and makes it Parcelable. CREATOR rebuilds an instance
 * through the protected Parcel constructor, which reads back the one string written by
 * writeToParcel. Unlike FullHoursBean, this class has no value-taking constructor.
 */
package cn.pelnovik.passager.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FullMinutesBean implements Parcelable {
    public String minute;



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.minute);
    }

    /**
     * Leaves minute null, so callers set the value by assigning the public field after
     * construction.
     */
    public FullMinutesBean() {
    }

    protected FullMinutesBean(Parcel in) {
        this.minute = in.readString();
    }

    public static final Creator<FullMinutesBean> CREATOR = new Creator<FullMinutesBean>() {
        @Override
        public FullMinutesBean createFromParcel(Parcel source) {
            return new FullMinutesBean(source);
        }

        @Override
        public FullMinutesBean[] newArray(int size) {
            return new FullMinutesBean[size];
        }
    };
}
