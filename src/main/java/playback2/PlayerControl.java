package playback2;

/**
 * Modes are plain ints. resolveMode maps a requested mode to the one actually used.
 */
public interface PlayerControl {

    /**
     * 解析播放模式
     *
     * @param expect 期望的播放模式
     * @return 该解析出实际的播放模式
     */
    int resolveMode(int expect);

    /**
     * 播放模式切换
     *
     * @param mode 播放模式
     */
    void setMode(int mode);

    /**
     * 检查播放器是否处于活动状态
     */
    boolean isActive();
}
