/*
 * Checks the profile screen reached from the drawer row showing the masked phone: that it shows
 * and saves the profile, that invalid input or a failing network changes nothing, and that the
 * avatar row picks, crops, shows and uploads a picture. Server state is set and read back through
 * AppHost paths, and the locally held user through UserInfo.getInstance.
 */
package cn.pelnovik.passager.me;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.pelnovik.passager.AppHost;
import cn.pelnovik.passager.AppTest;
import cn.pelnovik.passager.activity.PictureCutActivity;
import cn.pelnovik.passager.api.UserInfo;
import cn.pelnovik.passager.myitinerary.Trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest extends AppTest {

    @Test
    public void theProfileIsShownEditedAndSaved() {
        UserInfo u = AppHost.login("00853", "66070071");
        AppHost.driver("taxi/passenger/paxmodify.xml?token=" + u.getToken() + "&nickName=Ana&sex=2&age=30&signature=Hello");
        AppHost.driver("admin/user?phone=66070071&areaCode=00853&isgroup=1&groupname=Acme&certifyFlag=1");
        // The drawer row shows the phone masked, 66070071 as 66****71.
        Trips.drawer(host, "66****71", PersonalInfoActivity.class);
        host.waitForText("Acme", 5000);
        assertNotNull(host.findText("Ana"));
        // sex=2 as set above is shown as 女; choosing 男 below is stored as sex=1.
        assertNotNull(host.findText("女"));
        assertNotNull(host.findText("已認證"));
        host.type("userNickName", "Bea");
        host.tapId("userSex");
        host.tap("男");
        host.type("userAge", "31");
        host.tap("保存");
        host.waitFor(() -> "Your profile has been saved".equals(AppHost.toast()), 5000);
        String stored = AppHost.driver("driver/user?phone=66070071&areaCode=00853");
        assertTrue(stored, stored.contains("nickname=Bea\nsex=1\nage=31\nsignature=Hello"));
    }

    @Test
    public void aSaveTheFormOrTheServerRefusesChangesNothing() {
        AppHost.login("00853", "66070072");
        PersonalInfoActivity screen = Trips.drawer(host, "66****72", PersonalInfoActivity.class);
        host.waitForText("未設定", 5000);
        String name = UserInfo.getInstance(screen).getName();
        host.type("userNickName", "Cy");
        host.tap("保存");
        assertEquals("請選擇性別", AppHost.toast());
        host.tapId("userSex");
        host.tap("女");
        host.type("userAge", "-1");
        host.tap("保存");
        host.waitFor(() -> "Please enter a valid age".equals(AppHost.toast()), 5000);
        // Neither refused save reached the server: its fields are still empty.
        assertTrue(AppHost.driver("driver/user?phone=66070072&areaCode=00853").contains("nickname=\nsex=0\nage=\n"));
        // The local name must also be untouched by a refused save.
        assertEquals(name, UserInfo.getInstance(screen).getName());
        // the network fails; then the save stores the name as typed
        host.type("userNickName", "陳");
        host.type("userAge", "40");
        host.offline(() -> {
            host.tap("保存");
            // Waiting for the load dialog to close, up to eight seconds, makes sure the failed
            // request has finished while still offline.
            host.waitFor(() -> !screen.loadDialog.isShowing(), 8000);
        });
        assertEquals("網絡連接失敗，請檢查網絡後重試", AppHost.toast());
        assertEquals(name, UserInfo.getInstance(screen).getName());
        host.tap("保存");
        host.waitFor(() -> "Your profile has been saved".equals(AppHost.toast()), 5000);
        // Once online, the same form saves and the local name becomes the typed value.
        assertEquals("陳", UserInfo.getInstance(screen).getName());
    }

    @Test
    public void theAvatarRowPicksCutsShowsAndUploadsAPicture() {
        UserInfo u = AppHost.login("00853", "66070073");
        String avatar = "avatar/" + u.getUserNo() + ".png";
        PersonalInfoActivity screen = Trips.drawer(host, "66****73", PersonalInfoActivity.class);
        ImageView shown = (ImageView) host.view("e_main_menu_head");
        android.graphics.drawable.Drawable before = shown.getDrawable();
        // the user leaves the gallery without a picture, then the picker
        host.gallery(null);
        host.tap("頭像");
        host.reach(PictureCutActivity.class, 5000);
        host.tap("從相冊選擇");
        host.reach(PictureCutActivity.class, 5000);
        host.back();
        host.reach(PersonalInfoActivity.class, 5000);
        // The same drawable object shows nothing was set.
        assertSame(before, shown.getDrawable());
        // A stored PNG holds the ASCII letters PNG in its header, so their absence means no upload
        // took place.
        assertFalse(AppHost.driver(avatar).contains("PNG"));

        host.gallery(new java.io.File("src/main/res/mipmap/bio_sw_on.png"));
        host.tap("頭像");
        host.reach(PictureCutActivity.class, 5000);
        host.tap("從相冊選擇");
        // The pick returns to the very screen instance that started it.
        assertEquals(screen, host.reach(PersonalInfoActivity.class, 5000));
        // The shown picture is 200 by 200 pixels after the crop.
        assertEquals(200, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
        assertEquals(200, ((BitmapDrawable) shown.getDrawable()).getBitmap().getHeight());
        host.waitFor(() -> AppHost.driver(avatar).contains("PNG"), 5000);
    }
}
