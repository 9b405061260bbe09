/*
 * Reads the SIM subscriber id and maps it by prefix to one of the OperatorType constants.
 * getSubscriberId never returns null: a missing permission, a null id from the system, or any
 * exception all yield an empty string. getOperatorType falls back to that id when it is given
 * none.
 */
package com.cyvenor.free;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.util.PermissionUtils;
import com.rallerel.imgo.AppContext;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 运营信息获取
 */
public final class OperatorUtils {

    /**
     * 运营商常量
     */
    public static final class OperatorType {
        /**
         * NONE (0) is also returned whenever the id is empty or matches no known prefix.
         */
        public static final int NONE = 0;
        public static final int CHINA_MOBILE = 1;
        public static final int CHINA_UNICOM = 2;
        public static final int CHINA_TELECOM = 3;

        /**
         * 运营商类型
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface OperatorDef {}
    }

    /**
     * A private constructor keeps this holder of static helpers from being instantiated.
     */
    private OperatorUtils() {

    }

    /**
     * 获取手机卡信息
     *
     * @return 国际识别码，无 READ_PHONE_STATE 权限或无 sim 卡时为空字符串
     */
    @SuppressLint("MissingPermission")
    @NonNull
    public static String getSubscriberId() {
        String imsi = null;
        try {
            Context context = AppContext.getContext();
            // The permission is checked first, so without READ_PHONE_STATE the telephony call is
            // never made and imsi stays null.
            if (PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                imsi = ((TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE))
                        .getSubscriberId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imsi == null ? "" : imsi;
    }

    /**
     * 根据国际识别码判定运营商类型，无法识别时返回 {@link OperatorType#NONE}
     *
     * @param imsi 国际识别码，为空时取当前手机卡
     * @return 运营商类型
     */
    public static int getOperatorType(@Nullable String imsi) {
        // Both a null argument and an empty argument fall back to the current SIM's id.
        if (TextUtils.isEmpty(imsi)) {
            imsi = getSubscriberId();
        }

        if (TextUtils.isEmpty(imsi)) {
            return OperatorType.NONE;
        }

        // Only the first five characters decide the result. For example, "460021234567890" gives
        // CHINA_MOBILE, while "46011…" matches none of the branches and gives NONE.
        if (imsi.startsWith("46000") || // 中国移动
                imsi.startsWith("46002")) { // 中国移动
            return OperatorType.CHINA_MOBILE;
        } else if (imsi.startsWith("46001")) { // 中国联通
            return OperatorType.CHINA_UNICOM;
        } else if (imsi.startsWith("46003")) { // 中国电信
            return OperatorType.CHINA_TELECOM;
        } else {
            return OperatorType.NONE;
        }
    }


}
