/*
 * Tests the home and work address screens. One test picks home from the places listed around the
 * device's position, then checks it on screen, in the share_date preferences and on the server's
 * user record; the other searches for a place with no match and then clears the field.
 */
package cn.pelnovik.passager.activity;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.pelnovik.passager.AppHost;
import cn.pelnovik.passager.AppTest;

import static org.junit.Assert.assertEquals;

/** Managing the home and work addresses (drawer → common addresses → add a location). */
@RunWith(RobolectricTestRunner.class)
public class CommonLocationActivityTest extends AppTest {

    @Test
    public void homeIsPickedOnTheMapAndSavedLocallyAndOnTheServer() {
        MainActivityTest.home(host, "66040401");
        // Opens the drawer; the half-second run lets it finish opening before the row is tapped.
        host.tapId("main_tv_left");
        host.run(500);
        host.tap("常用地址");
        host.reach(CommonLocationActivity.class, 2000);
        host.tapId("common_location_add_home_ll");
        host.reach(AddLocationActivity.class, 2000);
        // the places around the device's position
        host.waitForText("大三巴牌坊", 5000);
        host.tap("大三巴牌坊");
        // Picking a place returns to the address list, whose activity is kept to drive its pause
        // and resume.
        CommonLocationActivity common = host.reach(CommonLocationActivity.class, 2000);
        // back on top, the screen resumes (the host hands the result back but does not resume it)
        new android.app.Instrumentation().callActivityOnPause(common);
        new android.app.Instrumentation().callActivityOnResume(common);
        host.waitForText("大三巴牌坊", 1000);
        // Saved locally under homeLocation in the share_date preferences.
        assertEquals("大三巴牌坊", RuntimeEnvironment.getApplication().getSharedPreferences("share_date", Context.MODE_PRIVATE)
                .getString("homeLocation", ""));
        // The server save can lag behind the screen, so the user record is polled for up to five
        // seconds.
        host.waitFor(() -> AppHost.driver("driver/user?phone=66040401&areaCode=00853").contains("大三巴牌坊"), 5000);
    }

    @Test
    public void aSearchWithNoResultSaysSoAndClearingItBeforeAFixIsHarmless() {
        AppHost.login("00853", "66040402");
        host.launch(CommonLocationActivity.class);
        host.tapId("common_location_add_work_ll");
        host.reach(AddLocationActivity.class, 2000);
        // A search with no match shows a toast instead of a list.
        host.type("sel_address_et", "Nowhere at all");
        host.run(500);
        assertEquals("沒有找到相關結果", AppHost.toast());
        // Emptying the field before any result is chosen must not crash, and back still returns to
        // the list.
        host.type("sel_address_et", "");
        host.run(500);
        host.back();
        host.reach(CommonLocationActivity.class, 2000);
    }
}
