/*
 * Holds search autocomplete suggestions as a list of Data items, each with image, type, hit, name,
 * an int videoId, a videoType string and a descStr.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索自动补全
 *
 */
public class SearchAutocompleteEntity extends JsonEntity implements JsonInterface, Serializable {

    private static final long serialVersionUID = -3151114839336883393L;

    public List<Data> data;

    public static class Data implements JsonInterface, Serializable {

        private static final long serialVersionUID = 7318890422042979976L;

        /**
         * videoType : 0:长视频，1:短视频
         */
        public String image;
        public String type;
        public String hit;
        public String name;
        public int videoId;
        /**
         * A String, unlike the int videoId, so the documented 0 and 1 values must be compared as
         * text.
         */
        public String videoType;
        public String descStr;
    }
}
