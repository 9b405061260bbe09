/*
 * Stops a SceneLiveViewHolder's countdown when its item view leaves the window, then unregisters
 * itself so each registration fires once.
 */
package com.rallerel.oversea.search.viewholder;

import android.view.View;

public class SceneLiveViewHolderAttachListener implements View.OnAttachStateChangeListener {

    public final SceneLiveViewHolder holder;

    public SceneLiveViewHolderAttachListener(SceneLiveViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // handler is null once the countdown has finished.
        if (holder.handler != null)
            holder.handler.removeCallbacks(holder.runnable);
        holder.itemView.removeOnAttachStateChangeListener(this);
    }
}
