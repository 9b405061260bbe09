/*
 * Serializable response holder. The top level carries err_code, err_msg and ip, and data describes
 * the item itself. It keeps the share url, image, title and description apart from the item's own
 * name, desc and imageUrl, and both classes implement Serializable.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class WebLiveDetailEntity extends JsonEntity implements JsonInterface, Serializable {

    public int err_code;
    public String err_msg;
    public String ip;

    public DataBean data;

    public static class DataBean implements JsonInterface, Serializable {
        public int commentId;
        public int reviewState;

        public String pcUrl;
        public String commentType;
        public String name;
        public String desc;
        public String imageUrl;

        public String shareUrl;
        public String shareImageUrl;
        public String shareTitle;
        public String shareDesc;
    }
}
