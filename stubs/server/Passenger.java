// Stand-in for the app's backend: the endpoints the app calls.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's backend: the endpoints the app calls (paths of
 * cn.pelnovik.passager.api.Constant), each answering the flat XML the app parses. The caller holds
 * the store's lock.
 */
final class Passenger {
    private final Store s;

    Passenger(Store s) {
        this.s = s;
    }

    /** Answers one app path, or returns null when the path is not an app endpoint. */
    String handle(String path, Backend.Req r) {
        switch (path) {
            case "taxi/passenger/sendmsg.xml": return sendmsg(r);
            case "taxi/passenger/paxregist.xml": return paxregist(r);
            case "taxi/passenger/getappcommonconfig.xml": return config(r);
            case "taxi/passenger/advertisementinfo.xml": return adverts(r);
            case "taxi/passenger/appversioninformation.xml": return update(r);
            case "taxi/response/query_emptycar.xml": return emptyCars(r);
            case "taxi/passenger/queryfullybooked.xml": return fullyBooked(r, false);
            case "taxi/passenger/queryalternate.xml": return fullyBooked(r, true);
            case "taxi/passenger/searchtraffichub.xml": return hubs();
            case "taxi/passenger/queryflight.xml": return flights(r);
            case "taxi/passenger/charteredcartype.xml": return charterTypes();
            case "taxi/passenger/findByCharterName.xml": return charterCars(r);
            case "taxi/passenger/driverinfo.xml": return driverInfo(r);
            default:
        }
        if (!USER_PATHS.contains(path)) return null;
        Store.User u = s.tokens.get(r.p("token"));
        if (u == null) return Xml.result(-1, "Your login has expired, please log in again").toString();
        switch (path) {
            case "taxi/passenger/getcommonaddress.xml": return commonAddress(u);
            case "taxi/passenger/setcommonaddress.xml": return setCommonAddress(u, r);
            case "taxi/passenger/paxsearch.xml": return profile(u, r);
            case "taxi/passenger/paxmodify.xml": return modifyProfile(u, r);
            case "taxi/passenger/searchblacklist.xml": return blacklist(u, r);
            case "taxi/passenger/searchARCode.xml": return scanCar(u, r);
            case "taxi/passenger/unlockcar.xml": return unlockCar(u, r);
            case "taxi/passenger/setCouponPayment.xml": return couponSetting(u, r);
            case "taxi/intercity/order.xml": return newOrder(u, r);
            case "taxi/realtime/search.xml":
            case "taxi/schedule/search.xml": return search(u, r);
            case "taxi/passenger/orderstatus.xml": return orderStatus(u, r);
            case "taxi/passenger/orderexecute.xml": return execute(u, r);
            case "taxi/realtime/cancel.xml":
            case "taxi/schedule/cancel.xml": return cancel(u, r);
            case "taxi/passenger/onebuttonalarm.xml": return alarm(u, r);
            case "taxi/passenger/orderdetail.xml": return orderDetail(u, r);
            case "taxi/passenger/orderfee.xml": return orderFee(u, r);
            case "taxi/passenger/paxevaluation.xml": return evaluate(u, r);
            case "taxi/passenger/paxcomplaint.xml": return complain(u, r);
            case "taxi/records/search.xml": return records(u, r);
            case "taxi/records/EndAddrHist.xml": return endAddresses(u, r);
            case "taxi/passenger/unfinishedorder.xml": return unfinished(u);
            case "taxi/passenger/macaogetusercoupon.xml": return coupons(u, r);
            case "taxi/unionpay/queryBindCardList.xml": return boundCards(u);
            case "taxi/unionpay/queryIssuerList.xml": return issuers(u, r);
            case "taxi/unionpay/cardBinding.xml": return bindCard(u, r);
            case "taxi/unionpay/setPriority.xml": return setPriority(u, r);
            case "taxi/unionpay/unbind.xml": return unbind(u, r);
            case "taxi/unionpay/pay.xml": return pay(u, r);
            case "taxi/unionpay/getICBCSignWithHoldData.xml": return icbcParams(u, true);
            case "taxi/unionpay/getICBCToken.xml": return icbcParams(u, false);
            case "taxi/unionpay/queryUserSignICBCWithHold.xml": return icbcAgreement(u);
            case "taxi/unionpay/queryDaFengContractInfo.xml": return contract(u);
            case "taxi/passenger/charteredcarlimit.xml": return charterLimit(u);
            case "taxi/passenger/charteredcarcall.xml": return charterCall(u, r);
            case "taxi/passenger/charteredcarpayorder.xml": return charterPay(u, r);
            case "taxi/passenger/charteredcardetial.xml": return charterDetail(u, r);
            case "taxi/passenger/charteredcarflow.xml": return charterFlow(u, r);
            case "taxi/passenger/charteredcarcancel.xml": return charterCancel(u, r);
            case "taxi/passenger/completeOrder.xml": return charterComplete(u, r);
            case "taxi/common/AddJudge.xml": return charterJudge(u, r);
            case "taxi/common/QueryEvaluate.xml": return charterEvaluations(u, r);
            case "taxi/publicapi/getordertrack.xml": return track(u, r);
            default: return null;
        }
    }

    /** The paths that need a logged-in passenger (a known token). */
    private static final Set<String> USER_PATHS = new HashSet<String>();

    static {
        String[] groups = {
            "taxi/passenger/", "getcommonaddress setcommonaddress paxsearch paxmodify searchblacklist searchARCode unlockcar"
                    + " setCouponPayment orderstatus orderexecute onebuttonalarm orderdetail orderfee paxevaluation paxcomplaint"
                    + " unfinishedorder macaogetusercoupon charteredcarlimit charteredcarcall charteredcarpayorder"
                    + " charteredcardetial charteredcarflow charteredcarcancel completeOrder",
            "taxi/intercity/", "order",
            "taxi/realtime/", "search cancel",
            "taxi/schedule/", "search cancel",
            "taxi/records/", "search EndAddrHist",
            "taxi/unionpay/", "queryBindCardList queryIssuerList cardBinding setPriority unbind pay getICBCSignWithHoldData"
                    + " getICBCToken queryUserSignICBCWithHold queryDaFengContractInfo",
            "taxi/common/", "AddJudge QueryEvaluate",
            "taxi/publicapi/", "getordertrack",
        };
        for (int i = 0; i < groups.length; i += 2)
            for (String name : groups[i + 1].split(" ")) USER_PATHS.add(groups[i] + name + ".xml");
    }

    private static String fail(String message) {
        return Xml.result(1, message).toString();
    }

    // ---------------------------------------------------------------- login and profile

    private String sendmsg(Backend.Req r) {
        String phone = r.p("phone");
        if (phone == null) return fail("Please enter your phone number");
        String key = Store.key(r.p("phoneAreaCode"), phone);
        String code = s.newCode(key);
        Backend.log("SMS code for " + key + ": " + code);
        return Xml.result(0, "The verification code has been sent").toString();
    }

    private String paxregist(Backend.Req r) {
        String phone = r.p("phone");
        if (phone == null) return fail("Please enter your phone number");
        String refused = s.useCode(Store.key(r.p("phoneAreaCode"), phone), r.p("verifyCode"));
        if (refused != null) return fail(refused);
        Store.User u = s.login(r.p("phoneAreaCode"), phone);
        return Xml.result(0, "").el("token", u.token).el("userNo", u.userNo).toString();
    }

    private String commonAddress(Store.User u) {
        return Xml.result(0, "").el("homeAddress", u.homeAddress).el("homeLat", u.homeLat).el("homeLon", u.homeLon)
                .el("companyAddress", u.companyAddress).el("companyLat", u.companyLat).el("companyLon", u.companyLon).toString();
    }

