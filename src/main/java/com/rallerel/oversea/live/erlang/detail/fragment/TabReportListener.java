/*
 * Sends a c_livetabpop report through ReportManager when a tab becomes visible. The report carries
 * the fragment's activity id and camera id, plus the tab's tabId when its bean exists.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import com.rallerel.oversea.live.erlang.widget.ErlangMGLiveTabLayout;
import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;
import com.rallerel.oversea.play.report.cv.LiveCameraCvLob;
import com.rallerel.oversea.report.ReportManager;

public class TabReportListener implements ErlangMGLiveTabLayout.TabVisibleCallback
{
    public final ErlangSceneLiveDetailFragment fragment;
    public TabReportListener(ErlangSceneLiveDetailFragment af) {
        this.fragment = af;
    }

    @Override
    public void onTabVisible(int index) {
        // addItemIdProxy is tested first and must return true for a report to be sent. The tabs
        // list must also be non-null and hold more than index entries; otherwise the visible tab
        // goes unreported.
        if (ErlangSceneLiveDetailFragment.addItemIdProxy(fragment, index) && ErlangSceneLiveDetailFragment.getTabs(fragment) != null && ErlangSceneLiveDetailFragment.getTabs(fragment).size() > index) {
            int tabIndex = fragment.toTabIndex(index);
            LiveConfigEntity.TabsBean bean = ErlangSceneLiveDetailFragment.getTabs(fragment).get(tabIndex);
            LiveCameraCvLob lob = new LiveCameraCvLob();
            lob.activityid = fragment.activityId;
            lob.cameraid = fragment.cameraId;
            // A null bean still produces a report, just with no tabid set.
            if (bean!=null) {
                lob.tabid = ErlangSceneLiveDetailFragment.getTabs(fragment).get(tabIndex).tabId;
            }
            ReportManager.getInstance().reportCv("c_livetabpop", ReportManager.getInstance().getCntp(), lob);
        }
    }
}
