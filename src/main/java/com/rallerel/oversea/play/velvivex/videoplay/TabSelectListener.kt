/*
 * Acts on tab selection only while the activity uses the default theme: it sets isPipEntered and
 * runs the click-driven tab animation for the chosen position.
 */
package com.rallerel.oversea.play.velvivex.videoplay

import com.rallerel.oversea.play.velvivex.module.contentscroll.tab.VodViewpager2TabLayout

class TabSelectListener(private val activity: MGVideoPlayActivity) : VodViewpager2TabLayout.OnTabSelectedListener {
   override fun onTabSelected(position: Int) {
      if (activity.isDefaultThemeUsed == true) {
         activity.isPipEntered = true
         activity.callUpdateTabAnimationByClick(position)
      }
   }
}
