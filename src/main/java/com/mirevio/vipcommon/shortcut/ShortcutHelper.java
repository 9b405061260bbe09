/*
 * Thin helpers over the platform and AndroidX shortcut APIs. checkPinned scans the pinned
 * shortcuts and reports the result through Callback2: an id match, a label-only match on Huawei
 * devices running API 26–27, or absence. requestPin forwards a pin request with an optional result
 * IntentSender. updateShortcut pushes one shortcut as an update. Below API 25, checkPinned reports
 * absent and updateShortcut returns false.
 */
package com.mirevio.vipcommon.shortcut;

import android.content.Context;
import android.content.IntentSender;
import android.content.pm.ShortcutInfo;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

import java.util.Collections;
import java.util.List;

public class ShortcutHelper {

    /**
     * checkPinned calls exactly one of these methods, synchronously, before it returns.
     */
    public interface Callback2 {
        void onPresent();
        void onAbsent();
        void onHuaweiMatch();
    }

    public static boolean checkPinned(
            @NonNull Context context,
            @NonNull String id,
            CharSequence label,
            Callback2 callback) {
        // The platform ShortcutManager exists from API 25, so older devices always take the absent
        // path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            callback.onAbsent();
            return false;
        }
        android.content.pm.ShortcutManager systemService =
                context.getSystemService(android.content.pm.ShortcutManager.class);
        if (systemService == null) {
            callback.onAbsent();
            return false;
        }
        boolean matchLabelShortcut = false;
        // 存在保留项
        for (ShortcutInfo shortcutInfo : systemService.getPinnedShortcuts()) {
            // An id match ends the scan at once; a label-only match is only remembered, so a later
            // id match still reports present.
            if (shortcutInfo.getId().equals(id)) {
                callback.onPresent();
                return true;
            }
            if (label.equals(shortcutInfo.getShortLabel())) {
                matchLabelShortcut = true;
            }
        }
        // 未找到对应保留项时，查看标签是否匹配相同
        if (matchLabelShortcut) {
            // A label-only match counts only on Huawei devices running API 26 or 27; on any other
            // device it falls through to onAbsent.
            if (Build.MANUFACTURER.equalsIgnoreCase("huawei")
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                // 匹配华为设备
                callback.onHuaweiMatch();
                return true;
            }
        }
        callback.onAbsent();
        return false;
    }

    public static boolean requestPin(
            @NonNull Context context,
            @NonNull ShortcutInfoCompat shortcutInfo,
            @Nullable IntentSender callback) {

        // The boolean says whether the request was issued; the IntentSender, if given, is fired by
        // the system once the user completes the pin.
        return ShortcutManagerCompat
                .requestPinShortcut(
                        context,
                        shortcutInfo,
                        callback);
    }

    public static boolean updateShortcut(Context context, ShortcutInfoCompat info) {
        boolean isUpdated = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            android.content.pm.ShortcutManager systemService = context.getSystemService(android.content.pm.ShortcutManager.class);
            if (systemService == null) {
                return false;
            }
            // The platform update API takes a list, so the single converted shortcut is wrapped in
            // a one-element list.
            List<ShortcutInfo> shortcutLs = Collections.singletonList(info.toShortcutInfo());
            isUpdated = systemService.updateShortcuts(shortcutLs);
        }
        return isUpdated;
    }

}
