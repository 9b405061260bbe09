/*
 * Models the play-authorization response as nested public field holders. The top level carries
 * clip and video identity, video, shadow and audio source lists, DRM data, progress-bar points and
 * button blocks. Nested types give the shapes of pay prompts, interest tips, speed options and
 * preview ranges. Only Action.isHalfDisp interprets a value. Absent ints read 0, and absent
 * objects and lists read null.
 */
package com.rallerel.oversea.lansaza.entity;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 播放鉴权接口返回值
 */
public class PlayAuthEntity implements JsonInterface {
    private static final long serialVersionUID = -2798920985523520563L;
    public User user;
    /**
     * Screenshot data for progress marks, held in three separate string lists.
     */
    public FrameEntity frame;
    public int barrage;

    /**
     * 弹幕蒙版
     */
    public String bulletCommentMask;

    /**
     * Groups pay prompts and interest tips. It stays null when not filled, so check it before
     * reaching pay_info or interests_info.
     */
    public AuthInfo auth_info;

    public int isPreview;
    /**
     * 播放状态提示信息
     */
    public String info;
    public int hasView;
    public int time;

    /**
     * The three lists are independent fields. Nothing here keeps images, second and imgSize the
     * same length, so pairing them by index needs its own bounds checks.
     */
    public static class FrameEntity implements JsonInterface {
        private static final long serialVersionUID = -1511944704924075745L;
        /**
         * 打点截图Url
         */
        public List<String> images;
        /**
         * 转换后的点位信息
         */
        public List<String> second;
        /**
         * 打点截图imgSize
         */
        public List<String> imgSize;
    }

    public String clipId; // 片id
    public String clipName;
    public String plId;
    public String seriesId;
    public String videoId;
    public String videoName;
    public String videoImage;
    public String videoIntroduction;
    public String audioImg;
    public String fileTag;
    public String contentType; // 内容类别

    /**
     * Video and shadow sources share the PlayAuthRouterEntity type, so each entry carries a
     * definition, a url, pay fields and an optional bakStreams list.
     */
    public List<PlayAuthRouterEntity> videoSources;
    public List<PlayAuthRouterEntity> shadowSources;
    /**
     * Audio entries use PlayAudioEntity, whose needPay is a String rather than the int in the
     * route type.
     */
    public List<PlayAudioEntity> audioSources;
    public AdPreview adPreview;
    public SpeedConfigEntity config;
    // 清晰度参数
    public int default_quality;
    public int default_quality_force;
    public int vipProtect;
    // 跳转到VIP页面使用的信息
    public String adParams;
    public int screenMode;

    public Shadow shadow;
    public int videoAdvance;

    public String fstlvlId;

    // 开播时间
    public String start_time;
    public String starPointFlag;
    public int hdcp;

    /**
     * DRM values appear both in these top-level fields and per entry in drmInfo. Here drmFirm is
     * an int, while DrmInfo.drmFirm is a String.
     */
    public int drmFlag;
    public List<DrmInfo> drmInfo;
    public String drmType;
    public int drmFirm;
    public String drmCid;
    public String drmToken;
    public List<String> videoDomains;
    public List<PointEntity> point; // 进度条打点
    public List<AuthButtons> middle; // 中间项
    public AuthButtons bottom; // 下半部分
    public VideoHallEntity videohall;
    // 清晰度增强滤镜
    public int qualityEnhanceFilter;

    /**
     * String keys grouped with the pay-info components; no code in this class reads them.
     */
    public static final String PAY_INFO_CODE_TITLE = "title";
    public static final String PAY_INFO_CODE_SUBTITLE = "subtitle";
    public static final String PAY_INFO_CODE_LINK = "link";
    public static final String PAY_INFO_CODE_BUTTON = "button";

    /**
     * ad_preview is an int, and p_range_v2 is a list of ranges with three ints each: pt, st and
     * et.
     */
    public static class AdPreview implements JsonInterface {
        private static final long serialVersionUID = -3006516269525321379L;
        public int ad_preview;
        public List<Range> p_range_v2;

        public static class Range implements JsonInterface {
            public int pt;
            public int st;
            public int et;
        }
    }

    /**
     * Speed menu data. title.displayable is an int, and speed lists the options, each with a
     * String value and name plus an int needPay, tips and a corner label.
     */
    public static class SpeedConfigEntity implements JsonInterface {
        private static final long serialVersionUID = 1139627863510928475L;
        public SpeedTitle title;
        public List<SpeedEntity> speed;

        public static class SpeedTitle implements JsonInterface {
            private static final long serialVersionUID = 1139627863510928476L;
            public int displayable;
        }

