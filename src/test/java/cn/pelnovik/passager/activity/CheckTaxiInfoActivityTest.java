/*
 * Tests the confirmation step of a call-now order: the full path from the main screen's call
 * button, a repeat order the server refuses, and a login that expired while the screen was open.
 * Results are read from the driver side's record of the order and of the user, and from the last
 * toast.
 */
package cn.pelnovik.passager.activity;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.pelnovik.passager.AppHost;
import cn.pelnovik.passager.AppTest;
import cn.pelnovik.passager.R;

import static cn.pelnovik.passager.activity.OrderSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Calling a taxi now: the main screen's call button, the confirmation screen, new_order. */
@RunWith(RobolectricTestRunner.class)
public class CheckTaxiInfoActivityTest extends AppTest {

    @Test
    public void callNowWithAnElectricCarAndCouponsUsedFirst() {
        OrderSteps.mainScreen(host, "66050101");
        host.tap(text(R.string.main_call_taxi_txt));
        host.reach(CheckTaxiInfoActivity.class, 5000);
        host.tapId("fl_taxi_type_blue");
        // Opens the coupon settings, picks the option to use coupons, and tv_submit closes the
        // panel again before the order is sent.
        host.tapId("ll_coupons_config");
        host.tapId("ll_radio_use");
        host.tapId("tv_submit");
        host.run(1000);
        host.tapId("btn_submit");
        host.reach(TaxiWaitActivity.class, 5000);

        // lastOrder keeps the greatest id among the phone's orders, which is the order just
        // placed.
        String order = OrderSteps.order(OrderSteps.lastOrder("66050101"));
        assertTrue(order, order.contains("type=1 status=0") && order.contains("from=22.1936,113.5399 议事亭前地"));
        assertTrue(order, order.contains("group=1") && order.contains("useCoupon=1"));
        // The coupon choice is also saved on the user's record as autoUseCoupon=1, not only on the
        // order.
        assertTrue(AppHost.driver("driver/user?phone=66050101&areaCode=00853").contains("autoUseCoupon=1"));
    }

    @Test
    public void aRefusedOrderShowsTheServersMessage() {
        // Leaves the passenger with an open order, so the next submit is refused.
        OrderSteps.callNow(host, "66050102");
        // the waiting screen is left behind (another device, say): the same passenger calls again
        host.launch(CheckTaxiInfoActivity.class, confirmation());
        host.tapId("btn_submit");
        host.run(1000);

        // A refused order keeps the passenger on the confirmation screen.
        assertEquals(CheckTaxiInfoActivity.class, host.current().getClass());
        assertTrue(AppHost.toast(), AppHost.toast().contains("You have an unfinished order"));
    }

    @Test
    public void anExpiredLoginGoesToTheLoginScreen() {
        AppHost.login("00853", "66050103");
        host.launch(CheckTaxiInfoActivity.class, confirmation());
        // The server drops the token after the screen opened, so the submit is the first request
        // to fail.
        AppHost.driver("admin/logout?phone=66050103&areaCode=00853");
        host.tapId("btn_submit");

        host.reach(VerifyLoginActiity.class, 5000);
    }

    /** What the main screen hands the confirmation screen for a call now from Senado Square. */
    private static Intent confirmation() {
        // orderType 1 is a call now; the pickup is OrderSteps' Senado Square, and carKindId "11"
        // is the kind the main screen's tests query by default.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckTaxiInfoActivity.class);
        intent.putExtra("orderType", 1);
        intent.putExtra("startAddress", "议事亭前地");
        intent.putExtra("endAddress", "澳門電召的士");
        intent.putExtra("startLatitude", OrderSteps.LAT);
        intent.putExtra("startLongitude", OrderSteps.LON);
        intent.putExtra("endLatitude", 22.185423);
        intent.putExtra("endLongitude", 113.558233);
        intent.putExtra("carKindId", "11");
        return intent;
    }
}
