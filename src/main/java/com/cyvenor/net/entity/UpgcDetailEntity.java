/*
 * Holds an uploader's profile under data, with no logic: counts as ints, ready display strings
 * such as fansCountStr and popularityStr, image links, text, and flag ints.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class UpgcDetailEntity extends JsonEntity implements JsonInterface, Serializable {

    /**
     * accountType : 0
     * fansCount : 0
     * fansCountStr : 0粉丝
     * introduction :
     * nickname : 芒果粉丝
     * playListCount : 0
     */

    public DataBean data;

    public static class DataBean implements JsonInterface, Serializable {
        public int accountType;
        /**
         * fansCount is a number while fansCountStr is text with its unit, as in the sample 0 and
         * 0粉丝; neither is derived from the other here.
         */
        public int fansCount;
        public int videoCount;
        public String fansCountStr;
        public String popularityStr;
        public String image;
        public String url;
        public String backgroundImage;
        public String introduction;
        public String nickname;
        public int playListCount;
        public int isFollowed;
        public int collCount;
        public int purpleCorner;
    }
}
