/*
 * Posted by doubleTapAction, this runnable holds one tap's coordinates and hands them to
 * updateSeek when the UI message queue runs it.
 */
package com.rallerel.oversea.play.views;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class DoubleTapSeekView$2 implements Runnable {
   public final DoubleTapSeekView view;
   public final float x;
   public final float y;

   public DoubleTapSeekView$2(DoubleTapSeekView view, float x, float y) {
      this.view = view;
      this.x = x;
      this.y = y;
   }

   @Override
   @WithTryCatchRuntime
   public void run() {
      DoubleTapSeekView.runUpdateSeek(view, x, y);
   }
}
