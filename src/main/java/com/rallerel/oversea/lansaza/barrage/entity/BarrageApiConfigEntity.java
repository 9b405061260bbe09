/*
 * Response model for barrage configuration: status and seq wrap a Data object of switches, texts,
 * colour lists, role and position lists, and odd-shape material data. Several fields take their
 * values from JSON keys renamed by Gson's @SerializedName. Points and NewPoints also implement
 * AdDelegate, so a parsed point can be passed on directly as a timed material with a font colour,
 * version and material id.
 */
package com.rallerel.oversea.lansaza.barrage.entity;

import com.google.gson.annotations.SerializedName;
import com.rallerel.imgo.entity.JsonEntity;
import com.rallerel.oversea.lansaza.barrage.PureColor;
import com.rallerel.oversea.lansaza.barrage.TextColor;
import com.mg.mgdc.interfaces.JsonInterface;

import barragecore.AdDelegate;
import barragecore.DexUtil;

import java.util.List;

public class BarrageApiConfigEntity extends JsonEntity {
    private static final long serialVersionUID = -5841408834503799779L;

    public String seq;
    public int status;
    public Data data;

    public static class Data implements JsonInterface {
        private static final long serialVersionUID = -6949760991250528134L;


        /**
         * Theme image entry whose font colour is a full TextColor object, while Points reads the
         * same font_color key as a plain String.
         */
        public static class ThemeImg implements JsonInterface {
            public String id;
            public String h_img;
            public String m_img;
            public String t_img;
            public int auth_flag;
            public String icon_text;
            @SerializedName("font_color")
            public TextColor fontColor;
            @SerializedName("bkg_color")
            public String bkgColor;
            public String auth_url;
            /**
             * The JSON key dt is stored as direction.
             */
            @SerializedName("dt")
            public int direction;
            public int theme_show_type;
            public String theme_img;
            /**
             * Integer rather than int, so vip stays null when the key is absent instead of
             * defaulting to 0.
             */
            public Integer vip;

            public boolean nativeAuthRequest;
            public String nativeBuyUrl;
            public boolean nativeCheckResult;
            public boolean isNativeSelected;
        }

        /**
         * Holds the same two PureColor ends as TextColor, but without id, price fields or clone.
         */
        public static class PureFontColor implements JsonInterface {
            private static final long serialVersionUID = 3260900047338808750L;

            public PureColor color_left;
            public PureColor color_right;
        }

        /**
         * Ties a gradient font colour to the span from start_pos_time to end_pos_time.
         */
        public static class BarrageColorInfo implements JsonInterface {
            private static final long serialVersionUID = 4558502433788599413L;

            public int   start_pos_time;
            public int   end_pos_time;
            public PureFontColor font_color;

        }



        /**
         * Each TextColor entry brings its own price_type and price_amount together with its
         * colours.
         */
        public List<TextColor> color_list;
        public String               default_content;

        public int super_on;
        public int usurp_ae;


        public boolean                     guide_switcher;         // 弹幕发送指引开关
        public int                         interval;               // 弹幕请求间隔
        public boolean                     render;                 // 弹幕渲染开关
        public int                         ab;
        /**
         * Read from the barrage_count key and kept as a String, so any numeric use needs parsing
         * by the caller.
         */
        @SerializedName("barrage_count")
        public String                      count;                  // 弹幕可输入数量
        public String                      v_input;                // 竖屏弹幕输入框文案
        public String                      v_inputing;             // 竖屏弹幕输入预热文案
        /**
         * The JSON key w_input is stored as hint.
         */
        @SerializedName("w_input")
        public String                      hint;                   // 横屏弹幕输入框文案
        public List<Role>                  role_list;              // 角色列表
        public List<Pos>                   pos_list;               // 嘉宾位列表
        public String                      cdn_list;               // 礼物弹幕的cdn列表
        public String                      cdn_version;            // 礼物弹幕的cdn版本号
        public int                         mask_on;                //  0=关闭,1=开启，蒙层开关
        public int                         mask_switch;            // 是否需要蒙层处理 0:关闭;1:开启
        public boolean                     spoiler_on;             // 剧透保护开关
        public int                         follow_switch;
        public int                         super_switch;           // 超级弹幕开关, 0:关闭, 1:开启
        public int                         usurp_on;
        public int                         usurp_switch;           // 夺人弹幕开关  0:关闭,1:开启
        public List<BarrageColorInfo>      barrage_color_infos;
        public boolean                     switcher;
        public boolean                     vertical_switcher;
        public List<String>                hide_tabs;
        public List<String>                up_msg_list;
        public int up_ab; //是否是助力弹幕
        @SerializedName("odd_shapes")
        public BarrageOddShapes oddShapes; //返回异形弹幕信息

