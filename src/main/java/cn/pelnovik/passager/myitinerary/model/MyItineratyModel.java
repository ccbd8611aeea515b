/*
 * Holds one itinerary entry: ids, passenger and driver contact details, pickup and drop-off
 * addresses with coordinates, booking and call times, and many integer codes for order type,
 * status, payment and flags. The class has no logic; each method reads or writes one field.
 * MyItineratyAdapter reads ordertype, calltime, booktime, both addresses, airportorder,
 * grouporder, newstatus and isevaluate to draw a list row. Flags are ints compared against small
 * codes rather than booleans, so a field that was never set reads as 0.
 */
package cn.pelnovik.passager.myitinerary.model;

/**
 * 我的行程Model
 */
public class MyItineratyModel
{
    private String id;
    private String name;
    private String phone;
    /**
     * booktime and calltime are strings shown as given. The adapter shows calltime for types 1 and
     * 11 and for unknown types, and booktime for types 2 and 3.
     */
    private String booktime;
    private String fromaddress;
    /**
     * Coordinates are doubles and stay 0.0 until a setter runs.
     */
    private double fromlat;
    private double fromlon;
    private String toaddress;
    private double tolat;
    private double tolon;
    private String calltime;
    //订单类型 1/11-实时单 2-预约单 3-包车单
    private int ordertype;
    private int orderstatus;
    /**
     * Written by two setters, setPayenable and setPaynable, which both store into this field.
     */
    private int payenable;
    private String driverId;
    private int status;
    private int isover;
    private String company;
    private String carnum;
    private String simnum;
    //取消原因
    private String cancelreason;

    private int ddzht;

    //乘客爽约阈值
    private int passenger_missthreshold;

    //支付方式
    private int paytype;

    private String taxitype;


    //	0:普通订单1是拼车订单
    private int is_carsharing;

    /**
     * The accessors keep each field's own spelling, driver_ for the time and longitude and dirver_
     * for the latitude and address, so callers must use those exact names.
     */
    private String driver_arrivetime;//等待拼车时间
    private double driver_arrivelng;//拼车地点经度
    private double dirver_arrivelat;//拼车地点纬度
    private String dirver_arriveaddr;//拼车地点位置
    //司机爽约阈值
    private int driver_missthreshold;
    //是否是机场订单
    private int airportorder;
    private String flightno;
    //乘客
    private String passengername;
    private String passengerphone;
    private String passengerphoneareacode;
    //是否是拼车订单
    private int grouporder;
    //线路类型
    private int lineCode;
    /**
     * Its meaning depends on ordertype. The adapter reads charter orders (type 3) against codes -1
     * to 5, and all other orders against a separate code list, where 2 is further split by
     * isevaluate.
     */
    private int newstatus;
    /**
     * The adapter tells only 0 and 1 apart, and only when newstatus is 2 on a non-charter order.
     */
    private int isevaluate;
    private int paystatus;
    private String car_kind_id;//车型
    private String driver_name;//司机姓名
    private String driver_jobno;//司机工号
    private String driver_phone;//司机电话
    private String group_id;
    /**
     * Kept as a String even though its codes are digits, so comparisons need the strings "0" and
     * "1", not ints.
     */
    private String cancellertype;//0乘客类型，1司机类型

    private String color;
    /**
     * Only a getter is declared for fail_msg in this class.
     */
    private String fail_msg;//newstatus 10: why the alternate order failed

    public String getGroup_id()
    {
        return group_id;
    }

    public void setGroup_id(String group_id)
    {
        this.group_id = group_id;
    }

    /**
     * These accessors appear before the ispreorder declaration, which Java allows because fields
     * can be declared anywhere in the class body.
     */
    public int getIspreorder()
    {
        return ispreorder;
    }

    public void setIspreorder(int ispreorder)
    {
        this.ispreorder = ispreorder;
    }

    //0现在 1预约
    private int ispreorder;

    //	是否是电话待呼0：不是，1：是
    private int callother;

    public int getCallother()
    {
        return callother;
    }

    public void setCallother(int callother)
    {
        this.callother = callother;
    }

    public String getPassengerphoneareacode()
    {
        return passengerphoneareacode;
    }

    public void setPassengerphoneareacode(String passengerphoneareacode)
    {
        this.passengerphoneareacode = passengerphoneareacode;
    }

    public String getPassengerphone()
    {
        return passengerphone;
    }

    public void setPassengerphone(String passengerphone)
    {
        this.passengerphone = passengerphone;
    }

    public String getPassengername()
    {
        return passengername;
    }

    public void setPassengername(String passengername)
    {
        this.passengername = passengername;
    }

    public int getGrouporder()
    {
        return grouporder;
    }

    public void setGrouporder(int grouporder)
    {
        this.grouporder = grouporder;
    }

    public String getFlightno()
    {
        return flightno;
    }

    public void setFlightno(String flightno)
    {
        this.flightno = flightno;
    }

    public int getAirportorder()
    {
        return airportorder;
    }

    public void setAirportorder(int airportorder)
    {
        this.airportorder = airportorder;
    }


    public String getId()
    {
        return id;
    }

    public String getDriverId()
    {
        return driverId;
    }

    public int getOrderstatus()
    {
        return orderstatus;
    }

    public void setOrderstatus(int orderstatus)
    {
        this.orderstatus = orderstatus;
    }

    public void setPayenable(int payenable)
    {
        this.payenable = payenable;
    }

