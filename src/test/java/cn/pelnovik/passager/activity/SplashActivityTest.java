/*
 * Covers app start through SplashActivity: the privacy prompt, the guide pages, the start advert
 * with its countdown, and how the app quits when the privacy policy is refused. The first-start
 * and consent flags live in the share_date preferences. Tests either go through a full first
 * start, or write isFirst=false and isAgress=true so the app begins at the advert. The exit hook
 * and the server address are each replaced for one test only and restored in finally blocks, so
 * later tests run against the normal setup.
 */
package cn.pelnovik.passager.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import cn.pelnovik.passager.AppHost;
import cn.pelnovik.passager.AppTest;
import cn.pelnovik.passager.api.Constant;
import cn.pelnovik.passager.model.Advertisementinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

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
        // a second start asks nothing, skips the guide and shows the start advert, which counts down to the main screen
        host.launch(SplashActivity.class);
        // findText gives null when no view shows the text, so the privacy prompt isn't shown
        // again.
        assertTrue(host.findText("同意") == null);
        host.reach(ADActivity.class, 10000);
        // The countdown shows 5 on arrival and 3 two seconds later, so it drops by one per second.
        assertEquals("5", ((TextView) host.view("tv_count_down")).getText().toString());
        host.run(2000);
        assertEquals("3", ((TextView) host.view("tv_count_down")).getText().toString());
        // Lets the rest of the countdown pass; the advert then hands over to the main screen by
        // itself.
        host.settle(3500);
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void refusingThePrivacyPolicyEndsTheApp() {
        host.launch(SplashActivity.class);
        host.waitForText("不同意", 5000);
        SecurityManager before = System.getSecurityManager();
        // Allows every permission check except exit, which becomes an exception carrying the
        // status, so the JVM running the tests survives System.exit and the status can be checked.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            host.tap("不同意");
            // Reached only if the refusal tap returns without trying to exit.
            fail("the app went on");
        } catch (SecurityException e) {
            // The app exits with status 0.
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The previous manager is restored on every path, so later tests can exit normally
            // again.
            System.setSecurityManager(before);
        }
        // Besides exiting, the app kills its own process, which ShadowProcess records.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // Refusing leaves the consent flag unset; false is also the default read here.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("share_date", Context.MODE_PRIVATE)
                .getBoolean("isAgress", false));
    }

    @Test
    public void theStartAdvertCanBeSkippedOrOpened() {
        RuntimeEnvironment.getApplication().getSharedPreferences("share_date", Context.MODE_PRIVATE).edit()
                .putBoolean("isFirst", false).putBoolean("isAgress", true).commit();
        host.launch(SplashActivity.class);
        host.reach(ADActivity.class, 10000);
        // Tapping the countdown skips the rest of the advert.
        host.tapId("tv_count_down");
        host.reach(MainActivity.class, 2000);

        host.launch(SplashActivity.class);
        ADActivity ad = host.reach(ADActivity.class, 10000);
        host.tapId("iv_ad");
        Html5Activity page = host.reach(Html5Activity.class, 2000);
        // The advert screen passes the Advertisementinfo to the page as a Parcelable extra; its
        // skip URL is checked.
        Advertisementinfo shown = page.getIntent().getParcelableExtra("Advertisementinfo");
        assertTrue(shown.getSkipUrl(), shown.getSkipUrl().endsWith("rule/ad/20-1.html"));
        // The advert screen finishes as the page opens, so going back from the page lands on the
        // main screen.
        assertTrue(ad.isFinishing());
        host.back();
        host.reach(MainActivity.class, 2000);
    }

    @Test
    public void anAdvertThatAnswersAfterTheFallbackOpensNothing() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("share_date", Context.MODE_PRIVATE).edit()
                .putBoolean("isFirst", false).putBoolean("isAgress", true).commit();
        // the network holds every answer until the 3 second fallback has opened the main screen
        java.util.concurrent.CountDownLatch late = new java.util.concurrent.CountDownLatch(1);
        // Saved so the real server address is put back in the finally block.
        String server = Constant.HOST;
        // Port 0 lets the system pick a free port on loopback, with a backlog of 50.
        java.net.ServerSocket slow = new java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress());
        // Accept loop on its own thread. Each connection gets a thread that blocks on the latch,
        // and the loop ends when closing the server socket makes accept throw.
        new Thread(() -> {
            try {
                while (true) {
                    java.net.Socket c = slow.accept();
                    new Thread(() -> relay(c, late)).start();
                }
            } catch (java.io.IOException closed) {
            }
        }).start();
        // Points every app request at the slow server for this test only.
        Constant.HOST = "http://127.0.0.1:" + slow.getLocalPort() + "/";
        try {
            host.launch(SplashActivity.class);
            host.reach(MainActivity.class, 10000);
            // Opens the latch only after the main screen is shown, so the advert answer arrives
            // late; still being on the main screen after settling shows the late answer opens
            // nothing.
            late.countDown();
            host.settle(2000);
            assertTrue(host.describe(), host.current() instanceof MainActivity);
        } finally {
            Constant.HOST = server;
            slow.close();
        }
    }

    /** Answers one request with the backend's answer to it, once the latch opens. */
    private static void relay(java.net.Socket c, java.util.concurrent.CountDownLatch late) {
        try (java.net.Socket s = c) {
            java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(s.getInputStream(), "UTF-8"));
            // Takes the request target from the request line and drops its leading slash: "GET
            // /a/b.xml?x=1 HTTP/1.1" gives "a/b.xml?x=1".
            String path = in.readLine().split(" ")[1].substring(1);
            // Skips the headers up to the blank line that ends them; any request body is never
            // read.
            while (!in.readLine().isEmpty()) {
            }
            late.await();
            // The body is the driver's answer for the same path, fetched only after the latch
            // opens.
            byte[] body = AppHost.driver(path).getBytes("UTF-8");
            // Content-Length counts the UTF-8 bytes of the body; Connection: close matches the
            // socket being closed by try-with-resources.
            s.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: text/xml; charset=utf-8\r\nContent-Length: "
                    + body.length + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
            s.getOutputStream().write(body);
        } catch (Exception e) {
            // Errors are only printed, since this runs on a helper thread where a throw would not
            // fail the test.
            e.printStackTrace();
        }
    }
}
