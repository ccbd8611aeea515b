package cn.pelnovik.passager.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.pelnovik.passager.AppHost;
import cn.pelnovik.passager.AppTest;
import cn.pelnovik.passager.pay.CommonWebActivity;
import cn.pelnovik.passager.pay.PayActivityTest;
import cn.pelnovik.passager.pay.PaySelectActivity;
import cn.pelnovik.passager.pay.PaySelectActivityTest;

/** The card offer of a main-screen banner advert (skipType "30"). */
@RunWith(RobolectricTestRunner.class)
public class CardOfferTest extends AppTest {

    @After
    public void refusingBank() {
        AppHost.backend().setBank(null);
    }

    /** Taps the banner's second advert, the one that offers card binding. */
    private void tapCardAdvert() {
        // Waits up to ten seconds until the main screen is on top and its banner is visible.
        host.waitFor(() -> host.current() instanceof MainActivity && host.view("banner").isShown(), 10000);
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) host.view("banner")).getChildAt(0);
        // Page index 1 is the second advert; false jumps there without scrolling, so the page is
        // in place after one idle.
        pager.setCurrentItem(1, false);
        host.idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Only the page whose left edge matches the pager's scroll offset is the one on
            // screen, so only that page is clicked.
            if (page.getLeft() == pager.getScrollX()) {
                page.performClick();
            }
        }
        host.idle();
    }

    @Test
    public void withoutACardTheOfferBindsOneAndThenOpensThePaymentSettings() throws Exception {
        AppHost.login("00853", "66080201");
        AppHost.gps(22.1936, 113.5399);
        host.launch(MainActivity.class);
        tapCardAdvert();
        host.reach(CommonWebActivity.class, 5000);
        // Approving before the card page is submitted, so the binding succeeds and the second tap
        // takes the bound-card path.
        AppHost.backend().setBank(PayActivityTest.APPROVING);
        PaySelectActivityTest.submitCardPage(host, "6222020000044444");
        tapCardAdvert();
        host.reach(PaySelectActivity.class, 5000);
    }
}
