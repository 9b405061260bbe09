package com.facebook.soloader;

import android.content.Context;

import com.facebook.soloader.nativeloader.NativeLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * SoLoader for tests: the native libraries it unpacks and loads (Fresco's image pipeline) are
 * built for Android devices and cannot load on the test host, so init puts SoLoader in its own
 * test mode, in which a library load does nothing, and hands NativeLoader's loads to it as
 * SoLoader.init does on a device. Fresco then starts, and its Drawee views
 * (SimpleDraweeView) can be created as on a device.
 */
@Implements(value = SoLoader.class, isInAndroidSdk = false)
public class ShadowSoLoader {

    @Implementation
    protected static void init(Context context, int flags) {
        initInTestMode();
    }

    @Implementation
    protected static void init(Context context, boolean nativeExopackage) {
        initInTestMode();
    }

    private static void initInTestMode() {
        SoLoader.setInTestMode();
        NativeLoader.initIfUninitialized(new NativeLoaderToSoLoaderDelegate());
    }
}
