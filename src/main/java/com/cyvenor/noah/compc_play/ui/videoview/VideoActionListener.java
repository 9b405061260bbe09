package com.cyvenor.noah.compc_play.ui.videoview;

/**
 * Callbacks from ComcPlayVideoView taps. The return value of onDisLike decides whether the long
 * click is consumed.
 */
public interface VideoActionListener {

    /**
     * 双击点赞
     * @param x 坐标x
     * @param y 坐标y
     */
    void onLike(float x, float y);

    /**
     * 长按不喜欢
     *
     * @return 是否拦截
     */
    boolean onDisLike();

    /**
     * 单击播放器
     */
    void onPlayerClick();
}
