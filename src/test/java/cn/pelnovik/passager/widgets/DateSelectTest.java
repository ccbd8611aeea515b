/*
 * Drives the passenger app through booking a taxi for later, against the backend reached through
 * AppHost.driver. A picker booking lands as a type=2 status=6 order at midnight. A slot whose
 * capacity is used up is labelled full. With alternates enabled, a full slot goes out as a type=14
 * order that the backend then confirms.
 */
package cn.pelnovik.passager.widgets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Locale;

import cn.pelnovik.passager.AppHost;
import cn.pelnovik.passager.AppTest;
import cn.pelnovik.passager.MyApp;
import cn.pelnovik.passager.R;
import cn.pelnovik.passager.activity.CheckTaxiInfoActivity;
import cn.pelnovik.passager.activity.OrderSteps;
import cn.pelnovik.passager.activity.TaxiWaitActivity;

import static cn.pelnovik.passager.activity.OrderSteps.text;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Booking a taxi for later: the main screen's booking tab and its time picker. */
@RunWith(RobolectricTestRunner.class)
public class DateSelectTest extends AppTest {

    @After
    public void defaultSlots() {
        // Runs after every test, passed or failed, because theFirstSlotFull drops capacity to 1
        // and one test turns alternates on; without it those settings would carry into the next
        // test.
        AppHost.driver("admin/config?bookingSlotCapacity=2&isEnableAlternate=0");
    }

    @Test
    public void bookTomorrowAtTheFirstSlot() {
        OrderSteps.mainScreen(host, "66050901");
        host.tap(text(R.string.calltimecar));
        host.tapId("tv_appointment_time");
        host.wheel(1);
        host.tap("Confirm");
        host.tapId("main_call_taxi_btn");
        host.reach(CheckTaxiInfoActivity.class, 5000);
        host.tapId("btn_submit");
        host.reach(TaxiWaitActivity.class, 5000);
        host.waitForText(text(R.string.yuyueok), 5000);

        String order = OrderSteps.order(OrderSteps.lastOrder("66050901"));
        // (?s) lets .* cross newlines, so the whole dump is replaced by group 1: a dump holding
        // the line booktime=D 00:00:00 gives "D 00:00:00". With no booktime line the dump comes
        // back whole and the endsWith check fails.
        String booked = order.replaceAll("(?s).*\\nbooktime=([^\\n]*).*", "$1");
        assertTrue(order, order.contains("type=2 status=6") && booked.endsWith(" 00:00:00"));
        // The waiting screen must show the booking-time label followed by exactly the stored time.
        assertNotNull(host.findText(text(R.string.time2) + booked));
    }

    @Test
    public void aFullSlotIsMarked() {
        String slot = theFirstSlotFull("66050902");
        host.tap(text(R.string.calltimecar));
        host.tapId("tv_appointment_time");
        host.run(1000);
        // substring(10, 12) is the minutes of the yyyyMMddHHmm slot (a slot ending 0905 gives
        // "05"), and the picker must mark that entry with the full-slot text.
        assertNotNull(host.findText(slot.substring(10, 12) + text(R.string.select_date_text_full_time)));
    }

    @Test
    public void aFullSlotWithAlternatePlacesGoesOutAsAnAlternateBooking() {
        AppHost.driver("admin/config?isEnableAlternate=1");
        theFirstSlotFull("66050903");
        host.tap(text(R.string.calltimecar));
        host.tapId("tv_appointment_time");
        host.run(1000);
        host.tap("Confirm");
        host.tapId("main_call_taxi_btn");
        host.reach(CheckTaxiInfoActivity.class, 5000);
        host.tapId("btn_submit");
        host.reach(TaxiWaitActivity.class, 5000);

        String id = OrderSteps.lastOrder("66050903");
        assertTrue(OrderSteps.order(id), OrderSteps.order(id).contains("type=14"));
        // Plays the backend confirming the alternate booking, which the waiting screen must then
        // report as successful.
        AppHost.driver("driver/altconfirm?id=" + id);
        host.waitForText(text(R.string.alternate_title_success), 5000);
    }

    /**
     * The passenger on the main screen, the picker's first slot (5 minutes after the config's
     * earliest booking time) full: slots take one booking, and another passenger has booked it.
     * Returns the slot as yyyyMMddHHmm.
     */
    private String theFirstSlotFull(String phone) {
        // With capacity 1 a single booking fills a slot, so the other passenger's order below is
        // enough.
        AppHost.driver("admin/config?bookingSlotCapacity=1");
        String other = AppHost.login("00853", "66050999").getToken();
        OrderSteps.mainScreen(host, phone);
        try {
            // The config time is parsed as yyyy-MM-dd HH:mm:ss; adding 300000 ms gives the slot 5
            // minutes later, e.g. 09:00:00 becomes HHmm 0905.
            long earliest = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(MyApp.getConfig().earliestBookingTime).getTime();
            String slot = new SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(earliest + 300000);
            // The time parameter is the slot plus "00" seconds, i.e. yyyyMMddHHmmss.
            AppHost.driver("taxi/intercity/order.xml?token=" + other + "&phone=66050999&phoneAreaCode=00853"
                    + "&lat=22.1936&lon=113.5399&to_lat=22.185423&to_lon=113.558233&car_kind_id=11&ordertype=3&time=" + slot + "00");
            return slot;
        } catch (java.text.ParseException e) {
            // A config time that does not parse fails the test with that cause.
            throw new IllegalStateException(e);
        }
    }
}
