/*
 * Groups string keys used as message names on the channel page: general channel messages, exposure
 * events and feed-insert messages. Every constant has a distinct value, so no two keys collide,
 * even across groups.
 */
package com.cyvenor.ui.channel.center;

/**
 * msg常量
 */
public class MsgConstants {

    /**
     * 精选页开放的一些消息
     */
    public static final class ChannelMsgs{
        public static final String MAIN_UI = "MSG_MAIN_UI";

        public static final String UPDATE_POSITION = "MSG_UPDATE_POSITION";

        public static final String DELETE_ITEM_INNER_POSITION = "MSG_DELETE_ITEM_INNER_POSITION";


        public static final String DELETE_ITEM_POSITION = "MSG_DELETE_ITEM_POSITION";

        public static final String REPLACE_ITEM_INNER_POSITION = "MSG_REPLACE_ITEM_INNER_POSITION";

        public static final String REPLACE_ITEM_POSITION = "MSG_REPLACE_ITEM_POSITION";

        public static final String UPDATE_DURING_POSITION = "MSG_UPDATE_DURING_POSITION";

        public static final String REFRESH_CHANNEL = "MSG_REFRESH_CHANNEL";

        public static final String INSERT_RANGE = "MSG_INSERT_RANGE";
        public static final String BANNER_PRE_VIDEO_PLAY_STATE = "MSG_BANNER_PRE_VIDEO_PLAY_STATE";

        /**
         * 插入feed数据
         */
        public static final String INSERT_FEED_DATA = "MSG_INSERT_FEED_DATA";
    }

    /**
     * 开放的一些曝光事件
     */
    public static final class ExposureMsgs{
        //combination曝光消息
        public static final String COMBINATION_EXPOSURED = "MSG_COMBINATION_EXPOSURED";
        //column曝光消息
        public static final String COLUMN_EXPOSURED = "MSG_COLUMCJ_EXPOSURED";
        //banner曝光消息
        public static final String BANNER_EXPOSURED = "MSG_BANNER_EXPOSURED";
    }

    /**
     * 开放的一些页面数据插入
     */
    public static final class FeedInsertMsgs{
        /**
         * 插入请求得到的feed数据
         */
        public static final String INSERT_REQUEST_FEED_DATA = "MSG_INSERT_REQUEST_FEED_DATA";
    }


}
