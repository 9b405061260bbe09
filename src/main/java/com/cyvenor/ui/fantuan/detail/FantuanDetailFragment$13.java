/*
 * Callback for a timeline refresh request tied to one adapter position. Success passes the
 * position back to the fragment as message 7 rather than updating the list here. Failure toasts
 * any server message and reports the error with the request URL, skipping the superclass failure
 * handling. Cache previews are ignored.
 */
package com.cyvenor.ui.fantuan.detail;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.cyvenor.net.entity.TimelineDataBean;
import com.rallerel.imgo.util.ToastUtil;

class FantuanDetailFragment$13 extends ImgoHttpCallBack {
    final FantuanDetailFragment fragment;
    final int position;

    public void previewCache(Object o) {
        previewTimelineRefresh((TimelineDataBean)o);
    }

    public void success(Object o) {
        onTimelineRefresh((TimelineDataBean)o);
    }

    public void failed(@Nullable Object o, int code, int subCode, @Nullable String message, @Nullable Throwable error) {
        reportTimelineFailure((TimelineDataBean)o, code, subCode, message, error);
    }

    public void previewTimelineRefresh(TimelineDataBean bean) {
    }

    public void onTimelineRefresh(TimelineDataBean bean) {
        // The boxed position is the message payload that tells the fragment's handler which item
        // to refresh.
        fragment.sendMessage(7, Integer.valueOf(position));
    }

    public void reportTimelineFailure(@Nullable TimelineDataBean bean, int code, int subCode, @Nullable String message, @Nullable Throwable error) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.show(message);
        }
        // A missing request gives a null URL in the report.
        String url = this.getRequest() != null ? this.getRequest().getUrl() : null;
        BigDataErrorReporter.getInstance().reportError(message, url, String.valueOf(subCode), String.valueOf(code));
    }

    FantuanDetailFragment$13(FantuanDetailFragment fantuanDetailFragment, int n2) {
        this.fragment = fantuanDetailFragment;
        this.position = n2;
    }
}
