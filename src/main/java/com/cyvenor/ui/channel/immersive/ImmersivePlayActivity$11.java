/*
 * Handles a tap in the magnifier photo pager: it hides and releases magnifierFragment, then
 * resumes playback.
 */
package com.cyvenor.ui.channel.immersive;

import com.cyvenor.widget.magnifier.PhotoPagerAdapter;

class ImmersivePlayActivity$11 implements PhotoPagerAdapter.OnPhotoTapListener {
    final /* synthetic */ ImmersivePlayActivity this$0;

    ImmersivePlayActivity$11(ImmersivePlayActivity activity) {
        this.this$0 = activity;
    }

    public void onTap() {
        this.this$0.hideFragment(this.this$0.magnifierFragment);
        this.this$0.magnifierFragment = null;
        // playerManager can be null here, so the fragment is hidden even when there is no player
        // to resume.
        if (this.this$0.playerManager != null) {
            this.this$0.playerManager.onResume(false);
        }

    }
}
