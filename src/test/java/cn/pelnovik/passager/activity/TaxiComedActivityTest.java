/*
 * Checks the in-trip screen, whose background status poll carries the passenger to payment when
 * the driver ends the trip. OrderSteps puts a passenger in the taxi, and the driver finishes the
 * trip through the backend. The test then waits for the pay screen and inspects the order. A
 * second test counts the threads running the screen's poll to check that pausing and resuming the
 * screen doesn't start extra polls.
 */
package cn.pelnovik.passager.activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.pelnovik.passager.AppHost;
import cn.pelnovik.passager.AppTest;
import cn.pelnovik.passager.pay.PayActivity;

import static org.junit.Assert.assertTrue;

/** The trip in progress: the status poll carries the passenger to the end of the trip. */
@RunWith(RobolectricTestRunner.class)
public class TaxiComedActivityTest extends AppTest {

    @After
    public void releaseCars() {
        OrderSteps.releaseCars();
    }

    @Test
    public void anUnpaidTripEndsOnThePayScreen() {
        String id = OrderSteps.inTheTaxi(host, "66050501");
        AppHost.driver("driver/finish?id=" + id);
        // Polls for up to 15 s until the screen the host follows is PayActivity.
        host.waitFor(() -> host.follow() instanceof PayActivity, 15000);
        // A finished, unpaid trip reads newstatus=5 paystatus=2 on the backend.
        assertTrue(OrderSteps.order(id), OrderSteps.order(id).contains("newstatus=5 paystatus=2"));
    }

    @Test
    public void comingBackToTheTripScreenKeepsOnePoll() {
        String id = OrderSteps.inTheTaxi(host, "66050502");
        // Counted before the pauses; the bound allows threads left over from earlier tests, as the
        // helper counts those too.
        int polling = pollingThreads();
        for (int i = 0; i < 3; i++) {
            host.pauseAndResume(host.current());
        }
        // Three pause and resume cycles must not add polling threads.
        assertTrue(pollingThreads() <= polling);
        // The trip is finished so the order is closed before the car is released after the test.
        AppHost.driver("driver/finish?id=" + id);
        host.waitFor(() -> host.follow() instanceof PayActivity, 15000);
    }

    /** Threads running the trip screen's status poll (those of earlier tests' screens too). */
    private static int pollingThreads() {
        int n = 0;
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement e : stack) {
                // Matches inner and anonymous classes of TaxiComedActivity (names with "$")
                // anywhere in a thread's stack; the break counts each thread at most once.
                if (e.getClassName().startsWith(TaxiComedActivity.class.getName() + "$")) {
                    n++;
                    break;
                }
            }
        }
        return n;
    }
}
