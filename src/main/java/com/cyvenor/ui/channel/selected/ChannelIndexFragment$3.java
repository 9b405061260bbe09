/*
 * Runnable that has the owning fragment search again for the item that should play a video
 * preview.
 */
package com.cyvenor.ui.channel.selected;

class ChannelIndexFragment$3 implements Runnable {
   final ChannelIndexFragment fragment;

   ChannelIndexFragment$3(ChannelIndexFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      this.fragment.findFocusItemForVideoPreview();
   }
}
