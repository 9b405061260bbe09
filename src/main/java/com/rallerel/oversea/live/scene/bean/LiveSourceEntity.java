/*
 * Describes one live source response. It holds activity timing and state, playable and shadow
 * source lists, preview rules, camera details, and an auth_info tree. In that tree, pay_info has
 * three Info blocks, each with a background and a list of Components keyed by a code string. Every
 * nested type extends JsonEntity or implements JsonInterface, so one JSON response fills the whole
 * tree. The static constants give the string and int values that response fields are compared
 * against.
 */
package com.rallerel.oversea.live.scene.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.rallerel.oversea.lansaza.entity.LiveShadowSourceEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 直播源
 */
public class LiveSourceEntity extends JsonEntity {
    private static final long serialVersionUID = 9111459627305361820L;

    public String activityName;
    public String endTime;
    public String type;
    public String beginTime;
    public String default_quality_force;
    /**
     * 直播状态。 0-即将开播（预约）； 1-直播中； 2-已结束；
     */
    public int activityType;
    
    public int hdcp;

    public String default_quality;
    public String activityId;
    public String streamBeginTime;
    public String chatKey;
    public String summary;
    public String endTimeStamp;
    public String streamBeginTimeStamp;
    public String ad_option;
    public String servertime;
    public int isp2p;
    /**
     * Both source lists stay null unless the response fills them, so check for null before
     * iterating.
     */
    public List<LiveItemSourceEntity> sources;
    public List<LiveShadowSourceEntity> shadowSources;
    public LiveShadowEntity shadow;

    /**
     * Starts at 0, so it stays 0 if no value is assigned.
     */
    public int vip = 0;

    /**
     * 非 0 时可预览，0 时不可预览。
     */
    public int preview;

    /**
     * 预览时间 秒为单位
     * 0 直接播放
     * <-1 不能预览
     * >0 限制预览时间 多少秒 走tick方式
     * -1 不限制预览时间  走ad规则
     */
    public int preview_range;

    public String subTitle;

    /**
     * 摄像头id。
     */
    public String cameraId;
    /**
     * 摄像头名称。
     */
    public String cameraName;

    /**
     * 参数参照room/index接口返回参数“ign_auth”描述。（只返回“fail_action”、“subtitle”）
     */
    public LiveCheckOutEntity tips;

    /**
     * 根据exp务必埋点，具体如下：<br />
     * exp_0_0 老模式<br />
     * exp_1_0 新模式 A<br />
     * exp_1_1 新模式 B<br />
     */
    public String exp_v;

    /**
     * 动态房间埋点用
     */
    public String chatFlag;

    /**
     * 授权信息
     */
    public AuthInfo auth_info;

    /**
     * 支付control状态 已支付
     */
    public static final String PASS_TYPE = "pass";

    /**
     * 支付control状态 未支付
     */
    public static final String REFUSE_TYPE = "refuse";


    /**
     * 支付control状态 试看失败
     */
    public static final int CODE_AUTH_ERROR = 2040352;

    /**
     * 支付control状态 试看失败
     */
    public static final int CODE_BUSINESS_ERROR = 2040353;


    /**
     * The four PAY_INFO_CODE values are the strings a Component.code can hold, and they select how
     * its text is shown, as the comment on Component.text describes.
     */
    public static final String PAY_INFO_CODE_TITLE = "title";//预告或者试看的文案


    public static final String PAY_INFO_CODE_BUTTON = "button";//支付按钮的文案


    public static final String PAY_INFO_CODE_LINK = "link";//点击付费按钮以外的付费文案


    public static final String PAY_INFO_CODE_SUBTITLE = "subtitle";//直播中的悬浮提示


    /**
     * LOOK_UP_A and LOOK_UP_B equal the exp_v values for new modes A and B. The old mode exp_0_0
     * has no constant here.
     */
    public static final String LOOK_UP_A = "exp_1_0";


    public static final String LOOK_UP_B = "exp_1_1";

    /**
     * The string form of CODE_AUTH_ERROR (2040352), for comparing against a code that arrives as
     * text rather than as an int.
     */
    public static final String LOOK_UP_CODE = "2040352";

    /**
     * Groups the payment texts (pay_info) and the entitlement tips (interests_info). Either one
     * can be null when it is not filled.
     */
    public static class AuthInfo implements JsonInterface {
        private static final long serialVersionUID = 5599007993057387098L;
        public PayInfo pay_info;
        public InterestsInfo interests_info;

        /**
         * 权益 info
         */
        public static class InterestsInfo implements JsonInterface {
            private static final long serialVersionUID = 5840533950597092230L;
            public PlayTips play_tips;
            public DefTips def_tips;

            public static class PlayTips implements JsonInterface {
                private static final long serialVersionUID = 1263170935650762695L;
                public String icon;
                public String report;
                public String text;

            }

            public static class DefTips implements JsonInterface {
                private static final long serialVersionUID = -342269594008394738L;
                /**
                 * One Suite per def value, each with its own entry and finish text, icon and
                 * report string.
                 */
                public List<Suite> suites;

                public static class Suite implements JsonInterface {
                    private static final long serialVersionUID = 1139627863510928474L;
                    public int def;
                    public String entry_text;
                    public String finish_text;
                    public String icon;
                    public String report;

                }
            }
        }

        /**
         * 支付 info
         */
        public static class PayInfo implements JsonInterface {
            private static final long serialVersionUID = 6240645071775522032L;
            /**
             * One Info block per preview phase: before preview starts, after it ends, and while it
             * plays. Pick the block that matches the current phase.
             */
            public Info preview_starting;
            public Info preview_end;
            public Info preview_playing;

            public static class Info implements JsonInterface {
                private static final long serialVersionUID = -5712152509982778874L;
                public Bg bg;
                public List<Component> components;


                /**
                 * 背景图
                 */
                public static class Bg implements JsonInterface {
                    private static final long serialVersionUID = 1530118835305717794L;


                    public String vertical_mode_bg;//竖屏的背景图

                    public String wide_mode_bg;//横屏的背景图

                }

                /**
                 * One display element of an Info block. The code field decides which of the
                 * PAY_INFO_CODE roles its text plays, and line_num places it on a row.
                 */
                public static class Component implements JsonInterface {
                    private static final long serialVersionUID = -8764246206306730254L;
                    public String code;
// 当code==button时，此处⾏文案为⽀付按钮文案。
// 当code==link时，此处⾏为链接⽂⾏，可点击webView打开优惠券页⾯。
// 当code==subtitle时，特殊处理：
// 预览和直播结束时不⽤展示，
// 直播中时此处展示右下⻆悬浮⽂案。
                    public String text;//文案
                    public int selected;//选中的 优惠券
                    public String tips;// 小标签 文案
                    public String superscript;// 右上角标
                    public int line_num;// 行号

                    /**
                     * A Component built through this constructor starts with selected set to 1,
                     * not the int default of 0.
                     */
                    public Component() {
                        this.selected = 1;
                    }

                    public static class Action implements JsonInterface {
                        private static final long serialVersionUID = -568411980172318328L;
                        public int tag;
                        public String url;// 需要webview 打开

                        public int half_disp;

                        /**
                         * True only when half_disp is exactly 1. For example, 0 or 2 both give
                         * false.
                         */
                        public boolean isHalfDisp() {
                            return half_disp == 1;
                        }


                        public String coupon_desc;
                        public String tag_ext;


                    }

                    public Action action;
                }
            }
        }
    }

    /**
     * Carries a flag that starts at 0 and a tips string.
     */
    public static class LiveShadowEntity extends JsonEntity {
        public int flag = 0;
        public String tips;
    }
}
