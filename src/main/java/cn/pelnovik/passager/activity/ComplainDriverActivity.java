/*
 * Lets a passenger file a complaint about a driver for an order. The order number and driver id
 * arrive as extras set by intentActivity. initViews fills a grid with four fixed complaint reasons
 * whose items toggle their choose flag on tap, while the "other" row toggles its own tag between
 * "0" and "1" and swaps its check icon. On the confirm button, paxcomplaint joins the chosen
 * reasons, plus the typed text when "other" is selected, into one pipe-separated string and sends
 * it with the user's token in a GET request. A successful reply closes the screen.
 */
package cn.pelnovik.passager.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelnovik.passager.R;
import cn.pelnovik.passager.adapter.ComplainAdapter;
import cn.pelnovik.passager.api.Api;
import cn.pelnovik.passager.api.Constant;
import cn.pelnovik.passager.api.UserInfo;
import cn.pelnovik.passager.model.ComplainModel;
import cn.pelnovik.passager.model.DefaultModel;
import cn.pelnovik.passager.net.VolleyUtil3;
import cn.pelnovik.passager.utils.Logger;
import cn.pelnovik.passager.utils.PullParse;
import cn.pelnovik.passager.widgets.MyGridView;
import cn.pelnovik.passager.widgets.dialogFragment.ComplanPhoneDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elvishew.xlog.XLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 投诉司机
 */
public class ComplainDriverActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {

    private MyGridView gridView;
    private List<ComplainModel> list;
    private ComplainAdapter adapter;
    private LinearLayout layout_other;
    private TextView tv_other;
    private EditText et_other;
    private String orderNo, driverId;
    private Resources resources;
    private Drawable checked_no, checked;
    private Dialog telDialog;

