/*
 * Holds a signed-in user's account profile, with nested beans for avatar URLs, VIP membership,
 * growth level and extra flags, plus two small helpers for VIP type codes. Each bean has
 * createCopy, which builds a detached copy, and isChanged, which reports whether any compared
 * field differs from another instance, so a caller can copy the current state and later compare a
 * fresh one against it. Login and VIP state are worked out on demand from ticket, logintype, rtype
 * and vipinfo rather than read from stored flags. The VIP flag is also shared through PrefsKeys
 * under one key: every new UserInfo reads it and createCopy writes it.
 */
package com.rallerel.oversea.login_api.entity;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.mg.mgdc.interfaces.JsonInterface;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import app.util7.ParseUtils;
import app.util7.PrefsKeys;
import app.util7.StringUtils2;
import json.JsonUtils;

/**
 * Fields are public and mutable, and the methods here only read, copy or reset them. They never
 * check ranges, so values such as sex or logintype stay exactly as they were assigned.
 */
public class UserInfo implements JsonInterface {

    /**
     * Preference key shared by two places: the isVip initializer reads it for each new instance,
     * and createCopy writes the copy's recomputed VIP flag back under it.
     */
    public static final String PREF_KEY_USER_ISVIP = "isVip";

    private static final long serialVersionUID = -5401708890892136274L;
    /**
     * A non-empty ticket is what isLogined treats as signed in, and through it isVIP and isSVIP
     * too; clear and logout set it to an empty string.
     */
    public String ticket;
    public String loginaccount;// 登录帐号（手机登录时候返回的是手机号码）
    public int isValidated; // 是否激活邮箱(1已激活并通过，-1未通过，0等待激活)
    public int firsttime;//  第一次登录（1是，0否）
    public String uuid;// 用户唯一标识
    public String rtype;// 账户类型  『本站帐号(空)，微信wechat，微博weibo，QQ qq』
    public String mobile;// 手机号码
    public String wechat_type;// 微信公众号 pclogin
    public int isband;//  是否绑定手机号码(0已绑定,1未绑定)
    /**
     * isMobile() tests this for 2 and isThirdParty tests it for 0, so the two checks never hold at
     * the same time.
     */
    public int logintype;//  登录类型（手机 == 2）
    public int sex;// 性别 0保密(默认) 1男 2女
    public String introduction;// 个人简介
    public String birthday;// 用户生日
    public long banned;// 用户状态 0正常 1禁用
    public long bantime;// 解禁时间 时间戳
    public AvatarDataBean avatar;// 为用户设置的头像。
    public String nickname;// 用户昵称
    public String email;// 用户电子邮箱
    public String relate_mobile;//手机号码
    public String rtoken;// 异常登录时, 验证用的令牌
    public int accounttype;// 异常登录时的帐号类型
    /**
     * When this is null, isVIP and isSVIP give false, getUserLevel and getVipLevel give 0, and
     * getGrowth gives null.
     */
    public VipInfoBean vipinfo;// 用户vip信息
    public int iscert; // 实名认证状态 0未实名认证 1认证中 2已认证 int 10
    public String country;// 用户国家
    public String province;// 用户省
    public String city;// 用户城市

    /**
     * 根据后端返回的字段判断
     */
    @Deprecated
    public int uid;
    /**
     * 是否VIP用户
     */
    @Deprecated
    public int isVip = PrefsKeys.getInt(PREF_KEY_USER_ISVIP);
    /**
     * 是否为手机号登录
     */
    @Deprecated
    public int isMobile;
    /**
     * 是否三方登录
     */
    @Deprecated
    public int isThird;
    /**
     * VIP过期
     */
    @Deprecated
    public String vipExpiretime;
    /**
     * Copied and compared like the other deprecated fields, but no method in this class derives or
     * reads it for a decision.
     */
    @Deprecated
    public String vipTips;
    /**
     * 是否续费（1需要续费，0不需要）
     */
    @Deprecated
    public int isRenew;
    /**
     * vip过期时间，秒级时间戳
     */
    @Deprecated
    public String vipExpireDate;
    /**
     * Independent of getVipLevel, which parses vipinfo.type and never reads this field; createCopy
     * and isChanged handle this one only as a plain int.
     */
    @Deprecated
    public int vipLevel;
    /**
     * Unlike the other strings, createCopy copies this without emptyIfNull, so the copy holds
     * whatever reference this field has; clear sets it to an empty string.
     */
    public String youthMode;

