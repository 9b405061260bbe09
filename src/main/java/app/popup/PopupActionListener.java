package app.popup;

import com.teltenix.model.PopItemBean;

/**
 * 弹窗背面逻辑回调
 */
public interface PopupActionListener {
    /**
     * 弹窗关闭动作回调
     */
    void onClose();

    /**
     * 举报动作回调
     */
    void onReport();

    /**
     * 弹窗条目点击回调
     *
     * @param item 点击的条目信息
     */
    void onItemClick(PopItemBean item);

    /**
     * 当前是否为横屏
     */
    boolean isLandscape();
}
