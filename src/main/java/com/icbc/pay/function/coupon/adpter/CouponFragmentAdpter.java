/*
 * Feeds the coupon list screen's ViewPager with exactly three fragment pages through
 * FragmentPagerAdapter. getItem and instantiateItem pass the adapter and position on to
 * JniLib1693289771, while getCount sets the range of positions, 0 to 2, that the pager asks for.
 */
package com.icbc.pay.function.coupon.adpter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fort.andJni.JniLib1693289771;

public class CouponFragmentAdpter extends FragmentPagerAdapter {

    /**
     * Must match the three radio buttons in CouponListActiivty, which map to positions 0, 1 and 2.
     */
    private final int PAGER_COUNT = 3;

    public CouponFragmentAdpter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // The result of cL is cast to Fragment, so any other type throws ClassCastException here.
        return (Fragment) JniLib1693289771.cL(this, position, 1369);
    }

    @Override
    public int getCount() {
        return PAGER_COUNT;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        System.out.println("position Destory" + position);
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return JniLib1693289771.cL(this, container, position, 1370);
    }
}
