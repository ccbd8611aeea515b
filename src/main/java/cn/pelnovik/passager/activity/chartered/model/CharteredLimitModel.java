/*
 * Holds the answer to a charter order limit check: a result code and message, the completed-order
 * limit, the user's count of unfinished charter orders and an over-limit flag. Its four ints and
 * one string pass through a Parcel in the same order in both directions.
 */
package cn.pelnovik.passager.activity.chartered.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CharteredLimitModel implements Parcelable {

    public int result ;// 0，失败 1，成功
    public String message ;//描述
    public int limitorders ;//限制包车已完成的订单数量
    public int unfinishorders ;//用户未完成的包车订单数量

    /**
     * Defaults to 0, which by the noted codes reads as not exceeded until a value is set.
     */
    public int isover ;//是否超出限制 1 超出 0 未超出
    public CharteredLimitModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: result, message, then the three counts and
        // flag.
        dest.writeInt(this.result);
        dest.writeString(this.message);
        dest.writeInt(this.limitorders);
        dest.writeInt(this.unfinishorders);
        dest.writeInt(this.isover);
    }

    protected CharteredLimitModel(Parcel in) {
        this.result = in.readInt();
        this.message = in.readString();
        this.limitorders = in.readInt();
        this.unfinishorders = in.readInt();
        this.isover = in.readInt();
    }

    public static final Creator<CharteredLimitModel> CREATOR = new Creator<CharteredLimitModel>() {
        @Override
        public CharteredLimitModel createFromParcel(Parcel source) {
            return new CharteredLimitModel(source);
        }

        @Override
        public CharteredLimitModel[] newArray(int size) {
            return new CharteredLimitModel[size];
        }
    };
}
