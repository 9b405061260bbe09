/*
 * Handles page selection in the detail pager: the tab provider redraws the selected tab, the
 * fragment switches the info background for the page, and the tab is reported. Only selection does
 * work; the scrolling callbacks are empty.
 */
package com.rallerel.oversea.live.scene.detail;

import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import report.LiveReporter;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    private final SceneLiveDetailFragment fragment;

    TabPageChangeListener(SceneLiveDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @WithTryCatchRuntime
    public void onPageSelected(int position) {
        if (fragment.tabProvider != null) {
            fragment.tabProvider.refreshView(position);
        }

        //信息页控制背景
        fragment.changeInfoBackgroundOf(position);
        // Reporting needs a tab at this position, so an empty list or a position past its end
        // reports nothing.
        if (fragment.getTabs() != null && !fragment.getTabs().isEmpty() && position < fragment.getTabs().size()) {
            LiveConfigEntity.TabsBean tab = fragment.getTabs().get(position);
            String eventStr = "";
            switch (tab.key) {
                case "hotchat":
                    eventStr = "2";
                    break;
                case "host":
                    eventStr = "3";
                    break;
                case "rank":
                    eventStr = "4";
                    break;
                case "flight":
                    eventStr = "8";
                    break;
                case "h5":
                    // An h5 tab is reported with its background URL and returns before the generic
                    // report.
                    LiveReporter.reportH5Tab(fragment.cameraId, fragment.activityId, tab.background);
                    return;
                default:
                    break;
            }
            // Keys with no event code, such as info, send no generic report.
            if (!TextUtils.isEmpty(eventStr)) {
                LiveReporter.reportTabSelected(fragment.cameraId, fragment.activityId, eventStr);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
