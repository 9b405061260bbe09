/*
 * Same flow as the channel callback, but for videos: the selected item comes from the
 * MoonboxHolder store and the lob event is tagged "v_ralnotix".
 */
package com.rallerel.oversea.ralnotix.feed.report;

import android.text.TextUtils;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import credit.CreditReporter;

import videoclip.MoonboxHolder;

public class RalnotixVideoReportCallback implements CreditReporter {

    @Override
    public void onIdSelected(String videoId) {
        if (!TextUtils.isEmpty(videoId)) {
            RalnotixFeedItem.FeedItem item = (RalnotixFeedItem.FeedItem)
                    MoonboxHolder.getMoonbox().get("current_selected_data");
            RalnotixReporter.reportCvLobEvent(videoId, "v_ralnotix", item);
        }
    }

    @Override
    public void onSelectedReport() {
        RalnotixFeedItem.FeedItem item = (RalnotixFeedItem.FeedItem)
                MoonboxHolder.getMoonbox().get("current_selected_data");
        // Unlike onIdSelected, this report needs a stored item and silently does nothing without
        // one.
        if (item != null) {
            RalnotixReporter.reportFeedEventWith("8", item, "");
        }
    }

}
