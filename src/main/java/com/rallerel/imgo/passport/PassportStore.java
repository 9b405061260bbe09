/*
 * Persists the logged-in user's passport data as separate preference entries and rebuilds it on
 * demand. saveUserInfo writes every UserInfo field through writeUserInfo, and getUserInfo reads
 * the same keys back, treating an empty ticket as logged out. Nested avatar and VIP info are
 * stored as their toString text and parsed back with JsonUtils. A few single-value getters and
 * setters read or write one key directly.
 */
package com.rallerel.imgo.passport;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.util.ParseUtils;
import com.rallerel.imgo.util.PreferenceHelper;
import json.JsonUtils;

/**
 * 用户登录信息本地存储
 */
public final class PassportStore {

    // 保存用户的登录信息
    public final static String PREF_LOGIN_ACCOUNT = "pref_key_passport_login_account";
    /**
     * Key constants shared by getUserInfo and writeUserInfo; other fields use inline string keys,
     * and each key must match on both sides or that value will not round-trip.
     */
    public final static String PREF_FIRST_TIME = "pref_key_passport_first_time";
    public final static String PREF_RTYPE = "pref_key_passport_rtype";
    public final static String PREF_WECHAT_TYPE = "pref_key_passport_wechat_type";
    public final static String PREF_IS_BAND = "pref_key_passport_is_band";
    public final static String PREF_LOGIN_TYPE = "pref_key_passport_login_type";
    public final static String PREF_INTRODUCTION = "pref_key_passport_introduction";
    public final static String PREF_BANNED = "pref_key_passport_banned";
    public final static String PREF_BAN_TIME = "pref_key_passport_bantime";
    public final static String PREF_EMAIL = "pref_key_passport_email";
    public final static String PREF_IS_CERT = "pref_key_is_cert";

    /**
     * Static-only holder; the private constructor blocks instantiation.
     */
    private PassportStore() {}

    /**
     * 获取rsaKey
     */
    public static String getRsaKey() {
        return PreferenceHelper.getString("rsaKey");
    }

    /**
     * 设置rsaKey
     */
    public static void setRsaKey(String key) {
        PreferenceHelper.put("rsaKey", key);
    }

    /**
     * 获取登录令牌
     */
    public static String getTicket() {
        // Unlike getUserInfo, which reads the ticket without a default, this falls back to an
        // empty string when nothing is stored.
        return PreferenceHelper.getString("ticket", "");
    }

    /**
     * 获取登录uuid
     */
    public static String getUuid() {
        return PreferenceHelper.getString("uuid", "");
    }

    /**
     * 获取用户昵称
     */
    public static String getNickname() {
        return PreferenceHelper.getString("nickname", "");
    }

    /**
     * 设置登录状态
     */
    public static void setUserLoggedIn(boolean isLoggedIn) {
        PreferenceHelper.put("user_login", isLoggedIn);
    }

    /**
     * 设置是否需要提示绑定手机
     */
    public static void setShowBindPhone(boolean isShow) {
        PreferenceHelper.put("isShowBindphone", isShow);
    }

    /**
     * 获取用户基本信息
     *
     * @return 当未保存用户信息时返回null
     */
    @Nullable
    public static UserInfo getUserInfo() {
        // Read without a default; TextUtils.isEmpty treats null and an empty string alike, so any
        // empty ticket counts as not logged in and no other key is read.
        String ticket = PreferenceHelper.getString("ticket");
        if (TextUtils.isEmpty(ticket)) {
            // 若未登录返回null
            return null;
        }
        // Each field is read from the key writeUserInfo writes it to, and the int, long and string
        // getters must match the types put there.
        UserInfo userInfo = new UserInfo();
        userInfo.ticket = ticket;
        userInfo.loginaccount = PreferenceHelper.getString(PREF_LOGIN_ACCOUNT);
        userInfo.isValidated = PreferenceHelper.getInt("isValidated");
        userInfo.firsttime = PreferenceHelper.getInt(PREF_FIRST_TIME);
        userInfo.uuid = PreferenceHelper.getString("uuid");
        userInfo.rtype = PreferenceHelper.getString(PREF_RTYPE);
        userInfo.mobile = PreferenceHelper.getString("userinfo_mobile");
        userInfo.wechat_type = PreferenceHelper.getString(PREF_WECHAT_TYPE);
        userInfo.isband = PreferenceHelper.getInt(PREF_IS_BAND);
        userInfo.logintype = PreferenceHelper.getInt(PREF_LOGIN_TYPE);
        userInfo.sex = PreferenceHelper.getInt("gender");
        userInfo.introduction = PreferenceHelper.getString(PREF_INTRODUCTION);
        userInfo.birthday = PreferenceHelper.getString("birthday");
        userInfo.banned = PreferenceHelper.getLong(PREF_BANNED);
        userInfo.bantime = PreferenceHelper.getLong(PREF_BAN_TIME);

        String avatarValue = PreferenceHelper.getString("avatar");
        // Only succeeds when the stored toString text is JSON that JsonUtils can map to
        // AvatarDataBean.
        userInfo.avatar = JsonUtils.fromJson(avatarValue,
            UserInfo.AvatarDataBean.class);
        // Example: a stored value that is not JSON parses to null and, being non-empty, is kept
        // whole in xl; an empty value leaves avatar null.
        if (userInfo.avatar == null && !TextUtils.isEmpty(avatarValue)) {
            // 当解析未成功且有保存字符时
            userInfo.avatar = new UserInfo.AvatarDataBean();
            userInfo.avatar.xl = avatarValue;
        }

        userInfo.nickname = PreferenceHelper.getString("nickname");
        userInfo.email = PreferenceHelper.getString(PREF_EMAIL);
        userInfo.relate_mobile = PreferenceHelper.getString("relateMobile");
        // There is no raw-string fallback here, so vipinfo holds whatever fromJson yields, even
        // for text it cannot parse.
        userInfo.vipinfo = JsonUtils.fromJson(PreferenceHelper.getString("vipInfo"),
            UserInfo.VipInfoBean.class);
        userInfo.iscert = PreferenceHelper.getInt(PREF_IS_CERT);
        // Stored as a string by writeUserInfo, hence the parse.
        userInfo.uid = ParseUtils.parseInt(PreferenceHelper.getString("uid"));

        userInfo.isVip = PreferenceHelper.getInt("isVip");
        userInfo.isMobile = PreferenceHelper.getInt("isMobile");
        userInfo.isThird = PreferenceHelper.getInt("isThird");
        userInfo.vipExpiretime = PreferenceHelper.getString("vipExpiretime");
        userInfo.vipTips = PreferenceHelper.getString("vipTips");
        userInfo.isRenew = PreferenceHelper.getInt("isRenew");
        userInfo.vipExpireDate = PreferenceHelper.getString("vipExpireDate");
        return userInfo;
    }

