package com.weibo.ssosdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * WeiboSsoSdk for tests: its class loads the Weibo SDK's native library (sharewind), which is
 * built for Android devices and cannot load on the test host. Without that load the share panel
 * can create its Weibo API as on a device; nothing reaches a Weibo service here.
 */
@Implements(value = WeiboSsoSdk.class, isInAndroidSdk = false)
public class ShadowWeiboSsoSdk {

    @Implementation
    protected static void __staticInitializer__() {
    }
}
