package ads.sdk;

/**
 * Adds volume, seek and aspect-ratio control to the common player.
 */
public interface AdVideoPlayer extends AdPlayer {

    /**
     * @param volume 音量
     */
    void setVolume2(float volume);

    /**
     * seek 到指定位置
     * @param position 指定位置
     *
     */
    void seekTo(int position);

    /**
     * 设置比例
     */
    void setAspectRatio(int model);
}
