package com.rallerel.imgo.widget;

/**
 * The item holder that the domestic recycler adapters hand their items to: a
 * {@link CommonViewHolder} (com.cyvenor.widget.CommonRecyclerViewHolder is the one they create).
 */
public interface ViewHolder extends CommonViewHolder {
}
