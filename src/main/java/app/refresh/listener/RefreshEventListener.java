/*
 * Gathers refresh, load-more and state-change callbacks together with the library's multi-purpose
 * listener. It also declares the header and footer start-animator, moving, released and finish
 * callbacks, so one object can receive every refresh event. RefreshListenerAdapter gives all of
 * these empty bodies.
 */
package app.refresh.listener;

import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Extending both LoadRefreshListener and StateChangedListener lets one implementation be
 * registered for refresh, load-more and state callbacks.
 */
public interface RefreshEventListener extends LoadRefreshListener, StateChangedListener, OnMultiPurposeListener {
    /**
     *  Header开始执行动画
     */
    void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight);

    /**
     * Header释放
     */
    void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight);

    /**
     * Footer正在移动
     */
    void onFooterMoving(RefreshFooter footer, boolean b, float upGetPercent, int offset, int footerViewHeight, int extendViewHeight);

    /**
     * Header完成
     */
    void onHeaderFinish(RefreshHeader header, boolean success);

    /**
     * Footer完成
     */
    void onFooterFinish(RefreshFooter footer, boolean b);

    /**
     * Footer释放
     */
    void onFooterReleased(RefreshFooter footer, int headerHeight, int maxDragHeight);

    /**
     * Header正在移动
     */
    void onHeaderMoving(RefreshHeader header, boolean b, float upGetPercent, int offset, int footerViewHeight, int extendViewHeight);

    /**
     * Footer开始执行动画
     */
    void onFooterStartAnimator(RefreshFooter footer, int footerViewHeight, int extendViewHeight);
}
