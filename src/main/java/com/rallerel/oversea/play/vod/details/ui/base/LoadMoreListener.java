/*
 * Turns the nested recycler's load-more events into callback requests for the next or previous
 * page of the render's current category, doing nothing when the render has no callback.
 */
package com.rallerel.oversea.play.vod.details.ui.base;

import com.rallerel.oversea.play.vod.widget.PlayerNestRecyclerView;

public class LoadMoreListener extends PlayerNestRecyclerView.LoadMoreListener {

    public final BaseRender render;

    public LoadMoreListener(BaseRender render) {
        this.render = render;
    }

    @Override
    public void onLoadMore() {
        if (BaseRender.getCallback(render) != null) {
            // The bean is read at event time, so a bean swapped in through refreshUI(bean) changes
            // which category is requested.
            BaseRender.getCallback(render).loadNext(render.bean.category);
        }
    }

    @Override
    public void onLoadMoreFront() {
        if (BaseRender.getCallback(render) != null) {
            BaseRender.getCallback(render).loadPre(render.bean.category);
        }
    }

}
