/*
 * Click handler for the definition chooser of PortraitDownloadListFragment that toggles the
 * definition list. When the list is visible it slides up by its own height over 300 ms, and only
 * when the animation ends is it hidden and message 5 posted to the fragment; otherwise
 * showDefinitionList is called. A click during the slide still finds the list visible and starts
 * another slide.
 */
package com.cyvenor.ui.download;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class PortraitDownloadListFragment$1 implements View.OnClickListener {
  final PortraitDownloadListFragment fragment;

  PortraitDownloadListFragment$1(PortraitDownloadListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if (fragment.ll_definition_contain.getVisibility() == View.VISIBLE) {
      TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -fragment.ll_definition_contain.getHeight());
      animation.setDuration(300);
      animation.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
          fragment.ll_definition_contain.setVisibility(View.GONE);
          fragment.postMessage(5);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
      });
      fragment.ll_definition_contain.startAnimation(animation);
    } else {
      fragment.showDefinitionList();
    }
  }
}