    /**
     * Callers start the screen through this; initViews reads both extras back under the same keys,
     * and a missing one is sent as null in the request.
     */
    public static void intentActivity(Context context, String orderNo, String driverId) {
        Intent intent = new Intent(context, ComplainDriverActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("driverId", driverId);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_complaindriver;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        tb_btn_right.setVisibility(View.VISIBLE);
        tb_btn_right.setOnClickListener(this);
        tb_tv.setText(getResources().getString(R.string.yijian));
        tb_btn_right.setText(getResources().getString(R.string.complain_tel));
        findViewById(R.id.btn_ok).setOnClickListener(this);
        orderNo = getIntent().getStringExtra("orderNo");
        driverId = getIntent().getStringExtra("driverId");
        gridView = (MyGridView) findViewById(R.id.gridview);
        layout_other = (LinearLayout) findViewById(R.id.layout_other);
        tv_other = (TextView) findViewById(R.id.tv_other);
        et_other = (EditText) findViewById(R.id.et_other);
        layout_other.setOnClickListener(this);
        resources = getResources();
        checked_no = resources.getDrawable(R.drawable.ic_checked_no);
        // setCompoundDrawables draws with each drawable's existing bounds, so both icons get their
        // minimum-size bounds here once or they would not appear.
        checked_no.setBounds(0, 0, checked_no.getMinimumWidth(), checked_no.getMinimumHeight());
        checked = resources.getDrawable(R.drawable.ic_checked);
        checked.setBounds(0, 0, checked.getMinimumWidth(), checked.getMinimumHeight());
        setList();
        adapter = new ComplainAdapter(this, list);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    /**
     * List order is grid order; onItemClick mutates these models in place and paxcomplaint reads
     * them, so the list is the state shared between the two.
     */
    public void setList() {
        list = new ArrayList<>();
        ComplainModel complainModel = new ComplainModel();
        complainModel.message = getResources().getString(R.string.ts1);
        list.add(complainModel);
        complainModel = new ComplainModel();
        complainModel.message = getResources().getString(R.string.ts2);
        list.add(complainModel);
        complainModel = new ComplainModel();
        complainModel.message = getResources().getString(R.string.ts3);
        list.add(complainModel);
        complainModel = new ComplainModel();
        complainModel.message = getResources().getString(R.string.ts4);
        list.add(complainModel);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                paxcomplaint(driverId, orderNo);
                break;
            case R.id.layout_other:
                // Only a tag of exactly "0" switches to selected; any other value, including no
                // tag at all, switches to unselected and sets "0". paxcomplaint treats only "1" as
                // selected.
                if ("0".equals(layout_other.getTag())) {
                    layout_other.setTag("1");
                    layout_other.setBackgroundResource(R.drawable.btn_bg_normal);
                    tv_other.setCompoundDrawables(checked, null, null, null);
                    tv_other.setTextColor(resources.getColor(R.color.commontextcolor));
                } else {
                    layout_other.setTag("0");
                    layout_other.setBackgroundResource(R.drawable.btn_bg_gray);
                    tv_other.setCompoundDrawables(checked_no, null, null, null);
                    tv_other.setTextColor(resources.getColor(R.color.font_color_6));
                }
                break;
            case R.id.tb_btn_right:
                // The title-bar right button opens the complaint phone dialog and sends nothing.
                ComplanPhoneDialog.show(this);
                break;
        }
    }

    /**
     * 投诉
     */
    private void paxcomplaint(String driverId,String orderNo) {
        // Each chosen reason is appended with a trailing '|', in list order.
        StringBuffer bufferMess = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            ComplainModel model = list.get(i);
            if (model.choose) {
                bufferMess.append(model.message + "|");
            }
        }
        // With "other" selected, empty typed text is allowed as long as some reason was chosen,
        // and is rejected only when both are empty. Without "other", the typed text is ignored
        // entirely.
        if ("1".equals(layout_other.getTag())) {
            String otherMess = et_other.getText().toString();
            if (TextUtils.isEmpty(bufferMess.toString())) {
                if (TextUtils.isEmpty(otherMess)) {
                    showErrorToast(R.string.nots);
                    return;
                } else {
                    bufferMess.append(otherMess + "|");
                }
            } else {
                if (!TextUtils.isEmpty(otherMess)) {
                    bufferMess.append(otherMess + "|");
                }
            }
        } else {
            if (TextUtils.isEmpty(bufferMess.toString())) {
                showToast(getResources().getString(R.string.nots));
                return;
            }
        }
        //去掉最后一个'|';
        bufferMess.deleteCharAt(bufferMess.length() - 1);
        // Every path reaching the deletion above has appended at least one piece ending in '|', so
        // the buffer is never empty there. Example: the first and third reasons "A" and "C" plus
        // typed "late" give "A|C|late|", which becomes "A|C|late".
        String mess = bufferMess.toString();

        // Dismissed again in both the success and the error listener.
        showLoadDialog();
        Map<String, String> param = new TreeMap<>();
        param.put("token", UserInfo.getInstance(this).getToken());
        param.put("userNo", UserInfo.getInstance(this).getUserNo());
        param.put("termType", "01");
        param.put("driverId",driverId);
        param.put("orderNo", orderNo);   //订单编号
        try {
            // Encoded as UTF-8 so the '|' separators and non-ASCII text survive in the query
            // string.
            param.put("information", URLEncoder.encode(mess,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = Api.getTipInfo(Constant.paxcomplaint, param);
        XLog.e("投诉url："+Constant.HOST+url);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("投诉：" + response);
                dismissLoadDialog();

                // The server message is shown whatever the result; only result 0 closes the
                // activity, so on any other code the user stays and can resend. A reply that
                // cannot be parsed shows the generic failure text.
                DefaultModel defaultModel = PullParse.getXmlObject(response, DefaultModel.class);
                if (defaultModel != null) {
                    showToast(defaultModel.message);
                    if (defaultModel.result == 0) {
                        finish();
                    }
                } else {
                    showToast(getString(R.string.tsfaild));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                Log.e("http", "连接超时");
                showErrorToast(R.string.badnetwork);
            }
        }, null);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Flipping the flag on the model itself is what paxcomplaint later reads;
        // notifyDataSetChanged makes the grid rebind so the change becomes visible.
        ComplainModel model = (ComplainModel) parent.getItemAtPosition(position);
        if (model.choose) {
            model.choose = false;
        } else {
            model.choose = true;
        }
        adapter.notifyDataSetChanged();
    }
}
