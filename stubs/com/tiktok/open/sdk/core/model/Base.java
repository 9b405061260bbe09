/*
 * Stand-in for com.tiktok.open.sdk.core.model.Base (TikTok's open SDK, which no registry this
 * build reaches serves). The caller extends its response type under the obfuscated names
 * a_2/a()/b()/c()/d()/f() it was compiled against.
 */
package com.tiktok.open.sdk.core.model;

import android.os.Bundle;

/** Base types of the SDK's requests and responses. */
public class Base {

    private Base() {
    }

    /** A response: its error code and message, extras and type, and its bundle form. */
    public abstract static class a_2 {

        /** The error code; 0 is success. */
        public abstract int a();

        /** The error message. */
        public abstract String b();

        /** Extra values. */
        public abstract Bundle c();

        /** The type of the response. */
        public abstract int d();

        /** The response as a bundle; subclasses add their own values. */
        public Bundle f() {
            Bundle bundle = new Bundle();
            bundle.putInt("_bytedance_params_error_code", a());
            bundle.putString("_bytedance_params_error_msg", b());
            bundle.putBundle("_bytedance_params_extra", c());
            bundle.putInt("_bytedance_params_type", d());
            return bundle;
        }
    }
}
