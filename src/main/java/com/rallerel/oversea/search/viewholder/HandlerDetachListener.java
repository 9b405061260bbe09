/*
 * When a view detaches from its window, cancels the holder's pending runnable on its handler, if a
 * handler exists, then removes itself from the holder's item view.
 */
package com.rallerel.oversea.search.viewholder;

import android.view.View;

public class HandlerDetachListener implements View.OnAttachStateChangeListener {
    public final SceneLiveViewHolder holder;

    public HandlerDetachListener(SceneLiveViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if(holder.handler != null) {
            holder.handler.removeCallbacks(holder.runnable);
        }
        // Once removed, later detaches no longer trigger the cancel unless the listener is
        // registered again.
        holder.itemView.removeOnAttachStateChangeListener(this);
    }
}
