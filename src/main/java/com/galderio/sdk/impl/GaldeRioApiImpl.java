/*
 * Launches an external payment app with a request, then binds to that app's remote service so
 * results can come back through an AIDL callback. sendPayReq and sendReq check installation and
 * request fields, and pack the caller's identity plus the request as Gson JSON into a Bundle. They
 * start the app's activity and, while no binder is held, schedule BindServiceTask on the
 * main-thread Handler. Once binding succeeds, PayServiceConnection stores the binder in service
 * and calls sendPayMessage, which sends the package name and registers bindCallback; a later
 * request with the binder still held skips binding and calls sendPayMessage at once. detach stops
 * pending binding and unregisters the callback.
 */
package com.galderio.sdk.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.google.gson.Gson;
import com.galderio.sdk.GaldeRioApi;
import com.galderio.sdk.GaldeRioCallback;
import com.galderio.sdk.aidl.IGaldeRioCallback;
import com.galderio.sdk.aidl.IGaldeRioService;
import com.galderio.sdk.base.GaldeRioRequest;
import com.galderio.sdk.util.DeviceInfo;

public final class GaldeRioApiImpl implements GaldeRioApi {

    /**
     * Public and non-final, so PayServiceConnection logs under the same tag.
     */
    public static String TAG = "GaldeRioApiImpl";
    /**
     * 远程Service的Binder接口
     */
    IGaldeRioService service;
    /**
     * 异步事件处理
     */
    Handler handler;
    /**
     * 异步回调
     */
    GaldeRioCallback payCallback;
    /**
     * Application context; since it is not an Activity, starting an activity from it needs
     * FLAG_ACTIVITY_NEW_TASK, which the request intents set.
     */
    private Context context;
    /**
     * 绑定Service任务
     */
    private BindServiceTask bindTask;
    /**
     * ServiceConnection连接，用于建立与远程Service的连接
     */
    private ServiceConnection connection = new PayServiceConnection(this);
    /**
     * Service的消息回调
     */
    private IGaldeRioCallback bindCallback = new GaldeRioCallbackImpl(this);

