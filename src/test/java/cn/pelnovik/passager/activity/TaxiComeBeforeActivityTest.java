/*
 * Runs the screen shown while the driver heads to the pickup from start to finish. OrderSteps
 * brings a fresh order to the point where a driver has accepted. The test then advances the
 * Robolectric clock so the screen's status poll picks up the arrival, checks the arrival
 * notification, dials the driver and confirms boarding. The After hook releases the cars that
 * OrderSteps reserved, so later tests find them free.
 */
package cn.pelnovik.passager.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.pelnovik.passager.AppHost;
import cn.pelnovik.passager.AppTest;
import cn.pelnovik.passager.R;

import static cn.pelnovik.passager.activity.OrderSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The driver on the way: the driver's card, arrival, calling the driver, "I'm on board". */
@RunWith(RobolectricTestRunner.class)
public class TaxiComeBeforeActivityTest extends AppTest {

    @After
    public void releaseCars() {
        OrderSteps.releaseCars();
    }

    @Test
    public void theDriverArrivesIsCalledAndThePassengerBoards() {
        String id = OrderSteps.driverOnTheWay(host, "66050401");
        host.run(1000);
        // The driver's fields are used by index: entry 1 starts the name shown with the title
        // string, and entry 2 is the number that gets dialled.
        String[] driver = OrderSteps.driver(id);
        assertNotNull(host.findText(driver[1].charAt(0) + text(R.string.shifu)));
        host.offline(() -> host.run(6000)); // a status poll fails; the next ones are sent

        AppHost.driver("driver/arrive?id=" + id);
        // Runs the clock long enough for the status poll to see the arrival the driver just
        // reported.
        host.run(11000);
        assertNotNull(host.findText(text(R.string.drivercoming)));
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        // Arrival posts exactly one notification; its content intent reopens the order with its id
        // and car kind 11.
        assertEquals(1, shown.size());
        Intent reopen = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(id, reopen.getStringExtra("orderId"));
        assertEquals("11", reopen.getStringExtra("carKindId"));

        host.tapId("tv_ring");
        // Each action asks for confirmation first; ok confirms it.
        host.tapId("ok");
        // Dialling leaves the app through an ACTION_DIAL intent to the driver's number;
        // Robolectric only records it.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + driver[2], dial.getDataString());

        host.tapId("bt_boarding");
        host.tapId("ok");
        host.reach(TaxiComedActivity.class, 5000);
        // Boarding moves the order to newstatus=4 on the backend, and the app goes on to the trip
        // screen.
        assertTrue(OrderSteps.order(id), OrderSteps.order(id).contains("newstatus=4"));
    }
}
