/*
 * Holds a flat list of DataBean items plus request metadata and turns that list into comma-joined
 * strings of video ids and rcType values. The two getters walk data in the same order, so the n-th
 * entry of one string matches the n-th entry of the other.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;
import com.rallerel.imgo.util.ImageCropParam;

import java.io.Serializable;
import java.util.List;

public class ChannelRankEntity extends JsonEntity  implements JsonInterface, Serializable {

    public String reqid;
    public String ver;
    public String style;
    public List<DataBean> data;

    /**
     * Joins each item's videoId with commas and no trailing comma, e.g. ids 11, 22, 33 give
     * "11,22,33"; null or empty data gives "".
     */
    public String getRcData() {
        StringBuffer tmp = new StringBuffer();
        if (data != null && !data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                tmp.append(data.get(i).videoId);
                if (i != data.size() - 1)
                    tmp.append(",");
            }
        }

        return tmp.toString();
    }

    /**
     * Same walk as getRcData but over rcType, so positions line up with the id string, e.g.
     * rcTypes 1, 1, 2 give "1,1,2".
     */
    public String getRcType() {
        StringBuffer rcTypeSb = new StringBuffer();
        if (data != null && !data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                rcTypeSb.append(data.get(i).rcType);
                if (i != data.size() - 1)
                    rcTypeSb.append(",");
            }
        }
        return rcTypeSb.toString();
    }

    public static class DataBean implements JsonInterface, Serializable {
        public String name;
        public String title;
        public int videoId;
        public int videoIndex;
        public int clipId;
        public String image;
        public int plid;
        public int plcount;
        public int type;
        public String info;
        public String desc;
        public int rcType;

        /**
         * Builds an ImageCropParam from param and lets ImageCropParam combine it with this item's
         * image URL.
         */
        public String getImgUrlWithCropParam(String param) {
            return ImageCropParam.getImgUrlWithCropParam(image, new ImageCropParam.Builder().setUrl(param).build());
        }
    }
}
