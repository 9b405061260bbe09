/*
 * Runs on a worker thread and reports the feed items in a visible index range that have not been
 * reported yet. It walks the shared item list from startIndex to endIndex, marks each qualifying
 * item as reported so later passes skip it, and joins their location ids into one string. It then
 * sends that string, together with the item stored under "current_selected_data", through the
 * reporter chosen by the fragment's channel flag.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import android.text.TextUtils;

import com.rallerel.oversea.ralnotix.RalnotixMoonBox;
import com.rallerel.oversea.ralnotix.clip.video.report.VideoClipReporter;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;
import com.cyvenor.crashhandler.MgtvCrashHandler;

import java.util.List;

public class ExposureReportTask implements Runnable {
    private final int startIndex;
    private final int endIndex;
    private final VideoClipChooseFragment fragment;
    /**
     * Raw list; each element is cast to FeedItem in run, so an element of any other type throws
     * and ends up in the catch block.
     */
    private final List feedItems;

    public ExposureReportTask(VideoClipChooseFragment fragment, int startIndex, int endIndex,List feedItems) {
        this.fragment = fragment;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.feedItems = feedItems;
    }

    @Override
    public void run() {
        try {
            StringBuilder sb = new StringBuilder();
            // Both bounds are inclusive; reportExposure only schedules the task when endIndex is
            // below the list size.
            for (int i =  startIndex; i <= endIndex; i++) {
                RalnotixFeedItem.FeedItem feedItem = (RalnotixFeedItem.FeedItem) feedItems.get(i);
                // Items already flagged, and items without a bottom layer or location id, are
                // skipped, so an item reported in an earlier pass is not repeated.
                if (feedItem == null || feedItem.hasReportShow) {
                    continue;
                }
                RalnotixFeedItem.FeedItem.BottomLayer bottomLayer = feedItem.getBottomLayer();
                if (bottomLayer == null || TextUtils.isEmpty(bottomLayer.locationId)) {
                    continue;
                }
                // The flag is set before sending, so an item counts as shown even if the later
                // report call throws.
                feedItem.hasReportShow = true;
                // Example: qualifying ids "a" then "b" build "vid=a,vid=b"; if nothing qualifies
                // the string stays empty and is still sent.
                if (sb.length() > 0) {
                    sb.append(",").append("vid=").append(feedItem.getBottomLayer().locationId);
                } else {
                    sb.append("vid=").append(feedItem.getBottomLayer().locationId);
                }
            }
            // Read from the global box when the task runs, not when it was created.
            RalnotixFeedItem.FeedItem currentfeedItem = (RalnotixFeedItem.FeedItem)RalnotixMoonBox.getMoonBox().get("current_selected_data");
            if (VideoClipChooseFragment.isChannelFragment(fragment)) {
                // The feed reporter sends under the channel page's name ("ch_ralnotix", the
                // channel instance's report type) itself.
                RalnotixReporter.reportFeedClickWithSmod(
                        fragment.getActivity(),
                        "coll_list",
                        sb.toString(),
                        currentfeedItem
                        );
            } else {
                VideoClipReporter.reportSmodEvent(
                        fragment.getActivity(),
                        VideoClipChooseFragment.getReportTypeOf(fragment),
                        "coll_list",
                        sb.toString(),
                        currentfeedItem
                );
            }
            
        } catch (Exception e) {
            // A cast, index or reporting error is printed and forwarded to the crash handler
            // instead of escaping on the executor thread.
            e.printStackTrace();
            MgtvCrashHandler.getInstance().sendCustomError(e);
        }
    }
}
