/*
 * Opens the OpenID Connect authorize page inside the in-app web activity, reached by router path.
 */
package app.login;

import android.content.Context;

import route.Router;

import app.util7.DeviceInfo;

public class AstroLoginLauncher {
    /**
     * The state parameter is left last and empty so that a per-device value can be appended to it.
     */
    public static final String AUTHORIZE_URL = "https://id.astro.com.my/oidc/authorize?scope=openid+puid&redirect_uri=https://app.videoportal.example/astro/index.html&response_type=code&client_id=YOUR_CLIENT_ID&prompt=login&state=";

    public static void launchAstroLogin(Context ctx) {
        // The value from DeviceInfo.getState fills the trailing state parameter.
        new Router.RouterBuilder().withPath("/xweb/XWebActivity").withString("url", AUTHORIZE_URL + DeviceInfo.getState()).build().navigateFrom(ctx);
    }
}
