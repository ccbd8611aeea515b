/*
 * Drives the trip-list screen under Robolectric against the test backend. Each test logs a
 * passenger in, places orders through Trips, opens the screen from the main drawer, and then reads
 * the PullToRefreshListView's adapter directly. The first test covers paging: ten rows on the
 * first page, an offline pull that only shows the network toast, an online pull that appends the
 * last two rows, and a pause/resume reload that keeps twelve distinct ids. The second taps every
 * row and checks the screen and extras of the Intent it starts. The third checks that an empty
 * list fills again on resume.
 */
package cn.pelnovik.passager.myitinerary;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import cn.pelnovik.passager.AppHost;
import cn.pelnovik.passager.AppTest;
import cn.pelnovik.passager.R;
import cn.pelnovik.passager.activity.TaxiComeBeforeActivity;
import cn.pelnovik.passager.activity.TaxiComedActivity;
import cn.pelnovik.passager.activity.TaxiWaitActivity;
import cn.pelnovik.passager.activity.chartered.CheckTaxiCharteredActivity;
import cn.pelnovik.passager.api.UserInfo;
import cn.pelnovik.passager.myitinerary.model.MyItineratyModel;
import cn.pelnovik.passager.pay.PayActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyItineratyActivityTest extends AppTest {

    /**
     * Adapter counts and getView calls go through the inner ListView that the pull-to-refresh
     * wrapper holds, not through the wrapper itself.
     */
    private static ListView list(MyItineratyActivity screen) {
        return ((PullToRefreshListView) screen.findViewById(R.id.listview)).getRefreshableView();
    }

    /**
     * The view behind the id must be a TextView, or the cast throws.
     */
    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void tripsPageBothWaysWithLabelsAndBadgesAndAReloadRepeatsNoRow() {
        UserInfo u = AppHost.login("00853", "66070001");
        // Marks this passenger as a group rider so that the order placed with grouporder=1 shows
        // the group badge.
        AppHost.driver("admin/user?phone=66070001&areaCode=00853&isgroup=1&isrich=1&groupname=Acme");
        // Placed first and expired, the group order is the oldest one, so it ends up as the last
        // row, on the second page.
        Trips.drive(Trips.call(u, "Group", "&grouporder=1"), "expire");
        // Ten calls, plus the group order, plus the airport booking make twelve orders: ten rows
        // on page one and two on page two.
        for (int i = 1; i <= 10; i++) {
            Trips.drive(Trips.call(u, "Trip-" + i, ""), "expire");
        }
        Trips.airport(u, "Airport");
        MyItineratyActivity screen = Trips.drawer(host, "我的行程", MyItineratyActivity.class);
        // The airport booking was placed last, so its text appearing means page one has loaded; it
        // is row 0 below, as a booking awaiting departure with the flight badge.
        host.waitForText("Airport", 5000);
        ListView list = list(screen);
        assertEquals(10, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("預約 待出發", text(first, R.id.itnerary_status) + " " + text(first, R.id.tv_status));
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_fly_order).getVisibility());

        // The offline pull must fail with the network toast, and the count stays at ten. The next
        // pull, made online, fetches page two.
        host.offline(() -> {
            ((PullToRefreshListView) screen.findViewById(R.id.listview)).pull(PullToRefreshBase.Mode.PULL_FROM_END);
            host.waitFor(() -> "網絡連接失敗，請檢查網絡後重試".equals(AppHost.toast()), 5000);
        });
        ((PullToRefreshListView) screen.findViewById(R.id.listview)).pull(PullToRefreshBase.Mode.PULL_FROM_END);
        // 10 + 2 = 12, so the second page was appended rather than swapped in.
        host.waitFor(() -> list.getAdapter().getCount() == 12, 5000);
        View last = list.getAdapter().getView(11, null, list);
        // The last row is the group order: an immediate call that expired, with "Group" as its
        // from-address.
        assertEquals("即時 已失效 Group", text(last, R.id.itnerary_status) + " " + text(last, R.id.tv_status) + " " + text(last, R.id.tv_start));
        assertEquals(View.VISIBLE, last.findViewById(R.id.iv_group_order).getVisibility());

        // Resuming reloads the list, and replies waits 1.5 s of real time for the answers.
        // Checking both the row count and the set of ids catches a reload that appends page one
        // again: duplicate rows would raise the count or shrink the set.
        host.pauseAndResume(screen);
        Trips.replies(host, 1500);
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ids.add(((MyItineratyModel) list.getAdapter().getItem(i)).getId());
        }
        assertEquals(12, list.getAdapter().getCount());
        assertEquals(12, ids.size());
    }

    @Test
    public void aTappedTripOpensTheScreenOfItsTypeAndStatus() {
        UserInfo u = AppHost.login("00853", "66070002");
        Trips.charter(u, "Charter");
        Trips.finished(u, "Done");
        // The reason is URL-encoded here; the cancel screen's Intent must carry it decoded, as
        // "Flat tyre".
        Trips.drive(Trips.call(u, "Cancelled", ""), "accept", "cancel?reason=Flat%20tyre");
        Trips.drive(Trips.alternate(u, "AltFailed"), "altfail?msg=No%20car");
        Trips.drive(Trips.airport(u, "Expired"), "expire");
        Trips.airport(u, "Waiting");
        String accepted = Trips.drive(Trips.airport(u, "Accepted"), "accept", "dispatch");
        String riding = Trips.drive(Trips.airport(u, "Riding"), "accept", "dispatch", "start");
        Trips.drive(Trips.airport(u, "Unpaid"), "accept", "dispatch", "start", "finish");
        MyItineratyActivity screen = Trips.drawer(host, "我的行程", MyItineratyActivity.class);
        // Unpaid was the last order placed, so its text means the list has loaded.
        host.waitForText("Unpaid", 5000);
        // These two orders change on the server after the list has loaded (Accepted is cancelled,
        // Riding is finished and paid). The expected screens below still follow the states the
        // list loaded.
        Trips.drive(accepted, "cancel");
        Trips.drive(riding, "finish", "cash");
        ListView list = list(screen);
        String[][] routes = {
                {"Charter", CheckTaxiCharteredActivity.class.getName()},
                {"Done", ItineratyDetailsActivity.class.getName()},
                {"Cancelled", MyOrderCancelActivity.class.getName()},
                {"AltFailed", AlternateFailActivity.class.getName()},
                {"Expired", MyOrderCancelActivity.class.getName()},
                {"Waiting", TaxiWaitActivity.class.getName()},
                {"Accepted", TaxiComeBeforeActivity.class.getName()},
                {"Riding", TaxiComedActivity.class.getName()},
                {"Unpaid", PayActivity.class.getName()},
        };
        // Nine orders fit on one page, so there is one row for each route.
        assertEquals(routes.length, list.getAdapter().getCount());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are matched by their from-address, so the check does not depend on the list's
            // order.
            String from = ((MyItineratyModel) list.getAdapter().getItem(i)).getFromaddress();
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            // This pops the Intent started by this click. If the click started nothing, the result
            // is null and getComponent throws.
            Intent started = shadowOf(screen).getNextStartedActivity();
            for (String[] route : routes) {
                if (route[0].equals(from)) {
                    // Using the from-address as the assertion message names the failing row.
                    assertEquals(from, route[1], started.getComponent().getClassName());
                }
            }
            if (from.equals("Cancelled")) {
                assertEquals("Flat tyre", started.getStringExtra("cancelreason"));
            } else if (from.equals("AltFailed")) {
                assertEquals("No car", started.getStringExtra("reason"));
            }
        }
    }

    @Test
    public void anEmptyListComesBackWhenTripsArrive() {
        UserInfo u = AppHost.login("00853", "66070003");
        MyItineratyActivity screen = Trips.drawer(host, "我的行程", MyItineratyActivity.class);
        // The empty list shows the "no more data" text.
        host.waitForText("沒有更多數據了", 5000);
        Trips.finished(u, "First-trip");
        // Resuming reloads the list, which now holds the new trip.
        host.pauseAndResume(screen);
        host.waitForText("First-trip", 5000);
        // After the refill, the empty placeholder is hidden and only pulling from the top is
        // enabled.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_withouth_data).getVisibility());
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, ((PullToRefreshListView) screen.findViewById(R.id.listview)).getMode());
    }
}
