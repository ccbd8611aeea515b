/*
 * Shows the guide images in a swipeable pager, with a start button that appears only on the last
 * page. The adapter makes one full-size image view for each entry of GUIDE_PAGES. The page-change
 * listener, plus one direct call in onCreate, keeps the button's visibility in step with the
 * current page.
 */
package cn.pelnovik.passager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import cn.pelnovik.passager.R;
import cn.pelnovik.passager.utils.SharedPreferencesUtils;

/**
 * 引导页: shown by SplashActivity while the "isFirst" preference is still true. The start button
 * on the last page records that the guide was seen (isFirst = false) and opens the main screen.
 */
public class GuidePagesActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Page images in display order. The last index decides where the start button shows, so adding
     * a page moves the button with it.
     */
    private static final int[] GUIDE_PAGES = {R.mipmap.guide_page_1, R.mipmap.guide_page_2, R.mipmap.guide_page_3};

    private ViewPager vp_guide;
    private Button btn_start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_pages);
        vp_guide = (ViewPager) findViewById(R.id.vp_guide);
        btn_start = (Button) findViewById(R.id.btn_start);
        btn_start.setOnClickListener(this);
        vp_guide.setAdapter(new GuidePagerAdapter());
        vp_guide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showStartButton(position);
            }
        });
        // onPageSelected does not fire for the page shown first, so the button state is set once
        // here. With three pages and position 0, the button is hidden.
        showStartButton(vp_guide.getCurrentItem());
    }

    /**
     * The start button shows on the last page only.
     */
    private void showStartButton(int position) {
        btn_start.setVisibility(position == GUIDE_PAGES.length - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // finish takes the guide off the back stack, so pressing back from the main screen does
        // not return here.
        if (v.getId() == R.id.btn_start) {
            SharedPreferencesUtils.setParam(this, "isFirst", false);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return GUIDE_PAGES.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView is built for each page the pager requests, and destroyItem removes
            // it again. The view itself is the page key, which is why isViewFromObject compares by
            // identity.
            ImageView imageView = new ImageView(GuidePagesActivity.this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(GUIDE_PAGES[position]);
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
