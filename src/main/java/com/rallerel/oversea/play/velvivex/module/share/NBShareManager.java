/*
 * Fetches and caches the share configuration for the video being played, then opens the share
 * panel for it. requestShareInfo records the video, clip and playlist ids, clears the cached
 * NBShareInfo and starts a request whose callback stores the result only if those ids are still
 * current. openShare builds a ShareInfo from the play info and hands it to the share provider
 * found through ARouter, with the channel list derived from the cache by getShareList. If
 * openShare runs before the response arrives, the cache is null and the default channel list is
 * used.
 */
package com.rallerel.oversea.play.velvivex.module.share;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.AppContext;
import app.http.trace.HttpClient;
import app.util7.CollectionUtils;
import app.util7.NetworkUtils;
import app.util7.ToastUtils;
import res.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;
import com.rallerel.oversea.share_api.bean.ShareInfo;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import provider.ShareProvider;

import java.util.ArrayList;
import java.util.List;

public class NBShareManager {
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    public static volatile NBShareManager instance;
    /**
     * Null after each requestShareInfo until a response for the same ids arrives.
     */
    public NBShareInfo shareInfo;
    public String videoId;  //电影视频Id
    public String clipId;  //电影花絮Id
    public String plId;  //点播片单Id

    /**
     * Created by getTaskStarter on the first request and reused for every later one.
     */
    @Nullable
    public HttpClient taskStarter;