    /**
     * Full reset that wipes nickname as well; logout runs the same reset but keeps nickname.
     */
    public void clear() {
        clear(false);
    }

    /**
     * Builds a new instance field by field. The nested avatar, vipinfo, its detail list and its
     * sub-beans are copied through their own createCopy, so the copy shares no mutable bean with
     * this one, while null nested beans stay null. Copying also writes the VIP flag to preferences
     * as a side effect.
     */
    public UserInfo createCopy() {
        UserInfo bean = new UserInfo();
        bean.ticket = StringUtils2.emptyIfNull(ticket);
        bean.loginaccount = StringUtils2.emptyIfNull(loginaccount);
        bean.isValidated = this.isValidated;
        bean.firsttime = this.firsttime;
        bean.uuid = StringUtils2.emptyIfNull(uuid);
        bean.rtype = StringUtils2.emptyIfNull(rtype);
        bean.mobile = StringUtils2.emptyIfNull(mobile);
        bean.wechat_type = StringUtils2.emptyIfNull(wechat_type);
        bean.isband = isband;
        bean.logintype = logintype;
        bean.sex = sex;
        bean.introduction = StringUtils2.emptyIfNull(introduction);
        bean.birthday = StringUtils2.emptyIfNull(birthday);
        bean.country = StringUtils2.emptyIfNull(country);
        bean.province = StringUtils2.emptyIfNull(province);
        bean.city = StringUtils2.emptyIfNull(city);
        bean.banned = banned;
        bean.bantime = bantime;

        // A null avatar stays null in the copy rather than becoming an empty bean, so isChanged
        // between the original and the copy still sees two nulls.
        if (avatar != null) {
            bean.avatar = avatar.createCopy();
        }

        bean.nickname = StringUtils2.emptyIfNull(nickname);
        bean.email = StringUtils2.emptyIfNull(email);
        bean.relate_mobile = StringUtils2.emptyIfNull(relate_mobile);

        if (vipinfo != null) {
            bean.vipinfo = vipinfo.createCopy();
        }

        bean.iscert = iscert;
        bean.uid = uid;

        // Must run after ticket and vipinfo are copied, because isVIP reads them on the copy. The
        // flag is recomputed rather than copied from this.isVip: for example, an empty ticket
        // yields 0 even if this.isVip was 1. The value written next then seeds isVip in every
        // UserInfo constructed afterwards.
        bean.isVip = bean.isVIP() ? 1 : 0;
        // 顺手存本地
        PrefsKeys.putIntCommit(PREF_KEY_USER_ISVIP, bean.isVip);

        bean.isMobile = isMobile;
        bean.isThird = isThird;
        bean.vipExpiretime = StringUtils2.emptyIfNull(vipExpiretime);
        bean.vipTips = StringUtils2.emptyIfNull(vipTips);
        bean.isRenew = isRenew;
        bean.vipExpireDate = StringUtils2.emptyIfNull(vipExpireDate);
        bean.vipLevel = vipLevel;
        bean.youthMode = youthMode;
        return bean;
    }

