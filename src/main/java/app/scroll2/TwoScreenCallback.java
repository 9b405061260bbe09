package app.scroll2;

/**
 * Implemented by ScrollDepthListener; its onScrolled decides when true and false are sent.
 */
public interface TwoScreenCallback {
    /**
     * 滚动深度达到或离开2屏时的回调
     * true: 滚动深度达到2屏，可加载下一页、显示回顶按钮等
     * false: 滚动深度离开2屏，可隐藏回顶按钮等
     *
     * @param isBeyondTwoScreens true 表示达到2屏，false 表示离开2屏
     */
    void onScrollTwoScreen(boolean isBeyondTwoScreens);
}
