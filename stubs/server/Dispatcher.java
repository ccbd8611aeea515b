// Stand-in for the app's backend: its driver/dispatcher and admin paths.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend: the driver/dispatcher and admin side that a run or a test uses
 * to play the taxi and the operator (paths listed in {@link Backend}). Answers are plain text.
 * The caller holds the store's lock.
 */
final class Dispatcher {
    private final Store s;

    Dispatcher(Store s) {
        this.s = s;
    }

    private static Backend.Res ok(String text) {
        return Backend.Res.text(200, text.startsWith("OK") || text.isEmpty() ? text : "OK " + text);
    }

    private static Backend.Res error(int status, String text) {
        return Backend.Res.text(status, "ERROR: " + text);
    }

    Backend.Res driver(String path, Backend.Req r) {
        if (path.equals("sms")) {
            Store.Sms code = s.sms.get(Store.key(r.p("areaCode"), r.p("phone")));
            return code == null ? error(404, "no code was sent to that phone") : Backend.Res.text(200, code.code);
        }
        if (path.equals("orders")) return orders(r);
        if (path.equals("user")) return user(r);
        if (path.equals("fleet")) return fleet();
        if (path.equals("move") && r.p("car") != null) {
            Store.Vehicle v = s.vehicleByPlate(r.p("car"));
            if (v == null) return error(404, "no such car");
            Store.Order o = s.busyWith(v);
            if (o != null) s.carPosition(o);
            if (o != null && (o.newstatus == 3 || o.newstatus == 4)) s.startLeg(o, r.d("lat", v.lat), r.d("lon", v.lon));
            v.lat = r.d("lat", v.lat);
            v.lon = r.d("lon", v.lon);
            return ok(v.plate + " at " + v.lat + "," + v.lon);
        }
        if (path.startsWith("charter/")) return charter(path.substring(8), r);
        String id = r.p("id");
        if (id != null && s.charters.containsKey(id) && path.equals("order")) return ok(dump(s.charters.get(id)));
        Store.Order o = id == null ? null : s.orders.get(id);
        if (o == null) return error(404, "no such order: " + id);
        s.refresh(o);
        switch (path) {
            case "order":
                return ok(dump(o));
            case "accept":
            case "pretake": {
                boolean pre = path.equals("pretake");
                if (o.vehicle != null) return error(409, "order " + o.id + " already has a car");
                if (pre && !o.preOrder) return error(409, "order " + o.id + " is not a pre-order");
                boolean open = o.status == Store.SEARCHING || (o.booking() && (o.status == Store.BOOKED || o.status == Store.ALT_OK));
                if (!open) return error(409, "order " + o.id + " is not waiting for a car (status " + o.status + ")");
                Store.Vehicle v = car(o, r.p("car"));
                if (v == null) return error(409, "no free car fits order " + o.id);
                s.accept(o, v, pre);
                return ok(line(o));
            }
            case "dispatch": {
                if (o.vehicle == null) {
                    if (!o.booking() || !(o.status == Store.SEARCHING || o.status == Store.BOOKED || o.status == Store.ALT_OK))
                        return error(409, "order " + o.id + " has no car to dispatch");
                    Store.Vehicle v = car(o, r.p("car"));
                    if (v == null) return error(409, "no free car fits order " + o.id);
                    s.accept(o, v, false);
                } else if (!(o.status == Store.BOOKED || o.newstatus == 8)) {
                    return error(409, "order " + o.id + " is not waiting for dispatch");
                }
                s.dispatch(o);
                return ok(line(o));
            }
            case "move":
                if (o.vehicle == null || !(o.newstatus == 3 || o.newstatus == 4)) return error(409, "order " + o.id + " has no moving car");
                s.startLeg(o, r.d("lat", o.vehicle.lat), r.d("lon", o.vehicle.lon));
                return ok(line(o));
            case "arrive":
                if (o.newstatus != 3 || o.arriveTime > 0) return error(409, "the car of order " + o.id + " is not on its way");
                s.arrive(o);
                return ok(line(o));
            case "start":
                if (o.newstatus != 3) return error(409, "order " + o.id + " is not waiting for the passenger");
                s.start(o);
                return ok(line(o));
            case "finish": {
                if (o.newstatus != 4) return error(409, "order " + o.id + " is not on a trip");
                Integer fare = r.p("fare") == null ? null : r.i("fare", 0);
                Integer distance = r.p("distance") == null ? null : r.i("distance", 0);
                s.finish(o, fare, r.i("other", 0), distance);
                return ok(line(o) + " total=" + o.totalAmt + " disc=" + o.discAmt + " pay=" + o.factPayAmt());
            }
            case "cash":
                if (o.newstatus != 5 || o.paystatus != 2) return error(409, "order " + o.id + " is not waiting for payment");
                s.paid(o, 1);
                return ok(line(o));
            case "abnormal":
                if (o.vehicle == null || !(o.newstatus == 3 || o.newstatus == 4)) return error(409, "order " + o.id + " has no car on the way");
                o.newstatus = 0;
                return ok(line(o));
            case "settle":
                if (o.newstatus != 5 || o.paystatus != 2) return error(409, "order " + o.id + " is not waiting for payment");
                o.paystatus = 4;
                return ok(line(o));
            case "expire":
                if (o.vehicle != null || !(o.status == Store.SEARCHING || o.status == Store.BOOKED || o.status == Store.ALT_OK))
                    return error(409, "order " + o.id + " cannot expire now");
                s.expire(o);
                return ok(line(o));
            case "altconfirm":
                if (o.appType != 14 || o.status != Store.SEARCHING) return error(409, "order " + o.id + " is no pending alternate booking");
                o.status = Store.ALT_OK;
                o.newstatus = 9;
                return ok(line(o));
            case "altfail":
                if (o.appType != 14 || o.vehicle != null || !(o.status == Store.SEARCHING || o.status == Store.ALT_OK))
                    return error(409, "order " + o.id + " is no pending alternate booking");
                s.altFail(o, r.p("msg") == null ? "No car is available for this time" : r.p("msg"));
                return ok(line(o));
            case "cancel":
                if (o.newstatus == 1 || o.newstatus == 2 || o.newstatus == 4 || o.newstatus == 5 || o.newstatus == 7 || o.newstatus == 10)
                    return error(409, "order " + o.id + " cannot be cancelled now");
                s.cancel(o, r.p("reason") == null ? "Cancelled by the driver" : r.p("reason"), true, 0);
                return ok(line(o));
            default:
                return error(404, "unknown driver path " + path);
        }
    }

