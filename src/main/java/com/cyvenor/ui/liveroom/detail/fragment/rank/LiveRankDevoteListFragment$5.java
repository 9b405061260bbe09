/*
 * Receives the current user's own ranking entry and passes it to the fragment. The result is
 * stored even when null, replacing any earlier one, and only a non-null result's data is shown;
 * preview data is ignored.
 */
package com.cyvenor.ui.liveroom.detail.fragment.rank;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.rallerel.oversea.live.scene.bean.LiveMyDevoteEntity;

class LiveRankDevoteListFragment$5 extends ImgoHttpCallBack<LiveMyDevoteEntity> {
    final LiveRankDevoteListFragment fragment;

    LiveRankDevoteListFragment$5(LiveRankDevoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreviewData(LiveMyDevoteEntity liveRankEntity) {}

    @Override
    @WithTryCatchRuntime
    public void success(LiveMyDevoteEntity resultData) {
        fragment.myDevoteEntity = resultData;
        if (resultData != null) {
            fragment.showMyDevote(resultData.data);
        }
    }
}
