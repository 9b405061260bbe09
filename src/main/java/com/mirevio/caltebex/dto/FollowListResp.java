/*
 * Response envelope for a follow list: code, msg and seqId sit beside a list of entries, each
 * holding a uuid, nickname, description and avatar as plain strings. The list is null when the
 * data key is missing.
 */
package com.mirevio.caltebex.dto;

import com.google.gson.annotations.SerializedName;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class FollowListResp implements JsonInterface {

    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("seqId")
    public String seqId;
    @SerializedName("data")
    public List<Item> data;

    public static class Item implements JsonInterface {

        @SerializedName("uuid")
        public String uuid;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("desc")
        public String desc;
        @SerializedName("avatar")
        public String avatar;
    }
}
