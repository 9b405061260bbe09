/*
 * Moves H5 messages between components: a type code, an optional data string and a close-page flag
 * travel as JSON or, through create and toBundle, inside an Android Bundle. TransportMode names
 * the type codes, and sanitizeMode folds unknown codes into MODE_NONE.
 */
package com.rallerel.imgo.h5.callback.param;

import android.os.Bundle;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.mg.mgdc.interfaces.JsonInterface;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class JsParameterTransport implements JsonInterface {
    /**
     * 0 H5 DATA;
     * 1 PLAYER INFO;
     * 2 FROMX INFO;
     * 4 y+ INFO;
     */
    public int type;
    @Nullable
    public String data;
    public boolean close; //是否关闭当前页面
    public static final class TransportMode {
        public static final int MODE_NONE    = 0,
                                MODE_ONE     = 0x01,
                                MODE_TWO     = 0X02,
                                MODE_FOUR    = 0X04;
        /**
         * SOURCE retention means the IntDef is checked by lint only and is gone at runtime.
         */
        @IntDef({MODE_NONE, MODE_ONE, MODE_TWO, MODE_FOUR})
        @Retention(RetentionPolicy.SOURCE)
        public @interface ModeDef { }
        /**
         * Only the single values 1, 2 and 4 pass through unchanged. Anything else becomes
         * MODE_NONE, including combined flags such as 3 and negative values.
         */
        public static @ModeDef int sanitizeMode(int mode) {
            switch (mode) {
                case MODE_ONE:
                case MODE_TWO:
                case MODE_FOUR:
                    break;
                default:
                    mode = MODE_NONE;
            }
            return mode;
        }
    }
    private static final String KEY_TYPE = "key_type",
                                KEY_DATA = "key_data",
                                KEY_CLOSE = "key_close";
    /**
     * Reads the private keys that toBundle writes. A missing key yields 0, null or false, and type
     * is copied as stored, without sanitizeMode.
     */
    public static @Nullable JsParameterTransport create(@Nullable Bundle data) {
        if(data == null)    return null;
        JsParameterTransport pt = new JsParameterTransport();
        pt.type = data.getInt(KEY_TYPE);
        pt.data = data.getString(KEY_DATA);
        pt.close = data.getBoolean(KEY_CLOSE);
        return pt;
    }
    /**
     * Writes under the same three keys that create reads, so toBundle followed by create gives
     * back equal field values.
     */
    public static @Nullable Bundle toBundle(@Nullable JsParameterTransport data) {
        if(data == null)    return null;
        Bundle b = new Bundle();
        b.putInt(KEY_TYPE, data.type);
        b.putString(KEY_DATA, data.data);
        b.putBoolean(KEY_CLOSE, data.close);
        return b;
    }
}
