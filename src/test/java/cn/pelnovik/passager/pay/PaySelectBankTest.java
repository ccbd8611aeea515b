/*
 * Tests the ICBC withholding entry of PaySelectActivity. Each test opens the screen for a new
 * passenger and checks which SDK screen appears and the starting state of its controls. An
 * unsigned entry leads to signing, a status callback delivered by reflection leads to the identity
 * check, and a signed entry's cancel choice leads to payment management.
 */
package cn.pelnovik.passager.pay;

import android.view.View;
import android.widget.Button;

import com.icbc.pay.common.listener.IcbcPayListener;
import com.icbc.pay.common.utils.ICBCPayHelper;
import com.icbc.pay.function.auto.activity.AutoActivity;
import com.icbc.pay.function.repassword.RePassMain;
import com.icbc.pay.function.withhold.ui.SingWithHoldActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import cn.pelnovik.passager.AppHost;
import cn.pelnovik.passager.AppTest;
import cn.pelnovik.passager.api.UserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The ICBC withholding entry of the payment methods (PaySelectActivity) opens the bank e-pay SDK's
 * own screens through ICBCPayHelper: signing, binding a card, payment management.
 */
@RunWith(RobolectricTestRunner.class)
public class PaySelectBankTest extends AppTest {

    /**
     * The entry's label; waiting for it also means the method list has loaded.
     */
    private static final String ICBC = "工銀e支付代扣";

    @After
    public void refusingBank() {
        AppHost.backend().setBank(null);
    }

    private void openPaySelect(String phone) {
        AppHost.login("00853", phone);
        host.launch(PaySelectActivity.class);
        host.waitForText(ICBC, 5000);
    }

    @Test
    public void tappingTheUnsignedEntryOpensTheSigningScreen() {
        openPaySelect("66090101");
        host.tap(ICBC);
        SingWithHoldActivity sign = host.reach(SingWithHoldActivity.class, 5000);
        Button next = sign.findViewById(com.icbc.library.R.id.bt_next);
        // The second argument is the assertion, and the first is its failure message.
        assertFalse("Next waits for the agreement box", next.isEnabled());
        assertTrue(sign.findViewById(com.icbc.library.R.id.agree_provision_chk).isShown());
    }

    @Test
    public void theSdkAskingForACardOpensTheIdentityCheck() throws Exception {
        openPaySelect("66090102");
        host.tap(ICBC);
        host.reach(SingWithHoldActivity.class, 5000);
        // the SDK (native code) reports "no real-name card bound" to the app's listener
        Field f = ICBCPayHelper.class.getDeclaredField("sListener");
        f.setAccessible(true);
        ((IcbcPayListener) f.get(null)).status(0, "96513111", "");
        AutoActivity auto = host.reach(AutoActivity.class, 5000);
        // The identity check starts with Next disabled and the number field visible.
        assertFalse(auto.findViewById(com.icbc.library.R.id.next).isEnabled());
        assertEquals(View.VISIBLE, auto.findViewById(com.icbc.library.R.id.et_number).getVisibility());
    }

    @Test
    public void unbindingASignedEntryOpensPaymentManagement() {
        UserInfo u = AppHost.login("00853", "66090103");
        // With this passenger-API call made and the approving bank set, the entry reads as opened
        // and preferred.
        AppHost.driver("taxi/unionpay/getICBCSignWithHoldData.xml?token=" + u.getToken());
        AppHost.backend().setBank(PayActivityTest.APPROVING);
        host.launch(PaySelectActivity.class);
        host.waitForText("已開通（優先扣款）", 5000);
        host.tap(ICBC);
        // On a signed entry, this choice leads to the SDK's payment management screen.
        host.tapId("tv_cancel_select");
        RePassMain manage = host.reach(RePassMain.class, 5000);
        assertTrue(manage.findViewById(com.icbc.library.R.id.rea1).isShown());
        assertTrue(manage.findViewById(com.icbc.library.R.id.sw_bio).isShown());
    }
}
