/*
 * Holds app-wide settings from one configuration reply. These include a result code and message,
 * advertising durations, and texts for the company, service, terms and penalty rules. It also
 * carries booking and charter time limits, flight-pickup waiting rules and 0/1 feature switches.
 * Nineteen fields have getter and setter pairs, while the rest are reached only as public fields;
 * both routes read and write the same storage. Fields without an initializer start at Java
 * defaults: 0, false or null.
 */
package cn.pelnovik.passager.model;

public class Config {
    public int result;

    public String message;

    //开始广告的时间
    public int startAdstaySecond;

    //首次加载广告的时间
    public int firstAdstaySecond;

    //公司介绍
    public String companyIntroduction;

    //服务详情
    public String serviceDetails;

    //用户条款
    public String userClause;

    //违约规则
    public String missRules;

    //最早预订时间
    public String earliestBookingTime;

    //最晚预订时间
    public String latestBookingTime;

    //等待应答时间
    public int waitArrangeCarTime;

    //客户服务电话
    public String customServicePhone;


    //最晚可预约天数
    public int bookingTime;

    //新手导航地址
    public String userGuide;

    //约租车协议网址
    public String charterAgreementUrl;

    //客户服务热线
    public String customerServiceHotline;

    //航班接机单设置等待时间(分钟)
    public int flightOrderGetOnDefaultMin = 30;

    //航班接机单可选等待时间(分钟)
    public int flightOrderGetOnMin = 0;

    //航班接机单误机可允许延时时间(分钟)
    public int flightOrderTimeDelayMax;

    //是否允许航班预定单
    public int IsEnablePreOrder;

    //航班接机单可接航班时间差(分钟)
    public int flightOrderGetOnInterval;

    //航班接机单可选等待时间(分钟)
    public int flightOrderGetOnMax;

    //是否启用拼车
    public int enableGroupCall = 0;

    /**
     * isNow has no initializer and no accessor, so it stays false until some caller assigns the
     * field directly.
     */
    public boolean isNow;

    //是否启用机场呼叫
    public int enableAirportCall = 0;

    //是否启用扫码打车
    public int enableScanCodeCall = 0;

    //最早预约用车时间
    public int earliestCharterTime;

    //最晚预约用车时间
    public int latestCharterTime;

    //约租车取消原因
    public String charterCancelReason;

    //是否启用企业包车(切换)
    public int charterCarSwitchForAndroid = 0;

    /**
     * Kept as a long, unlike the int settings around it, and 0 until assigned.
     */
    public long bookingTimeInterval;

    /**
     * accessibleLine has no default, so readers must allow for null.
     */
    public String accessibleLine;

    //是否需要选择乘车人数(1=是)
    public int isEnablePassengerNum;

    //是否查询候补时段(1=是)
    public int isEnableAlternate;

    //候补成功提前派车时间(分钟)
    public int advanceAlternateTime;

    //是否重设澳门机场上车点经纬度(1=是)
    public int isResetMacaoAirportLngLat;

    /**
     * The Macao airport coordinates are strings, so callers must parse them before using them as
     * numbers and must handle a null or non-numeric value at that point.
     */
    public String macaoAirportLat;

    public String macaoAirportLng;

    /**
     * getConfigTime is a plain long field despite its getter-like name. It has no accessor and is
     * 0 until assigned.
     */
    public long getConfigTime;

    /**
     * Returns 30 until a setter call or a direct field write replaces the initial value.
     */
    public int getFlightOrderGetOnDefaultMin() {
        return flightOrderGetOnDefaultMin;
    }

    /**
     * Accepts any int, including zero or negatives, and replaces the 30-minute initial value
     * without a check.
     */
    public void setFlightOrderGetOnDefaultMin(int flightOrderGetOnDefaultMin) {
        this.flightOrderGetOnDefaultMin = flightOrderGetOnDefaultMin;
    }

    public int getFlightOrderGetOnMin() {
        return flightOrderGetOnMin;
    }

