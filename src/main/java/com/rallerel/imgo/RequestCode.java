/*
 * Int request codes collected as constants, plus a source-retained IntDef annotation so that lint
 * restricts parameters or fields annotated with RequestCodeDef to these values.
 */
package com.rallerel.imgo;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 页面跳转使用的请求码
 */
public final class RequestCode {

    /**
     * Every constant declared below must also be listed here; any value missing from this list is
     * flagged by lint when it is passed where RequestCodeDef is expected.
     */
    @IntDef({
            CODE_100001,
            CODE_100002,
            CODE_100003,
            CODE_8103,
            CODE_7201,
            CODE_7202,
            CODE_7211,
            CODE_0,
            CODE_40,
            CODE_23,
            CODE_8102,
            CODE_7100,
            CODE_7101,
            CODE_21,
            CODE_8107,
            CODE_73,
            CODE_74,
            CODE_81,
            CODE_8100,
            CODE_83,
            CODE_5,
            CODE_28,
            CODE_56,
            CODE_NONE,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface RequestCodeDef {
    }

    /**
     * Each name ends in its own value, so changing a value means renaming the constant and its
     * IntDef entry as well.
     */
    public static final int CODE_100001 = 100001;
    public static final int CODE_100002 = 100002;
    public static final int CODE_100003 = 100003;
    public static final int CODE_8103 = 8103;
    public static final int CODE_7201 = 7201;
    public static final int CODE_7202 = 7202;
    public static final int CODE_7211 = 7211;

    /**
     * CODE_0 is zero, which is also the default value of an unset int field.
     */
    public static final int CODE_0 = 0;
    public static final int CODE_40 = 40;
    public static final int CODE_23 = 23;
    public static final int CODE_8102 = 8102;
    public static final int CODE_7100 = 7100;
    public static final int CODE_7101 = 7101;
    public static final int CODE_21 = 21;
    public static final int CODE_8107 = 8107;
    public static final int CODE_73 = 73;
    public static final int CODE_74 = 74;
    public static final int CODE_81 = 81;
    public static final int CODE_8100 = 8100;
    public static final int CODE_83 = 83;
    public static final int CODE_5 = 5;
    public static final int CODE_28 = 28;
    public static final int CODE_56 = 56;

    /**
     * At -1 it cannot collide with CODE_0 or with any of the positive codes above.
     */
    public static final int CODE_NONE = -1;
}
