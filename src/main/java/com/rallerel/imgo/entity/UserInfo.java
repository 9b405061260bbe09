/*
 * Holds a user's profile, login type and VIP data as public fields for JSON mapping, with nested
 * avatar, VIP detail and growth beans. Each bean's createCopy builds a deep copy through the
 * nested beans' own copies. Each bean's isChanged compares field by field and stops at the first
 * difference, recursing into avatar, VIP details and growth. createCopy, isChanged and the private
 * clear each handle every field of UserInfo, so a new field must be added to all three. Login
 * state is derived from the ticket, and VIP state from vipinfo.type.
 */
package com.rallerel.imgo.entity;

import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.rallerel.imgo.util.CollectionUtils;
import com.rallerel.imgo.util.ParseUtils;
import com.rallerel.imgo.util.StringUtil;
import com.mg.mgdc.interfaces.JsonInterface;
import json.JsonUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息
 */
public class UserInfo implements JsonInterface {

    /**
     * Int values stored in logintype; isValidType accepts only account and mobile, so TYPE_NONE or
     * any other number gives false.
     */
    public static final class LoginTypes {

        /**
         * 未登录
         */
        public static final int TYPE_NONE = 0;

        /**
         * 账号登录（账号密码）
         */
        public static final int TYPE_ACCOUNT = 1;

        /**
         * 手机短信登录
         */
        public static final int TYPE_MOBILE = 2;

        /**
         * 判断登录类型是否有效
         */
        public static boolean isValidType(int iLoginType) {
            return TYPE_ACCOUNT == iLoginType || TYPE_MOBILE == iLoginType;
        }

        private LoginTypes() {
        }

        @IntDef({TYPE_NONE, TYPE_ACCOUNT, TYPE_MOBILE})
        @Retention(RetentionPolicy.SOURCE)
        public @interface LoginTypeDef { }
    }

    /**
     * Byte forms of the same three login types, for places that store the type in one byte.
     */
    public static final class LoginTypeCodes {
        /**
         * 未登录
         */
        public static final byte TYPE_NONE = 0;

        /**
         * 账号登录（账号密码）
         */
        public static final byte TYPE_ACCOUNT = 1;

        /**
         * 手机短信登录
         */
        public static final byte TYPE_MOBILE = 2;

        /**
         * Only account and mobile map through; any other value, TYPE_NONE or e.g. 5 alike, becomes
         * TYPE_NONE.
         */
        public static byte toByteType(@LoginTypes.LoginTypeDef int iLoginType) {
            if (LoginTypes.TYPE_ACCOUNT == iLoginType) {
                return TYPE_ACCOUNT;
            }
            if (LoginTypes.TYPE_MOBILE == iLoginType) {
                return TYPE_MOBILE;
            }
            return TYPE_NONE;
        }

        private LoginTypeCodes() {
        }
    }

    public String uuid;
    public String rtype;
    public String loginaccount;
    public int isValidated;
    public int firsttime;
    public String mobile;
    public String wechat_type;

    public String birthday;
    public String rtoken;
    public String introduction;
    public String relate_mobile;

    /**
     * 性别
     * 0: 未设置 1: 男 2: 女
     */
    public int sex;
    public String email;
    public String nickname;
    public String ticket;
    public long banned;
    public long bantime;
    public int accounttype;
    public String province;
    public String city;

    /**
     * Avatar URLs by size key; null means no avatar, and getAvatar picks which one to show.
     */
    public AvatarDataBean avatar;

    public static final class AvatarDataBean implements JsonInterface {
        public String m;
        public String l;
        public String s;
        public String xl;

        /**
         * Strings go through StringUtil.copy into a new bean, so assigning fields on the copy
         * leaves this bean untouched.
         */
        public AvatarDataBean createCopy() {
            AvatarDataBean result = new AvatarDataBean();
            result.s = StringUtil.copy(s);
            result.m = StringUtil.copy(m);
            result.l = StringUtil.copy(l);
            result.xl = StringUtil.copy(xl);
            return result;
        }

