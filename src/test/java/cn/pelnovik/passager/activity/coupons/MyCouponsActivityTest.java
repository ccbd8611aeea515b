/*
 * Checks that the coupon screen, opened from the drawer, splits a user's coupons over three tabs,
 * pages the first tab up to the total and shows only the selected tab's list. held reads how many
 * items a tab's adapter holds.
 */
package cn.pelnovik.passager.activity.coupons;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.pelnovik.passager.AppHost;
import cn.pelnovik.passager.AppTest;
import cn.pelnovik.passager.R;
import cn.pelnovik.passager.myitinerary.Trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class MyCouponsActivityTest extends AppTest {

    private static int held(MyCouponsActivity screen, int recyclerId) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(recyclerId)).getAdapter()).getData().size();
    }

    @Test
    public void theThreeTabsListTheCouponsAndLoadMoreUntilTheTotal() {
        AppHost.login("00853", "66070051");
        AppHost.driver("admin/coupon?phone=66070051&areaCode=00853&count=12&amt=1500");
        AppHost.driver("admin/coupon?phone=66070051&areaCode=00853&expired=1");
        MyCouponsActivity screen = Trips.drawer(host, "我的優惠券", MyCouponsActivity.class);
        // Twelve coupons give ten on the first page, and the one expired coupon lands in the third
        // tab.
        host.waitFor(() -> held(screen, R.id.recycler_view_1) == 10 && held(screen, R.id.recycler_view_3) == 1, 5000);
        assertEquals(0, held(screen, R.id.recycler_view_2));
        SmartRefreshLayout usable = screen.findViewById(R.id.refreshLayout_1);
        usable.autoLoadMore();
        host.waitFor(() -> held(screen, R.id.recycler_view_1) == 12, 5000);
        host.run(300);
        // With all twelve held, autoLoadMore returns false, so no further page is requested.
        assertFalse(usable.autoLoadMore());

        host.tap("已過期");
        host.run(300);
        // Switching tabs shows the chosen tab's layout and hides the first.
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.refreshLayout_3).getVisibility());
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.refreshLayout_1).getVisibility());
    }
}
