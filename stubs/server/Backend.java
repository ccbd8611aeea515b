// Stand-in for the app's backend: the server (main class; its paths and Java hooks are listed below).
package server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the app's backend (JDK only, loopback only). It answers the paths of
 * cn.pelnovik.passager.api.Constant over HTTP GET with the flat XML the app parses, keeping real
 * state in memory (see {@link Store}), and offers a driver/dispatcher and an admin interface of its
 * own, since nothing in the app moves an order forward and no SMS can be sent.
 *
 * <p>Java: {@code Backend b = Backend.start(0); b.port(); b.url(); b.setBank(bank); b.stop();}
 * ({@link #main} takes the port, 0 = any free one, and prints the base URL). Card payments,
 * password-free charges and card bindings go to a {@link Bank}; the default one refuses everything,
 * and only Java code can install another.
 *
 * <p>Rules: a real-time order nobody accepts expires (7) waitArrangeCarTime + expireMarginSeconds
 * after the call (autoExpire=0 turns this off), and a new call replaces one the app gave up on. A
 * booking (ordertype 3, airport too) is accepted at once (status 6); an alternate booking (14) waits
 * in status 0 until /driver/altconfirm or /driver/altfail. A slot is full at bookingSlotCapacity
 * bookings per 5 minutes or bookingHourCapacity per hour; queryalternate gives each full slot's
 * alternate places left (alternateCapacity less the alternate bookings on it). Cancelling is free
 * until the driver has been on the way freeCancelSeconds or has arrived; then it costs cancelPenaltyPoints (the
 * ischeck/misscheck/missnum handshake). Fares: flagFallCents for flagFallMeters, then stepCents per
 * stepMeters, over the straight-line distance; with useCoupon=1 the best usable coupon is applied at
 * the end of the trip. The clock is System.currentTimeMillis() plus /admin/time's shift.
 *
 * <p>HTTP: one request per connection ("Connection: close"); the request line is read leniently,
 * so raw spaces and raw UTF-8 in the query (values the app does not encode) arrive intact.
 *
 * <p>App paths (all GET with a query string; t/s signatures are accepted and ignored; unknown
 * paths, "/" and "/null" answer {@code <result>1</result><message>unsupported</message>}):
 * taxi/passenger/ sendmsg, paxregist, getcommonaddress, setcommonaddress, paxsearch, paxmodify,
 * picupload (POST, binary packet), getappcommonconfig, advertisementinfo, appversioninformation,
 * searchblacklist, queryfullybooked, queryalternate, searchtraffichub, searchARCode, unlockcar,
 * queryflight, setCouponPayment, orderstatus, orderexecute, driverinfo, onebuttonalarm, orderdetail,
 * orderfee, paxevaluation, paxcomplaint, unfinishedorder, macaogetusercoupon, charteredcarlimit,
 * charteredcartype, findByCharterName, charteredcarcall, charteredcarpayorder, charteredcardetial,
 * charteredcarflow, charteredcarcancel, completeOrder; taxi/response/query_emptycar;
 * taxi/intercity/order; taxi/realtime/ and taxi/schedule/ search, cancel; taxi/records/ search,
 * EndAddrHist; taxi/unionpay/ queryBindCardList, pay, queryIssuerList, cardBinding, setPriority,
 * unbind, getICBCSignWithHoldData, getICBCToken, queryUserSignICBCWithHold,
 * queryDaFengContractInfo; taxi/common/ AddJudge, QueryEvaluate; taxi/publicapi/getordertrack (the
 * trip's track) (all ending in .xml). getICBCSignWithHoldData and getICBCToken hand the bank
 * e-pay SDK the passenger's sign-in data (opaque tokens); the ICBC withholding (type 2) counts as
 * signed when queryUserSignICBCWithHold finds the agreement handed out approved by the bank.
 * Pages and files: rule/Macao/{cost,help,lose,law,about}-{zh-Hans-CN,zh-Hant-CN,eg-Macau,pt-Macau}.html,
 * rule/{cost,lose,score,charter}.html, rule/ad/TYPE-N.html, img/ad-TYPE-N.png, avatar/USERNO.png,
 * download/passenger-VERSION.apk, and the card-binding page pay/bindcard?token=..&type=1, whose
 * form ends on pay/bindcard/result?result=1&type=1 (bound) or result=0 (cancelled, or the bank
 * refused the card). A TFB wallet (type 3) is bound when queryDaFengContractInfo finds the
 * contract that cardBinding prepared approved by the bank.
 *
 * <p>Driver and dispatcher paths (plain text; "OK ..." with 200, otherwise "ERROR: ..." with 400,
 * 404 or 409). ORDER is an order id; CAR a plate such as MX-11-01:
 * <pre>
 * /driver/sms?phone=61234567&areaCode=00853   the last code sent to that phone, used or not (the body is the code)
 * /driver/orders[?phone=&areaCode=][&active=1] one line per taxi order and charter
 * /driver/order?id=ORDER                       every field of one order or charter, one key=value a line
 * /driver/user?phone=&areaCode=                what the server stores for a passenger
 * /driver/fleet                                the cars, their drivers, positions and whether busy
 * /driver/accept?id=ORDER[&car=CAR]            a car takes it: status 2, newstatus 3; a booking keeps 6
 *                                              (car reserved) until dispatch; the nearest fitting car by default
 * /driver/dispatch?id=ORDER[&car=CAR]          a booking or a taken pre-order sets off: status 2, newstatus 3
 * /driver/pretake?id=ORDER[&car=CAR]           a pre-order (is_pre_order=1) is taken early: newstatus 8
 * /driver/move?id=ORDER&lat=&lon=  or  ?car=CAR&lat=&lon=   puts the car somewhere
 * /driver/arrive?id=ORDER                      the driver reached the pickup (driver_arrivetime set)
 * /driver/start?id=ORDER                       passenger on board: newstatus 4
 * /driver/finish?id=ORDER[&fare=CENTS][&other=CENTS][&distance=M]  trip ended: newstatus 5, paystatus 2
 *                                              (fare from the distance unless given; enterprise orders and
 *                                              password-free cards are settled at once when possible)
 * /driver/cash?id=ORDER                        paid in cash: paystatus 1, newstatus 2
 * /driver/settle?id=ORDER                      settled outside the app: paystatus 4 (newstatus stays 5)
 * /driver/abnormal?id=ORDER                    the car can no longer be tracked: newstatus 0
 * /driver/expire?id=ORDER                      nobody took it: status/newstatus 7
 * /driver/altconfirm?id=ORDER                  alternate booking confirmed: 9
 * /driver/altfail?id=ORDER[&msg=TEXT]          alternate booking failed: 10 with fail_msg
 * /driver/cancel?id=ORDER[&reason=TEXT]        the driver cancels: newstatus 1, cancellertype 1
 * /driver/charter/confirm?id=ORDER             charter 1 -> 2
 * /driver/charter/dispatch?id=ORDER[&car=CAR]  charter -> 3 with car and driver
 * /driver/charter/complete?id=ORDER            charter 3 -> 4
 * /driver/charter/cancel?id=ORDER[&reason=]    charter -> -1
 * </pre>
 * Admin paths:
 * <pre>
 * /admin/config?KEY=VALUE&...                  settings (see Fixtures.CONFIG), e.g. isEnablePassengerNum=1,
 *                                              isEnableAlternate=1, IsEnablePreOrder=1, isAutoPop=1,
 *                                              waitArrangeCarTime=30, autoExpire=0, smsValidSeconds=120;
 *                                              with no query it lists them
 * /admin/update?version=3.0.0[&mustupdate=1][&content=TEXT][&appurl=URL]   offer an app update; ?clear=1 stops
 * /admin/blacklist?phone=&areaCode=[&reason=][&minutes=N]  blacklist a phone (no minutes = no end); &clear=1 lifts
 * /admin/coupon?phone=&areaCode=[&type=10|20][&amt=CENTS][&percent=85][&condition=CENTS][&days=30]
 *              [&name=][&busi=1,2,3][&carkinds=11,12,13,15][&count=1][&expired=1]   give coupons
 * /admin/user?phone=&areaCode=[&isgroup=1][&groupname=][&groupfullname=][&isrich=0|1][&certifyFlag=1][&memberLev=]
 * /admin/logout?phone=&areaCode=               revoke the passenger's token (the app then gets result -1)
 * /admin/ads?adType=20|10|30&count=N           how many adverts of that type are offered
 * /admin/time?shift=SECONDS  or  ?reset=1      move the server clock (code expiry, booking windows, expiry)
 * </pre>
 */
public final class Backend {
    static final Charset UTF8 = Charset.forName("UTF-8");
    static final Charset LATIN1 = Charset.forName("ISO-8859-1");

    private final ServerSocket socket;
    private final ExecutorService pool;
    private final CountDownLatch stopped = new CountDownLatch(1);
    final Store store = new Store();
    private final Passenger passenger = new Passenger(store);
    private final Dispatcher dispatcher = new Dispatcher(store);

    private Backend(ServerSocket socket, ExecutorService pool) {
        this.socket = socket;
        this.pool = pool;
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port (see {@link #port()}). */
    public static Backend start(int port) throws IOException {
        ServerSocket ss = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }
        });
        final Backend b = new Backend(ss, pool);
        pool.execute(new Runnable() {
            @Override
            public void run() {
                b.accept();
            }
        });
        return b;
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** The base URL, e.g. "http://127.0.0.1:PORT/". */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
        pool.shutdownNow();
        stopped.countDown();
    }

    /** Installs the bank that card payments go to; null restores the refusing default. Java only. */
    public void setBank(Bank bank) {
        store.bank = bank == null ? Bank.REFUSING : bank;
    }

    /** Runs the server alone: {@code java server.Backend [PORT]} prints the base URL and serves until killed. */
    public static void main(String[] args) throws Exception {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(b.url());
        b.stopped.await();
    }

    static void log(String s) {
        System.out.println("[backend] " + s);
    }

    // ---------------------------------------------------------------- HTTP

    private void accept() {
        while (!socket.isClosed()) {
            try {
                final Socket c = socket.accept();
                pool.execute(new Runnable() {
                    @Override
                    public void run() {
                        serve(c);
                    }
                });
            } catch (IOException e) {
                if (!socket.isClosed()) log("accept failed: " + e);
            }
        }
    }

    /**
     * One connection, one request (answered with "Connection: close"). The request line is read
     * leniently: the target may hold raw spaces and raw UTF-8, since the app puts some values into
     * the query unencoded and the JDK's HttpURLConnection sends them as they are.
     */
    private void serve(Socket c) {
        try {
            InputStream in = new BufferedInputStream(c.getInputStream());
            String line = readLine(in);
            if (line == null || line.trim().isEmpty()) return;
            String[] parts = line.trim().split(" ");
            String method = parts[0];
            int end = parts.length > 2 && parts[parts.length - 1].startsWith("HTTP/") ? line.trim().lastIndexOf(' ') : line.trim().length();
            String target = line.trim().substring(method.length(), end).trim();
            Map<String, String> headers = new HashMap<String, String>();
            for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                int colon = h.indexOf(':');
                if (colon > 0) headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
            }
            byte[] body = readBody(in, headers);
            Res res;
            try {
                Req r = new Req(method, target, headers, body, port());
                synchronized (store) {
                    res = route(r);
                }
            } catch (RuntimeException e) {
                log("error on " + target + ": " + e);
                e.printStackTrace();
                res = Res.xml(Xml.result(1, "Server error").toString());
                res.status = 500;
            }
            StringBuilder head = new StringBuilder("HTTP/1.1 ").append(res.status).append(' ').append(reason(res.status)).append("\r\n")
                    .append("Content-Type: ").append(res.type).append("\r\n")
                    .append("Content-Length: ").append(res.body.length).append("\r\n")
                    .append("Cache-Control: no-cache\r\nConnection: close\r\n");
            if (res.location != null) head.append("Location: ").append(res.location).append("\r\n");
            OutputStream out = c.getOutputStream();
            out.write(head.append("\r\n").toString().getBytes(LATIN1));
            if (!"HEAD".equals(method)) out.write(res.body);
            out.flush();
        } catch (SocketException e) {
            // the client went away
        } catch (IOException e) {
            log("connection failed: " + e);
        } finally {
            try {
                c.close();
            } catch (IOException ignored) {
                // nothing left to do
            }
        }
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 302: return "Found";
            case 400: return "Bad Request";
            case 404: return "Not Found";
            case 409: return "Conflict";
            default: return "Internal Server Error";
        }
    }

    /** A header line, bytes kept as ISO-8859-1 characters; null at the end of the stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0 && c != '\n') if (c != '\r') b.write(c);
        return c < 0 && b.size() == 0 ? null : new String(b.toByteArray(), LATIN1);
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            for (String size = readLine(in); size != null; size = readLine(in)) {
                int n = Integer.parseInt(size.split(";")[0].trim(), 16);
                if (n == 0) break;
                copy(in, out, n);
                readLine(in);
            }
            return out.toByteArray();
        }
        String len = headers.get("content-length");
        if (len != null) copy(in, out, Integer.parseInt(len.trim()));
        return out.toByteArray();
    }

    private static void copy(InputStream in, ByteArrayOutputStream out, int n) throws IOException {
        byte[] buf = new byte[8192];
        while (n > 0) {
            int k = in.read(buf, 0, Math.min(buf.length, n));
            if (k < 0) break;
            out.write(buf, 0, k);
            n -= k;
        }
    }

    private Res route(Req r) {
        String p = r.path;
        if (p.equals("taxi/passenger/picupload.xml")) return Res.xml(upload(r));
        if (p.startsWith("driver/")) return dispatcher.driver(p.substring(7), r);
        if (p.startsWith("admin/")) return dispatcher.admin(p.substring(6), r);
        if (p.startsWith("pay/bindcard")) return bindCardPage(p, r);
        if (p.startsWith("rule/")) {
            String page = Fixtures.rulePage(p, store);
            if (page != null) return Res.html(page);
        }
        if (p.matches("img/ad-\\d+-\\d+\\.png")) {
            String[] n = p.substring(7, p.length() - 4).split("-");
            return Res.bytes("image/png", Fixtures.png(Integer.parseInt(n[0]) + Integer.parseInt(n[1]), 320, 160));
        }
        if (p.startsWith("avatar/") && p.endsWith(".png")) {
            Store.User u = null;
            for (Store.User x : store.users.values()) if (p.equals("avatar/" + x.userNo + ".png")) u = x;
            if (u != null && u.avatar != null) return Res.bytes("image/png", u.avatar);
        }
        if (p.startsWith("download/passenger-") && p.endsWith(".apk")) {
            return Res.bytes("application/vnd.android.package-archive", ("Update package " + p.substring(19)).getBytes(UTF8));
        }
        String xml = passenger.handle(p, r);
        return Res.xml(xml != null ? xml : Xml.result(1, "unsupported").toString());
    }

    /**
     * Avatar upload. Packet: 8-digit length of the rest, "1" + userNo padded with spaces to 33
     * characters, "2", 8-digit JSON length, JSON, 8-digit image length, image bytes.
     */
    private String upload(Req r) {
        byte[] b = r.body;
        try {
            String head = new String(b, 0, Math.min(b.length, 50), LATIN1);
            if (!head.startsWith("1", 8)) return Xml.result(1, "Unknown packet").toString();
            String userNo = head.substring(9, 41).trim();
            int jsonLen = Integer.parseInt(head.substring(42, 50));
            int imgLen = Integer.parseInt(new String(b, 50 + jsonLen, 8, LATIN1));
            int at = 58 + jsonLen;
            if (imgLen <= 0 || at + imgLen > b.length) return Xml.result(1, "Incomplete upload").toString();
            Store.User u = null;
            for (Store.User x : store.users.values()) if (x.userNo.equals(userNo)) u = x;
            if (u == null) return Xml.result(1, "Unknown user").toString();
            u.avatar = Arrays.copyOfRange(b, at, at + imgLen);
            return Xml.result(0, "Uploaded").el("url", r.base() + "avatar/" + u.userNo + ".png").toString();
        } catch (RuntimeException e) {
            return Xml.result(1, "Unreadable upload").toString();
        }
    }

    /** The card-binding web page that cardBinding points at (type 1, credit card). */
    private Res bindCardPage(String p, Req r) {
        String type = r.p("type") == null ? "1" : r.p("type");
        if (p.equals("pay/bindcard/result")) {
            boolean ok = "1".equals(r.p("result"));
            return Res.html(Fixtures.html(ok ? "Card bound" : "Card not bound",
                    "<p>" + (ok ? "Your card has been bound." : "No card was bound.") + "</p>"));
        }
        Store.User u = store.tokens.get(r.p("token"));
        if (u == null) return Res.html(Fixtures.html("Session expired", "<p>Please log in again.</p>"));
        String error = "";
        if (p.equals("pay/bindcard/submit")) {
            String no = r.p("cardno") == null ? "" : r.p("cardno").replaceAll("\\s", "");
            if (no.matches("\\d{12,19}") && store.bank.bind(u.userNo, type, no) != null) {
                Res res = Res.html(Fixtures.html("Card not bound", "<p>The bank did not accept this card.</p>"));
                res.status = 302;
                res.location = r.base() + "pay/bindcard/result?result=0&type=" + type;
                return res;
            }
            if (no.matches("\\d{12,19}")) {
                Store.Card c = new Store.Card();
                c.type = type;
                c.cardNo = no;
                c.name = "UnionPay card ****" + no.substring(no.length() - 4);
                c.pwdFree = "1".equals(r.p("pwdFree"));
                c.priority = u.cards.isEmpty();
                u.cards.put(type, c);
                Res res = Res.html(Fixtures.html("Card bound", "<p>Your card has been bound.</p>"));
                res.status = 302;
                res.location = r.base() + "pay/bindcard/result?result=1&type=" + type;
                return res;
            }
            error = "<p style=\"color:#c00\">Please enter a card number of 12 to 19 digits.</p>";
        }
        return Res.html(Fixtures.html("Bind a credit card", error
                + "<form action=\"" + r.base() + "pay/bindcard/submit\" method=\"get\">"
                + "<input type=\"hidden\" name=\"token\" value=\"" + u.token + "\">"
                + "<input type=\"hidden\" name=\"type\" value=\"" + type + "\">"
                + "<p>Card number <input name=\"cardno\" inputmode=\"numeric\"></p>"
                + "<p><label><input type=\"checkbox\" name=\"pwdFree\" value=\"1\"> Pay without password after each trip</label></p>"
                + "<p><button type=\"submit\">Bind</button></p></form>"
                + "<p><a href=\"" + r.base() + "pay/bindcard/result?result=0&type=" + type + "\">Cancel</a></p>"));
    }

    // ---------------------------------------------------------------- request and response

    /** One request: the decoded path (no leading slash) and query. */
    static final class Req {
        final String method, path, host;
        final Map<String, String> q = new HashMap<String, String>();
        final byte[] body;

        Req(String method, String target, Map<String, String> headers, byte[] body, int port) {
            this.method = method;
            this.body = body;
            int qm = target.indexOf('?');
            String raw = qm < 0 ? target : target.substring(0, qm);
            if (raw.startsWith("http://")) raw = raw.substring(raw.indexOf('/', 7) < 0 ? raw.length() : raw.indexOf('/', 7));
            String decoded = decode(raw, false);
            path = decoded.startsWith("/") ? decoded.substring(1) : decoded;
            if (qm >= 0) parse(target.substring(qm + 1));
            String type = headers.get("content-type");
            if ("POST".equals(method) && type != null && type.startsWith("application/x-www-form-urlencoded"))
                parse(new String(body, LATIN1));
            String h = headers.get("host");
            host = h == null || h.isEmpty() ? "127.0.0.1:" + port : h;
        }

        private void parse(String query) {
            if (query == null) return;
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq), true);
                q.put(k, eq < 0 ? "" : decode(pair.substring(eq + 1), true));
            }
        }

        /** A parameter, or null when absent, empty or the text "null". */
        String p(String k) {
            String v = q.get(k);
            return v == null || v.trim().isEmpty() || "null".equals(v.trim()) ? null : v.trim();
        }

        /**
         * A value the app URL-encodes itself: decoded a second time when the first decoding left
         * URLEncoder output (only [A-Za-z0-9.*_-+%] with a %XX or a '+'), whether or not the query
         * builder encoded it again.
         */
        String enc(String k) {
            String v = p(k);
            if (v != null && v.matches("[A-Za-z0-9.*_+%-]*") && (v.matches(".*%[0-9A-Fa-f]{2}.*") || v.contains("+"))) {
                v = decode(v, true).trim();
                if (v.isEmpty() || "null".equals(v)) return null;
            }
            return v;
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(p(k));
            } catch (Exception e) {
                return def;
            }
        }

        double d(String k, double def) {
            try {
                return Double.parseDouble(p(k));
            } catch (Exception e) {
                return def;
            }
        }

        /** This server's base URL as the client reached it. */
        String base() {
            return "http://" + host + "/";
        }
    }

    /** Percent-decoding into UTF-8; raw bytes that arrived unencoded are kept. */
    static String decode(String s, boolean plusIsSpace) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '+' && plusIsSpace) {
                out.write(' ');
            } else if (c == '%' && i + 2 < s.length() && hex(s.charAt(i + 1)) >= 0 && hex(s.charAt(i + 2)) >= 0) {
                out.write(hex(s.charAt(i + 1)) * 16 + hex(s.charAt(i + 2)));
                i += 2;
            } else if (c < 0x100) {
                out.write(c);
            } else {
                int end = Character.isHighSurrogate(c) && i + 1 < s.length() ? i + 2 : i + 1;
                byte[] b = s.substring(i, end).getBytes(UTF8);
                out.write(b, 0, b.length);
                i = end - 1;
            }
        }
        return new String(out.toByteArray(), UTF8);
    }

    private static int hex(char c) {
        return Character.digit(c, 16);
    }

    static final class Res {
        int status = 200;
        String type, location;
        byte[] body;

        static Res of(int status, String type, byte[] body) {
            Res r = new Res();
            r.status = status;
            r.type = type;
            r.body = body;
            return r;
        }

        static Res xml(String s) {
            return of(200, "text/xml; charset=UTF-8", s.getBytes(UTF8));
        }

        static Res html(String s) {
            return of(200, "text/html; charset=UTF-8", s.getBytes(UTF8));
        }

        static Res text(int status, String s) {
            return of(status, "text/plain; charset=UTF-8", s.getBytes(UTF8));
        }

        static Res bytes(String type, byte[] b) {
            return of(200, type, b);
        }
    }
}
