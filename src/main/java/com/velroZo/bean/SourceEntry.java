/*
 * Response envelope for a video source request, holding a code, a message and a Data payload.
 * SourceEntry itself implements neither Serializable nor JsonInterface, while its nested Data,
 * AaaBean, Definition and Style classes implement both. Data carries ids, default quality
 * settings, a preview flag and time, an AaaBean of display text, and the list of available
 * definitions.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class SourceEntry {
    public int code;
    public String msg;
    public Data data;

    public static class Data implements Serializable, JsonInterface {

        public String seriesId;//101867951
        public String clipId;
        public int default_quality;
        public int default_quality_force;
        public String plId;//200991773
        public String adParams;
        public String videoName;
        public int isPreview;
        public int previewTime;
        public String videoId;//68205639
        public AaaBean aaa;
        public List<Definition> definitionList;

        /**
         * Every field is a plain string, so vip_promotion keeps the JSON object in the sample as
         * unparsed text.
         */
        public static class AaaBean implements Serializable,JsonInterface{
            /**
             * play_tips : 登录即可获取播放权益
             * play_tips2 : 登录后即可获得*****
             * preview_tips : 开通付费专区会员，观看完整视频
             * preview_tail_tips : 客户端展示文案
             * play_button : 专属视频永久免费
             * play_link : 开通付费专区会员，免费观看全集
             * buy_title : 解锁付费视频，可永久享受****
             * vip_promotion : {"a":"b"}
             */

            public String play_tips;
            public String play_tips2;
            public String preview_tips;
            public String preview_tail_tips;
            public String play_button;
            public String play_link;
            public String buy_title;
            public String vip_promotion;
        }

        /**
         * One selectable quality: numeric definition, full and short names, a pay flag, a tips
         * label and an optional corner label style.
         */
        public static class Definition implements Serializable,JsonInterface{
            public int definition;
            public String name;//标清 清晰度名称
            public String short_name;//标清 清晰度名称
            public int needPay;//0 是否需要付费
            public String tips;//标清 清晰度标签
            public Style cornerLabelStyle;

            /**
             * Corner label style, given as a colour string and a font name.
             */
            public static class Style implements Serializable,JsonInterface {
                public String color;//#3399ff
                public String font;//黑体
            }
        }
    }
}
