package app.route;

import androidx.annotation.Nullable;

/**
 * PageRouter calls these only while a listener is set on it.
 */
public interface RouteListener {
    /**
     * 路由入口回调
     *
     * @param url 页面路由协议
     */
    void onEnter(@Nullable String url);

    /**
     * 路由出口回调
     *
     * @param url 页面路由协议
     */
    void onExit(String url);
}
