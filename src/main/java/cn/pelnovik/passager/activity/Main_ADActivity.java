/*
 * Shows an advertisement image fetched from the server, with a close control that finishes the
 * activity. onCreate inflates the layout, wires the close button and then starts a GET request.
 * The response is parsed as XML; the first entry's image path is URL-decoded and loaded into
 * iv_ad.
 */
package cn.pelnovik.passager.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.pelnovik.passager.R;
import cn.pelnovik.passager.api.Api;
import cn.pelnovik.passager.api.Constant;
import cn.pelnovik.passager.model.Advertisementinfo;
import cn.pelnovik.passager.net.VolleyUtil;
import cn.pelnovik.passager.utils.ImageManager;
import cn.pelnovik.passager.utils.Logger;
import cn.pelnovik.passager.utils.PullParse;

import com.android.volley.Response;
import com.elvishew.xlog.XLog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Main_ADActivity extends Activity {

    private ImageView iv_ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main_ad);
        iv_ad = (ImageView) findViewById(R.id.iv_ad);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        advertisementinfo();
    }

    /**
     * Requests ads with adType 10; the TreeMap keeps parameters ordered by key. Null is passed as
     * the error listener, so only successful responses reach this code.
     */
    private void advertisementinfo() {
        Map<String, String> params = new TreeMap<>();
        params.put("adType", "10");
        String path = Api.getTipInfo(Constant.advertisementinfo, params);
        XLog.e("广告图片url："+Constant.HOST+path);
        VolleyUtil.getDefaultVolleyUtil().getDataGetFromService(path, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("广告图片信息返回：" + response);
                if (response != null) {
                    List<?> adList = PullParse.getXmlList(response, Advertisementinfo.class, "adImageInfoObj");
                    // An empty or unparsable response leaves the image view as it was.
                    if (adList == null || adList.isEmpty()) {
                        return;
                    }
                    // Only the first entry is used; its path arrives percent-encoded and is
                    // decoded with the GB2312 charset before loading.
                    String path = ((Advertisementinfo) adList.get(0)).getImgPath();
                    try {
                        ImageManager.getInstance().show(iv_ad, URLDecoder.decode(path,"gb2312"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, null);
    }
}