        /**
         * A null target counts as changed; TextUtils.equals treats two nulls as equal but null and
         * "" as different.
         */
        public boolean isChanged(AvatarDataBean iTarget) {
            return null == iTarget
                    || !TextUtils.equals(s, iTarget.s)
                    || !TextUtils.equals(m, iTarget.m)
                    || !TextUtils.equals(l, iTarget.l)
                    || !TextUtils.equals(xl, iTarget.xl);
        }

        @Override
        public String toString() {
            // Serialises the bean to JSON through JsonUtils.
            return JsonUtils.toJson(this, AvatarDataBean.class);
        }
    }

    public int isband;

    @LoginTypes.LoginTypeDef
    public int logintype;

    public VipInfoBean vipinfo;

    public static class VipInfoBean implements JsonInterface {

        public static final class VipDetailBean implements JsonInterface {
            public String vip_id;
            public String vip_end_time;
            public boolean bind_can_use;
            public boolean isbind;
            public boolean iscurrent;

            /**
             * VIP类型
             */
            public String type;

            public VipDetailBean() {
            }

            /**
             * Booleans are copied by value; strings go through StringUtil.copy.
             */
            public VipDetailBean createCopy() {
                VipDetailBean result = new VipDetailBean();
                result.vip_id = StringUtil.copy(vip_id);
                result.vip_end_time = StringUtil.copy(vip_end_time);
                result.bind_can_use = bind_can_use;
                result.isbind = isbind;
                result.iscurrent = iscurrent;
                result.type = StringUtil.copy(type);
                return result;
            }

            /**
             * Compares all six fields; a null target counts as changed.
             */
            public boolean isChanged(VipDetailBean iTarget) {
                return null == iTarget
                        || !TextUtils.equals(vip_id, iTarget.vip_id)
                        || !TextUtils.equals(vip_end_time, iTarget.vip_end_time)
                        || bind_can_use != iTarget.bind_can_use
                        || isbind != iTarget.isbind
                        || iscurrent != iTarget.iscurrent
                        || !TextUtils.equals(type, iTarget.type);
            }
        }

        public String platform;
        public List<VipDetailBean> vipdetail;

        /**
         * 是否是 VIP, 1 表示是， 0表示不是
         */
        public int isvip;

        public String vip_end_time;

        public String type;

        /**
         * VIP标志小图标
         */
        public String vipIcon;

        /**
         * 非VIP标志小图标
         */
        public String notVipIcon;

        /**
         * 是否显示VIP标志小图标
         * 0-关闭，1-开启
         */
        public int showVipIcon;

        /**
         * VIP 引导描述文案
         */
        public String VipDescUrl;

        /**
         * VIP 引导描述文件
         */
        public String VipDescImg;

        /**
         * VIP 引导描述开关
         * 0-关闭，1-开启
         */
        public int showVipDesc;
        /**
         * Growth value and level; null when the server sends none.
         */
        public GrowthBean growth;

        public static final class GrowthBean implements JsonInterface {
            public int score;
            public int level;
        }

        public VipInfoBean() {
        }

        /**
         * vipdetail is rebuilt item by item with each item's createCopy, so the copy shares
         * neither list nor items. A null list stays null and an empty list becomes a new empty
         * list. growth is copied field by field.
         */
        public VipInfoBean createCopy() {
            VipInfoBean result = new VipInfoBean();
            result.platform = StringUtil.copy(platform);
            if (vipdetail != null) {
                List<VipDetailBean> vipdetail = new ArrayList<VipDetailBean>();
                for (VipDetailBean item : this.vipdetail) {
                    vipdetail.add(item.createCopy());
                }
                result.vipdetail = vipdetail;
            }
            result.isvip = isvip;
            result.vip_end_time = StringUtil.copy(vip_end_time);
            result.type = StringUtil.copy(type);
            result.vipIcon = StringUtil.copy(vipIcon);
            result.notVipIcon = StringUtil.copy(notVipIcon);
            result.showVipIcon = showVipIcon;
            result.showVipDesc = showVipDesc;
            result.VipDescUrl = StringUtil.copy(VipDescUrl);
            result.VipDescImg = StringUtil.copy(VipDescImg);
            if (null != growth) {
                GrowthBean growthCopy = new GrowthBean();
                growthCopy.score = growth.score;
                growthCopy.level = growth.level;
                result.growth = growthCopy;
            }
            return result;
        }

