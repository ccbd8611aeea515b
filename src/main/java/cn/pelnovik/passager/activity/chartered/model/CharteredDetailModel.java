/*
 * Holds the details of one charter order together with a result code and message. The details
 * cover status, car and charter type, start time, passenger and driver contacts, start and end
 * addresses with coordinates, price, plate and cancellation reason. The object can be packed into
 * a Parcel and rebuilt. writeToParcel and the protected constructor must share one field order,
 * and that order differs from the declaration order.
 */
package cn.pelnovik.passager.activity.chartered.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 详情
 */

public class CharteredDetailModel implements Parcelable {

    /**
     * Starts at 0 in a new object, which the noted codes read as failure until it is set.
     */
    public int result;// 0，失败 1，成功
    public String message;//描述
    public String orderid; //订单ID
    /**
     * 订单状态
     */
    public int orderstatus;
    public String cartypeid ;//车型ID
    public String charterame ;//车型名称
    public String cartypename ;//包车类型名称

    public String stattime ;//	包车开始日期时间
    public String name ;//乘客姓名
    public String phone ;//乘客电话
    public String phoneareacode ;//区号
    public String address ;//出发地地址
    /**
     * Coordinates are text, so a map call needs them parsed to numbers first.
     */
    public String lat ;//出发地纬度
    public String lon ;//出发地经度
    public String toaddress;//终点地址
    public String tolat ;//终点地纬度
    public String tolon ;//终点地经度
    public String amount ;//订单价格
    public String carno ;//车牌号
    public String driverphone ;//司机电话
    public String drivername ;//司机姓名
    public String cancelreason;//取消原因
    public String cancelcontent;//取消内容


    public CharteredDetailModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Values go out by position as 23 entries: two ints (result first, orderstatus
        // twenty-first) and 21 strings.
        dest.writeInt(this.result);
        dest.writeString(this.message);
        dest.writeString(this.orderid);
        dest.writeString(this.cartypeid);
        dest.writeString(this.charterame);
        dest.writeString(this.cartypename);
        dest.writeString(this.stattime);

        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.phoneareacode);
        dest.writeString(this.address);
        dest.writeString(this.lat);
        dest.writeString(this.lon);
       dest.writeString(this.toaddress);
        dest.writeString(this.tolat);
        dest.writeString(this.tolon);
        dest.writeString(this.amount);
        dest.writeString(this.carno);
        dest.writeString(this.driverphone);
        dest.writeString(this.drivername);
        // orderstatus is written here rather than beside orderid, and the constructor reads it at
        // the same spot; moving it on only one side would shift every later field.
        dest.writeInt(this.orderstatus);
        dest.writeString(this.cancelreason);
        dest.writeString(this.cancelcontent);
    }


    /**
     * Reads must mirror writeToParcel one for one; reading an int where a string was written
     * misaligns everything after it.
     */
    protected CharteredDetailModel(Parcel in) {


        this.result = in.readInt();
        this.message = in.readString();
        this.orderid = in.readString();
        this.cartypeid = in.readString();
        this.charterame = in.readString();
        this.cartypename = in.readString();
        this.stattime = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.phoneareacode = in.readString();
        this.address = in.readString();
        this.lat = in.readString();
        this.lon = in.readString();
        this.toaddress = in.readString();
        this.tolat = in.readString();
        this.tolon = in.readString();
        this.amount = in.readString();
        this.carno = in.readString();
        this.driverphone = in.readString();
        this.drivername = in.readString();
        this.orderstatus = in.readInt();
        this.cancelreason = in.readString();
        this.cancelcontent = in.readString();
    }

    public static final Creator<CharteredDetailModel> CREATOR = new Creator<CharteredDetailModel>() {
        @Override
        public CharteredDetailModel createFromParcel(Parcel source) {
            return new CharteredDetailModel(source);
        }

        @Override
        public CharteredDetailModel[] newArray(int size) {
            return new CharteredDetailModel[size];
        }
    };
}
