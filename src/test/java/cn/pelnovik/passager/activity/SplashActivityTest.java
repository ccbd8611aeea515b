package cn.pelnovik.passager.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.pelnovik.passager.AppTest;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTest {

    @Test
    public void firstStartGoesThroughPrivacyAndGuideToTheMainScreen() {
        host.launch(SplashActivity.class);
        host.waitForText("同意", 5000);
        System.out.println(host.describe());
        host.tap("同意");
        host.run(3500);
        host.reach(GuidePagesActivity.class, 10000);
        ((android.support.v4.view.ViewPager) host.view("vp_guide")).setCurrentItem(2);
        host.tapId("btn_start");
        host.reach(MainActivity.class, 10000);
        host.run(3000);
        System.out.println(host.describe());
    }
}