    /**
     * Picks the largest non-empty size, trying xl, then l, m and s. For example, with xl empty and
     * l set, it returns l. Returns null when avatar is null or all four sizes are null or empty.
     */
    @Nullable
    public String getAvatar() {
        if (avatar != null) {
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
     * Returns the live GrowthBean reference, not a copy, so edits made through it change this
     * user.
     */
    public VipInfoBean.GrowthBean getGrowth() {
        return vipinfo == null ? null : vipinfo.growth;
    }

    /**
     * Reads growth.level and falls back to 0 when vipinfo or growth is null, so a result of 0 can
     * also mean level zero.
     */
    public int getUserLevel() {
        if (vipinfo != null && vipinfo.growth != null) {
            return vipinfo.growth.level;
        }
        return 0;
    }

    /**
     * Derived by ParseUtils.parseInt from the string vipinfo.type, not from the deprecated
     * vipLevel field; the result is 0 when vipinfo is null.
     */
    public int getVipLevel() {
        return vipinfo == null ? 0 : ParseUtils.parseInt(vipinfo.type);
    }

    /**
     * Returns true at the first differing field and false only when every compared field matches;
     * a null argument always counts as changed. Strings go through TextUtils.equals, so two nulls
     * match but null and an empty string do not.
     */
    @WithTryCatchRuntime
    public boolean isChanged(@Nullable UserInfo data) {
        if (data == null) {
            return true;
        }
        if (!TextUtils.equals(ticket, data.ticket)) {
            return true;
        }
        if (!TextUtils.equals(loginaccount, data.loginaccount)) {
            return true;
        }
        if (isValidated != data.isValidated) {
            return true;
        }
        if (firsttime != data.firsttime) {
            return true;
        }
        if (!TextUtils.equals(uuid, data.uuid)) {
            return true;
        }
        if (!TextUtils.equals(rtype, data.rtype)) {
            return true;
        }
        if (!TextUtils.equals(mobile, data.mobile)) {
            return true;
        }
        if (!TextUtils.equals(wechat_type, data.wechat_type)) {
            return true;
        }
        if (isband != data.isband) {
            return true;
        }
        if (logintype != data.logintype) {
            return true;
        }
        if (sex != data.sex) {
            return true;
        }
        if (!TextUtils.equals(introduction, data.introduction)) {
            return true;
        }
        if (!TextUtils.equals(birthday, data.birthday)) {
            return true;
        }
        if (banned != data.banned) {
            return true;
        }
        if (bantime != data.bantime) {
            return true;
        }
        // Nested beans: two nulls match, and a null here against a non-null there is a change.
        // Otherwise the nested isChanged decides, and it also treats a null argument as a change,
        // so the null handling works the same in both directions.
        if (avatar == null) {
            if (data.avatar != null) {
                return true;
            }
        } else {
            if (avatar.isChanged(data.avatar)) {
                return true;
            }
        }
        if (!TextUtils.equals(nickname, data.nickname)) {
            return true;
        }
        if (!TextUtils.equals(email, data.email)) {
            return true;
        }
        if (!TextUtils.equals(relate_mobile, data.relate_mobile)) {
            return true;
        }
        if (vipinfo == null) {
            if (data.vipinfo != null) {
                return true;
            }
        } else {
            if (vipinfo.isChanged(data.vipinfo)) {
                return true;
            }
        }
        if (iscert != data.iscert) {
            return true;
        }
        // The deprecated flags below are compared too. For example, two instances that differ only
        // in isVip, which each picked up from PrefsKeys when constructed, still report a change.
        if (uid != data.uid) {
            return true;
        }
        // 是否VIP用户
        if (isVip != data.isVip) {
            return true;
        }
        // 是否为手机号
        if (isMobile != data.isMobile) {
            return true;
        }
        // 是否三方登录
        if (isThird != data.isThird) {
            return true;
        }
        // VIP过期时间
        if (!TextUtils.equals(vipExpiretime, data.vipExpiretime)) {
            return true;
        }
        if (!TextUtils.equals(vipTips, data.vipTips)) {
            return true;
        }
        if (isRenew != data.isRenew) {
            return true;
        }
        if (!TextUtils.equals(vipExpireDate, data.vipExpireDate)) {
            return true;
        }
        if (vipLevel != data.vipLevel) {
            return true;
        }
        if (!TextUtils.equals(country, data.country)) {
            return true;
        }
        if (!TextUtils.equals(province, data.province)) {
            return true;
        }
        if (!TextUtils.equals(city, data.city)) {
            return true;
        }
        if (!TextUtils.equals(introduction, data.introduction)) {
            return true;
        }
        if (!TextUtils.equals(youthMode, data.youthMode)) {
            return true;
        }
        return false;
    }

    /**
     * Signed in means ticket is neither null nor empty, as judged by TextUtils.isEmpty.
     */
    public boolean isLogined() {
        return !TextUtils.isEmpty(ticket);
    }

    /**
     * Tests logintype, not the deprecated int field with the same name, so the two can disagree.
     */
    public boolean isMobile() {
        return logintype == 2;
    }

    /**
     * 是否是超级会员
     */
    public boolean isSVIP() {
        // Needs a login, a non-null vipinfo and a non-null ext, and then only valid_pc_svip equal
        // to 1 passes; any other value, such as 2, gives false. This check does not depend on
        // isVIP or on vipinfo.type.
        return isLogined() && vipinfo != null && vipinfo.ext != null && vipinfo.ext.valid_pc_svip == 1;
    }

    /**
     * Third party means logintype 0 with a non-empty rtype; logintype 2 with rtype set does not
     * count.
     */
    public boolean isThirdParty() {
        return logintype == 0 && !TextUtils.isEmpty(rtype);
    }

    public boolean isVIP() {
        // False with an empty ticket, whatever vipinfo holds. With a ticket, a type that parses to
        // 1 passes, while one that parses to 0 fails, as does one where the default of 0 is used.
        return isLogined() && vipinfo != null && ParseUtils.parseIntOrDefault(vipinfo.type, 0) > 0;
    }

    /**
     * The same reset as clear, except that nickname survives.
     */
    public void logout() {
        clear(true);
    }

    /**
     * Resets strings to empty rather than null and nested beans to null, so afterwards isLogined,
     * isVIP and isSVIP are all false. isVip is zeroed in memory only; the value stored under
     * PREF_KEY_USER_ISVIP is not touched here.
     */
    private void clear(boolean logout) {
        ticket = "";
        loginaccount = "";
        isValidated = 0;
        firsttime = 0;
        uuid = "";
        rtype = "";
        mobile = "";
        wechat_type = "";
        isband = 0;
        logintype = 0;
        sex = 0;
        introduction = "";
        birthday = "";
        banned = 0L;
        bantime = 0;
        avatar = null;
        // Only the logout path skips this, so the nickname outlives the rest of the cleared
        // profile.
        if (!logout) {
            nickname = "";
        }
        email = "";
        relate_mobile = "";
        vipinfo = null;
        iscert = 0;
        country = "";
        province = "";
        city = "";

        isVip = 0;
        uid = 0;
        isMobile = 0;
        isThird = 0;
        vipExpiretime = "";
        vipTips = "";
        isRenew = 0;
        vipExpireDate = "";
        vipLevel = 0;
        youthMode = "";
    }

    /**
     * Four size variants of one avatar, which getAvatar tries in order from xl down to s.
     */
    public static final class AvatarDataBean implements JsonInterface {
        private static final long serialVersionUID = -6412208087039299168L;
        public String s;//small
        public String m;//middle
        public String l;//large
        public String xl;//xlarge

        /**
         * Every size passes through emptyIfNull, the same way the parent bean handles its strings.
         */
        public AvatarDataBean createCopy() {
            AvatarDataBean bean = new AvatarDataBean();
            bean.s = StringUtils2.emptyIfNull(s);
            bean.m = StringUtils2.emptyIfNull(m);
            bean.l = StringUtils2.emptyIfNull(l);
            bean.xl = StringUtils2.emptyIfNull(xl);
            return bean;
        }

        /**
         * A null argument counts as changed; sizes are compared with TextUtils.equals, where null
         * and an empty string differ.
         */
        public boolean isChanged(AvatarDataBean data) {
            if (data == null) {
                return true;
            }
            if (!TextUtils.equals(s, data.s)) {
                return true;
            }
            if (!TextUtils.equals(m, data.m)) {
                return true;
            }
            if (!TextUtils.equals(l, data.l)) {
                return true;
            }
            if (!TextUtils.equals(xl, data.xl)) {
                return true;
            }
            return false;
        }

        @Override
        public String toString() {
            return JsonUtils.toJson(this, AvatarDataBean.class);
        }
    }

    /**
     * VIP membership data. type drives isVIP and getVipLevel, growth drives getUserLevel and
     * getGrowth, and ext drives isSVIP.
     */
    public static class VipInfoBean implements JsonInterface {
        private static final long serialVersionUID = 75094517135323568L;

        public String platform;//期限
        public List<VipDetailBean> vipdetail;// VIP相关信息
        public int isvip;// VIP是否到期 1有效 0到期
        public String vip_end_time;//VIP到期时间，结果示例:2015-03-08
        public String type;//用户类型
        public String vipIcon; //VIP图标
        public String notVipIcon; //非VIP图标
        public int showVipIcon; // 显示VIP图标
        public int showVipDesc;// 显示VIP文案
        public String VipDescUrl;// VIP权益超链接
        public String VipDescImg;// VIP权益图标
        public GrowthBean growth;//成长值
        public Ext ext;

        /**
         * Copies vipdetail element by element into a new ArrayList, so later edits to either list
         * or its elements do not reach the other; a null list stays null.
         */
        public VipInfoBean createCopy() {
            VipInfoBean bean = new VipInfoBean();
            bean.platform = StringUtils2.emptyIfNull(platform);
            if (vipdetail != null) {
                List<VipDetailBean> vipdetailCopy = new ArrayList<>();
                for (VipDetailBean one : vipdetail) {
                    vipdetailCopy.add(one.createCopy());
                }
                bean.vipdetail = vipdetailCopy;
            }
            bean.isvip = isvip;
            bean.vip_end_time = StringUtils2.emptyIfNull(vip_end_time);
            bean.type = StringUtils2.emptyIfNull(type);
            bean.vipIcon = StringUtils2.emptyIfNull(vipIcon);
            bean.notVipIcon = StringUtils2.emptyIfNull(notVipIcon);
            bean.showVipIcon = showVipIcon;
            bean.showVipDesc = showVipDesc;
            bean.VipDescUrl = StringUtils2.emptyIfNull(VipDescUrl);
            bean.VipDescImg = StringUtils2.emptyIfNull(VipDescImg);
            if (growth != null) {
                bean.growth = growth.createCopy();
            }

            if (ext != null) {
                bean.ext = ext.createCopy();
            }
            return bean;
        }

        /**
         * A null argument counts as changed; after that, each field and nested bean is compared in
         * turn, stopping at the first difference.
         */
        @WithTryCatchRuntime
        public boolean isChanged(@Nullable VipInfoBean data) {
            if (data == null) {
                return true;
            }
            if (!TextUtils.equals(platform, data.platform)) {
                return true;
            }
            // Null and empty vipdetail lists count as equal. Otherwise the sizes must match and
            // elements are compared by position, so [a, b] against [b, a] is a change whenever a
            // and b differ.
            if (vipdetail == null || vipdetail.size() == 0) {
                if (data.vipdetail != null && data.vipdetail.size() > 0) {
                    return true;
                }
            } else {
                if (data.vipdetail == null || data.vipdetail.size() == 0) {
                    return true;
                }
                if (vipdetail.size() != data.vipdetail.size()) {
                    return true;
                }
                for (int i = 0; i < vipdetail.size(); i++) {
                    if (vipdetail.get(i).isChanged(data.vipdetail.get(i))) {
                        return true;
                    }
                }
            }
            if (isvip != data.isvip) {
                return true;
            }
            if (!TextUtils.equals(vip_end_time, data.vip_end_time)) {
                return true;
            }
            if (!TextUtils.equals(type, data.type)) {
                return true;
            }
            if (!TextUtils.equals(vipIcon, data.vipIcon)) {
                return true;
            }
            if (!TextUtils.equals(notVipIcon, data.notVipIcon)) {
                return true;
            }
            if (showVipIcon != data.showVipIcon) {
                return true;
            }
            if (showVipDesc != data.showVipDesc) {
                return true;
            }
            if (!TextUtils.equals(VipDescUrl, data.VipDescUrl)) {
                return true;
            }
            if (!TextUtils.equals(VipDescImg, data.VipDescImg)) {
                return true;
            }
            // growth and ext follow the same null rules as the parent's nested beans: two nulls
            // match, and otherwise the nested isChanged decides.
            if (growth == null) {
                if (data.growth != null) {
                    return true;
                }
            } else {
                if (growth.isChanged(data.growth)) {
                    return true;
                }
            }
            if (ext == null) {
                if (data.ext != null) {
                    return true;
                }
            } else {
                if (ext.isChanged(data.ext)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public String toString() {
            return JsonUtils.toJson(this, VipInfoBean.class);
        }

        public static final class VipDetailBean implements JsonInterface {
            private static final long serialVersionUID = 9043777016263613523L;

            public String vip_id;// 当前是vip1/2
            public String vip_end_time;//VIP到期时间，结果示例:2015-03-08
            public boolean bind_can_use;//是否可以绑定使用（绑定后可在多个三方账号共用此VIP）
            public boolean isbind;//当前VIP是否被其他三方绑定 false:未绑定 true:用户账户绑定了其他三方VIP
            public boolean iscurrent; // iscurrent 是否体验VIP false:不是 true:是 体验vip只返回这个，vip_id和vip_end_time都是0
            public String type;   //【1：续费VIP 2：转为付费VIP 3：三端共同使用付费VIP】

            /**
             * String fields pass through emptyIfNull, and the three booleans are copied by value.
             */
            public VipDetailBean createCopy() {
                VipDetailBean bean = new VipDetailBean();
                bean.vip_id = StringUtils2.emptyIfNull(vip_id);
                bean.vip_end_time = StringUtils2.emptyIfNull(vip_end_time);
                bean.bind_can_use = bind_can_use;
                bean.isbind = isbind;
                bean.iscurrent = iscurrent;
                bean.type = StringUtils2.emptyIfNull(type);
                return bean;
            }

            /**
             * A null argument counts as changed; all six fields take part, with strings compared
             * by TextUtils.equals.
             */
            @WithTryCatchRuntime
            public boolean isChanged(VipDetailBean data) {
                if (data == null) {
                    return true;
                }
                if (!TextUtils.equals(vip_id, data.vip_id)) {
                    return true;
                }
                if (!TextUtils.equals(vip_end_time, data.vip_end_time)) {
                    return true;
                }
                if (bind_can_use != data.bind_can_use) {
                    return true;
                }
                if (isbind != data.isbind) {
                    return true;
                }
                if (iscurrent != data.iscurrent) {
                    return true;
                }
                if (!TextUtils.equals(type, data.type)) {
                    return true;
                }
                return false;
            }
        }

        /**
         * level feeds getUserLevel; score is copied and compared but not read anywhere else in
         * this class.
         */
        public static final class GrowthBean implements JsonInterface {
            private static final long serialVersionUID = -6392870286551235126L;
            public int score;
            public int level;

            public GrowthBean createCopy() {
                GrowthBean bean = new GrowthBean();
                bean.score = score;
                bean.level = level;
                return bean;
            }

            public boolean isChanged(GrowthBean data) {
                if (data == null) {
                    return true;
                }
                if (score != data.score) {
                    return true;
                }
                if (level != data.level) {
                    return true;
                }
                return false;
            }
        }

        /**
         * valid_pc_svip equal to 1 is the only value isSVIP accepts.
         */
        public static final class Ext implements JsonInterface {
            private static final long serialVersionUID = 3402302959328642491L;
            /**
             * 硬件指纹
             */
            public String fingerprint;
            public int valid_pc_svip; // 是否是超级会员1是

            /**
             * fingerprint is copied as the same reference, without emptyIfNull, so a null stays
             * null in the copy.
             */
            public Ext createCopy() {
                Ext bean = new Ext();
                bean.fingerprint = fingerprint;
                bean.valid_pc_svip = valid_pc_svip;
                return bean;
            }

            /**
             * Returns true for a null argument or a different fingerprint, and false otherwise.
             */
            public boolean isChanged(Ext data) {
                if (data == null) {
                    return true;
                }
                if (!TextUtils.equals(fingerprint, data.fingerprint)) {
                    return true;
                }
                return false;
            }
        }
    }

    /**
     * Int codes for VIP kinds; isPaid treats TYPE_B and TYPE_C as paid.
     */
    public static final class VipType {
        public static final int TYPE_A = 0;
        public static final int TYPE_B = 1;
        public static final int TYPE_C = 2;

        /**
         * SOURCE retention drops this marker from class files, and since it has no members it
         * labels parameters without enforcing any value.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface VipTypeDef {
        }

        /**
         * For example, 1 and 2 are paid, while 0 or any other value, such as 3, is not.
         */
        public static boolean isPaid(@VipTypeDef final int vipType) {
            return TYPE_B == vipType || TYPE_C == vipType;
        }
    }

    /**
     * Byte forms of the VipType codes, holding the same numeric values.
     */
    public static final class ByteVipType {
        public static final byte TYPE_A = 0;
        public static final byte TYPE_B = 1;
        public static final byte TYPE_C = 2;

        /**
         * Maps an int code to the matching byte and falls back to TYPE_A for anything other than 1
         * or 2; for example, 3 and -1 both give 0.
         */
        public static byte toByte(final int intType) {
            if (VipType.TYPE_B == intType) {
                return TYPE_B;
            } else if (VipType.TYPE_C == intType) {
                return TYPE_C;
            }
            return TYPE_A;
        }
    }

}
