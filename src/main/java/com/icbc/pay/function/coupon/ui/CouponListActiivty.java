/*
 * Hosts a three-page coupon list in which a RadioGroup and a ViewPager stay in step. The adapter
 * is created first in onCreate, because initView installs it on the pager along with the
 * listeners. A checked radio button moves the pager, and a selected page checks the matching
 * button. getShareActivity, initData, toShareCoupon and onPageScrolled pass the activity to
 * JniLib1693289771.cV. setShareVisible styles the share icon by language and attaches
 * CouponListShareClickListener.
 */
package com.icbc.pay.function.coupon.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fort.andJni.JniLib1693289771;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.utils.OperateSharePreferences;
import com.icbc.pay.function.coupon.adpter.CouponFragmentAdpter;

public class CouponListActiivty extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
    private ImageView ivBack;
    private ImageView ivShare;
    private TextView tvTitle;
    private RadioGroup radioGroup;
    private RadioButton rdIsuse;
    private RadioButton rdUseover;
    private RadioButton rdOverdue;
    private CouponFragmentAdpter couponFragmentAdpter;
    private ViewPager viewpagerList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list_actiivty);
        // Built before initView, because initView hands this adapter to the ViewPager.
        couponFragmentAdpter = new CouponFragmentAdpter(getSupportFragmentManager());
        initView();
        initData();

    }

    private void initView() {

        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        rdIsuse = (RadioButton) findViewById(R.id.rd_isuse);
        rdUseover = (RadioButton) findViewById(R.id.rd_useover);
        rdOverdue = (RadioButton) findViewById(R.id.rd_overdue);
        viewpagerList = (ViewPager) findViewById(R.id.viewpager_list);

        getShareActivity();
        radioGroup.setOnCheckedChangeListener(this);
        // A limit of 5 is above the three pages, so every page fragment stays alive once it has
        // been created.
        viewpagerList.setOffscreenPageLimit(5);
        viewpagerList.setAdapter(couponFragmentAdpter);
        viewpagerList.addOnPageChangeListener(this);
        // Checking rdIsuse normally fires onCheckedChanged and selects page 0. The explicit
        // setCurrentItem(0) still selects page 0 when the button was already checked and no event
        // fires.
        rdIsuse.setChecked(true);
        viewpagerList.setCurrentItem(0);
    }


    /**
     * Maps each button id to a page index. Swiping to page 1 checks rdUseover, which calls
     * setCurrentItem(1) on the page already current. ViewPager returns early in that case, so the
     * two listeners do not loop.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rd_isuse) {
            viewpagerList.setCurrentItem(0);
        } else if (checkedId == R.id.rd_useover) {
            viewpagerList.setCurrentItem(1);
        } else if (checkedId == R.id.rd_overdue) {
            viewpagerList.setCurrentItem(2);

        }

    }

    /**
     * zh-TW and en-US get their own share image, and any other language uses the default. The icon
     * is then made visible and given the share click listener.
     */
    private void setShareVisible(ImageView num) {
        String language = OperateSharePreferences.getInstance().getString("lang_icbc");
        if (!"".equals(language)&&language.equals("zh-TW")){
            num.setBackground( getActivity().getResources().getDrawable(R.mipmap.coupon_share_tw));
        } else if (!"".equals(language)&&language.equals("en-US")){
            num.setBackground( getActivity().getResources().getDrawable(R.mipmap.coupon_share_us));
        }else {
            num.setBackgroundResource(R.mipmap.coupon_share_cn);
        }
        num.setVisibility(View.VISIBLE);
        num.setOnClickListener(new CouponListShareClickListener(this));
    }

    private void getShareActivity() {
        JniLib1693289771.cV(this, 1482);
    }

    private void initData() {
        JniLib1693289771.cV(this, 1483);
    }

    private void toShareCoupon() {
        JniLib1693289771.cV(this, 1484);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        JniLib1693289771.cV(this, position, positionOffset, positionOffsetPixels, 1480);
    }

    @Override
    public void onPageSelected(int position) {
        // Positions other than 0 to 2 leave the radio buttons unchanged. None occur while the
        // adapter's count is 3.
        switch (position) {
            case 0:
                rdIsuse.setChecked(true);
                break;
            case 1:
                rdUseover.setChecked(true);

                break;
            case 2:
                rdOverdue.setChecked(true);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
