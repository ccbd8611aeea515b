/*
 * Covers the charter screen reached from the main screen's charter tab: choosing package, car
 * type, start time, addresses and contact, then confirming and paying. Backend state is prepared
 * through AppHost login, gps and driver calls. The booked charter is read back from the driver's
 * order listing. Further tests cover the tab with the airport option switched off, the limit on
 * open charters and the offer to view an unfinished one.
 */
package cn.pelnovik.passager.activity.chartered;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.pelnovik.passager.AppHost;
import cn.pelnovik.passager.AppTest;
import cn.pelnovik.passager.activity.MainActivity;
import cn.pelnovik.passager.activity.SelectAddressActivity;
import cn.pelnovik.passager.api.UserInfo;
import cn.pelnovik.passager.myitinerary.MyItineratyActivity;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TaxiCharteredActivityTest extends AppTest {

    /**
     * Taps the address field, searches in the picker, taps the named result, then waits until the
     * charter screen is current again.
     */
    private void address(String id, String search, String place) {
        host.tapId(id);
        host.reach(SelectAddressActivity.class, 5000);
        host.type("sel_address_et", search);
        host.waitForText(place, 5000);
        host.tap(place);
        host.waitFor(() -> host.current() instanceof TaxiCharteredActivity, 5000);
    }

    /** A logged-in passenger on the main screen taps the charter tab. */
    private void charterTab(String phone) {
        AppHost.login("00853", phone);
        // Sets the position before launch, and the 3 s run gives the main screen time to load
        // before the tab is tapped.
        AppHost.gps(22.1935, 113.5391);
        host.launch(MainActivity.class);
        host.run(3000);
        host.tap("包車服務");
        host.reach(TaxiCharteredActivity.class, 5000);
    }

    @Test
    public void aCharterBookedFromTheMainScreenIsPaidAndShown() {
        charterTab("66060201");
        // The quote before any choice is MOP 1200.
        host.waitForText("MOP 1200", 5000);
        host.tapId("ll_chartered");
        // One step on the package wheel raises the quote to MOP 2200.
        host.wheel(1);
        host.tap("Confirm");
        host.waitForText("MOP 2200", 5000);
        host.tapId("tv_car_type");
        host.wheel(1);
        host.tap("Confirm");
        host.tapId("tv_start_time");
        host.wheel(1); // the next day, from its first slot
        host.tap("Confirm");
        // Kept to compare with the departure time the backend stores.
        String start = ((TextView) host.view("tv_start_time")).getText().toString();
        address("tv_start_address", "Grand Lisboa", "新葡京");
        address("tv_end_address", "St. Paul", "大三巴牌坊");
        host.type("et_contacts", "Wong");
        host.tapId("tv_submit");
        host.reach(CheckTaxiCharteredActivity.class, 5000);
        // The confirmation screen shows the chosen package next to the departure label.
        assertTrue(host.describe(), host.describe().contains("8-hour, 出發時間"));
        host.tapId("tv_submit");
        host.reach(TaxiCharteredDetailActivity.class, 5000);
        host.waitForText("取消訂單", 5000);

        // The charter id is the first token of the passenger's order listing with its first three
        // characters dropped.
        String id = AppHost.driver("driver/orders?phone=66060201&areaCode=00853").split("[ \n]")[0].substring(3);
        String charter = AppHost.driver("driver/order?id=" + id);
        assertTrue(charter, charter.contains("status=1"));
        // The stored charter holds the chosen package and car type, priced at MOP 2900 after the
        // car type choice.
        assertTrue(charter, charter.contains("charter=202 8-hour 7-seat MPV MOP 2900"));
        // The first slot of the next day ends in " 00:00", and the backend stores that time with
        // seconds added as ":00".
        assertTrue(charter, start.endsWith(" 00:00") && charter.contains("deptime=" + start + ":00"));
        assertTrue(charter, charter.contains("contact=Wong 00853 66060201"));
        // Both addresses are stored with the coordinates and names of the chosen places.
        assertTrue(charter, charter.contains("from=22.1906,113.5435 新葡京\nto=22.1973,113.5409 大三巴牌坊"));
    }

    @Test
    public void withoutTheAirportTabTheCharterTabOpensTheCharter() {
        // With the airport option off, charterTab reaching the charter screen is itself the check;
        // the setting is restored in finally.
        AppHost.driver("admin/config?enableAirportCall=0");
        try {
            charterTab("66060204");
        } finally {
            AppHost.driver("admin/config?enableAirportCall=1");
        }
    }

    @Test
    public void atTheCharterLimitTheScreenCloses() {
        UserInfo user = AppHost.login("00853", "66060202");
        // Three open charters reach the limit, so the screen opens straight to the limit dialog.
        for (int i = 0; i < 3; i++) {
            TaxiCharteredDetailActivityTest.charter(user, 5);
        }
        TaxiCharteredActivity screen = host.launch(TaxiCharteredActivity.class);
        host.waitForText("已達上限", 5000);
        host.tap("我知道了");
        // Dismissing the limit dialog closes the charter screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anUnfinishedCharterOffersMyTrips() {
        UserInfo user = AppHost.login("00853", "66060203");
        // One unfinished charter makes the screen offer to go to my trips; accepting opens
        // MyItineratyActivity and closes the charter screen.
        TaxiCharteredDetailActivityTest.charter(user, 5);
        TaxiCharteredActivity screen = host.launch(TaxiCharteredActivity.class);
        host.waitForText("是否前往查看", 5000);
        host.tap("前往查看");
        host.reach(MyItineratyActivity.class, 5000);
        assertTrue(screen.isFinishing());
    }
}
