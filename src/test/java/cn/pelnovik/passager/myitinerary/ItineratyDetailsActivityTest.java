/*
 * Checks the details of finished trips opened from My trips through open: rating with stars, a tag
 * and text, the complaint link, the track replay, and dialling the driver. Trips creates and
 * drives the orders on the server, and Trips.field reads fields of the stored order back for the
 * assertions.
 */
package cn.pelnovik.passager.myitinerary;

import android.content.Intent;
import android.widget.RatingBar;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.pelnovik.passager.AppHost;
import cn.pelnovik.passager.AppTest;
import cn.pelnovik.passager.activity.ComplainDriverActivity;
import cn.pelnovik.passager.activity.OrderTrackActivity;
import cn.pelnovik.passager.api.UserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ItineratyDetailsActivityTest extends AppTest {

    /** From the drawer's My trips, the finished trip's row. */
    private ItineratyDetailsActivity open(String from) {
        Trips.drawer(host, "我的行程", MyItineratyActivity.class);
        host.waitForText(from, 5000);
        host.tap(from);
        ItineratyDetailsActivity screen = host.reach(ItineratyDetailsActivity.class, 5000);
        // The fare text is awaited as the sign that the details have loaded.
        host.waitForText("19.00", 5000);
        return screen;
    }

    @Test
    public void aFinishedTripIsRatedWithStarsTagsAndTextAndTheRatingShowsAfterwards() {
        UserInfo u = AppHost.login("00853", "66070011");
        String id = Trips.finished(u, "Rated-trip");
        ItineratyDetailsActivity screen = open("Rated-trip");
        assertNotNull(host.findText("服務評價"));
        // The driver is shown as the first character of the driver field's second word plus a
        // suffix.
        assertNotNull(host.findText(Trips.field(id, "driver").split(" ")[1].substring(0, 1) + "師傅"));
        ((RatingBar) host.view("rb_evaluation")).setRating(2);
        host.run(300);
        host.tap("故意繞路");
        host.type("et_text", "Took the long way");
        host.tapId("btn_ok");
        host.waitForText("感謝您的評價", 5000);
        // The stored evaluation starts with the 2 stars and ends with the typed text.
        assertEquals("2 002 Took the long way", Trips.field(id, "evaluation"));
        assertNotNull(host.findText("Took the long way"));
        assertNotNull(host.findText("故意繞路"));
        assertEquals("行程詳情", screen.tb_tv.getText().toString());

        host.tap("投訴建議");
        Intent complain = shadowOf(screen).getNextStartedActivity();
        assertEquals(ComplainDriverActivity.class.getName(), complain.getComponent().getClassName());
        // Only the intent is checked; under Robolectric the complaint screen itself is not
        // launched.
        assertEquals(id, complain.getStringExtra("orderNo"));
    }

    @Test
    public void theTrackReplaysTheTripFromPickupToDestination() {
        UserInfo u = AppHost.login("00853", "66070012");
        Trips.finished(u, "Tracked-trip");
        open("Tracked-trip");
        host.tap("行程軌跡");
        OrderTrackActivity track = host.reach(OrderTrackActivity.class, 5000);
        host.waitFor(() -> ((MapView) track.findViewById(cn.pelnovik.passager.R.id.map)).getMap().getMapScreenMarkers().size() == 3, 5000);
        // Twenty seconds of simulated time let the replay run through, leaving the third marker,
        // the car, at the destination.
        host.run(20000);
        List<Marker> markers = ((MapView) track.findViewById(cn.pelnovik.passager.R.id.map)).getMap().getMapScreenMarkers();
        LatLng car = markers.get(2).getPosition();
        // The 1e-6 tolerance allows only for floating-point rounding.
        assertEquals(22.1542, car.latitude, 1e-6);
        assertEquals(113.5563, car.longitude, 1e-6);
    }

    @Test
    public void theDriverIsCalledFromTheDialerButNotWhenTheTaxiWasCalledForSomeoneElse() {
        UserInfo u = AppHost.login("00853", "66070013");
        String id = Trips.finished(u, "Own-trip");
        // The second trip is called for another passenger and driven to a cash-paid finish.
        Trips.drive(Trips.call(u, "Other-trip", "&callother=1&passengerphone=66070099&passengerareacode=00853&passengername=Bo"),
                "accept", "arrive", "start", "finish?fare=1900", "cash");
        ItineratyDetailsActivity screen = open("Own-trip");
        host.tapId("tv_ring");
        host.tapId("ok");
        Intent dial = shadowOf(screen).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number rather than calling it.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The driver field's third word is the number dialled.
        assertEquals("tel:" + Trips.field(id, "driver").split(" ")[2], dial.getDataString());

        host.back();
        host.tap("Other-trip");
        screen = host.reach(ItineratyDetailsActivity.class, 5000);
        host.tapId("tv_ring");
        // For a trip called for someone else the ring button shows a help text instead of a
        // dialog.
        assertNotNull(host.findText(screen.getString(cn.pelnovik.passager.R.string.help_other_taxi_no_tel)));
    }
}
