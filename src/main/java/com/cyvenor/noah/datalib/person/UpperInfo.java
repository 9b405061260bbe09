/*
 * Holds a user profile as a Serializable bean filled one field at a time through setters. The
 * avatar lives in two fields: avatar holds raw JSON and avatarString holds the value derived from
 * it, written by setAvatar(String), setAvatar(Avatar), setAvatarString or lazily by
 * getAvatarString. setToken keeps token and ticket equal, and copy builds a new instance by
 * replaying the setters, so the copy's avatarString comes from reparsing avatar.
 */
package com.cyvenor.noah.datalib.person;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.cyvenor.noah.datalib.Avatar;

import java.io.Serializable;

public class UpperInfo implements Serializable {
    /**
     * A fixed serialVersionUID lets Java deserialization read previously stored instances after
     * compatible field changes; changing it makes old streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1291322429478691205L;
    private String nickname;
    private int likeVideoCount;
    private boolean followed;//是否已关注
    private boolean mIsClick;
    private String uuid;
    /**
     * Raw avatar JSON; only setAvatar(String) writes it, and only when parsing yields a non-null
     * Avatar.
     */
    private String avatar;
    private String introduction;
    private String likeCount;
    private String followCount;
    private String fansCount;
    private String shortId;//短id
    private String constellation;//星座
    private String accountRegion;//账号所在区域

    /**
     * isValidated, firsttime, isband and logintype are kept as strings here, while sex and banned
     * are ints.
     */
    private String isValidated;

    private String firsttime;

    private String rtype;

    private String mobile;

    private String wechat_type;

    private String isband;

    private String logintype;

    private int sex;

    private String birthday;
    private String birthdayDesc; //生日描述
    private int banned;

    private String bantime;

    private String email;

    private String relate_mobile;

    private String city;
    private String province;//省
    private String zodiac;//属相
    private String age;
    private String createdAt;
    private int videoCount;
    private String token;
    /**
     * Value taken from the parsed avatar; it can also be set directly, in which case it need not
     * agree with avatar.
     */
    private String avatarString;
    /**
     * Has no setter of its own: setToken writes it together with token, so through the setters it
     * always equals the last token passed in.
     */
    private String ticket;
    private String rdata;

    /**
     * Lazy cache: avatar is parsed only while avatarString is null or empty, and a non-empty
     * avatarString is returned without looking at avatar. If avatar is null or empty, fromJson
     * returns null and avatarString stays as it was, so this can return null; malformed JSON is
     * logged and the cache becomes "", which is still empty, so the next call parses again.
     */
    public String getAvatarString() {
        if(TextUtils.isEmpty(avatarString)){
            try {
                Avatar avatars = new Gson().fromJson(avatar, Avatar.class);
                if (avatars != null) {
                    avatarString =  avatars.getL();
                }
            }catch (Exception e){
                e.printStackTrace();
                avatarString =  "";
            }
        }
        return avatarString;
    }

    /**
     * Stores only the derived value and leaves the raw avatar JSON unchanged, so copy() will not
     * carry it over; a null Avatar changes nothing.
     */
    public void setAvatar(Avatar avatars) {
        if (avatars != null) {
            this.avatarString = avatars.getL();
        }
    }

