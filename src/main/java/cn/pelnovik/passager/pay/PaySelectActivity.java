/*
 * Lists the signed-in user's online payment methods and lets them bind, sign, prefer or unbind
 * each one. Every onResume runs a chain of requests, isSignICBC then isSignDaFeng then
 * queryIssuerList. Each step moves on whether its request succeeds or fails, and the chain ends by
 * refilling models, the list the adapter draws. A row tap is routed by the row's enabled flag and
 * type to one of the server calls below or to ICBCPayHelper. Outcomes come back three ways: the
 * ICBCPayHelper status listener set in initViews, onActivityResult for the web binding page, and
 * onNewIntent for the TFBPay contract result.
 */
package cn.pelnovik.passager.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.pelnovik.passager.R;
import cn.pelnovik.passager.activity.BaseActivity;
import cn.pelnovik.passager.api.Api;
import cn.pelnovik.passager.api.Constant;
import cn.pelnovik.passager.api.UserInfo;
import cn.pelnovik.passager.model.DefaultModel;
import cn.pelnovik.passager.net.VolleyUtil3;
import cn.pelnovik.passager.pay.model.ICBCParams;
import cn.pelnovik.passager.pay.model.IssuerInfoModel;
import cn.pelnovik.passager.utils.Logger;
import cn.pelnovik.passager.utils.PullParse;
import cn.pelnovik.passager.utils.StrUtil;
import cn.pelnovik.passager.utils.Tools;
import cn.pelnovik.passager.widgets.CommonRecycleAdapter;
import cn.pelnovik.passager.widgets.dialogFragment.NormalDialog;
import cn.pelnovik.passager.widgets.dialogFragment.PaySelectDialog;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvishew.xlog.XLog;
import com.icbc.pay.common.listener.IcbcPayListener;
import com.icbc.pay.common.utils.ICBCPayHelper;
import com.torvozo.macau.tfbpaymentsdk.android.ISendPayCallBack;
import com.torvozo.macau.tfbpaymentsdk.android.TFBPay;
import com.torvozo.macau.tfbpaymentsdk.constant.RejectCode;
import com.torvozo.macau.tfbpaymentsdk.model.ContractReq;
import com.torvozo.macau.tfbpaymentsdk.model.ContractResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 支付设置
 */
public class PaySelectActivity extends BaseActivity {

    /**
     * 当前用户未签署银行卡快捷代扣协议或签署信息未生效，请稍后再试
     */
    private final String ICBC_SDK_RECODE_NO_REALNAME = "96513111";
    /**
     * 当前用户未签署银行卡快捷代扣协议，请先签署银行卡快捷代扣协议
     */
    private final String ICBC_SDK_RECODE_NO_BINDING = "96513112";
    /**
     * 当前用户签署银行卡快捷代扣协议不存在
     */
    private final String ICBC_SDK_RECODE_BINDING = "96513109";

