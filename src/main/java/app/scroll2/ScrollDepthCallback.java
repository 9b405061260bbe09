package app.scroll2;

/**
 * 滚动深度回调接口
 * 用于通知外部滚动深度变化
 */
public interface ScrollDepthCallback extends TwoScreenCallback {

    /**
     * 滚动深度变化回调
     *
     * @param dy    本次滚动距离（像素）
     * @param total 累计滚动距离（像素）
     */
    void onScrollDepthChanged(int dy, int total);

    /**
     * 判断是否已滚动超过2屏
     *
     * @return true 表示已滚动超过2屏
     */
    boolean isBeyondTwoScreens();
}
