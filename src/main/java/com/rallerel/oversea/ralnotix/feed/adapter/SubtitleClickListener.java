/*
 * Click handler for one subtitle row that forwards its TitleBean to the owning adapter's
 * SubtitleListener.onSelect.
 */
package com.rallerel.oversea.ralnotix.feed.adapter;

import android.view.View;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixPlayerSubtitleListEntity;

public class SubtitleClickListener implements View.OnClickListener {

    public final VideoSettingSubtitleAdapter adapter;
    public final RalnotixPlayerSubtitleListEntity.TitleBean bean;

    public SubtitleClickListener(VideoSettingSubtitleAdapter adapter, RalnotixPlayerSubtitleListEntity.TitleBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // The listener is looked up on each click, not at construction, and a null listener makes
        // the click do nothing.
        if (VideoSettingSubtitleAdapter.getListener(adapter) != null) {
            VideoSettingSubtitleAdapter.getListener(adapter).onSelect(bean);
        }
    }
}