    /**
     * 保持用户信息到本地
     *
     * @param user 需要保存的用户信息，未登录时null会被重置保存
     */
    public static void saveUserInfo(@Nullable UserInfo user) {
        // Null does not remove the keys; it overwrites every entry with the values of a freshly
        // constructed UserInfo.
        if (user == null) {
            // 用户信息为空时，重置为空登录态
            writeUserInfo(new UserInfo());
        } else {
            writeUserInfo(user);
        }
    }

    private static void writeUserInfo(@NonNull UserInfo userInfo) {
        // Every field is written unconditionally, so fields left unset on the passed object
        // overwrite previously stored values.
        PreferenceHelper.put("ticket", userInfo.ticket);
        PreferenceHelper.put(PREF_LOGIN_ACCOUNT, userInfo.loginaccount);
        PreferenceHelper.put("isValidated", userInfo.isValidated);

        PreferenceHelper.put(PREF_FIRST_TIME, userInfo.firsttime);
        PreferenceHelper.put("uuid", userInfo.uuid);
        PreferenceHelper.put(PREF_RTYPE, userInfo.rtype);
        PreferenceHelper.put("userinfo_mobile", userInfo.mobile);
        PreferenceHelper.put(PREF_WECHAT_TYPE, userInfo.wechat_type);
        PreferenceHelper.put(PREF_IS_BAND, userInfo.isband);
        PreferenceHelper.put(PREF_LOGIN_TYPE, userInfo.logintype);
        PreferenceHelper.put("gender", userInfo.sex);
        PreferenceHelper.put(PREF_INTRODUCTION, userInfo.introduction);
        PreferenceHelper.put("birthday", userInfo.birthday);
        PreferenceHelper.put(PREF_BANNED, userInfo.banned);
        PreferenceHelper.put(PREF_BAN_TIME, userInfo.bantime);
        if (userInfo.avatar != null) {
            // Stored via toString(); getUserInfo reads it back with JsonUtils and falls back to
            // using the raw string as xl.
            PreferenceHelper.put("avatar", userInfo.avatar.toString());
        } else {
            PreferenceHelper.put("avatar", null);
        }
        PreferenceHelper.put("nickname", userInfo.nickname);
        PreferenceHelper.put(PREF_EMAIL, userInfo.email);
        PreferenceHelper.put("relateMobile", userInfo.relate_mobile);

        // Same toString-or-null handling as avatar; getUserInfo parses this text back to
        // VipInfoBean.
        if (userInfo.vipinfo != null) {
            PreferenceHelper.put("vipInfo", userInfo.vipinfo.toString());
        } else {
            PreferenceHelper.put("vipInfo", null);
        }
        PreferenceHelper.put(PREF_IS_CERT, userInfo.iscert);
        // Written as text, e.g. uid 1024 is stored as "1024" and read back through
        // ParseUtils.parseInt.
        PreferenceHelper.put("uid", String.valueOf(userInfo.uid));

        if (userInfo != null) {
            // isVip is recomputed from isVIP() before saving, so the stored flag follows that
            // method rather than the value passed in, and the caller's object is changed too.
            userInfo.isVip = userInfo.isVIP() ? 1 : 0;
        }
        PreferenceHelper.put("isVip", userInfo.isVip);
        PreferenceHelper.put("isMobile", userInfo.isMobile);
        PreferenceHelper.put("isThird", userInfo.isThird);
        PreferenceHelper.put("vipExpiretime", userInfo.vipExpiretime);

        PreferenceHelper.put("vipTips", userInfo.vipTips);
        PreferenceHelper.put("isRenew", userInfo.isRenew);
        PreferenceHelper.put("vipExpireDate", userInfo.vipExpireDate);
    }
}
