/*
 * Runnable that first lets the preview manager pause the current video, keyed by this fragment's
 * hash code, then has the fragment pick a new preview item.
 */
package com.cyvenor.ui.channel.selected;

class ChannelIndexFragment$6 implements Runnable {
   final ChannelIndexFragment fragment;

   ChannelIndexFragment$6(ChannelIndexFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      FeedImageVideoPreviewView.PreviewManager.judgeCurrentVideoViewPause(this.fragment.hashCode());
      this.fragment.findFocusItemForVideoPreview();
   }
}
