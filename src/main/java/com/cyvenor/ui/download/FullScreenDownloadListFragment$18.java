/*
 * Click handler that toggles the definition panel. If the panel is visible, it slides the panel up
 * out of view and then hides it; otherwise it asks the fragment to show it.
 */
package com.cyvenor.ui.download;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class FullScreenDownloadListFragment$18 implements View.OnClickListener {
    final FullScreenDownloadListFragment this$0;

    FullScreenDownloadListFragment$18(FullScreenDownloadListFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void onClick(View v) {
        // 0 is View.VISIBLE. Any other visibility takes the show path at the end.
        if (this.this$0.ll_definition_contain.getVisibility() == 0) {
            // The Y offset goes from 0 to minus the panel's height, so a 240-pixel panel ends 240
            // pixels above its start.
            TranslateAnimation listTranslateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -this.this$0.ll_definition_contain.getHeight());
            listTranslateAnimation.setDuration(300L);
            listTranslateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // 8 is View.GONE. Hiding waits until the 300 ms slide ends, so the panel stays
                    // drawn while it moves, and the fragment is then notified with state 5.
                    FullScreenDownloadListFragment$18.this.this$0.ll_definition_contain.setVisibility(8);
                    FullScreenDownloadListFragment$18.this.this$0.notifyStateChanged(5);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            this.this$0.ll_definition_contain.startAnimation(listTranslateAnimation);
            return;
        }
        this.this$0.showDefinitionPanel();
    }
}
