/*
 * Carries a JSBridge hand-off as a type, an optional data string and a close flag, and converts it
 * to and from an Android Bundle. toBundle writes the three fields under fixed keys and create
 * reads them back under the same keys, so both methods must change together. TransportType lists
 * the known type values.
 */
package com.cyvenor.h5.callback.param;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mg.mgdc.interfaces.JsonInterface;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * JSBridge 回调参数传递
 */
public final class JsParameterTransport implements JsonInterface {

    public static final class TransportType {
        public static final int TYPE_NONE   = 0; // 未知
        public static final int TYPE_FIRST  = 1; // 第一种传递
        public static final int TYPE_SECOND = 2; // 第二种传递

        /**
         * Returns TYPE_FIRST or TYPE_SECOND unchanged and maps any other int to TYPE_NONE; for
         * example, 5 or -1 gives 0.
         */
        public static int normalizeType(@Type int type) {
            switch (type) {
                case TransportType.TYPE_FIRST:
                case TransportType.TYPE_SECOND:
                    return type;
            }
            return TransportType.TYPE_NONE;
        }

        /**
         * Kept only in source and has no value list attached, so it does not limit which ints are
         * accepted where it is used.
         */
        @Retention(RetentionPolicy.SOURCE) public @interface Type {}
    }


    /** 传递的类型 {@link TransportType},若未传递则返回{@link TransportType#TYPE_NONE} */
    public   @TransportType.Type int    type = TransportType.TYPE_NONE;
    /** 传递的主体内容，若未传递则返回{@code null} */
    public   @Nullable        String data;
    /** 传递结束，通知关闭当前界面  */
    public  boolean close;

    private static final String KEY_TYPE  = "key_type";
    private static final String KEY_DATA  = "key_data";
    private static final String KEY_CLOSE = "key_close";

    /**
     * A null parameter gives a null Bundle, so a missing transport stays missing through the round
     * trip with create.
     */
    public static @Nullable Bundle toBundle(@Nullable JsParameterTransport parameter) {
        if (parameter == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, parameter.type);
        bundle.putString(KEY_DATA, parameter.data);
        bundle.putBoolean(KEY_CLOSE, parameter.close);
        return bundle;
    }

    public static @Nullable JsParameterTransport create(@Nullable Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        JsParameterTransport transport = new JsParameterTransport();
        // normalizeType is not applied here, so a stored out-of-range type comes back as is. A
        // Bundle lacking the keys yields type 0, null data and close false.
        transport.type = bundle.getInt(KEY_TYPE);
        transport.data = bundle.getString(KEY_DATA);
        transport.close = bundle.getBoolean(KEY_CLOSE);
        return transport;
    }
}
