/*
 * Scans QR codes with the camera or from an album image, and hands each decoded string to
 * ScanCodePresenter.checkQrCodeValid. The camera follows the activity lifecycle: preview opens in
 * onStart, spotting starts in onResume, preview stops in onStop and the view is destroyed in
 * onDestroy. The activity is on the event bus from onCreate to onDestroy and finishes when a bind
 * or auto event arrives. Album results go through onScanQRCodeSuccess as well, so they share its
 * isGiveUp check and vibration.
 */
package com.icbc.pay.function.qrcode.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.common.utils.PermissionUtils;
import com.icbc.pay.common.utils.UITips;
import com.icbc.pay.function.auto.event.AutoEvent;
import com.icbc.pay.function.auto.event.BindEvent;
import com.icbc.pay.function.qrcode.contract.ScanCodeContract;
import com.icbc.pay.function.qrcode.presenter.ScanCodePresenter;
import com.icbc.pay.language.utils.LanguageUtils;
import com.squareup.otto.Subscribe;

import java.io.IOException;

public class ScanCodeActivity extends BaseActivity implements ScanCodeContract.View, QRCodeView.Delegate, View.OnClickListener {

    private ZXingView mZXingView;
    private ScanCodeContract.Presenter mPresenter;

    private boolean isLight;
    /**
     * Request code for the album pick, matched in onActivityResult.
     */
    private int IMAGE_REQUEST_CODE = 110;
    /**
     * Set when the user leaves (back button, back key press, denied permission). Scan results that
     * arrive after that are dropped.
     */
    private boolean isGiveUp;

    /**
     * Intent extra key whose string value is passed to the presenter as user data.
     */
    public static final String DATA = "data_scan";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code);
        // Pairs with the unregister in onDestroy; both subscribed events close the screen through
        // loadIngEnd(true).
        EventBus.get().register(this);
        initView();

        mPresenter = new ScanCodePresenter(this);
        // getStringExtra gives null when the extra is absent, and that null is what the presenter
        // then receives.
        mPresenter.setUserData(getIntent().getStringExtra(DATA));
    }

    private void initView() {
        mZXingView = findViewById(R.id.view_zXing);
        mZXingView.setDelegate(this);

        TextView title = findViewById(R.id.tv_title);
        title.setText(LanguageUtils.getTrans("77929P", ""));
        findViewById(R.id.iv_back).setOnClickListener(this);

        TextView photoAlbum = findViewById(R.id.bt_photo_album);
        TextView bt_light = findViewById(R.id.cb_light);
        TextView tvTips = findViewById(R.id.tv_tips);
        photoAlbum.setText(LanguageUtils.getTrans("77931P", ""));
        bt_light.setText(LanguageUtils.getTrans("77932P", ""));
        tvTips.setText(LanguageUtils.getTrans("77930P", ""));

        photoAlbum.setOnClickListener(this);
        bt_light.setOnClickListener(this);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For request code 4369, any denied result marks the user as leaving and finishes the
        // activity.
        if (requestCode == 4369) {
            for (int g : grantResults) {
                if (g == PackageManager.PERMISSION_DENIED) {
                    isGiveUp = true;
                    finish();
                }
            }
        } else if (requestCode == 4371) {
            // only the last result decides
            boolean isCanRead = false;
            for (int g : grantResults) {
                isCanRead = (g == PackageManager.PERMISSION_GRANTED);
            }
            if (isCanRead)
                selectImage();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_photo_album) {
            // When this returns false, the picker is not opened here; a grant reported with
            // request code 4371 opens it from onRequestPermissionsResult.
            if (PermissionUtils.requestExternalPermission(this)) {
                selectImage();
            }
        } else if (v.getId() == R.id.iv_back) {
            isGiveUp = true;
            finish();
        } else if (v.getId() == R.id.cb_light) {
            // isLight mirrors the flashlight state, so each tap toggles it.
            if (isLight) {
                mZXingView.closeFlashlight();
                isLight = false;
            } else {
                mZXingView.openFlashlight();
                isLight = true;
            }
        }
    }

    private void selectImage() {
        // The picker opens only when requestCameraPermission returns true; otherwise a translated
        // toast is shown and nothing is picked.
        if (PermissionUtils.requestCameraPermission(this)) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, IMAGE_REQUEST_CODE);
        } else
            showToast(LanguageUtils.getTrans("77935P", ""));
    }

    @Override
    public void finishActivity(String data) {
        // The data argument is not used; the activity just finishes.
        finish();
    }

    @Subscribe
    public void getBindSuccessScan(BindEvent event) {
        loadIngEnd(true);
    }

    @Subscribe
    public void getAutoSuccessScan(AutoEvent event) {
        loadIngEnd(true);
    }

    private void showErrorDialog() {
        // Only button 0 finishes the activity; any other choice leaves the scanner open.
        UITips.showMsgDialog(this, LanguageUtils.getTrans("77936P", ""), LanguageUtils.getTrans("77936P", ""), UITips.DialogType.DIALOG_TYPE_SINGLE_ERROR, true, new UITips.OnClickListener() {
            @Override
            public void doSubmit(int returnType) {
                if (returnType == 0)
                    ScanCodeActivity.this.finish();
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void loadIngEnd(boolean isClose) {
        // true finishes the activity; false keeps it open and passes it to UnLockView.
        if (isClose) {
            finish();
            return;
        }
        UnLockView(this);
    }

    // 相册返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the album request with non-null returned data is handled here.
        if (requestCode == IMAGE_REQUEST_CODE && data != null) {
            ContentResolver resolver = getContentResolver();
            Uri originalUri = data.getData();// 获得图片的uri
            Bitmap bitmap = null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(resolver, originalUri);
            } catch (IOException e) {
                Log.e("ttt", e.toString());
                showErrorDialog();
            }
            String qrCodeString;
            // If the image cannot be read the error dialog is shown. A loaded image with no readable
            // code also shows the error dialog.
            if (bitmap != null) {
                // Decodes synchronously on the calling thread, which here is the main thread.
                qrCodeString = QRCodeDecoder.syncDecodeQRCode(bitmap);
                if (TextUtils.isEmpty(qrCodeString)) {
                    showErrorDialog();
                } else {
                    // Takes the same path as a camera hit.
                    onScanQRCodeSuccess(qrCodeString);
                }
            }
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mZXingView.onDestroy(); // 销毁二维码扫描控件
        EventBus.get().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key marks the user as leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isGiveUp = true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the front, after onStart has opened the camera.
        mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        showToast(LanguageUtils.getTrans("77933P", ""));
        // The toast always shows. The activity finishes only if the user had already chosen to
        // leave, and the flag is reset either way.
        if (isGiveUp) {
            finish();
        }
        isGiveUp = false;
    }

    @Override
    public void onScanQRCodeSuccess(String content) {
        // A result is acted on only while the user is still on the screen; vibration comes before
        // the presenter check.
        if (isGiveUp) {
            return;
        }
        vibrate();
        mPresenter.checkQrCodeValid(content);
        isGiveUp = false;

    }

    @Override
    protected void onStart() {
        super.onStart();
        mZXingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
    }

    @Override
    protected void onStop() {
        super.onStop();
        mZXingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }
}
