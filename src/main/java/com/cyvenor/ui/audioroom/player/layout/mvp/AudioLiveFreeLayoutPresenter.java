/*
 * Connects the audio live free-stream layout to its data object. It answers play-URL requests from
 * the cache when it can and otherwise starts the order query, then turns the data object's
 * messages 12 and 11 into view callbacks. Message 12 carries the order-query result. When its mode
 * map holds "1" under key "3" and the URL is non-empty, the play-URL query is started, and its
 * result comes back as message 11. Silent requests fill the cache without calling the view, while
 * visible ones are reported through callbackJianQuan or callbackFreeUrl.
 */
package com.cyvenor.ui.audioroom.player.layout.mvp;

import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContextHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.free.bean.response.OrderQueryV1Rep;
import com.cyvenor.live.tools.open.free.FSLogUtil;
import com.cyvenor.mvp.BasePresenter;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.audioroom.player.layout.AudioLiveFreeLayout;
import com.cyvenor.ui.audioroom.utils.FreeFlowReporter;
import com.cyvenor.ui.liveroom.bean.LiveTordeFenKV;
import com.cyvenor.ui.liveroom.bean.LiveVideoJianQuanKV;

import java.util.Map;

import nortanor.mgtv.com.unicomdirectionaflows.bean.response.PlayLTVideoRep;

public class AudioLiveFreeLayoutPresenter extends BasePresenter<AudioLiveFreeLayout> {

    private final AudioLiveFreeLayoutData data;

    public AudioLiveFreeLayoutPresenter(@NonNull AudioLiveFreeLayout view) {
        super(view);
        // The data object is given this presenter's handler. A new HttpTask is built when
        // getTaskManager() returns null.
        this.data = new AudioLiveFreeLayoutData(getTaskManager() == null ? new HttpTask(AppContextHolder.getContext()) : getTaskManager(), getHandler());
    }

    /**
     * 优先使用缓存结果，否则去请求免流鉴权接口
     *
     * @param originURL 源地址
     * @param slient    true:是否需要静默取回url
     */
    public void requestPlayUrl(@NonNull String originURL, boolean slient) {
        if (TextUtils.isEmpty(originURL)) {
            if (!slient) {
                getView().callbackJianQuan(false, null);
            }
            return;
        }
        // contains is checked rather than get, so a cached null, which is a recorded failure, is
        // answered from the cache without a new query. A silent request for a cached URL does
        // nothing, since the result is already stored.
        if (data.getUrlCache().contains(originURL)) {
            if (!slient) {
                PlayLTVideoRep videoRep = data.getUrlCache().get(originURL);
                if (videoRep == null || TextUtils.isEmpty(videoRep.getUrl())) {
                    getView().callbackFreeUrl(originURL, false, null);
                } else {
                    FSLogUtil.reportPlayUrl(true, "0", videoRep.getIsvideo(), originURL, "1", videoRep.getUrl(), true);
                    getView().callbackFreeUrl(originURL, true, videoRep);
                }
            }
        } else {
            // A cache miss starts the order query, and slient becomes the data object's silent
            // flag for this URL.
            data.requestJianQuan(originURL, slient);
        }
    }

    @Override
    @WithTryCatchRuntime
    protected void onHandleMessage(@NonNull Message msg) {
        // Messages that arrive after the view is gone are dropped.
        if (getView() == null) {
            return;
        }
        switch (msg.what) {
            case 12: {
                if (msg.obj == null || !(msg.obj instanceof LiveVideoJianQuanKV)) {
                    getView().callbackJianQuan(false, null);
                    FreeFlowReporter.reportFreeFlow("", false, "");
                    return;
                }
                LiveVideoJianQuanKV freeKV = (LiveVideoJianQuanKV) msg.obj;
                OrderQueryV1Rep rep = freeKV.orderQueryV1Rep;
                String orderJianQuanURL = freeKV.originVideoURL;
                // This is read before any removal. True means the lookup is silent, so failures
                // are written to the cache instead of being reported to the view.
                boolean isRequesting = data.isRequesting(orderJianQuanURL);
                if (rep == null) {
                    data.removeRequesting(orderJianQuanURL);
                    if (!isRequesting) {
                        getView().callbackJianQuan(false, null);
                    } else if (!TextUtils.isEmpty(orderJianQuanURL)) {
                        data.getUrlCache().put(orderJianQuanURL, null);//把NULL更新到缓存中
                    }
                    FreeFlowReporter.reportFreeFlow("", false, "");
                    return;
                }
                Map<String, String> map = rep.getMode();
                // This is a failure unless the mode map holds "1" under key "3", the same key the
                // data object sends as orderMode, and the URL is non-empty.
                if (!TextUtils.equals(map.get("3"), "1") || TextUtils.isEmpty(orderJianQuanURL)) {
                    FreeFlowReporter.reportFreeFlow("", false, rep.getOrderstatus());
                    data.removeRequesting(orderJianQuanURL);
                    if (!isRequesting) {
                        getView().callbackJianQuan(false, null);
                    } else if (!TextUtils.isEmpty(orderJianQuanURL)) {
                        data.getUrlCache().put(orderJianQuanURL, null);//把NULL更新到缓存中
                    }
                    return;
                }
                FreeFlowReporter.reportFreeFlow("", true, rep.getOrderstatus());
                try {
                    // The URL stays marked as requesting during the play-URL query, so repeat
                    // requests keep joining it. The data object removes the mark when the result
                    // comes back.
                    data.requestPlayUrl(orderJianQuanURL, isRequesting);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!isRequesting) {
                        getView().callbackJianQuan(false, null);
                    } else {
                        data.getUrlCache().put(orderJianQuanURL, null);//把NULL更新到缓存中
                    }
                }
            }
            break;
            case 11: {
                // A null payload comes from a failed or thrown play-URL query and is reported with
                // no URL.
                if (msg.obj == null || !(msg.obj instanceof LiveTordeFenKV)) {
                    getView().callbackFreeUrl(null, false, null);
                    return;
                }
                LiveTordeFenKV freeKV = (LiveTordeFenKV) msg.obj;
                PlayLTVideoRep playLTVideoRep = freeKV.videoRep;
                String orderURLKey = freeKV.originVideoURL;
                String videoURL = null;
                if (playLTVideoRep != null) {
                    videoURL = playLTVideoRep.getUrl();
                }
                // Success needs a non-empty URL in the response. A response without one is still
                // passed to the view but flagged as failed.
                if (!TextUtils.isEmpty(videoURL)) {
                    FSLogUtil.reportPlayUrl(true, "0", playLTVideoRep.getIsvideo(), orderURLKey, "1", videoURL, true);
                    getView().callbackFreeUrl(orderURLKey, true, playLTVideoRep);
                } else {
                    FSLogUtil.reportPlayUrl(false, "", "", orderURLKey, "1", "", true);
                    getView().callbackFreeUrl(orderURLKey, false, playLTVideoRep);
                }
            }
            break;
            default:
                break;
        }
    }

    @NonNull
    public String getCachedUrl(@Nullable String originUrl) {
        // Returns the cached play URL when one is stored, else the input. For example, U cached
        // with a response whose URL is P gives P, while U cached as null or not cached at all
        // gives U.
        if (TextUtils.isEmpty(originUrl)) {
            return originUrl;
        }
        PlayLTVideoRep videoRep = data.getUrlCache().get(originUrl);
        String playUrl = null;
        if (videoRep != null) {
            playUrl = videoRep.getUrl();
        }
        return TextUtils.isEmpty(playUrl) ? originUrl : playUrl;
    }
}
