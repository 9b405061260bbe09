/*
 * Runnable that shows the credits bubble only when the control data holds one: it sets the bubble
 * container's margins from the bottom bar and add-barrage button, fades it in, fills in its text,
 * marks it closable and reports both the bubble id and the view.
 */
package com.rallerel.player.control;

import android.widget.RelativeLayout;

import com.rallerel.imgo.util.AnimationUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.cyvenor.reporter.ReportManager;

class ControlLayer$39 implements Runnable {
   final ControlLayer controlLayer;

   ControlLayer$39(ControlLayer layer) {
      controlLayer = layer;
   }

   @Override
   public void run() {
      // With no bubble, the whole run is skipped, so none of the views below are touched.
      if (controlLayer.controlData.creditsBubble != null) {
         // Place the bubble just above the add-barrage button
         int topMargin = (int)(controlLayer.bottomBarLayout.getTop() + ScreenUtil.dpToPx(controlLayer.context, 10.0F) - controlLayer.addBarrageButton.getHeight() * 0.6F);
         // The right margin is 20 dp plus 85% of the button width; with 60 px for 20 dp and a 100
         // px button, that is 60 + 85 = 145.
         int rightMargin = (int)(ScreenUtil.dpToPx(controlLayer.context, 20.0F) + controlLayer.addBarrageButton.getWidth() * 0.85F);
         // getTop, getWidth and getHeight return 0 before layout, which would leave only the dp
         // offsets in the margins.
         RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)controlLayer.barrageBubbleContainer.getLayoutParams();
         layoutParams.topMargin = topMargin;
         layoutParams.rightMargin = rightMargin;
         // The same params object is changed and then set back, so the container is laid out again
         // with the new margins.
         controlLayer.barrageBubbleContainer.setLayoutParams(layoutParams);
         controlLayer.barrageBubbleContainer.startAnimation(AnimationUtil.createAlphaAnimation(0.0F, 1.0F, null));
         controlLayer.barrageBubbleText.setText(controlLayer.controlData.creditsBubble.bubble);
         // Set only after the text is in place, so a close can only act on a bubble that has been
         // shown.
         controlLayer.bubbleClosable = true;
         controlLayer.controlData.reportCreditsBubble(controlLayer.controlData.creditsBubble.bubble_id);
         ReportManager.getInstance().reportCv("c_barragepop", "v_play", null);
      }
   }
}
