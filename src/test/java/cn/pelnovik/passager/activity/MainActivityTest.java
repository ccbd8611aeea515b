package cn.pelnovik.passager.activity;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.TextView;

import com.amap.api.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import cn.pelnovik.passager.AppHost;
import cn.pelnovik.passager.AppTest;
import cn.pelnovik.passager.activity.coupons.MyCouponsActivity;
import cn.pelnovik.passager.me.MySettingActivity;
import cn.pelnovik.passager.me.PersonalInfoActivity;
import cn.pelnovik.passager.model.Advertisementinfo;
import cn.pelnovik.passager.myitinerary.MyItineratyActivity;
import cn.pelnovik.passager.pay.PaySelectActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen: map, empty cars, car kinds, profile, passenger count, GPS dialog, drawer; the
 * network notice, the unfinished-order resume, the blacklist gate and the adverts.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    /**
     * Senado Square; these values also go into the empty-car query, so app and test ask about the
     * same point.
     */
    static final double SENADO_LAT = 22.1936, SENADO_LON = 113.5399;

    /** A logged-in passenger at Senado Square on the home screen, once the pickup is known. */
    static MainActivity home(AppHost host, String phone) {
        AppHost.login("00853", phone);
        AppHost.gps(SENADO_LAT, SENADO_LON);
        MainActivity main = host.launch(MainActivity.class);
        // The pickup address appears once the location has been resolved, which can take up to ten
        // seconds.
        host.waitForText("议事亭前地", 10000);
        return main;
    }

    /** The server's count of empty cars of a kind near Senado Square. */
    private static String emptyCars(String kind) {
        // Asks the server the same query the home screen makes, within 1000 m, and reads its
        // carCount tag.
        return AppHost.tag(AppHost.driver("taxi/response/query_emptycar.xml?lat=" + SENADO_LAT + "&lon=" + SENADO_LON
                + "&search_redius=1000&taxitype=1&car_kind_id=" + kind), "carCount");
    }

    /** Lets real time pass (network replies arrive) while the app's clock runs. */
    static void pause(AppHost host, long millis) {
        long until = System.currentTimeMillis() + millis;
        // The host's timeout is five seconds longer than the pause, so only a stalled clock fails.
        host.waitFor(() -> System.currentTimeMillis() >= until, millis + 5000);
    }

    /** The intent of the activity of that class the screen started, if any (the started ones are used up). */
    static Intent started(android.app.Activity activity, Class<?> cls) {
        Intent found = null;
        // Reads until the queue is empty, so all started intents are used up and only the last
        // match of the class is returned; a later call sees only newer starts.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                found = i;
            }
        }
        return found;
    }

    private String carText(MainActivity main) {
        return ((TextView) main.findViewById(cn.pelnovik.passager.R.id.main_empty_car_tv)).getText().toString();
    }

    @Test
    public void homeShowsTheEmptyCarsNearThePickupAndFollowsTheCarKind() {
        MainActivity main = home(host, "66040101");
        // Lets the home screen's empty-car refresh run, 5.5 seconds of app time.
        host.run(5500);
        assertEquals("您附近現時共有空車" + emptyCars("11") + "輛", carText(main));
        MapView map = main.findViewById(cn.pelnovik.passager.R.id.map);
        // One map marker is drawn for each empty car the server counts.
        assertEquals(Integer.parseInt(emptyCars("11")), map.getMap().getMapScreenMarkers().size());
        // Switching the kind makes the count follow kind 12 after the next refresh.
        host.tap("大型的士");
        host.run(5500);
        assertEquals("您附近現時共有空車" + emptyCars("12") + "輛", carText(main));
    }

    @Test
    public void anEnterpriseProfileOffersThePersonalAndEnterpriseChoice() {
        AppHost.login("00853", "66040109");
        // Marks the user as an enterprise member before home logs in again and loads the profile.
        AppHost.driver("admin/user?phone=66040109&areaCode=00853&isgroup=1&groupname=Lotus");
        home(host, "66040109");
        host.waitForText("企業", 5000);
        // A timeout of 0 checks at once, so both choices must be on screen together.
        host.waitForText("個人", 0);
    }

    @Test
    public void passengerCountIsAskedWhenTheConfigSaysSo() {
        AppHost.driver("admin/config?isEnablePassengerNum=1");
        try {
            home(host, "66040102");
            assertTrue(host.view("ll_passenger_num").isShown());
            host.tap("立即叫車");
            assertEquals("請選擇乘車人數", AppHost.toast());
        } finally {
            // Set back in finally, so later tests see the default config even if this one fails.
            AppHost.driver("admin/config?isEnablePassengerNum=0");
        }
    }

    @Test
    public void gpsOffDialogCanBeToldNotToRemindAgain() {
        MainActivity main = home(host, "66040103");
        // Both providers must be off for the location button to show the GPS dialog.
        shadowOf(main.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(main.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        host.tapId("main_location_iv");
        host.tapId("dialog_gps_cb");
        host.tapId("cancel");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With don't-remind ticked, a second tap shows no dialog, and the choice is stored as
        // gpsRemind in the userinfo preferences.
        host.tapId("main_location_iv");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE)
                .getBoolean("gpsRemind", false));
    }

    @Test
    public void drawerEntriesOpenTheirScreens() {
        MainActivity main = home(host, "66040104");
        host.tapId("main_tv_left");
        host.run(500);
        // The profile row shows the phone masked, keeping its first two and last two digits:
        // 66040104 becomes 66****04.
        String[] rows = {"66****04", "我的行程", "我的優惠券", "支付方式", "常用地址", "設定"};
        Class<?>[] screens = {PersonalInfoActivity.class, MyItineratyActivity.class, MyCouponsActivity.class,
                PaySelectActivity.class, CommonLocationActivity.class, MySettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            host.tap(rows[i]);
            // started drains the queue each time, so each row is checked only against the screen
            // it started.
            assertNotNull(rows[i], started(main, screens[i]));
        }
    }

    @Test
    public void networkLossShowsANotice() {
        host.launch(MainActivity.class);
        // Baseline count, so the check below proves exactly one new toast.
        int shown = ShadowToast.shownToastCount();
        android.net.ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.DISCONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, false, android.net.NetworkInfo.State.DISCONNECTED));
        // The broadcast makes the app re-read the network state just set to disconnected.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        host.idle();
        assertEquals("網絡已斷開，請檢查網絡連接", AppHost.toast());
        assertEquals(shown + 1, ShadowToast.shownToastCount());
    }

    /** A real-time order of a new passenger, moved on by the driver side, resumed from the dialog on the home screen. */
    private Intent resume(String phone, Class<?> screen, String... driverSteps) {
        cn.pelnovik.passager.api.UserInfo user = AppHost.login("00853", phone);
        // Places the order on the backend with the new passenger's token, so the app learns of it
        // only from the server.
        String id = AppHost.tag(AppHost.driver("taxi/intercity/order.xml?token=" + user.getToken() + "&userNo=" + user.getUserNo()
                + "&phone=" + phone + "&phoneAreaCode=00853&lat=22.1936&lon=113.5399&address=A&to_address=B&to_lat=22.1973"
                + "&to_lon=113.5409&target_type=2&taxitype=1&car_kind_id=11&ordertype=1"), "id");
        try {
            for (String step : driverSteps) {
                AppHost.driver("driver/" + step + "?id=" + id);
            }
            MainActivity main = host.launch(MainActivity.class);
            // The resume dialog shows once the app finds the unfinished order; ok starts the
            // screen for its status.
            host.waitForText("您有未完成的訂單", 10000);
            host.tapId("ok");
            Intent resumed = started(main, screen);
            assertEquals(id, resumed.getStringExtra("orderId"));
            return resumed;
        } finally {
            // the car is set free again: the order is cancelled, or a trip under way ends paid in cash
            if (AppHost.driver("driver/cancel?id=" + id).startsWith("ERROR")) {
                AppHost.driver("driver/finish?id=" + id);
                AppHost.driver("driver/cash?id=" + id);
            }
        }
    }

    @Test
    public void anUnfinishedOrderIsResumedOnTheScreenForItsStatus() {
        // Accepted only: the pre-pickup screen, given orderType 1 and userType 0.
        Intent coming = resume("66040106", TaxiComeBeforeActivity.class, "accept");
        assertEquals(1, coming.getIntExtra("orderType", -1));
        assertEquals(0, coming.getIntExtra("userType", -1));
    }

    @Test
    public void anOrderUnderWayIsResumedOnTheTripScreen() {
        // Accepted and started: the trip screen.
        assertEquals(1, resume("66040110", TaxiComedActivity.class, "accept", "start").getIntExtra("orderType", -1));
    }

    @Test
    public void aBlacklistedPassengerIsStoppedWithTheBanAndItsEnd() {
        String until = AppHost.driver("admin/blacklist?phone=66040107&areaCode=00853&reason=Test&minutes=90");
        // Skips "until " (6 characters) and keeps the end time, formatted yyyy-MM-dd HH:mm.
        String end = until.substring(until.indexOf("until ") + 6).trim(); // yyyy-MM-dd HH:mm
        MainActivity main = home(host, "66040107");
        // Real time passes so the ban check's reply can arrive before the tap.
        pause(host, 1000);
        host.tap("澳門電召的士");
        host.waitForText("“Test”", 2000);
        // The end is rebuilt from fixed positions of that format: year 0–3, month 5–6, day 8–9,
        // hour 11–12, minute 14–15.
        host.waitForText("暫停至：" + end.substring(0, 4) + "年" + end.substring(5, 7) + "月" + end.substring(8, 10) + "日"
                + end.substring(11, 13) + "时" + end.substring(14, 16) + "分", 1000);
        // The ban dialog stops the address screen from starting.
        assertNull(started(main, SelectAddressActivity.class));
    }

    @Test
    public void aBanWithNoEndShowsAsPermanent() {
        // No minutes are given, so the ban has no end and shows as permanent.
        AppHost.driver("admin/blacklist?phone=66040108&areaCode=00853&reason=Test");
        home(host, "66040108");
        pause(host, 1000);
        host.tap("澳門電召的士");
        host.waitForText("暫停至：永久", 2000);
    }

    @Test
    public void theAutomaticPopupAdvertAndTheTopBannerOpenTheirPages() {
        AppHost.driver("admin/config?isAutoPop=1");
        try {
            MainActivity main = host.launch(MainActivity.class);
            host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
            // With the popup showing, the banner tapped must open advert page 10-1; after
            // iv_close, the main screen's own banner opens page 30-1.
            tapBanner(host.view("banner"));
            Intent page = started(main, Html5Activity.class);
            Advertisementinfo ad = page.getParcelableExtra("Advertisementinfo");
            assertTrue(ad.getSkipUrl(), ad.getSkipUrl().endsWith("rule/ad/10-1.html"));
            host.tapId("iv_close");
            tapBanner(main.findViewById(cn.pelnovik.passager.R.id.banner));
            ad = started(main, Html5Activity.class).getParcelableExtra("Advertisementinfo");
            assertTrue(ad.getSkipUrl(), ad.getSkipUrl().endsWith("rule/ad/30-1.html"));
        } finally {
            AppHost.driver("admin/config?isAutoPop=0");
        }
    }

    /** Taps the image the banner shows. */
    private void tapBanner(android.view.View banner) {
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) ((android.view.ViewGroup) banner).getChildAt(0);
        // Clicks only the first visible page and stops; if no page is visible, nothing is tapped.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).isShown()) {
                pager.getChildAt(i).performClick();
                host.idle();
                return;
            }
        }
    }
}