        public static class SpeedEntity implements JsonInterface {
            private static final long serialVersionUID = 1139627863510928477L;
            public String value;
            public String name;

            public int needPay;
            public String tips;

            public LableStyle cornerLabelStyle;

            /**
             * A separate type from PlayAuthRouterEntity.LableStyle with the same two fields. The
             * two types cannot be assigned to each other.
             */
            public static class LableStyle implements JsonInterface {
                private static final long serialVersionUID = 2938536252428228225L;
                public String color;
                public String font;
            }
        }
    }


    public static class AuthInfo implements JsonInterface {
        private static final long serialVersionUID = 5599007993057387098L;

        public PayInfo pay_info;
        public InterestsInfo interests_info;


        /**
         * Tips for play and for definitions. Each DefTips.Suite pairs an int def with entry and
         * finish texts, an icon and a report string.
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
                    public String entry_text;
                    public String finish_text;
                    public String icon;
                    public String report;
                    public int def;
                }
            }
        }

        /**
         * Three prompt layouts for the preview phases; each Info is independent and may be null.
         */
        public static class PayInfo implements JsonInterface {

            private static final long serialVersionUID = 6240645071775522032L;
            public Info preview_playing;
            public Info preview_starting;
            public Info preview_end;

            /**
             * One prompt: a background pair for vertical and wide modes, plus an ordered list of
             * components.
             */
            public static class Info implements JsonInterface {
                private static final long serialVersionUID = -5712152509982778874L;

                public Bg bg;
                public List<Component> components;

                public static class Bg implements JsonInterface {
                    private static final long serialVersionUID = 1530118835305717794L;

                    public String vertical_mode_bg;
                    public String wide_mode_bg;
                }

                /**
                 * A prompt element identified by its code string. show and click are string lists
                 * kept alongside it, and line_num is an int. selected starts at 1 on every new
                 * instance until some code changes it.
                 */
                public static class Component implements JsonInterface {
                    private static final long serialVersionUID = -8764246206306730254L;


                    // 本地字段，默认选中
                    public int selected = 1;

                    public String code;
                    public Action action;
                    public String text;

                    public List<String> show;
                    public List<String> click;

                    public String tips;
                    public String superscript;//角标
                    public int line_num;    //行数

                    /**
                     * What a component tap leads to: an int tag, a url, extra strings and an int
                     * half_disp, which isHalfDisp interprets.
                     */
                    public static class Action implements JsonInterface {
                        private static final long serialVersionUID = -568411980172318328L;

                        public int tag;
                        public String url;
                        public String tag_ext;
                        public String coupon_desc;
                        public int half_disp;

                        /**
                         * 半展示（半层）
                         */
                        public boolean isHalfDisp(){
                            // Only the exact value 1 counts. 0, 2 or an absent field (which reads
                            // 0) give false.
                            return half_disp == 1;
                        }
                    }
                }
            }

        }

    }

    public static class VideoHallEntity implements JsonInterface {
        private static final long serialVersionUID = 2028786052462375564L;

        public int code;
        public String msg;
    }

    /**
     * TYPE_POINT_START and TYPE_POINT_END are 1 and 2, for comparing with pointType. pointStart is
     * an int and cx a float.
     */
    public static class PointEntity implements JsonInterface {
        private static final long serialVersionUID = -7342720994597648454L;
        /**
         * 开始点
         */
        public static final int TYPE_POINT_START = 1;
        /**
         * 结束点
         */
        public static final int TYPE_POINT_END = 2;

        // 打点id
        public int pointId;
        public float cx;
        public String pointTitle;
        public String pointPic;
        public int pointType;
        // 打点开始时间
        public int pointStart;

        public String imgHash;
        // 是否需要红点
        public boolean red;
    }

    /**
     * One shape serves both the middle list and the single bottom block.
     */
    public static class AuthButtons implements JsonInterface {
        private static final long serialVersionUID = 5611192681757411753L;
        public int tag;
        public String title;
        public String desc;
        public String info;
        public String title_tip;
    }

    public static class Shadow implements JsonInterface {
        private static final long serialVersionUID = 2444482580468761431L;
        public int flag;
        public String tips;
    }

    public static class User implements JsonInterface {
        private static final long serialVersionUID = 4004460239730765310L;

        // 登录状态
        public int tstatus;
    }

    /**
     * Per-entry DRM settings, including a licenseUrl; every field here is a String.
     */
    public static class DrmInfo implements JsonInterface {
        private static final long serialVersionUID = -5347314802730735303L;
        public String drmCid;
        public String drmToken;
        public String drmFirm;
        public String licenseUrl;
        public String drmSolution;
    }
}