    private Store.Vehicle car(Store.Order o, String plate) {
        if (plate == null) return s.pickVehicle(o);
        Store.Vehicle v = s.vehicleByPlate(plate);
        return v != null && s.free(v, o.userKey) ? v : null;
    }

    private Backend.Res charter(String op, Backend.Req r) {
        Store.Charter c = r.p("id") == null ? null : s.charters.get(r.p("id"));
        if (c == null) return error(404, "no such charter: " + r.p("id"));
        String now = Store.fmt(s.now(), "yyyy-MM-dd HH:mm:ss");
        if (op.equals("confirm") && c.status == 1) {
            c.status = 2;
            c.flows.add(new String[]{"2", "Confirmed", now});
        } else if (op.equals("dispatch") && (c.status == 1 || c.status == 2)) {
            Store.Vehicle v = r.p("car") != null ? s.vehicleByPlate(r.p("car")) : null;
            if (v == null) for (Store.Vehicle x : s.fleet) if (v == null && s.free(x, null)) v = x;
            if (v == null) return error(409, "no such car");
            c.status = 3;
            c.carno = v.plate;
            c.drivername = v.driverName;
            c.driverphone = v.driverPhone;
            c.flows.add(new String[]{"3", "Car " + v.plate + " dispatched, driver " + v.driverName, now});
        } else if (op.equals("complete") && c.status == 3) {
            c.status = 4;
            c.flows.add(new String[]{"4", "Completed", now});
        } else if (op.equals("cancel") && c.status >= 0 && c.status <= 3) {
            c.status = -1;
            c.cancelreason = r.p("reason") == null ? "Cancelled by the operator" : r.p("reason");
            c.flows.add(new String[]{"-1", "Cancelled: " + c.cancelreason, now});
        } else {
            return error(409, "charter " + c.id + " cannot " + op + " in status " + c.status);
        }
        return ok("id=" + c.id + " status=" + c.status + " carno=" + c.carno);
    }

    // ---------------------------------------------------------------- listings

