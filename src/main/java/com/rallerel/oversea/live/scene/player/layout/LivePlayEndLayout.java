/*
 * Supplies BaseLayout with the live_play_end layout id from AppResources and adds no behaviour of
 * its own.
 */
package com.rallerel.oversea.live.scene.player.layout;

import android.content.Context;

import androidx.annotation.NonNull;

import buildconfig.AppResources;

public class LivePlayEndLayout extends BaseLayout {

  public LivePlayEndLayout(@NonNull Context context) {
    super(context);
  }

  @Override
  public int getLayoutId() {
    return AppResources.Layout2.live_play_end;
  }
}
