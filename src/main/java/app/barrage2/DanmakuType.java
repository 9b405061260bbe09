/*
 * Integer codes for danmaku kinds and sources, with static helpers that classify a
 * MgtvDanmakusEntity.ItemInfo by its type and flag fields and check it against the block settings
 * held by SettingsManager. Server kinds use 0 to 5, local copies of normal, star and role use -1
 * to -3, and live-room sources use 400 to 402. Every ItemInfo helper returns false for a null
 * info, so callers need no null check of their own.
 */
package app.barrage2;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DanmakuType {
    /**
     * 弹幕类型
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_AD = 1;
    public static final int TYPE_STAR = 2;
    public static final int TYPE_ROLE = 3;
    public static final int TYPE_EMOJI = 4;
    public static final int TYPE_OVERLAY = 5;
    /**
     * 本地弹幕类型。
     */
    public static final int TYPE_LOCAL_NORMAL = -1;
    public static final int TYPE_LOCAL_STAR = -2;
    public static final int TYPE_LOCAL_ROLE = -3;

    /**
     * Compared with ItemInfo.flag rather than type, so it does not clash with TYPE_EMOJI even
     * though both are 4.
     */
    public static final int FLAG_EMOJI = 4;

    public static final int SOURCE_USER = 400;
    public static final int SOURCE_HOST = 401;
    public static final int SOURCE_LIVE = 402;

    /**
     * Only a source-retention marker with no value set attached, so nothing limits which ints are
     * passed where it appears.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DanmakuTypeDef {}

    public static boolean isLocal(@DanmakuTypeDef int type) {
        return type == TYPE_LOCAL_NORMAL || type == TYPE_LOCAL_STAR || type == TYPE_LOCAL_ROLE;
    }

    /**
     * Returns a Chinese display label for a type or live-room source code; any other code,
     * including SOURCE_LIVE, TYPE_EMOJI and TYPE_OVERLAY, falls back to its number, so
     * getTypeName(402) returns "402".
     */
    public static String getTypeName(@DanmakuTypeDef int type) {
        switch (type) {
            case TYPE_NORMAL:
                return "普通弹幕";
            case TYPE_AD:
                return "广告弹幕";
            case TYPE_STAR:
                return "明星弹幕";
            case TYPE_ROLE:
                return "角色弹幕";
            case TYPE_LOCAL_NORMAL:
                return "普通弹幕-本地 ";
            case TYPE_LOCAL_STAR:
                return "明星弹幕-本地";
            case TYPE_LOCAL_ROLE:
                return "角色弹幕-本地";
            case SOURCE_USER:
                return "直播间用户弹幕";
            case SOURCE_HOST:
                return "直播间主持人弹幕";

            default:
                return String.valueOf(type);
        }
    }

    // 是否是特殊弹幕
    public static boolean isSpecial(@Nullable MgtvDanmakusEntity.ItemInfo info) {
        if (info == null)
            return false;
        return isOverlay(info) || isEmoji(info);
    }

    public static boolean isOverlay(@Nullable MgtvDanmakusEntity.ItemInfo info) {
        if (info == null)
            return false;
        return info.type == TYPE_OVERLAY;
    }

    public static boolean isEmoji(@Nullable MgtvDanmakusEntity.ItemInfo info) {
        if (info == null)
            return false;
        return info.type == TYPE_EMOJI;
    }

    // 是否是明星弹幕
    public static boolean isStar(@Nullable MgtvDanmakusEntity.ItemInfo info) {
        if (info == null)
            return false;
        // Local star copies count as star as well as server ones.
        return info.type == TYPE_STAR || info.type == TYPE_LOCAL_STAR;
    }

    public static boolean hasFlagEmoji(@Nullable MgtvDanmakusEntity.ItemInfo info) {
        if (info == null)
            return false;
        return info.flag == FLAG_EMOJI;
    }

    public static boolean isStarOrFlagged(@Nullable MgtvDanmakusEntity.ItemInfo info) {
        if (info == null)
            return false;
        return isStar(info) || hasFlagEmoji(info);
    }

    // 是否被用户屏蔽：内容含屏蔽关键字，或发送者的 uuid 被屏蔽（与弹幕源的过滤规则相同）
    public static boolean isBlocked(@Nullable MgtvDanmakusEntity.ItemInfo info) {
        if (info == null)
            return false;
        // Keywords match as plain substrings, so the key "ab" blocks the content "xaby"; empty
        // keywords are skipped because contains("") is always true and would block everything.
        if (info.content != null) {
            for (String key : SettingsManager.getInstance().getKeywordsArray()) {
                if (!TextUtils.isEmpty(key) && info.content.contains(key))
                    return true;
            }
        }
        // Reached when content is null or no keyword matched; an info with a null uuid is never
        // blocked by this check.
        return info.uuid != null && SettingsManager.getInstance().getUuids().contains(info.uuid);
    }

    // 严格屏蔽：另按屏蔽用户名单过滤发送者昵称
    public static boolean isBlockedStrict(@Nullable MgtvDanmakusEntity.ItemInfo info) {
        if (info == null)
            return false;
        // Adds an exact-match check of the sender nickname against SettingsManager.users on top of
        // the keyword and uuid checks.
        return isBlocked(info) || (info.uname != null && SettingsManager.getInstance().users.contains(info.uname));
    }
}
