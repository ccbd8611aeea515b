// Stand-in for the app's backend: its in-memory state and order rules.
package server;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's backend: its in-memory state (users, codes, orders, charters, coupons,
 * the fleet, settings) and the rules that move an order through its statuses. Every access goes
 * through the handlers in {@link Backend}, which hold this object's lock while they work.
 */
final class Store {

    // search.xml "status" values (dispatch state); newstatus values are in Order.newstatus.
    static final int SEARCHING = 0, ASSIGNED = 2, CANCELLED = 3, BOOKED = 6, EXPIRED = 7, ALT_OK = 9, ALT_FAIL = 10;

    final SecureRandom random = new SecureRandom();
    volatile Bank bank = Bank.REFUSING;
    long clockShift;
    private int seq = 100000;

    final Map<String, String> config = new LinkedHashMap<String, String>();
    final Map<String, User> users = new LinkedHashMap<String, User>();
    final Map<String, User> tokens = new LinkedHashMap<String, User>();
    final Map<String, Sms> sms = new LinkedHashMap<String, Sms>();
    final Map<String, List<Black>> blacklist = new LinkedHashMap<String, List<Black>>();
    final List<Vehicle> fleet = new ArrayList<Vehicle>();
    final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    final Map<String, Charter> charters = new LinkedHashMap<String, Charter>();
    final Map<String, Integer> adCount = new LinkedHashMap<String, Integer>();
    Update update;

    Store() {
        Fixtures.defaults(this);
    }

