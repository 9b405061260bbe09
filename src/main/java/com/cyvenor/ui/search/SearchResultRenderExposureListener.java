/*
 * Receives exposure callbacks from the result renderers and turns them into reports through the
 * fragment. onRenderExposured queues a rendered item while collection is on and schedules one
 * report 150 ms later; each new item pushes that report back. onExposured reports a nested child
 * list straight away, or triggers the fragment's full report at once for taglist. 17 is the
 * fragment's exposure message code.
 */
package com.cyvenor.ui.search;

import android.os.Message;

import androidx.annotation.NonNull;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.search.adapter.BaseResultViewRender;
import com.cyvenor.ui.search.bean.SearchModuleType;
import com.cyvenor.ui.search.bean.SearchResultRenderData;
import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.mpdt.statistics.bigdata.ExposureReporter;

final class SearchResultRenderExposureListener implements BaseResultViewRender.RenderExposureListener {

    final SearchResultFragment fragment;

    SearchResultRenderExposureListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @WithTryCatchRuntime
    @Override
    public void onExposured(@NonNull SearchResultRenderData data, int childIndex) {
        SearchModuleType type = SearchModuleType.getModuleType(data.type);

        switch (type) {
            // taglist items go through the fragment's full pass over the queued items instead of a
            // single-item report.
            case taglist:
                // 立即触发一次曝光上报
                fragment.exposureHandler.removeMessages(17);
                Message msg = new Message();
                msg.what = 17;
                fragment.exposureHandler.sendMessage(msg);
                return;
            default:
                if (data != null && data.data.length > 0) {
                    if (childIndex < data.data.length) {
                        // Only the child index that matches childModuleDataIndexId is reported,
                        // using its nested list; entries already marked as reported add nothing,
                        // and an empty result sends nothing.
                        if (childIndex == data.childModuleDataIndexId) {
                            StringBuffer sb = new StringBuffer();
                            sb.append(fragment.buildExposureParams(data, data.data.length,true));
                            if (sb.length() != 0) {
                                ExposureReporter.getInstance(AppContextHolder.getContext()).reportExposure(
                                        GlobalState.getInstance().resolution, GlobalState.getInstance().country, "", "108", sb.toString());
                            }
                        }
                    }
                    return;
                }
                return;
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onRenderExposured(@NonNull SearchResultRenderData data, Object entity) {
        if (null != data && fragment.collectExposure) {
            fragment.visibleRenderData.add(data);
            // Cancelling the pending report before queuing a new one batches all items rendered
            // within 150 ms into one report.
            fragment.exposureHandler.removeMessages(17);
            Message msg = new Message();
            msg.what = 17;
            msg.obj = entity;
            fragment.exposureHandler.sendMessageDelayed(msg, 150L);
        }
    }

}