        /**
         * Checks fields in declaration order and returns true at the first difference; a null
         * target counts as changed.
         */
        public boolean isChanged(@Nullable VipInfoBean iTarget) {
            if (null == iTarget) {
                return true;
            }
            if (!TextUtils.equals(platform, iTarget.platform)) {
                return true;
            }
            // Null and empty vipdetail count as equal, e.g. null here and an empty list in the
            // target is no change. Otherwise sizes must match and items are compared by index, so
            // the same items in another order count as changed.
            if (!CollectionUtils.isEmpty(vipdetail)) {
                if (CollectionUtils.isEmpty(iTarget.vipdetail)) {
                    return true;
                }
                if (vipdetail.size() != iTarget.vipdetail.size()) {
                    return true;
                }
                for (int i = 0; i < vipdetail.size(); ++i) {
                    if (vipdetail.get(i).isChanged(iTarget.vipdetail.get(i))) {
                        return true;
                    }
                }
            } else if (!CollectionUtils.isEmpty(iTarget.vipdetail)) {
                return true;
            }
            if (isvip != iTarget.isvip) {
                return true;
            }
            if (!TextUtils.equals(vip_end_time, iTarget.vip_end_time)) {
                return true;
            }
            if (!TextUtils.equals(type, iTarget.type)) {
                return true;
            }

            if (!TextUtils.equals(vipIcon, iTarget.vipIcon)) {
                return true;
            }
            if (!TextUtils.equals(notVipIcon, iTarget.notVipIcon)) {
                return true;
            }

            if (showVipIcon != iTarget.showVipIcon) {
                return true;
            }
            if (showVipDesc != iTarget.showVipDesc) {
                return true;
            }

            if (!TextUtils.equals(VipDescUrl, iTarget.VipDescUrl)) {
                return true;
            }
            if (!TextUtils.equals(VipDescImg, iTarget.VipDescImg)) {
                return true;
            }
            // Two null growth beans are equal, one null is a change, and otherwise score and level
            // must both match.
            if (null == growth) {
                if (null != iTarget.growth) {
                    return true;
                }
            } else if (null == iTarget.growth
                    || growth.score != iTarget.growth.score
                    || growth.level != iTarget.growth.level) {
                return true;
            }
            return false;
        }

        @Override
        public String toString() {
            return JsonUtils.toJson(this, VipInfoBean.class);
        }
    }

    public int iscert;

    /**
     * 当前用户 vip 用户标识
     */
    @Deprecated
    public int isVip;

    /**
     * 当前用户 uid
     */
    @Deprecated
    public int uid;

    /**
     * 当前用户注册手机 是 Vip 用户标识 1-是
     */
    @Deprecated
    public int isMobile;

    /**
     * WiFi 用户标识
     */
    @Deprecated
    public int isThird;

    /**
     * 用户VIP 到期时间 提示
     */
    @Deprecated
    public String vipExpiretime;

    /**
     * 用户VIP 到期时间 提示
     */
    @Deprecated
    public String vipTips;

    /**
     * 用户是否可以续费 1-可续费，0-不可续费
     */
    @Deprecated
    public int isRenew;

    /**
     * 用户 VIP 到期时间
     */
    @Deprecated
    public String vipExpireDate;

    /**
     * 用户 VIP 会员等级
     */
    @Deprecated
    public int vipLevel;

    /**
     * 是否已登录
     */
    public boolean isLogined() {
        // Logged in exactly when ticket is non-empty; clear and logout set it to "", so this
        // returns false afterwards.
        if (TextUtils.isEmpty(ticket)) {
            return false;
        }
        return true;
    }

    /**
     * 是否 VIP
     */
    public boolean isVIP() {
        // Needs a login, a non-null vipinfo and a type that parses above 0, with 0 as the fallback
        // passed in. For example, type "3" gives true and "0" gives false. Neither vipinfo.isvip
        // nor the deprecated isVip is read here.
        return isLogined()
                && null != vipinfo
                && ParseUtils.parseInt(vipinfo.type, 0) > 0;
    }

