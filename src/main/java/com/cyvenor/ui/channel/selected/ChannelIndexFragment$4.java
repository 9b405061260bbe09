/*
 * Runnable wrapper that makes the fragment re-run its search for the video preview focus item.
 */
package com.cyvenor.ui.channel.selected;

class ChannelIndexFragment$4 implements Runnable {
   final ChannelIndexFragment fragment;

   ChannelIndexFragment$4(ChannelIndexFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      this.fragment.findFocusItemForVideoPreview();
   }
}
