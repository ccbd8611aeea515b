/*
 * Gathers what a passenger enters for a charter booking: who it is for, charter and car type,
 * start and end places with coordinates, start time, passenger contact, remarks, agreement flag
 * and link, price and payment type. It nests a CharteredTypeModel and a CharteredCarModel. The
 * public constructor creates both empty so callers can set their fields at once. The whole object,
 * nested models included, goes through a Parcel in one fixed order shared by writeToParcel and the
 * Parcel constructor.
 */
package cn.pelnovik.passager.activity.chartered.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 包车
 */
public class CharteredModel implements Parcelable {

    public int payType;
    /**
     * Defaults to 0, which matches neither noted value until it is set.
     */
    public int userType; //用户type 1 帮自己预约包车 2 帮他人叫车
    public CharteredTypeModel charteredModel ; //包车
    public String charteredName;

    public String startAddress; //开始地点
    public String areaCode; //区号
    public String endAddress; //结束地点
    /**
     * Coordinates are doubles that default to 0.0, so an unset point reads as 0,0 rather than
     * null.
     */
    public double startLatitude;//开始纬度
    public double startLongitude;//开始经度
    public double endLatitude;//结束纬度
    public double endLongitude;//结束经度
    public String startTime; //包车开始时间
    public String passengerName; //乘车人名称
    public String passengerPhone; //乘车人电话
    public String carTypeName;//车型

    public CharteredCarModel carTypeModel ;//车型model
    public String remarks; //备注
    public boolean isAgree;//同意
   public String url; //同意链接
    public String price;

    public CharteredModel() {
        // The nested models are created here so they are never null after this constructor; the
        // Parcel constructor instead takes whatever was written, which may be null.
        this.charteredModel = new CharteredTypeModel();
        this.carTypeModel = new CharteredCarModel();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // payType is declared first but written last, and the constructor also reads it last; this
        // positional match keeps every other field in place.
        dest.writeInt(this.userType);
        dest.writeString(this.charteredName);
        // Nested objects are written along with their class name, so reading them back needs a
        // class loader.
        dest.writeParcelable(this.charteredModel, flags);
        dest.writeString(this.startAddress);
        dest.writeDouble(this.startLatitude);
        dest.writeDouble(this.startLongitude);
        dest.writeString(this.endAddress);
        dest.writeDouble(this.endLatitude);
        dest.writeDouble(this.endLongitude);
        dest.writeString(this.startTime);
        dest.writeString(this.areaCode);
        dest.writeString(this.passengerName);
        dest.writeString(this.passengerPhone);
        dest.writeString(this.carTypeName);
        dest.writeParcelable(this.carTypeModel,flags);
        dest.writeString(this.remarks);
        dest.writeString(this.price);
        // The agreement flag is one byte, 1 or 0; any nonzero byte reads back as true.
        dest.writeByte(this.isAgree ? (byte) 1 : (byte) 0);
        dest.writeString(this.url);
        dest.writeInt(this.payType);
    }


    protected CharteredModel(Parcel in) {
        this.userType = in.readInt();
        this.charteredName = in.readString();
        // The class loader lets Parcel find CharteredTypeModel's CREATOR to rebuild the nested
        // object.
        this.charteredModel = in.readParcelable(CharteredTypeModel.class.getClassLoader());
        this.startAddress = in.readString();
        this.startLatitude = in.readDouble();
        this.startLongitude = in.readDouble();
        this.endAddress = in.readString();
        this.endLatitude = in.readDouble();
        this.endLongitude = in.readDouble();
        this.startTime = in.readString();
        this.areaCode = in.readString();
        this.passengerName = in.readString();
        this.passengerPhone = in.readString();
        this.carTypeName = in.readString();
        this.carTypeModel = in.readParcelable(CharteredCarModel.class.getClassLoader());
        this.remarks = in.readString();
        this.price = in.readString();
        this.isAgree = in.readByte() != 0;
        this.url = in.readString();
        this.payType = in.readInt();
    }

    public static final Creator<CharteredModel> CREATOR = new Creator<CharteredModel>() {
        @Override
        public CharteredModel createFromParcel(Parcel source) {
            return new CharteredModel(source);
        }

        @Override
        public CharteredModel[] newArray(int size) {
            return new CharteredModel[size];
        }
    };
}
