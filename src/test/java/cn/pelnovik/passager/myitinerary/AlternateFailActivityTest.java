/*
 * Checks that an alternate booking the server marks as failed opens, from its row in My trips, a
 * failure screen that shows the reason sent with it.
 */
package cn.pelnovik.passager.myitinerary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.pelnovik.passager.AppHost;
import cn.pelnovik.passager.AppTest;
import cn.pelnovik.passager.api.UserInfo;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class AlternateFailActivityTest extends AppTest {

    @Test
    public void aFailedAlternateBookingShowsWhyItFailed() {
        UserInfo u = AppHost.login("00853", "66070041");
        Trips.drive(Trips.alternate(u, "Alternate-trip"), "altfail?msg=No%20car%20came%20free");
        Trips.drawer(host, "我的行程", MyItineratyActivity.class);
        host.waitForText("Alternate-trip", 5000);
        host.tap("Alternate-trip");
        host.reach(AlternateFailActivity.class, 5000);
        assertNotNull(host.findText("候補失敗"));
        // The reason was sent URL-encoded; it shows with plain spaces.
        assertNotNull(host.findText("失敗原因：No car came free"));
    }
}