    /**
     * 第三方账号登录
     */
    public boolean isThirdParty() {
        // True only when logintype is TYPE_NONE yet rtype is set; a mobile login with rtype set
        // gives false.
        return LoginTypes.TYPE_NONE == logintype && !TextUtils.isEmpty(rtype);
    }

    /**
     * 手机短信登录
     */
    public boolean isMobile() {
        return LoginTypes.TYPE_MOBILE == logintype;
    }

    public UserInfo() {

    }

    /**
     * 获取头像
     */
    @Nullable
    public String getAvatar() {
        // Largest size first: xl, then l, m and s, and the first non-empty one wins. For example,
        // xl "" and l "a" give "a"; with no avatar or all empty it returns null.
        if (null != avatar) {
            if (!TextUtils.isEmpty(avatar.xl)) {
                return avatar.xl;
            }
            if (!TextUtils.isEmpty(avatar.l)) {
                return avatar.l;
            }
            if (!TextUtils.isEmpty(avatar.m)) {
                return avatar.m;
            }
            if (!TextUtils.isEmpty(avatar.s)) {
                return avatar.s;
            }
        }
        return null;
    }

    /**
     * 清除用户相关的数据
     */
    public void clear() {
        // Resets every field, nickname included.
        clear(false);
    }

    public void logout() {
        // Passes true, which keeps nickname; every other field is reset exactly as in clear.
        clear(true);
    }

    /**
     * 创建 UserInfo 副本
     */
    public UserInfo createCopy() {
        // Nested avatar and vipinfo are copied through their own createCopy, and null stays null;
        // deprecated fields are copied too.
        UserInfo result = new UserInfo();
        result.ticket = StringUtil.copy(ticket);
        result.loginaccount = StringUtil.copy(loginaccount);
        result.isValidated = isValidated;
        result.firsttime = firsttime;
        result.uuid = StringUtil.copy(uuid);
        result.rtype = StringUtil.copy(rtype);
        result.mobile = StringUtil.copy(mobile);
        result.wechat_type = StringUtil.copy(wechat_type);
        result.isband = isband;
        result.logintype = logintype;
        result.sex = sex;
        result.introduction = StringUtil.copy(introduction);
        result.birthday = StringUtil.copy(birthday);
        result.banned = banned;
        result.bantime = bantime;
        if (null != avatar) {
            result.avatar = avatar.createCopy();
        }
        result.nickname = StringUtil.copy(nickname);
        result.email = StringUtil.copy(email);
        result.relate_mobile = StringUtil.copy(relate_mobile);
        result.rtoken = StringUtil.copy(rtoken);
        result.accounttype = accounttype;
        result.province = StringUtil.copy(province);
        result.city = StringUtil.copy(city);
        if (null != vipinfo) {
            result.vipinfo = vipinfo.createCopy();
        }
        result.iscert = iscert;

        result.uid = uid;
        result.isVip = isVip;
        result.isMobile = isMobile;
        result.isThird = isThird;
        result.vipExpiretime = StringUtil.copy(vipExpiretime);
        result.vipTips = StringUtil.copy(vipTips);
        result.isRenew = isRenew;
        result.vipExpireDate = StringUtil.copy(vipExpireDate);
        result.vipLevel = vipLevel;

        return result;
    }

