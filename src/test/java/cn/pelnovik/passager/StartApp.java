package cn.pelnovik.passager;

import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.pelnovik.passager.activity.SplashActivity;

/**
 * The start command (see README): Robolectric is the app's host. It starts the backend stand-in,
 * launches SplashActivity from the launcher, lets its timers run and prints the screen reached.
 * Then it plays the user's steps given in -Dsteps, separated by ';', printing the screen after each:
 * <pre>
 * tap TEXT          tap what shows TEXT        tapid ID         tap the view with that id
 * type ID TEXT      type into a field          swipe ID         next page of a pager (a list: its end)
 * back              the back key               wait SECONDS     let the app's clock run
 * gps LAT LON       the device's location      driver PATH      a driver-side path of the backend
 * gallery [FILE]    the picture the user picks in the phone's gallery (none: leaves it without one)
 * </pre>
 * "$last" in a step stands for the driver side's last answer (e.g. the SMS code it read).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTest {

    private String last = "";

    @Test
    public void start() {
        System.out.println("backend stand-in at " + AppHost.backend().url());
        host.realTime = true;
        host.launch(SplashActivity.class);
        host.settle(4000);
        show();
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim().replace("$last", last);
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("> " + step);
            String[] w = step.split(" ", 3);
            switch (w[0]) {
                case "tap": host.tap(step.substring(4)); break;
                case "tapid": host.tapId(w[1]); break;
                case "type": host.type(w[1], w.length > 2 ? w[2] : ""); break;
                case "swipe":
                    if (host.view(w[1]) instanceof android.widget.AbsListView) {
                        android.widget.AbsListView list = (android.widget.AbsListView) host.view(w[1]);
                        list.setSelection(list.getCount() - 1);
                        break;
                    }
                    ViewPager pager = (ViewPager) host.view(w[1]);
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                    break;
                case "back": host.back(); break;
                case "wait": host.settle((long) (Double.parseDouble(w[1]) * 1000)); break;
                case "gps": AppHost.gps(Double.parseDouble(w[1]), Double.parseDouble(w[2])); break;
                case "gallery": host.gallery(w.length > 1 ? new java.io.File(w[1]) : null); break;
                case "driver": last = AppHost.driver(w[1]); System.out.println(last); break;
                default: throw new IllegalArgumentException("unknown step: " + step);
            }
            host.settle(1000);
            show();
        }
    }

    private void show() {
        System.out.println("SCREEN " + host.describe());
    }
}
