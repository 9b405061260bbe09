/*
 * Retry handler for the error layout: it hides the layout, clears the loading-more flag and
 * requests the feed list again.
 */
package com.rallerel.oversea.immersive;

import android.view.View;

public class ImmersivePlayActivity$HideCoverClickListener implements View.OnClickListener {

    public final ImmersivePlayActivity activity;

    public ImmersivePlayActivity$HideCoverClickListener(ImmersivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImmersivePlayActivity.getErrorLayout(activity).setVisibility(View.GONE);
        // The flag is reset before the request, so the request starts from a not-loading state.
        ImmersivePlayActivity.setLoadingMore(activity,false);
        ImmersivePlayActivity.callRequestFeedList(activity);
    }
}
