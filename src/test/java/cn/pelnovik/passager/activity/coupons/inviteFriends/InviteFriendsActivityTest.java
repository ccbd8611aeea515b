/*
 * Checks that the drawer entry opens the invite screen, showing the invite rule text and the share
 * button's label.
 */
package cn.pelnovik.passager.activity.coupons.inviteFriends;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.pelnovik.passager.AppHost;
import cn.pelnovik.passager.AppTest;
import cn.pelnovik.passager.R;
import cn.pelnovik.passager.myitinerary.Trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendsActivityTest extends AppTest {

    @Test
    public void theInvitePageOpensFromTheDrawer() {
        AppHost.login("00853", "66070061");
        InviteFriendsActivity screen = Trips.drawer(host, "邀請好友", InviteFriendsActivity.class);
        // The rule text is looked up from the app's resources, so it follows the current locale.
        assertNotNull(host.findText(screen.getString(R.string.lbl_invite_rule)));
        assertEquals("微信", ((android.widget.TextView) host.view("tv_share_wx")).getText().toString());
    }
}
