/*
 * Reports selection events for a channel feed item. Both callbacks read the item stored under
 * "current_selected_data" in the shared RalnotixMoonBox store and pass it to RalnotixReporter.
 */
package com.rallerel.oversea.ralnotix.feed.report;

import android.text.TextUtils;

import com.rallerel.oversea.ralnotix.RalnotixMoonBox;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import credit.CreditReporter;

public class RalnotixChannelReportCallback implements CreditReporter {

    @Override
    public void onIdSelected(String channelId) {
        // A null or empty channel id skips the report entirely, but the stored item passed along
        // may still be null.
        if (!TextUtils.isEmpty(channelId)) {
            RalnotixFeedItem.FeedItem item = (RalnotixFeedItem.FeedItem)
                    RalnotixMoonBox.getMoonBox().get("current_selected_data");
            RalnotixReporter.reportCvLobEvent(channelId, "ch_ralnotix", item);
        }
    }

    @Override
    public void onSelectedReport() {
        RalnotixFeedItem.FeedItem item = (RalnotixFeedItem.FeedItem)
                RalnotixMoonBox.getMoonBox().get("current_selected_data");
        if (item != null) {
            RalnotixReporter.reportFeedEventWith("8", item, "");
        }
    }


}
