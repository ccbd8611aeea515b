/*
 * Checks the settings screen's version text and its guide and about pages, then that logging out
 * returns to the login screen and empties the stored user and the saved home and work places.
 */
package cn.pelnovik.passager.me;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.pelnovik.passager.AppHost;
import cn.pelnovik.passager.AppTest;
import cn.pelnovik.passager.activity.VerifyLoginActiity;
import cn.pelnovik.passager.api.AccessUserInfoKeeper;
import cn.pelnovik.passager.api.UserInfo;
import cn.pelnovik.passager.myitinerary.Trips;
import cn.pelnovik.passager.utils.SharedPreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class MySettingActivityTest extends AppTest {

    @Test
    public void settingsShowTheVersionAndGuideAndLogOutClearsTheUserAndHisPlaces() {
        AppHost.login("00853", "66070081");
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.setParam(app, "homeLocation", "Home-Street");
        SharedPreferencesUtils.setParam(app, "workLocation", "Work-Street");
        Trips.drawer(host, "設定", MySettingActivity.class);
        assertNotNull(host.findText("當前版本：2.9.9"));
        host.tap("使用指南");
        assertEquals("使用指南 | 使用指南", Trips.page(host));
        host.back();
        host.tap("關於我們");
        host.reach(AboutUsActivity.class, 5000);
        host.back();

        // Tapping dialog_cancel here logs the user out and leads to the login screen.
        host.tapId("dialog_cancel");
        host.reach(VerifyLoginActiity.class, 5000);
        UserInfo stored = UserInfo.getInstance(app);
        AccessUserInfoKeeper.readUserInfo(app, stored);
        // The joined string is empty only if token, user number and phone are each empty strings;
        // a null would show as "null".
        assertEquals("", stored.getToken() + stored.getUserNo() + stored.getPhone());
        // A missing key would return the default "?", so both places must be stored as empty
        // strings.
        assertEquals("", SharedPreferencesUtils.getParam(app, "homeLocation", "?") + "" + SharedPreferencesUtils.getParam(app, "workLocation", "?"));
    }
}
