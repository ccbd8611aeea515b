/*
 * Collects the fields that different server replies carry into one object. Every reply has the
 * result code and message; booking, driver-arrival, pre-order and vehicle-position values are
 * filled only by the replies that carry them. Most fields are public and also have setters, while
 * newstatus, paystatus and remark are private and are reached only through their accessors. Any
 * field a reply leaves out keeps the Java default: 0 for numbers and null for strings.
 */
package cn.pelnovik.passager.model;

/**
 * 通用返回结果: result/message plus the single values that various replies carry. Fields are
 * filled by PullParse by name (ignoring case), and orderstatus replies through PullParse.getstatus
 * and the setters below.
 */
public class DefaultModel {

    public int result;
    public String message;

    //网页地址(绑卡)
    public String url;
    //代扣签约
    public String preContractId;
    public String sign;

    //广告是否自动弹出(1=是)
    public int isAutoPop;
    //是否黑名单(1=是)
    public int isBlack;
    //总条数(分页)
    public int total;
    //订单号(包车下单)
    public String orderid;

    //订单状态
    public int status;
    private int newstatus;
    private int paystatus;
    private String remark;
    public String bookTimeSpan;
    public int driver_missthreshold;

    //司机到达信息
    public String driver_arrivetime;
    public String driver_arrivelng;
    public String dirver_arrivelat;
    public String dirver_arriveaddr;

    //预约单
    public int ispreorder;
    public int preorderisover;
    public double prelat;
    public double prelon;

    //车辆位置
    public String gpstime;
    public String speed;
    /**
     * Stored as doubles although the setters take text; setLat and setLon do the conversion.
     */
    public double lat;
    public double lon;
    public int direction;
    public String distance;
    public String time;

    public void setResult(int result) {
        this.result = result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getNewstatus() {
        return newstatus;
    }

    public void setNewstatus(int newstatus) {
        this.newstatus = newstatus;
    }

    public int getPaystatus() {
        return paystatus;
    }

    public void setPaystatus(int paystatus) {
        this.paystatus = paystatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setBookTimeSpan(String bookTimeSpan) {
        this.bookTimeSpan = bookTimeSpan;
    }

    public void setDriver_missthreshold(int driver_missthreshold) {
        this.driver_missthreshold = driver_missthreshold;
    }

    public void setDriver_arrivetime(String driver_arrivetime) {
        this.driver_arrivetime = driver_arrivetime;
    }

    public void setDriver_arrivelng(String driver_arrivelng) {
        this.driver_arrivelng = driver_arrivelng;
    }

    public void setDirver_arrivelat(String dirver_arrivelat) {
        this.dirver_arrivelat = dirver_arrivelat;
    }

    public void setDirver_arriveaddr(String dirver_arriveaddr) {
        this.dirver_arriveaddr = dirver_arriveaddr;
    }

    public void setGpstime(String gpstime) {
        this.gpstime = gpstime;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public double getLat() {
        return lat;
    }

    /**
     * Empty text gives 0, like the ispreorder-style branches of PullParse.getstatus.
     */
    public void setLat(String lat) {
        // The null and length checks come first because parseDouble throws on both null and empty
        // text. Other text must be a decimal number: "31.23" gives 31.23, while "abc" or " " makes
        // parseDouble throw NumberFormatException, which this setter does not catch.
        this.lat = lat == null || lat.length() == 0 ? 0D : Double.parseDouble(lat);
    }

    public double getLon() {
        return lon;
    }

    public void setLon(String lon) {
        // Same rule as setLat: null or empty gives 0, and any other text is parsed and may throw.
        this.lon = lon == null || lon.length() == 0 ? 0D : Double.parseDouble(lon);
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Prints only result, message, the status fields and the arrival time, so position and
        // pre-order values do not appear in this output.
        return "DefaultModel{result=" + result + ", message='" + message + '\'' + ", status=" + status
                + ", newstatus=" + newstatus + ", paystatus=" + paystatus + ", driver_arrivetime='"
                + driver_arrivetime + '\'' + '}';
    }
}