    private String line(Store.Order o) {
        return "id=" + o.id + " kind=taxi type=" + o.appType + " status=" + o.status + " newstatus=" + o.newstatus
                + " paystatus=" + o.paystatus + " user=" + o.userKey + " car=" + (o.vehicle == null ? "" : o.vehicle.plate)
                + " preorder=" + (o.preOrder ? 1 : 0) + " airport=" + (o.airport ? 1 : 0);
    }

    private Backend.Res orders(Backend.Req r) {
        String user = r.p("phone") == null ? null : Store.key(r.p("areaCode"), r.p("phone"));
        boolean active = "1".equals(r.p("active"));
        StringBuilder sb = new StringBuilder();
        for (Store.Order o : s.orders.values()) {
            s.refresh(o);
            if (user != null && !user.equals(o.userKey)) continue;
            if (active && (o.newstatus == 1 || o.newstatus == 2 || o.newstatus == 7 || o.newstatus == 10)) continue;
            sb.append(line(o)).append('\n');
        }
        for (Store.Charter c : s.charters.values()) {
            if (user != null && !user.equals(c.userKey)) continue;
            if (active && (c.status < 0 || c.status >= 4)) continue;
            sb.append("id=").append(c.id).append(" kind=charter status=").append(c.status).append(" user=").append(c.userKey)
                    .append(" car=").append(c.carno).append('\n');
        }
        return Backend.Res.text(200, sb.toString());
    }

    private String dump(Store.Order o) {
        double[] p = s.carPosition(o);
        StringBuilder sb = new StringBuilder(line(o)).append('\n');
        kv(sb, "from", o.fromLat + "," + o.fromLon + " " + o.fromAddr);
        kv(sb, "to", o.toLat + "," + o.toLon + " " + o.toAddr);
        kv(sb, "calltime", Store.fmt(o.callTime, "yyyy-MM-dd HH:mm:ss"));
        kv(sb, "booktime", o.booking() ? Store.fmt(o.bookTime, "yyyy-MM-dd HH:mm:ss") : "");
        kv(sb, "carkind", o.carKindId);
        kv(sb, "group", o.groupId);
        kv(sb, "passengerNum", o.passengerNum);
        kv(sb, "callother", o.callother ? o.passengerName + " " + o.passengerAreaCode + o.passengerPhone : "");
        kv(sb, "grouporder", o.grouporder ? "1" : "0");
        kv(sb, "flight", o.airport ? o.flightno + " landing " + o.takeofftime + " +" + o.getonmin + " min" : "");
        kv(sb, "scanPlate", o.scanPlate);
        kv(sb, "driver", o.vehicle == null ? "" : o.vehicle.driverId + " " + o.vehicle.driverName + " " + o.vehicle.driverPhone);
        kv(sb, "position", p[0] + "," + p[1]);
        kv(sb, "arrived", o.arriveTime > 0 ? Store.fmt(o.arriveTime, "yyyy-MM-dd HH:mm:ss") : "");
        kv(sb, "distance", String.valueOf(o.distance));
        kv(sb, "fare", String.valueOf(o.fareAmt));
        kv(sb, "other", String.valueOf(o.otherAmt));
        kv(sb, "total", String.valueOf(o.totalAmt));
        kv(sb, "useCoupon", o.useCoupon ? "1" : "0");
        kv(sb, "coupon", o.couponId);
        kv(sb, "disc", String.valueOf(o.discAmt));
        kv(sb, "payType", String.valueOf(o.payType));
        kv(sb, "payNo", o.payNo);
        kv(sb, "remark", o.remark);
        kv(sb, "canceller", o.cancellerType);
        kv(sb, "penalty", String.valueOf(o.penalty));
        kv(sb, "failMsg", o.failMsg);
        kv(sb, "evaluation", o.evaluationLvl + " " + o.evaluationLabels + " " + o.evaluationDesc);
        for (String c : o.complaints) kv(sb, "complaint", c);
        for (String a : o.alarms) kv(sb, "alarm", a);
        return sb.toString();
    }

