/*
 * Rewrites route paths before navigation. The live page path is swapped while
 * PlayNavigator.enabled is set, and both play paths are redirected when the age model reports a
 * non-adult user. Any other path passes through unchanged.
 */
package app.startup.hooks;

import android.text.TextUtils;

import com.rallerel.imgo.global.AgeDataModel;

import app.route2.PlayNavigator;
import route.RouteInterceptor;

public class RouteRedirector implements RouteInterceptor {
    @Override
    public String intercept(String path) {
        // A switch on a null String throws NullPointerException, so null and empty paths are
        // returned before the switch.
        if (TextUtils.isEmpty(path)) return path;
        switch (path) {
            case "/live/LiveActivity":
                // 开关打开时改用 ErlangLiveActivity
                if (PlayNavigator.enabled) {
                    return "/live/ErlangLiveActivity";
                }
                break;
            case "/play/MGVideoPlayActivity":
            case "/play/VodActivity":
                // 儿童模式
                if (!AgeDataModel.getInstance().isAdult()) {
                    path = "/mgtv/ValraNixActivity";
                }
                break;
        }
        return path;
    }
}
