/*
 * Describes the data the player works with for one video as a tree of plain public fields: its
 * identity and naming, the playable stream list and a shadow list of the same element type, DRM
 * settings, seek-bar points, preview frames, and the pay and entitlement prompts shown around a
 * trial preview. There are no methods, so outside code fills and reads every value directly. Each
 * nested class implements JsonInterface, so a whole instance can be handled as one JSON tree.
 * Field names mix camelCase and snake_case (default_quality, start_time, auth_info), and under
 * name-based binding each name is its key, so renaming a field changes what it reads.
 */
package com.rallerel.player.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 播放器请求入参的实体类
 */
public class PlayerSourceEntity implements JsonInterface {

    private static final long serialVersionUID = -2798920985523520563L;

    public int                    time;
    public int                    vipProtect;
    public String                 adParams;
    public String                 info;
    public int                    infotype;
    public Shadow                 shadow;
    /**
     * Each element is one stream variant with its own url, bitrate and pay flag; a null list and
     * an empty list both leave nothing to play from here.
     */
    public List<PlayerSourceRouterEntity> videoSources;
    public int                    barrage;
    public String                 videoId;
    public String                 videoName;
    public String                 contentType;
    public int                    hdcp;
    /**
     * The same AuthButtons shape is reused for bottom, for every entry of middle and for
     * freeTryTips, so a change to AuthButtons affects all three.
     */
    public AuthButtons            bottom;
    public List<AuthButtons>      middle;
    public String                 fstlvlId;
    public String                 clipId;
    public int                    default_quality;
    public int                    default_quality_force;
    public FrameEntity            frame;
    public List<String>           videoDomains;   // 备用域名
    public List<PointEntity>      point;
    public String                 start_time;
    public int                    drmFlag;    // PLAYTYPE为3时有效，视频版权方：0:私有；1:CNTV；2:华数；3：咪咕
    public int                    drmFirm;    // PLAYTYPE为3时有效，DRM协议：0:CA；1:CBCAS
    public String                 drmToken;
    public String                 drmCid;
    public String                 starPointFlag;
    public int                    qualityEnhanceFilter; // 默认：0；1：有来码率统一功能;在画质增清晰开关基础上需要做一次与过滤，只有two也命中实验了才为1，其他配置下全为0
    public int                    screenMode;//控制竖屏切横屏的控制逻辑
    public String                 seriesId;
    public String                 plId; // 干货专栏 播放器外部跳转
    public Config                 config;
    public User                   user;
    public VideoHallEntity        videohall;
    /**
     * Shares its element type with videoSources, so code that walks one list can walk the other
     * unchanged.
     */
    public List<PlayerSourceRouterEntity> shadowSources;
    public AuthButtons            freeTryTips; // 试看结束后文案
    public AuthInfo               auth_info;



    /**
     * pointType takes one of the three TYPE_POINT_ constants below (0, 1 or 2); an int field that
     * is never set reads 0, which is TYPE_POINT_INSIDE.
     */
    public static class PointEntity implements JsonInterface {
        private static final long serialVersionUID = -7342720994597648454L;
        public static final int TYPE_POINT_INSIDE = 0;
        public static final int TYPE_POINT_START = 1;
        public static final int TYPE_POINT_END = 2;
        public int pointId;
        public String pointTitle;
        public int pointStart;
        public int pointType;
        public String pointPic;
        public String imgHash;
        /**
         * Example: a transmitted cx of 2500 becomes 2500 / 10000 = 0.25 once divided back, and
         * being a float it keeps that fraction.
         */
        public float cx; // 在网传过程中cx代表的是位置*10000，常用的时候要除回来
        public boolean red;
    }

    /**
     * Three separate string lists; nothing here ties their lengths or order together, so pairing
     * entries by index relies on each list having the needed size.
     */
    public static class FrameEntity implements JsonInterface {
        private static final long serialVersionUID = -1511944704924075745L;
        public List<String> images;
        public List<String> second;
        public List<String> imgSize;
    }

    public static class Shadow implements JsonInterface {

        private static final long serialVersionUID = 2444482580468761431L;
        public int flag;
        public String tips;
    }

    public static class AuthButtons implements JsonInterface {
        private static final long serialVersionUID = 5611192681757411753L;
        public String title;
        public String title_tip;
        public String desc;
        public String info;
        public int tag;
    }

