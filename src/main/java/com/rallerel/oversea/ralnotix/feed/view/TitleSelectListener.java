/*
 * Forwards subtitle adapter callbacks to the setting view's listener, which is read again on each
 * call so a listener set later still takes effect. With no listener, titles report unselected and
 * selections are dropped.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import com.rallerel.oversea.ralnotix.feed.adapter.VideoSettingSubtitleAdapter;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixPlayerSubtitleListEntity;

public class TitleSelectListener  implements VideoSettingSubtitleAdapter.SubtitleListener {

    private final SubtitleSettingView settingView;

    public TitleSelectListener(SubtitleSettingView subtitleSettingView) {
        this.settingView = subtitleSettingView;
    }

    @Override
    public boolean isSelected(RalnotixPlayerSubtitleListEntity.TitleBean bean) {
        // A null bean also reports unselected without consulting the listener.
        if (settingView.settingListener != null && bean!=null) {
            return settingView.settingListener.canSelectTitle(bean);
        }
        return false;
    }

    @Override
    public void onSelect(RalnotixPlayerSubtitleListEntity.TitleBean bean) {
        if (settingView.settingListener != null) {
            settingView.settingListener.onTitleSelected(bean);
        }
    }
}
