/*
 * Resolves a substitute play URL for an original video URL in two steps: a jianquan order check
 * and, only if it passes, a free-URL request, both issued by a LiveFreeLayoutData helper built
 * with the presenter's handler. onHandleMessage takes the results as messages 11 (free URL) and 12
 * (jianquan) and relays them to the LiveFreeLayout view. A per-URL cache of PlayLTVideoRep, which
 * may hold null after a failed attempt, short-circuits repeat requests and backs getVideoUrl.
 * Ahead requests skip cache-hit and jianquan-failure callbacks, storing null in the cache instead
 * of reporting a jianquan failure.
 */
package com.cyvenor.ui.liveroom.player.layout.mvp;

import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContextHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.free.bean.response.OrderQueryV1Rep;
import com.cyvenor.live.tools.open.free.FSLogUtil;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.base.mvp.BasePresenter;
import com.cyvenor.ui.liveroom.bean.LiveTordeFenKV;
import com.cyvenor.ui.liveroom.bean.LiveVideoJianQuanKV;
import com.cyvenor.ui.liveroom.player.layout.LiveFreeLayout;
import com.cyvenor.ui.liveroom.utils.LiveFreeReportUtil;

import nortanor.mgtv.com.unicomdirectionaflows.bean.response.PlayLTVideoRep;

public class LiveFreeLayoutPresenter extends BasePresenter<LiveFreeLayout> {

    private final LiveFreeLayoutData layoutData;

    public LiveFreeLayoutPresenter(@NonNull LiveFreeLayout view) {
        super(view);
        // Falls back to a new HttpTask on the application context when the base presenter has no
        // task runner, so the helper can always issue requests.
        layoutData = new LiveFreeLayoutData(getTaskRunner() == null ? new HttpTask(AppContextHolder.getContext()) : getTaskRunner(), getHandler());
    }

    @WithTryCatchRuntime
    public void requestFreeUrl(@NonNull String originVideoUrl, boolean isAheadRequest) {
        // An empty URL cannot be looked up; a normal request is told jianquan failed, while an
        // ahead request just ends.
        if (TextUtils.isEmpty(originVideoUrl)) {
            if (!isAheadRequest) {
                getView().callbackJianQuan(false, null);
            }
            return;
        }
        // Entries may be null because failures store null below, so a hit with a null rep or an
        // empty URL is reported unusable rather than requested again.
        if (layoutData.getVideoRepCache().contains(originVideoUrl)) {// 内存已缓存 直接返回 不用重复请求
            if (!isAheadRequest) { // 提前预起后 不必再回调
                PlayLTVideoRep videoRep = (PlayLTVideoRep) layoutData.getVideoRepCache().get(originVideoUrl);
                boolean usable = videoRep != null && !TextUtils.isEmpty(videoRep.getUrl());
                if (usable) {
                    FSLogUtil.reportPlayUrl(true, "0", videoRep.getIsvideo(), originVideoUrl, "1", videoRep.getUrl(), true);
                    getView().callbackFreeUrl(originVideoUrl, true, videoRep);
                } else {
                    getView().callbackFreeUrl(originVideoUrl, false, null);
                }
            }
        } else {
            // On a cache miss, only the jianquan step starts here; the free URL is requested
            // later, when message 12 reports a passing check.
            layoutData.requestJianQuan(originVideoUrl, isAheadRequest);
        }
    }

    @WithTryCatchRuntime
    public @NonNull String getVideoUrl(@Nullable String originVideoUrl) {
        // Returns the cached URL when the cached rep has a non-empty one, and otherwise the input
        // unchanged; a miss, a null entry or an empty cached URL all yield the original.
        if (TextUtils.isEmpty(originVideoUrl)) return originVideoUrl;
        PlayLTVideoRep videoRep = (PlayLTVideoRep) layoutData.getVideoRepCache().get(originVideoUrl);
        return videoRep != null && !TextUtils.isEmpty(videoRep.getUrl()) ? videoRep.getUrl() : originVideoUrl;
    }


