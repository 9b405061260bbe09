/*
 * Holds the parsed play-source response for one video as public fields on nested JsonInterface
 * types. These cover the stream lists for picture, audio and hidden routes, DRM data, playback
 * authorization and pay components, speed options, frame thumbnails, points and preview ranges.
 * The only logic here works on mangZhenEntry. One check decides whether the entry is shown, and
 * two getters read its image and link, falling back to an empty string. A getter and setter pair
 * keeps an image-load-failure flag on that same MZEntry object, so the flag lasts only as long as
 * that entry instance.
 */
package com.rallerel.oversea.play.report.entity;

import android.text.TextUtils;

import com.rallerel.imgo.global.AgeDataModel;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class PlayerSourceEntity implements JsonInterface {
    private static final long serialVersionUID = -2798920985523520563L;
    /**
     * Five public string constants for callers; nothing in this class reads them.
     */
    public static final String PAY_INFO_CODE_ICON = "icon";
    public static final String PAY_INFO_CODE_TITLE = "title";
    public static final String PAY_INFO_CODE_SUBTITLE = "subtitle";
    public static final String PAY_INFO_CODE_LINK = "link";
    public static final String PAY_INFO_CODE_BUTTON = "button";
    /**
     * 流类型: 0流量流 1正常流 101高画质
     **/
    public int definitionType;
    /**
     * 视频ID
     **/
    public String videoId;
    /**
     * 视频名
     **/
    public String videoName;
    /**
     * 视频图片
     **/
    public String videoImage;

    /**
     * 清晰度图片 包含 chi eng
     **/
    public String audioImg;

    /**
     * 多码流列表
     **/
    public List<PlayerSourceRouterEntity> videoSources;
    /**
     * 音新列表 高/标
     **/
    public List<PlayerAudioEntity> audioSources;
    /**
     * 外挂字幕
     **/
    public String fileTag;
    /**
     * string	剧头ID
     */
    public String plId;

    /**
     * string	视频时长
     */
    public int time;

    /**
     * array	可选择的流列表
     */
    public List<String> videoDomains;

    /**
     * number	默认清晰度，1-标清，2-高清，3-超清，4-蓝光(上述都是1080p，在hf,be等码流为空不可用时才fallback到下个档位，例如如果标清不可用走高清)，5-原画
     */
    public int default_quality;
    /**
     * number	取值为0时，可以根据场景进行优化，如果无高清、标清，则4k先按16：9检测。当取值为1时，当视频只有一个平台码流形如：指当无高清标清，视频无高清、标清，当只要一个码流，但给的是其他比例码流时，则默认只取那一个码流
     */
    public int default_quality_force;
    /**
     * number	是否起播广告 1 有 0 不存在
     */
    public int videoAdvance;
    public int qualityEnhanceFilter;
    /**
     * number	是否可以 上下 滑动屏幕清晰度视图 1 可以 0 不可以
     */
    public int screenMode;
    public int isPreview;
    /**
     * streamEntity	播放授权信息
     */
    public AuthInfo auth_info;

    /**
     * string	视频id
     */
    public String seriesId;

    /**
     * string	剧集id
     */
    public String clipId;

    /**
     * string	片段id
     */
    public String fstlvlId;

    /**
     * string	干预参数
     */
    public String cplan;

    /**
     * string	广告参数
     */
    public String adParams;

    public String playPreviewType;

    /**
     * 提示信息
     **/
    public String info;
    /**
     * 蓝光DRM id
     **/
    public String drmCid;
    /**
     * 蓝光DRM firm
     **/
    public int drmFirm;
    /**
     * 蓝光DRM token
     **/
    public String drmToken;
    /**
     * DRM type 基本类型 Np,Wvp
     */
    public String drmType;
    /**
     * drm 防盗类型
     */
    public int drmFlag;
    /**
     * 防盗Drm 信息 {@link DrmInfo}
     */
    public List<DrmInfo> drmInfo;
    public String contentType;

    /**
     * 日志红点
     */
    public String starPointFlag;

    public AuthButtons bottom;

    public List<AuthButtons> middle;

    public int barrage;

    public String bulletCommentMask;

    public String clipName;

    public SpeedConfigEntity config;

    public FrameEntity frame;

    public List<PointEntity> point;

    public List<PreviewConfig> previewConfig;

    public String start_time;

    public User user;

    public VideoHallEntity videohall;

    public MZEntry mangZhenEntry; // 芒镇

    public List<PlayerSourceRouterEntity> shadowSources; // 隐形码流列表
    public int hdcp;

    public int vipProtect;

    public Shadow shadow;

    /**
     * True only when all of these hold: the entry exists, display is exactly 1,
     * the age mode is off, and both img and url are non-null and non-empty. A missing
     * entry or any one failed check gives false.
     */
    @SuppressWarnings("squid:S1145")
    public boolean isMZEntryVisible() {
        // The null check comes first, so short-circuit evaluation never reads display, img or url
        // on a missing entry. The AgeDataModel lookup runs only once the entry exists with display
        // 1. Example: an entry with display 1, img set and url "" returns false at the last check.
        if (mangZhenEntry != null && (mangZhenEntry.display == 1) && !AgeDataModel.getInstance().isAgeModeOn()
                && !TextUtils.isEmpty(mangZhenEntry.img) && !TextUtils.isEmpty(mangZhenEntry.url)) {
            return true;
        }
        return false;
    }

    /**
     * Returns an empty string only when there is no entry; an entry whose img is null still yields
     * null, so callers needing non-null text must check the result.
     */
    public String getMZEntryImg() {
        if (mangZhenEntry != null) {
            return mangZhenEntry.img;
        }
        return "";
    }

    /**
     * Same fallback as getMZEntryImg, applied to url: "" only without an entry, and a null url
     * passes through.
     */
    public String getMZEntryJumpUrl() {
        if (mangZhenEntry != null) {
            return mangZhenEntry.url;
        }
        return "";
    }

    /**
     * With no entry this reports false, which is also the starting value of loadImgError on a new
     * MZEntry.
     */
    public boolean isMZEntryImgLoadError() {
        if (mangZhenEntry == null) {
            return false;
        }
        return mangZhenEntry.loadImgError;
    }

    /**
     * Writes onto the current entry object. When mangZhenEntry is null the call does nothing, so a
     * flag set before an entry exists is not kept. Assigning a new MZEntry also drops any flag set
     * on the old one.
     */
    public void setMZLoadImgError(boolean error) {
        if (mangZhenEntry != null) {
            mangZhenEntry.loadImgError = error;
        }
    }

    /**
     * A single object independent of shadowSources; nothing in this class ties flag or tips to
     * that list.
     */
    public static class Shadow implements JsonInterface {
        private static final long serialVersionUID = 2444482580468761431L;
        public int flag;// 判重开关
        public String tips;

    }

    public static class AuthButtons implements JsonInterface {
        private static final long serialVersionUID = 5611192681757411753L;
        public int tag;
        // 标题
        public String title;
        //主标题
        public String title_tip;
        //额外信息
        public String desc;

        public String info;
    }

    /**
     * Groups the two authorization payloads, pay_info and interests_info, each a tree of nested
     * JsonInterface types with no logic beyond the ad checks in Component.
     */
    public static class AuthInfo implements JsonInterface {

        private static final long serialVersionUID = 5599007993057387098L;
        /**
         * 详细的btn参数
         */
        public PayInfo pay_info;

        public InterestsInfo interests_info;

        /**
         * All five slots share the Info type, so each one holds the same Bg plus component-list
         * layout and a caller picks a slot by field.
         */
        public static class PayInfo implements JsonInterface {
            private static final long serialVersionUID = 6240645071775522032L;

            public Info preview_playing;

            public Info preview_end;

            public Info preview_end_cut;

            public Info preview_starting;

            public Info free_ad;//弃用

            /**
             * components keeps the order it arrives in; nothing here sorts, filters or
             * deduplicates it.
             */
            public static class Info implements JsonInterface {
                private static final long serialVersionUID = -5712152509982778874L;
                public Bg bg;
                public List<Component> components;

                public static class Component implements JsonInterface {
                    private static final long serialVersionUID = -8764246206306730254L;
                    /**
                     * 人员标签 1：有人看过
                     * 新增竖状 2： 可活动
                     */
                    public String code;
                    public int line_num;
                    /**
                     * 广告处理元数据
                     */
                    public Action action;

                    /**
                     * A null-safe delegate: a component with no action is never an incentive ad,
                     * and otherwise the answer is Action.isIncentiveAd, which checks tag alone.
                     */
                    public boolean isIncentiveAd() {
                        return action != null && action.isIncentiveAd();
                    }

                    public String text;
                    /**
                     * 点击曝光上报
                     */
                    public List<String> click;
                    /**
                     * 算法曝光上报
                     */
                    public List<String> show;
                    /**
                     * 人数上报字段
                     */
                    public String superscript;
                    /**
                     * 活动H5地址
                     */
                    public String url;

                    public String tips;

                    /**
                     * A new instance starts with 1 here, unlike the other int fields, which start
                     * at 0.
                     */
                    public int selected = 1;

                    public static class Action implements JsonInterface {
                        private static final long serialVersionUID = -568411980172318328L;
                        // 点击 tag
                        public int tag;
                        //  广告大标签
                        public String tag_ext;
                        //  半屏是否显示
                        public int half_disp;
                        //  广告组标识
                        public String clipId;
                        //  广告标识
                        public String videoId;
                        // 广告有催无库存自动大联盟tag
                        public String ad_no_stock;
                        // 广告超时自动大联盟tag
                        public String ad_timeout;
                        //   广告透传玩法url
                        public String url;
                        //   广告不可点击自动 点击
                        public int auto_click;
                        public String coupon_desc;
                        /**
                         *   广告不可点击 自动 点击 等待时长 秒数
                         */
                        public int auto_delay;
                        /**
                         * 联盟广告 透传位置参数
                         */
                        public String clocation = "";
                        /**
                         * 点击方式
                         */
                        public int user_click;

                        /**
                         * Only the exact value 1 counts; 0, 2 or any other value gives false.
                         */
                        public boolean isHalfDisp() {
                            return half_disp == 1;
                        }

                        /**
                         * Compares tag alone with 10009; tag_ext, auto_click and the other fields
                         * play no part.
                         */
                        public boolean isIncentiveAd() {
                            return tag == 10009; //激励广告
                        }
                    }
                }


                /**
                 * Holds two image strings, one per orientation; choosing between them is left to
                 * the caller.
                 */
                public static class Bg implements JsonInterface {

                    private static final long serialVersionUID = 1530118835305717794L;

                    public String wide_mode_bg;
                    public String vertical_mode_bg;

                }
            }

        }

        public static class InterestsInfo implements JsonInterface {
            private static final long serialVersionUID = 5840533950597092230L;
            public DefTips def_tips;

            public PlayTips play_tips;

            public static class DefTips implements JsonInterface {
                // 底部tips bar
                private static final long serialVersionUID = -342269594008394738L;

                public List<Suite> suites;

                public static class Suite implements JsonInterface {
                    private static final long serialVersionUID = 1139627863510928474L;
                    // 进入时，展示文字
                    public String entry_text;
                    // 关闭时展示文字
                    public String finish_text;
                    // 展示图标
                    public String icon;
                    // 是否为锁定码流：=1为需要锁定展示的码流
                    public int def;

                    public String report;
                }

            }

            public static class PlayTips implements JsonInterface {
                // 半屏提示tips
                private static final long serialVersionUID = 1263170935650762695L;

                public String text;
                public String icon;

                public String report;
            }
        }

    }

    /**
     * Carries a code and message pair; nothing in this class interprets code.
     */
    public static class VideoHallEntity implements JsonInterface {
        private static final long serialVersionUID = 2028786052462375564L;
        public int code;
        public String msg;
    }

    /**
     * title and the speed list come as separate objects, so a null title says nothing about
     * whether speed entries exist.
     */
    public static class SpeedConfigEntity implements JsonInterface {
        private static final long serialVersionUID = 1139627863510928475L;
        public SpeedTitle title;

        public List<SpeedEntity> speed;

        public static class SpeedTitle implements JsonInterface {
            private static final long serialVersionUID = 1139627863510928476L;
            public int displayable;
        }

        /**
         * value and name are Strings, so any numeric speed must be parsed by the caller. This
         * LableStyle is its own type, separate from PlayerSourceRouterEntity.LableStyle, even
         * though both hold only font and color.
         */
        public static class SpeedEntity implements JsonInterface {
            private static final long serialVersionUID = 1139627863510928477L;
            public String name;

            public String value;

            public String tips;

            public LableStyle cornerLabelStyle;

            public int needPay;

            public static class LableStyle implements JsonInterface {
                private static final long serialVersionUID = 2938536252428228225L;
                public String font;
                public String color;
            }
        }
    }


    /**
     * TYPE_POINT_START and TYPE_POINT_END are 1 and 2. No method here checks pointType or any
     * other field against them. cx is the only float field.
     */
    public static class PointEntity implements JsonInterface {
        private static final long serialVersionUID = -7342720994597648454L;
        public static final int TYPE_POINT_START = 1;
        public static final int TYPE_POINT_END = 2;
        public int pointId;
        public String pointTitle;
        public String pointPic;
        public String imgHash;
        public float cx;
        public int pointStart;
        public int pointType;
        public boolean red;

    }

    /**
     * All three lists hold Strings, so the seconds and width-height sizes arrive as text and must
     * be parsed by the caller.
     */
    public static class FrameEntity implements JsonInterface {
        private static final long serialVersionUID = -1511944704924075745L;
        public List<String> images;
        // sec
        public List<String> second;
        // width -height
        public List<String> imgSize;
    }


    public static class AdPreview implements JsonInterface {
        private static final long serialVersionUID = -3006516269525321379L;
        // 是否 使用最新 台词版本 1 是，0 否
        public int ad_preview;
        public List<Range> p_range_v2;
        // ad_preview =1 （p_range_v2 ，0-n 段 播放播放模式） st 开始时间 et 结束时间 pt 计费标志 1 是 0 否
        public static class Range implements JsonInterface {
            public int st;
            public int et;
            public int pt;
        }
    }

    /**
     * drmFirm is a String here, while PlayerSourceEntity.drmFirm is an int. drmToken and drmCid
     * also repeat top-level names but are held per entry of the drmInfo list.
     */
    public static class DrmInfo implements JsonInterface {
        private static final long serialVersionUID = -5347314802730735303L;
        public String drmFirm;
        public String drmToken;
        public String drmCid;
        public String drmSolution;
        public String licenseUrl;
    }

    public static class User implements JsonInterface {
        private static final long serialVersionUID = 4004460239730765310L;
        // 会员 状态  1 会员 0 普通用户
        public int tstatus;
    }

    /**
     * display starts at 0, which isMZEntryVisible treats as hidden. loadImgError is the field that
     * setMZLoadImgError writes and isMZEntryImgLoadError reads.
     */
    public static class MZEntry implements JsonInterface {
        private static final long serialVersionUID = -5815398017503801238L;
        public int display = 0;
        public String img;
        public String url;
        // img 是否加载失败
        public boolean loadImgError = false;
    }

    public static class PreviewConfig implements JsonInterface {
        private static final long serialVersionUID = 4004460239730765311L;
        public int st;
        public int et;
    }
}
