package app.route;

import androidx.annotation.Nullable;

/**
 * T is the type of the data passed to onSuccess, and that data may be null even on success.
 */
public interface RouteCallback<T> {
    /**
     * 路由错误回调接口
     *
     * @param url 页面路由协议
     */
    void onError(@Nullable String url);

    /**
     * 路由成功回调接口
     *
     * @param url 页面路由协议
     * @param data 携带数据
     */
    void onSuccess(@Nullable String url, @Nullable T data);
}