    /**
     * 解析头像 JSON，解析成功时同时保存原始字符串
     */
    public void setAvatar(String avatar) {
        // A null or empty string yields a null Avatar and malformed JSON throws; in both cases
        // neither field changes, so passing null does not clear an earlier avatar.
        try {
            Avatar avatars = new Gson().fromJson(avatar, Avatar.class);
            if (avatars != null) {
                this.avatarString = avatars.getL();
                this.avatar = avatar;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Replaces the derived value without touching avatar; setting it to null or empty makes the
     * next getAvatarString parse avatar again.
     */
    public void setAvatarString(String avatarString) {
        this.avatarString = avatarString;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public int getLikeVideoCount() {
        return likeVideoCount;
    }

    public void setLikeVideoCount(int likeVideoCount) {
        this.likeVideoCount = likeVideoCount;
    }

    public String getAccountRegion() {
        return accountRegion;
    }

    public void setAccountRegion(String accountRegion) {
        this.accountRegion = accountRegion;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getShortId() {
        return shortId;
    }

    public void setShortId(String shortId) {
        this.shortId = shortId;
    }

    public String getNickName() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public boolean isClick() {
        return mIsClick;
    }

    public void setIsClick(boolean mIsClick) {
        this.mIsClick = mIsClick;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getFollowCount() {
        return followCount;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public String getIsValidated() {
        return isValidated;
    }

    public void setIsValidated(String isValidated) {
        this.isValidated = isValidated;
    }

    public String getFirsttime() {
        return firsttime;
    }

    public void setFirsttime(String firsttime) {
        this.firsttime = firsttime;
    }

    public String getRtype() {
        return rtype;
    }

    public void setRtype(String rtype) {
        this.rtype = rtype;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWechat_type() {
        return wechat_type;
    }

    public void setWechat_type(String wechat_type) {
        this.wechat_type = wechat_type;
    }

    public String getIsband() {
        return isband;
    }

    public void setIsband(String isband) {
        this.isband = isband;
    }

    public String getLogintype() {
        return logintype;
    }

    public void setLogintype(String logintype) {
        this.logintype = logintype;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getBanned() {
        return banned;
    }

    public void setBanned(int banned) {
        this.banned = banned;
    }

    public String getBantime() {
        return bantime;
    }

    public void setBantime(String bantime) {
        this.bantime = bantime;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRelate_mobile() {
        return relate_mobile;
    }

    public void setRelate_mobile(String relate_mobile) {
        this.relate_mobile = relate_mobile;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getBirthdayDesc() {
        return birthdayDesc;
    }

    public void setBirthdayDesc(String birthdayDesc) {
        this.birthdayDesc = birthdayDesc;
    }

    public String getZodiac() {
        return zodiac;
    }

    public void setZodiac(String zodiac) {
        this.zodiac = zodiac;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getToken() {
        return token;
    }

    public String getTicket() {
        return ticket;
    }

    /**
     * Writes ticket as well, so getTicket returns the same value as getToken after this call.
     */
    public void setToken(String token) {
        this.token = token;
        this.ticket = token;
    }


    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getRdata() {
        return rdata;
    }

    public void setRdata(String rdata) {
        this.rdata = rdata;
    }

    /**
     * Builds the copy through the setters, field by field. avatar goes through setAvatar(String),
     * so avatarString is reparsed from it, and a value set only through setAvatarString or
     * setAvatar(Avatar) is not carried over; ticket follows via setToken. followed and rdata are
     * not copied, so the copy holds false and null for them.
     */
    public UpperInfo copy(){
        UpperInfo copyInfo = new UpperInfo();
        copyInfo.setUuid(uuid);
        copyInfo.setNickname(nickname);
        copyInfo.setIntroduction(introduction);
        copyInfo.setIsClick(mIsClick);
        copyInfo.setAvatar(avatar);
        copyInfo.setFansCount(fansCount);
        copyInfo.setFollowCount(followCount);
        copyInfo.setVideoCount(videoCount);
        copyInfo.setLikeCount(likeCount);
        copyInfo.setToken(token);
        copyInfo.setBantime(bantime);
        copyInfo.setBirthday(birthday);
        copyInfo.setAge(age);
        copyInfo.setAccountRegion(accountRegion);
        copyInfo.setBanned(banned);
        copyInfo.setCity(city);
        copyInfo.setBirthdayDesc(birthdayDesc);
        copyInfo.setConstellation(constellation);
        copyInfo.setFirsttime(firsttime);
        copyInfo.setEmail(email);
        copyInfo.setCreatedAt(createdAt);
        copyInfo.setIsband(isband);
        copyInfo.setIsValidated(isValidated);
        copyInfo.setLogintype(logintype);
        copyInfo.setMobile(mobile);
        copyInfo.setProvince(province);
        copyInfo.setRelate_mobile(relate_mobile);
        copyInfo.setRtype(rtype);
        copyInfo.setSex(sex);
        copyInfo.setShortId(shortId);
        copyInfo.setWechat_type(wechat_type);
        copyInfo.setZodiac(zodiac);
        copyInfo.setLikeVideoCount(likeVideoCount);
        return copyInfo;
    }
}
