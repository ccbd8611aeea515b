/*
 * Checks a server for a newer app version and, if one is offered, shows an update dialog that
 * passes the APK download to DownloadManager. mainCheckUpdate builds the query and sends it
 * through VolleyUtil3. It parses the XML reply into an UpdateModel and passes that to show, which
 * maps mustupdate to the force flag of customUiShow. Every outcome of the request, including
 * errors and replies that cannot be parsed, writes the "update" preference as 1 or 0, so that flag
 * reflects the latest check.
 */
package cn.pelnovik.passager.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelnovik.passager.R;
import cn.pelnovik.passager.activity.BaseActivity;
import cn.pelnovik.passager.api.Api;
import cn.pelnovik.passager.api.Constant;
import cn.pelnovik.passager.api.UserInfo;
import cn.pelnovik.passager.model.UpdateModel;
import cn.pelnovik.passager.net.VolleyUtil3;
import cn.pelnovik.passager.widgets.BaseDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.azhon.appupdate.manager.DownloadManager;
import com.elvishew.xlog.XLog;
import com.vise.log.ViseLog;

import java.util.Map;
import java.util.TreeMap;

/**
 * 检查更新工具类
 */

public class CheckVersionHelper {

    /**
     * 弹框
     * @param context context
     * @param model UpdateModel
     */
    public static void show(Context context, UpdateModel model) {
        // Only a mustupdate of exactly 1 makes the update forced; any other value lets the user
        // dismiss the dialog.
        customUiShow(context, model.appurl, model.updatecontent,model.mustupdate == 1);

    }

    /**
     * 自定义Ui
     *
     * @param context context
     * @param downloadUrl 下载的网址
     * @param content 更新内容
     * @param isForce 强制更新
     */
    public static void customUiShow(final Context context,
                                    final String downloadUrl, final String content,
                                    boolean isForce) {
        final BaseDialog baseDialog = new BaseDialog(context, R.style.custom_dialog_dim_enabled, R.layout.dialog_app_update);
        TextView btnUpdate_Cancel = baseDialog.findViewById(R.id.cancel);
        TextView btnUpdate_Update = baseDialog.findViewById(R.id.ok);
        TextView updateContent = baseDialog.findViewById(R.id.dialog_update_content_tv);
        // A null or empty content string shows as empty text instead of being passed to setText.
        updateContent.setText(TextUtils.isEmpty(content) ? "" : content);
        btnUpdate_Update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击了更新
                ProgressDialog progressDialog = new ProgressDialog(context);
                progressDialog.setMessage(context.getString(R.string.load12));
                progressDialog.show();
                /**
                 * 创建下载管理器
                 */
                DownloadManager downloadManager = DownloadManager.getInstance(context);
                // The APK is always saved as the package name plus ".apk", so each update reuses
                // one file name; the progress dialog is dismissed as soon as download() returns.
                downloadManager.setApkName(context.getPackageName()+ ".apk")
                        .setApkUrl(downloadUrl)
                        .setSmallIcon(R.mipmap.ic_logo).download();
                progressDialog.dismiss();
                // In forced mode the dialog is not dismissed here, and with the cancel button
                // hidden and back and outside-touch cancelling disabled below, it stays on screen.
                if (!isForce) {
                    baseDialog.dismiss();
                }
            }
        });
        if (isForce) {
            btnUpdate_Cancel.setVisibility(View.GONE);
            baseDialog.setCancelable(false);
            baseDialog.setCanceledOnTouchOutside(false);
        } else {
            btnUpdate_Cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //取消
                    baseDialog.dismiss();
                }
            });
        }
        baseDialog.show();
    }

    /**
     *
     * 从主界面检查更新
     *
     */
    public static void mainCheckUpdate(final Activity activity, final boolean isAbout) {
        // A TreeMap keeps the query parameters sorted by key when Api.getTipInfo turns them into
        // the request URL.
        Map<String, String> params = new TreeMap<>();
        // Either a token or a user number counts as logged in, and only then are phone and area
        // code added to the query.
        if (!TextUtils.isEmpty(UserInfo.getInstance(activity).getToken())|| !TextUtils.isEmpty(UserInfo.getInstance(activity).getUserNo())) {  //登录过
            ViseLog.d("已登录");
            params.put("phone", UserInfo.getInstance(activity).getPhone());
            params.put("phoneAreaCode", UserInfo.getInstance(activity).getPhoneAreaCode());
        }
        params.put("termType", "01");
        params.put("version", Util.getVersionName(activity) + "");

        String url = Api.getTipInfo(Constant.checkUpdate, params);
        XLog.e("检查更新url：" + Constant.HOST + url);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("检查更新返回：" + response);
                UpdateModel model = PullParse.getXmlObject(response, UpdateModel.class);
                // A reply that PullParse cannot turn into an UpdateModel is handled like "no
                // update available".
                if (model == null) {
                    SharedPreferencesUtils.setParam(activity, "update", 0);
                    return;
                }
                // A new version is offered only when result is "0" and appurl is non-empty; any
                // other reply clears the flag and, when isAbout is set, shows the newversion toast
                // for 3000 ms.
                if ("0".equals(model.result) && !StringUtil.isEmpty(model.appurl)) {   //有新版本
                    CheckVersionHelper.show(activity, model); //弹框更新
                    SharedPreferencesUtils.setParam(activity, "update", 1);
                } else {
                    SharedPreferencesUtils.setParam(activity, "update", 0);
                    if (isAbout)
                        BaseActivity.showMyToast(NewToast.makeText(activity, R.mipmap.toast_warning, activity.getString(R.string.newversion), Toast.LENGTH_SHORT), 3000);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error also resets the flag to 0, so a failed check never
                // leaves an earlier 1 in place.
                SharedPreferencesUtils.setParam(activity, "update", 0);
            }
        },null);
    }

}
