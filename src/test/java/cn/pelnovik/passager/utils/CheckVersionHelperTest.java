/*
 * Checks the update prompt shown by the main screen after a start and the manual check in About.
 * Update tests publish a version on the backend and clear it in finally, so it cannot leak into
 * later tests. startMain sets the ischeckupdate flag so the main screen runs one check at launch.
 */
package cn.pelnovik.passager.utils;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import cn.pelnovik.passager.AppHost;
import cn.pelnovik.passager.AppTest;
import cn.pelnovik.passager.activity.MainActivity;
import cn.pelnovik.passager.me.AboutUsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The update check: from the main screen after a start, and from About. */
@RunWith(RobolectricTestRunner.class)
public class CheckVersionHelperTest extends AppTest {

    /** The main screen as a start leaves it: the splash asks for one update check. */
    private MainActivity startMain() {
        // Without this flag, the main screen does not check.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "ischeckupdate", true);
        return host.launch(MainActivity.class);
    }

    @Test
    public void anOptionalUpdateIsOfferedAndDownloaded() {
        AppHost.driver("admin/update?version=3.0.0&content=Faster%20booking");
        try {
            startMain();
            host.waitForText("Faster booking", 5000);
            // A 0 ms timeout: the title must already be showing together with the content.
            host.waitForText("發現新版本", 0);
            assertTrue(host.view("cancel").isShown());
            // Finding a newer version stores update=1; the no-update test reads 0 with a default
            // of 1, so the value must have been written.
            assertEquals(1, SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), "update", 0));
            host.tap("立即更新");
            // The download is saved under this name in the external cache directory; the test
            // waits until the file exists.
            File apk = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "cn.pelnovik.passager.apk");
            host.waitFor(apk::exists, 5000);
        } finally {
            AppHost.driver("admin/update?clear=1");
        }
    }

    @Test
    public void aForcedUpdateCannotBeDismissed() {
        AppHost.driver("admin/update?version=3.0.0&mustupdate=1");
        try {
            startMain();
            host.waitForText("立即更新", 5000);
            Dialog update = ShadowDialog.getLatestDialog();
            // For a forced update, the dialog hides its cancel button, found here through the root
            // of the ok view.
            assertFalse(host.view("ok").getRootView().findViewById(cn.pelnovik.passager.R.id.cancel).isShown());
            // Back does not close a forced update dialog.
            update.onBackPressed();
            assertTrue(update.isShowing());
        } finally {
            AppHost.driver("admin/update?clear=1");
        }
    }

    @Test
    public void aboutSaysWhenThereIsNoUpdate() {
        startMain();
        // Time for the launch check to return; with no version published it stores update=0.
        host.run(1000);
        assertEquals(0, SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), "update", 1));
        host.launch(AboutUsActivity.class);
        host.tapId("appupdate");
        host.waitFor(() -> "已是最新版本".equals(AppHost.toast()), 5000);
    }
}
