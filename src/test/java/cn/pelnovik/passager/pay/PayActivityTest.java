/*
 * Drives PayActivity against the test backend, whose Bank hook decides charges and bindings:
 * APPROVING approves them, and setting null restores the default bank, which refuses. Each test
 * binds a card through the backend, has the driver side finish a MOP 50.00 trip, sets the bank the
 * case needs, and launches the screen with the order number and isPaying. The @After hook puts the
 * refusing bank back.
 */
package cn.pelnovik.passager.pay;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.pelnovik.passager.AppHost;
import cn.pelnovik.passager.AppTest;
import cn.pelnovik.passager.api.UserInfo;
import cn.pelnovik.passager.myitinerary.ItineratyDetailsActivity;
import server.Bank;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Paying a finished trip (PayActivity, opened when a trip ends unpaid). */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest extends AppTest {

    /** A bank that approves every charge and binding (the default one refuses). */
    public static final Bank APPROVING = new Bank() {
        @Override
        public String charge(String userNo, String orderId, String cardType, int cents) {
            // A null answer means no error, so the charge goes through.
            return null;
        }

        @Override
        public String bind(String userNo, String cardType, String reference) {
            return null;
        }
    };

    @After
    public void refusingBank() {
        // Runs even when a test fails before its own reset, so an approving bank never carries
        // over into the next test.
        AppHost.backend().setBank(null);
    }

    /** Binds a credit card through the bank's binding page, as its form submits it. */
    static void bindCard(UserInfo u, String cardNo, boolean pwdFree) {
        // The binding needs approval. The bank is reset right afterwards so the later payment
        // meets only the bank each test chooses.
        AppHost.backend().setBank(APPROVING);
        AppHost.driver("pay/bindcard/submit?token=" + u.getToken() + "&type=1&cardno=" + cardNo + (pwdFree ? "&pwdFree=1" : ""));
        AppHost.backend().setBank(null);
    }

    /** A trip of this passenger that the driver ended at MOP 50.00 (the passenger's best coupon applied). */
    private static String finishedTrip(UserInfo u) {
        // useCoupon=1 lets the server apply the passenger's best coupon to this order.
        String id = AppHost.tag(AppHost.driver("taxi/intercity/order.xml?token=" + u.getToken() + "&lat=22.1935&lon=113.5391"
                + "&to_lat=22.1987&to_lon=113.5439&address=A&to_address=B&ordertype=1&car_kind_id=11&useCoupon=1"), "id");
        for (String step : new String[] {"accept", "arrive", "start"}) {
            AppHost.driver("driver/" + step + "?id=" + id);
        }
        // The fare is in cents: 5000 is MOP 50.00.
        AppHost.driver("driver/finish?id=" + id + "&fare=5000");
        return id;
    }

    /**
     * With isPaying true, the screen polls for a password-free charge's outcome instead of waiting
     * for the confirm tap, as the polling tests show.
     */
    private PayActivity open(String orderId, boolean isPaying) {
        return host.launch(PayActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("orderNo", orderId).putExtra("driver_name", "陳大文").putExtra("carnum", "MX-11-01")
                .putExtra("isPaying", isPaying));
    }

    @Test
    public void paysTheTripWithTheBoundCardAndTheCoupon() {
        UserInfo u = AppHost.login("00853", "66080001");
        bindCard(u, "6222020000001234", false);
        // A coupon of 1000 cents takes MOP 10.00 off the MOP 50.00 fare, leaving MOP 40.00 to pay.
        AppHost.driver("admin/coupon?phone=66080001&areaCode=00853&type=10&amt=1000");
        String id = finishedTrip(u);
        AppHost.backend().setBank(APPROVING);
        open(id, false);
        host.waitForText("UnionPay card ****1234", 5000);
        host.waitForText("MOP 40.00", 5000);
        assertTrue(host.describe(), host.describe().contains("MOP 50.00") && host.describe().contains("MOP 10.00"));
        host.tap("確認支付");
        host.waitForText("支付成功", 5000);
        host.reach(ItineratyDetailsActivity.class, 5000);
        // A successful charge is stored as paystatus=1; a refusal is stored as paystatus=2.
        assertTrue(AppHost.driver("driver/order?id=" + id).contains("paystatus=1"));
    }

    @Test
    public void aRefusedPaymentShowsTheFailureAndLeavesTheTripUnpaid() {
        UserInfo u = AppHost.login("00853", "66080002");
        bindCard(u, "6222020000005678", false);
        String id = finishedTrip(u);
        // No approving bank is set here, so the default bank refuses the charge.
        open(id, false);
        host.waitForText("UnionPay card ****5678", 5000);
        host.tap("確認支付");
        host.waitForText("支付失敗", 5000);
        assertTrue(AppHost.driver("driver/order?id=" + id).contains("paystatus=2"));
    }

    @Test
    public void passwordFreePollingEndsInTheTripDetailsOnceTheBankCharged() {
        UserInfo u = AppHost.login("00853", "66080003");
        bindCard(u, "6222020000003333", true);
        // The approving bank is set before the trip ends and stays for the polling, so polling
        // finds the charge and moves on to the trip details.
        AppHost.backend().setBank(APPROVING);
        String id = finishedTrip(u);
        open(id, true);
        host.reach(ItineratyDetailsActivity.class, 5000);
        assertFalse(host.describe(), host.describe().contains("正在確認支付結果"));
    }

    @Test
    public void passwordFreePollingGivesUpWithTheFailureDialog() {
        UserInfo u = AppHost.login("00853", "66080004");
        bindCard(u, "6222020000004444", true);
        String id = finishedTrip(u);
        open(id, true);
        host.waitForText("正在確認支付結果", 5000);
        // With the refusing bank, no charge ever succeeds. Advancing the scheduler 11 s lets the
        // polling run out and show the failure.
        host.run(11000);
        host.waitForText("支付失敗", 5000);
        assertFalse(host.describe(), host.describe().contains("正在確認支付結果"));
        // After giving up, the user stays on the payment screen.
        assertTrue(host.current() instanceof PayActivity);
    }

    @Test
    public void withoutACardTheUserIsSentToThePaymentSettings() {
        UserInfo u = AppHost.login("00853", "66080005");
        // With no card bound, the screen offers a link to the payment settings instead of a card.
        open(finishedTrip(u), false);
        host.waitForText("尚未綁定支付方式，去設定", 5000);
        host.tap("尚未綁定支付方式，去設定");
        host.reach(PaySelectActivity.class, 5000);
    }
}