    @Override
    @WithTryCatchRuntime
    protected void onHandleMessage(@NonNull final Message msg) {
        final LiveFreeLayout view = getView();
        // Messages arriving after the view has detached are dropped.
        if (view == null) return;

        switch (msg.what) {
            case 11: // free url result
                // Usability depends only on the rep carrying a non-empty URL; an unusable result
                // still hands the possibly null rep to the view.
                if (msg.obj != null && msg.obj instanceof LiveTordeFenKV) {
                    LiveTordeFenKV liveTordeFenKV = (LiveTordeFenKV) msg.obj;
                    String url = liveTordeFenKV.videoRep != null ? liveTordeFenKV.videoRep.getUrl() : null;
                    boolean usable = !TextUtils.isEmpty(url);
                    String originVideoURL = liveTordeFenKV.originVideoURL;
                    if (usable) {
                        FSLogUtil.reportPlayUrl(true, "0", liveTordeFenKV.videoRep.getIsvideo(), originVideoURL, "1", url, true);
                        view.callbackFreeUrl(originVideoURL, true, liveTordeFenKV.videoRep);
                    } else {
                        FSLogUtil.reportPlayUrl(false, "", "", originVideoURL, "1", "", true);
                        view.callbackFreeUrl(originVideoURL, false, liveTordeFenKV.videoRep);
                    }
                } else {
                    // A payload of the wrong type gives the view a failure with no URL to match
                    // against.
                    view.callbackFreeUrl(null, false, null);
                }
                break;
            case 12: // jianquan (authentication) result
                if (msg.obj != null && msg.obj instanceof LiveVideoJianQuanKV) {
                    LiveVideoJianQuanKV liveVideoJianQuanKV = (LiveVideoJianQuanKV) msg.obj;
                    OrderQueryV1Rep rep = liveVideoJianQuanKV.orderQueryV1Rep;
                    String originVideoUrl = liveVideoJianQuanKV.originVideoURL;
                    // The message carries only the URL and the rep, so whether the call was an
                    // ahead request is recovered from layoutData.isPending.
                    boolean isAheadRequest = layoutData.isPending(originVideoUrl);
                    // Passing needs a rep whose mode map holds "1" under key "3", plus a non-empty
                    // URL; anything else takes the failure branch.
                    boolean validJianQuan = rep != null && TextUtils.equals((CharSequence) rep.getMode().get("3"), "1") && !TextUtils.isEmpty(originVideoUrl);
                    if (validJianQuan) {
                        LiveFreeReportUtil.reportJianQuan("", true, rep.getOrderstatus()); // 健全是否成功  是
                        try {
                            layoutData.requestFreeUrl(originVideoUrl, isAheadRequest);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (!isAheadRequest) {
                                view.callbackJianQuan(false, null);
                            } else {
                                layoutData.getVideoRepCache().put(originVideoUrl, null);
                            }
                        }

                    } else {
                        // No free-URL request follows a failure, so consumePending is called here
                        // instead of handing the URL on to requestFreeUrl.
                        layoutData.consumePending(originVideoUrl);
                        if (rep != null) {
                            LiveFreeReportUtil.reportJianQuan("", false, rep.getOrderstatus());   // 健全是否成功  否
                        }
                        if (!isAheadRequest) {
                            view.callbackJianQuan(false, null);
                        } else {
                            if (!TextUtils.isEmpty(originVideoUrl)) layoutData.getVideoRepCache().put(originVideoUrl, null);
                        }
                        // A missing rep is reported separately with an empty order status, because
                        // the earlier report needs rep.getOrderstatus().
                        if (rep == null) {
                            LiveFreeReportUtil.reportJianQuan("", false, "");   // 健全是否成功  否
                        }
                    }
                } else {
                    // With the URL unknown, the view gets a failure whether or not the request was
                    // an ahead one.
                    view.callbackJianQuan(false, null);
                    LiveFreeReportUtil.reportJianQuan("", false, ""); // 健全是否成功  否
                }
                break;
            default:
                break;
        }
    }
}
