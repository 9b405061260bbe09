/*
 * Copies a UserInfo field by field into two key-value stores and rebuilds it from them.
 * saveUserInfo writes the ticket and uuid through the MmkvUtil default store and all other fields
 * through PrefsKeys; loadUserInfo reads the same keys back in the same grouping, so the key
 * strings and value types in the two methods must stay in step. The ticket decides whether a
 * stored user exists at all. Avatar and VIP objects are stored as their toString text and parsed
 * back as JSON. The short accessors read or write single keys without building a whole object.
 */
package app.passport;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.oversea.login_api.entity.UserInfo;

import json.JsonUtils;

import app.util7.MmkvUtil;
import app.util7.ParseUtils;
import app.util7.PrefsKeys;

/**
 * 用户信息持久化存储。
 *
 * <p>集中管理 UserInfo 的本地读写。
 */
public final class UserInfoStorage {

    // region ---- SP 键常量 ----

    public static final String PREF_KEY_LOGIN_ACCOUNT = "pref_key_passport_login_account";
    /**
     * These keys are public, so other code may read the same entries; renaming one leaves values
     * already stored under the old string unreadable.
     */
    public static final String PREF_KEY_FIRST_TIME = "pref_key_passport_first_time";
    public static final String PREF_KEY_RTYPE = "pref_key_passport_rtype";
    public static final String PREF_KEY_WECHAT_TYPE = "pref_key_passport_wechat_type";
    public static final String PREF_KEY_IS_BAND = "pref_key_passport_is_band";
    public static final String PREF_KEY_LOGIN_TYPE = "pref_key_passport_login_type";
    public static final String PREF_KEY_INTRODUCTION = "pref_key_passport_introduction";
    public static final String PREF_KEY_BANNED = "pref_key_passport_banned";
    public static final String PREF_KEY_BAN_TIME = "pref_key_passport_bantime";
    public static final String PREF_KEY_EMAIL = "pref_key_passport_email";
    public static final String PREF_KEY_IS_CERT = "pref_key_is_cert";
    public static final String PREF_KEY_PROVINCE = "pref_key_passport_province";
    public static final String PREF_KEY_CITY = "pref_key_passport_city";
    public static final String PREF_KEY_YOUTH_MODE = "pref_key_youth_mode";

    // endregion

    // region ---- 保存 ----

