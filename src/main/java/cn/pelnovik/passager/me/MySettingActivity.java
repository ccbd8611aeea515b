/*
 * Drives the Settings screen, with rows for cache cleaning, About, a user guide and logout.
 * initViews binds the rows, and getData then writes the current version into its label. onClick
 * sends each tap to its action. The logout action clears the push alias, the stored and in-memory
 * user data, and the saved home and work locations. It then opens the login screen and finishes,
 * so Back does not return to a signed-out settings page.
 */
package cn.pelnovik.passager.me;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.pelnovik.passager.MyApp;
import cn.pelnovik.passager.R;
import cn.pelnovik.passager.activity.BaseActivity;
import cn.pelnovik.passager.activity.Html5CostAndLoseAndScoreActivity;
import cn.pelnovik.passager.activity.VerifyLoginActiity;
import cn.pelnovik.passager.api.AccessUserInfoKeeper;
import cn.pelnovik.passager.api.Constant;
import cn.pelnovik.passager.api.UserInfo;
import cn.pelnovik.passager.utils.SharedPreferencesUtils;
import cn.pelnovik.passager.utils.Tools;

import com.vise.log.ViseLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MySettingActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout clean_cache, application_update_rl, aboutus, select_language, exit_login_rl, user_guide;
    private TextView setting_update_version_tv;
    private Button dialog_cancel;
    private Dialog updateDialog;

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // tb_tv is not declared here and is used right after super.initViews, so the parent must
        // have set it up by this point.
        tb_tv.setText(getResources().getString(R.string.setting));
        clean_cache = (RelativeLayout) findViewById(R.id.clean_cache);
        clean_cache.setOnClickListener(MySettingActivity.this);
        application_update_rl = (RelativeLayout) findViewById(R.id.application_update_rl);
        application_update_rl.setOnClickListener(this);
        aboutus = (RelativeLayout) findViewById(R.id.about_us);
        aboutus.setOnClickListener(this);
        setting_update_version_tv = (TextView) findViewById(R.id.setting_update_version_tv);

        // Despite its name, the dialog_cancel button is the logout trigger handled in onClick.
        dialog_cancel = (Button) findViewById(R.id.dialog_cancel);
        dialog_cancel.setOnClickListener(this);
        user_guide = (RelativeLayout) findViewById(R.id.user_guide);
        user_guide.setOnClickListener(this);

    }


    @Override
    public void getData(Bundle savedInstanceState) {
        super.getData(savedInstanceState);
        // The label is the nowversion string with the version name appended, for example "Version
        // " followed by the name.
        setting_update_version_tv.setText(getResources().getString(R.string.nowversion) + Tools.getVersionName(MySettingActivity.this));
    }

    /*
     * 把单个汉字做 URL 编码
     */
    private String getUTF(String str) {

        Pattern pat = Pattern.compile("[\u4e00-\u9fa5]"); // 正则表达式
        Matcher mat = pat.matcher(str); // 操作的字符串

        if (mat.matches()) { // 是汉字，则转换为 URL 编码

            try {
                str = URLEncoder.encode(str, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return str;
    }

    @Override
    public void onClick(View mView) {
        String url;
        switch (mView.getId()) {
            case R.id.clean_cache:
                // This branch only shows the cleancache string as a toast and does nothing else.
                showToast(getResources().getString(R.string.cleancache));
                break;
            case R.id.about_us:
                // The About screen opens on top, so Back returns here.
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.dialog_cancel:
                // Logout begins by calling JPush's setAlias with sequence number 1 and an empty
                // alias for this device.
                JPushInterface.setAlias(MySettingActivity.this, 1, "");
                // Both the stored user record and the stored clearshoucang data are cleared, and
                // then the in-memory UserInfo is cleared too, so no copy of the session is left.
                AccessUserInfoKeeper.clearUserInfo(MySettingActivity.this);
                AccessUserInfoKeeper.clearshoucang(MySettingActivity.this);
                UserInfo.clearUserInfo();
                // The home and work addresses and their latitudes and longitudes are overwritten
                // with empty strings rather than removed, so readers find "" instead of a missing
                // key.
                SharedPreferencesUtils.setParam(MySettingActivity.this, "homeLocation", "");
                SharedPreferencesUtils.setParam(MySettingActivity.this, "homeLocationLat", "");
                SharedPreferencesUtils.setParam(MySettingActivity.this, "homeLocationLon", "");
                SharedPreferencesUtils.setParam(MySettingActivity.this, "workLocation", "");
                SharedPreferencesUtils.setParam(MySettingActivity.this, "workLocationLat", "");
                SharedPreferencesUtils.setParam(MySettingActivity.this, "workLocationLon", "");
                // The login screen opens with argument 0, and finish then drops this activity from
                // the back stack.
                VerifyLoginActiity.intentActivity(MySettingActivity.this,0);
                finish();
                break;
            case R.id.user_guide:
                ViseLog.d(Tools.getLanguageEnv());
                switch (Tools.getLanguageEnv()) {
                    case "zh-TW":
                        url = Constant.HOST + Constant.guide1T;
                        break;
                    case "zh-HK":
                        url = Constant.HOST + Constant.guide1T;
                        break;
                    case "zh-CN":
                        url = Constant.HOST + Constant.guide1;
                        break;
                    case "pt":
                        url = Constant.HOST + Constant.guide1Pt;
                        break;
                    case "en":
                        url = Constant.HOST + Constant.guide1E;
                        break;
                    default:
                        url = Constant.HOST + Constant.guide1T;
                        break;
                }
                // The guide page address comes from the config's userGuide field, and its title is
                // the userguide string.
                Html5CostAndLoseAndScoreActivity.intentActivity(this, MyApp.getConfig().userGuide, getResources().getString(R.string.userguide));
                break;
        }
    }

    @Override
    public int getLayout() {
        // Every id looked up in initViews must exist in this layout.
        return R.layout.activity_mysetting;
    }

}
