/*
 * Deprecated model of the config response as a serializable JSON entity. The raw JSON element and
 * the typed Data sit side by side, where Data gathers feature switches and settings in one object
 * instead of the per-code string map that MobileConfigManager reads.
 */
package com.cyvenor.oversea.setting.mobile.deprecated;

import com.google.gson.JsonElement;
import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

@Deprecated
public class MobileConfigEntity extends JsonEntity {
    /**
     * Fixed so Java serialization accepts instances written before later field changes.
     */
    private static final long serialVersionUID = 6317812726667904850L;
    public Data entityData;// 逻辑返回的对象
    public JsonElement data;// 用于json解析返回的对象

    /**
     * Implementing JsonInterface lets it be passed to MobileConfigManager.getJson, whose type
     * bound requires that interface.
     */
    public static class Data implements Serializable, JsonInterface {
        private static final long serialVersionUID = -4580659506067946302L;
        public String p2pDetails;
        public int speedPlay; // 倍速播放
        public int fullScreenStyle;// 全屏按钮显示样式
        public String log_limit; // 日志上传最大限制
        public String filter_gradient;// 滤镜渐变开关
        public String downloadFeedback;// 下载上传开关
        public String feed_auto_play;// 首页自动播放功能开关
        public String popup_play;// 底部弹窗播放功能开关
        public String share_qq_video;// QQ点赞分享功能开关
        public String share_wx_video;// 微信点赞分享功能开关
        public String xwebButton;
        public String huawei_login_icon;// 华为登录功能开关
        public String effect_status;// 美颜功能开关
        public String no_bugly;//用于区分bugly上报
        public String immersive_auto_play;//沉浸式模式打开APP是否自动播放视频
        public String dataSourceSDK;// 三方sdk上报开关
        public String unableRoot;
        public String relative_ads;//关联广告
        public String anr_xcrash;//ANR收集
        public String audioEffectConfig;
        public String capture_web;//截图上传webp格式图片
        public String play_speed_2;//播放速度重构
        public String dc_adConfig;
        public String recommand_preview;//首页推荐
        public String dc_channelConfig;//渠道配置
        public String dc_moduleCount;
        /**
         * Nested object holding per-network limits, unlike the flat string and int switches around
         * it.
         */
        public P2P p2p;//p2p起播上限
        public int plPlayType;//使用那个播放引擎
        public String svPlayType;//开启双播放器秒切功能
        public int seekImg;//开启缩略图
        /**
         * Carries the same key as PicRetryHostsSubscriber's code, but as a plain string rather
         * than the PicRetryHosts object.
         */
        public String picRetryHosts;//图片重试

        public int qualityEnhance; //画质增强
        public int parallel_download_switch; //并行下载开关
        public int max_download_task_num; //最大能并行下载的任务数量
        public int express_download_switch; //闪电下载开关
        public int express_download_trial_tm; // 闪电下载试用有效期

        public String animationSwitch; //加载动画
        public int autoStop; //自动暂停
        public String retry_after;
        public String live_dlna;//投屏功能
        public String topBarSwitch;//顶部悬浮导航栏
    }

    /**
     * Its int fields start at zero until set.
     */
    public static class P2P implements Serializable, JsonInterface {
        private static final long serialVersionUID = 5763552042099802119L;

        public int wifi;//wifi网络允许p2p上限
        public int cn;//移动网络允许p2p上限
    }

}
