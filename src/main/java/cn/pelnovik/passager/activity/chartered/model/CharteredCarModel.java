/*
 * Carries one charter car option as strings: ids, names, description, price and sort order. It can
 * pass through a Parcel, for example nested inside CharteredModel. Writes and reads follow the
 * same six-field order, and any added field must keep that order on both sides.
 */
package cn.pelnovik.passager.activity.chartered.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 包车车型
 */
public class CharteredCarModel implements Parcelable {

    public String charterid ; //包车车型ID
    public String chartername ; //包车车型名称
    public String cartypename ; //车型名称
    public String describe ; //描述
    /**
     * The price is text, so any arithmetic needs the caller to parse it first.
     */
    public String amount ; //价格
    public String displayorder;//排序号


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly, because Parcel values are read
        // back by position, not by name.
        dest.writeString(this.charterid);
        dest.writeString(this.chartername);
        dest.writeString(this.cartypename);
        dest.writeString(this.describe);
        dest.writeString(this.amount);
        dest.writeString(this.displayorder);
    }

    public CharteredCarModel() {
    }

    /**
     * A null string written earlier reads back as null.
     */
    protected CharteredCarModel(Parcel in) {
        this.charterid = in.readString();
        this.chartername = in.readString();
        this.cartypename = in.readString();
        this.describe = in.readString();
        this.amount = in.readString();
        this.displayorder = in.readString();
    }

    public static final Creator<CharteredCarModel> CREATOR = new Creator<CharteredCarModel>() {
        @Override
        public CharteredCarModel createFromParcel(Parcel source) {
            return new CharteredCarModel(source);
        }

        @Override
        public CharteredCarModel[] newArray(int size) {
            return new CharteredCarModel[size];
        }
    };
}
