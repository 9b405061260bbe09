/*
 * Parameters for live playback: activity and stream times, chat keys, quality defaults, source and
 * shadow-source lists, camera, ad and preview settings, and an auth_info tree describing pay
 * prompts and interest tips. The class only carries data and shared constants, and its sole logic
 * is Action.isHalfDisp. The nested types follow the JSON nesting one to one and use no
 * SerializedName annotations. A name-based parser therefore reads each field from the key of the
 * same name, so renaming a field breaks that mapping.
 */
package com.rallerel.oversea.live.erlang.liveroom.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.rallerel.oversea.lansaza.entity.LiveShadowSourceEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 直播 视频源参数
 */
public class ErlangLiveSourceEntity extends JsonEntity {
    /**
     * Not read inside this class; callers compare them as exact strings.
     */
    public static final String LOOK_UP_A = "exp_1_0";
    public static final String LOOK_UP_B = "exp_1_1";
    /**
     * Same digits as CODE_AUTH_ERROR, once as a String and once as an int; change both together or
     * string and int checks will disagree.
     */
    public static final String LOOK_UP_CODE = "2040352";
    public static final int CODE_AUTH_ERROR = 2040352;
    public static final String PASS_TYPE    = "pass";
    public static final String REFUSE_TYPE  = "refuse";
    /**
     * Keys are compared as exact text, so their spelling and case must stay as they are.
     */
    public static final String PAY_INFO_CODE_TITLE      = "title";
    public static final String PAY_INFO_CODE_SUBTITLE   = "subtitle";
    public static final String PAY_INFO_CODE_BUTTON     = "button";
    public static final String PAY_INFO_CODE_LINK       = "link";
    private static final long serialVersionUID = 9111459627305361820L;
    public boolean isUserInfoChanged;//用户信息是否改变
    public int ismain;//是否为主房间
    public String activityId;
    public String activityName;
    public int activityType;
    public String beginTime;
    public String endTime;
    /**
     * Timestamps arrive as strings next to the formatted times, so callers must parse them before
     * doing arithmetic.
     */
    public String endTimeStamp;
    public String streamBeginTime;
    public String streamBeginTimeStamp;
    public String summary;
    public String subTitle;
    public String liveStatus;
    public String chatKey;
    public String chatFlag;
    /**
     * Quality values are plain strings, and nothing here validates them.
     */
    public String default_quality;
    public String default_quality_force;
    public int isp2p;
    public String servertime;
    public int channelType;
    public String exp_v;
    public String type;
    public ErlangLiveCheckOutEntity tips;

    /**
     * No initializer, so it stays null if the response omits it; check for null and for an empty
     * list before choosing a source.
     */
    public List<ErlangLiveItemSourceEntity> sources;

    public List<LiveShadowSourceEntity> shadowSources;

    public LiveShadowEntity shadow;

    public String cameraId;
    public String cameraName;
    public int hdcp;
    public String ad_option;
    public int preview;
    public int preview_range;
    public int vip;

    public AuthInfo auth_info;

    public static class LiveShadowEntity extends JsonEntity {
        public int flag;
        public String tips;
    }

    public static class AuthInfo implements JsonInterface {
        private static final long serialVersionUID = 5599007993057387098L;
        public PayInfo          pay_info;
        public InterestsInfo    interests_info;

        public static class PayInfo implements JsonInterface {
            private static final long serialVersionUID = 6240645071775522032L;
            /**
             * Three prompt states that share one Info layout: background, components, and a
             * mini-window title and link.
             */
            public Info preview_starting;
            public Info preview_end;
            public Info preview_playing;
            public static class Info implements JsonInterface {
                private static final long serialVersionUID = -5712152509982778874L;
                public Bg                       bg;
                public List<Component>          components;
                public String                   min_window_title;
                public String                   min_window_link;

                public static class Bg implements JsonInterface {
                    private static final long serialVersionUID = 1530118835305717794L;
                    /**
                     * One background image for each orientation, wide and vertical.
                     */
                    public String wide_mode_bg;
                    public String vertical_mode_bg;
                }

                public static class Component implements JsonInterface {
                    private static final long serialVersionUID = -8764246206306730254L;
                    public String text;
                    public String code;
                    public String superscript;
                    public List<String> show;
                    public List<String> click;
                    public Action       action;
                    /**
                     * Starts at 1 rather than 0, so it keeps 1 when the key is missing, provided
                     * the parser runs field initializers.
                     */
                    public int          selected = 1;
                    public String tips;
                    public int          line_num;

                    public static class Action implements JsonInterface {
                        private static final long serialVersionUID = -568411980172318328L;
                        public String url;
                        /**
                         * Empty string instead of null, under the same initializer condition as
                         * selected.
                         */
                        public String clocation = "";
                        public int    tag;
                        public String tag_ext;
                        public String coupon_desc;
                        /**
                         * 0: 默认不半屏呼起 1: 需要半屏呼起。HalfDisp
                         */
                        public int    half_disp;

                        /**
                         * True only for exactly 1; 0, a missing key and any other value such as 2
                         * all give false.
                         */
                        public boolean isHalfDisp() {
                            return half_disp == 1;
                        }
                    }
                }
            }
        }

        public static class InterestsInfo implements JsonInterface {
            private static final long serialVersionUID = 5840533950597092230L;
            public PlayTips      play_tips;
            public DefTips       def_tips;

            public static class PlayTips implements JsonInterface {
                private static final long serialVersionUID = 1263170935650762695L;
                public String icon;
                public String text;
                public String report;
            }

            public static class DefTips implements JsonInterface {
                private static final long serialVersionUID = -342269594008394738L;

                public List<Suite> suites;

                public static class Suite implements JsonInterface {
                    private static final long serialVersionUID = 1139627863510928474L;
                    /**
                     * def is an int for each suite; each suite also carries its own entry, finish
                     * and report text.
                     */
                    public int    def;
                    public String icon;
                    public String entry_text;
                    public String finish_text;
                    public String report;
                }
            }
        }
    }

}
