/*
 * Checks the one-button alarm reached from the trip screen's emergency button. OrderSteps puts a
 * passenger in a taxi, AppHost.gps sets the position, and the test confirms the alarm and checks
 * what the backend records on the order. The second test uses a point with no place name, where
 * only coordinates are recorded.
 */
package cn.pelnovik.passager.activity.callThePolice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.pelnovik.passager.AppHost;
import cn.pelnovik.passager.AppTest;
import cn.pelnovik.passager.R;
import cn.pelnovik.passager.activity.OrderSteps;

import static cn.pelnovik.passager.activity.OrderSteps.text;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The one-button alarm, from the trip screen's emergency button. */
@RunWith(RobolectricTestRunner.class)
public class CallThePoliceActivityTest extends AppTest {

    @After
    public void releaseCars() {
        OrderSteps.releaseCars();
    }

    @Test
    public void theAlarmGoesOutWithThePlaceOfTheTaxi() {
        String id = OrderSteps.inTheTaxi(host, "66050601");
        // Three seconds of clock let the new position reach the app before the alarm screen opens.
        AppHost.gps(22.1480, 113.5600);
        host.run(3000);
        host.tapId("iv_main_danger");
        host.reach(CallThePoliceActivity.class, 5000);
        // The alarm screen shows the name of the place at these coordinates.
        assertNotNull(host.findText("澳门威尼斯人"));

        host.tapId("iv_img");
        // The alarm goes out only after this confirmation.
        host.tap(text(R.string.dialog_sure));
        host.waitForText(text(R.string.call_the_police_text_dialog_msg2), 5000);
        String order = OrderSteps.order(id);
        // The order records the alarm with the latitude written without its trailing zero (22.1480
        // as 22.148) and with the place name.
        assertTrue(order, order.contains("alarm=") && order.contains("lat=22.148") && order.contains("澳门威尼斯人"));
    }

    @Test
    public void theAlarmGoesOutWhereThePlaceHasNoName() {
        String id = OrderSteps.inTheTaxi(host, "66050602");
        AppHost.gps(22.1700, 113.5500);
        host.run(3000);
        host.tapId("iv_main_danger");
        host.reach(CallThePoliceActivity.class, 5000);

        host.tapId("iv_img");
        host.tap(text(R.string.dialog_sure));
        host.waitForText(text(R.string.call_the_police_text_dialog_msg2), 5000);
        // With no place name, only coordinates are recorded, trailing zeros dropped: 22.1700 as
        // 22.17 and 113.5500 as 113.55.
        assertTrue(OrderSteps.order(id).contains("lat=22.17 lon=113.55"));
    }
}
