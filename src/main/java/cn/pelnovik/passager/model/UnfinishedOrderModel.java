/*
 * Describes one open order together with a result code and message. It covers the caller, pickup
 * and destination with double coordinates, call and car types, and carpool settings. It also holds
 * driver and vehicle details, the driver's arrival point, lateness thresholds, and payment and
 * status codes. Apart from toString the class has no logic. Numeric fields without an initializer
 * start at 0 and strings at null, except taxiCallType, which reads 1 until assigned.
 */
package cn.pelnovik.passager.model;

public class UnfinishedOrderModel {
    public int result;

    public String message;

    public String orderId;

    public String startTime;

    public String phone;

    public String name;

    /**
     * Coordinates are doubles, so an unset pickup or destination reads as 0.0, which this class
     * cannot tell apart from a real zero coordinate.
     */
    public double lat;

    public double lon;

    public String address;

    public double toLat;

    public double toLon;

    public String toAddress;

    public int taxiCallType = 1;//打车方式 1-实时单 2-预约单 3-拼车单 4-预约拼车单

    public int taxiType;//运力车型，调度车型

    public int carKindId;//约租车车型

    public int tip;

    public int isCarSharing;//是否拼车 1-是  0-否

    public int carSharingNums;//拼车人数

    /**
     * status and newstatus are separate fields, and nothing here updates one when the other
     * changes.
     */
    public int status;

    public String driverId;

    public String driver_name;

    public String driver_phone;

    public String driver_jobno;

    public String carnum;

    public String color;

    public int payenable;//0 正在计费；1结束计费，等待乘客付款

    public int orderType;//0约乘客电召单，1驾驶员抢乘客单

    public String driver_arrivetime;//抵达上车点时间

    /**
     * driver_arrivelng pairs with dirver_arrivelat. Because the two prefixes are spelled
     * differently, code reading the arrival point must use each name exactly as declared.
     */
    public double driver_arrivelng;//抵达上车点经度

    public double dirver_arrivelat;//抵达上车点纬度

    public String dirver_arriveaddr;//抵达上车点地址

    //驾驶员迟到阈值
    public int driver_missthreshold;

    //乘客迟到阈值
    public int passenger_missthreshold;

    public String simnum;

    public String passengerphone;

    public String passengerphoneareacode;

    public String passengername;

    //航班号
    public String flightno;

    //公司名称
    public String company;

    public int lineCode;//出租车运力类型

    public int callother;//乘客为他人呼车  0 呼叫自己   1 呼叫他人

    public int airportorder;//是否为接机单 1 接机单  0 非接机单

    public int newstatus;//最新状态

    public String group_id;//拼车公司id

    public int paystatus;//订单支付状态

    public int grouporder;//跨公司接单

    /**
     * Prints 35 of the 46 fields. It leaves out color, simnum, passengerphone,
     * passengerphoneareacode, passengername, flightno, company, callother, airportorder, group_id
     * and grouporder, so a new field appears only if it is added here. Quoted strings show a null
     * as 'null' and an empty string as ''.
     */
    @Override
    public String toString() {
        return "UnfinishedOrderModel{" +
                "result=" + result +
                ", message='" + message + '\'' +
                ", orderId='" + orderId + '\'' +
                ", startTime='" + startTime + '\'' +
                ", phone='" + phone + '\'' +
                ", name='" + name + '\'' +
                ", lat=" + lat +
                ", lon=" + lon +
                ", address='" + address + '\'' +
                ", toLat=" + toLat +
                ", toLon=" + toLon +
                ", toAddress='" + toAddress + '\'' +
                ", taxiCallType=" + taxiCallType +
                ", taxiType=" + taxiType +
                ", carKindId=" + carKindId +
                ", tip=" + tip +
                ", isCarSharing=" + isCarSharing +
                ", carSharingNums=" + carSharingNums +
                ", status=" + status +
                ", driverId='" + driverId + '\'' +
                ", driver_name='" + driver_name + '\'' +
                ", driver_phone='" + driver_phone + '\'' +
                ", driver_jobno='" + driver_jobno + '\'' +
                ", carnum='" + carnum + '\'' +
                ", payenable=" + payenable +
                ", orderType=" + orderType +
                ", driver_arrivetime='" + driver_arrivetime + '\'' +
                ", driver_arrivelng=" + driver_arrivelng +
                ", dirver_arrivelat=" + dirver_arrivelat +
                ", dirver_arriveaddr='" + dirver_arriveaddr + '\'' +
                ", driver_missthreshold=" + driver_missthreshold +
                ", passenger_missthreshold=" + passenger_missthreshold +
                ", lineCode=" + lineCode +
                ", newstatus=" + newstatus +
                ", paystatus=" + paystatus +
                '}';
    }
}
