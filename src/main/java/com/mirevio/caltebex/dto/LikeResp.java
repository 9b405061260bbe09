/*
 * Response envelope for a like request with status, errno, code, msg and seqId. data wraps one int
 * field r and is null when the key is absent from the JSON.
 */
package com.mirevio.caltebex.dto;

import com.google.gson.annotations.SerializedName;
import com.mg.mgdc.interfaces.JsonInterface;

public class LikeResp implements JsonInterface {

    @SerializedName("status")
    public int status;
    @SerializedName("errno")
    public int errno;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public DataDto data;
    @SerializedName("code")
    public int code;
    @SerializedName("seqId")
    public String seqId;

    public static class DataDto implements JsonInterface {

        @SerializedName("r")
        public int r;
    }
}
