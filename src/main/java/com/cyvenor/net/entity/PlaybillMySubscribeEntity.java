package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class PlaybillMySubscribeEntity extends JsonEntity {
    private static final long serialVersionUID = -5360190687979091501L;

    public List<DataBean> data;

    public static class DataBean implements JsonInterface {
        private static final long serialVersionUID = 6726285440743423081L;

        public String tagName;
        public int selected;
        public int total;
        public int tagType;//0: 预约节目，1： 预约直播 2： 我的预约
        public List<DataListBean> dataList;

        public static class DataListBean implements JsonInterface {
            private static final long serialVersionUID = 5412055706639602553L;
            /**
             * Client-side selection state. It starts false, while every other field here starts
             * with no value.
             */
            public boolean mIsSelected = false;
            /**
             * dataType is a String here, so compare it as text. It is an int in
             * PlaybillDailyBroadcastEntity.
             */
            public String dataType;//节目单类型 必选字段
            public String aid;//广告ID
            public String title;//节目的文案，String 必选字段
            public String tvChannelId;//频道名称 必选字段
            /**
             * buttonType stays 0 until set, and 0 is not one of the listed values.
             */
            public int buttonType;//按钮类型 整型（必选） 1： 做播回放 10： 试看 11： 看弹幕 12： 主推 13： 直播 14： 预约 15： 直播预约
            public String streamId;//播放需要用到的唯一值，可以是ctype，也可以是streamID等，具体看jumpKind
            public String desc;//描述信息，String 必选字段
            public String img;//节目图片，String 必选字段
            public String childId;//二级页ID
            public String jumpId;//跳转 ID
            public String jumpUrl;//跳转 H5 的 URL
            public int jumpKind;//跳转类型，整型 必选字段
            public RightTopBean rightTop;//角标
            public static class RightTopBean implements JsonInterface {
                private static final long serialVersionUID = 2081286572886388983L;
                /**
                 * text : 角标一
                 * color : red|blue|xxx
                 */

                public String text;
                public String color;
            }
        }
    }
}
