/*
 * Holds a guess-you-like recommendation response: version, style, an error code, a request id and
 * a list of DataBean items. Each item describes one recommended entry with a position, kind codes,
 * ids, text fields and a count.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

/**
 * 猜您喜欢
 *
 */
public class SearchGuessYouLikeEntity extends JsonEntity implements JsonInterface, Serializable {

    private static final long serialVersionUID = -2698559498171480380L;

    public String ver;
    public String style;
    /**
     * An int that reads 0 when absent; nothing here checks it before data is used.
     */
    public int err_code;
    public String reqid;
    public List<DataBean> data;

    public static class DataBean implements JsonInterface, Serializable {

        private static final long serialVersionUID = 789882414912750003L;

        /**
         * videoIndex  当前视图下的索引位置
         */
        public int videoIndex;

        /**
         * rcType  0:广告对接  1: 专区/专辑对接  2：banner对接
         */
        public int rcType;

        public String desc;

        /**
         * 长视频ID
         */
        public String videoId;

        /**
         * 短视频ID
         */
        public String clipId;

        /**
         * type  2: 长视频 3：直播
         */
        public int type;

        public String title;

        public String image;

        public String plid;

        public String name;

        public String info;

        /**
         * A plain int with no link to any list here; it reads 0 when absent.
         */
        public int plcount;
    }
}
