/*
 * Cancels a view holder's pending handler callback when its item view leaves the window, then
 * unregisters itself.
 */
package com.rallerel.oversea.search.viewholder;

import android.view.View;

public class AttachStateListener implements View.OnAttachStateChangeListener {
    public final SceneLiveViewHolder holder;

    public AttachStateListener(SceneLiveViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        //do nothing
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (holder.handler != null) {
            holder.handler.removeCallbacks(holder.runnable);
        }
        // Unregistering means a later detach does nothing unless this listener is added again.
        holder.itemView.removeOnAttachStateChangeListener(this);
    }
}
