package com.rallerel.oversea.channel.dynamic.business.jump;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Kind of a jump target, as the "jump_kind" value of a jump names it: "7" opens a channel of the
 * home tab (the same code as MainTabItemDataProvider.JUMP_KIND_CHANNEL), "9" a page in the app's web
 * view and "10" a page in the system browser (the codes the boot ad's jump resolver and browser check
 * set, ad.bidding.BootJumpResolver). Any other value is {@link #KIND_UNKNOWN}.
 */
public enum JumpKind {
    KIND_UNKNOWN(""),
    KIND_CHANNEL("7"),
    KIND_H5("9"),
    KIND_BROWSER("10");

    public final String code;

    JumpKind(String code) {
        this.code = code;
    }

    @NonNull
    public static JumpKind from(@Nullable String code) {
        for (JumpKind kind : values()) {
            if (kind != KIND_UNKNOWN && TextUtils.equals(kind.code, code)) {
                return kind;
            }
        }
        return KIND_UNKNOWN;
    }
}
