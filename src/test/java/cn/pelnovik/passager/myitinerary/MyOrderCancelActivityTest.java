/*
 * Checks the screen for cancelled and expired orders, reached by tapping a trip-list row or
 * launched directly with its Intent extras. Expected texts come from the order as the server
 * stores it, read through Trips.field, so the checks follow whatever driver and book time the
 * backend assigned.
 */
package cn.pelnovik.passager.myitinerary;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.pelnovik.passager.AppHost;
import cn.pelnovik.passager.AppTest;
import cn.pelnovik.passager.api.UserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyOrderCancelActivityTest extends AppTest {

    /**
     * Takes the first character of the second space-separated word of the stored driver field and
     * adds 師傅. For example, "d1 Lee 123" gives "L師傅"; the third word is the number that gets
     * dialled.
     */
    private static String driverShown(String id) {
        return Trips.field(id, "driver").split(" ")[1].substring(0, 1) + "師傅";
    }

    @Test
    public void aCancelledTripShowsTheReasonAndItsDriverWhoCanBeCalled() {
        UserInfo u = AppHost.login("00853", "66070031");
        String id = Trips.drive(Trips.call(u, "Cancelled-trip", ""), "accept", "cancel?reason=Flat%20tyre");
        Trips.drawer(host, "我的行程", MyItineratyActivity.class);
        host.waitForText("Cancelled-trip", 5000);
        host.tap("Cancelled-trip");
        MyOrderCancelActivity screen = host.reach(MyOrderCancelActivity.class, 5000);
        // The driver line appears only after the order lookup returns, so waiting for it guards
        // the assertions that follow.
        host.waitForText(driverShown(id), 5000);
        assertNotNull(host.findText("訂單已取消"));
        assertNotNull(host.findText("取消原因：Flat tyre"));
        // Tapping ring opens a confirm dialog; confirming it starts a dial Intent whose data is
        // tel: plus the third word of the driver field.
        host.tapId("tv_ring");
        host.tapId("ok");
        assertEquals("tel:" + Trips.field(id, "driver").split(" ")[2], shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void anExpiredBookingShowsItsBookedTime() {
        UserInfo u = AppHost.login("00853", "66070032");
        String id = Trips.drive(Trips.airport(u, "Expired-booking"), "expire");
        Trips.drawer(host, "我的行程", MyItineratyActivity.class);
        host.waitForText("Expired-booking", 5000);
        host.tap("Expired-booking");
        host.reach(MyOrderCancelActivity.class, 5000);
        assertNotNull(host.findText("訂單已失效"));
        // The screen shows the stored book time cut to its first 16 characters.
        assertNotNull(host.findText("預約時間：" + Trips.field(id, "booktime").substring(0, 16)));
    }

    @Test
    public void anAlternateBookingCancelledWhileWaitingIsLookedUpAsABooking() {
        UserInfo u = AppHost.login("00853", "66070033");
        // The booking is confirmed and dispatched so that a driver is assigned before the
        // passenger-side cancel below, which sends cancelstatus=1.
        String id = Trips.drive(Trips.alternate(u, "Alternate"), "altconfirm", "dispatch");
        AppHost.driver("taxi/schedule/cancel.xml?token=" + u.getToken() + "&id=" + id + "&reason=Plans%20changed&cancelstatus=1");
        // what the cancel screen hands over for an alternate booking (order type 14)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderCancelActivity.class)
                .putExtra("orderNo", id).putExtra("orderType", 14).putExtra("cancelreason", "Plans changed");
        // Launched straight with orderType 14, the screen must look the order up as a booking; the
        // driver name shows only once that lookup returns.
        host.launch(MyOrderCancelActivity.class, intent);
        host.waitForText(driverShown(id), 5000);
        assertNotNull(host.findText("取消原因：Plans changed"));
    }
}
