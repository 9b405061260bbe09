/*
 * Implements each of the eleven callbacks declared by the listener interfaces here with an empty
 * body. A subclass overrides only the events it needs, and the rest do nothing. The adapter holds
 * no fields or state, so one instance can be shared, and callback order is left to whoever invokes
 * them.
 */
package app.refresh.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class RefreshListenerAdapter implements RefreshEventListener{

    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {
    }

    @Override
    public void onFooterMoving(RefreshFooter footer, boolean b, float upGetPercent, int offset, int footerViewHeight, int extendViewHeight) {

    }

    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {

    }

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean b) {

    }

    @Override
    public void onFooterReleased(RefreshFooter footer, int headerHeight, int maxDragHeight) {
    }

    @Override
    public void onHeaderMoving(RefreshHeader header, boolean b, float upGetPercent, int offset, int footerViewHeight, int extendViewHeight) {
    }


    /**
     * Empty by default; a subclass that wants paging must override this and start its own data
     * load.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * Overrides the callback that StateChangedListener marks restricted. Subclasses may handle the
     * transition from oldState to newState here.
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public void onFooterStartAnimator(RefreshFooter footer, int footerViewHeight, int extendViewHeight) {

    }
}
