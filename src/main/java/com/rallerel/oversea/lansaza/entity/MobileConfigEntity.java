/*
 * Wraps a mobile configuration response. data holds many independent settings, mostly raw strings
 * or ints that this class never interprets; isUsercenter2 is the only helper that turns one of
 * them into a boolean. P2P, PicRetryHosts and BonreeButton give shapes for structured settings.
 * Data, P2P, PicRetryHosts and BonreeButton each implement Serializable directly as well as
 * JsonInterface.
 */
package com.rallerel.oversea.lansaza.entity;

import android.text.TextUtils;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class MobileConfigEntity extends JsonEntity {

    private static final long serialVersionUID = 6317812726667904850L;

    /**
     * Not initialised here, so it stays null until filled; reads through it need a null check.
     */
    public Data data;


    /**
     * Every setting is a public field with no initialiser. An absent int therefore reads 0 and an
     * absent String reads null, unless whatever fills the object sets them.
     */
    public static class Data implements Serializable , JsonInterface {
        private static final long serialVersionUID = -4580659506067946302L;
        /**
         * 播放器版本
         */
        public int plPlayType;
        /**
         * 清晰度增强
         */
        public int qualityEnhance;
        /**
         * 倍速播放
         */
        public int speedPlay;
        /**
         * 色调滤镜
         */
        public String filter_gradient;
        /**
         * 全屏样式
         */
        public int fullScreenStyle;
        /**
         * 其它特效包
         */
        public String effect_status;
        /**
         * 视频播放的音效
         */
        public String audioEffectConfig;
        /**
         * P2P加速配置
         */
        public P2P p2p;

        public String svPlayType;
        /**
         * 自动预览
         */
        public String feed_auto_play;

        /**
         * This String field and the nested class MobileConfigEntity.BonreeButton share a name, but
         * Java keeps field names and type names apart. This field is plain text, not an instance
         * of that class. The same applies to picRetryHosts and PicRetryHosts.
         */
        public String BonreeButton;

        /**
         * 直播投屏开关
         */
        public String live_dlna;

        public String popup_play;

        /**
         * 切后台自动停止
         */
        public int autoStop;
        public int seekImg;

        /**
         * 二倍速
         */
        public String play_speed_2;
        public String log_limit;
        public String retry_after;

        public String XmVideoB;
        public String XmFsLvlCatAddr;
        public String XmsellSwitch;

        /**
         * 沉浸式自动播放
         */
        public String immersive_auto_play;

        /**
         * 分享微信配置路径
         */
        public String share_wx_video;

        /**
         * 分享QQ配置路径
         */
        public String share_qq_video;
        /**
         * 是否加入anr, xcrash三方补漏崩溃配置项
         */
        public String anr_xcrash;
        /**
         * bugly 崩溃上报配置项
         */
        public String no_bugly;
        /**
         * p2p详细配置
         */
        public String p2pDetails;
        /**
         * 相关广告配置
         */
        public String relative_ads;

        public String dc_channelConfig;
        public String dc_adConfig;
        public String dc_moduleCount;
        /**
         * 支持并行下载
         */
        public int parallel_download_switch;

        /**
         * 支持极速下载
         */
        public int express_download_switch;

        /**
         * 最大下载任务数
         */
        public int max_download_task_num;

        /**
         *  极速下载试用时长
         */
        public int express_download_trial_tm;

        public int letu_switch;

        public String unableRoot;

        /**
         * 华为登录 icon
         */
        public String huawei_login_icon;

        /**
         * 顶栏开关
         */
        public String  topBarSwitch;

        public String xwebButton;
        public String capture_web;

        public String dataSourceSDK;

        public String svideoWel;
        /**
         * 动效开关
         */
        public String animationSwitch;

        /**
         * 用户中心2开关，"1" 为开
         */
        public String usercenter2;

        /**
         * 图片重试域名配置
         */
        public String picRetryHosts;

        public String downloadFeedback;
        public String recommand_preview;

        /**
         * TextUtils.equals handles null, so null, "" and "true" all give false. Only the exact
         * string "1" gives true; "01" and " 1" give false.
         */
        public boolean isUsercenter2() {
            return TextUtils.equals(usercenter2,"1");
        }
    }

    public static class P2P implements Serializable, JsonInterface {
        private static final long serialVersionUID = 5763552042099802119L;

        public int cn;
        public int wifi;
    }

    /**
     * Picture retry settings: int timeouts for the main and backup hosts, an int interval between
     * hosts, an int on/off value, and per-host entries. Each entry names a master and an ordered
     * backup list, which stays null when absent.
     */
    public static class PicRetryHosts implements Serializable, JsonInterface {
        private static final long serialVersionUID = -71276385056069156L;
        public int picbackupHostTimeout; // 备份域名每次请求超时时间
        public int picmainHostTimeout; // 主域名每次请求超时时间

        public int picretryInterval; // 域名之间重试间隔
        public int picretryonoff; // 图片重试开关
        public List<Entry> retryHosts;

        public static class Entry implements Serializable, JsonInterface {
            private static final long serialVersionUID = 6737045036746078650L;
            public String host;
            public String master;
            public List<String> backup;
        }
    }

    /**
     * OPEN is the status text for the on state; only a status of exactly "1" equals it.
     */
    public static class BonreeButton implements Serializable, JsonInterface{
        private static final long serialVersionUID = -7686760586536335860L;
        /**
         * 1 - 开
         * */
        public static final String OPEN = "1";
        public String status;
        public String url;

    }
}
