/*
 * Forwards the nested list's paging triggers to the render's callback, asking for the next or
 * previous page of the render's current category, and does nothing when no callback is set.
 */
package com.rallerel.oversea.play.details.ui.base;

import com.rallerel.oversea.play.widget.PlayerNestRecyclerView;

public class PageLoadListener extends PlayerNestRecyclerView.LoadingListener {

    private final BaseRender render;

    public PageLoadListener(BaseRender render) {
        this.render = render;
    }

    @Override
    public void onLoadMore() {
        if (render.renderCallback != null) {
            render.renderCallback.loadNext(render.wrapBean.category);
        }
    }

    @Override
    public void onLoadPrevious() {
        if (render.renderCallback != null) {
            render.renderCallback.loadPre(render.wrapBean.category);
        }
    }
}
