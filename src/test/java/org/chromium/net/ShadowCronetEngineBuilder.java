package org.chromium.net;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Cronet's engine builder on the test host. Cronet's engine is native code built for Android
 * devices, and no provider of it loads here, so the builder takes its settings and builds no
 * engine: the app then sends its requests through OkHttp alone, as it does when it has no engine.
 */
@Implements(value = CronetEngine.Builder.class, isInAndroidSdk = false)
public class ShadowCronetEngineBuilder {

    @RealObject
    private CronetEngine.Builder real;

    @Implementation
    protected static ICronetEngineBuilder createBuilderDelegate(Context context) {
        return null;
    }

    @Implementation
    protected CronetEngine.Builder enableQuic(boolean value) {
        return real;
    }

    @Implementation
    protected CronetEngine.Builder enableHttp2(boolean value) {
        return real;
    }

    @Implementation
    protected CronetEngine.Builder enableSdch(boolean value) {
        return real;
    }

    @Implementation
    protected CronetEngine.Builder enableBrotli(boolean value) {
        return real;
    }

    @Implementation
    protected CronetEngine.Builder addQuicHint(String host, int port, int alternatePort) {
        return real;
    }

    @Implementation
    protected CronetEngine build() {
        return null;
    }
}
