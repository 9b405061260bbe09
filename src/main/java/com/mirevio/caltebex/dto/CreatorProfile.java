/*
 * Gson-mapped creator profile: user identity, follow, fan and like counts, a follow status,
 * authoritative info, and video and keep counts. The private constructor is reachable only through
 * Builder, which fills just the user, follow, fan and like parts. On built instances,
 * followStatus, authoritativeInfo, videoCount and keepCount keep their defaults and are set only
 * through their public fields or by deserialization. Each nested info class pairs a raw count with
 * display text.
 */
package com.mirevio.caltebex.dto;

import com.google.gson.annotations.SerializedName;
import com.mg.mgdc.interfaces.JsonInterface;

public class CreatorProfile implements JsonInterface {

    @SerializedName("userInfo")
    public UserInfo userInfo;
    @SerializedName("followInfo")
    public FollowInfo followInfo;
    @SerializedName("followStatus")
    public int followStatus;
    @SerializedName("fanInfo")
    public FanInfo fanInfo;
    @SerializedName("likeInfo")
    public LikeInfo likeInfo;
    @SerializedName("authoritativeInfo")
    public AuthoritativeInfo authoritativeInfo;
    @SerializedName("videoCount")
    public int videoCount;
    @SerializedName("keepCount")
    public int keepCount;

    /**
     * Only the four Builder parts are copied; the remaining fields stay 0 or null.
     */
    private CreatorProfile(Builder builder){
        userInfo = builder.userInfo;
        followInfo = builder.followInfo;
        fanInfo = builder.fanInfo;
        likeInfo = builder.likeInfo;
    }

    public static class Builder implements JsonInterface{

        private UserInfo userInfo;
        private FollowInfo followInfo;
        private FanInfo fanInfo;
        private LikeInfo likeInfo;

        public CreatorProfile build(){
            return new CreatorProfile(this);
        }

        public Builder userInfo(UserInfo user){
            userInfo = user;
            return this;
        }

        public Builder followInfo(FollowInfo follow){
            followInfo = follow;
            return this;
        }

        public Builder fanInfo(FanInfo fans){
            fanInfo = fans;
            return this;
        }

        public Builder likeInfo(LikeInfo like){
            likeInfo = like;
            return this;
        }

    }

    /**
     * Basic identity of the creator; the constructor stores all four strings as given.
     */
    public static class UserInfo implements JsonInterface {

        @SerializedName("avatar")
        public String avatar;
        @SerializedName("avatarFrame")
        public String avatarFrame;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("uuid")
        public String uuid;

        public UserInfo(String avatar, String avatarFrame, String nickname, String uuid) {
            this.avatar = avatar;
            this.avatarFrame = avatarFrame;
            this.nickname = nickname;
            this.uuid = uuid;
        }
    }

    /**
     * Pairs a raw count with the text shown for it; FanInfo and LikeInfo have the same shape.
     */
    public static class FollowInfo implements JsonInterface {

        @SerializedName("count")
        public long count;
        @SerializedName("showCount")
        public String showCount;

        public FollowInfo(long count, String showCount) {
            this.count = count;
            this.showCount = showCount;
        }
    }

    public static class FanInfo implements JsonInterface {

        @SerializedName("count")
        public long count;
        @SerializedName("showCount")
        public String showCount;

        public FanInfo(long count, String showCount) {
            this.count = count;
            this.showCount = showCount;
        }
    }

    public static class LikeInfo implements JsonInterface {

        @SerializedName("count")
        public long count;
        @SerializedName("showCount")
        public String showCount;

        public LikeInfo(long count, String showCount) {
            this.count = count;
            this.showCount = showCount;
        }
    }

    public static class AuthoritativeInfo implements JsonInterface {

        @SerializedName("type")
        public int type;
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("desc")
        public String desc;

        public AuthoritativeInfo(int type, String avatar, String desc) {
            this.type = type;
            this.avatar = avatar;
            this.desc = desc;
        }

        /**
         * Returns true only for type 1; any other value, including the default 0, gives false.
         */
        public boolean hasAuth() {
            return type == 1;
        }
    }
}