    private String setCommonAddress(Store.User u, Backend.Req r) {
        String type = r.p("addType"), address = r.enc("address"), lat = r.p("lat"), lon = r.p("lon");
        if (address == null || lat == null || lon == null) return fail("Please choose an address");
        if ("0".equals(type)) {
            u.homeAddress = address;
            u.homeLat = lat;
            u.homeLon = lon;
        } else if ("1".equals(type)) {
            u.companyAddress = address;
            u.companyLat = lat;
            u.companyLon = lon;
        } else {
            return fail("Unknown address type");
        }
        return Xml.result(0, "Saved").toString();
    }

    private String profile(Store.User u, Backend.Req r) {
        return Xml.result(0, "").el("id", u.userNo).el("realName", u.realName).el("nickname", u.nickname).el("sex", u.sex)
                .el("phone", u.phone).el("age", u.age).el("headImgPath", u.avatar == null ? "" : r.base() + "avatar/" + u.userNo + ".png")
                .el("signature", u.signature).el("regTime", Store.fmt(u.regTime, "yyyy-MM-dd HH:mm:ss")).el("termType", "01")
                .el("memberLev", u.memberLev).el("status", 1).el("certifyFlag", u.certifyFlag)
                .el("isgroup", u.isgroup).el("groupname", u.groupname).el("groupfullname", u.groupfullname).el("isrich", u.isrich)
                .el("enable_group_call", s.cfg("enableGroupCall")).el("autoUseCoupon", u.autoUseCoupon).toString();
    }

    private String modifyProfile(Store.User u, Backend.Req r) {
        String age = r.p("age"), sex = r.p("sex");
        if (age != null && !age.matches("\\d{1,3}")) return fail("Please enter a valid age");
        if (sex != null && !sex.matches("[123]")) return fail("Please choose male or female");
        if (r.enc("nickName") != null) u.nickname = r.enc("nickName");
        if (r.enc("signature") != null) u.signature = r.enc("signature");
        if (sex != null) u.sex = Integer.parseInt(sex);
        if (age != null) u.age = age;
        return Xml.result(0, "Your profile has been saved").toString();
    }

    private String config(Backend.Req r) {
        int lang = r.i("languageType", 1);
        String l = lang == 2 ? "eg-Macau" : lang == 3 ? "pt-Macau" : "zh-Hant-CN";
        Xml x = Xml.result(0, "");
        for (Map.Entry<String, String> e : s.config.entrySet()) {
            if (e.getKey().equals(Fixtures.FIRST_SERVER_KEY)) break;
            x.el(e.getKey(), e.getValue());
        }
        String page = r.base() + "rule/Macao/";
        return x.el("earliestBookingTime", Store.fmt(s.earliestBooking(), "yyyy-MM-dd HH:mm:ss"))
                .el("latestBookingTime", Store.fmt(s.latestBooking(), "yyyy-MM-dd HH:mm:ss"))
                .el("serviceDetails", page + "cost-" + l + ".html").el("userGuide", page + "help-" + l + ".html")
                .el("companyIntroduction", page + "about-" + l + ".html").el("userClause", page + "law-" + l + ".html")
                .el("missRules", page + "lose-" + l + ".html").el("charterAgreementUrl", r.base() + "rule/charter.html").toString();
    }

    private String adverts(Backend.Req r) {
        String type = r.p("adType");
        Integer count = s.adCount.get(type);
        if (count == null) return fail("Unknown advert type");
        Xml x = Xml.result(0, "").el("isAutoPop", s.cfg("isAutoPop"));
        int n = 0;
        for (String[] a : Fixtures.ADS) {
            if (!a[0].equals(type) || n++ >= count) continue;
            x.item("adImageInfoObj", "imgPath", r.base() + "img/ad-" + a[0] + "-" + a[1] + ".png",
                    "skipUrl", r.base() + "rule/ad/" + a[0] + "-" + a[1] + ".html", "skipType", a[2], "staySecond", a[3]);
        }
        return x.toString();
    }

    private String update(Backend.Req r) {
        Store.Update up = s.update;
        if (up == null || compareVersions(up.version, r.p("version")) <= 0)
            return Xml.result(1, "You are using the latest version").el("appurl", "").el("mustupdate", 0).toString();
        String url = up.appurl != null ? up.appurl : r.base() + "download/passenger-" + up.version + ".apk";
        return Xml.result(0, "").el("version", up.version).el("appurl", url).el("updatecontent", up.content)
                .el("mustupdate", up.mustupdate).el("updatetime", up.updatetime).toString();
    }

