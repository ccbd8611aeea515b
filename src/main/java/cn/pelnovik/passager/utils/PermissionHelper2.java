/*
 * Runs Android runtime permission requests through AndPermission and reports the result to a
 * caller callback, using a NormalDialog both to explain a request and to send the user to system
 * settings. applyPermission stores the activity, permissions, message, callback and isAlway flag
 * in static fields, and the library callbacks and dialog buttons read those fields later, so a new
 * request started before an earlier one finishes replaces the state the earlier callbacks see.
 * With isAlway false, a denial or a refusal in the dialog ends in permissionFailListen; with it
 * true, a permanent denial opens a dialog offering the settings screen.
 */
package cn.pelnovik.passager.utils;

import android.Manifest;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import cn.pelnovik.passager.R;
import cn.pelnovik.passager.widgets.dialogFragment.NormalDialog;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.SettingService;

import java.util.List;

public class PermissionHelper2 {
    /**
     * Request state shared between applyPermission, the library callbacks and the dialog
     * listeners.
     */
    private static FragmentActivity mContext;
    private static String mMessage;
    private static PermissionHelperCallBack mCallBack;
    private static boolean mIsAlway;
    private static String[] mPermissionList;
    private static NormalDialog normalDialog;
    /**
     * 通讯录权限组
     */
    public static String[] PERMISSION_CONTACTS = {
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_CONTACTS
    };

    /**
     * 相机权限组
     */
    public static String[] PERMISSION_CAMERA = {
            Manifest.permission.CAMERA,
    };


    public static String[] PERMISSION_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };


    /**
     * 申请权限
     *
     * @param mContext        申请的activity
     * @param permissionsList 申请的权限
     * @param message         向用户询问之前显示的消息，不用可以传 "" 或null
     * @param callBack        回调
     */
    public static void applyPermission(FragmentActivity mContext, String[] permissionsList, String message, PermissionHelperCallBack callBack) {

        applyPermission(mContext, permissionsList, message, false, callBack);
    }


    /**
     * 申请权限
     *
     * @param mContext        申请的activity
     * @param permissionsList 申请的权限
     * @param message         向用户询问之前显示的消息，不用可以传 "" 或null
     * @param isAlway         是否需要继续申请，直至成功
     */
    public static void applyPermission(FragmentActivity mContext, String[] permissionsList, String message, boolean isAlway, PermissionHelperCallBack callBack) {
        PermissionHelper2.mContext = mContext;
        PermissionHelper2.mPermissionList = permissionsList;
        // A null or empty message is stored as "" so the dialog always gets a non-null text.
        PermissionHelper2.mMessage = TextUtils.isEmpty(message) ? "" : message;
        PermissionHelper2.mCallBack = callBack;
        PermissionHelper2.mIsAlway = isAlway;
        applyPermission();
    }

    private static void applyPermission() {
        AndPermission.with(mContext)
                .runtime()
                .permission(mPermissionList)
                .rationale(mRationale)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (mCallBack != null) {
                            mCallBack.permissionSuccessListen();
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // With isAlway set, only a permanent denial shows the settings dialog; an
                        // ordinary denial still reports failure at once.
                        if (mIsAlway) {
                            if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                                SettingService settingService = AndPermission.permissionSetting(mContext);
                                showMsgDialog(null, settingService);
                            } else {
                                if (mCallBack != null) {
                                    mCallBack.permissionFailListen();
                                }
                            }
                        } else {
                            if (mCallBack != null) {
                                mCallBack.permissionFailListen();
                            }
                        }
                    }
                })
                .start();
    }

    /**
     * When the library asks for a rationale, the dialog gets the request executor, so its buttons
     * either continue or cancel the pending request.
     */
    private static Rationale mRationale = new Rationale() {
        @Override
        public void showRationale(Context context, Object data, final RequestExecutor executor) {
            showMsgDialog(executor, null);
        }
    };

    private static void showMsgDialog(final RequestExecutor executor, final SettingService settingService) {
        // A dialog is shown unless one already exists and has saved its state; in that case
        // nothing appears and no callback fires.
        if (normalDialog == null || !normalDialog.isStateSaved())
            normalDialog = NormalDialog.show(mContext, R.mipmap.dialog_warning, mContext.getString(R.string.apply_for_permission), mMessage, mContext.getString(R.string.dialog_refuse), new NormalDialog.onDialogListenr() {

                        @Override
                        public void onClickListener() {
                            // Refuse button: without isAlway it reports failure directly; with it,
                            // a pending request is cancelled through the executor, or the settings
                            // step is cancelled and failure reported.
                            if (!mIsAlway) {
                                if (mCallBack != null) {
                                    mCallBack.permissionFailListen();
                                }
                            } else {
                                if (executor != null) {
                                    executor.cancel();
                                } else {
                                    if (settingService != null) {
                                        settingService.cancel();
                                    }
                                    if (mCallBack != null) {
                                        mCallBack.permissionFailListen();
                                    }
                                }
                            }
                        }
                    }, mContext.getString(R.string.dialog_manual_open),
                    new NormalDialog.onDialogListenr() {

                        @Override
                        public void onClickListener() {
                            // Manual-open button: continues the pending request, or notifies the
                            // callback and then opens system settings; with neither available it
                            // reports failure, or asks again when isAlway is set.
                            if (executor != null) {
                                executor.execute();
                            } else {//如果手动打开权限
                                if (settingService != null) {
                                    if (mCallBack != null) {
                                        mCallBack.permissionIntengToSystemSettingListen();
                                    }

                                    settingService.execute();
                                } else {
                                    if (!mIsAlway) {
                                        if (mCallBack != null) {
                                            mCallBack.permissionFailListen();
                                        }
                                    } else {
                                        applyPermission();
                                    }

                                }

                            }
                        }
                    }, 2
            );
    }


    /**
     * Callers implement this to learn the result; the settings callback runs just before the
     * system settings screen is opened for a permanently denied permission.
     */
    public interface PermissionHelperCallBack {
        /**
         * 申请权限成功回调
         */
        public void permissionSuccessListen();

        /**
         * 申请权限失败回调
         */
        public void permissionFailListen();

        /**
         * 申请权限失败，前往设置系统设置页回调
         *
         */
        public void permissionIntengToSystemSettingListen();
    }


}
