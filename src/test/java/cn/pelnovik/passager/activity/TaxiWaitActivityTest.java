/*
 * Covers the screen shown while an order waits for a car: the countdown, the dispatch poll, expiry
 * with or without the pre-order offer, and cancel from the title bar. OrderSteps places a call-now
 * order and can accept it as a driver; the clock is advanced to reach expiry. One test switches
 * the backend's pre-order setting through the admin driver and switches it back in finally. The
 * After hook releases reserved cars.
 */
package cn.pelnovik.passager.activity;

import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.pelnovik.passager.AppHost;
import cn.pelnovik.passager.AppTest;
import cn.pelnovik.passager.R;

import static cn.pelnovik.passager.activity.OrderSteps.text;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Waiting for a car: the countdown, the dispatch poll, expiry and the title bar's cancel. */
@RunWith(RobolectricTestRunner.class)
public class TaxiWaitActivityTest extends AppTest {

    @After
    public void releaseCars() {
        OrderSteps.releaseCars();
    }

    @Test
    public void theCountdownRunsUntilADriverAccepts() {
        String id = OrderSteps.callNow(host, "66050301");
        host.run(3000);
        String countdown = ((TextView) host.view("tv_drivercoming")).getText().toString();
        // Keeps only the number before the closing "s": text ending in " 57s" gives 57; text
        // without that ending is left whole and fails to parse.
        int left = Integer.parseInt(countdown.replaceAll(".*\\s(\\d+)s$", "$1"));
        // Three seconds in, the count must lie strictly between 50 and 60.
        assertTrue(countdown, left > 50 && left < 60);
        host.offline(() -> host.run(2000)); // a dispatch query fails; the next ones are sent

        OrderSteps.accept(id);
        host.reach(TaxiComeBeforeActivity.class, 5000);
        // The driver's card shows a plate, all of which start with "MX-" here.
        assertNotNull(host.findText("MX-"));
    }

    @Test
    public void atExpiryThePreOrderIsOfferedWhenTheConfigAllowsIt() {
        AppHost.driver("admin/config?IsEnablePreOrder=1");
        try {
            String first = OrderSteps.callNow(host, "66050302");
            // 62 s is past the countdown's end, as it is already below 60 after three seconds.
            host.run(62000);
            // Accepts the pre-order offer, which places a second order.
            host.tap(text(R.string.dialog_accept));
            host.run(2000);

            String again = OrderSteps.lastOrder("66050302");
            // The newer order's id sorts after the first one as a string.
            assertTrue(again.compareTo(first) > 0);
            // The second order carries the pre-order flag.
            assertTrue(OrderSteps.order(again), OrderSteps.order(again).contains("preorder=1"));
            OrderSteps.accept(again);
            host.reach(TaxiComeBeforeActivity.class, 5000);
        } finally {
            // The setting is shared on the backend, so it is switched back even when the test
            // fails.
            AppHost.driver("admin/config?IsEnablePreOrder=0");
        }
    }

    @Test
    public void atExpiryWithoutPreOrderTheCallHasFailed() {
        OrderSteps.callNow(host, "66050303");
        host.run(62000);
        // Without pre-order, expiry shows the no-car message and nothing else.
        host.waitForText(text(R.string.nocaryd), 1000);
        host.tap(text(R.string.dialog_back));
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void cancelFromTheTitleBar() {
        String id = OrderSteps.callNow(host, "66050304");
        host.tap(text(R.string.cancelcar));
        host.run(1000);

        // Cancelling sets the order to newstatus=1 and returns to the main screen.
        assertTrue(OrderSteps.order(id), OrderSteps.order(id).contains("newstatus=1"));
        assertTrue(host.current() instanceof MainActivity);
    }
}
