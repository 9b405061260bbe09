/*
 * Handles ad events: when an ad goes away it removes that feed row and tells the adapter, and it
 * ignores clicks.
 */
package com.cyvenor.ui.channel.immersive;

class ImmersivePlayActivity$28 implements AdManager.AdCallback {
    final /* synthetic */ ImmersivePlayActivity this$0;

    ImmersivePlayActivity$28(ImmersivePlayActivity activity) {
        this.this$0 = activity;
    }

    public void onAdClicked(int position) {
    }

    public void onAdRemoved(int position) {
        // Positions outside the list, such as -1 or one equal to the size, are ignored, so
        // feedRows and the adapter stay in step.
        if (position >= 0 && position < this.this$0.feedRows.size()) {
            this.this$0.feedRows.remove(position);
            this.this$0.adapter.notifyItemRemoved(position);
        }

    }
}