    private String dump(Store.Charter c) {
        StringBuilder sb = new StringBuilder("id=" + c.id + " kind=charter status=" + c.status + " user=" + c.userKey + "\n");
        kv(sb, "charter", c.charterId + " " + c.charterName + " " + c.cartypename + " " + c.amount);
        kv(sb, "deptime", Store.fmt(c.depTime, "yyyy-MM-dd HH:mm:ss"));
        kv(sb, "contact", c.name + " " + c.areaCode + " " + c.phone);
        kv(sb, "from", c.lat + "," + c.lon + " " + c.address);
        kv(sb, "to", c.toLat + "," + c.toLon + " " + c.toAddress);
        kv(sb, "car", c.carno + " " + c.drivername + " " + c.driverphone);
        kv(sb, "cancel", c.canceluser + " " + c.cancelreason);
        for (String[] f : c.flows) kv(sb, "flow", f[0] + " " + f[2] + " " + f[1]);
        for (String[] e : c.evaluations) kv(sb, "evaluation", e[6] + " " + e[4]);
        return sb.toString();
    }

    private static void kv(StringBuilder sb, String k, String v) {
        sb.append(k).append('=').append(v == null ? "" : v.trim()).append('\n');
    }

    private Store.User userOf(Backend.Req r) {
        return r.p("phone") == null ? null : s.users.get(Store.key(r.p("areaCode"), r.p("phone")));
    }

    private Backend.Res user(Backend.Req r) {
        Store.User u = userOf(r);
        if (u == null) return error(404, "no such user");
        StringBuilder sb = new StringBuilder();
        kv(sb, "user", u.key);
        kv(sb, "userNo", u.userNo);
        kv(sb, "token", u.token == null ? "" : u.token);
        kv(sb, "nickname", u.nickname);
        kv(sb, "sex", String.valueOf(u.sex));
        kv(sb, "age", u.age);
        kv(sb, "signature", u.signature);
        kv(sb, "home", u.homeLat + "," + u.homeLon + " " + u.homeAddress);
        kv(sb, "work", u.companyLat + "," + u.companyLon + " " + u.companyAddress);
        kv(sb, "avatarBytes", String.valueOf(u.avatar == null ? 0 : u.avatar.length));
        kv(sb, "autoUseCoupon", String.valueOf(u.autoUseCoupon));
        kv(sb, "isgroup", u.isgroup + " " + u.groupname + " rich=" + u.isrich);
        kv(sb, "missPoints", String.valueOf(u.missPoints));
        for (Store.Card c : u.cards.values())
            kv(sb, "card", c.type + " " + c.name + " pwdFree=" + (c.pwdFree ? 1 : 0) + " priority=" + (c.priority ? 1 : 0));
        for (Store.Coupon c : u.coupons)
            kv(sb, "coupon", c.id + " " + s.couponStatus(c) + " type=" + c.type + " amt=" + c.amt + " percent=" + c.percent
                    + " condition=" + c.condition + " " + c.start + "-" + c.end + (c.usedOrder == null ? "" : " order=" + c.usedOrder));
        Store.Black b = s.activeBlack(u.key);
        kv(sb, "blacklisted", b == null ? "0" : "1 " + b.reason);
        return Backend.Res.text(200, sb.toString());
    }

    private Backend.Res fleet() {
        StringBuilder sb = new StringBuilder();
        for (Store.Vehicle v : s.fleet) {
            Store.Order o = s.busyWith(v);
            if (o != null) s.carPosition(o);
            sb.append("car=").append(v.plate).append(" kind=").append(v.carKindId).append(" group=").append(v.groupId)
                    .append(" driverId=").append(v.driverId).append(" driver=").append(v.driverName).append(" phone=").append(v.driverPhone)
                    .append(" lat=").append(v.lat).append(" lon=").append(v.lon).append(" stars=").append(v.memberLev())
                    .append(" order=").append(o == null ? "" : o.id).append(" reservedBy=").append(v.reservedBy == null ? "" : v.reservedBy)
                    .append('\n');
        }
        return Backend.Res.text(200, sb.toString());
    }

    // ---------------------------------------------------------------- admin