    public GaldeRioApiImpl(Context context) {
        // Keeping only the application context means this instance does not hold a reference to
        // the caller's Activity.
        this.context = context.getApplicationContext();
        // Bound to the main looper, so BindServiceTask runs and reschedules itself on the main
        // thread whichever thread sent the request.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Setting cancelled leaves the posted task in the handler but makes its next run stop without
     * another attempt; clearing service makes the next request bind again instead of reusing the
     * binder.
     */
    @Override
    public void detach() {
        try {
            if (bindTask != null) {
                //停止绑定Service的任务
                bindTask.cancelled = true;
                bindTask = null;
            }
            if (service != null) {
                //移除Binder的回调
                service.unregisterCallback(bindCallback);
                service = null;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Relies on getPackageInfo throwing when the package is absent; that and any other exception
     * map to false.
     */
    @Override
    public boolean hasGaldeRioInstalled() {
        try {
            //检查被调用的目标包是否存在
            return context.getPackageManager().getPackageInfo("com.foorich.galderio", 0) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns -1 when the app is missing, -2 when getting or starting its launch intent throws,
     * and 0 once the launch activity has been started.
     */
    @Override
    public int openGaldeRio() {
        if (!hasGaldeRioInstalled()) {
            //UePay未安装
            return -1;
        }
        try {
            //打开UePay APP，根据PackageManager返回标准启动的Intent
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.foorich.galderio");
            context.startActivity(intent);
        } catch (Exception e) {
            return -2;
        }
        return 0;
    }

    /**
     * Returns 0 once the activity start and bind scheduling succeed, not when payment completes;
     * -1 and -3 are reported through payCallback before any intent is built, and -2 if building or
     * starting the intents throws. The callback is kept in the package-visible payCallback field.
     */
    @Override
    public int sendPayReq(GaldeRioRequest payRequest, GaldeRioCallback payCallback) {
        this.payCallback = payCallback;

        if (!hasGaldeRioInstalled()) {
            //UePay未安装
            payCallback.payResult("fail", "The GaldeRio APP is not installed");
            return -1;
        }
        // A false result from checkValueEmpty is treated as missing required fields, giving -3.
        if (!payRequest.checkValueEmpty()) {
            //请求消息内部的参数无效
            payCallback.payResult("fail", "Required fields cannot be empty");
            return -3;
        }

        try {
            Bundle bundle = new Bundle();
            // Identifies the caller by package name; sendReq puts DeviceInfo.getAppName under the
            // same key instead.
            bundle.putString("_galderio_source_name", context.getPackageName());
            bundle.putString("_galderio_source_version", DeviceInfo.getVersionName(context));
            String sign;
            // Uses the first signing certificate of this app in Signature.toCharsString form; if
            // the lookup throws NameNotFoundException the key is still sent, with a null value.
            try {
                //获取本应用的签名数据
                sign = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toCharsString();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                sign = null;
            }
            bundle.putString("_galderio_source_signature", sign);
            //SDK版本
            bundle.putString("_galderio_sdk_version", "1.0.2");
            //封装请求消息到KEY为“_galderio_sdk_content”的键值对
            bundle.putString("_galderio_sdk_content", new Gson().toJson(payRequest));
            //构造Intent对象
            Intent intent = new Intent();
            intent.setClassName("com.foorich.galderio", "com.foorich.galderio.openapi.GaldeRioActivity");
            // Required because the start comes from the application context, not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The same Bundle is also attached to the service intent below, so the activity and
            // the service receive identical fields.
            intent.putExtras(bundle);
            //跳转到UePay APP
            context.startActivity(intent);

            // Binding starts only while no binder is held; service is set by PayServiceConnection
            // and cleared by detach or a disconnect.
            if (service == null) {
                //绑定Service
                if (DeviceInfo.getManufacturer().equalsIgnoreCase("meizu")) {
                    Intent it = new Intent();
                    it.setAction("com.foorich.galderio.app.GaldeRioService");
                    it.setComponent(new ComponentName("com.foorich.galderio", "com.foorich.galderio.app.GaldeRioService"));
                    it.putExtras(bundle);
                    context.startService(it);
                    bindTask = new BindServiceTask(it);
                    // The first bind attempt runs 500 ms later on the main thread.
                    handler.postDelayed(bindTask, 500);
                } else {
                    Intent it = new Intent();
                    it.setPackage("com.foorich.galderio");
                    it.setAction("com.foorich.galderio.app.IGaldeRioService");
                    it.putExtras(bundle);
                    bindTask = new BindServiceTask(it);
                    handler.postDelayed(bindTask, 500);
                }
            } else {
                sendPayMessage();
            }
        } catch (Exception e) {
            e.printStackTrace();
            payCallback.payResult("fail", "The call to the GaldeRio APP failed");
            return -2;
        }
        return 0;
    }

    @Override
    public int sendReq(GaldeRioRequest payRequest, GaldeRioCallback payCallback) {
        this.payCallback = payCallback;

        if (!hasGaldeRioInstalled()) {
            //UePay未安装
            payCallback.payResult("fail", "The GaldeRio APP is not installed");
            return -1;
        }
        if (!payRequest.checkValueEmpty()) {
            //请求消息内部的参数无效
            payCallback.payResult("fail", "Required fields cannot be empty");
            return -3;
        }

        try {
            Bundle bundle = new Bundle();
            bundle.putString("_galderio_source_name", DeviceInfo.getAppName(context));
            bundle.putString("_galderio_source_version", DeviceInfo.getVersionName(context));
            String sign;
            try {
                //获取本应用的签名数据
                sign = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toCharsString();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                sign = null;
            }
            bundle.putString("_galderio_source_signature", sign);
            //SDK版本
            bundle.putString("_galderio_sdk_version", "1.0.2");
            //封装请求消息到KEY为“_galderio_sdk_content”的键值对
            bundle.putString("_galderio_sdk_content", new Gson().toJson(payRequest));
            //构造Intent对象
            Intent intent = new Intent();
            intent.setClassName("com.foorich.galderio", "com.foorich.galderio.openapi.GaldeRioActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //设置包含的数据
            intent.putExtras(bundle);
            //跳转到UePay APP
            context.startActivity(intent);

            if (service == null) {
                //绑定Service
                if (DeviceInfo.getManufacturer().equalsIgnoreCase("meizu")) {
                    Intent it = new Intent();
                    it.setAction("com.foorich.galderio.app.GaldeRioService");
                    it.setComponent(new ComponentName("com.foorich.galderio", "com.foorich.galderio.app.GaldeRioService"));
                    it.putExtras(bundle);
                    context.startService(it);
                    bindTask = new BindServiceTask(it);
                    handler.postDelayed(bindTask, 500);
                } else {
                    Intent it = new Intent();
                    it.setPackage("com.foorich.galderio");
                    it.setAction("com.foorich.galderio.app.IGaldeRioService");
                    it.putExtras(bundle);
                    bindTask = new BindServiceTask(it);
                    handler.postDelayed(bindTask, 500);
                }
            } else {
                //Service已经绑定，则直接通信，不需要重复绑定Service
                sendPayMessage();
            }
        } catch (Exception e) {
            e.printStackTrace();
            payCallback.payResult("fail", "The call to the GaldeRio APP failed");
            return -2;
        }
        return 0;
    }

    //当远程Service绑定成功或者已经绑定成功的情况下，通过远程Binder对象获取返回结果
    final void sendPayMessage() {
        // Called from PayServiceConnection right after binding, or directly when a binder is
        // already held; does nothing while service is null. The string returned by the remote
        // sendPayReq is only logged, and bindCallback is registered after that call.
        Log.i(TAG, "sendPayMsg ---> ");
        try {
            if (service != null) {
                // If this remote call throws RemoteException, registerCallback is skipped and the
                // error is only printed.
                String result = service.sendPayReq(context.getPackageName());
                Log.i(TAG, "sendPayReq response: " + result);
                service.registerCallback(bindCallback);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    //绑定Service的任务类
    private class BindServiceTask implements Runnable {
        Intent intent;
        /**
         * Number of bindService attempts so far, capped at 30.
         */
        int retryCount;
        /**
         * Result of the latest bindService call; true means the request was accepted, while the
         * binder itself arrives later in PayServiceConnection.
         */
        boolean bound;
        /**
         * Set by detach so the next run stops.
         */
        boolean cancelled;

        public BindServiceTask(Intent intent) {
            this.intent = intent;
        }

        /**
         * Each run makes one attempt and reposts itself 1000 ms later; that run finds bound true,
         * cancelled set or the cap reached and stops. With the 500 ms first delay, attempts fall
         * at 0.5 s, 1.5 s and so on up to 29.5 s for the 30th, and the 31st run does nothing.
         */
        @Override
        public void run() {
            //未绑定且重试少于30次且未停止
            if (!bound && retryCount < 30 && !cancelled) {
                ++retryCount;
                bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                Log.i(TAG, "BindServiceTask ---> bindService: " + bound);
                Log.i(TAG, "BindServiceTask ---> retry: " + retryCount);
                handler.postDelayed(BindServiceTask.this, 1000);
            }
        }
    }
}
