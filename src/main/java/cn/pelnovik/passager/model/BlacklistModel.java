/*
 * Carries six string fields describing one blacklist entry and lets Android pass it through a
 * Parcel. writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. The two sequences must stay aligned: Parcel
 * values are positional, so reordering or adding a field on one side only would shift every later
 * value into the wrong field.
 */
package cn.pelnovik.passager.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BlacklistModel implements Parcelable {

    public String beginTime;

    public String endTime;

    public String autoBlackRuleType;

    public String matchValue;

    public String reason;

    public String durationTime;

    public BlacklistModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as a null string and read back as null, so an unset field
        // survives the round trip unchanged.
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
        dest.writeString(this.autoBlackRuleType);
        dest.writeString(this.matchValue);
        dest.writeString(this.reason);
        dest.writeString(this.durationTime);
    }

    protected BlacklistModel(Parcel in) {
        this.beginTime = in.readString();
        this.endTime = in.readString();
        this.autoBlackRuleType = in.readString();
        this.matchValue = in.readString();
        this.reason = in.readString();
        this.durationTime = in.readString();
    }

    public static final Creator<BlacklistModel> CREATOR = new Creator<BlacklistModel>() {
        @Override
        public BlacklistModel createFromParcel(Parcel source) {
            return new BlacklistModel(source);
        }

        @Override
        public BlacklistModel[] newArray(int size) {
            return new BlacklistModel[size];
        }
    };
}
