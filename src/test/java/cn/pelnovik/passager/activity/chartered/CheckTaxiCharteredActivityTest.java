/*
 * Checks that paying for an unpaid charter on the confirmation screen survives a failed request. A
 * charter is created through the backend helper, and the screen opens with its id. The server
 * address points at an unreachable port for the first submit and is restored in finally. A second
 * submit then succeeds and opens the charter detail screen.
 */
package cn.pelnovik.passager.activity.chartered;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.pelnovik.passager.AppHost;
import cn.pelnovik.passager.AppTest;
import cn.pelnovik.passager.api.Constant;
import cn.pelnovik.passager.api.UserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CheckTaxiCharteredActivityTest extends AppTest {

    @Test
    public void payingAnUnpaidCharterSurvivesANetworkFailure() {
        UserInfo user = AppHost.login("00853", "66060401");
        String id = TaxiCharteredDetailActivityTest.charter(user, 5);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckTaxiCharteredActivity.class);
        intent.putExtra("id", id);
        // The screen loads the charter by the id extra; the wait for the place name shows loading
        // has finished.
        CheckTaxiCharteredActivity screen = host.launch(CheckTaxiCharteredActivity.class, intent);
        host.waitForText("Senado", 5000);
        String server = Constant.HOST;
        Constant.HOST = "http://127.0.0.1:9/"; // the network is down
        try {
            host.tapId("tv_submit");
            // Waits on the screen's loading dialog directly; once it hides, the failed request has
            // been handled.
            host.waitFor(() -> !screen.loadDialog.isShowing(), 8000);
        } finally {
            Constant.HOST = server;
        }
        assertEquals("網絡連接失敗，請檢查網絡後重試", AppHost.toast());
        // After the failure the screen stays open with the error toast, so the passenger can
        // submit again.
        assertFalse(screen.isFinishing());
        host.tapId("tv_submit");
        host.reach(TaxiCharteredDetailActivity.class, 5000);
        // The second submit goes through and the backend charter reads status=1.
        assertTrue(AppHost.driver("driver/order?id=" + id).contains("status=1"));
    }
}
