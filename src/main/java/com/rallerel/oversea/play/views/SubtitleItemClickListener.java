/*
 * Handles a tap on a subtitle row: it closes the subtitle panel, stores the tapped subtitle as
 * current in GlobalDataStore, sends a FetchSubtitleSourceEvent carrying it and reports the old and
 * new languages.
 */
package com.rallerel.oversea.play.views;

import android.view.View;

import com.rallerel.oversea.play.vod.report.PfcReporter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconChannel;
import com.cyvenor.mgfp.beacon.BeaconMessageBuilder;

import shared.FetchSubtitleSourceEvent;
import shared.GlobalDataStore;

class SubtitleItemClickListener implements View.OnClickListener {
    public final SubtitleAdapter adapter;
    public final int position;

    public SubtitleItemClickListener(SubtitleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @WithTryCatchRuntime
    @Override
    public void onClick(View view) {
        // The panel is hidden before the bounds check, so an out-of-range position still closes
        // it.
        adapter.subtitleView.layerControl.hideFloatView(adapter.subtitleView.floatLayout);
        if (adapter.subtitles.size() > position) {
            GlobalDataStore.getInstance().put("KEY_CUR_SUBTITLE", adapter.subtitles.get(position));
            FetchSubtitleSourceEvent info = (FetchSubtitleSourceEvent) BeaconMessageBuilder.create(FetchSubtitleSourceEvent.class, "VOD_FETCH_REAL_SUBTITLE_SOURCE")
                    .setData(adapter.subtitles.get(position)).build();
            BeaconChannel.of(FetchSubtitleSourceEvent.class).send(info);
            // lang is the selection captured when the adapter was built, or empty when there was
            // none; reflang is the tapped row's language.
            PfcReporter.getInstance().reportPfcWithMessage(78, "lang=" + (adapter.selectedBean != null ? adapter.selectedBean.language : "") + "&reflang=" + adapter.subtitles.get(position).language);
        }
    }
}
