/*
 * Holds one rating of a charter driver: the order, driver and plate, who rated and from what
 * source, the text, the time and a star count. It can be packed into a Parcel and rebuilt.
 * writeToParcel and the Parcel constructor share a fixed order of seven strings followed by one
 * int.
 */
package cn.pelnovik.passager.activity.chartered.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 包车司机评价
 */

public class CharteredEvaluateModel implements Parcelable {

    public String orderid ;//订单ID
    public String drivername ;//司机姓名
    public String carno ;//车牌号
    public String sourcetype ;//评价来源类型
    public String fromman ;//评价来源人
    public String content ;//评价内容
    public String evaluatetime ;//评价时间
    /**
     * No range check is applied here; whatever number arrives is stored as given.
     */
    public int starlevel ;//星级评分

    public CharteredEvaluateModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderid);
        dest.writeString(this.drivername);
        dest.writeString(this.carno);
        dest.writeString(this.sourcetype);
        dest.writeString(this.fromman);
        dest.writeString(this.content);
        dest.writeString(this.evaluatetime);
        // Written last, so the reader takes the int after all seven strings; changing the order on
        // only one side corrupts the rebuilt object.
        dest.writeInt(this.starlevel);
    }


    protected CharteredEvaluateModel(Parcel in) {
        this.orderid = in.readString();
        this.drivername = in.readString();
        this.carno = in.readString();
        this.sourcetype = in.readString();
        this.fromman = in.readString();
        this.content = in.readString();
        this.evaluatetime = in.readString();
        this.starlevel = in.readInt();
    }

    public static final Creator<CharteredEvaluateModel> CREATOR = new Creator<CharteredEvaluateModel>() {
        @Override
        public CharteredEvaluateModel createFromParcel(Parcel source) {
            return new CharteredEvaluateModel(source);
        }

        @Override
        public CharteredEvaluateModel[] newArray(int size) {
            return new CharteredEvaluateModel[size];
        }
    };
}
