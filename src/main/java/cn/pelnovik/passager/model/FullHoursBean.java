/*
 * Wraps one hour value, kept as a string, and makes it Parcelable. writeToParcel writes the single
 * field, and CREATOR rebuilds an instance through the protected Parcel constructor, which reads
 * that field back. A null hour also round-trips, because writeString and readString both carry
 * null.
 */
package cn.pelnovik.passager.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FullHoursBean implements Parcelable {

    public String hour;

    public FullHoursBean(String hour) {
        this.hour = hour;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.hour);
    }

    /**
     * The no-argument constructor leaves hour null until the field is assigned directly.
     */
    public FullHoursBean() {
    }

    protected FullHoursBean(Parcel in) {
        this.hour = in.readString();
    }

    public static final Creator<FullHoursBean> CREATOR = new Creator<FullHoursBean>() {
        @Override
        public FullHoursBean createFromParcel(Parcel source) {
            return new FullHoursBean(source);
        }

        @Override
        public FullHoursBean[] newArray(int size) {
            return new FullHoursBean[size];
        }
    };
}
