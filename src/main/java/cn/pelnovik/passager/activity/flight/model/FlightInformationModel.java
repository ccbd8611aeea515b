/*
 * Carries one flight's details as public string fields and lets Android pass it between components
 * as a Parcelable. writeToParcel writes all fifteen fields in a fixed order, and the Parcel
 * constructor reads them back in that same order. Any field that is added, removed or moved must
 * change in both places together, or values end up in the wrong fields. CREATOR is what Android
 * calls to rebuild single instances and arrays from a parcel.
 */
package cn.pelnovik.passager.activity.flight.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FlightInformationModel implements Parcelable {
    public String flight_no;//航班号
    public String flight_company;//航空
    public String flight_depcode;//出发地三字码
    public String flight_dep;//出发地
    public String flight_dep_airport;//出发机场
    public String flight_arr;//终到地
    public String flight_arr_airport;//终到机场
    public String flight_arr_code;//终到地三字码
    public String flight_h_terminal;  //航站楼
    public String flight_terminal; //登机口
    public String flight_plan_date; //计划日期
    public String flight_plan_time; //计划时间
    public String flight_arrtime_ready_date;//预计到达日期
    public String flight_arrtime_ready_time;//预计到达时间
    public String fcategory;//0:到达到机场,1:出发离开机场

    public FlightInformationModel() {
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are written as null strings and come back as null.
        dest.writeString(this.flight_no);
        dest.writeString(this.flight_company);
        dest.writeString(this.flight_depcode);
        dest.writeString(this.flight_dep);
        dest.writeString(this.flight_dep_airport);
        dest.writeString(this.flight_arr);
        dest.writeString(this.flight_arr_airport);
        dest.writeString(this.flight_arr_code);
        dest.writeString(this.flight_h_terminal);
        dest.writeString(this.flight_terminal);
        dest.writeString(this.flight_plan_date);
        dest.writeString(this.flight_plan_time);
        dest.writeString(this.flight_arrtime_ready_date);
        dest.writeString(this.flight_arrtime_ready_time);
        dest.writeString(this.fcategory);
    }

    /**
     * Reads in exactly the order writeToParcel writes, one string per field.
     */
    protected FlightInformationModel(Parcel in) {
        this.flight_no = in.readString();
        this.flight_company = in.readString();
        this.flight_depcode = in.readString();
        this.flight_dep = in.readString();
        this.flight_dep_airport = in.readString();
        this.flight_arr = in.readString();
        this.flight_arr_airport = in.readString();
        this.flight_arr_code = in.readString();
        this.flight_h_terminal = in.readString();
        this.flight_terminal = in.readString();
        this.flight_plan_date = in.readString();
        this.flight_plan_time = in.readString();
        this.flight_arrtime_ready_date = in.readString();
        this.flight_arrtime_ready_time = in.readString();
        this.fcategory = in.readString();
    }

    public static final Parcelable.Creator<FlightInformationModel> CREATOR = new Parcelable.Creator<FlightInformationModel>() {
        @Override
        public FlightInformationModel createFromParcel(Parcel source) {
            return new FlightInformationModel(source);
        }

        @Override
        public FlightInformationModel[] newArray(int size) {
            return new FlightInformationModel[size];
        }
    };
}
