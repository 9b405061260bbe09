package app.music3;

import android.content.Context;

import com.rallerel.media.player.MgtvPlayerListener;

import player3.MgtvPlayer;

/**
 * Playback contract; load takes the auth flag, while the checker itself comes from setAuthChecker.
 */
public interface MusicPlayer extends Lifecycle2 {

    /**
     * 设置鉴权检测器
     *
     * @param checker
     */
    void setAuthChecker(PayInfoFilter checker);

    /**
     * 加载
     *
     * @param mgtvPath             地址
     * @param playbackAuthRequired 是否检测鉴权
     */
    void load(String mgtvPath, boolean playbackAuthRequired);

    /**
     * 准备开始播放
     */
    void prepare();

    /**
     * 播放
     *
     * @param mgtvPath 音频地址
     */
    void play(String mgtvPath);

    /**
     * 继续播放
     */
    void resume();

    /**
     * 暂停
     */
    void pause();

    /**
     * 停止播放
     */
    void stop();

    /**
     * 重置
     */
    void reset();

    /**
     * 下一曲
     */
    void nextSong();

    /**
     * 上一曲
     */
    void previousSong();

    boolean isMgtvAudioEffectValid();

    void changePlayQuality(String quality);

    /**
     * 改变播放模式
     */
    void changePlayMode(Context context);

    int getDuration();

    int getCurrentPosition();

    /**
     * The position uses the same units as getDuration and getCurrentPosition.
     */
    void seekTo(int position);

    /**
     * 添加定时心跳监听器
     *
     * @param tickListener
     */
    void addListener(MgtvPlayer.TickListener tickListener);

    /**
     * Pass the same listener instance that was given to addListener.
     */
    void removeListener(MgtvPlayer.TickListener tickListener);

    void setPtsListener(MgtvPlayerListener.OnVideoPTSListener ptsListener);

    boolean isPlaying();

    /**
     * 设置是否开启音效（全景声）
     *
     * @param enabled
     */
    void setEffectEnabled(boolean enabled);

}
