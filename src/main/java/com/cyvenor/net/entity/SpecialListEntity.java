package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 筛选数据返回
 */
public final class SpecialListEntity extends JsonEntity {

    /**
     * data is a top-level array, parsed into a list of DataEntity.
     */
    public List<DataEntity> data;


    /**
     * type is the String "1" or "0", so compare with equals, not ==.
     */
    public static class DataEntity implements JsonInterface {

        /**
         * type	类型	string	1为榜单，0为全部
         */
        public String type;

        /**
         * 模版数据列表
         */
        public List<TemplateEntity> templateData;


        /**
         * hotType is an int from 0 to 4, but hotDegree is a String such as "10000".
         */
        public static class TemplateEntity implements JsonInterface {
            /**
             * id	模版id	int	1
             */
            public int subjectId;
            /**
             * title	标题	string	国内电影排行榜
             */
            public String name;
            /**
             * icon	icon小图标	string	http://a.jpg  正方形 猜你喜欢
             */
            public String icon;

            /**
             * wbUrl	网页地址，有就跳转	string	http://a.jpg
             */
            public String webUrl;

            /**
             * picUrl	图片地址	string	http://a.jpg
             */
            public String picUrl;

            /**
             * hotType	热度类型	int	0,无，1,特热，2,火爆，3,最热，4：最新
             */
            public int hotType;

            /**
             * hotDegree	热度	string	10000
             */
            public String hotDegree;

            /**
             * playUrl 播放地址	string
             */
            public String playUrl;

            /**
             * videoId 视频id 	int
             */
            public int videoId;

            /**
             * 0:不支持分享 1:支持分享
             */
            public int canShare;

            /**
             * 活动id
             */
            public int activityId;

            /** 专题 0无1有*/
            public int ext;

            public int channelId;

            /**
             * 分割规则：1 滚动轮播
             */
            public String splitItem;
            /**
             * splitItem and jumpType are Strings, so a value like "1" must be compared as text.
             */
            public String desc;

            /**
             * 跳转类型: 1特殊规则(区分的是视频专题页)
             * 2视频专题页
             * 3网页
             * 4合辑视频页
             * 5电影列表
             */
            public String jumpType;

            /**
             * These ints are noted as meaningful only for the jump types given beside them.
             */
            public int jumpChannel;// (频道key链接 type==6的时候显示)
            public int libId;// (分类id 	type==5的时候显示)
            public String playTimeIconUrl;// (角标图标)
            public String tag;// (角标)
        }

    }

}
