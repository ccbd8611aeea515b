/*
 * Holds one step in a charter order's progress (its status, description and time, all as strings).
 * It passes through a Parcel, written and read in the same three-field order.
 */
package cn.pelnovik.passager.activity.chartered.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CharteredFlowModel implements Parcelable {

    /**
     * The status is a string, so any check against it must compare string values, not ints.
     */
    public String flowstatus ;//订单流程类型
    public String flowdesc ;//描述
    public String flowtime ;//时间

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the reading order in the Parcel constructor, since fields are matched by
        // position.
        dest.writeString(this.flowstatus);
        dest.writeString(this.flowdesc);
        dest.writeString(this.flowtime);
    }

    public CharteredFlowModel() {
    }

    protected CharteredFlowModel(Parcel in) {
        this.flowstatus = in.readString();
        this.flowdesc = in.readString();
        this.flowtime = in.readString();
    }

    public static final Creator<CharteredFlowModel> CREATOR = new Creator<CharteredFlowModel>() {
        @Override
        public CharteredFlowModel createFromParcel(Parcel source) {
            return new CharteredFlowModel(source);
        }

        @Override
        public CharteredFlowModel[] newArray(int size) {
            return new CharteredFlowModel[size];
        }
    };
}
