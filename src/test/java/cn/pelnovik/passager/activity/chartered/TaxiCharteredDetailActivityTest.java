/*
 * Drives the chartered-car detail screen against the test server behind AppHost, whose driver and
 * admin paths act as dispatcher, clock and order store. charter books an order through the
 * passenger API and returns its id; open loads the server's config into MyApp and launches the
 * detail for that id. The first test follows a paid charter to a saved rating; the second cancels
 * one with a typed reason.
 */
package cn.pelnovik.passager.activity.chartered;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.pelnovik.passager.AppHost;
import cn.pelnovik.passager.AppTest;
import cn.pelnovik.passager.MyApp;
import cn.pelnovik.passager.model.Config;
import cn.pelnovik.passager.utils.PullParse;
import cn.pelnovik.passager.api.UserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaxiCharteredDetailActivityTest extends AppTest {

    /**
     * A charter booked through the app's paths, starting the given hours from now; a start in the
     * past is booked while the server's clock is set back, as if booked days ago.
     */
    static String charter(UserInfo user, int hoursFromNow) {
        // The long literal keeps the offset in long arithmetic, so hour counts can't overflow int.
        String dep = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
                .format(new Date(System.currentTimeMillis() + hoursFromNow * 3600000L));
        // For hoursFromNow = -1 the shift is (-1 - 3) * 3600 = -14400, setting the server's clock
        // four hours back so the start lies three hours ahead of it; starts two or more hours away
        // need no shift.
        if (hoursFromNow < 2) {
            AppHost.driver("admin/time?shift=" + (hoursFromNow - 3) * 3600);
        }
        // The reset runs even when booking throws, and also when no shift was made.
        try {
            // The space in the departure time is sent as %20 to keep the query string intact.
            return AppHost.tag(AppHost.driver("taxi/passenger/charteredcarcall.xml?token=" + user.getToken()
                    + "&phoneAreaCode=00853&phone=" + user.getPhone() + "&name=Lam&lat=22.1936&lon=113.5399"
                    + "&address=Senado&to_lat=22.18&to_lon=113.5367&to_address=Tower&charterid=101&deptime="
                    + dep.replace(" ", "%20")), "orderid");
        } finally {
            AppHost.driver("admin/time?reset=1");
        }
    }

    /** Opens the detail as from My trips, with the config the app loaded at its start. */
    private TaxiCharteredDetailActivity open(String id) {
        // The screen is started directly, not through the app's start, so the config must be set
        // first.
        MyApp.setConfig(PullParse.getXmlObject(AppHost.driver("taxi/passenger/getappcommonconfig.xml?languageType=1"), Config.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaxiCharteredDetailActivity.class);
        intent.putExtra("id", id);
        return host.launch(TaxiCharteredDetailActivity.class, intent);
    }

    @Test
    public void aCharterIsFollowedFinishedAndRated() {
        UserInfo user = AppHost.login("00853", "66060301");
        String id = charter(user, -1);
        AppHost.driver("taxi/passenger/charteredcarpayorder.xml?token=" + user.getToken() + "&orderid=" + id);
        TaxiCharteredDetailActivity screen = open(id);
        RecyclerView flow = (RecyclerView) host.view("recycler_view");
        host.waitFor(() -> flow.getAdapter().getItemCount() == 2, 5000); // submitted, paid
        // the dispatcher confirms and sends a car: the polling screen shows it
        AppHost.driver("driver/charter/confirm?id=" + id);
        AppHost.driver("driver/charter/dispatch?id=" + id + "&car=MX-11-02");
        host.waitForText("MX-11-02", 10000);
        host.tap("聯絡客服");
        host.tapId("ok");
        // getNextStartedActivity gives the intent the screen started, so this checks the tel URI
        // it carries.
        assertEquals("tel:28000000", shadowOf(screen).getNextStartedActivity().getDataString());
        // The driver's number comes from the dispatch, so only the scheme is checked.
        host.tapId("iv_tel");
        host.tapId("ok");
        assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().startsWith("tel:"));

        host.tap("完成行程");
        host.tap("確認完成");
        host.waitForText("評價", 5000);
        host.tap("評價");
        ((RatingBar) host.view("rb_evaluation")).setRating(4);
        host.type("et_content", "Punctual and kind");
        host.tap("提交");
        host.waitForText("Punctual and kind", 5000);
        assertEquals(4f, ((RatingBar) host.view("rb_evaluation")).getRating(), 0f);
        String charter = AppHost.driver("driver/order?id=" + id);
        assertTrue(charter, charter.contains("status=5") && charter.contains("evaluation=4 Punctual and kind"));
    }

    @Test
    public void cancellingWithATypedReasonSendsThatReason() {
        UserInfo user = AppHost.login("00853", "66060302");
        String id = charter(user, 5);
        AppHost.driver("taxi/passenger/charteredcarpayorder.xml?token=" + user.getToken() + "&orderid=" + id);
        open(id);
        host.tap("取消訂單");
        host.tap("Booked by mistake");
        // The reason typed here, not the preset tapped before it, must reach the server.
        host.tap("其他原因");
        host.type("et_content", "Flight delayed");
        host.tap("確認取消");
        host.waitFor(() -> AppHost.driver("driver/order?id=" + id).contains("status=-1"), 5000);
        assertTrue(AppHost.driver("driver/order?id=" + id).contains("cancel=Lam Flight delayed"));
        host.waitFor(() -> host.findText("取消訂單") == null, 5000);
    }
}
