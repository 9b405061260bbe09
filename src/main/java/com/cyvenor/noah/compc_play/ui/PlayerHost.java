/*
 * Declares what a playback UI host exposes: volume, option choice, its activity, loading display
 * and playback lifecycle notices.
 */
package com.cyvenor.noah.compc_play.ui;

import androidx.fragment.app.FragmentActivity;

public interface PlayerHost {
  void setVolumeLevel(float volume);

  void showOptions(String[] options, int current);

  FragmentActivity getHostActivity();

  void showLoading();
  void hideLoading();
  void onRetryShown();
  void onPlaybackEnd();
  void onReset();
}
