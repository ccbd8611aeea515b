/*
 * Holds a charter type's name and passes through a Parcel as a single string, which is how
 * CharteredModel nests it.
 */
package cn.pelnovik.passager.activity.chartered.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 包车类型
 */
public class CharteredTypeModel implements Parcelable {

    public String cartypename; //类型名称


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The one string written here is the one string the Parcel constructor reads back; a null
        // name returns as null.
        dest.writeString(this.cartypename);
    }

    public CharteredTypeModel() {
    }

    protected CharteredTypeModel(Parcel in) {
        this.cartypename = in.readString();
    }

    public static final Creator<CharteredTypeModel> CREATOR = new Creator<CharteredTypeModel>() {
        @Override
        public CharteredTypeModel createFromParcel(Parcel source) {
            return new CharteredTypeModel(source);
        }

        @Override
        public CharteredTypeModel[] newArray(int size) {
            return new CharteredTypeModel[size];
        }
    };
}
