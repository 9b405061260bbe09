/*
 * Holds config under data: lists of domains and share targets, a list refresh time, and a render
 * type.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class VideoClipsConfigData extends JsonEntity implements JsonInterface {

    /**
     * 返回的数据实体
     */
    public DataBean data;

    /**
     * listRefreshTime is a String, so a value such as 5 must be parsed before it can be used as
     * minutes.
     */
    public static class DataBean implements JsonInterface {
        /**
         * Apphost域 列表
         */
        public List<String> listDomain;

        /**
         * 列表刷新时间 分钟为单位
         */
        public String listRefreshTime;

        /**
         * app host域
         */
        public List<String> streamDomain;

        /**
         * 短视频分享到外链的地址
         */
        public String shareDestDomain;

        /**
         * 分享的目标链接
         */
        public List<String> shareList;

        /**
         * Starts at -1 when constructed, so an unassigned render_type can be told apart from a
         * real 0.
         */
        public int render_type = -1;
    }

}