        /**
         * Odd-shape data: its own material id, source, video id, time type and a list of NewPoints
         * read from points_new.
         */
        public static class BarrageOddShapes implements JsonInterface {
            private static final long serialVersionUID = -8109602612000104019L;

            @SerializedName("material_id")
            public int materialId;
            @SerializedName("points_new")
            public List<NewPoints> newPoints;
            @SerializedName("video_id")
            public String videoId;
            @SerializedName("id")
            public String id;
            @SerializedName("material_source")
            public String materialSource;
            @SerializedName("time_type")
            public int timeType;

            /**
             * Adds a_material_source, a_version and material_id to a point and overrides
             * getVersion and getMaterialId to return them, in place of the base class's DexUtil
             * lookup and constant 0.
             */
            public static class NewPoints extends Points {
                @SerializedName("a_material_source")
                public String materialSource;
                @SerializedName("a_version")
                public String aVersion;
                @SerializedName("material_id")
                public int materialId;

                @Override
                public String getVersion() {
                    // Returns the a_version string as parsed, null if the key was absent.
                    return aVersion;
                }

                @Override
                public int getMaterialId() {
                    return materialId;
                }
            }

            /**
             * Timed display point that serves as an AdDelegate: the getters return the parsed
             * start_time, end_time and font_color values unchanged.
             */
            public static class Points implements JsonInterface, AdDelegate {
                private static final long serialVersionUID = 8038000694074975297L;

                @SerializedName("show_type")
                public int showType;
                @SerializedName("m_img")
                public String mImg;
                @SerializedName("h_img")
                public String hImg;
                @SerializedName("t_img")
                public String tImg;
                @SerializedName("start_time")
                public int startTime;
                @SerializedName("end_time")
                public int endTime;
                @SerializedName("font_color")
                public String fontColor;
                @SerializedName("odd_shape_type")
                public int oddShapeType;
                @SerializedName("odd_shape_classify")
                public String oddShapeClassify;

                @Override
                public int getEndTime() {
                    return endTime;
                }

                @Override
                public String getFontColor() {
                    return fontColor;
                }

                @Override
                public int getStartTime() {
                    return startTime;
                }

                @Override
                public String getVersion() {
                    // Delegates to DexUtil.getVersion with this point rather than reading a field.
                    return DexUtil.getVersion(this);
                }

                @Override
                public int getMaterialId() {
                    // Base points always report material id 0; only NewPoints returns a parsed
                    // value.
                    return 0;
                }
            }
        }

        /**
         * Guest position entry carrying only an id and its price type and amount.
         */
        public static class Pos implements JsonInterface {
            private static final long serialVersionUID = -968824541532367932L;

            public int id;
            public int price_type;
            public int price_amount;
        }

        /**
         * Role entry: avatar and name strings plus the same price_type and price_amount pair used
         * by Pos and TextColor.
         */
        public static class Role implements JsonInterface {
            private static final long serialVersionUID = -323210390949517369L;

            public int    id;
            public String role_avatar;
            public String role_name;
            public int    price_type;
            public int    price_amount;
        }
    }
}
