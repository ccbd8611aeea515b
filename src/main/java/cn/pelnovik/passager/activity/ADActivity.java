/*
 * Shows an advertisement image with a per-second countdown and then opens MainActivity. The
 * duration comes from the "time" extra, default 3, or from the Advertisementinfo's stay seconds
 * when one is passed. Tapping the countdown skips straight to MainActivity. Tapping the image
 * opens Html5Activity unless the skip type is "30". One Handler drives the countdown Runnable, and
 * it is cleared before each early exit and in onDestroy.
 */
package cn.pelnovik.passager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelnovik.passager.R;
import cn.pelnovik.passager.model.Advertisementinfo;
import cn.pelnovik.passager.widgets.GlideApp;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class ADActivity extends Activity implements View.OnClickListener {
    private Handler handler = new Handler();
    private TextView tv_count_down;
    private int time;
    private ImageView iv_ad;
    private Advertisementinfo adver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_ad);
        // intentActivity never puts "time", so launches through it start at 3 unless the ad
        // overrides it.
        time = getIntent().getIntExtra("time", 3);
        tv_count_down = (TextView) findViewById(R.id.tv_count_down);
        tv_count_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dropping the pending tick stops the Runnable from starting MainActivity a second
                // time.
                handler.removeCallbacksAndMessages(null);
                startActivity(new Intent(ADActivity.this, MainActivity.class));
                ADActivity.this.finish();
            }
        });
        iv_ad = (ImageView) this.findViewById(R.id.iv_ad);
        adver = (Advertisementinfo) getIntent().getParcelableExtra("Advertisementinfo");
        if (adver != null) {
            // The ad's stay seconds replace the extra.
            time = adver.getStaySecond();
            try {
                String imgStr = adver.getImgPath();
                if(!TextUtils.isEmpty(adver.getImgPath())){
                    // The path is URL-decoded as GB2312 before loading. If that throws, the image
                    // click listener below is not set either.
                    imgStr = URLDecoder.decode(imgStr, "gb2312");
                    GlideApp.with(this).load(imgStr).dontAnimate().into(iv_ad);
                }
                iv_ad.setOnClickListener(this);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // The first tick runs at once, so the starting number appears without a one-second gap.
        handler.postDelayed(runnable, 0);
    }


    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(this);
            // With time 3 the label reads 3, 2, 1 at 0 s, 1 s and 2 s. At 3 s it shows 0 and moves
            // on to MainActivity.
            if (time > 0) {
                tv_count_down.setText(String.valueOf(time));
                time--;
            } else {
                tv_count_down.setText("0");
                iv_ad.setClickable(false);
                //跳转

                startActivity(new Intent(ADActivity.this, MainActivity.class));
                ADActivity.this.finish();
            }
            // This reposts even after finishing. onDestroy removes that pending tick.
            handler.postDelayed(this, 1000);
        }

    };

    public static void intentActivity(Context context, Advertisementinfo adver) {
        Intent intent = new Intent(context, ADActivity.class);
        intent.putExtra("Advertisementinfo", adver);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only reachable when adver was passed, because the listener is attached only in that
        // case.
        if (!"30".equals(adver.getSkipType())) {
            handler.removeCallbacksAndMessages(null);
            Html5Activity.intentActivity(this, adver, "from_activity_ad");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
