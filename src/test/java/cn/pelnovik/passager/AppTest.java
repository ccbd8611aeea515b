package cn.pelnovik.passager;

import org.junit.BeforeClass;

/** Base of the app's tests: the backend stand-in runs before the application starts. */
public abstract class AppTest {

    protected final AppHost host = new AppHost();

    @BeforeClass
    public static void startBackend() {
        AppHost.backend();
    }
}
