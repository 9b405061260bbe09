/*
 * Gson-mapped response: data holds a list of entries, each with an id, text read from key g, theme
 * images read from key s, and an optional background image.
 */
package com.rallerel.oversea.live.erlang.liveroom.bean;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.rallerel.imgo.entity.JsonEntity;
import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;

import java.io.Serializable;
import java.util.List;

public class ErlangCyveRaConfigBean extends JsonEntity {

    @SerializedName("data")
    public DataBean data;

    public static class DataBean implements Serializable {

        @SerializedName("list")
        public List<ListImage> list;

        public static class ListImage implements Serializable {

            @SerializedName("id")
            public String id;

            /**
             * Gson matches the annotation value, not the field name, so renaming desc changes
             * nothing in parsing, but the key string must match the server's key.
             */
            @SerializedName("g")
            public String desc;

            @SerializedName("s")
            public List<BarrageApiConfigEntity.Data.ThemeImg> images;

            @SerializedName("bg_img")
            @Nullable
            public String bgImg;
        }
    }
}
