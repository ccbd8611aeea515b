/*
 * Opens the passenger picker from the taxi order's confirmation through openFromTheConfirmation
 * and checks what it accepts. The first test enters a passenger, finds them again in the picker's
 * history and submits, expecting the order to carry their number; the second checks that a
 * malformed number and a blacklisted one are refused while the picker stays open. Expected texts
 * come from the app's string resources via OrderSteps.text.
 */
package cn.pelnovik.passager.activity.selectPassenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.pelnovik.passager.AppHost;
import cn.pelnovik.passager.AppTest;
import cn.pelnovik.passager.R;
import cn.pelnovik.passager.activity.CheckTaxiInfoActivity;
import cn.pelnovik.passager.activity.OrderSteps;
import cn.pelnovik.passager.activity.TaxiWaitActivity;

import static cn.pelnovik.passager.activity.OrderSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Choosing who rides: the passenger screen opened from the order's confirmation. */
@RunWith(RobolectricTestRunner.class)
public class SelectPassengerActivityTest extends AppTest {

    @Test
    public void callATaxiForSomeoneElseAndFindThemInTheHistory() {
        openFromTheConfirmation("66050201");
        host.type("et_name", "Ana");
        host.type("et_phone", "66123456");
        host.tap(text(R.string.app_finish));
        host.reach(CheckTaxiInfoActivity.class, 5000);
        assertNotNull(host.findText("Ana"));

        host.tap(text(R.string.fly_text_passenger));
        host.reach(SelectPassengerActivity.class, 5000);
        // A history row shows the name, three spaces and the number.
        host.tap("Ana   66123456");
        host.reach(CheckTaxiInfoActivity.class, 5000);
        host.tapId("btn_submit");
        host.reach(TaxiWaitActivity.class, 5000);
        String order = OrderSteps.order(OrderSteps.lastOrder("66050201"));
        // The order stores the passenger's number with the 00853 area code in front.
        assertTrue(order, order.contains("callother=Ana 0085366123456"));
    }

    @Test
    public void aWrongNumberAndABlacklistedPassengerAreRefused() {
        openFromTheConfirmation("66050202");
        host.type("et_phone", "1234");
        host.tap(text(R.string.app_finish));
        // Four digits are refused with a toast.
        assertEquals(text(R.string.select_passenger_hint_phone_MC), AppHost.toast());

        // The blacklist entry is made on the server, and the hint is awaited since it appears
        // after a delay.
        AppHost.driver("admin/blacklist?phone=66050299&areaCode=00853&reason=test");
        host.type("et_phone", "66050299");
        host.tap(text(R.string.app_finish));
        host.waitForText(text(R.string.select_passenger_hint_blacklist), 5000);
        assertEquals(SelectPassengerActivity.class, host.current().getClass());
    }

    private void openFromTheConfirmation(String phone) {
        OrderSteps.mainScreen(host, phone);
        host.tap(text(R.string.main_call_taxi_txt));
        host.reach(CheckTaxiInfoActivity.class, 5000);
        host.tap(text(R.string.fly_text_passenger));
        host.reach(SelectPassengerActivity.class, 5000);
    }
}