    /**
     * Four code strings placed beside AuthInfo that name kinds of pay component (buy button, price
     * text, tag line, offer link); Component.code is the String field they can be compared with.
     */
    public static final String PAY_INFO_CODE_BUTTON = "button"; // 购买按钮
    public static final String PAY_INFO_CODE_TITLE = "title"; // 价格文案
    public static final String PAY_INFO_CODE_SUBTITLE = "subtitle"; // 标签（含快速续费文案）
    public static final String PAY_INFO_CODE_LINK = "link"; // 优惠政策链接
    public static class AuthInfo implements JsonInterface {
        private static final long serialVersionUID = 5599007993057387098L;
        public PayInfo pay_info;
        public InterestsInfo interests_info; // 观影权益

        /**
         * One Info per stage of the trial preview (start, playing and end), each with the same
         * component list and background shape.
         */
        public static class PayInfo implements JsonInterface {
            private static final long serialVersionUID = 6240645071775522032L;
            public Info preview_starting;
            public Info preview_playing;
            public Info preview_end;

            public static class Info implements JsonInterface {
                private static final long serialVersionUID = -5712152509982778874L;

                public List<Component> components;

                public Bg bg;

                public static class Component implements JsonInterface {
                    private static final long serialVersionUID = -8764246206306730254L;

                    public String code;
                    public String text;
                    public String superscript;
                    public String tips;
                    public int line_num;
                    /**
                     * The initializer makes 1 the value whenever nothing else is assigned, so a
                     * component reads as selected unless a 0 is written into it.
                     */
                    public int selected = 1; // 是否选中，1-选中，0-未选中

                    public Action action;

                    public static class Action implements JsonInterface {
                        private static final long serialVersionUID = -568411980172318328L;

                        public int tag;
                        public String url;
                        public String tag_ext;
                        public String coupon_desc;
                    }
                }

                /**
                 * Two background values, one per screen mode, so a caller picks one by its current
                 * layout.
                 */
                public static class Bg implements JsonInterface {
                    private static final long serialVersionUID = 1530118835305717794L;

                    public String vertical_mode_bg;
                    public String wide_mode_bg;
                }

            }
        }

        /**
         * Groups two entitlement prompts: play_tips is a single text with icon, and def_tips is a
         * list of Suite entries, each keyed by an int def.
         */
        public static class InterestsInfo implements JsonInterface {
            private static final long serialVersionUID = 5840533950597092230L;

            public PlayTips play_tips;
            public DefTips def_tips;

            public static class PlayTips implements JsonInterface {
                private static final long serialVersionUID = 1263170935650762695L;

                public String text;
                public String icon;
                public String report;
            }

            public static class DefTips implements JsonInterface {
                private static final long serialVersionUID = -342269594008394738L;

                public List<Suite> suites;

                public static class Suite implements JsonInterface {
                    private static final long serialVersionUID = 1139627863510928474L;

                    public String icon;
                    public int def;
                    public String entry_text;
                    public String finish_text;
                    public String report;
                }
            }
        }
    }

    public static class VideoHallEntity implements JsonInterface {

        private static final long serialVersionUID = 2028786052462375564L;
        public int code;
        public String msg;

        /**
         * Holds only constants, with no instance data and no JsonInterface; the three values 0, 1
         * and 2 follow each other in the order their comments describe.
         */
        public static class VideoHallState {
            /**
             * 第一次加载初始状态和开通视频厅之后状态，禁用老的视频厅，直到拿到mg-rooom返回的状态
             */
            public static final int STATE_FIRST = 0;
            /**
             * 请求，缓存等待mg-room返回的状态时可以再次切换横屏或重新打开视频厅弹层，此状态下禁用视频厅
             */
            public static final int STATE_SECOND = 1;
            /**
             * 当收到mg-room返回的状态时，处于此状态时，需要再次显示视频厅
             */
            public static final int STATE_THIRD = 2;
        }
    }

    public static class User implements JsonInterface {
        private static final long serialVersionUID = 4004460239730765310L;

        public int tstatus; // 是否开通长悦计划，1-开通，非1-未开通

    }

    /**
     * displayable is the only value reached through this pair, and reading it needs both config
     * and title to be non-null first.
     */
    public static class Config implements JsonInterface {

        public Title title;

        public static class Title implements JsonInterface {

            public int displayable;
        }
    }
}
