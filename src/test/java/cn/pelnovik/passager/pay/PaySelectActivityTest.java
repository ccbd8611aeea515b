/*
 * Tests the payment-methods screen: binding a UnionPay card through its web page, a refused
 * binding, choosing the preferred method and unbinding, and the wallet entry with and without its
 * app installed. Server state is read back through user(), the driver-side dump of the passenger
 * that lists bound cards. Each test sets the bank it needs, and @After restores the refusing one.
 */
package cn.pelnovik.passager.pay;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;

import cn.pelnovik.passager.AppHost;
import cn.pelnovik.passager.AppTest;
import cn.pelnovik.passager.R;
import cn.pelnovik.passager.api.UserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Payment methods (drawer → PaySelectActivity): the list, binding, priority, unbinding. */
@RunWith(RobolectricTestRunner.class)
public class PaySelectActivityTest extends AppTest {

    @After
    public void refusingBank() {
        AppHost.backend().setBank(null);
    }

    /**
     * Plays the card-binding web page in the CommonWebActivity on top: the user enters the card
     * number and submits the form; the page lands where the bank's answer sends it.
     */
    public static void submitCardPage(AppHost host, String cardNo) throws Exception {
        // Only works while a CommonWebActivity is on top; its webView field is read directly.
        WebView web = ((CommonWebActivity) host.current()).webView;
        String page = shadowOf(web).getLastLoadedUrl();
        // Instead of rendering the form, the test requests the page's submit path itself. The page
        // URL already has a query, so cardno is appended with "&".
        HttpURLConnection c = (HttpURLConnection) new URL(page.replace("pay/bindcard?", "pay/bindcard/submit?")
                + "&cardno=" + cardNo).openConnection();
        // Reading the stream sends the request; the body is ignored.
        c.getInputStream().close();
        // After the read, the connection's URL is where any redirect landed. Passing it to the
        // app's WebViewClient lets the app react as if the page had finished there.
        shadowOf(web).getWebViewClient().onPageFinished(web, c.getURL().toString());
        // Runs pending main-thread work so that the result dialog and the refreshed list appear.
        host.idle();
    }

    private String user(String phone) {
        return AppHost.driver("driver/user?phone=" + phone + "&areaCode=00853");
    }

    @Test
    public void bindsACreditCardThroughTheBankPage() throws Exception {
        AppHost.login("00853", "66080101");
        host.launch(PaySelectActivity.class);
        host.waitForText("信用卡（銀聯）", 5000);
        // Before binding, the card row reads as not opened.
        assertTrue(host.describe(), host.describe().contains("未開通"));
        // Set before the tap so that the submit is approved.
        AppHost.backend().setBank(PayActivityTest.APPROVING);
        host.tap("信用卡（銀聯）");
        host.reach(CommonWebActivity.class, 5000);
        submitCardPage(host, "6222020000011111");
        host.waitForText("開通成功", 5000);
        // Once bound, the card is shown as opened and preferred.
        host.waitForText("已開通（優先扣款）", 5000);
        // The server stores the card masked to its last four digits.
        assertTrue(user("66080101").contains("UnionPay card ****1111"));
    }

    @Test
    public void aCardTheBankRefusesIsNotBound() throws Exception {
        AppHost.login("00853", "66080102");
        host.launch(PaySelectActivity.class);
        host.waitForText("信用卡（銀聯）", 5000);
        host.tap("信用卡（銀聯）");
        host.reach(CommonWebActivity.class, 5000);
        // No approving bank is set, so the bank refuses and no card= entry is stored.
        submitCardPage(host, "6222020000022222");
        host.waitForText("開通失敗", 5000);
        assertFalse(user("66080102").contains("card="));
    }

    @Test
    public void setsThePreferredMethodAndUnbindsACard() {
        UserInfo u = AppHost.login("00853", "66080103");
        PayActivityTest.bindCard(u, "6222020000033333", false);
        AppHost.backend().setBank(PayActivityTest.APPROVING); // the wallet contract is approved
        // The wallet (type 3) is bound and its contract queried through the passenger API before
        // the screen opens, so it is listed as bound.
        AppHost.driver("taxi/unionpay/cardBinding.xml?token=" + u.getToken() + "&type=3");
        AppHost.driver("taxi/unionpay/queryDaFengContractInfo.xml?token=" + u.getToken());
        host.launch(PaySelectActivity.class);
        host.waitForText("豐付寶", 5000);
        // cancel leaves everything as it was and does not light up the unbind choice
        host.tap("豐付寶");
        TextView unbind = (TextView) host.findText("解除綁定");
        host.tap("取消");
        // The unbind view was captured while the dialog was open; its colour after cancelling
        // shows the choice was never enabled.
        assertEquals(host.current().getColor(R.color.gray_333), unbind.getCurrentTextColor());
        host.tap("豐付寶");
        host.tap("設為優先支付");
        host.waitFor(() -> "Set as your preferred payment method".equals(AppHost.toast()), 5000);
        // Only the wallet's stored line changes to priority=1.
        assertTrue(user("66080103").contains("card=3 TFB wallet pwdFree=1 priority=1"));
        host.tap("信用卡（銀聯）");
        host.tap("解除綁定");
        host.waitFor(() -> "解除綁定成功".equals(AppHost.toast()), 5000);
        // Unbinding the credit card removes its card=1 entry from the server.
        assertFalse(user("66080103").contains("card=1"));
    }

    @Test
    public void theTfbWalletWithoutItsAppTellsTheUserWhy() {
        AppHost.login("00853", "66080104");
        host.launch(PaySelectActivity.class);
        host.waitForText("豐付寶", 5000);
        // Robolectric's package manager has no wallet app unless one is installed, so tapping only
        // shows the toast.
        host.tap("豐付寶");
        host.waitFor(() -> "調用失敗，手機當前未安裝豐付寶 App".equals(AppHost.toast()), 5000);
    }

    @Test
    public void signsTheTfbWalletContractInItsApp() throws Exception {
        AppHost.login("00853", "66080105");
        // Registering a package with the wallet's name makes the app see the wallet as installed.
        PackageInfo wallet = new PackageInfo();
        wallet.packageName = "com.yitong.taifung.mbank.android";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wallet);
        Activity screen = host.launch(PaySelectActivity.class);
        host.waitForText("豐付寶", 5000);
        host.tap("豐付寶");
        Intent[] sent = new Intent[1];
        // The array carries the Intent out of the lambda, since captured locals must be
        // effectively final; the check repeats until an Intent has been started.
        host.waitFor(() -> (sent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000);
        assertEquals(wallet.packageName, sent[0].getPackage());
        // The contract id the app sent in the JSON payload is sent back as the wallet's answer.
        String contract = new JSONObject(sent[0].getStringExtra("IN_APP_PAY_DATA")).getString("preContractId");
        // the wallet signs, its bank approves, and the wallet returns to the app (singleTask: onNewIntent)
        AppHost.backend().setBank(PayActivityTest.APPROVING);
        // Delivers the wallet's return to the existing screen; errorCode 0 marks a signed
        // contract.
        host.newIntent(screen, new Intent(screen, PaySelectActivity.class)
                .putExtra("preContractId", contract).putExtra("errorCode", 0));
        host.waitForText("開通成功", 5000);
        // The binding reaches the server after the dialog, so the check polls.
        host.waitFor(() -> user("66080105").contains("card=3 TFB wallet"), 5000);
        host.waitForText("已開通（優先扣款）", 5000);
    }
}
