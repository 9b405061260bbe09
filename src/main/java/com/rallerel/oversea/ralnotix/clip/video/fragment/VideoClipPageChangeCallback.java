/*
 * Drives selection on the vertical pager. For each selected page it pauses the credit mission for
 * that position and writes the index to the shared store. When the page's item differs from
 * current_selected_data, it hides the settings icon, starts that item through
 * refreshSelectPosition and reports its exposure. Any open panel is dismissed on every selection.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import androidx.viewpager2.widget.ViewPager2;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import videoclip.MoonboxHolder;
import util.LogUtil;

/**
 * 纵向翻页回调
 */
class VideoClipPageChangeCallback extends ViewPager2.OnPageChangeCallback {

    public final VideoClipFragment fragment;

    public VideoClipPageChangeCallback(VideoClipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @WithTryCatchRuntime
    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        long time = System.currentTimeMillis();

        VideoClipFragment.notifyCreditPause(this.fragment, position);

        // Written before the check, so the player manager's checker already sees the new index.
        MoonboxHolder.getMoonbox().put("current_selected_index", position);
        if (VideoClipFragment.checkPositionValid(fragment, position)) {
            RalnotixFeedItem.FeedItem feedItem = VideoClipFragment.getAdapterForBind(this.fragment).getItems().get(position);
            // The identity check skips a reselection of the item that is already current.
            if (feedItem != null && feedItem != MoonboxHolder.getMoonbox().get("current_selected_data")) {
                this.fragment.changeSettingStatus(false);
                this.fragment.refreshSelectPosition(position);

                VideoClipFragment.reportCurrentFeedShowOf(fragment);
            }
        }
        VideoClipFragment.dismissShowingView(fragment);

        LogUtil.debug("testdemo", "onPageSelected position:" + position + ",costTIme:" + (System.currentTimeMillis() - time));
    }


    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
    }
}
