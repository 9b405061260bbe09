/*
 * Holds the parsed authorization reply for an interactive video, with no logic of its own. The
 * top-level data bean carries preview flags and timing, video and series identifiers, a nested
 * bean of prompt and link strings, the list of selectable definitions and the default quality
 * values. InteractVodPlayer.setAuthData passes this data bean straight on to its reporter.
 */
package com.cyvenor.ui.interactvod.data;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class InteractVodAuthResponse extends JsonEntity {

    public DataBean data;

    public static class DataBean implements JsonInterface {

        /**
         * isPreview is a plain int rather than a boolean, so callers compare it to numbers
         * themselves.
         */
        public int isPreview;
        public int previewTime;
        public String sourceTicket;
        public String adParams;
        public String videoId;
        public String plId;
        public String seriesId;
        public String videoName;
        public String contentType;
        public String clipId;
        public AaaBean aaa;

        public List<DefinitionListBean> definitionList;

        public int default_quality;
        public int default_quality_force;

        public static class AaaBean implements JsonInterface {

            public String play_link;
            public String play_button;
            public String preview_tips;
            public String preview_tail_tips;
            public String vip_promotion;
            public String play_tips;
            public String play_tips2;
            public String buy_title;

        }

        /**
         * Each entry describes one selectable quality: its numeric definition, full and short
         * display names, an int needPay flag with tips text, and an optional corner label style.
         */
        public static class DefinitionListBean implements JsonInterface {

            public int definition;
            public String name;
            public String short_name;

            public int needPay;
            public String tips;

            public CornerLabelStyleBean cornerLabelStyle;

            public static class CornerLabelStyleBean implements JsonInterface {

                public String font;
                public String color;

            }
        }
    }
}
