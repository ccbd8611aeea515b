package cn.pelnovik.passager.myitinerary;

import android.app.Activity;
import android.widget.ListView;

import cn.pelnovik.passager.AppHost;
import cn.pelnovik.passager.activity.MainActivity;
import cn.pelnovik.passager.api.UserInfo;

import static org.junit.Assert.assertTrue;

/**
 * A test passenger's orders, placed through the backend's app paths as the app would and moved on
 * by its driver side; and the main screen's drawer, opened as the user does.
 */
public final class Trips {

    private Trips() {
    }

    /** Places an order from the place named (a taxi now unless the extra parameters say otherwise). */
    public static String call(UserInfo u, String from, String extra) {
        String reply = AppHost.driver("taxi/intercity/order.xml?token=" + u.getToken() + "&userNo=" + u.getUserNo()
                + "&phone=" + u.getPhone() + "&phoneAreaCode=" + u.getPhoneAreaCode() + "&name=Ana"
                + "&lat=22.1935&lon=113.5391&to_lat=22.1542&to_lon=113.5563&address=" + from
                + "&to_address=Taipa&car_kind_id=11" + (extra.contains("ordertype") ? "" : "&ordertype=1") + extra);
        return AppHost.tag(reply, "id");
    }

    /** An airport pickup (a booking: several may be open at once), landing in an hour. */
    public static String airport(UserInfo u, String from) {
        String landing = new java.text.SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.ROOT)
                .format(new java.util.Date(System.currentTimeMillis() + 3600000L));
        return call(u, from, "&ordertype=3&airportorder=1&flightno=NX001&takeofftime=" + landing);
    }

    /** An alternate booking (waiting for a car to come free) at the earliest bookable time. */
    public static String alternate(UserInfo u, String from) {
        String time = AppHost.tag(AppHost.driver("taxi/passenger/getappcommonconfig.xml"), "earliestBookingTime").replaceAll("[^0-9]", "");
        AppHost.driver("admin/config?isEnableAlternate=1");
        try {
            return call(u, from, "&ordertype=14&time=" + time);
        } finally {
            AppHost.driver("admin/config?isEnableAlternate=0");
        }
    }

    /** A chartered car booked for tomorrow, not yet paid. */
    public static String charter(UserInfo u, String from) {
        String day = AppHost.tag(AppHost.driver("taxi/passenger/getappcommonconfig.xml"), "earliestBookingTime").substring(0, 10);
        String reply = AppHost.driver("taxi/passenger/charteredcarcall.xml?token=" + u.getToken() + "&phone=" + u.getPhone()
                + "&phoneAreaCode=" + u.getPhoneAreaCode() + "&name=Ana&charterid=101&address=" + from
                + "&to_address=Taipa&lat=22.1935&lon=113.5391&to_lat=22.1542&to_lon=113.5563&deptime="
                + java.time.LocalDate.parse(day).plusDays(1) + "%2010%3A00%3A00");
        return AppHost.tag(reply, "orderid");
    }

    /** The driver side's steps on that order, e.g. drive(id, "accept", "start", "finish", "cash"). */
    public static String drive(String id, String... steps) {
        for (String step : steps) {
            String answer = AppHost.driver("driver/" + step + (step.contains("?") ? "&" : "?") + "id=" + id);
            assertTrue(answer, answer.startsWith("OK"));
        }
        return id;
    }

    /** A trip taken, ended and paid in cash: awaiting the passenger's rating. */
    public static String finished(UserInfo u, String from) {
        return drive(call(u, from, ""), "accept", "arrive", "start", "finish?fare=1900", "cash");
    }

    /** One field of what the server stores for the order, e.g. field(id, "driver"). */
    public static String field(String id, String key) {
        for (String line : AppHost.driver("driver/order?id=" + id).split("\n")) {
            if (line.startsWith(key + "=")) {
                return line.substring(key.length() + 1);
            }
        }
        throw new AssertionError("no " + key + " in order " + id);
    }

    /** Opens the main screen's drawer and taps its row (scrolling the drawer when it is further down). */
    public static <T extends Activity> T drawer(AppHost host, String row, Class<T> screen) {
        AppHost.gps(22.1935, 113.5391);
        host.launch(MainActivity.class);
        host.run(1000);
        host.tapId("main_tv_left");
        host.run(1000);
        if (host.findText(row) == null) {
            ListView drawer = (ListView) host.view("left_drawer");
            drawer.setSelection(drawer.getCount() - 1);
            host.run(300);
        }
        host.tap(row);
        return host.reach(screen, 5000);
    }

    /** The web page shown (Html5CostAndLoseAndScoreActivity): its title bar, then the title of the page the server gives for its address. */
    public static String page(AppHost host) {
        cn.pelnovik.passager.activity.Html5CostAndLoseAndScoreActivity page =
                host.reach(cn.pelnovik.passager.activity.Html5CostAndLoseAndScoreActivity.class, 5000);
        String url = org.robolectric.Shadows.shadowOf((android.webkit.WebView) page.findViewById(cn.pelnovik.passager.R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(AppHost.backend().url()));
        return page.tb_tv.getText() + " | " + AppHost.tag(AppHost.driver(url.substring(AppHost.backend().url().length())), "title");
    }

    /** Lets real time pass for network replies, then runs what they brought. */
    public static void replies(AppHost host, long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        host.run(300);
    }
}
