/*
 * Opens the shared web screen for a rules or information address. intentActivity passes the
 * address and heading as the extras "url" and "title"; everything else comes from
 * CommonWebActivity.
 */
package cn.pelnovik.passager.activity;

import android.content.Context;
import android.content.Intent;

import cn.pelnovik.passager.pay.CommonWebActivity;

/**
 * 规则网页(计费规则、违约规则、用户指南、公司介绍、法律条款等): a common web page with the given
 * title.
 */
public class Html5CostAndLoseAndScoreActivity extends CommonWebActivity {

    public static void intentActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, Html5CostAndLoseAndScoreActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
