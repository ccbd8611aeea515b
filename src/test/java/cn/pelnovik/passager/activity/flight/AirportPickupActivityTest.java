/*
 * Books airport pickups through the UI and checks the orders the test server records.
 * airportWithFlight opens the main screen at a set GPS position and moves to the pickup screen,
 * then flight picks tomorrow's flight through the two flight screens; order reads back the first
 * order listed for a phone. The tests cover a full booking, an enterprise user without balance, a
 * config that requires a passenger count, and an unknown flight number.
 */
package cn.pelnovik.passager.activity.flight;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.pelnovik.passager.AppHost;
import cn.pelnovik.passager.AppTest;
import cn.pelnovik.passager.MyApp;
import cn.pelnovik.passager.activity.MainActivity;
import cn.pelnovik.passager.activity.TaxiWaitActivity;
import cn.pelnovik.passager.activity.selectPassenger.SelectPassengerActivity;
import cn.pelnovik.passager.model.Config;
import cn.pelnovik.passager.utils.PullParse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AirportPickupActivityTest extends AppTest {

    /** From the main screen's airport tab (as the user type given, if any), picks the flight. */
    private void airportWithFlight(String userType, String flightNo, String depCity) {
        AppHost.gps(22.1935, 113.5391);
        host.launch(MainActivity.class);
        host.run(3000);
        if (userType != null) {
            host.tap(userType);
        }
        host.tap("接機服務");
        host.reach(AirportPickupActivity.class, 5000);
        flight(flightNo, depCity);
    }

    /** Looks up tomorrow's flight by number and picks it from the list. */
    private void flight(String flightNo, String depCity) {
        host.tapId("ll_input_fly_no");
        host.reach(FlightInformationActivity.class, 5000);
        // The number is typed in lower case; the check below expects it shown as given, and the
        // last test finds it upper-cased in the history.
        host.type("et_input_fly_no", flightNo.toLowerCase());
        host.tapId("tv_input_time");
        host.wheel(1); // tomorrow's flight
        host.tap("Confirm");
        host.tap("完成");
        host.reach(FlightInformationListActivity.class, 5000);
        host.tap(depCity);
        // both flight screens close and the flight is shown
        assertTrue(host.describe(), host.current() instanceof AirportPickupActivity);
        assertEquals(flightNo, ((TextView) host.view("tv_input_fly_no")).getText().toString());
    }

    private static String order(String phone) {
        // Takes the first space- or newline-separated token of the listing, drops its first three
        // characters to get the id, and fetches that order; an empty listing makes substring
        // throw.
        String id = AppHost.driver("driver/orders?phone=" + phone + "&areaCode=00853").split("[ \n]")[0].substring(3);
        return AppHost.driver("driver/order?id=" + id);
    }

    @Test
    public void airportPickupFromTheMainScreenBooksACarForTheFlight() {
        AppHost.login("00853", "66060101");
        airportWithFlight(null, "ZQ203", "Shanghai");
        // 86400000 ms is one day, so this is tomorrow's date on the device clock, as picked in
        // flight.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(System.currentTimeMillis() + 86400000L));
        host.tapId("ll_dx_taxi");
        host.tapId("fl_taxi_type_blue");
        host.tapId("tv_input_time");
        host.wheel(5); // 10, 20, ... 60 minutes after landing
        host.tap("Confirm");
        host.tapId("cv_passenger");
        host.reach(SelectPassengerActivity.class, 5000);
        host.type("et_name", "Chan");
        host.type("et_phone", "66990101");
        host.tap("完成");
        host.waitFor(() -> host.current() instanceof AirportPickupActivity, 5000);
        host.tapId("ll_coupons_config");
        host.tapId("ll_radio_use");
        host.tapId("tv_submit");
        host.run(1000);
        host.tapId("tv_submit");
        host.reach(TaxiWaitActivity.class, 5000);
        host.waitForText("預約時間：" + tomorrow, 3000);

        String order = order("66060101");
        assertTrue(order, order.contains(" airport=1"));
        assertTrue(order, order.contains("from=22.154691,113.579568 澳門國際機場"));
        // Wheel index 5 in the 10-to-60 list is 60, hence +60 min.
        assertTrue(order, order.contains("flight=ZQ203 landing") && order.contains("+60 min"));
        assertTrue(order, order.contains("carkind=12\ngroup=1\n"));
        // The passenger's number is stored with the area code in front: 00853 followed by
        // 66990101.
        assertTrue(order, order.contains("callother=Chan 0085366990101"));
        assertTrue(order, order.contains("useCoupon=1"));
    }

    @Test
    public void anEnterpriseUserWithoutBalanceIsStopped() {
        AppHost.login("00853", "66060102");
        AppHost.driver("admin/user?phone=66060102&areaCode=00853&isgroup=1&groupname=Lotus&isrich=0");
        airportWithFlight("企業", "ZQ101", "Beijing");
        host.tapId("tv_submit");
        host.waitForText("企業賬戶餘額不足，請聯絡企業管理員", 3000);
        // No order may exist, so the raw listing is compared, which order could not read when
        // empty.
        assertEquals("", AppHost.driver("driver/orders?phone=66060102&areaCode=00853"));
    }

    @Test
    public void whenTheConfigAsksForThePassengerCountItIsRequiredAndSent() {
        AppHost.login("00853", "66060104");
        // The flag is server-wide, so the finally block turns it off again for later tests.
        AppHost.driver("admin/config?isEnablePassengerNum=1");
        try {
            // The config is reloaded into MyApp so the screen sees the flag when launched
            // directly.
            MyApp.setConfig(PullParse.getXmlObject(AppHost.driver("taxi/passenger/getappcommonconfig.xml?languageType=1"), Config.class));
            host.launch(AirportPickupActivity.class);
            flight("ZQ101", "Beijing");
            host.tapId("tv_submit");
            assertEquals("請選擇乘車人數", AppHost.toast());
            host.tapId("ll_passenger_num");
            host.wheel(1);
            host.tap("Confirm");
            host.tapId("tv_submit");
            host.reach(TaxiWaitActivity.class, 5000);
        } finally {
            AppHost.driver("admin/config?isEnablePassengerNum=0");
        }
        String order = order("66060104");
        // Wheel index 1 is recorded as a count of 6.
        assertTrue(order, order.contains("passengerNum=6"));
    }

    @Test
    public void anUnknownFlightShowsNoDataAndStaysInTheHistory() {
        AppHost.login("00853", "66060103");
        host.launch(FlightInformationActivity.class);
        host.type("et_input_fly_no", "xx999");
        host.tap("完成");
        // The lookup answers asynchronously, so the test waits for any toast before reading it.
        host.waitFor(() -> ShadowToast.getLatestToast() != null, 5000);
        assertEquals("未查詢到航班資料", AppHost.toast());
        assertTrue(host.current() instanceof FlightInformationActivity);
        // The unknown number stays in the history upper-cased, though typed as xx999.
        assertTrue(host.describe(), host.describe().contains("XX999"));
    }
}
