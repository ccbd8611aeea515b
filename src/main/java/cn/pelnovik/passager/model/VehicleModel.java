package cn.pelnovik.passager.model;

import java.io.Serializable;

/**
 * 车辆实体信息
 */
public class VehicleModel implements Serializable{
    public String id;//车辆ID
    /**
     * CompanyModel and GPSDataModel must stay Serializable, or serializing a vehicle throws
     * NotSerializableException.
     */
    public CompanyModel company;//所属公司
    public String carnum;//车牌号
    public String simnum;//SIM卡编号
    public String taxitype;//运力车型
    public String color;//颜色
    /**
     * A String here; UnfinishedOrderModel holds carKindId as an int.
     */
    public String car_kind_id;//约租车车型
    public String driver_jobno;//司机工号
    public String driver_name;//司机姓名
    public String driver_phone;//司机电话
    public GPSDataModel last_gps;//位置信息
    public String driverid;

    public int payenable;//0 正在计费；1结束计费

    public int callAmount;//0.实时单，1.预约单

    public String group_id;
}
