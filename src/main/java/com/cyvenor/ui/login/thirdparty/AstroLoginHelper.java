package com.cyvenor.ui.login.thirdparty;

import android.content.Context;

import java.util.UUID;

import route.Router.RouterBuilder;

public class AstroLoginHelper {

    private static final String ASTRO_AUTH_URL = "https://id.astro.com.my/oidc/authorize?scope=openid+puid&redirect_uri=" +
            "https://app.videoservice.example/astro/index.html&response_type=code&client_id=YOUR_ASTRO_CLIENT_ID&prompt=login&state=";

    public static void openAstroLogin(Context context) {
        // A fresh random nonce is appended as the state parameter, and the page opens in the in-app
        // web activity rather than an external browser.
        new RouterBuilder()
                .withPath("/mgtv/WebActivity")
                .withString("url", ASTRO_AUTH_URL + UUID.randomUUID())
                .build2()
                .navigateFrom(context);
    }
}
