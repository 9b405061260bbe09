/*
 * Fetches the collect list for a user who is not logged in, once the local collect sync reports
 * its result, and hands it to a MeCollectContentPresenter. The sync callback supplies a page size
 * and a video id string. With ids present, the list is requested through the given HttpClient;
 * without them, a null result is posted through the presenter's handler.
 */
package com.rallerel.oversea.playcommonbus.presenter;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.playcommonbus.bean.CollectListForUnLoggedEntity;
import com.rallerel.oversea.lansaza.kandan.UserVideoCollectUtil;

import app.log4.LogController;
import app.http.trace.HttpClient;

/**
 * 未登录：本地收藏同步结束后拉取收藏列表
 */
public class UnLoggedCollectListener implements UserVideoCollectUtil.ResultCallback {
    public final MeCollectContentPresenter presenter;
    public final HttpClient requester;
    /**
     * Compared with PAGE_FIRST to tell the presenter whether this is a later page.
     */
    public final int pageNo;
    /**
     * Passed unchanged to getPreCollectList.
     */
    private final int type;

    public UnLoggedCollectListener(MeCollectContentPresenter presenter, HttpClient requester, int pageNo, int type) {
        this.presenter = presenter;
        this.requester = requester;
        this.pageNo = pageNo;
        this.type = type;
    }

    @Override
    public void onResult(int what, Object... args) {
        // Only result code 4096 is handled; any other code leaves the presenter untouched.
        if (what == 4096) {
            String vidString = null;
            String pageSizeString = null;
            // Null or short args leave the strings null, which sends control to the empty-data
            // branch. A non-String entry throws ClassCastException.
            if (args != null) {
                if (args.length > 0) pageSizeString = (String) args[0];
                if (args.length > 1) vidString = (String) args[1];
            }
            if (!TextUtils.isEmpty(vidString)) {
                // pageSizeString may still be null here.
                UserVideoCollectUtil.getPreCollectList(requester, new ImgoHttpCallBack<CollectListForUnLoggedEntity>() {
                    @Override
                    public void previewCache(CollectListForUnLoggedEntity entity) {
                    }

                    @Override
                    public void success(CollectListForUnLoggedEntity entity) {
                        // The flag is true for every page except PAGE_FIRST.
                        MeCollectContentPresenter.deliverUnLoggedResult(presenter, pageNo != MeCollectContentPresenter.PAGE_FIRST, entity);
                        int errCode = entity != null ? entity.code : 200;
                        String errMsg = entity != null ? entity.msg : "";
                        MeCollectContentPresenter.reportPageLoadFailed(presenter, errCode, errMsg, getTraceObject());
                    }

                    @Override
                    public void failed(@Nullable CollectListForUnLoggedEntity entity, int httpStatusCode, int errCode, @Nullable String errMsg, @Nullable Throwable e) {
                        super.failed(entity, httpStatusCode, errCode, errMsg, e);
                        LogController.logDebug("0", "MeCollectContentPresenter", "requestUserCollectForUnLogined httpStatus:" + httpStatusCode + ", code:" + errCode + ", info:" + errMsg);
                        // The entity may be null here and is delivered as-is.
                        MeCollectContentPresenter.deliverUnLoggedResult(presenter, pageNo != MeCollectContentPresenter.PAGE_FIRST, entity);
                        MeCollectContentPresenter.reportPageLoadFailed(presenter, errCode, errMsg, getTraceObject());
                    }
                }, type, vidString, pageSizeString);
            } else { // 使用空数据，刷新UI
                Handler handler = MeCollectContentPresenter.getHandler(presenter);
                // Without a handler nothing is delivered, so the UI is not refreshed.
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            MeCollectContentPresenter.deliverUnLoggedResult(presenter, pageNo != MeCollectContentPresenter.PAGE_FIRST, null);
                        }
                    });
                }
            }
        }
    }
}
