/*
 * Follows one cash trip from the trip list through trip details to the fare breakdown and the
 * pricing-rules page. Fares are in cents: 1650 + 300 = 1950 shows as 19.50 in the details, and the
 * breakdown lists MOP 16.50 and MOP 3.00.
 */
package cn.pelnovik.passager.myitinerary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.pelnovik.passager.AppHost;
import cn.pelnovik.passager.AppTest;
import cn.pelnovik.passager.api.UserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class ViewDetailsActivityTest extends AppTest {

    @Test
    public void theFareDetailsShowTheAmountsThePayTypeAndThePricingRules() {
        UserInfo u = AppHost.login("00853", "66070021");
        Trips.drive(Trips.call(u, "Fare-trip", ""), "accept", "arrive", "start", "finish?fare=1650&other=300", "cash");
        Trips.drawer(host, "我的行程", MyItineratyActivity.class);
        host.waitForText("Fare-trip", 5000);
        host.tap("Fare-trip");
        host.reach(ItineratyDetailsActivity.class, 5000);
        host.waitForText("19.50", 5000);
        host.tap("費用明細");
        host.reach(ViewDetailsActivity.class, 5000);
        host.waitForText("MOP 16.50", 5000);
        assertNotNull(host.findText("MOP 3.00"));
        assertNotNull(host.findText("現金"));
        host.tapId("rlyt_rule");
        // Trips.page joins the title bar and the server page's title with " | ", so both must read
        // 收費標準.
        assertEquals("收費標準 | 收費標準", Trips.page(host));
    }
}
