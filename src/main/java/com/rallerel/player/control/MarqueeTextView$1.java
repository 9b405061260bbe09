/*
 * Runnable that starts the marquee's horizontal scroll over the captured length and duration, then
 * invalidates the view so it redraws.
 */
package com.rallerel.player.control;

class MarqueeTextView$1 implements Runnable {
   final MarqueeTextView view;
   final int scrollLength;
   final int duration;

   MarqueeTextView$1(MarqueeTextView view, int scrollLength, int duration) {
      this.view = view;
      this.scrollLength = scrollLength;
      this.duration = duration;
   }

   @Override
   public void run() {
      // Every run starts from x 0, so posting this again restarts the scroll instead of continuing
      // it.
      this.view.scroller.startScroll(0, 0, this.scrollLength, 0, this.duration);
      this.view.invalidate();
   }
}
