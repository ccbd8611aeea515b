package cn.pelnovik.passager;

import org.junit.Before;
import org.junit.BeforeClass;

import java.lang.reflect.Field;

import cn.pelnovik.passager.api.UserInfo;
import cn.pelnovik.passager.utils.AppManager;
import de.greenrobot.event.EventBus;

/**
 * Base of the app's tests: the backend stand-in runs before the application starts, and each test
 * starts as a fresh process would (Robolectric gives each test a new application and preferences,
 * but keeps the static state of the app's classes within one JVM).
 */
public abstract class AppTest {

    protected final AppHost host = new AppHost();

    @BeforeClass
    public static void startBackend() {
        AppHost.backend();
    }

    @Before
    public void freshProcess() throws Exception {
        UserInfo.clearUserInfo();
        reset(MyApp.class, "config");
        reset(MyApp.class, "userInfoModel");
        reset(EventBus.class, "defaultInstance");
        reset(AppManager.class, "activityStack");
        reset(com.azhon.appupdate.manager.DownloadManager.class, "instance");
    }

    private static void reset(Class<?> cls, String field) throws Exception {
        Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