    /**
     * Shows one row per entry in models; initAdapter gives it a layout manager and the adapter, so
     * it must be set before initAdapter runs.
     */
    RecyclerView recyclerView;
    TextView tvHint;
    /**
     * Built once in initAdapter over models; queryIssuerList changes models in place and then
     * calls notifyDataSetChanged on it so the rows match the list.
     */
    private CommonRecycleAdapter<IssuerInfoModel> adapter;
    /**
     * Backs the adapter and the click handler, which both index into this same instance. It is
     * only cleared and refilled, never reassigned, so the adapter keeps seeing the current data.
     */
    private ArrayList<IssuerInfoModel> models = new ArrayList<>();


    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PaySelectActivity.class));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_pay_select;
    }

    @Override
    public void getData(Bundle savedInstanceState) {
        super.getData(savedInstanceState);
    }

    /**
     * ButterKnife.bind runs before initAdapter, which uses recyclerView. The title is set and the
     * rows are prepared, but no data is loaded here; the first load comes from onResume.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ButterKnife.bind(this);
        tb_tv.setText(getResources().getString(R.string.pay_select_title));
        initAdapter();
        // The listener is set through a call on the ICBCPayHelper class and maps SDK status codes
        // to next steps. Both "not signed" codes open the bind flow with getICBCBindAndManger(0).
        // The "signing does not exist" code reruns the isSignICBC chain, which ends by reloading
        // the list. Every other code shows the SDK's own message.
        ICBCPayHelper.setResponseListener(new IcbcPayListener() {
            @Override
            public void status(int where, String code, String msg) {
                Logger.e("工行SDK返回码：：where:" + where + ", code:" + code + ", msg：" + msg);
                // Each constant is compared with equals on the constant itself, so a null code
                // drops through to the final branch and shows msg. The where argument is only
                // logged.
                if (ICBC_SDK_RECODE_NO_REALNAME.equals(code)) {
                    //未签署银行卡快捷代扣协议或签署信息未生效
                    getICBCBindAndManger(0);
                } else if (ICBC_SDK_RECODE_NO_BINDING.equals(code)) {
                    //未签署银行卡快捷代扣协议，请先签署银行卡快捷代扣协议
                    getICBCBindAndManger(0);
                } else if (ICBC_SDK_RECODE_BINDING.equals(code)) {
                    //签署银行卡快捷代扣协议不存在
                    //重新调取查询协议查询接口
                    isSignICBC();
                } else {
                    showToast(msg);
                }
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // The icon is picked by type: "2" gives e_pay, "3" gives dafeng, and any other value,
        // including "1" and null, gives yinlian. Status text and colour depend on enabled first.
        // priority is only looked at when enabled is "1".
        adapter = new CommonRecycleAdapter<IssuerInfoModel>(R.layout.item_pay_select, models) {
            @Override
            public void convert(BaseViewHolder helper, IssuerInfoModel item) {
                //type  1-信用卡、2-工行（签约代扣协议）、3-TFB钱包
                if ("2".equals(item.type)) {
                    helper.setImageResource(R.id.iv_card, R.mipmap.e_pay);
                } else if ("3".equals(item.type)) {
                    helper.setImageResource(R.id.iv_card, R.mipmap.dafeng);
                } else {
                    helper.setImageResource(R.id.iv_card, R.mipmap.yinlian);
                }
                helper.setText(R.id.tv_name, item.display);
                // Every branch below overwrites this empty start value, so tv_open always gets one
                // of the three status strings.
                String open = "";
                if ("1".equals(item.enabled)) {
                    open = getString(R.string.pay_select_has_open);
                    helper.setTextColor(R.id.tv_open, ContextCompat.getColor(PaySelectActivity.this, R.color.orange_C49828));
                    // This overrides the plain "open" text and orange colour just set. For
                    // example, enabled "1" with priority "1" shows the priority text in blue,
                    // while enabled "1" with priority "0" stays orange.
                    if ("1".equals(item.priority)) {
                        open = getString(R.string.pay_select_has_open_priority);
                        helper.setTextColor(R.id.tv_open, ContextCompat.getColor(PaySelectActivity.this, R.color.blue_0097DD));
                    }
                } else {
                    open = getString(R.string.pay_select_no_open);
                    helper.setTextColor(R.id.tv_open, ContextCompat.getColor(PaySelectActivity.this, R.color.gray_999));
                }
                helper.setText(R.id.tv_open, open);
                helper.setText(R.id.tv_remark, isEmpty(item.remark));
            }
        };
        recyclerView.setAdapter(adapter);
        // A tap is routed by enabled, then by type. A type "2" row is handled by the ICBC SDK
        // flows, and every other type goes through the card endpoints.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position refers to models because the adapter was built over this same list. The
                // item is final so the dialog callbacks below can use it after this method
                // returns.
                final IssuerInfoModel issuerInfoModel = models.get(position);
                if ("1".equals(issuerInfoModel.enabled)) {//已开通：设置优先或解绑
                    // The current priority is passed so the dialog can reflect whether this method
                    // is already preferred. The two callbacks either make it the preferred method
                    // or cancel it.
                    PaySelectDialog.show(PaySelectActivity.this, issuerInfoModel.priority, new PaySelectDialog.PaySelectListen() {
                        @Override
                        public void selectFirstPay() {
                            setPriority(issuerInfoModel.type);
                        }

                        @Override
                        public void selectCancelPay() {
                            // Cancelling type "2" does not call the unbind endpoint. It fetches
                            // parameters and opens the SDK's payment management screen (mode 1).
                            // Any other type, for example "3", goes to setUnBinding.
                            if ("2".equals(issuerInfoModel.type)) {
                                getICBCBindAndManger(1);
                            } else {
                                setUnBinding(issuerInfoModel.type);
                            }
                        }
                    });
                } else {//绑定
                    // A disabled type "2" row starts withholding signing through setICBCSignByAPI.
                    // Other disabled types, for example "1" or "3", call setCardBinding with their
                    // type.
                    if ("2".equals(issuerInfoModel.type)) {//签约
                        setICBCSignByAPI();
                    } else {
                        setCardBinding(issuerInfoModel.type);
                    }
                }
            }
        });
    }


    /**
     * This runs each time the screen comes back to the front, including after the SDK, web or
     * dialog screens close. That is how the list is first filled and later kept up to date.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isSignICBC();
    }

    /**
     * setIntent stores the new intent so later getIntent calls see it. A null ContractResp means
     * no TFBPay contract result was read, so no dialog appears. errorCode 0 means success and any
     * other value means failure. The list refresh comes from the onResume that follows.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        ContractResp contractResp = TFBPay.getInstance().getContractResult(this);
        if (contractResp != null) {
            if (contractResp.errorCode == 0) {
                NormalDialog.show(this, R.mipmap.icon_success, getString(R.string.pay_select_dialog_success), "", getString(R.string.pay_select_dialog_btn_text), null, 6);
            } else {
                NormalDialog.show(this, R.mipmap.icon_error2, getString(R.string.pay_select_dialog_fail), "", getString(R.string.pay_select_dialog_btn_text), null, 6);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code with RESULT_OK is handled; a cancelled return shows nothing. The
        // list is reloaded first. A missing "result" extra falls back to 0 and so shows the
        // failure dialog.
        if (requestCode == 0x6F1 && resultCode == Activity.RESULT_OK) {
            queryIssuerList();
            int result = data.getIntExtra("result", 0);
            String type = data.getStringExtra("type");
            if (result == 1) {
                NormalDialog.show(this, R.mipmap.icon_success, getString(R.string.pay_select_dialog_success), "", getString(R.string.pay_select_dialog_btn_text), null, 6);
            } else {
                NormalDialog.show(this, R.mipmap.icon_error2, getString(R.string.pay_select_dialog_fail), "", getString(R.string.pay_select_dialog_btn_text), null, 6);
            }
        }

    }

    /**
     * 查询用户在线支付设置信息（查询接口）
     */
    private void queryIssuerList() {
        showLoadDialog();
        // TreeMap keeps keys sorted, so Api.getTipInfo always gets them as lang, phone,
        // phoneAreaCode, token, version, whatever the insertion order.
        Map<String, String> params = new TreeMap<>();
        params.put("token", UserInfo.getInstance(this).getToken());
        params.put("phone", UserInfo.getInstance(this).getPhone());
        params.put("phoneAreaCode", UserInfo.getInstance(this).getPhoneAreaCode());
        params.put("lang", Tools.getLanguageByPay());
        // This request alone sends "version" = "2" and lang. The other requests send only the
        // user's token and phone fields, plus type or deviceId where needed.
        params.put("version", "2");
        String url = Api.getTipInfo(Constant.queryIssuerList, params);
        XLog.e("查询用户在线支付设置信息：" + url);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("查询用户在线支付设置信息返回：" + response);
                DefaultModel model = PullParse.getXmlObject(response, DefaultModel.class);
                List<IssuerInfoModel> list = PullParse.getXmlList(response, IssuerInfoModel.class, "pay");
                // The list is cleared before the result is checked, so any response that is not a
                // success leaves it empty. For example, result 0 with no "pay" entries, or an
                // unparseable body, gives an empty list; the second case shows no toast.
                models.clear();
                if (model != null && model.result == 0 && list != null) {
                    models.addAll(list);
                } else if (model != null) {
                    showToast(model.message);
                }
                // This runs on every parsed or unparsed response, so the rows always match models
                // after a reply.
                adapter.notifyDataSetChanged();
                dismissLoadDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error models is left as it was, so the previous rows stay on
                // screen.
                showToast(getResources().getString(R.string.badnetwork));
                dismissLoadDialog();
            }
        }, null);
    }

    /**
     * 设置优先支付
     */
    private void setPriority(String type) {
        showLoadDialog();
        Map<String, String> params = new TreeMap<>();
        params.put("token", UserInfo.getInstance(this).getToken());
        params.put("phone", UserInfo.getInstance(this).getPhone());
        params.put("phoneAreaCode", UserInfo.getInstance(this).getPhoneAreaCode());
        params.put("type", type);
        String url = Api.getTipInfo(Constant.setPriority, params);
        XLog.e("设置优先支付返回：" + url);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("设置优先支付：" + response);
                // When the body parses, the server message is shown whatever the result, and the
                // list is reloaded so the new priority marker appears. When it does not parse,
                // nothing is reloaded.
                DefaultModel model = PullParse.getXmlObject(response, DefaultModel.class);
                if (model != null) {
                    showToast(model.message);
                    queryIssuerList();
                }
                dismissLoadDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showToast(getResources().getString(R.string.badnetwork));
                dismissLoadDialog();
            }
        }, null);
    }

    /**
     * 卡片绑定
     */
    private void setCardBinding(final String type) {
        showLoadDialog();
        Map<String, String> params = new TreeMap<>();
        params.put("token", UserInfo.getInstance(this).getToken());
        params.put("phone", UserInfo.getInstance(this).getPhone());
        params.put("phoneAreaCode", UserInfo.getInstance(this).getPhoneAreaCode());
        // deviceId is sent only on this request, taken from StrUtil's IMEI helper.
        params.put("deviceId", StrUtil.getInstance().getIMEICode(this));
        params.put("type", type);
        params.put("lang", Tools.getLanguageByPay());
        String url = Api.getTipInfo(Constant.cardBinding, params);
        XLog.e("卡片绑定：" + url);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("卡片绑定返回：" + response);
                DefaultModel model = PullParse.getXmlObject(response, DefaultModel.class);
                // On result 0 there are two paths. A non-empty url opens CommonWebActivity for a
                // result, passing the type, and its answer comes back through onActivityResult.
                // Otherwise a preContractId and sign pair is sent to TFBPay. When neither is
                // present, nothing visible happens beyond closing the loading dialog.
                if (model != null) {
                    if (model.result == 0) {
                        if (!TextUtils.isEmpty(model.url)) {
                            CommonWebActivity.startForResult(PaySelectActivity.this, model.url, getString(R.string.pay_check_pay_title2), type);
                        } else if (model.preContractId != null && model.sign != null) {
                            //跳转SDK签约支付
                            ContractReq contractReq = new ContractReq();
                            contractReq.setPreContractId(model.preContractId);
                            contractReq.setSign(model.sign);
                            // The signed pre-contract goes to the TFBPay SDK. This callback only
                            // reports whether the SDK call itself started, and onNewIntent reads
                            // the contract outcome.
                            TFBPay.getInstance().sendContract(contractReq, new ISendPayCallBack() {
                                @Override
                                public void onResult(int code) {
                                    Logger.e("大丰银行无感支付签约回调：" +code);
                                    // Success is silent. Each known negative code from -4 to -1
                                    // has its own toast, and any other failure code shows a
                                    // generic one.
                                    if (code != RejectCode.SUCCESS) {
                                        if (code == -4) {
                                            showToast("調用失敗，支付參數錯誤");
                                        } else if (code == -3) {
                                            showToast("調用失敗，手機當前未安裝豐付寶 App");
                                        } else if (code == -2) {
                                            showToast("調用失敗，手機當前安裝的豐付寶版本過低");
                                        } else if (code == -1) {
                                            showToast("調用失敗，支付控件未進行初始化");
                                        } else {
                                            showToast("調用失敗");
                                        }
                                    }
                                }
                            });
                        }
                    } else {
                        showToast(model.message);
                    }
                }
                // The dialog is closed as soon as the reply is handled, without waiting for the
                // TFBPay callback.
                dismissLoadDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showToast(getResources().getString(R.string.badnetwork));
                dismissLoadDialog();
            }
        }, null);
    }

    /**
     * 信用卡解绑
     */
    private void setUnBinding(String type) {
        showLoadDialog();
        Map<String, String> params = new TreeMap<>();
        params.put("token", UserInfo.getInstance(this).getToken());
        params.put("phone", UserInfo.getInstance(this).getPhone());
        params.put("phoneAreaCode", UserInfo.getInstance(this).getPhoneAreaCode());
        params.put("type", type);
        String url = Api.getTipInfo(Constant.unbind, params);
        XLog.e("信用卡解绑：" + url);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("信用卡解绑返回：" + response);
                DefaultModel model = PullParse.getXmlObject(response, DefaultModel.class);
                // result 0 shows the success text and any other value shows the failure text.
                // Either way the list is reloaded, so the row shows the server's current state. An
                // unparseable body does neither.
                if (model != null) {
                    if (model.result == 0) {
                        showToast(getString(R.string.pay_select_dialog_unbind_success));
                    } else {
                        showToast(getString(R.string.pay_select_dialog_unbind_fail));
                    }
                    queryIssuerList();
                }
                dismissLoadDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showToast(getResources().getString(R.string.badnetwork));
                dismissLoadDialog();
            }
        }, null);
    }

    /**
     * 获取后端签约数据并调用工行SDK签署代扣协议
     */
    private void setICBCSignByAPI() {
        showLoadDialog();
        Map<String, String> params = new TreeMap<>();
        params.put("token", UserInfo.getInstance(this).getToken());
        params.put("phone", UserInfo.getInstance(this).getPhone());
        params.put("phoneAreaCode", UserInfo.getInstance(this).getPhoneAreaCode());
        String url = Api.getTipInfo(Constant.ICBCSign, params);
        XLog.e("获取工行签订代付协议数据：" + url);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("获取工行签订代付协议数据返回：" + response);
                // Unlike DefaultModel, ICBCParams carries result as a String, so success is the
                // text "0".
                ICBCParams model = PullParse.getXmlObject(response, ICBCParams.class);
                if (model != null) {
                    if ("0".equals(model.result)) {
                        // dse_locale is replaced with the app's ICBC language before fastjson
                        // turns the whole model into the JSON string handed to the SDK. The
                        // signing outcome is reported through the status listener set in
                        // initViews.
                        model.dse_locale = Tools.getLanguageByICBC();
                        String paramsStr = JSONObject.toJSONString(model);
                        ICBCPayHelper.singWithHold(PaySelectActivity.this, paramsStr);
                    } else {
                        showToast(model.message);
                    }
                }
                dismissLoadDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showToast(getResources().getString(R.string.badnetwork));
                dismissLoadDialog();
            }
        }, null);
    }

    /**
     * 获取工行token，type 0 进入绑卡，1 进入支付管理
     */
    private void getICBCBindAndManger(final int type) {
        showLoadDialog();
        Map<String, String> params = new TreeMap<>();
        params.put("token", UserInfo.getInstance(this).getToken());
        params.put("phone", UserInfo.getInstance(this).getPhone());
        params.put("phoneAreaCode", UserInfo.getInstance(this).getPhoneAreaCode());
        String url = Api.getTipInfo(Constant.getICBCToken, params);
        XLog.e("获取工行Token：" + url);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("获取工行Token返回：" + response);
                // Parsing and the locale step match setICBCSignByAPI; only the SDK entry point
                // differs.
                ICBCParams model = PullParse.getXmlObject(response, ICBCParams.class);
                if (model != null) {
                    if ("0".equals(model.result)) {
                        model.dse_locale = Tools.getLanguageByICBC();
                        String paramsStr = JSONObject.toJSONString(model);
                        // type 0 opens the bind flow (from the status listener) and type 1 opens
                        // payment management (from the cancel choice). Any other value does
                        // nothing but close the loading dialog.
                        if (type == 0) {
                            ICBCPayHelper.Bind(PaySelectActivity.this, paramsStr);
                        } else if (type == 1) {
                            ICBCPayHelper.payMange(PaySelectActivity.this, paramsStr);
                        }
                    } else {
                        showToast(model.message);
                    }
                }
                dismissLoadDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showToast(getResources().getString(R.string.badnetwork));
                dismissLoadDialog();
            }
        }, null);
    }

    /**
     * 查询用户是否已经签订工行代付协议
     */
    private void isSignICBC() {
        showLoadDialog();
        Map<String, String> params = new TreeMap<>();
        params.put("token", UserInfo.getInstance(this).getToken());
        params.put("phone", UserInfo.getInstance(this).getPhone());
        params.put("phoneAreaCode", UserInfo.getInstance(this).getPhoneAreaCode());
        String url = Api.getTipInfo(Constant.isSignICBC, params);
        XLog.e("查询用户是否已经签订工行代付协议：" + url);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("查询用户是否已经签订工行代付协议返回：" + response);
                isSignDaFeng();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                isSignDaFeng();
            }
        }, null);
    }

    /**
     * 查询用户是否已经签订大丰银行免密支付
     */
    private void isSignDaFeng() {
        // This step does not open its own loading dialog. Its reply is only logged, and success or
        // error both lead to queryIssuerList, which ends the onResume chain.
        Map<String, String> params = new TreeMap<>();
        params.put("token", UserInfo.getInstance(this).getToken());
        params.put("phone", UserInfo.getInstance(this).getPhone());
        params.put("phoneAreaCode", UserInfo.getInstance(this).getPhoneAreaCode());
        String url = Api.getTipInfo(Constant.queryDaFengContractInfo, params);
        XLog.e("查询用户是否已经签订大丰银行免密支付：" + url);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("查询用户是否已经签订大丰银行免密支付返回：" + response);
                queryIssuerList();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                queryIssuerList();
            }
        }, null);
    }
}
