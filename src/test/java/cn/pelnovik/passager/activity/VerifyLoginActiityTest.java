/*
 * Covers login by phone and SMS code, the area code picker, and what happens when the backend
 * revokes a login. Tests set up the backend through AppHost.login and driver calls, then check the
 * userinfo and share_date preferences. SMS codes are read back through the driver, so no real
 * message is sent.
 */
package cn.pelnovik.passager.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.pelnovik.passager.AppHost;
import cn.pelnovik.passager.AppTest;
import cn.pelnovik.passager.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Log in with phone and SMS code; result -1 sends the user back to it. */
@RunWith(RobolectricTestRunner.class)
public class VerifyLoginActiityTest extends AppTest {

    /**
     * Preferences by name from the Robolectric application, the same store the app reads.
     */
    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void logInWithTheSmsCodeAndGetTheCommonAddresses() {
        // the passenger saved a home address on another phone
        String token = AppHost.login("00853", "66040201").getToken();
        AppHost.driver("taxi/passenger/setcommonaddress.xml?token=" + token + "&addType=0&lat=22.1973&lon=113.5409&address=Home");
        // Local login data is wiped, so the app starts logged out while the backend session and
        // saved address remain.
        prefs("userinfo").edit().clear().commit();
        cn.pelnovik.passager.api.UserInfo.clearUserInfo();

        host.launch(VerifyLoginActiity.class);
        host.type("et_phone", "66040201");
        host.tapId("btn_verify");
        // The verify button turns into a countdown starting at 120 s at once, before any answer
        // arrives.
        assertEquals("120秒", ((TextView) host.view("btn_verify")).getText().toString());
        host.waitFor(() -> "驗證碼已發送".equals(AppHost.toast()), 5000);
        // Enters whichever of two six-digit strings differs from the real code, so this attempt is
        // wrong for certain.
        host.type("et_verify_num", "000000".equals(code()) ? "111111" : "000000");
        host.tapId("btn_commit");
        host.waitFor(() -> "驗證碼錯誤，請重新輸入".equals(AppHost.toast()), 5000);
        host.type("et_verify_num", code());
        host.tapId("btn_commit");
        host.reach(MainActivity.class, 5000);
        // Logging in again gives the same token the backend issued earlier.
        assertEquals(token, prefs("userinfo").getString("token", ""));
        assertEquals("00853", prefs("userinfo").getString("PhoneAreaCode", ""));
        // The common addresses fetched after login are stored locally; the home address saved
        // earlier arrives in share_date.
        host.waitFor(() -> "Home".equals(prefs("share_date").getString("homeLocation", "")), 5000);
    }

    private static String code() {
        // The code the backend generated for this number under area code 00853.
        return AppHost.driver("driver/sms?phone=66040201&areaCode=00853");
    }

    @Test
    public void theAreaChosenSetsTheCodeAndTheNumberCheck() {
        VerifyLoginActiity login = host.launch(VerifyLoginActiity.class);
        host.type("et_phone", "66040202");
        // With the default area, the 8-digit number gives the verify button the button_jin
        // background.
        assertEquals(R.drawable.button_jin, shadowOf(host.view("btn_verify").getBackground()).getCreatedFromResId());
        host.tapId("tv_quhao");
        PopupWindow areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The area list is the app's latest PopupWindow; ll_area3 is the entry that sets +86.
        areas.getContentView().findViewById(R.id.ll_area3).performClick();
        // Lets the main looper run the click before the label is read.
        host.idle();
        assertEquals("+86", ((TextView) host.view("tv_quhao")).getText().toString());
        // an 8-digit number is no mainland number
        assertEquals(R.drawable.button_hui, shadowOf(host.view("btn_verify").getBackground()).getCreatedFromResId());
        // An 11-digit number passes the mainland check, so the verify button accepts it.
        host.type("et_phone", "13804020200");
        host.tapId("btn_verify");
        host.waitFor(() -> "驗證碼已發送".equals(AppHost.toast()), 5000);
        host.type("et_verify_num", AppHost.driver("driver/sms?phone=13804020200&areaCode=0086"));
        host.tapId("btn_commit");
        host.reach(MainActivity.class, 5000);
        // The area code is stored as 0086 for the +86 choice.
        assertEquals("0086", prefs("userinfo").getString("PhoneAreaCode", ""));
    }

    @Test
    public void aRevokedLoginSendsTheUserBackToLogIn() {
        AppHost.login("00853", "66040203");
        // Revokes this passenger's login on the backend; starting the main screen then leads to
        // the login screen.
        AppHost.driver("admin/logout?phone=66040203&areaCode=00853");
        host.launch(MainActivity.class);
        host.reach(VerifyLoginActiity.class, 5000);
        host.tapId("txt_statement");
        // The statement link opens a page with this title, read through Trips.page.
        assertEquals("法律條款 | 用戶條款", cn.pelnovik.passager.myitinerary.Trips.page(host));
    }
}