    public void setFlightOrderGetOnMin(int flightOrderGetOnMin) {
        this.flightOrderGetOnMin = flightOrderGetOnMin;
    }

    /**
     * flightOrderTimeDelayMax has no initializer, so this returns 0 until set.
     */
    public int getFlightOrderTimeDelayMax() {
        return flightOrderTimeDelayMax;
    }

    public void setFlightOrderTimeDelayMax(int flightOrderTimeDelayMax) {
        this.flightOrderTimeDelayMax = flightOrderTimeDelayMax;
    }

    public int getFlightOrderGetOnMax() {
        return flightOrderGetOnMax;
    }

    /**
     * Nothing here keeps flightOrderGetOnMin at or below flightOrderGetOnMax. The setters store
     * whatever values they receive, in any order.
     */
    public void setFlightOrderGetOnMax(int flightOrderGetOnMax) {
        this.flightOrderGetOnMax = flightOrderGetOnMax;
    }

    public int getFlightOrderGetOnInterval() {
        return flightOrderGetOnInterval;
    }

    public void setFlightOrderGetOnInterval(int flightOrderGetOnInterval) {
        this.flightOrderGetOnInterval = flightOrderGetOnInterval;
    }

    /**
     * The backing field is spelled IsEnablePreOrder with a capital I. This getter and the setter
     * below reach that same field under a lowercase property name.
     */
    public int getIsEnablePreOrder() {
        return IsEnablePreOrder;
    }

    /**
     * No this. qualifier is needed here because the parameter isEnablePreOrder differs from the
     * field IsEnablePreOrder only in the case of its first letter. If the two names were made
     * identical, the assignment would need this. or it would write the parameter to itself.
     */
    public void setIsEnablePreOrder(int isEnablePreOrder) {
        IsEnablePreOrder = isEnablePreOrder;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStartAdstaySecond() {
        return startAdstaySecond;
    }

    public void setStartAdstaySecond(int startAdstaySecond) {
        this.startAdstaySecond = startAdstaySecond;
    }

    public int getFirstAdstaySecond() {
        return firstAdstaySecond;
    }

    public void setFirstAdstaySecond(int firstAdstaySecond) {
        this.firstAdstaySecond = firstAdstaySecond;
    }

    public String getCompanyIntroduction() {
        return companyIntroduction;
    }

    public void setCompanyIntroduction(String companyIntroduction) {
        this.companyIntroduction = companyIntroduction;
    }

    public String getServiceDetails() {
        return serviceDetails;
    }

    public void setServiceDetails(String serviceDetails) {
        this.serviceDetails = serviceDetails;
    }

    public String getUserClause() {
        return userClause;
    }

    public void setUserClause(String userClause) {
        this.userClause = userClause;
    }

    public String getMissRules() {
        return missRules;
    }

    public void setMissRules(String missRules) {
        this.missRules = missRules;
    }

    public String getEarliestBookingTime() {
        return earliestBookingTime;
    }

    public void setEarliestBookingTime(String earliestBookingTime) {
        this.earliestBookingTime = earliestBookingTime;
    }

    public String getLatestBookingTime() {
        return latestBookingTime;
    }

    public void setLatestBookingTime(String latestBookingTime) {
        this.latestBookingTime = latestBookingTime;
    }

    public int getBookingTime() {
        return bookingTime;
    }

    /**
     * Stores the day count unchecked, so a zero or negative value is kept as given.
     */
    public void setBookingTime(int bookingTime) {
        this.bookingTime = bookingTime;
    }

    public int getWaitArrangeCarTime() {
        return waitArrangeCarTime;
    }

    /**
     * Stores the waiting time unchecked, with no range enforced.
     */
    public void setWaitArrangeCarTime(int waitArrangeCarTime) {
        this.waitArrangeCarTime = waitArrangeCarTime;
    }

    public String getUserGuide() {
        return userGuide;
    }

    public void setUserGuide(String userGuide) {
        this.userGuide = userGuide;
    }
}
