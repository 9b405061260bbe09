/*
 * Gson target for subtitle track metadata: one part id plus a list of Title entries, each
 * describing one caption file.
 */
package com.mirevio.caltebex.player.bean;

import com.google.gson.annotations.SerializedName;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class SubtitleRespData implements JsonInterface {

    @SerializedName("partId")
    public String partId;
    @SerializedName("title")
    public List<Title> title;

    public static class Title implements JsonInterface {
        /**
         * Gson skips transient fields, so fileUrl and subtitleSource are neither read from nor
         * written to JSON. They stay null after parsing until some code assigns them.
         */
        public transient String fileUrl;
        public transient byte[] subtitleSource;

        @SerializedName("captionCountrySimpleName")
        public String captionCountrySimpleName;
        @SerializedName("captionSimpleName")
        public String captionSimpleName;
        /**
         * language is a boxed Integer, so an absent or null key leaves it null rather than 0.
         * Unboxing it without a check can throw NullPointerException.
         */
        @SerializedName("language")
        public Integer language;
        @SerializedName("fileHash")
        public String fileHash;
        @SerializedName("url")
        public String url;
        @SerializedName("name")
        public String name;
    }

}