    /** 将 {@link UserInfo} 写入本地存储。 */
    public static void saveUserInfo(@NonNull UserInfo info) {
        // 登录凭证
        MmkvUtil.putStringToDefault("ticket", info.ticket);

        // 基本信息
        PrefsKeys.putString(PREF_KEY_LOGIN_ACCOUNT, info.loginaccount);
        // Literal keys like this one are repeated in loadUserInfo, and the two strings must match
        // exactly, or the field reads back as whatever PrefsKeys gives for a missing key.
        PrefsKeys.putInt("isValidated", info.isValidated);
        PrefsKeys.putInt(PREF_KEY_FIRST_TIME, info.firsttime);
        // uuid goes to the MmkvUtil default store, not PrefsKeys, so loadUserInfo and getUuid must
        // read it from there too.
        MmkvUtil.putStringToDefault("uuid", info.uuid);
        PrefsKeys.putString(PREF_KEY_RTYPE, info.rtype);
        PrefsKeys.putString("userinfo_mobile", info.mobile);
        PrefsKeys.putString(PREF_KEY_WECHAT_TYPE, info.wechat_type);

        // 账号绑定 & 登录方式
        PrefsKeys.putInt(PREF_KEY_IS_BAND, info.isband);
        PrefsKeys.putInt(PREF_KEY_LOGIN_TYPE, info.logintype);

        // 个人资料
        PrefsKeys.putInt("gender", info.sex);
        PrefsKeys.putString(PREF_KEY_INTRODUCTION, info.introduction);
        PrefsKeys.putString("birthday", info.birthday);

        // 封号状态
        PrefsKeys.putLong(PREF_KEY_BANNED, info.banned);
        PrefsKeys.putLong(PREF_KEY_BAN_TIME, info.bantime);

        // 头像
        if (info.avatar != null) {
            // loadUserInfo parses this text with JsonUtils.fromJson into AvatarDataBean, and if
            // that gives null it keeps the raw text as the xl field.
            PrefsKeys.putString("avatar", info.avatar.toString());
        } else {
            // The key is written on both branches, so an older avatar string is overwritten rather
            // than left for loadUserInfo to return.
            PrefsKeys.putString("avatar", null);
        }

        PrefsKeys.putString("nickname", info.nickname);
        PrefsKeys.putString(PREF_KEY_EMAIL, info.email);
        PrefsKeys.putString("relateMobile", info.relate_mobile);

        // VIP 信息
        if (info.vipinfo != null) {
            PrefsKeys.putString("vipInfo", info.vipinfo.toString());
        } else {
            PrefsKeys.putString("vipInfo", null);
        }

        PrefsKeys.putInt(PREF_KEY_IS_CERT, info.iscert);
        PrefsKeys.putString(PREF_KEY_PROVINCE, info.province);
        PrefsKeys.putString(PREF_KEY_CITY, info.city);
        PrefsKeys.putString(PREF_KEY_YOUTH_MODE, info.youthMode);

        // 数值 → 字符串持久化
        PrefsKeys.putString("uid", String.valueOf(info.uid));

        // VIP 计算字段写入
        info.isVip = info.isVIP() ? 1 : 0;
        // isVip was just recomputed from isVIP(), which also changes the caller's object; any
        // isVip value the caller had set is replaced before it is stored.
        PrefsKeys.putInt("isVip", info.isVip);
        PrefsKeys.putInt("isMobile", info.isMobile);
        PrefsKeys.putInt("isThird", info.isThird);
        PrefsKeys.putString("vipExpiretime", info.vipExpiretime);
        PrefsKeys.putString("vipTips", info.vipTips);
        PrefsKeys.putInt("isRenew", info.isRenew);
        PrefsKeys.putString("vipExpireDate", info.vipExpireDate);
    }

    /**
     * 将 {@link UserInfo} 持久化；若 {@code info} 为 null，则保存空 UserInfo。
     */
    public static void saveUserInfoOrEmpty(@Nullable UserInfo info) {
        // A null info becomes a fresh UserInfo, so every key is rewritten with that object's
        // default field values instead of keeping the previous user's data.
        if (info == null) {
            saveUserInfo(new UserInfo());
        } else {
            saveUserInfo(info);
        }
    }

    // endregion

    // region ---- 读取 ----

