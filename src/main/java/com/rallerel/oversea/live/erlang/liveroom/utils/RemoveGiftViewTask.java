/*
 * Runnable posted when a gift animation ends; it removes that listener's ImageView from the
 * helper's content view and does nothing when there is no content view.
 */
package com.rallerel.oversea.live.erlang.liveroom.utils;

public class RemoveGiftViewTask implements Runnable {

  public final ErlangLiveSenderGiftHelper$1 listener;

  public RemoveGiftViewTask(ErlangLiveSenderGiftHelper$1 listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    if (ErlangLiveSenderGiftHelper.getContentView(listener.val$helper) != null) {
      ErlangLiveSenderGiftHelper.getContentView(listener.val$helper)
          .removeView(listener.val$imageView);
    }
  }
}
