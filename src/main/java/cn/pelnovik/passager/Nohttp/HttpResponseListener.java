/*
 * Adapts the library's OnResponseListener to the app's two-method HttpListener, passing the same
 * what id and Response through to the callback. When a non-null context is given and isLoading is
 * true, a WaitDialog is built whose cancel cancels the request. Failures log the exception message
 * before being forwarded. onStart and onFinish are empty.
 */
package cn.pelnovik.passager.Nohttp;

import android.content.Context;
import android.content.DialogInterface;

import cn.pelnovik.passager.R;

import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.NotFoundCacheError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.net.ProtocolException;
import java.util.Locale;

public class HttpResponseListener<T> implements OnResponseListener<T> {

    private Context mActivity;
    private Request<?> mRequest;
    private WaitDialog mWaitDialog;
    /**
     * May be null; every forward to it is guarded.
     */
    private HttpListener<T> callback;

    /**
     * @param activity activity.
     * @param request  request.
     * @param callback callback.
     */
    public HttpResponseListener(Context activity, Request<?> request, HttpListener<T> callback, boolean canCancel, boolean isLoading) {
        this.mActivity = activity;
        this.mRequest = request;
        // A null context or isLoading false leaves mWaitDialog null. canCancel only decides
        // whether the back key can dismiss the dialog.
        if (activity != null && isLoading) {
            this.mWaitDialog = new WaitDialog(activity);
            this.mWaitDialog.setCancelable(canCancel);
            this.mWaitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling the dialog cancels the whole request.
                    mRequest.cancel();
                }
            });
        }
        this.callback = callback;
    }

    @Override
    public void onStart(int what) {
    }

    @Override
    public void onSucceed(int what, Response<T> response) {
        int responseCode = response.getHeaders().getResponseCode();
        // Strictly above 400, so 400 itself skips this block. 405 and a missing context skip the
        // string formatting too.
        if (responseCode > 400) {
            if (mActivity != null) {
                if (responseCode != 405) {
                    String format = String.format(Locale.getDefault(), mActivity.getString(R.string.error_response_code), responseCode);
                    String dex_format = String.format(Locale.getDefault(), mActivity.getString(R.string.error_response_code_dex), responseCode);
                }
            }
        }
        // The callback gets onSucceed for any response code, including 4xx and 5xx.
        if (callback != null)
            callback.onSucceed(what, response);
    }

    @Override
    public void onFailed(int what, Response<T> response) {
        Exception exception = response.getException();

        if (exception instanceof NetworkError) {
        } else if (exception instanceof TimeoutError) {
        } else if (exception instanceof UnKnownHostError) {
        } else if (exception instanceof URLError) {
        } else if (exception instanceof NotFoundCacheError) {
        } else if (exception instanceof ProtocolException) {
        } else {
        }

        // Logged for every exception type, before the callback runs.
        Logger.e("错误：" + exception.getMessage());
        if (callback != null)
            callback.onFailed(what, response);
    }

    @Override
    public void onFinish(int what) {
    }
}
