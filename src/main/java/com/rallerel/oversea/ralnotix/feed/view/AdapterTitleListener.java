/*
 * Passes the subtitle adapter's row callbacks to the listener held by a SubtitleSettingView. It
 * reads that field on every call, so a listener set later through setClickSetting still takes
 * effect.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import com.rallerel.oversea.ralnotix.feed.adapter.VideoSettingSubtitleAdapter;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixPlayerSubtitleListEntity;

public class AdapterTitleListener implements VideoSettingSubtitleAdapter.SubtitleListener {

  public final SubtitleSettingView settingView;

  public AdapterTitleListener(SubtitleSettingView subtitleSettingView) {
    this.settingView = subtitleSettingView;
  }

  @Override
  public boolean isSelected(RalnotixPlayerSubtitleListEntity.TitleBean titleBean) {
    if (settingView.settingListener != null && titleBean != null) {
      return settingView.settingListener.canSelectTitle(titleBean);
    } else {
      // With no listener or a null title, no row is shown as selected, and selections are dropped.
      return false;
    }
  }

  @Override
  public void onSelect(RalnotixPlayerSubtitleListEntity.TitleBean titleBean) {
    if (settingView.settingListener != null) {
      settingView.settingListener.onTitleSelected(titleBean);
    }

  }
}
