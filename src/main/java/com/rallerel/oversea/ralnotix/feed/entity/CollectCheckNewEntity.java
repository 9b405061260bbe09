/*
 * Holds a parsed collect-status response: a nested Data body with ids, a type, a 1/0 collected
 * flag and a list of PathInfo entries. It is plain public fields with no logic.
 */
package com.rallerel.oversea.ralnotix.feed.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class CollectCheckNewEntity extends JsonEntity{
    private static final long serialVersionUID = 1962443794965388746L;
    public Data data;    //新版收藏接口返回的数据体

    public static class Data implements JsonInterface {
        private static final long serialVersionUID = 48358664361096036L;
        public String vid;
        public String pid;
        public int vType;
        public int isCollect;    //判断收藏状态。1:已收藏  0:未收藏
        /**
         * Each entry pairs a vType with its own checked flag and tip text, separate from the
         * top-level isCollect flag.
         */
        public List<PathInfo> pathInfos;
    }

    public static class PathInfo implements JsonInterface {
        private static final long serialVersionUID = -6669091607532772346L;
        public int vType;
        public boolean isCheck;
        public String tips;
    }
}