    Backend.Res admin(String path, Backend.Req r) {
        switch (path) {
            case "config": {
                for (Map.Entry<String, String> e : r.q.entrySet())
                    if (!s.config.containsKey(e.getKey())) return error(400, "unknown setting " + e.getKey());
                for (Map.Entry<String, String> e : r.q.entrySet()) s.config.put(e.getKey(), e.getValue().trim());
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, String> e : s.config.entrySet()) kv(sb, e.getKey(), e.getValue());
                return ok(sb.toString());
            }
            case "update": {
                if ("1".equals(r.p("clear"))) {
                    s.update = null;
                    return ok("no update offered");
                }
                if (r.p("version") == null) return error(400, "version required");
                Store.Update up = new Store.Update();
                up.version = r.p("version");
                up.mustupdate = "1".equals(r.p("mustupdate")) ? 1 : 0;
                up.content = r.p("content") == null ? "Improvements and fixes" : r.p("content");
                up.appurl = r.p("appurl");
                up.updatetime = Store.fmt(s.now(), "yyyy-MM-dd HH:mm:ss");
                s.update = up;
                return ok("offering " + up.version + (up.mustupdate == 1 ? " (forced)" : " (optional)"));
            }
            case "blacklist": {
                if (r.p("phone") == null) return error(400, "phone required");
                String key = Store.key(r.p("areaCode"), r.p("phone"));
                if ("1".equals(r.p("clear"))) {
                    s.blacklist.remove(key);
                    return ok(key + " removed from the blacklist");
                }
                Store.Black b = new Store.Black();
                b.begin = s.now();
                b.end = r.p("minutes") == null ? 0 : b.begin + r.i("minutes", 0) * 60000L;
                b.reason = r.p("reason") == null ? "Repeated no-shows" : r.p("reason");
                b.ruleType = "0";
                b.matchValue = "";
                List<Store.Black> list = s.blacklist.get(key);
                if (list == null) s.blacklist.put(key, list = new ArrayList<Store.Black>());
                list.add(b);
                return ok(key + " blacklisted " + (b.end == 0 ? "without end" : "until " + Store.fmt(b.end, "yyyy-MM-dd HH:mm")));
            }
            case "coupon": {
                Store.User u = userOf(r);
                if (u == null) return error(404, "no such user");
                StringBuilder ids = new StringBuilder();
                for (int n = Math.max(1, r.i("count", 1)); n > 0; n--) {
                    Store.Coupon c = new Store.Coupon();
                    c.id = s.nextId();
                    c.code = "CP" + c.id;
                    c.type = r.i("type", 10);
                    c.amt = r.i("amt", 1000);
                    c.percent = r.i("percent", 85);
                    c.condition = r.i("condition", 0);
                    c.name = r.p("name") != null ? r.p("name") : c.type == 10 ? "MOP " + Fixtures.money(c.amt) + " off"
                            : (100 - c.percent) + "% off";
                    c.busi = r.p("busi") == null ? "1,2,3" : r.p("busi");
                    c.carKinds = r.p("carkinds") == null ? "11,12,13,15" : r.p("carkinds");
                    boolean expired = "1".equals(r.p("expired"));
                    c.start = Store.fmt(s.now() - (expired ? 40 : 1) * 86400000L, "yyyyMMdd");
                    c.end = Store.fmt(s.now() + (expired ? -1 : r.i("days", 30)) * 86400000L, "yyyyMMdd");
                    u.coupons.add(c);
                    ids.append(c.id).append(n > 1 ? "," : "");
                }
                return ok("coupons " + ids);
            }
            case "user": {
                Store.User u = userOf(r);
                if (u == null) return error(404, "no such user");
                if (r.p("isgroup") != null) u.isgroup = r.i("isgroup", 0);
                if (r.p("groupname") != null) u.groupname = r.p("groupname");
                if (r.p("groupfullname") != null) u.groupfullname = r.p("groupfullname");
                if (r.p("isrich") != null) u.isrich = r.i("isrich", 1);
                if (r.p("certifyFlag") != null) u.certifyFlag = r.i("certifyFlag", 0);
                if (r.p("memberLev") != null) u.memberLev = r.p("memberLev");
                return ok(u.key + " isgroup=" + u.isgroup + " isrich=" + u.isrich);
            }
            case "logout": {
                Store.User u = userOf(r);
                if (u == null) return error(404, "no such user");
                if (u.token != null) s.tokens.remove(u.token);
                u.token = null;
                return ok(u.key + " logged out");
            }
            case "ads": {
                String type = r.p("adType");
                if (!s.adCount.containsKey(type)) return error(400, "adType must be 10, 20 or 30");
                s.adCount.put(type, Math.max(0, r.i("count", 0)));
                return ok("adType " + type + " offers " + s.adCount.get(type));
            }
            case "time": {
                if ("1".equals(r.p("reset"))) s.clockShift = 0;
                else s.clockShift += r.i("shift", 0) * 1000L;
                return ok("server time " + Store.fmt(s.now(), "yyyy-MM-dd HH:mm:ss"));
            }
            default:
                return error(404, "unknown admin path " + path);
        }
    }
}
