/*
 * Tests the complaint form reached from a trip cancelled after a driver was assigned;
 * complaintScreen sets up that state. A reason with own words is stored on the order as the
 * reason, a bar and the words; with no reason nothing is sent, and the hotline button dials a
 * number through a confirm dialog.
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
import cn.pelnovik.passager.myitinerary.MyOrderCancelActivity;

import static cn.pelnovik.passager.activity.OrderSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Complaining about a driver from the cancelled trip's card. */
@RunWith(RobolectricTestRunner.class)
public class ComplainDriverActivityTest extends AppTest {

    @Test
    public void complainWithAReasonAndOwnWords() {
        String id = complaintScreen("66050801");
        host.tap(text(R.string.ts1));
        // Opens the own-words field; et_other is typed into after this.
        host.tapId("layout_other");
        host.type("et_other", "繞路");
        host.tapId("btn_ok");
        host.run(1000);

        // The order text holds a space, the reason label, "|", then the typed words.
        assertTrue(OrderSteps.order(id), OrderSteps.order(id).contains(" " + text(R.string.ts1) + "|繞路"));
        assertTrue(host.current() instanceof MyOrderCancelActivity);
    }

    @Test
    public void withoutAReasonNothingIsSentAndTheHotlineCanBeDialled() {
        String id = complaintScreen("66050802");
        host.type("et_other", "繞路");
        host.tapId("btn_ok");
        assertEquals(text(R.string.nots), AppHost.toast());
        // The order has no complaint field, so nothing reached the server.
        assertTrue(!OrderSteps.order(id).contains("complaint="));

        host.tap(text(R.string.complain_tel));
        host.tapId("ok");
        // The dial intent is the next activity the application started after the dialog's ok.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:28000000", dial.getDataString());
    }

    /** A trip cancelled after the driver was assigned; its card's complaint button. */
    private String complaintScreen(String phone) {
        String id = OrderSteps.driverOnTheWay(host, phone);
        host.tap(text(R.string.cancelcar));
        host.reach(CancelOrderActivity.class, 5000);
        // Reason a, with no driver arrival before it, so the cancel goes straight to the
        // cancelled-trip screen.
        host.tapId("rb_ordering_a");
        host.tapId("btn_submit");
        host.reach(MyOrderCancelActivity.class, 5000);
        // Lets the cancelled-trip card load before its complaint button is tapped.
        host.run(1000);
        host.tap(text(R.string.yijian));
        host.reach(ComplainDriverActivity.class, 5000);
        return id;
    }
}
