/*
 * Gson target for a paged video list reply: status fields sit at the top level, and Data holds the
 * page, with items reusing FeedDto.FeedItem. pageSize, pageNum and count read as 0 when their keys
 * are absent.
 */
package com.mirevio.caltebex.dto;

import com.google.gson.annotations.SerializedName;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class UpVideosResp implements JsonInterface {
    @SerializedName("data")
    public Data data;
    @SerializedName("seqId")
    public String seqId;
    @SerializedName("status")
    public int status;
    @SerializedName("errno")
    public int errno;
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;

    public static class Data implements JsonInterface {
        @SerializedName("pageSize")
        public int pageSize;
        @SerializedName("pageNum")
        public int pageNum;
        @SerializedName("items")
        public List<FeedDto.FeedItem> items;
        @SerializedName("count")
        public int count;
    }
}