    public static NBShareManager getInstance() {
        if (instance == null) {
            synchronized (NBShareManager.class) {
                // Second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new NBShareManager();
                }
            }
        }
        return instance;
    }

    public NBShareInfo getShareInfo() {
        return shareInfo;
    }

    @WithTryCatchRuntime
    public void requestShareInfo(String videoId,
                                 String clipId,
                                 String plId) {
        this.videoId = videoId;
        this.clipId = clipId;
        this.plId = plId;
        // Cleared first so a pending request never leaves the previous video's channels in place;
        // until the response comes, getShareList falls back to its default list.
        shareInfo = null;

        final HttpParams params = new ImgoHttpParams();
        // Null or empty ids are left out of the query instead of being sent as empty values.
        if (!TextUtils.isEmpty(videoId)) {
            params.put("videoId", videoId);
        }
        if (!TextUtils.isEmpty(clipId)) {
            params.put("clipId", clipId);
        }
        if (!TextUtils.isEmpty(plId)) {
            params.put("plId", plId);
        }

        // The callback copies the three ids when it is constructed, so the fields must be set
        // above before this call.
        getTaskStarter().request("https://api.example/video/share/info", params, new ShareInfoCallback(this));
    }

    @WithTryCatchRuntime
    public void openShare(Activity activity, PlayInfoData playInfo, boolean land){
        // A finishing or destroyed activity cannot host the share panel, so the call returns
        // without doing anything.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        // Offline: shows a toast and returns without opening the panel.
        if (!NetworkUtils.isNetworkConnected()) {
            String text = AppContext.getContext().getString(R.string.vod_player_no_network);
            ToastUtils.showBottomToast(text);
            return;
        }

        // Any missing part of the play info ends the call silently.
        if (playInfo == null || playInfo.getInfo() == null || playInfo.getInfo().getVideo() == null || playInfo.getInfo().getShareInfo() == null) return;
        PlayInfoData.Info info = playInfo.getInfo();
        PlayInfoData.Info.Video video = info.getVideo();
        PlayInfoData.Info.ShareInfo2 shareInfo = info.getShareInfo();
        String url;
        // Only a non-empty url gets the tc parameter; "&" is appended, so e.g. "x?id=1" becomes
        // "x?id=1&tc=" plus the constant, while an empty url stays empty.
        if (!TextUtils.isEmpty(shareInfo.getUrlValue())) {
            final String tc = "jXKKosRPSAN7";
            url = String.format("%1$s&tc=%2$s", shareInfo.getUrlValue(), tc);
        }
        else {
            url = "";
        }

        // Uses the videoId recorded by the last requestShareInfo, not the id from the play info.
        String value = "vid=" + videoId + "&sharetype=0&screen=1";
        ShareInfo shareItem = new ShareInfo(shareInfo.getImageUrl(), shareInfo.getTitleValue(), url,
                shareInfo.getDescription(), video.getVideoIdText(), clipId, plId, "");
        // Channels come from the cached configuration, so copy link (3) appears when the server
        // lists "cl" or "fzlj" or when the default list is used.
        shareItem.setTypeList(NBShareManager.getShareList(this.shareInfo));
        shareItem.setFrom(5).setExtraInfo(video.getVideoIdText()).setNeedReportShareSuccess(true).setVideoShare(true);
        shareItem.setValue(value);
        ShareProvider provider = (ShareProvider) ARouter.getInstance().build("/share/provider").navigation();
        // The provider receives 7 when land is true and 8 otherwise.
        provider.goShare(activity, shareItem, land ? 7 : 8, null);
    }

    /**
     * 过滤掉 "复制链接"选项
     * 渠道类型: 0 微信, 1 朋友圈, 2 微博, 4 facebook, 8 instagram
     */
    @WithTryCatchRuntime
    public static int[] getShareListWithoutCopyLink(NBShareInfo NBShareInfo) {
        // With no configuration or an empty channel list, returns this fixed order.
        if (NBShareInfo == null || CollectionUtils.isEmpty(NBShareInfo.shareList)) {
            return new int[]{4, 1, 0, 8, 2};
        }
        else {
            List<Integer> items = new ArrayList<>();
            for (int i = 0; i < NBShareInfo.shareList.size(); i++) {
                NBShareInfo.ShareListItem shareListItem = NBShareInfo.shareList.get(i);
                // Null items and items without a code are skipped, unknown codes add nothing, and
                // a repeated code adds its channel again.
                if (shareListItem != null && !TextUtils.isEmpty(shareListItem.code)) {
                    switch (shareListItem.code) {
                        case "fb":
                        case "facebook":
                            items.add(4);
                            break;
                        case "pyq":
                            items.add(1);
                            break;
                        case "wb":
                            items.add(2);
                            break;
                        case "wx":
                            items.add(0);
                            break;
                        case "ins":
                        case "instagram":
                            items.add(8);
                            break;
                        default:
                            break;
                    }
                }
            }
            // Reached when no code matched, e.g. a list holding only "cl", since copy link is not
            // mapped in this method.
            if (CollectionUtils.isEmpty(items)) {
                return new int[]{4, 8, 1, 0, 2};
            }

            // Unboxed into an int array in server order; e.g. codes "wx", "fb", "ins" give {0, 4,
            // 8}.
            int[] types = new int[items.size()];
            for (int i = 0; i < items.size(); i++) {
                types[i] = items.get(i);
            }
            return types;
        }
    }

    //获取分享列表, 渠道类型: 0 微信, 1 朋友圈, 2 微博, 3 复制链接, 4 facebook, 8 instagram
    @WithTryCatchRuntime
    public static int[] getShareList(NBShareInfo NBShareInfo) {
        // Same mapping as getShareListWithoutCopyLink, plus "cl" and "fzlj" for copy link; both
        // defaults here end with 3.
        if (NBShareInfo == null || CollectionUtils.isEmpty(NBShareInfo.shareList)) {
            return new int[]{4, 1, 0, 8, 2, 3};
        }
        else {
            List<Integer> items = new ArrayList<>();
            for (int i = 0; i < NBShareInfo.shareList.size(); i++) {
                NBShareInfo.ShareListItem shareListItem = NBShareInfo.shareList.get(i);
                if (shareListItem != null && !TextUtils.isEmpty(shareListItem.code)) {
                    switch (shareListItem.code) {
                        case "fb":
                        case "facebook":
                            items.add(4);
                            break;
                        case "pyq":
                            items.add(1);
                            break;
                        case "wb":
                            items.add(2);
                            break;
                        case "wx":
                            items.add(0);
                            break;
                        case "ins":
                        case "instagram":
                            items.add(8);
                            break;
                        case "cl":
                        case "fzlj":
                            items.add(3);
                            break;
                        default:
                            break;
                    }
                }
            }
            // e.g. a list holding only an unknown code such as "qq" returns {4, 8, 1, 0, 2, 3}.
            if (CollectionUtils.isEmpty(items)) {
                return new int[]{4, 8, 1, 0, 2, 3};
            }

            int[] types = new int[items.size()];
            for (int i = 0; i < items.size(); i++) {
                types[i] = items.get(i);
            }
            return types;
        }
    }


    @MainThread
    @NonNull
    @WithTryCatchRuntime
    private HttpClient getTaskStarter() {
        // Built once with the application context and reused for every request after that.
        if (taskStarter == null) {
            taskStarter = new HttpClient(AppContext.getContext());
        }
        return taskStarter;
    }

    //请求分享信息回调
    private static class ShareInfoCallback extends ImgoHttpCallBack<NBShareInfo> {
        private final NBShareManager manager;
        /**
         * Ids as they were when the request started, compared with the manager's current ids on
         * success.
         */
        private final String videoId;
        private final String clipId;
        private final String plId;

        ShareInfoCallback(NBShareManager manager) {
            this.manager = manager;
            this.videoId = manager.videoId;
            this.clipId = manager.clipId;
            this.plId = manager.plId;
        }

        @Override
        public void success(NBShareInfo info) {
            // Drops a response to an older request after requestShareInfo was called again with
            // other ids, so it cannot overwrite the current video's cache; TextUtils.equals treats
            // two nulls as equal.
            if (!TextUtils.equals(videoId, manager.videoId)
                    || !TextUtils.equals(clipId, manager.clipId)
                    || !TextUtils.equals(plId, manager.plId)) {
                return;
            }
            manager.shareInfo = info;
        }
    }
}
