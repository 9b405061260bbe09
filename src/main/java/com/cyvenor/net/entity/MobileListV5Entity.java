/*
 * Holds a search response's second-level list as plain data: a seqid plus one DataEntity that
 * carries a template name, a totalHits count and a list of HitDocEntity hits. Each hit can also
 * carry a RightCorner label. Nothing here parses or validates, and every field starts as null or
 * zero until something fills it.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 搜索结果的二级列表
 */
public final class MobileListV5Entity extends JsonEntity implements JsonInterface {
    private static final long serialVersionUID = -5674319219735013870L;
    
    public static final class DataEntity implements JsonInterface {
        private static final long serialVersionUID = 9061836535104395454L;
        
        public String template;
        
        /**
         * Nothing links totalHits to hitDocs.size(), so code that pages or shows counts should not
         * assume the two match; hitDocs itself can be null.
         */
        public int totalHits;
        
        public List<HitDocEntity> hitDocs; // hitdoc的字段需要根据template确定
    }
    
    public static final class HitDocEntity implements JsonInterface {
        private static final long serialVersionUID = 3441321109484942750L;
        
        public int fstlvlId;

        public String clipId;// 剧集的分集唯一 ID，视频分集有值，专辑留空

        public String partId;// 剧集（专辑）ID，专辑和视频分集均有值
        
        public String playPartId; //播放专辑ID
        
        public String ic;
        
        public String vipInfo;// 付费权限
        
        public String playRight;// 播放权限 用户的播放权限，用于判断是否可播
        
        public String updateTime;

        public String updateInfo;// 自定义更新信息，比如说“跟新至xx”什么的

        public String subtitle; // 子标题

        public String title;// 标题

        public String s_imgHorizonMpp;// 横版_图

        public String s_imgSmallMpp;// 方形_图(特惠)
        
        public String s_imgVerticalMpp;// 竖版_图

        public String vipMark;
        
        /**
         * Null when the hit has no corner label; text and corlor are plain strings with no format
         * check here.
         */
        public RightCorner rightCorner; // 右上角自定义字段，JSON
    }
    
    public static final class RightCorner implements JsonInterface {
        private static final long serialVersionUID = 1122107994954096693L;
        
        public String text;
        
        public String corlor;
    }

    public String seqid;

    public DataEntity data;

}
