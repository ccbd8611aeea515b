/*
 * Exercises the address picker that the main screen opens for the pickup or the destination:
 * search results, the saved history, the home and work shortcuts and the transport hub list. Tests
 * seed state through the app's shared preferences before the main screen starts, or through the
 * backend driver. They read results from the main screen's text views, from the picker's list
 * adapter, or from driver queries. Each test uses its own phone number so saved addresses and
 * history don't carry over between tests.
 */
package cn.pelnovik.passager.activity;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.pelnovik.passager.AppHost;
import cn.pelnovik.passager.AppTest;
import cn.pelnovik.passager.R;
import cn.pelnovik.passager.activity.address.HingeSelectActivity;
import cn.pelnovik.passager.model.event.AddressSelectModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Picking the pickup or the destination; the pick comes back to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SelectAddressActivityTest extends AppTest {

    /**
     * Reads from the main screen instance obtained when the test started, so a pass also shows the
     * pick landed in that same screen.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void aSearchedDestinationComesBackToTheMainScreenAndIntoTheHistory() {
        MainActivity main = MainActivityTest.home(host, "66040301");
        // This opens the picker for the destination, as the end-position check after the pick
        // confirms.
        host.tap("澳門電召的士");
        host.reach(SelectAddressActivity.class, 2000);
        host.type("sel_address_et", "大三巴");
        host.waitForText("大三巴牌坊", 2000);
        host.tap("大三巴牌坊");
        host.reach(MainActivity.class, 2000);
        assertEquals("大三巴牌坊", text(main, R.id.main_end_position_tv));
        // Tapping the filled-in destination reopens the picker, where the just-picked place now
        // shows as history.
        host.tap("大三巴牌坊");
        host.reach(SelectAddressActivity.class, 2000);
        host.waitForText("大三巴牌坊", 1000);
    }

    @Test
    public void theHistoryKeepsTheLatestFifteen() {
        List<AddressSelectModel> old = new ArrayList<>();
        // Fifteen distinct entries, with latitudes from 22.191 (Place 1) to 22.205 (Place 15), so
        // the history starts full.
        for (int i = 1; i <= 15; i++) {
            old.add(new AddressSelectModel("Place " + i, 22.19 + i / 1000.0, 113.54, ""));
        }
        // Stored as fastjson JSON under the phone number as key in the type_address preferences,
        // before the main screen loads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("type_address", Context.MODE_PRIVATE).edit()
                .putString("66040302", JSON.toJSONString(old)).commit();
        MainActivityTest.home(host, "66040302");
        host.tap("澳門電召的士");
        host.reach(SelectAddressActivity.class, 2000);
        host.type("sel_address_et", "葡京");
        host.waitForText("新葡京", 2000);
        host.tap("新葡京");
        host.reach(MainActivity.class, 2000);
        host.tap("新葡京");
        host.reach(SelectAddressActivity.class, 2000);
        ListView list = (ListView) host.view("sel_suggestion_result_lv");
        // One new pick on a full history still leaves 15 entries.
        assertEquals(15, list.getAdapter().getCount());
        assertEquals("新葡京", ((AddressSelectModel) list.getAdapter().getItem(0)).getAddress());
        // The new pick is first and Place 2 is last, so the list reads new pick, Place 15 … Place
        // 2, and Place 1, stored first, is the entry dropped.
        assertEquals("Place 2", ((AddressSelectModel) list.getAdapter().getItem(14)).getAddress());
    }

    @Test
    public void workIsPickedAfterAHomeOutsideTheServiceArea() {
        // Home is stored at coordinates the app refuses (the toast checked below) and work at
        // coordinates it accepts.
        RuntimeEnvironment.getApplication().getSharedPreferences("share_date", Context.MODE_PRIVATE).edit()
                .putString("homeLocation", "拱北口岸").putString("homeLocationLat", "22.2195").putString("homeLocationLon", "113.549")
                .putString("workLocation", "新葡京").putString("workLocationLat", "22.1906").putString("workLocationLon", "113.5435")
                .commit();
        MainActivity main = MainActivityTest.home(host, "66040303");
        host.tap("澳門電召的士");
        host.reach(SelectAddressActivity.class, 2000);
        host.tap("家");
        host.run(500);
        // The refusal shows only a toast and keeps the picker open, so the work shortcut can be
        // tapped next.
        assertEquals("所選地點不在服務範圍內，請重新選擇", AppHost.toast());
        host.tap("公司");
        host.reach(MainActivity.class, 2000);
        assertEquals("新葡京", text(main, R.id.main_end_position_tv));
    }

    @Test
    public void aHomeNotYetSavedIsChosenOnTheMapAndSaved() {
        MainActivityTest.home(host, "66040304");
        host.tap("澳門電召的士");
        host.reach(SelectAddressActivity.class, 2000);
        host.tap("家");
        // With no home saved, the shortcut opens AddLocationActivity to choose one instead of
        // filling the field.
        host.reach(AddLocationActivity.class, 2000);
        host.type("sel_address_et", "塔石");
        host.waitForText("塔石廣場", 2000);
        host.tap("塔石廣場");
        host.reach(SelectAddressActivity.class, 2000);
        // Waits for the name in the form the picker shows and the backend stores, which differs in
        // writing from the search result tapped.
        host.waitForText("塔石广场", 2000);
        // Polls the driver's user record until the new home is stored server-side, for up to 5 s.
        host.waitFor(() -> AppHost.driver("driver/user?phone=66040304&areaCode=00853").contains("塔石广场"), 5000);
    }

    @Test
    public void aTransportHubIsPickedFromTheServersList() {
        MainActivity main = MainActivityTest.home(host, "66040305");
        // This opens the picker for the pickup, as the start-position checks at the end show.
        host.tap("议事亭前地");
        SelectAddressActivity select = host.reach(SelectAddressActivity.class, 2000);
        host.tap("機場 / 碼頭 / 口岸");
        HingeSelectActivity hubs = host.reach(HingeSelectActivity.class, 2000);
        host.waitForText("Taipa Ferry Terminal", 5000);
        host.tap("Taipa Ferry Terminal");
        host.reach(MainActivity.class, 2000);
        // Both the picker and the hub list must be finishing, so going back from the main screen
        // doesn't land on either.
        assertTrue(select.isFinishing() && hubs.isFinishing());
        assertEquals("Taipa Ferry Terminal", text(main, R.id.main_start_position_tv));
        // The hub's note from the server list fills the hint under the pickup.
        assertEquals("Taxi stand, ground floor", text(main, R.id.tv_start_position_hint));
    }
}