    /**
     * 从本地存储恢复 {@link UserInfo}。
     *
     * @return 如果未登录（ticket 为空）返回 {@code null}
     */
    @Nullable
    public static UserInfo loadUserInfo() {
        // Only the ticket marks a stored user: if it is null or empty, no other key is read and
        // null is returned.
        String ticket = MmkvUtil.getStringFromDefault("ticket", null);
        if (TextUtils.isEmpty(ticket)) {
            return null;
        }

        UserInfo info = new UserInfo();

        // 登录凭证
        info.ticket = ticket;

        // 基本信息
        info.loginaccount = PrefsKeys.getString(PREF_KEY_LOGIN_ACCOUNT);
        info.isValidated = PrefsKeys.getInt("isValidated");
        info.firsttime = PrefsKeys.getInt(PREF_KEY_FIRST_TIME);
        // Missing uuid stays null here, while getUuid returns "" for the same case.
        info.uuid = MmkvUtil.getStringFromDefault("uuid", null);
        info.rtype = PrefsKeys.getString(PREF_KEY_RTYPE);
        info.mobile = PrefsKeys.getString("userinfo_mobile");
        info.wechat_type = PrefsKeys.getString(PREF_KEY_WECHAT_TYPE);

        // 账号绑定 & 登录方式
        info.isband = PrefsKeys.getInt(PREF_KEY_IS_BAND);
        info.logintype = PrefsKeys.getInt(PREF_KEY_LOGIN_TYPE);

        // 个人资料
        info.sex = PrefsKeys.getInt("gender");
        info.introduction = PrefsKeys.getString(PREF_KEY_INTRODUCTION);
        info.birthday = PrefsKeys.getString("birthday");

        // 封号状态
        info.banned = PrefsKeys.getLong(PREF_KEY_BANNED);
        info.bantime = PrefsKeys.getLong(PREF_KEY_BAN_TIME);

        // 头像（兼容两种存储格式）
        String avatarRaw = PrefsKeys.getString("avatar");
        // Two formats are accepted: if fromJson gives null for a non-empty string, a new bean
        // holds that string as xl; an empty or missing string leaves avatar null.
        info.avatar = JsonUtils.fromJson(avatarRaw, UserInfo.AvatarDataBean.class);
        if (info.avatar == null && !TextUtils.isEmpty(avatarRaw)) {
            info.avatar = new UserInfo.AvatarDataBean();
            info.avatar.xl = avatarRaw;
        }

        info.nickname = PrefsKeys.getString("nickname");
        info.email = PrefsKeys.getString(PREF_KEY_EMAIL);
        info.relate_mobile = PrefsKeys.getString("relateMobile");

        // VIP 信息
        info.vipinfo = JsonUtils.fromJson(PrefsKeys.getString("vipInfo"), UserInfo.VipInfoBean.class);

        info.iscert = PrefsKeys.getInt(PREF_KEY_IS_CERT);
        // These three fields default to "" when missing, while the single-argument getString calls
        // elsewhere use PrefsKeys' own default.
        info.province = PrefsKeys.getString(PREF_KEY_PROVINCE, "");
        info.city = PrefsKeys.getString(PREF_KEY_CITY, "");
        info.youthMode = PrefsKeys.getString(PREF_KEY_YOUTH_MODE, "");

        // 数值 ← 字符串持久化
        info.uid = ParseUtils.parseInt(PrefsKeys.getString("uid"));

        // VIP 计算字段
        info.isVip = PrefsKeys.getInt("isVip");
        // Like isVip above, these flags come straight from storage; isVIP() is not run again on
        // load.
        info.isMobile = PrefsKeys.getInt("isMobile");
        info.isThird = PrefsKeys.getInt("isThird");
        info.vipExpiretime = PrefsKeys.getString("vipExpiretime");
        info.vipTips = PrefsKeys.getString("vipTips");
        info.isRenew = PrefsKeys.getInt("isRenew");
        info.vipExpireDate = PrefsKeys.getString("vipExpireDate");

        return info;
    }

    // endregion

    // region ---- 快捷访问 ----

    public static String getRsaKey() {
        // rsaKey is set only through setRsaKey and is not part of saveUserInfo or loadUserInfo.
        return PrefsKeys.getString("rsaKey");
    }

    public static String getTicket() {
        // Returns "" rather than null when no ticket is stored, unlike loadUserInfo.
        return MmkvUtil.getStringFromDefault("ticket", "");
    }

    public static String getNickname() {
        return PrefsKeys.getString("nickname", "");
    }

    public static String getUuid() {
        return MmkvUtil.getStringFromDefault("uuid", "");
    }

    public static void setShowBindPhone(boolean show) {
        // Stored apart from the UserInfo fields, so saveUserInfo neither overwrites nor clears it.
        PrefsKeys.putBoolean("isShowBindphone", show);
    }

    public static void setUserLogin(boolean isLogin) {
        PrefsKeys.putBoolean("user_login", isLogin);
    }

    public static void setRsaKey(String rsaKey) {
        PrefsKeys.putString("rsaKey", rsaKey);
    }

    // endregion
}
