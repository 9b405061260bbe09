/*
 * Callback contract through which a player reports its playback to a listener. setPlayer hands
 * over a PlayerInfoProvider that the listener can query for stream, buffering, seek and timing
 * state. The on* methods announce events such as URL and authorization results, quality and
 * episode switches, seeks, buffering, ticks, errors and CDN retries. onResume, onPause, onStop and
 * onDestroy let the listener follow the hosting screen, and reset is part of the same contract.
 * The interface itself enforces no call order.
 */
package com.mirevio.caltebex.player.report;

import com.mirevio.caltebex.player.bean.AuthRespData;
import com.mirevio.caltebex.player.bean.UrlRespData;

import java.util.Map;

/**
 * 播放器事件监听
 */
public interface PlayerEventListener {

    /**
     * 设置播放器信息
     */
    void setPlayer(PlayerInfoProvider player);

    /**
     * 播放地址
     */
    void onMediaUrl(String url);

    /**
     * Extra string key/value data for the current play; which keys appear is up to the caller, not
     * this interface.
     */
    void onExtraInfo(Map<String, String> extra);

    /**
     * 播放链接返回
     */
    void onUrlResult(UrlRespData data);

    /**
     * 授权返回
     */
    void onAuthResult(AuthRespData data);

    /**
     * CDN IP address, delivered as a plain string.
     */
    void onCdnIp(String cdnIp);

    /**
     * 码率切换
     */
    void onBitrateChanged(int bitrate);

    /**
     * 分辨率切换
     */
    void onDefinitionChanged(String definition);

    /**
     * 视频ID切换
     */
    void onVideoIdChanged(String videoId);

    /**
     * 画质切换
     */
    void onVideoChanged(String video);

    /**
     * 字幕切换
     */
    void onSubtitleChanged(String subtitle);

    /**
     * 播放广告链接
     */
    void onAdUrl(String adUrl);

    /**
     * 剧集选择
     */
    void onEpisodeChanged(String videoId);

    /**
     * 切换播放链接
     */
    void onTitleChanged(String videoId);

    /**
     * 跳转
     */
    void onPositionSeek(int pos);

    /**
     * 播放器开始播放
     */
    void onPlayStart();

    /**
     * 播放器渲染开始
     */
    void onPlayRenderStart(int index, int windowBufferTime);

    /**
     * 播放器完成一次
     */
    void onPlayFinish();

    /**
     * 播放器完成(整体完成）
     */
    void onPlayCompletion();

    /**
     * 播放错误
     */
    void onPlayError(int errorFrom, int errorStatus, String errorMsg);

    /**
     * onStartBuffering 开始缓冲
     */
    void onPlayStartBuffer(int count);

    /**
     * 结束缓冲
     */
    void onPlayEndBuffer(int bufferingTime);

    /**
     * 播放器暂停
     */
    void onPlayPause();

    /**
     * 变速切换开始
     */
    void onPlayChangeStart(int type);

    /**
     * Counterpart of onPlayChangeStart; passing the same type value lets a listener pair each end
     * with its start.
     */
    void onPlayChangeEnd(int type);

    /**
     * 播放定时回调
     */
    void onPlayTick(int progress, int playStatus);

    /**
     * Activity Lifecycle
     */
    void onResume();

    /**
     * onPause
     */
    void onPause();

    /**
     * onStop
     */
    void onStop();

    /**
     * onDestroy
     */
    void onDestroy();

    /**
     * 片头片尾跳过
     */
    void onVideoTsSkip(String videoId, int seekFrom, int type);

    /**
     * 多CDN 重试
     */
    void onErrorRetryNotLastOne(int errorWhat, int errorExtra);

    /**
     * 多CDN 重试
     */
    void onErrorRetryLastOne(int errorWhat, int errorExtra, String url);

    /**
     * 获取授权接口返回的画质列表
     */
    void onVideoSourcesResult(AuthRespData.VideoSources videoSources);

    /**
     * reset player
     */
    void reset();
}
