/*
 * Drives the cancel flow through OrderSteps: each test calls a taxi, has the driver side accept
 * it, cancels from the driver screen, then checks the screen reached and the order text the driver
 * side returns. Each test uses its own phone number, because OrderSteps.lastOrder finds orders by
 * phone.
 */
package cn.pelnovik.passager.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.pelnovik.passager.AppHost;
import cn.pelnovik.passager.AppTest;
import cn.pelnovik.passager.R;
import cn.pelnovik.passager.myitinerary.MyOrderCancelActivity;

import static cn.pelnovik.passager.activity.OrderSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Cancelling from the driver screen with a reason. */
@RunWith(RobolectricTestRunner.class)
public class CancelOrderActivityTest extends AppTest {

    @Test
    public void afterTheDriverArrivedTheCancelAsksAboutThePenaltyFirst() {
        String id = OrderSteps.driverOnTheWay(host, "66050701");
        // The driver's arrival is what makes the cancel ask about a penalty; test two skips it and
        // pays nothing.
        AppHost.driver("driver/arrive?id=" + id);
        // Kept before leaving the driver screen, so the end of the test can check that it was
        // finished.
        android.app.Activity driverScreen = host.current();
        host.tap(text(R.string.cancelcar));
        host.reach(CancelOrderActivity.class, 5000);
        // Reason b; its label, lbl_cancel_ordering_b, is what the server later stores as the
        // remark.
        host.tapId("rb_ordering_b");
        host.tapId("btn_submit");
        host.waitForText("missed trip", 5000);
        // While the penalty question is still open, the server already holds the order at
        // newstatus=3.
        assertTrue(OrderSteps.order(id).contains("newstatus=3"));

        host.tapId("ok");
        host.reach(MyOrderCancelActivity.class, 5000);
        String order = OrderSteps.order(id);
        // The whole stored order is the failure message, so a mismatch shows every field at once.
        assertTrue(order, order.contains("newstatus=1") && order.contains("penalty=1")
                && order.contains("remark=" + text(R.string.lbl_cancel_ordering_b)));
        assertTrue(driverScreen.isFinishing());
    }

    @Test
    public void aReasonIsNeededAndAnEarlyCancelIsFree() {
        String id = OrderSteps.driverOnTheWay(host, "66050702");
        host.tap(text(R.string.cancelcar));
        host.reach(CancelOrderActivity.class, 5000);
        // With no reason chosen or typed, submitting only shows the cancelHint toast.
        host.tapId("btn_submit");
        assertEquals(text(R.string.cancelHint), AppHost.toast());

        host.tapId("et_ordering");
        host.type("et_ordering", "帶錯了行李");
        host.tapId("btn_submit");
        host.reach(MyOrderCancelActivity.class, 5000);
        assertNotNull(host.findText("帶錯了行李"));
        String order = OrderSteps.order(id);
        // The driver had not arrived yet, so the own-words remark is stored with penalty=0.
        assertTrue(order, order.contains("remark=帶錯了行李") && order.contains("penalty=0"));
    }
}
