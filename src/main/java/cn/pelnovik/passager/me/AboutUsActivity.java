/*
 * Runs the About screen: it shows the installed version name and marks a pending update, then
 * opens web pages or an update check from three rows. initViews binds the views and click
 * listeners, and getData fills the version label and the new-version marker. getData depends on
 * those bound views. onClick routes each row either to a web page, using an address from the app
 * config, or to CheckVersionHelper.
 */
package cn.pelnovik.passager.me;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pelnovik.passager.MyApp;
import cn.pelnovik.passager.R;
import cn.pelnovik.passager.activity.BaseActivity;
import cn.pelnovik.passager.activity.Html5CostAndLoseAndScoreActivity;
import cn.pelnovik.passager.api.Constant;
import cn.pelnovik.passager.utils.CheckVersionHelper;
import cn.pelnovik.passager.utils.SharedPreferencesUtils;
import cn.pelnovik.passager.utils.Tools;
import cn.pelnovik.passager.utils.Util;

import com.vise.log.ViseLog;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    private TextView about_us_version_tv, setting_update_NEW;
    private RelativeLayout appinfo, appupdate, falvtiaoli;
    private Dialog updateDialog;

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // The toolbar title comes from the aboutus string resource, so it follows the device
        // language.
        setTitle(getResources().getString(R.string.aboutus));
        setting_update_NEW = (TextView) findViewById(R.id.setting_update_NEW);
        about_us_version_tv = (TextView) findViewById(R.id.about_us_version_tv);
        appinfo = (RelativeLayout) findViewById(R.id.appinfo);
        appinfo.setOnClickListener(this);

        appupdate = (RelativeLayout) findViewById(R.id.appupdate);
        appupdate.setOnClickListener(this);
        falvtiaoli = (RelativeLayout) findViewById(R.id.falvtiaoli);
        falvtiaoli.setOnClickListener(this);

        // The update row is made visible in code, so it shows whatever visibility the layout gives
        // it.
        appupdate.setVisibility(View.VISIBLE);
    }

    @Override
    public void getData(Bundle savedInstanceState) {
        super.getData(savedInstanceState);
        // Util.getVersionName is called twice, once for the log and once for the label; both calls
        // read the same installed version.
        ViseLog.d(Util.getVersionName(AboutUsActivity.this));
        about_us_version_tv.setText(Util.getVersionName(AboutUsActivity.this));

        // The stored "update" flag defaults to 0, so if it was never written the marker stays
        // hidden. Only the exact value 1 shows it, and any other number hides it.
        int update = (Integer) SharedPreferencesUtils.getParam(this, "update", 0);
        if (update == 1) {
            setting_update_NEW.setVisibility(View.VISIBLE);
        } else {
            setting_update_NEW.setVisibility(View.GONE);
        }


    }

    @Override
    public void onClick(View mView) {

        String url;
        // Each case matches one of the three row ids bound in initViews, and clicks on other views
        // do nothing.
        switch (mView.getId()) {

            case R.id.appinfo:
                switch (Tools.getLanguageEnv()) {
                    case "zh-TW":
                        url = Constant.HOST + Constant.About1T;
                        break;
                    case "zh-HK":
                        url = Constant.HOST + Constant.About1T;
                        break;
                    case "zh-CN":
                        url = Constant.HOST + Constant.About1;
                        break;
                    case "pt":
                        url = Constant.HOST + Constant.About1Pt;
                        break;
                    case "en":
                        url = Constant.HOST + Constant.About1E;
                        break;
                    default:
                        url = Constant.HOST + Constant.About1T;
                        break;
                }
                // The page address is the companyIntroduction field of MyApp's config, and the
                // page title is the appabout string.
                Html5CostAndLoseAndScoreActivity.intentActivity(this, MyApp.getConfig().companyIntroduction, getResources().getString(R.string.appabout));
                break;
            case R.id.appupdate:

                // Starts CheckVersionHelper's update check from this activity, passing true as its
                // second argument.
                CheckVersionHelper.mainCheckUpdate(AboutUsActivity.this, true);
                break;
            case R.id.falvtiaoli:
                switch (Tools.getLanguageEnv()) {
                    case "zh-TW":
                        url = Constant.HOST + Constant.xieyi1T;
                        break;
                    case "zh-HK":
                        url = Constant.HOST + Constant.xieyi1T;
                        break;
                    case "zh-CN":
                        url = Constant.HOST + Constant.xieyi1;
                        break;
                    case "pt":
                        url = Constant.HOST + Constant.xieyi1Pt;
                        break;
                    case "en":
                        url = Constant.HOST + Constant.xieyi1E;
                        break;
                    default:
                        url = Constant.HOST + Constant.xieyi1T;
                        break;
                }
                // The terms page works like the introduction page: its address is the config's
                // userClause field and its title is the falvtiaoli string.
                Html5CostAndLoseAndScoreActivity.intentActivity(this, MyApp.getConfig().userClause, getResources().getString(R.string.falvtiaoli));
                break;
        }
    }


    @Override
    public int getLayout() {
        // BaseActivity takes this layout id, and initViews looks up every view id it uses inside
        // it.
        return R.layout.activity_about_us;
    }
}
