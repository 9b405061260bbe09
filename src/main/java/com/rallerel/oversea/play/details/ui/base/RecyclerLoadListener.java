/*
 * Turns the nested recycler's reach-bottom and reach-top events into next-page and previous-page
 * load requests for the render's category.
 */
package com.rallerel.oversea.play.details.ui.base;

import com.rallerel.oversea.play.widget.PlayerNestRecyclerView;

class RecyclerLoadListener extends PlayerNestRecyclerView.LoadMoreListener {
    public final BaseRender render;
    public RecyclerLoadListener(BaseRender render) {
        super();
        this.render = render;
    }

    @Override
    public void onReachBottom() {
        // The listener is fetched on each event, so a null listener quietly skips the request.
        if (render.getListener() != null) {
            render.getListener().loadNext(render.wrapBean.category);
        }
    }

    @Override
    public void onReachTop() {
        if (render.getListener() != null) {
            render.getListener().loadPre(render.wrapBean.category);
        }
    }
}
