/*
 * Opens the pricing-rules page from the drawer and checks what Trips.page reports for it.
 */
package cn.pelnovik.passager.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.pelnovik.passager.AppHost;
import cn.pelnovik.passager.AppTest;
import cn.pelnovik.passager.myitinerary.Trips;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class Html5CostAndLoseAndScoreActivityTest extends AppTest {

    @Test
    public void thePricingRulesPageOfTheConfigOpensFromTheMainScreen() {
        AppHost.login("00853", "66070101");
        // Trips.drawer taps the drawer row and waits for this screen.
        Trips.drawer(host, "收費標準", Html5CostAndLoseAndScoreActivity.class);
        assertEquals("收費標準 | 收費標準", Trips.page(host));
    }
}