    long now() {
        return System.currentTimeMillis() + clockShift;
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    int cfg(String key) {
        try {
            return Integer.parseInt(config.get(key).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- records

    static final class User {
        String key, areaCode, phone, userNo, token;
        long regTime;
        String nickname = "", realName = "", signature = "", age = "", memberLev = "1";
        String groupname = "", groupfullname = "";
        int sex, certifyFlag, isgroup, isrich = 1, autoUseCoupon, missPoints;
        String homeAddress = "", homeLat = "", homeLon = "", companyAddress = "", companyLat = "", companyLon = "";
        byte[] avatar;
        final Map<String, Card> cards = new LinkedHashMap<String, Card>();
        String preContractId; // the TFB wallet contract prepared by cardBinding, until the bank approves it
        String icbcAgreement; // the ICBC withhold agreement getICBCSignWithHoldData handed out, until the bank reports it signed
        final List<Coupon> coupons = new ArrayList<Coupon>();
    }

    static final class Sms {
        String code;
        long expires;
        boolean used;
    }

    static final class Black {
        long begin, end; // end 0 = no end time
        String reason, ruleType, matchValue;
    }

    static final class Card {
        String type, name, cardNo;
        boolean pwdFree, priority;
    }

    static final class Coupon {
        String id, code, name, busi, carKinds, senseless = "1,2", groupIds = "", start, end, usedOrder;
        int type, amt, condition, percent;
    }

    static final class Company {
        final String id, type, name, fullname, servicetel;

        Company(String id, String type, String name, String fullname, String servicetel) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.fullname = fullname;
            this.servicetel = servicetel;
        }
    }

    /** One taxi with its driver. */
    static final class Vehicle {
        String id, plate, carKindId, groupId, color, driverId, driverName, driverPhone, jobNo, idCard;
        Company company;
        double lat, lon, baseLev;
        int baseTimes;
        String reservedBy; // user key of a passenger who scanned its code
        final List<Integer> ratings = new ArrayList<Integer>();

        /** Stars: the fixture rating counted as five votes, plus the passengers' ratings. */
        float memberLev() {
            double sum = baseLev * 5;
            for (int r : ratings) sum += r;
            return Math.round(sum / (5 + ratings.size()) * 10) / 10f;
        }
    }

    static final class Order {
        String id, userKey, userNo, name, phone, areaCode;
        int appType;            // 1 real-time, 11 QR, 2 booking (airport too), 14 alternate booking
        boolean airport, preOrder, callother, grouporder, useCoupon;
        String fromAddr = "", toAddr = "";
        double fromLat, fromLon, toLat, toLon;
        long callTime, bookTime;
        String carKindId = "11", groupId = "0", passengerNum = "";
        String passengerName = "", passengerPhone = "", passengerAreaCode = "";
        String flightno = "", takeontime = "", takeofftime = "", getonmin = "", scanPlate = "";
        int status = SEARCHING, newstatus = 6, paystatus = 0;
        Vehicle vehicle;
        long acceptTime, dispatchTime, arriveTime, startTime, endTime, payTime;
        double legLat, legLon;
        long legTime;
        int distance, fareAmt, startAmt, distanceAmt, otherAmt, totalAmt, discAmt, tripSeconds;
        String couponId = "";
        int payType;
        String payNo = "";
        String remark = "", cancellerType = "", failMsg = "";
        int penalty;
        int evaluationLvl;
        String evaluationLabels = "", evaluationDesc = "";
        final List<String> complaints = new ArrayList<String>();
        final List<String> alarms = new ArrayList<String>();

        boolean booking() {
            return appType == 2 || appType == 14;
        }

        /** 1 real-time (QR 11 too), 2 booking (alternate too): the app's own order type. */
        int appOrderType() {
            return appType == 14 ? 2 : appType;
        }

        int factPayAmt() {
            return Math.max(0, totalAmt - discAmt);
        }
    }

    static final class Charter {
        String id, userKey, name = "", phone = "", areaCode = "", address = "", toAddress = "";
        String lat = "", lon = "", toLat = "", toLon = "";
        String charterId, charterName, cartypename, cartypeid, amount;
        long depTime, created;
        int status; // -1 cancelled, 0 unpaid, 1 paid, 2 confirmed, 3 car dispatched, 4 completed, 5 evaluated
        String carno = "", drivername = "", driverphone = "", cancelreason = "", cancelcontent = "", canceluser = "";
        final List<String[]> flows = new ArrayList<String[]>(); // {status, desc, time}
        final List<String[]> evaluations = new ArrayList<String[]>(); // {drivername, carno, sourcetype, fromman, content, time, star}
    }

    static final class Update {
        String version, appurl, content, updatetime;
        int mustupdate;
    }

    // ---------------------------------------------------------------- users and codes

    static String normArea(String area) {
        if (area == null) return "00853";
        String d = area.replaceAll("[^0-9]", "");
        while (d.startsWith("0")) d = d.substring(1);
        return d.isEmpty() ? "00853" : "00" + d;
    }

    static String key(String area, String phone) {
        return normArea(area) + (phone == null ? "" : phone.trim());
    }

    /** Finds a user by "areaCode+phone" written together (e.g. 0085361234567) or by phone alone. */
    User userByJoinedPhone(String joined) {
        if (joined == null) return null;
        User u = users.get(joined);
        if (u != null) return u;
        for (User x : users.values()) if (joined.equals(x.phone) || joined.endsWith(x.areaCode + x.phone)) return x;
        return null;
    }

    String newCode(String key) {
        Sms s = new Sms();
        s.code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        s.expires = now() + cfg("smsValidSeconds") * 1000L;
        sms.put(key, s);
        return s.code;
    }

    /** Checks and uses up a code: null when accepted, otherwise why not. */
    String useCode(String key, String code) {
        Sms s = sms.get(key);
        if (s == null || s.used) return "Please request a verification code first";
        if (now() > s.expires) return "The verification code has expired";
        if (code == null || !s.code.equals(code.trim())) return "Wrong verification code";
        s.used = true;
        return null;
    }

    User login(String area, String phone) {
        String k = key(area, phone);
        User u = users.get(k);
        if (u == null) {
            u = new User();
            u.key = k;
            u.areaCode = normArea(area);
            u.phone = phone.trim();
            u.userNo = String.valueOf(800000000 + users.size() + 1);
            u.regTime = now();
            users.put(k, u);
        }
        if (u.token == null) {
            u.token = String.format(Locale.ROOT, "%016x%016x", random.nextLong(), random.nextLong());
            tokens.put(u.token, u);
        }
        return u;
    }

    Black activeBlack(String key) {
        List<Black> list = blacklist.get(key);
        if (list == null) return null;
        long t = now();
        for (Black b : list) if (b.begin <= t && (b.end == 0 || b.end > t)) return b;
        return null;
    }

    // ---------------------------------------------------------------- fleet and geometry

    static double meters(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    static int bearing(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dl = Math.toRadians(lon2 - lon1);
        double y = Math.sin(dl) * Math.cos(p2), x = Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl);
        return (int) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
    }

    Vehicle vehicleByPlate(String plate) {
        String p = normPlate(plate);
        for (Vehicle v : fleet) if (normPlate(v.plate).equals(p)) return v;
        return null;
    }

    Vehicle vehicleByDriver(String driverId) {
        for (Vehicle v : fleet) if (v.driverId.equals(driverId)) return v;
        return null;
    }

    static String normPlate(String plate) {
        return plate == null ? "" : plate.toUpperCase().replaceAll("[^A-Z0-9]", "");
    }

    /** The order a car is serving now (driver coming, pre-order taken or passenger on board). */
    Order busyWith(Vehicle v) {
        for (Order o : orders.values())
            if (o.vehicle == v && (o.newstatus == 3 || o.newstatus == 4 || o.newstatus == 8)) return o;
        return null;
    }

    boolean free(Vehicle v, String forUser) {
        return busyWith(v) == null && (v.reservedBy == null || v.reservedBy.equals(forUser));
    }

    static boolean kindMatches(Vehicle v, String carKind, String group) {
        boolean kind = carKind == null || carKind.equals("0") || carKind.equals(v.carKindId);
        boolean grp = group == null || group.equals("0") || group.equals(v.groupId);
        return kind && grp;
    }

    List<Vehicle> emptyCars(double lat, double lon, int radius, String carKind, String group, String forUser) {
        List<Vehicle> list = new ArrayList<Vehicle>();
        for (Vehicle v : fleet)
            if (free(v, forUser) && kindMatches(v, carKind, group) && meters(lat, lon, v.lat, v.lon) <= radius) list.add(v);
        return list;
    }

    /** The nearest free car for an order; the scanned car for a QR order. */
    Vehicle pickVehicle(Order o) {
        if (!o.scanPlate.isEmpty()) {
            Vehicle v = vehicleByPlate(o.scanPlate);
            return v != null && free(v, o.userKey) ? v : null;
        }
        Vehicle best = null;
        double bestD = Double.MAX_VALUE;
        for (Vehicle v : fleet) {
            if (!free(v, o.userKey) || !kindMatches(v, o.carKindId, o.groupId)) continue;
            double d = meters(o.fromLat, o.fromLon, v.lat, v.lon);
            if (d < bestD) {
                bestD = d;
                best = v;
            }
        }
        return best;
    }

    /** Where the car is now: moving towards the pickup (status 3) or the destination (4). */
    double[] carPosition(Order o) {
        Vehicle v = o.vehicle;
        if (v == null) return new double[]{0, 0};
        double tLat, tLon;
        if (o.newstatus == 3 && o.arriveTime == 0) {
            tLat = o.fromLat;
            tLon = o.fromLon;
        } else if (o.newstatus == 4) {
            tLat = o.toLat;
            tLon = o.toLon;
        } else {
            return new double[]{v.lat, v.lon};
        }
        double d = meters(o.legLat, o.legLon, tLat, tLon);
        double f = d < 1 ? 1 : Math.min(1, cfg("carSpeed") * (now() - o.legTime) / 1000.0 / d);
        v.lat = o.legLat + (tLat - o.legLat) * f;
        v.lon = o.legLon + (tLon - o.legLon) * f;
        return new double[]{v.lat, v.lon};
    }

    void startLeg(Order o, double lat, double lon) {
        o.legLat = lat;
        o.legLon = lon;
        o.legTime = now();
        if (o.vehicle != null) {
            o.vehicle.lat = lat;
            o.vehicle.lon = lon;
        }
    }

    // ---------------------------------------------------------------- order lifecycle

    /** Orders nobody took in time expire by themselves (settings autoExpire, expireMarginSeconds). */
    void refresh(Order o) {
        if (cfg("autoExpire") != 1 || o.vehicle != null) return;
        long t = now();
        if (!o.booking() && o.status == SEARCHING) {
            int wait = cfg("waitArrangeCarTime") > 0 ? cfg("waitArrangeCarTime") : 60;
            if (t > o.callTime + (wait + cfg("expireMarginSeconds")) * 1000L) expire(o);
        } else if (o.booking() && (o.status == SEARCHING || o.status == BOOKED || o.status == ALT_OK)
                && t > o.bookTime + cfg("bookingExpireMinutes") * 60000L) {
            if (o.appType == 14) altFail(o, "No car became available for the alternate booking");
            else expire(o);
        }
    }

    void expire(Order o) {
        o.status = EXPIRED;
        o.newstatus = 7;
        release(o);
    }

    void altFail(Order o, String msg) {
        o.status = ALT_FAIL;
        o.newstatus = 10;
        o.failMsg = msg == null ? "" : msg;
        release(o);
    }

    /** Frees the car a QR order held by its scan. */
    void release(Order o) {
        Vehicle v = o.scanPlate.isEmpty() ? null : vehicleByPlate(o.scanPlate);
        if (v != null && o.userKey.equals(v.reservedBy)) v.reservedBy = null;
    }

    /** A car takes the order. Bookings keep waiting (6) until dispatch; pre-orders go to 8. */
    void accept(Order o, Vehicle v, boolean preTake) {
        o.vehicle = v;
        o.acceptTime = now();
        if (o.booking() && !preTake) {
            o.status = BOOKED;
            o.newstatus = 6;
        } else {
            o.status = ASSIGNED;
            o.newstatus = preTake ? 8 : 3;
            if (!preTake) o.dispatchTime = now();
            startLeg(o, v.lat, v.lon);
        }
    }

    void dispatch(Order o) {
        o.status = ASSIGNED;
        o.newstatus = 3;
        o.dispatchTime = now();
        startLeg(o, o.vehicle.lat, o.vehicle.lon);
    }

    void arrive(Order o) {
        carPosition(o);
        o.arriveTime = now();
        startLeg(o, o.fromLat, o.fromLon);
    }

    void start(Order o) {
        double[] p = o.arriveTime > 0 ? new double[]{o.fromLat, o.fromLon} : carPosition(o);
        o.newstatus = 4;
        o.startTime = now();
        startLeg(o, p[0], p[1]);
    }

    int fare(int meters) {
        int over = Math.max(0, meters - cfg("flagFallMeters"));
        int steps = (over + cfg("stepMeters") - 1) / Math.max(1, cfg("stepMeters"));
        return cfg("flagFallCents") + steps * cfg("stepCents");
    }

    /** End of the trip: fees from the distance (haversine unless the driver gives one). */
    void finish(Order o, Integer fareCents, int otherCents, Integer distance) {
        o.endTime = now();
        o.tripSeconds = o.startTime > 0 ? (int) ((o.endTime - o.startTime) / 1000) : 0;
        o.distance = distance != null ? distance : (int) Math.round(meters(o.fromLat, o.fromLon, o.toLat, o.toLon));
        o.startAmt = cfg("flagFallCents");
        o.fareAmt = fareCents != null ? fareCents : fare(o.distance);
        o.distanceAmt = Math.max(0, o.fareAmt - o.startAmt);
        o.otherAmt = otherCents;
        o.totalAmt = o.fareAmt + o.otherAmt;
        o.newstatus = 5;
        o.paystatus = 2;
        if (o.vehicle != null) {
            o.vehicle.lat = o.toLat;
            o.vehicle.lon = o.toLon;
        }
        release(o);
        User u = users.get(o.userKey);
        if (o.useCoupon && u != null) {
            Coupon best = null;
            for (Coupon c : u.coupons)
                if (usable(c, o) && (best == null || discount(c, o.totalAmt) > discount(best, o.totalAmt))) best = c;
            if (best != null) {
                o.couponId = best.id;
                o.discAmt = discount(best, o.totalAmt);
            }
        }
        if (u == null) return;
        if (o.grouporder && u.isgroup == 1 && u.isrich == 1) {
            paid(o, 8); // settled on the enterprise's account, billed to the company later
            return;
        }
        for (Card c : u.cards.values())
            if (c.pwdFree && c.priority) charge(o, u, c); // password-free: charged right away if the bank approves
    }

    /** Sends the charge to the bank: null when paid, otherwise the bank's refusal. */
    String charge(Order o, User u, Card c) {
        String refusal = bank.charge(u.userNo, o.id, c.type, o.factPayAmt());
        if (refusal == null) paid(o, "1".equals(c.type) ? 4 : "2".equals(c.type) ? 10 : 6);
        return refusal;
    }

    void paid(Order o, int payType) {
        o.payType = payType;
        o.paystatus = 1;
        o.newstatus = 2;
        o.payTime = now();
        o.payNo = payType == 1 ? "" : "P" + o.id + (o.payTime / 1000);
        User u = users.get(o.userKey);
        Coupon c = u == null ? null : coupon(u, o.couponId);
        if (c != null && payType != 1) c.usedOrder = o.id;
        else if (payType == 1) { // cash goes straight to the driver: no coupon
            o.couponId = "";
            o.discAmt = 0;
        }
    }

    /** Whether cancelling now costs the passenger (driver already on the way long enough, arrived or trip begun). */
    boolean chargeableCancel(Order o) {
        if (o.vehicle == null || o.status != ASSIGNED || !(o.newstatus == 3 || o.newstatus == 4)) return false;
        return o.newstatus == 4 || o.arriveTime > 0 || now() - o.dispatchTime > cfg("freeCancelSeconds") * 1000L;
    }

    void cancel(Order o, String reason, boolean byDriver, int penalty) {
        o.status = CANCELLED;
        o.newstatus = 1;
        o.remark = reason == null ? "" : reason;
        o.cancellerType = byDriver ? "1" : "0";
        o.penalty = penalty;
        release(o);
        User u = users.get(o.userKey);
        if (u != null) u.missPoints += penalty;
    }

    // ---------------------------------------------------------------- coupons

    static String busiOf(Order o) {
        return o.airport ? "3" : o.booking() ? "2" : "1";
    }

    String today() {
        return fmt(now(), "yyyyMMdd");
    }

    String couponStatus(Coupon c) {
        if (c.usedOrder != null) return "01";
        return c.end.compareTo(today()) < 0 ? "02" : "00";
    }

    boolean usable(Coupon c, Order o) {
        return "00".equals(couponStatus(c)) && c.start.compareTo(today()) <= 0
                && inList(c.busi, busiOf(o)) && inList(c.carKinds, o.carKindId)
                && (c.groupIds.isEmpty() || inList(c.groupIds, o.vehicle == null ? "" : o.vehicle.groupId))
                && o.totalAmt >= c.condition && !reserved(c, o);
    }

    private boolean reserved(Coupon c, Order except) {
        for (Order o : orders.values())
            if (o != except && c.id.equals(o.couponId) && o.paystatus == 2) return true;
        return false;
    }

    static int discount(Coupon c, int total) {
        if (c.type == 10) return Math.min(c.amt, total);
        return total - (int) Math.round(total * c.percent / 100.0);
    }

    static Coupon coupon(User u, String id) {
        for (Coupon c : u.coupons) if (c.id.equals(id)) return c;
        return null;
    }

    static boolean inList(String list, String value) {
        if (list == null || list.trim().isEmpty()) return true;
        for (String s : list.split(",")) if (s.trim().equals(value)) return true;
        return false;
    }

    // ---------------------------------------------------------------- booking slots

    /** Counts live bookings per 5-minute slot (yyyyMMddHHmm) or hour (yyyyMMddHH) for a car kind. */
    Map<String, Integer> slotCounts(String carKind, boolean alternates, boolean hours) {
        Map<String, Integer> m = new LinkedHashMap<String, Integer>();
        for (Order o : orders.values()) {
            if (o.appType != (alternates ? 14 : 2) || o.newstatus == 1 || o.newstatus == 7 || o.newstatus == 10) continue;
            if (carKind != null && !carKind.equals(o.carKindId)) continue;
            String k = fmt(o.bookTime, hours ? "yyyyMMddHH" : "yyyyMMddHHmm");
            Integer n = m.get(k);
            m.put(k, n == null ? 1 : n + 1);
        }
        return m;
    }

    boolean slotFull(String carKind, long time) {
        Integer m = slotCounts(carKind, false, false).get(fmt(time, "yyyyMMddHHmm"));
        Integer h = slotCounts(carKind, false, true).get(fmt(time, "yyyyMMddHH"));
        return (m != null && m >= cfg("bookingSlotCapacity")) || (h != null && h >= cfg("bookingHourCapacity"));
    }

    long earliestBooking() {
        long t = now() + cfg("bookingLeadMinutes") * 60000L;
        long step = 5 * 60000L;
        return (t + step - 1) / step * step;
    }

    long latestBooking() {
        return now() + cfg("bookingTime") * 86400000L;
    }

    // ---------------------------------------------------------------- time

    static String fmt(long t, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date(t));
    }

    static long parse(String s, String pattern) {
        if (s == null) return -1;
        try {
            SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
            f.setLenient(false);
            return f.parse(s.trim()).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }
}
