/*
 * Handles the main channel library list request. On success it logs the time elapsed since
 * startTime together with the library id, finishes the load, and posts the data to the fragment as
 * message 2. Failures and empty bodies are reported through HttpFailureReporter only when the
 * fragment has no library rows yet.
 */
package com.rallerel.oversea.inventory.ui;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.inventory.bean.ChannelLibraryEntity;

import app.util7.CollectionUtils;
import app.util7.Logger2;

import com.rallerel.oversea.inventory.report.HttpFailureReporter;

public class ChannelLibraryHomeFragment$LibraryListCallBack extends ImgoHttpCallBack<ChannelLibraryEntity> {
    public final ChannelLibraryHomeFragment fragment;
    /**
     * A millisecond timestamp from when the request began; success logs the difference from the
     * current time.
     */
    public final long startTime;

    public ChannelLibraryHomeFragment$LibraryListCallBack(ChannelLibraryHomeFragment channelLibraryHomeFragment, long startTime) {
        this.fragment = channelLibraryHomeFragment;
        this.startTime = startTime;
    }

    @Override
    public void failed(@Nullable ChannelLibraryEntity channelLibraryBean, int errorType, int errorCode, @Nullable String message, @Nullable Throwable tr) {
        ChannelLibraryHomeFragment.getRefreshLayout(this.fragment).finishLoadMore();
        // Once rows are on screen a failed refresh is not reported, because the existing list is
        // still shown.
        if (CollectionUtils.isEmpty(ChannelLibraryHomeFragment.getLibraryBeans(this.fragment))) {
            // An empty message is replaced by the throwable's stack trace, so the report always
            // carries some text.
            if (TextUtils.isEmpty(message)) {
                message = Log.getStackTraceString(tr);
            }
            HttpFailureReporter.reportCategoryLoadFailure(errorCode, message, getTraceObject());
        }
    }

    @Override
    public void success(ChannelLibraryEntity channelLibraryEntity) {
        long endTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        sb.append("片库类型=");
        sb.append(this.fragment.libraryId);
        sb.append("列表耗时=");
        sb.append(endTime - this.startTime);
        Logger2.info("time_count", sb.toString());
        ChannelLibraryHomeFragment.getRefreshLayout(this.fragment).finishLoadMore();
        // Data is posted even when the list is already full; the default failure report is sent
        // only when there is no data and no rows.
        if (!(channelLibraryEntity == null || channelLibraryEntity.data == null)) {
            ChannelLibraryHomeFragment.postMessage(this.fragment, 2, channelLibraryEntity.data);
        } else if (CollectionUtils.isEmpty(ChannelLibraryHomeFragment.getLibraryBeans(this.fragment))) {
            HttpFailureReporter.reportCategoryLoadFailureDefault(getTraceObject());
        }
    }
}