    public void setDriverId(String driverId)
    {
        this.driverId = driverId;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public int getIsover()
    {
        return isover;
    }

    public void setIsover(int isover)
    {
        this.isover = isover;
    }

    public String getPhone()
    {
        return phone;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public double getFromlon()
    {
        return fromlon;
    }

    public void setFromlon(double fromlon)
    {
        this.fromlon = fromlon;
    }

    public double getFromlat()
    {
        return fromlat;
    }

    public void setFromlat(double fromlat)
    {
        this.fromlat = fromlat;
    }

    public String getFromaddress()
    {
        return fromaddress;
    }

    public void setFromaddress(String fromaddress)
    {
        this.fromaddress = fromaddress;
    }

    public double getTolon()
    {
        return tolon;
    }

    public void setTolon(double tolon)
    {
        this.tolon = tolon;
    }

    public double getTolat()
    {
        return tolat;
    }

    public void setTolat(double tolat)
    {
        this.tolat = tolat;
    }

    public String getToaddress()
    {
        return toaddress;
    }

    public void setToaddress(String toaddress)
    {
        this.toaddress = toaddress;
    }

    public String getCalltime()
    {
        return calltime;
    }

    public void setCalltime(String calltime)
    {
        this.calltime = calltime;
    }

    public String getBooktime()
    {
        return booktime;
    }

    public void setBooktime(String booktime)
    {
        this.booktime = booktime;
    }

    public int getOrdertype()
    {
        return ordertype;
    }

    public void setOrdertype(int ordertype)
    {
        this.ordertype = ordertype;
    }

    public String getCompany()
    {
        return company;
    }

    public void setCompany(String company)
    {
        this.company = company;
    }

    public String getCarnum()
    {
        return carnum;
    }

    public void setCarnum(String carnum)
    {
        this.carnum = carnum;
    }

    public String getSimnum()
    {
        return simnum;
    }

    public void setSimnum(String simnum)
    {
        this.simnum = simnum;
    }

    public String getCancelreason()
    {
        return cancelreason;
    }

    public void setCancelreason(String cancelreason)
    {
        this.cancelreason = cancelreason;
    }

    public int getDdzht()
    {
        return ddzht;
    }

    public void setDdzht(int ddzht)
    {
        this.ddzht = ddzht;
    }

    public String getTaxitype()
    {
        return taxitype;
    }

    public void setTaxitype(String taxitype)
    {
        this.taxitype = taxitype;
    }

    public String getCar_kind_id()
    {
        return car_kind_id;
    }

    public void setCar_kind_id(String car_kind_id)
    {
        this.car_kind_id = car_kind_id;
    }

    public String getDriver_phone()
    {
        return driver_phone;
    }

    public void setDriver_phone(String driver_phone)
    {
        this.driver_phone = driver_phone;
    }

    public String getDriver_jobno()
    {
        return driver_jobno;
    }

    public void setDriver_jobno(String driver_jobno)
    {
        this.driver_jobno = driver_jobno;
    }

    public String getDriver_name()
    {
        return driver_name;
    }

    public void setDriver_name(String driver_name)
    {
        this.driver_name = driver_name;
    }

    public int getPayenable()
    {
        return payenable;
    }

    /**
     * Despite its name, this writes payenable, the same field setPayenable sets, so the two calls
     * are interchangeable.
     */
    public void setPaynable(int payenable)
    {
        this.payenable = payenable;
    }

    public int getPassenger_missthreshold()
    {
        return passenger_missthreshold;
    }

    public void setPassenger_missthreshold(int passenger_missthreshold)
    {
        this.passenger_missthreshold = passenger_missthreshold;
    }

    public int getPaytype()
    {
        return paytype;
    }

    public void setPaytype(int paytype)
    {
        this.paytype = paytype;
    }

    public int getIs_carsharing()
    {
        return is_carsharing;
    }

    public void setIs_carsharing(int is_carsharing)
    {
        this.is_carsharing = is_carsharing;
    }

    public String getDriver_arrivetime()
    {
        return driver_arrivetime;
    }

    public void setDriver_arrivetime(String driver_arrivetime)
    {
        this.driver_arrivetime = driver_arrivetime;
    }

    public double getDriver_arrivelng()
    {
        return driver_arrivelng;
    }

    public void setDriver_arrivelng(double driver_arrivelng)
    {
        this.driver_arrivelng = driver_arrivelng;
    }

    public double getDirver_arrivelat()
    {
        return dirver_arrivelat;
    }

    public void setDirver_arrivelat(double dirver_arrivelat)
    {
        this.dirver_arrivelat = dirver_arrivelat;
    }

    public String getDirver_arriveaddr()
    {
        return dirver_arriveaddr;
    }

    public void setDirver_arriveaddr(String dirver_arriveaddr)
    {
        this.dirver_arriveaddr = dirver_arriveaddr;
    }

    public int getDriver_missthreshold()
    {
        return driver_missthreshold;
    }

    public void setDriver_missthreshold(int driver_missthreshold)
    {
        this.driver_missthreshold = driver_missthreshold;
    }

    public int getLineCode()
    {
        return lineCode;
    }

    public void setLineCode(int lineCode)
    {
        this.lineCode = lineCode;
    }

    public int getNewstatus()
    {
        return newstatus;
    }

    public void setNewstatus(int newstatus)
    {
        this.newstatus = newstatus;
    }

    public int getIsevaluate()
    {
        return isevaluate;
    }

    public void setIsevaluate(int isevaluate)
    {
        this.isevaluate = isevaluate;
    }

    public int getPaystatus()
    {
        return paystatus;
    }

    public void setPaystatus(int paystatus)
    {
        this.paystatus = paystatus;
    }

    public String getCancellertype()
    {
        return cancellertype;
    }

    public void setCancellertype(String cancellertype)
    {
        this.cancellertype = cancellertype;
    }

    public String getColor()
    {
        return color;
    }

    public void setColor(String color)
    {
        this.color = color;
    }

    public String getFail_msg()
    {
        return fail_msg;
    }
}
