/*
 * Wraps one page of video recommendations on top of the JsonEntity base type. data carries page
 * counters, the request id, type and data strings, a version string and the list of
 * PlayerVideoBean items.
 */
package com.rallerel.oversea.play.report.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class PlayerVideoEntity extends JsonEntity {
    private static final long serialVersionUID = 908753199130500085L;
    public VideoRecommendInfo data;

    public static class VideoRecommendInfo implements JsonInterface {
        private static final long serialVersionUID = -1782647922595383990L;

        public int pageCount;

        public int pageSize;

        public int pageTotal;

        /**
         * rcType is a String here, while PlayerVideoBean.rcType is an int.
         */
        public String rcType;

        public String reqid;

        public String rcData;

        public List<PlayerVideoBean> list;

        public String ver;
    }
}
