/*
 * Holds one cancellation reason with a selection flag and can travel in a Parcel. writeToParcel
 * and the Parcel constructor move the two fields in the same order.
 */
package cn.pelnovik.passager.activity.chartered.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 取消原因
 */
public class CancelResonModel implements Parcelable {

    public CancelResonModel(String reason){
        this.reason = reason;
        // A new reason starts unselected, so a fresh list shows no choice made.
        isSelect = false;
    }
    public String reason;//原因
    public boolean isSelect;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.reason);
        // The flag is stored as one byte, 1 or 0, and on reading any nonzero byte becomes true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    public CancelResonModel() {
    }

    protected CancelResonModel(Parcel in) {
        this.reason = in.readString();
        this.isSelect = in.readByte() != 0;
    }

    public static final Creator<CancelResonModel> CREATOR = new Creator<CancelResonModel>() {
        @Override
        public CancelResonModel createFromParcel(Parcel source) {
            return new CancelResonModel(source);
        }

        @Override
        public CancelResonModel[] newArray(int size) {
            return new CancelResonModel[size];
        }
    };
}
