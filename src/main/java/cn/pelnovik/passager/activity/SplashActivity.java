/*
 * Shows a splash screen whose animation holds alpha at 1 for 3 seconds and so works only as a
 * timer, then sends the user on to the next screen. onCreate starts a config request and, on a
 * first run with no stored agreement, waits for the privacy dialog before it starts the timer and
 * initialises push. When the animation ends, onAnimationEnd picks MainActivity when offline, the
 * guide pages while the "isFirst" flag is still set, and otherwise asks for an advert. The advert
 * request races a 3-second handler fallback, and whichever finishes the activity first wins while
 * the other path is cut short by removeCallbacks or isFinishing.
 */
package cn.pelnovik.passager.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import cn.jpush.android.api.JPushInterface;
import cn.pelnovik.passager.MyApp;
import cn.pelnovik.passager.R;
import cn.pelnovik.passager.api.Api;
import cn.pelnovik.passager.api.Constant;
import cn.pelnovik.passager.model.Advertisementinfo;
import cn.pelnovik.passager.model.Config;
import cn.pelnovik.passager.model.DefaultModel;
import cn.pelnovik.passager.net.VolleyUtil;
import cn.pelnovik.passager.net.VolleyUtil3;
import cn.pelnovik.passager.utils.Logger;
import cn.pelnovik.passager.utils.NetWorkUtil;
import cn.pelnovik.passager.utils.PermissionHelper;
import cn.pelnovik.passager.utils.PermissionHelper2;
import cn.pelnovik.passager.utils.PullParse;
import cn.pelnovik.passager.utils.SharedPreferencesHelper;
import cn.pelnovik.passager.utils.SharedPreferencesUtils;
import cn.pelnovik.passager.utils.Tools;
import cn.pelnovik.passager.widgets.dialogFragment.ApplyPrivacyDialog;
import cn.pelnovik.passager.widgets.dialogFragment.NormalDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elvishew.xlog.XLog;
import com.vise.log.ViseLog;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SplashActivity extends FragmentActivity implements Animation.AnimationListener{

	/**
	 * Going from alpha 1 to alpha 1 never changes what is shown; its only role is to fire
	 * onAnimationEnd after the set duration, and that callback drives all navigation.
	 */
	private AlphaAnimation animation;
	private boolean isApplyPermission;
	private Spinner sp_selecttype;
	private ImageView imgv_car;
	/**
	 * Requested together by applyPermission through PermissionHelper2.
	 */
	private String[] permissionList = new String[] { Manifest.permission.ACCESS_FINE_LOCATION ,
            Manifest.permission.ACCESS_COARSE_LOCATION ,
			Manifest.permission.WRITE_EXTERNAL_STORAGE , Manifest.permission.READ_EXTERNAL_STORAGE };
	private boolean isfirst;
	private boolean isAgress;
	private ViewGroup container;

	@Override
	public View onCreatePanelView(int featureId) {
		return super.onCreatePanelView(featureId);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_splash);
		container = (ViewGroup) this.findViewById(R.id.container);
		// Created before the privacy dialog is shown so the agreement callback can start it; start
		// and end alpha are both 1, so nothing visibly fades.
		animation = new AlphaAnimation(1, 1);
		// Written on every cold start, so the update check flag is true again each time this
		// screen opens.
		SharedPreferencesUtils.setParam(this , "ischeckupdate" , true);
		sp_selecttype = (Spinner) findViewById(R.id.sp_selecttype);
		String[] array = getResources().getStringArray(R.array.type);
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(SplashActivity.this,android.R.layout.simple_spinner_item, array);
		arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_selecttype.setAdapter(arrayAdapter);
		sp_selecttype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		imgv_car = (ImageView) findViewById(R.id.imgv_car);
		imgv_car.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		// Fired before the privacy check and never awaited: a success stores the parsed config,
		// while the animation timer runs on its own.
		getconfig();
		animation.setDuration(3000);// 动画时间
		animation.setAnimationListener(this);
		//首次安装，显示隐私协议
		isfirst = (boolean) SharedPreferencesUtils.getParam(this, "isFirst" , true);
		isAgress = (boolean) SharedPreferencesUtils.getParam(this, "isAgress" , false);
		if (isfirst){
			if (!isAgress){
				// Until onAgressListener runs, the animation never starts, so the activity stays
				// on the splash screen.
				ApplyPrivacyDialog.show(this, new ApplyPrivacyDialog.ClickListener() {
					@Override
					public void onAgressListener() {
						//隐私协议同意监听事件
						initSdk();//隐私协议同意后，初始化SDK
						// Persisting agreement lets the next launch skip the dialog even while
						// isFirst is still true.
						SharedPreferencesUtils.setParam(SplashActivity.this , "isAgress" , true);
						container.startAnimation(animation);
					}
				});

			}else {
				container.startAnimation(animation);
			}
		}else {
			container.startAnimation(animation);
		}
	}

	/**
	 * Called only from the privacy-agreement callback in this class.
	 */
	private void initSdk() {
		JPushInterface.init(this);
	}

	private void applyPermission() {
		// Refusal, grant, denial and a jump to system settings all end by starting the splash
		// animation, so navigation goes on whatever the user picks.
		NormalDialog.show(this, R.mipmap.dialog_warning,
				getString(R.string.apply_for_permission), getString(R.string.apply_for_permission_detail),
				getString(R.string.dialog_refuse), new NormalDialog.onDialogListenr() {
					@Override
					public void onClickListener() {
						container.startAnimation(animation);
					}
				}, getString(R.string.dialog_allow), new NormalDialog.onDialogListenr() {
					@Override
					public void onClickListener() {
						PermissionHelper2.applyPermission(SplashActivity.this, permissionList,
								getString(R.string.apply_for_permission_detail), false, new PermissionHelper2.PermissionHelperCallBack() {
									@Override
									public void permissionSuccessListen() {
										container.startAnimation(animation);
									}
									@Override
									public void permissionFailListen() {
										isApplyPermission = false;
										container.startAnimation(animation);
									}
									@Override
									public void permissionIntengToSystemSettingListen() {
										isApplyPermission = false;
										container.startAnimation(animation);
									}
								});
					}
				}, 2);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	// --------------------------------------权限设置 start--------------------------------

	private void intent2SetPermission() {
		Intent intent = new Intent();
		intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
		Uri uri = Uri.fromParts("package", getPackageName(), null);
		intent.setData(uri);
		startActivity(intent);
	}

	// --------------------------------------权限设置 end--------------------------------

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		return super.onCreateView(name, context, attrs);
	}

	/**
	 * Hands the chosen advert to ADActivity and closes the splash, so pressing back does not
	 * return here.
	 */
	private void jump(Advertisementinfo info) {
		ADActivity.intentActivity(this, info);
		finish();
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The network is checked first: offline users go straight to the main screen and skip both
		// the guide and the advert request.
		if(!NetWorkUtil.getNetWorkStatusForToast(this)) {
			startActivity(new Intent(this , MainActivity.class));
			finish();
		}else if((boolean) SharedPreferencesUtils.getParam(this, "isFirst" , true)) {
			startActivity(new Intent(this , GuidePagesActivity.class));
			finish();
		}else {
			advertisementinfo();
		}
	}


	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}



	/**
	 * Forwards permission results to the PermissionHelper singleton so its pending request can
	 * resolve.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PermissionHelper.getInstance().requestPermissionsResult(requestCode, permissions, grantResults);
	}

	private void getconfig() {
		// TreeMap iterates in key order, so the query parameters reach Api.getTipInfo sorted.
		Map<String, String> params = new TreeMap<String, String>();
		params.put("languageType", String.valueOf(Tools.getLanguage()));
		String url = Api.getTipInfo(Constant.config, params);
		XLog.e("获取配置信息，获取配置信息。utl：" + Constant.HOST + url);
		VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url, new Response.Listener<String>() {
			
			@Override
			public void onResponse(String response) {
				Logger.e("获取配置信息，获取配置信息返回：" + response);
				Config config = PullParse.getXmlObject(response, Config.class);
				ViseLog.d(config);
				// Only a parsed response with result 0 is kept; isNow is set true before MyApp and
				// the preferences store it, and the raw XML is what gets persisted.
				if(config != null){
					if(config.result == 0){
						config.isNow = true;
						MyApp.setConfig(config);
						SharedPreferencesHelper.setConfig(SplashActivity.this, response);
					}
				}
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				// A failure is only logged; the splash flow never waits for the config.
				Log.e("http",getResources().getString(R.string.badnetwork));
			}
		}, null);
	}
	
	/**
	 * Created along with the activity, so the posted runnable runs on the main thread's looper.
	 */
	private Handler handler = new Handler();
	/**
	 * Fallback route to the main screen; advertisementinfo posts it, and it is removed when the
	 * advert request answers first.
	 */
	private Runnable runnable = new Runnable() {
		
		@Override
		public void run() {
			 startActivity(new Intent(SplashActivity.this, MainActivity.class));
			 finish();
		}
	};
	
	private void advertisementinfo(){
		// 广告请求超时则直接进入主页
		handler.postDelayed(runnable, 3000);
		Map<String, String> params = new TreeMap<String, String>();
		params.put("adType", "20");
		String url = Api.getTipInfo(Constant.advertisementinfo, params);
		XLog.e("查询普通广告图片url：" + Constant.HOST + url);
		VolleyUtil.getDefaultVolleyUtil().httpGetAd(url, new Response.Listener<String>() {
			
			@Override
			public void onResponse(String response) {
				// After the 3 second fallback has opened the main screen, a late advert is dropped.
				if (isFinishing()) {
					return;
				}
				// Cancels the fallback so it cannot start MainActivity a second time after this
				// callback has navigated.
				handler.removeCallbacks(runnable);
				Logger.e("普通广告图片返回：" + response);
				if(response != null){
					DefaultModel model = PullParse.getXmlObject(response, DefaultModel.class);
					List<Advertisementinfo> infos = PullParse.getXmlList(response, Advertisementinfo.class, "adImageInfoObj");
					// For example, result 0 with two adImageInfoObj entries opens ADActivity with
					// the first one, while result 0 with no entries, a non-zero result or an
					// unparseable body falls back to MainActivity.
					if(model != null && model.result == 0 && infos != null && infos.size() > 0){
						Advertisementinfo info = infos.get(0);
						jump(info);
					}else{
						startActivity(new Intent(SplashActivity.this, MainActivity.class));
						finish();
					}
				}else{
					startActivity(new Intent(SplashActivity.this, MainActivity.class));
					finish();
				}
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				// Same guard as the success path: if the fallback has already finished the
				// activity, the error is ignored.
				if (isFinishing()) {
					return;
				}
				handler.removeCallbacks(runnable);
				startActivity(new Intent(SplashActivity.this, MainActivity.class));
				finish();
			}
		}, null);
	}
}