    static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\."), y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String blacklist(Store.User u, Backend.Req r) {
        String key = r.p("passengerphone") != null ? Store.key(r.p("passengerareacode"), r.p("passengerphone")) : u.key;
        Store.Black b = s.activeBlack(key);
        Xml x = Xml.result(0, "").el("isBlack", b == null ? 0 : 1);
        if (b != null)
            x.item("passengerBlackInfo", "beginTime", Store.fmt(b.begin, "yyyyMMddHHmmss"),
                    "endTime", b.end == 0 ? "" : Store.fmt(b.end, "yyyyMMddHHmmss"), "reason", b.reason,
                    "durationTime", b.end == 0 ? "" : String.valueOf((b.end - b.begin) / 3600000), "autoBlackRuleType", b.ruleType,
                    "matchValue", b.matchValue);
        return x.toString();
    }

    // ---------------------------------------------------------------- map, slots, hubs, flights, QR

    private String emptyCars(Backend.Req r) {
        if (r.p("lat") == null || r.p("lon") == null) return Xml.result(1, "Position required").el("carCount", 0).toString();
        String user = r.p("phone") == null ? null : Store.key(r.p("phoneAreaCode"), r.p("phone"));
        List<Store.Vehicle> cars = s.emptyCars(r.d("lat", 0), r.d("lon", 0), r.i("search_redius", 1000), r.p("car_kind_id"), null, user);
        Xml x = Xml.result(0, "").el("carCount", cars.size());
        for (Store.Vehicle v : cars)
            x.item("carInfo", "lat", v.lat, "lon", v.lon, "carKindId", v.carKindId, "vehicle_color", v.color);
        return x.toString();
    }

    /** Full slots (bookings at capacity) within the booking window; with alternates, the alternate places each has left. */
    private String fullyBooked(Backend.Req r, boolean alternates) {
        String kind = r.p("carKindId");
        Xml x = Xml.result(0, "");
        String from = Store.fmt(s.now(), "yyyyMMddHHmm");
        for (int hours = 1; hours >= 0; hours--) {
            Map<String, Integer> counts = s.slotCounts(kind, false, hours == 1);
            Map<String, Integer> waiting = s.slotCounts(kind, true, hours == 1);
            int cap = s.cfg(hours == 1 ? "bookingHourCapacity" : "bookingSlotCapacity");
            String tag = hours == 1 ? "hour" : "minute";
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                if (e.getValue() < cap || (e.getKey() + "59").substring(0, 12).compareTo(from) < 0) continue;
                if (!alternates) {
                    x.el(tag, e.getKey());
                } else {
                    Integer n = waiting.get(e.getKey());
                    x.item(tag, "timeKey", e.getKey(), "num", Math.max(0, s.cfg("alternateCapacity") - (n == null ? 0 : n)));
                }
            }
        }
        return x.toString();
    }

    private String hubs() {
        Xml x = Xml.result(0, "");
        for (int i = 0; i < Fixtures.HUBS.length; i++) {
            String[] h = Fixtures.HUBS[i];
            x.item("searchtraffichub", "name", h[0], "adress", h[1], "lat", h[2], "lon", h[3], "disorder", "hub-" + (i + 1),
                    "getonpalce", h[4], "remark", h[5]);
        }
        return x.toString();
    }

    private String flights(Backend.Req r) {
        String no = r.p("flightno") == null ? "" : r.p("flightno").trim().toUpperCase();
        long day = Store.parse(r.p("flightdate"), "yyyy-MM-dd");
        if (day < 0) return fail("Please choose the flight date");
        long today = Store.parse(Store.fmt(s.now(), "yyyy-MM-dd"), "yyyy-MM-dd");
        Xml x = Xml.result(0, "");
        if (day < today - 86400000L || day > today + s.cfg("flightOrderTimeDelayMax") * 86400000L) return x.toString();
        String date = Store.fmt(day, "yyyy-MM-dd");
        for (String[] f : Fixtures.FLIGHTS) {
            if (!f[0].equals(no)) continue;
            long plan = Store.parse(date + " " + f[7], "yyyy-MM-dd HH:mm");
            long ready = plan + (Math.abs((f[0] + date).hashCode()) % 7) * 5 * 60000L; // today's delay, 0 to 30 minutes
            x.item("flightobj", "flight_no", f[0], "flight_company", f[1], "flight_dep", f[2], "flight_depcode", f[3],
                    "flight_dep_airport", f[4], "flight_arr", "Macau", "flight_arr_code", "MFM",
                    "flight_arr_airport", "Macau International Airport", "flight_terminal", f[6], "flight_h_terminal", f[5],
                    "flight_plan_date", Store.fmt(plan, "yyyy-MM-dd HH:mm:ss"), "flight_plan_time", Store.fmt(plan, "HH:mm"),
                    "flight_arrtime_ready_date", Store.fmt(ready, "yyyy-MM-dd HH:mm:ss"),
                    "flight_arrtime_ready_time", Store.fmt(ready, "HH:mm"), "fcategory", f[8]);
        }
        return x.toString();
    }

    private String scanCar(Store.User u, Backend.Req r) {
        String plate = r.enc("carno");
        Store.Vehicle v = s.vehicleByPlate(plate);
        if (v == null) return fail("No taxi with the plate " + (plate == null ? "" : plate) + " was found");
        if (!s.free(v, u.key)) return fail("This taxi is serving another passenger");
        v.reservedBy = u.key;
        Xml x = Xml.result(0, "").el("driverId", v.driverId).el("driverName", v.driverName).el("car_kind_id", v.carKindId)
                .el("group_id", v.groupId).el("memberLev", v.memberLev()).el("carNumber", v.plate).el("company", v.company.name)
                .el("phone", v.driverPhone);
        for (Map.Entry<String, Integer> e : labelCounts(v).entrySet())
            x.item("evaluationLable", "lableId", Integer.parseInt(e.getKey()), "lableDesc", e.getKey(), "count", e.getValue());
        return x.toString();
    }

    private Map<String, Integer> labelCounts(Store.Vehicle v) {
        Map<String, Integer> m = new java.util.TreeMap<String, Integer>();
        for (Store.Order o : s.orders.values()) {
            if (o.vehicle != v || o.evaluationLabels.isEmpty()) continue;
            for (String l : o.evaluationLabels.split(",")) {
                if (!l.trim().matches("\\d+")) continue;
                Integer n = m.get(l.trim());
                m.put(l.trim(), n == null ? 1 : n + 1);
            }
        }
        return m;
    }

    private String unlockCar(Store.User u, Backend.Req r) {
        Store.Vehicle v = s.vehicleByPlate(r.enc("carno"));
        if (v != null && u.key.equals(v.reservedBy) && s.busyWith(v) == null) v.reservedBy = null;
        return Xml.result(0, "").toString();
    }

    private String couponSetting(Store.User u, Backend.Req r) {
        String v = r.p("autoUseCoupon");
        if (!"0".equals(v) && !"1".equals(v)) return fail("Unknown setting");
        u.autoUseCoupon = Integer.parseInt(v);
        return Xml.result(0, "Saved").toString();
    }

    // ---------------------------------------------------------------- orders

    private String newOrder(Store.User u, Backend.Req r) {
        Store.Black b = s.activeBlack(u.key);
        if (b != null) return fail("Your account cannot call taxis at the moment: " + b.reason);
        if (r.p("lat") == null || r.p("lon") == null) return fail("Please choose where to be picked up");
        if (r.p("to_lat") == null || r.p("to_lon") == null) return fail("Please choose a destination");
        boolean preOrder = "1".equals(r.p("is_pre_order"));
        long waited = (s.cfg("waitArrangeCarTime") > 0 ? s.cfg("waitArrangeCarTime") : 60) * 1000L;
        for (Store.Order o : s.orders.values()) {
            if (!o.userKey.equals(u.key)) continue;
            s.refresh(o);
            // the app gives up waiting without cancelling; a new call (or the pre-order re-call) replaces such an order
            if (!o.booking() && o.vehicle == null && o.status == Store.SEARCHING && (preOrder || s.now() >= o.callTime + waited))
                s.expire(o);
            if (!o.booking() && (o.status == Store.SEARCHING || o.newstatus == 3 || o.newstatus == 4 || o.newstatus == 8
                    || (o.newstatus == 5 && o.paystatus == 2)))
                return fail("You have an unfinished order");
        }
        Store.Order o = new Store.Order();
        int type = r.i("ordertype", 1);
        o.airport = "1".equals(r.p("airportorder"));
        o.appType = type == 11 ? 11 : type == 14 ? 14 : (type == 3 || o.airport) ? 2 : 1;
        o.userKey = u.key;
        o.userNo = u.userNo;
        o.name = r.p("name") == null ? "" : r.p("name");
        o.phone = u.phone;
        o.areaCode = u.areaCode;
        o.fromLat = r.d("lat", 0);
        o.fromLon = r.d("lon", 0);
        o.toLat = r.d("to_lat", 0);
        o.toLon = r.d("to_lon", 0);
        o.fromAddr = r.enc("address") == null ? "" : r.enc("address");
        o.toAddr = r.enc("to_address") == null ? "" : r.enc("to_address");
        o.carKindId = r.p("car_kind_id") == null ? "11" : r.p("car_kind_id");
        o.groupId = r.p("group_id") == null ? "0" : r.p("group_id");
        o.useCoupon = "1".equals(r.p("useCoupon"));
        o.preOrder = preOrder;
        o.callTime = s.now();
        if ("1".equals(r.p("grouporder"))) {
            if (u.isgroup != 1) return fail("Enterprise calls are not available for this account");
            if (u.isrich != 1) return fail("The enterprise account balance is too low");
            o.grouporder = true;
        }
        if (s.cfg("isEnablePassengerNum") == 1) {
            if (r.p("passengerNum") == null) return fail("Please choose the number of passengers");
            o.passengerNum = r.p("passengerNum");
        }
        if ("1".equals(r.p("callother"))) {
            if (r.p("passengerphone") == null) return fail("Please enter the passenger's phone number");
            o.callother = true;
            o.passengerPhone = r.p("passengerphone");
            o.passengerAreaCode = Store.normArea(r.p("passengerareacode"));
            o.passengerName = r.p("passengername") == null ? "" : r.p("passengername");
            Store.Black pb = s.activeBlack(Store.key(o.passengerAreaCode, o.passengerPhone));
            if (pb != null) return fail("This passenger cannot take taxis at the moment: " + pb.reason);
        }
        if (o.airport) {
            long landing = Store.parse(r.p("takeofftime"), "yyyyMMddHHmmss");
            if (r.p("flightno") == null || landing < 0) return fail("Please choose your flight");
            o.flightno = r.p("flightno");
            o.takeofftime = r.p("takeofftime");
            o.takeontime = r.p("takeontime") == null ? "" : r.p("takeontime");
            o.getonmin = String.valueOf(r.i("getonmin", s.cfg("flightOrderGetOnDefaultMin")));
            o.bookTime = landing + Integer.parseInt(o.getonmin) * 60000L;
        } else if (o.booking()) {
            o.bookTime = Store.parse(r.p("time"), "yyyyMMddHHmmss");
            if (o.bookTime < 0) return fail("Please choose a booking time");
            long slack = 10 * 60000L;
            if (o.bookTime < s.earliestBooking() - slack || o.bookTime > s.latestBooking() + slack)
                return fail("Please book between " + Store.fmt(s.earliestBooking(), "yyyy-MM-dd HH:mm") + " and "
                        + Store.fmt(s.latestBooking(), "yyyy-MM-dd HH:mm"));
            if (o.appType == 14 && s.cfg("isEnableAlternate") != 1) return fail("Alternate bookings are not available");
            if (o.appType == 2 && s.slotFull(o.carKindId, o.bookTime)) return fail("This time is fully booked, please choose another time");
        }
        if (o.appType == 11) {
            Store.Vehicle v = s.vehicleByPlate(r.p("search_param"));
            if (v == null) return fail("No taxi with this plate was found");
            if (!s.free(v, u.key)) return fail("This taxi is serving another passenger");
            o.scanPlate = v.plate;
            o.carKindId = v.carKindId;
            v.reservedBy = u.key;
        }
        o.id = s.nextId();
        o.status = o.appType == 2 ? Store.BOOKED : Store.SEARCHING;
        o.newstatus = 6;
        s.orders.put(o.id, o);
        int idle = s.emptyCars(o.fromLat, o.fromLon, 1000, o.carKindId, o.groupId, u.key).size();
        return Xml.result(0, "").el("id", o.id).el("status", o.status).el("idle_cars", idle).toString();
    }

    private Store.Order order(Store.User u, String id) {
        Store.Order o = id == null ? null : s.orders.get(id);
        if (o == null || !o.userKey.equals(u.key)) return null;
        s.refresh(o);
        return o;
    }

    /** realtime/schedule search.xml: element order matters to the app's parser (see the class comment in Backend). */
    private String search(Store.User u, Backend.Req r) {
        Store.Order o = order(u, r.p("id"));
        if (o == null) return Xml.result(1, "Order not found").el("status", 0).toString();
        Xml x = new Xml().el("id", o.id).el("result", 0).el("message", "").el("status", o.status)
                .el("bookTimeSpan", o.booking() ? String.valueOf(Math.max(0, (o.bookTime - s.now()) / 1000)) : "")
                .el("bookThreshold", s.cfg("bookThreshold")).el("groupId", o.groupId).el("orderCarKind", o.carKindId)
                .el("idle_cars", s.emptyCars(o.fromLat, o.fromLon, 1000, o.carKindId, o.groupId, u.key).size())
                .el("near_radius", 1000).el("total_count", o.status == Store.ASSIGNED ? 1 : 0).open("vehicles");
        Store.Vehicle v = o.vehicle;
        if (v != null && o.status != Store.BOOKED) {
            double[] p = s.carPosition(o);
            x.open("vehicle").el("id", v.id).el("carnum", v.plate).el("color", v.color).el("driverid", v.driverId)
                    .el("simnum", v.driverPhone).el("car_kind_id", v.carKindId).el("group_id", v.groupId).el("taxitype", 1)
                    .el("driver_phone", v.driverPhone).el("driver_jobno", v.jobNo).el("driver_name", v.driverName)
                    .el("payenable", 1).el("callAmount", o.booking() ? 1 : 0)
                    .item("company", "id", v.company.id, "type", v.company.type, "name", v.company.name,
                            "fullname", v.company.fullname, "servicetel", v.company.servicetel)
                    .item("last_gps", "gpstime", Store.fmt(s.now(), "yyyy-MM-dd HH:mm:ss"), "speed", moving(o) ? 30 : 0,
                            "lat", p[0], "lon", p[1], "address", "")
                    .close("vehicle");
        }
        return x.close("vehicles").toString();
    }

    private static boolean moving(Store.Order o) {
        return (o.newstatus == 3 && o.arriveTime == 0) || o.newstatus == 4;
    }

    private String orderStatus(Store.User u, Backend.Req r) {
        Store.Order o = order(u, r.p("orderId"));
        if (o == null) return Xml.result(1, "Order not found").el("status", 0).el("newstatus", 0).el("paystatus", 0).toString();
        boolean arrived = o.arriveTime > 0;
        Xml x = Xml.result(0, "").el("status", o.status).el("newstatus", o.newstatus).el("paystatus", o.paystatus)
                .el("remark", o.remark).el("driver_arrivetime", arrived ? Store.fmt(o.arriveTime, "yyyy-MM-dd HH:mm:ss") : "")
                .el("driver_arrivelng", arrived ? o.fromLon : 0).el("dirver_arrivelat", arrived ? o.fromLat : 0)
                .el("dirver_arriveaddr", arrived ? o.fromAddr : "").el("driver_missthreshold", s.cfg("missThreshold"));
        if (o.vehicle != null) {
            double[] p = s.carPosition(o);
            boolean toPickup = o.newstatus == 3;
            double tLat = toPickup ? o.fromLat : o.toLat, tLon = toPickup ? o.fromLon : o.toLon;
            int dist = (int) Math.round(toPickup ? Store.meters(p[0], p[1], o.fromLat, o.fromLon)
                    : Store.meters(o.fromLat, o.fromLon, p[0], p[1]));
            x.el("lat", p[0]).el("lon", p[1]).el("direction", moving(o) ? Store.bearing(p[0], p[1], tLat, tLon) : 0)
                    .el("speed", moving(o) ? 30 : 0).el("gpstime", Store.fmt(s.now(), "yyyy-MM-dd HH:mm:ss")).el("distance", dist);
            if (o.newstatus == 3) x.el("time", dist / Math.max(1, s.cfg("carSpeed")));
            else if (o.newstatus == 4) x.el("time", (s.now() - o.startTime) / 1000);
            if (o.preOrder) x.el("prelat", p[0]).el("prelon", p[1]);
        } else {
            x.el("lat", 0).el("lon", 0).el("direction", 0);
        }
        return x.el("bookTimeSpan", o.booking() ? String.valueOf(Math.max(0, (o.bookTime - s.now()) / 1000)) : "")
                .el("ispreorder", o.preOrder ? 1 : 0).el("preorderisover", o.newstatus == 8 ? 0 : 1).toString();
    }

    /** The passenger's buttons. The app moves on only when result is not 0, so an accepted action answers 1. */
    private String execute(Store.User u, Backend.Req r) {
        Store.Order o = order(u, r.p("orderNo"));
        if (o == null) return Xml.result(0, "Order not found").toString();
        String st = r.p("orderStatus");
        if ("5".equals(st) && o.newstatus == 3 && o.vehicle != null) {
            s.start(o);
            return Xml.result(1, "You are on board, have a pleasant trip").toString();
        }
        if ("1".equals(st) && o.newstatus == 4) {
            s.finish(o, null, 0, null);
            return Xml.result(1, "The trip has ended").toString();
        }
        return Xml.result(0, "This cannot be done at the moment").toString();
    }

    private String driverInfo(Backend.Req r) {
        Store.Vehicle v = r.p("driverId") == null ? null : s.vehicleByDriver(r.p("driverId"));
        if (v == null) return fail("Driver not found");
        int rank = 1, done = 0;
        for (Store.Vehicle w : s.fleet) if (w.memberLev() > v.memberLev()) rank++;
        for (Store.Order o : s.orders.values()) if (o.vehicle == v && o.newstatus == 2) done++;
        return Xml.result(0, "").el("driverId", v.driverId).el("driverName", v.driverName).el("nickName", v.driverName)
                .el("memberLev", v.memberLev()).el("car_kind_id", v.carKindId).el("carKind", Fixtures.carKindName(v.carKindId))
                .el("group_id", v.groupId).el("phone", v.driverPhone).el("carNumber", v.plate).el("company", v.company.name)
                .el("headImgPath", "").el("serviceTimes", v.baseTimes + done).el("rank", rank).el("identityCardId", v.idCard)
                .el("paynable", 1).toString();
    }

    private String cancel(Store.User u, Backend.Req r) {
        Store.Order o = order(u, r.p("id"));
        if (o == null) return Xml.result(1, "Order not found").el("ischeck", 0).el("misscheck", 0).el("missnum", 0).toString();
        if (o.newstatus == 1 || o.newstatus == 2 || o.newstatus == 5 || o.newstatus == 7 || o.newstatus == 10)
            return Xml.result(1, "This order can no longer be cancelled").el("ischeck", 0).el("misscheck", 0).el("missnum", 0).toString();
        String reason = r.enc("reason") == null ? "" : r.enc("reason");
        if (s.chargeableCancel(o)) {
            int points = s.cfg("cancelPenaltyPoints");
            if (!"1".equals(r.p("cancelstatus")))
                return Xml.result(0, "The driver is already on the way. Cancelling now counts as " + points
                        + " missed trip. Cancel anyway?").el("ischeck", 1).el("misscheck", 1).el("missnum", points).toString();
            s.cancel(o, reason, false, points);
            return Xml.result(0, "Cancelled, " + points + " missed trip recorded").el("ischeck", 0).el("misscheck", 0).el("missnum", 0).toString();
        }
        s.cancel(o, reason, false, 0);
        return Xml.result(0, "Cancelled").el("ischeck", 0).el("misscheck", 0).el("missnum", 0).toString();
    }

    private String alarm(Store.User u, Backend.Req r) {
        Store.Order o = order(u, r.p("orderno"));
        if (o == null) return fail("Order not found");
        o.alarms.add(Store.fmt(s.now(), "yyyy-MM-dd HH:mm:ss") + " lat=" + r.p("latitude") + " lon=" + r.p("longitude")
                + " address=" + (r.p("currentaddress") == null ? "" : r.p("currentaddress")));
        Backend.log("ALARM for order " + o.id + ": " + o.alarms.get(o.alarms.size() - 1));
        return Xml.result(0, "Your alarm has been sent, help is on the way").toString();
    }

    private String orderDetail(Store.User u, Backend.Req r) {
        Store.Order o = order(u, r.p("orderNo"));
        if (o == null) return Xml.result(1, "Order not found").el("totalAmt", 0).el("payAmt", 0).el("discAmt", 0)
                .el("factPayAmt", 0).el("orderTotalAmt", 0).el("evaluationLvl", 0).toString();
        Store.Vehicle v = o.vehicle;
        int done = 0;
        for (Store.Order x : s.orders.values()) if (v != null && x.vehicle == v && x.newstatus == 2) done++;
        return Xml.result(0, "").el("driverId", v == null ? "" : v.driverId).el("nickname", v == null ? "" : v.driverName)
                .el("headImgPath", "").el("unitName", v == null ? "" : v.company.name).el("carNumber", v == null ? "" : v.plate)
                .el("memberLev", v == null ? 0 : v.memberLev()).el("totalOrderCount", v == null ? 0 : v.baseTimes + done)
                .el("phone", v == null ? "" : v.driverPhone).el("totalAmt", o.totalAmt).el("payAmt", o.totalAmt)
                .el("discAmt", o.discAmt).el("factPayAmt", o.factPayAmt()).el("orderTotalAmt", o.totalAmt)
                .el("couponid", o.couponId).el("evaluationLvl", o.evaluationLvl).el("evaluationLabel", o.evaluationLabels)
                .el("evaluationDesc", o.evaluationDesc).toString();
    }

    private String orderFee(Store.User u, Backend.Req r) {
        Store.Order o = order(u, r.p("orderNo"));
        if (o == null) return fail("Order not found");
        return Xml.result(0, "").el("payType", o.payType).el("orderAllAmt", o.totalAmt).el("orderFareAmt", o.fareAmt)
                .el("orderOtherAmt", o.otherAmt).el("discAmt", o.discAmt).el("totalAmt", o.totalAmt).el("payAmt", o.factPayAmt())
                .el("fareAmt", o.fareAmt).el("tipAmt", 0).el("otherAmt", o.otherAmt).el("orderTotalAmt", o.totalAmt)
                .el("startAmt", o.startAmt).el("totalDistance", o.distance).el("totalTime", o.tripSeconds)
                .el("totalDistanceAmt", o.distanceAmt).el("totalTimeAmt", 0).el("totalNightDistance", 0)
                .el("totalNightDistanceAmt", 0).el("totalFarDistance", 0).el("totalFarDistanceAmt", 0)
                .el("payNo", o.payNo).el("payModel", o.paystatus == 1 ? 1 : 0).el("callAmount", o.booking() ? 1 : 0).toString();
    }

    private String evaluate(Store.User u, Backend.Req r) {
        Store.Order o = order(u, r.p("orderNo"));
        if (o == null) return fail("Order not found");
        if (o.newstatus != 2) return fail("Only finished and paid trips can be rated");
        if (o.evaluationLvl > 0) return fail("This trip has already been rated");
        int lvl = r.i("evaluationLvl", 0);
        if (lvl < 1 || lvl > 5) return fail("Please give 1 to 5 stars");
        o.evaluationLvl = lvl;
        o.evaluationLabels = r.p("evaluationLables") == null ? "" : r.p("evaluationLables");
        o.evaluationDesc = r.enc("evaluationDesc") == null ? "" : r.enc("evaluationDesc");
        if (o.vehicle != null) o.vehicle.ratings.add(lvl);
        return Xml.result(0, "Thank you for your rating").toString();
    }

    private String complain(Store.User u, Backend.Req r) {
        Store.Order o = order(u, r.p("orderNo"));
        if (o == null) return fail("Order not found");
        String text = r.enc("information");
        if (text == null) return fail("Please choose a reason");
        o.complaints.add(Store.fmt(s.now(), "yyyy-MM-dd HH:mm:ss") + " driver=" + r.p("driverId") + " " + text);
        return Xml.result(0, "Your complaint has been received").toString();
    }

    /** The trip's track: points every 30 s (at most 60) from the pickup towards the destination. */
    private String track(Store.User u, Backend.Req r) {
        Store.Order o = order(u, r.p("orderNo"));
        if (o == null) return fail("Order not found");
        if (o.startTime == 0 || o.vehicle == null) return fail("This trip has no track");
        long end = o.endTime > 0 ? o.endTime : s.now();
        int n = (int) Math.min(60, Math.max(2, (end - o.startTime) / 30000 + 1));
        double[] last = o.endTime > 0 ? new double[]{o.toLat, o.toLon} : s.carPosition(o);
        Xml x = Xml.result(0, "").el("order_id", o.id).el("carno", o.vehicle.plate).el("vehicle_id", o.vehicle.id)
                .el("vehicle_sim", o.vehicle.driverPhone).el("time", Store.fmt(o.startTime, "yyyy-MM-dd HH:mm:ss"));
        int direction = Store.bearing(o.fromLat, o.fromLon, last[0], last[1]);
        for (int i = 0; i < n; i++) {
            double f = i / (double) (n - 1);
            x.item("track", "gps_time", Store.fmt(o.startTime + (long) ((end - o.startTime) * f), "yyyy-MM-dd HH:mm:ss"),
                    "longitude", o.fromLon + (last[1] - o.fromLon) * f, "latitude", o.fromLat + (last[0] - o.fromLat) * f,
                    "height", 0, "speed", i == n - 1 ? 0 : 30, "direction", direction, "running_status", 1,
                    "vehicle_status", 1, "alarm_status", 0);
        }
        return x.toString();
    }

    // ---------------------------------------------------------------- history

    private String records(Store.User u, Backend.Req r) {
        final List<Object[]> all = new ArrayList<Object[]>(); // {time, id, order or charter}
        String only = r.p("id");
        for (Store.Order o : s.orders.values())
            if (o.userKey.equals(u.key) && (only == null || only.equals(o.id))) {
                s.refresh(o);
                all.add(new Object[]{o.callTime, Long.parseLong(o.id), o});
            }
        for (Store.Charter c : s.charters.values())
            if (c.userKey.equals(u.key) && (only == null || only.equals(c.id))) all.add(new Object[]{c.created, Long.parseLong(c.id), c});
        Collections.sort(all, new Comparator<Object[]>() {
            @Override
            public int compare(Object[] a, Object[] b) {
                int t = Long.compare((Long) b[0], (Long) a[0]);
                return t != 0 ? t : Long.compare((Long) b[1], (Long) a[1]);
            }
        });
        int size = r.i("pagesize", 0), page = Math.max(1, r.i("pagenum", 1));
        int from = size > 0 ? (page - 1) * size : 0, to = size > 0 ? Math.min(all.size(), from + size) : all.size();
        Xml x = Xml.result(0, "");
        for (int i = from; i < to; i++) {
            Object rec = all.get(i)[2];
            if (rec instanceof Store.Order) record(x, (Store.Order) rec);
            else charterRecord(x, (Store.Charter) rec);
        }
        return x.toString();
    }

    private void record(Xml x, Store.Order o) {
        Store.Vehicle v = o.vehicle;
        boolean arrived = o.arriveTime > 0;
        x.open("record").el("id", o.id).el("ordertype", o.appOrderType()).el("name", o.name).el("phone", o.phone)
                .el("calltime", Store.fmt(o.callTime, "yyyy-MM-dd HH:mm"))
                .el("booktime", o.booking() ? Store.fmt(o.bookTime, "yyyy-MM-dd HH:mm") : "")
                .el("fromaddress", o.fromAddr).el("fromlat", o.fromLat).el("fromlon", o.fromLon)
                .el("toaddress", o.toAddr).el("tolat", o.toLat).el("tolon", o.toLon)
                .el("newstatus", o.newstatus).el("orderstatus", o.newstatus).el("status", o.status).el("paystatus", o.paystatus)
                .el("isevaluate", o.evaluationLvl > 0 ? 1 : 0).el("isover", o.newstatus == 2 || o.newstatus == 1 || o.newstatus == 7 ? 1 : 0)
                .el("payenable", 1).el("paytype", o.payType).el("taxitype", 1).el("is_carsharing", 0).el("lineCode", 0)
                .el("driverId", v == null ? "" : v.driverId).el("driver_name", v == null ? "" : v.driverName)
                .el("driver_phone", v == null ? "" : v.driverPhone).el("driver_jobno", v == null ? "" : v.jobNo)
                .el("carnum", v == null ? "" : v.plate).el("simnum", v == null ? "" : v.driverPhone)
                .el("company", v == null ? "" : v.company.name).el("color", v == null ? "" : v.color)
                .el("car_kind_id", o.carKindId).el("group_id", v == null ? o.groupId : v.groupId)
                .el("cancelreason", o.remark).el("cancellertype", o.cancellerType).el("callother", o.callother ? 1 : 0)
                .el("passengername", o.passengerName).el("passengerphone", o.passengerPhone)
                .el("passengerphoneareacode", o.passengerAreaCode).el("airportorder", o.airport ? 1 : 0).el("flightno", o.flightno)
                .el("grouporder", o.grouporder ? 1 : 0).el("ispreorder", o.preOrder ? 1 : 0).el("fail_msg", o.failMsg)
                .el("driver_arrivetime", arrived ? Store.fmt(o.arriveTime, "yyyy-MM-dd HH:mm:ss") : "")
                .el("driver_arrivelng", arrived ? o.fromLon : 0).el("dirver_arrivelat", arrived ? o.fromLat : 0)
                .el("dirver_arriveaddr", arrived ? o.fromAddr : "").el("driver_missthreshold", s.cfg("missThreshold"))
                .el("passenger_missthreshold", o.penalty).close("record");
    }

    private void charterRecord(Xml x, Store.Charter c) {
        x.open("record").el("id", c.id).el("ordertype", 3).el("name", c.name).el("phone", c.phone)
                .el("calltime", Store.fmt(c.created, "yyyy-MM-dd HH:mm")).el("booktime", Store.fmt(c.depTime, "yyyy-MM-dd HH:mm"))
                .el("fromaddress", c.address).el("fromlat", coord(c.lat)).el("fromlon", coord(c.lon))
                .el("toaddress", c.toAddress).el("tolat", coord(c.toLat)).el("tolon", coord(c.toLon))
                .el("newstatus", c.status).el("orderstatus", c.status).el("status", c.status).el("paystatus", c.status >= 1 ? 1 : 0)
                .el("isevaluate", c.status == 5 ? 1 : 0).el("isover", c.status >= 4 || c.status == -1 ? 1 : 0)
                .el("carnum", c.carno).el("driver_name", c.drivername).el("driver_phone", c.driverphone).el("simnum", c.driverphone)
                .el("cancelreason", c.cancelreason).close("record");
    }

    private static String coord(String v) {
        try {
            return String.valueOf(Double.parseDouble(v));
        } catch (Exception e) {
            return "0";
        }
    }

    private String endAddresses(Store.User u, Backend.Req r) {
        int times = r.i("times", 5);
        List<Store.Order> mine = new ArrayList<Store.Order>();
        for (Store.Order o : s.orders.values()) if (o.userKey.equals(u.key) && !o.toAddr.isEmpty()) mine.add(0, o);
        Xml x = Xml.result(0, "");
        List<String> seen = new ArrayList<String>();
        for (Store.Order o : mine) {
            if (seen.size() >= times || seen.contains(o.toAddr)) continue;
            seen.add(o.toAddr);
            x.item("endpos", "address", o.toAddr, "lat", o.toLat, "lon", o.toLon);
        }
        return x.toString();
    }

    private String unfinished(Store.User u) {
        Store.Order found = null;
        for (Store.Order o : s.orders.values()) {
            if (!o.userKey.equals(u.key)) continue;
            s.refresh(o);
            if (o.newstatus == 3 || o.newstatus == 4 || (o.newstatus == 5 && o.paystatus == 2)) found = o;
        }
        if (found == null) return Xml.result(0, "").el("orderId", "").el("newstatus", 0).el("paystatus", 0).toString();
        Store.Order o = found;
        Store.Vehicle v = o.vehicle;
        boolean arrived = o.arriveTime > 0;
        return Xml.result(0, "").el("orderId", o.id).el("newstatus", o.newstatus).el("paystatus", o.paystatus)
                .el("orderType", 0).el("status", o.status).el("grouporder", o.grouporder ? 1 : 0)
                .el("callother", o.callother ? 1 : 0).el("taxiCallType", o.appOrderType()).el("taxiType", 1)
                .el("startTime", Store.fmt(o.startTime > 0 ? o.startTime : o.callTime, "yyyyMMddHHmmss"))
                .el("phone", o.phone).el("name", o.name).el("lat", o.fromLat).el("lon", o.fromLon).el("address", o.fromAddr)
                .el("toLat", o.toLat).el("toLon", o.toLon).el("toAddress", o.toAddr).el("carKindId", o.carKindId)
                .el("group_id", v == null ? o.groupId : v.groupId).el("tip", 0).el("isCarSharing", 0).el("carSharingNums", 0)
                .el("driverId", v == null ? "" : v.driverId).el("driver_name", v == null ? "" : v.driverName)
                .el("driver_phone", v == null ? "" : v.driverPhone).el("driver_jobno", v == null ? "" : v.jobNo)
                .el("carnum", v == null ? "" : v.plate).el("color", v == null ? "" : v.color).el("payenable", 1)
                .el("company", v == null ? "" : v.company.name).el("simnum", v == null ? "" : v.driverPhone)
                .el("driver_arrivetime", arrived ? Store.fmt(o.arriveTime, "yyyy-MM-dd HH:mm:ss") : "")
                .el("driver_arrivelng", arrived ? o.fromLon : 0).el("dirver_arrivelat", arrived ? o.fromLat : 0)
                .el("dirver_arriveaddr", arrived ? o.fromAddr : "").el("driver_missthreshold", s.cfg("missThreshold"))
                .el("passenger_missthreshold", o.penalty).el("passengerphone", o.passengerPhone)
                .el("passengerphoneareacode", o.passengerAreaCode).el("passengername", o.passengerName)
                .el("flightno", o.flightno).el("lineCode", 0).el("airportorder", o.airport ? 1 : 0).toString();
    }

    private String coupons(Store.User u, Backend.Req r) {
        String status = r.p("couponStatus") == null ? "00" : r.p("couponStatus");
        List<Store.Coupon> list = new ArrayList<Store.Coupon>();
        for (Store.Coupon c : u.coupons) if (status.equals(s.couponStatus(c))) list.add(c);
        Collections.sort(list, new Comparator<Store.Coupon>() {
            @Override
            public int compare(Store.Coupon a, Store.Coupon b) {
                int e = a.end.compareTo(b.end);
                return e != 0 ? e : a.id.compareTo(b.id);
            }
        });
        int from = Math.max(0, r.i("downloads", 0)), size = Math.max(1, r.i("persize", 10));
        Xml x = Xml.result(0, "").el("total", list.size());
        for (int i = from; i < Math.min(list.size(), from + size); i++) {
            Store.Coupon c = list.get(i);
            x.item("couponInfoObj", "userCouponId", c.id, "couponCode", c.code, "couponName", c.name, "couponType", c.type,
                    "couponAmt", c.amt, "couponAmtCondition", c.condition, "couponPercent", c.percent,
                    "expireStartTime", c.start, "expireEndTime", c.end, "busiCondition", c.busi,
                    "carKindIdCondition", c.carKinds, "senselessPayment", c.senseless, "groupIdCondition", c.groupIds,
                    "couponStatus", status, "userNo", u.userNo);
        }
        return x.toString();
    }

    // ---------------------------------------------------------------- payment methods and paying

    static final String[][] ISSUERS = {
            {"1", "Credit card (UnionPay)", "信用卡（銀聯）", "Password-free payment after the trip"},
            {"2", "ICBC e-payment withholding", "工銀e支付代扣", "Withholding agreement with ICBC"},
            {"3", "TFB wallet", "豐付寶", "Password-free wallet payment"},
    };

    private String boundCards(Store.User u) {
        Xml x = Xml.result(0, "");
        List<Store.Card> cards = new ArrayList<Store.Card>(u.cards.values());
        for (Store.Card c : cards) if (c.priority) x.item("card", "cardType", c.type, "name", c.name, "pwdFree", c.pwdFree ? "1" : "0");
        for (Store.Card c : cards) if (!c.priority) x.item("card", "cardType", c.type, "name", c.name, "pwdFree", c.pwdFree ? "1" : "0");
        return x.toString();
    }

    private String issuers(Store.User u, Backend.Req r) {
        boolean zh = r.p("lang") == null || r.p("lang").toLowerCase().startsWith("zh");
        Xml x = Xml.result(0, "");
        for (String[] i : ISSUERS) {
            Store.Card c = u.cards.get(i[0]);
            x.item("pay", "type", i[0], "display", zh ? i[2] : i[1], "enabled", c == null ? "0" : "1",
                    "priority", c != null && c.priority ? "1" : "0", "remark", i[3]);
        }
        return x.toString();
    }

    private String bindCard(Store.User u, Backend.Req r) {
        String type = r.p("type");
        if (u.cards.containsKey(type)) return fail("This payment method is already set up");
        if ("1".equals(type))
            return Xml.result(0, "").el("url", r.base() + "pay/bindcard?token=" + u.token + "&type=1").toString();
        if ("3".equals(type)) {
            u.preContractId = "PC" + s.nextId();
            return Xml.result(0, "").el("preContractId", u.preContractId)
                    .el("sign", Long.toHexString(s.random.nextLong())).toString();
        }
        return fail("This payment method cannot be set up here");
    }

    private String setPriority(Store.User u, Backend.Req r) {
        Store.Card c = u.cards.get(r.p("type"));
        if (c == null) return fail("This payment method is not set up");
        for (Store.Card x : u.cards.values()) x.priority = x == c;
        return Xml.result(0, "Set as your preferred payment method").toString();
    }

    private String unbind(Store.User u, Backend.Req r) {
        Store.Card c = u.cards.remove(r.p("type"));
        if (c == null) return fail("This payment method is not set up");
        if (c.priority && !u.cards.isEmpty()) u.cards.values().iterator().next().priority = true;
        return Xml.result(0, "Removed").toString();
    }

    /**
     * The bank e-pay SDK's sign-in data for this passenger (ICBCParams): the app's merchant and
     * customer ids and opaque tokens derived from the passenger's session; with withhold also the
     * agreement to sign. It signs and pays nothing: the agreement counts as signed only when the
     * bank reports it so (see icbcAgreement).
     */
    private String icbcParams(Store.User u, boolean withhold) {
        Xml x = Xml.result(0, "").el("merID", "TAXIPASSAGER").el("appID", "passager").el("appCustID", u.userNo)
                .el("areaCode", u.areaCode).el("token", opaque(u, "token"));
        if (withhold) {
            u.icbcAgreement = opaque(u, "agreement");
            x.el("merURL", "").el("merSignMsg", opaque(u, "sign")).el("merCert", opaque(u, "cert"))
                    .el("merAcct", "TAXIPASSAGER").el("withholdAgrNo", opaque(u, "agreement"));
        }
        return x.toString();
    }

    private static String opaque(Store.User u, String what) {
        return java.util.UUID.nameUUIDFromBytes((u.token + "/" + what).getBytes(java.nio.charset.StandardCharsets.UTF_8)).toString();
    }

    private String signStatus(Store.User u, String type) {
        return Xml.result(0, "").el("signStatus", u.cards.containsKey(type) ? 1 : 0).toString();
    }

    /** The ICBC withholding: signed once the bank approves the agreement getICBCSignWithHoldData handed out. */
    private String icbcAgreement(Store.User u) {
        if (u.icbcAgreement != null && s.bank.bind(u.userNo, "2", u.icbcAgreement) == null) {
            Store.Card c = new Store.Card();
            c.type = "2";
            c.name = "ICBC e-payment withholding";
            c.pwdFree = true;
            c.priority = u.cards.isEmpty();
            u.cards.put("2", c);
            u.icbcAgreement = null;
        }
        return signStatus(u, "2");
    }

    /** The TFB wallet contract: bound once the bank approves the contract cardBinding prepared. */
    private String contract(Store.User u) {
        if (u.preContractId != null && s.bank.bind(u.userNo, "3", u.preContractId) == null) {
            Store.Card c = new Store.Card();
            c.type = "3";
            c.name = "TFB wallet";
            c.pwdFree = true;
            c.priority = u.cards.isEmpty();
            u.cards.put("3", c);
            u.preContractId = null;
        }
        return signStatus(u, "3");
    }

    /** Card payment: goes to the bank (Backend.setBank); the default bank refuses, so the order stays unpaid. */
    private String pay(Store.User u, Backend.Req r) {
        Store.Order o = order(u, r.p("orderId"));
        if (o == null) return fail("Order not found");
        if (o.paystatus == 1) return fail("This order has already been paid");
        if (o.newstatus != 5 || o.paystatus != 2) return fail("This order cannot be paid now");
        Store.Card c = u.cards.get(r.p("type"));
        if (c == null) return fail("Please set up this payment method first");
        String refusal = s.charge(o, u, c);
        if (refusal != null) return fail(refusal);
        return Xml.result(0, "Paid").toString();
    }

    // ---------------------------------------------------------------- charter

    private String charterTypes() {
        Xml x = Xml.result(0, "");
        for (String t : Fixtures.CHARTER_TYPES) x.item("cartype", "cartypename", t);
        return x.toString();
    }

    private String charterCars(Backend.Req r) {
        String name = r.p("chartername");
        Xml x = Xml.result(0, "");
        int n = 0;
        for (String[] c : Fixtures.CHARTER_CARS)
            if (c[1].equals(name)) {
                n++;
                x.item("cartype", "charterid", c[0], "chartername", c[1], "cartypename", c[2], "describe", c[3],
                        "amount", "MOP " + c[4], "displayorder", c[5]);
            }
        return n == 0 ? fail("Unknown charter type") : x.toString();
    }

    private String charterLimit(Store.User u) {
        int open = 0;
        for (Store.Charter c : s.charters.values()) if (c.userKey.equals(u.key) && c.status >= 0 && c.status <= 3) open++;
        return Xml.result(0, "").el("limitorders", s.cfg("charterLimit")).el("unfinishorders", open)
                .el("isover", open >= s.cfg("charterLimit") ? 1 : 0).toString();
    }

    private String charterCall(Store.User u, Backend.Req r) {
        String[] car = null;
        for (String[] c : Fixtures.CHARTER_CARS) if (c[0].equals(r.enc("charterid"))) car = c;
        if (car == null) return fail("Please choose a car type");
        Store.Black b = s.activeBlack(u.key);
        if (b != null) return fail("Your account cannot book at the moment: " + b.reason);
        if (r.enc("phone") == null) return fail("Please enter the contact's phone number");
        if (r.enc("address") == null || r.enc("to_address") == null) return fail("Please choose the start and the destination");
        long dep = Store.parse(r.enc("deptime"), "yyyy-MM-dd HH:mm:ss");
        long earliest = s.now() + s.cfg("earliestCharterTime") * 3600000L - 10 * 60000L;
        long latest = s.now() + s.cfg("latestCharterTime") * 86400000L + 10 * 60000L;
        if (dep < earliest || dep > latest) return fail("Please choose a start time between " + s.cfg("earliestCharterTime")
                + " hours and " + s.cfg("latestCharterTime") + " days from now");
        int open = 0;
        for (Store.Charter c : s.charters.values()) if (c.userKey.equals(u.key) && c.status >= 0 && c.status <= 3) open++;
        if (open >= s.cfg("charterLimit")) return fail("You have reached the limit of open charter orders");
        Store.Charter c = new Store.Charter();
        c.id = s.nextId();
        c.userKey = u.key;
        c.created = s.now();
        c.depTime = dep;
        c.name = r.enc("name") == null ? "" : r.enc("name");
        c.phone = r.enc("phone");
        c.areaCode = r.enc("phoneAreaCode") == null ? u.areaCode : r.enc("phoneAreaCode");
        c.lat = r.enc("lat") == null ? "" : r.enc("lat");
        c.lon = r.enc("lon") == null ? "" : r.enc("lon");
        c.address = r.enc("address");
        c.toLat = r.enc("to_lat") == null ? "" : r.enc("to_lat");
        c.toLon = r.enc("to_lon") == null ? "" : r.enc("to_lon");
        c.toAddress = r.enc("to_address");
        c.charterId = car[0];
        c.cartypeid = car[0];
        c.charterName = car[1];
        c.cartypename = car[2];
        c.amount = "MOP " + car[4];
        flow(c, 0, "Order submitted, waiting for payment");
        s.charters.put(c.id, c);
        return Xml.result(0, "").el("orderid", c.id).toString();
    }

    private void flow(Store.Charter c, int status, String desc) {
        c.status = status;
        c.flows.add(new String[]{String.valueOf(status), desc, Store.fmt(s.now(), "yyyy-MM-dd HH:mm:ss")});
    }

    private Store.Charter charter(Store.User u, String id) {
        Store.Charter c = id == null ? null : s.charters.get(id);
        return c == null || !c.userKey.equals(u.key) ? null : c;
    }

    /** The app's own test payment for charters (Constant.testPay): marks the charter paid. */
    private String charterPay(Store.User u, Backend.Req r) {
        Store.Charter c = charter(u, r.p("orderid"));
        if (c == null) return fail("Order not found");
        if (c.status != 0) return fail("This order does not need payment");
        flow(c, 1, "Paid " + c.amount + ", waiting for confirmation");
        return Xml.result(0, "Paid").toString();
    }

    private String charterDetail(Store.User u, Backend.Req r) {
        Store.Charter c = charter(u, r.p("orderid"));
        if (c == null) return Xml.result(1, "Order not found").el("orderstatus", 0).toString();
        return Xml.result(0, "").el("orderid", c.id).el("orderstatus", c.status).el("cartypeid", c.cartypeid)
                .el("charterame", c.charterName).el("cartypename", c.cartypename)
                .el("stattime", Store.fmt(c.depTime, "yyyy-MM-dd HH:mm:ss")).el("name", c.name).el("phone", c.phone)
                .el("phoneareacode", c.areaCode).el("address", c.address).el("lat", c.lat).el("lon", c.lon)
                .el("toaddress", c.toAddress).el("tolat", c.toLat).el("tolon", c.toLon).el("amount", c.amount)
                .el("carno", c.carno).el("driverphone", c.driverphone).el("drivername", c.drivername)
                .el("cancelreason", c.cancelreason).el("cancelcontent", c.cancelcontent).toString();
    }

    private String charterFlow(Store.User u, Backend.Req r) {
        Store.Charter c = charter(u, r.p("orderid"));
        if (c == null) return fail("Order not found");
        Xml x = Xml.result(0, "");
        for (String[] f : c.flows) x.item("flow", "flowstatus", f[0], "flowdesc", f[1], "flowtime", f[2]);
        return x.toString();
    }

    private String charterCancel(Store.User u, Backend.Req r) {
        Store.Charter c = charter(u, r.p("orderid"));
        if (c == null) return fail("Order not found");
        if (c.status < 0 || c.status > 2) return fail("This order can no longer be cancelled");
        c.cancelreason = r.p("reason") == null ? "" : r.p("reason");
        c.canceluser = r.p("canceluser") == null ? "" : r.p("canceluser");
        flow(c, -1, "Cancelled: " + c.cancelreason);
        return Xml.result(0, "Cancelled").toString();
    }

    private String charterComplete(Store.User u, Backend.Req r) {
        Store.Charter c = charter(u, r.p("orderid"));
        if (c == null) return fail("Order not found");
        if (c.status != 3) return fail("This order cannot be finished now");
        flow(c, 4, "Completed");
        return Xml.result(0, "Completed").toString();
    }

    private String charterJudge(Store.User u, Backend.Req r) {
        Store.Charter c = charter(u, r.p("OrderID"));
        if (c == null) return fail("Order not found");
        if (c.status != 4) return fail("Only completed orders can be rated");
        int star = r.i("StarLevel", 0);
        if (star < 1 || star > 5) return fail("Please give 1 to 5 stars");
        c.evaluations.add(new String[]{c.drivername, c.carno, r.p("SourceType") == null ? "2" : r.p("SourceType"),
                r.p("From_Man") == null ? "" : r.p("From_Man"), r.p("Content") == null ? "" : r.p("Content"),
                Store.fmt(s.now(), "yyyy-MM-dd HH:mm:ss"), String.valueOf(star)});
        Store.Vehicle v = s.vehicleByPlate(c.carno);
        if (v != null) v.ratings.add(star);
        flow(c, 5, "Rated " + star + " stars");
        return Xml.result(0, "Thank you for your rating").toString();
    }

    private String charterEvaluations(Store.User u, Backend.Req r) {
        Store.Charter c = charter(u, r.p("OrderID"));
        if (c == null) return fail("Order not found");
        Xml x = Xml.result(0, "");
        for (String[] e : c.evaluations)
            x.item("evaluate", "orderid", c.id, "drivername", e[0], "carno", e[1], "sourcetype", e[2], "fromman", e[3],
                    "content", e[4], "evaluatetime", e[5], "starlevel", e[6]);
        return x.toString();
    }
}
