/*
 * Checks the about screen reached from settings: it shows the installed version, a marker for a
 * newer one, its two pages and the update check in both outcomes. The test publishes an update on
 * the server and clears it in a finally block so later tests see none.
 */
package cn.pelnovik.passager.me;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.pelnovik.passager.AppHost;
import cn.pelnovik.passager.AppTest;
import cn.pelnovik.passager.myitinerary.Trips;
import cn.pelnovik.passager.utils.SharedPreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest extends AppTest {

    @Test
    public void aboutUsShowsTheVersionTheNewMarkerThePagesAndChecksForUpdates() {
        AppHost.login("00853", "66070091");
        AppHost.driver("admin/update?version=3.0.0&content=Faster%20maps");
        try {
            // each start of the app has the main screen check for an update (it offers this one)
            SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "ischeckupdate", true);
            Trips.drawer(host, "設定", MySettingActivity.class);
            // Dismisses the update offer the main screen shows at start.
            host.tap("取消");
            host.tap("關於我們");
            host.reach(AboutUsActivity.class, 5000);
            assertNotNull(host.findText("2.9.9"));
            // The marker appears because the published 3.0.0 is newer than the installed 2.9.9.
            assertNotNull(host.findText("NEW"));
            host.tap("公司簡介");
            assertEquals("公司簡介 | 關於我們", Trips.page(host));
            host.back();
            host.tap("法律條款");
            assertEquals("法律條款 | 用戶條款", Trips.page(host));
            host.back();
            host.tapId("appupdate");
            host.waitForText("Faster maps", 5000);
            host.tap("取消");

            AppHost.driver("admin/update?clear=1");
            host.tapId("appupdate");
            // String.valueOf keeps a missing toast from throwing, turning it into "null" until the
            // toast comes.
            host.waitFor(() -> String.valueOf(AppHost.toast()).contains("已是最新版本"), 5000);
        } finally {
            AppHost.driver("admin/update?clear=1");
        }
    }
}
