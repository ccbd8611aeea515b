package cn.pelnovik.passager.Nohttp;

import com.yanzhenjie.nohttp.rest.Response;

/**
 * Callback for NoHttp results; `what` is the caller's request code, passed back unchanged.
 */
public interface HttpListener<T> {
    /**
     * 请求成功.
     *
     * @param what     what.
     * @param response 响应对象.
     */
    void onSucceed(int what, Response<T> response);

    /**
     * 请求失败.
     *
     * @param what     what.
     * @param response 失败的数据.
     */
    void onFailed(int what, Response<T> response);
}
