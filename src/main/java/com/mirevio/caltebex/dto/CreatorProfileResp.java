/*
 * Response envelope for a creator profile request: status, errno, code and msg sit beside the
 * CreatorProfile in data, which is null when the JSON has no data key.
 */
package com.mirevio.caltebex.dto;

import com.google.gson.annotations.SerializedName;
import com.mg.mgdc.interfaces.JsonInterface;

public class CreatorProfileResp implements JsonInterface {

    @SerializedName("status")
    public int status;
    @SerializedName("errno")
    public int errno;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public CreatorProfile data;
    @SerializedName("code")
    public int code;
}
