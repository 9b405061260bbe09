package app.route;

import androidx.annotation.Nullable;

/**
 * url and data are nullable throughout; proceed also takes the next interceptor, which may be
 * null.
 */
public interface RouteInterceptor {
    /**
     * 路由拦截
     *
     * @param url 页面路由协议
     * @param data 携带参数
     * @return 是否被拦截
     */
    boolean intercept(@Nullable String url, @Nullable Object data);

    /**
     * 路由通过回调，进行下一个路由拦截器的操作
     *
     * @param url 页面路由协议
     * @param data 携带参数
     */
    void proceed(@Nullable String url, @Nullable Object data, @Nullable RouteInterceptor interceptor);
}
