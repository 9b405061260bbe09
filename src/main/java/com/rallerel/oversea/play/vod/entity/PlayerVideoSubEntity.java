/*
 * Holds a recommendation list payload with request and error metadata at the top level, plus a
 * VideoRecommendInfo block with paging numbers and a list of PlayerVideoSubBean items.
 */
package com.rallerel.oversea.play.vod.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class PlayerVideoSubEntity extends JsonEntity{
    private static final long serialVersionUID = 908753199130500085L;
    public VideoRecommendInfo data;
    /**
     * The fields reqid and ver appear both here and inside data, and nothing in this class keeps
     * the two copies in step.
     */
    public String reqid;
    public String ver;
    public String style;
    public int err_code;
    public String err_msg;
    public int isrec;//是否是AI算法推荐数据

    public static class VideoRecommendInfo implements JsonInterface {
        private static final long serialVersionUID = -1782647922595383990L;
        public String reqid;
        public String ver;
        public String rcType;
        public String rcData;
        public int pageCount;
        public int pageSize;
        public int pageTotal;
        public List<PlayerVideoSubBean> list;

    }
}