    /**
     * Compares the same fields createCopy copies, in the same order, stopping at the first
     * difference, so a fresh copy compared with its source gives false.
     */
    public boolean isChanged(@Nullable UserInfo iTarget) {
        if (null == iTarget) {
            return true;
        }
        if (!TextUtils.equals(ticket, iTarget.ticket)) {
            return true;
        }
        if (!TextUtils.equals(loginaccount, iTarget.loginaccount)) {
            return true;
        }
        if (isValidated != iTarget.isValidated) {
            return true;
        }
        if (firsttime != iTarget.firsttime) {
            return true;
        }
        if (!TextUtils.equals(uuid, iTarget.uuid)) {
            return true;
        }
        if (!TextUtils.equals(rtype, iTarget.rtype)) {
            return true;
        }
        if (!TextUtils.equals(mobile, iTarget.mobile)) {
            return true;
        }
        if (!TextUtils.equals(wechat_type, iTarget.wechat_type)) {
            return true;
        }
        if (isband != iTarget.isband) {
            return true;
        }
        if (logintype != iTarget.logintype) {
            return true;
        }
        if (sex != iTarget.sex) {
            return true;
        }
        if (!TextUtils.equals(introduction, iTarget.introduction)) {
            return true;
        }
        if (!TextUtils.equals(birthday, iTarget.birthday)) {
            return true;
        }
        if (banned != iTarget.banned) {
            return true;
        }
        if (bantime != iTarget.bantime) {
            return true;
        }
        // A null avatar against a non-null one is a change; otherwise AvatarDataBean.isChanged
        // decides, and it also treats a null target as changed.
        if (null == avatar) {
            if (null != iTarget.avatar) {
                return true;
            }
        } else {
            if (avatar.isChanged(iTarget.avatar)) {
                return true;
            }
        }
        if (!TextUtils.equals(nickname, iTarget.nickname)) {
            return true;
        }
        if (!TextUtils.equals(email, iTarget.email)) {
            return true;
        }
        if (!TextUtils.equals(relate_mobile, iTarget.relate_mobile)) {
            return true;
        }
        if (!TextUtils.equals(rtoken, iTarget.rtoken)) {
            return true;
        }
        if (accounttype != iTarget.accounttype) {
            return true;
        }
        if (!TextUtils.equals(province, iTarget.province)) {
            return true;
        }
        if (!TextUtils.equals(city, iTarget.city)) {
            return true;
        }
        // Same null handling as avatar, with VipInfoBean.isChanged comparing the details list and
        // growth.
        if (null == vipinfo) {
            if (null != iTarget.vipinfo) {
                return true;
            }
        } else {
            if (vipinfo.isChanged(iTarget.vipinfo)) {
                return true;
            }
        }
        if (iscert != iTarget.iscert) {
            return true;
        }

        if (uid != iTarget.uid) {
            return true;
        }
        if (isVip != iTarget.isVip) {
            return true;
        }
        if (isMobile != iTarget.isMobile) {
            return true;
        }
        if (isThird != iTarget.isThird) {
            return true;
        }
        if (!TextUtils.equals(vipExpiretime, iTarget.vipExpiretime)) {
            return true;
        }
        if (!TextUtils.equals(vipTips, iTarget.vipTips)) {
            return true;
        }
        if (isRenew != iTarget.isRenew) {
            return true;
        }
        if (!TextUtils.equals(vipExpireDate, iTarget.vipExpireDate)) {
            return true;
        }
        if (vipLevel != iTarget.vipLevel) {
            return true;
        }

        return false;
    }

    /**
     * Strings become "" rather than null, numbers 0, nested beans null. Because TextUtils.equals
     * treats "" and null as different, a cleared instance compared with a new UserInfo reports
     * changed.
     */
    private void clear(boolean iClearPhone) {
        ticket = "";
        loginaccount = "";
        isValidated = 0;
        firsttime = 0;
        uuid = "";
        rtype = "";
        mobile = "";
        wechat_type = "";
        isband = 0;
        logintype = LoginTypes.TYPE_NONE;
        sex = 0;
        introduction = "";
        birthday = "";
        banned = 0;
        bantime = 0;
        avatar = null;
        // nickname is reset only when iClearPhone is false, i.e. through clear and not logout.
        if (!iClearPhone) {
            nickname = "";
        }
        email = "";
        relate_mobile = "";
        rtoken = "";
        accounttype = 0;
        province = "";
        city = "";
        vipinfo = null;
        iscert = 0;

        isVip = 0;
        uid = 0;
        isMobile = 0;
        isThird = 0;
        vipExpiretime = "";
        vipTips = "";
        isRenew = 0;
        vipExpireDate = "";
        vipLevel = 0;
    }
}
