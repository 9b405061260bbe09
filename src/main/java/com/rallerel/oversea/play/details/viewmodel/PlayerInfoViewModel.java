/*
 * Loads the data for video playback details and exposes each kind of result through its own
 * LiveData. Public request methods build query params and send them through one shared HttpClient,
 * and each reply goes to a callback class in this package that writes the matching package-private
 * LiveData, which callers read through the getters. Collection state has two paths: logged-in
 * methods go through the server, while the not-logged-in ones read or change a local store through
 * CollectManager, keyed by a vType mapped from the video's type. requestMainVideoInfo also
 * remembers the last video, clip and playlist ids, so the keepPlay and change values of the next
 * main request are computed against them.
 */
package com.rallerel.oversea.play.details.viewmodel;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.play.vod.entity.DynamicInfoEntity;
import com.rallerel.oversea.play.report.entity.PlayerAudioEntity;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.rallerel.oversea.play.report.entity.PlayerRecommendEntity;
import com.rallerel.oversea.play.vod.entity.PlayerVideoSubEntity;
import com.rallerel.oversea.play.vod.entity.VipEntity;
import com.rallerel.oversea.lansaza.kandan.CollectManager;
import com.rallerel.oversea.lansaza.kandan.UserVideoCollectUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import java.io.Serializable;

import com.rallerel.imgo.AppContextHolder;

import kandan.KandanCollectParams;

import network.NetworkUtil;

import util.DensityUtil;
import app.util7.StringUtils2;

import result.VideoResult;

import task.HttpClient;

public class PlayerInfoViewModel extends ViewModel implements Serializable {
    /**
     * Ids of the previous main request. They start empty, which the comparisons below treat the
     * same as "0", meaning absent.
     */
    private String mLastVideoId = "";
    private String mLastClipId = "";
    private String mLastPlId = "";

    public static final String TYPE_CMCC = "cmcc";// 中国移动
    public static final String TYPE_CTCC = "ctcc";// 中国电信
    public static final String TYPE_CUCC = "cucc";// 中国联通

    /**
     * Query keys for the main video info request, used only by buildMainParams.
     */
    private static final String PARAM_VIDEOID = "videoId";
    private static final String PARAM_CLIPID = "clipId";
    private static final String PARAM_PLID = "plId";
    private static final String PARAM_DATATYPE = "dataType";
    private static final String PARAM_TYPE = "type";
    private static final String PARAM_KEEPPLAY = "keepPlay";
    private static final String PARAM_CHANGE = "change";
    private static final String PARAM_PAGE_ID = "pageId";
    private static final String PARAM_PRE = "pre";

    /**
     * Package-private so the callbacks in this package can write them directly. Each one holds the
     * latest result of one kind of request.
     */
    final MutableLiveData<PlayerInfoEntity.VideoInfo> mPlayerInfoLiveData = new MutableLiveData<>();
    final MutableLiveData<DynamicInfoEntity.DataBean> mSubIntroLiveData = new MutableLiveData<>();
    final MutableLiveData<PlayerAudioEntity> mAudioLiveData = new MutableLiveData<>();
    final MutableLiveData<VideoResult<PlayerVideoSubEntity.VideoRecommendInfo>> mNormalVideoLiveData = new MutableLiveData<>();
    final MutableLiveData<VideoResult<PlayerRecommendEntity>> mRecommendVideoLiveData = new MutableLiveData<>();
    final MutableLiveData<PlayerVideoSubEntity.VideoRecommendInfo> mFloatVideoLiveData = new MutableLiveData<>();
    final MutableLiveData<VipEntity> mVipLiveData = new MutableLiveData<>();
    final MutableLiveData<Boolean> mCollectLiveData = new MutableLiveData<>();
    final MutableLiveData<Boolean> mAddCollectionLiveData = new MutableLiveData<>();
    final MutableLiveData<Boolean> mRemoveCollectionLiveData = new MutableLiveData<>();

    /**
     * A single client built on the application context sends every request in this class,
     * including those passed to UserVideoCollectUtil.
     */
    private final HttpClient mTaskStart = new HttpClient(AppContextHolder.getContext());

    @WithTryCatchRuntime
    public void requestMainVideoInfo(final String videoId, final String clipId, final String plId, final int dataType, final int type, final boolean isFirstIn, final String pageId, final String pre) {
        // Params must be built before the mLast ids are overwritten, because getKeepPlayValue and
        // getChangeValue compare the new ids with the previous request's. Swapping these steps
        // would compare each request with itself, so plId "77" after "12" would give change 1
        // instead of 2.
        HttpParams params = buildMainParams(videoId, clipId, plId, dataType, type, isFirstIn, pageId, pre);
        mLastVideoId = videoId;
        mLastClipId = clipId;
        mLastPlId = plId;
        mTaskStart.request("https://mobile.api.video.example/v10/video/info", params, new MainVideoInfoCallback(this));
    }

    @WithTryCatchRuntime
    public void requestCommonVideoInfo(String clipId, String plId, String url, int pageCount, int dataType, int direction) {
        // recommend is false, so the clip id is sent as "clipId". dataType and direction go only
        // to the callback, never to the server.
        ImgoHttpParams params = buildSubVideoParams(clipId, plId, pageCount, false);
        mTaskStart.request(url, params, new CommonVideoInfoCallback(this, dataType, direction));
    }

    @WithTryCatchRuntime
    public void requestClipFloatVideo(String url) {
        // No parameters are added, so the request is defined by the url alone.
        ImgoHttpParams params = new ImgoHttpParams();
        mTaskStart.request(url, params, new FloatVideoCallback(this));
    }

    @WithTryCatchRuntime
    public void requestRecommendVideoInfo(String clipId, String plId, String url, int dataType) {
        // pageCount is -1 and recommend is true, so the clip id is sent under "cid".
        ImgoHttpParams params = buildSubVideoParams(clipId, plId, -1, true);
        mTaskStart.setOption(true).request(url, params, new RecommendVideoCallback(this, dataType));
    }

    @WithTryCatchRuntime
    public void requestSubIntro(String videoId, String clipId, String plId) {
        ImgoHttpParams params = buildCommonParams(videoId, clipId, plId);
        mTaskStart.request("https://vc.video.example/v2/dynamicinfo", params, new SubIntroCallback(this));
    }

    @WithTryCatchRuntime
    public void requestVip(String url) {
        // The VIP params describe the device: screen ratio, network kind and SIM operator.
        mTaskStart.request(url, buildVipParams(), new VipCallback(this));
    }

    @WithTryCatchRuntime
    public void requestAudioInfo(String clipId) {
        HttpParams params = new ImgoHttpParams();
        params.put(PARAM_CLIPID, clipId);
        mTaskStart.setOption(true).request(AUDIO_URL, params, new AudioCallback(this));
    }

    // 点赞
    @WithTryCatchRuntime
    public void praise(String videoId, String clipId, String plId) {
        ImgoHttpParams params = buildCommonParams(videoId, clipId, plId);
        // The like request uses a callback from another package, and it publishes nothing on this
        // model's LiveData.
        mTaskStart.request("https://vc.video.example/v2/like", params, new callback.PraiseCallback());
    }

    // 是否已收藏
    @WithTryCatchRuntime
    public void findCollectionLogin(String videoId, String clipId, String plId) {
        ImgoHttpParams params = buildCommonParams(videoId, clipId, plId);
        // The answer arrives through CollectSearchCallback on mCollectLiveData, the same LiveData
        // that findCollectionUnLogin sets directly.
        mTaskStart.setOption(true).request("https://collect.bz.video.example/collect/isCollect", params, new CollectSearchCallback(this));
    }

    @WithTryCatchRuntime
    public void findCollectionUnLogin(String videoId, String clipId, String plId, int vType) {
        // -1 is treated as type 2, here and in both remove methods, which sends it to the default
        // branch.
        if (vType == -1) {
            vType = 2;
        }
        boolean isCollect = false;
        KandanCollectParams kandanCollectParams = new KandanCollectParams();
        // Types not listed, including the 2 that -1 maps to, are looked up under vType 2 by plId
        // and videoId.
        switch (vType) {
            case 4:
            case 6:
            case 9:
            case 10:
            case 11:
                // These types are stored as vType 1 and keyed by clip id, falling back to plId
                // when the clip id is empty.
                kandanCollectParams.vType = 1;
                if (!TextUtils.isEmpty(clipId)) {
                    kandanCollectParams.pid = clipId;
                } else {
                    kandanCollectParams.pid = plId;
                }
                isCollect = CollectManager.getInstance(AppContextHolder.getContext()).isCollected(kandanCollectParams);
                break;
            case 5:
            case 7:
                // Types 5 and 7 check vType 3 by videoId first, then retry as vType 2 with the
                // same videoId; pid is never set on this path.
                kandanCollectParams.vType = 3;
                kandanCollectParams.vid = videoId;
                isCollect = CollectManager.getInstance(AppContextHolder.getContext()).isCollected(kandanCollectParams);
                if (!isCollect) {
                    kandanCollectParams.vType = 2;
                    isCollect = CollectManager.getInstance(AppContextHolder.getContext()).isCollected(kandanCollectParams);
                }
                break;
            default:
                kandanCollectParams.vType = 2;
                kandanCollectParams.pid = plId;
                kandanCollectParams.vid = videoId;
                isCollect = CollectManager.getInstance(AppContextHolder.getContext()).isCollected(kandanCollectParams);
                break;
        }
        // Set synchronously, so the value is on mCollectLiveData before this method returns,
        // unlike the logged-in lookup, which answers later from its callback.
        mCollectLiveData.setValue(isCollect);
    }

    // 登录情况下添加收藏
    @WithTryCatchRuntime
    public void addCollectionLogin(String plId, String clipId, String videoId) {
        // The arguments are in the order plId, clipId, videoId, unlike the videoId, clipId, plId
        // order of the request methods above.
        UserVideoCollectUtil.addCollect(mTaskStart, new AddCollectionCallback(this), plId, clipId, videoId);
    }


    // 未登录添加收藏
    @WithTryCatchRuntime
    public void addCollectionUnLogin(String plId, String clipId, String videoId) {
        // The pre-add reply carries the ids that CollectPreAddCallback stores locally; both add
        // methods report on mAddCollectionLiveData.
        UserVideoCollectUtil.preAddCollect(mTaskStart, new CollectPreAddCallback(this), plId, clipId, videoId);
    }

    // 登录情况下移除收藏
    @WithTryCatchRuntime
    public void removeCollectionLogin(String plId, String clipId, String videoId, int vType) {
        // -1 becomes 2. The callback uses this type to choose which local entry to delete once the
        // server confirms the removal.
        int type = vType == -1 ? 2 : vType;
        UserVideoCollectUtil.removeCollect(mTaskStart, new RemoveCollectionCallback(this, type, clipId, videoId), plId, clipId, videoId);
    }

    // 未登录情况下移除收藏
    @WithTryCatchRuntime
    public void removeCollectionUnLogin(String plId, String clipId, String videoId, int vType) {
        if (vType == -1) {
            vType = 2;
        }
        KandanCollectParams kandanCollectParams = new KandanCollectParams();
        // The default branch keys by both plId and videoId, while the listed types key by clip id
        // (plId when clipId is empty) or video id alone.
        switch (vType) {
            case 4:
            case 6:
            case 9:
            case 10:
            case 11:
                kandanCollectParams.vType = 1;
                if (!TextUtils.isEmpty(clipId)) {
                    kandanCollectParams.pid = clipId;
                } else {
                    kandanCollectParams.pid = plId;
                }
                break;
            case 5:
            case 7:
                // Unlike findCollectionUnLogin, types 5 and 7 remove only the vType 3 entry, not a
                // vType 2 entry under the same videoId.
                kandanCollectParams.vType = 3;
                kandanCollectParams.vid = videoId;
                break;
            default:
                kandanCollectParams.vType = 2;
                kandanCollectParams.pid = plId;
                kandanCollectParams.vid = videoId;
                break;
        }
        CollectManager.getInstance(AppContextHolder.getContext()).remove(kandanCollectParams);
        // Set to true right after the local remove returns, since this path makes no server call.
        mRemoveCollectionLiveData.setValue(true);
    }

    @WithTryCatchRuntime
    private int getChangeValue(String plid, String clipid, boolean firstin) {
        int change = 5;
        if (firstin) {
            if (TextUtils.isEmpty(plid) || "0".equals(plid)) {
                if (TextUtils.isEmpty(clipid) || "0".equals(clipid)) {
                    change = 5;
                } else {
                    change = 4;
                }
            } else {
                change = 2;
            }
        } else {
            if ((!TextUtils.isEmpty(plid) && !"0".equals(plid)) && (!TextUtils.isEmpty(mLastPlId) && !"0".equals(mLastPlId))) {
                if (plid.equals(mLastPlId)) {
                    change = 1;
                } else {
                    change = 2;
                }
            } else if ((TextUtils.isEmpty(plid) || "0".equals(plid)) && (TextUtils.isEmpty(mLastPlId) || "0".equals(mLastPlId))) {
                if ((!TextUtils.isEmpty(clipid) && !"0".equals(clipid)) && (!TextUtils.isEmpty(mLastClipId) && !"0".equals(mLastClipId))) {
                    if (clipid.equals(mLastClipId)) {
                        change = 3;
                    } else {
                        change = 4;
                    }
                } else if ((TextUtils.isEmpty(clipid) || "0".equals(clipid)) && (TextUtils.isEmpty(mLastClipId) || "0".equals(mLastClipId))) {
                    // no clip before or now: change stays 5
                } else {
                    change = 4;
                }
            } else {
                change = 2;
            }
        }
        return change;
    }

    @WithTryCatchRuntime
    private int getKeepPlayValue(String cilpid, boolean firstin) {
        int keep = 0;
        if (!firstin) {
            if ((!TextUtils.isEmpty(cilpid) && !"0".equals(cilpid)) && (TextUtils.isEmpty(mLastClipId) || "0".equals(mLastClipId))) {
                keep = 1;
            } else if ((TextUtils.isEmpty(cilpid) || "0".equals(cilpid)) && (!TextUtils.isEmpty(mLastClipId) && !"0".equals(mLastClipId))) {
                keep = 1;
            } else if ((!TextUtils.isEmpty(cilpid) && !"0".equals(cilpid)) && (!TextUtils.isEmpty(mLastClipId) && !"0".equals(mLastClipId))) {
                keep = !cilpid.equals(mLastClipId) ? 1 : 0;
            }
        } else {
            keep = 1;
        }
        return keep;
    }

    @WithTryCatchRuntime
    private String getNetWork4Vip() {
        String network = "";
        int networkType = NetworkUtil.getNetworkType();
        if (networkType == 1) {
            network = "wifi";
        } else if (networkType == 0) {
            network = "mobile";
        }
        return network;
    }

    private static final String AUDIO_URL = "http://mobile.api.media.example/clip/audio/list";

    @WithTryCatchRuntime
    private String getNetworkOperatorName(Context context) {
        String operatorName = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = telephonyManager.getSimOperator();
            if (TextUtils.isEmpty(telephonyManager.getSimOperator())) {
                return "";
            }
            if ("46001".equals(operator) || "46006".equals(operator)
                    || "46009".equals(operator)) {// 中国联通
                operatorName = TYPE_CUCC;
            } else if ("46000".equals(operator) || "46002".equals(operator) || "46004".equals(operator)
                    || "46007".equals(operator) || "46008".equals(operator)) {// 中国移动
                operatorName = TYPE_CMCC;
            } else if ("46003".equals(operator) || "46005".equals(operator) || "46011".equals(operator)) {// 中国电信
                operatorName = TYPE_CTCC;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return operatorName;
    }

    @WithTryCatchRuntime
    private String getRatio() {
        return "" + (Math.max(DensityUtil.getScreenWidth(AppContextHolder.getContext()), DensityUtil.getScreenHeight(AppContextHolder.getContext())) + "x" + Math.min(DensityUtil.getScreenHeight(AppContextHolder.getContext()), DensityUtil.getScreenWidth(AppContextHolder.getContext())));
    }

    @WithTryCatchRuntime
    private HttpParams buildMainParams(String videoId, String clipId, String plId, int dataType, int type, boolean isFirstIn, String pageId, String pre) {
        HttpParams params = new ImgoHttpParams();
        if (!StringUtils2.isEmpty(videoId) && !"0".equals(videoId)) {
            params.put(PARAM_VIDEOID, videoId);
        }
        if (!StringUtils2.isEmpty(clipId) &&  !"0".equals(clipId) && !"null".equals(clipId)) {
            params.put(PARAM_CLIPID, clipId);
        }
        if (!StringUtils2.isEmpty(plId) && !"0".equals(plId) && !"null".equals(plId)) {
            params.put(PARAM_PLID, plId);
        }
        if (dataType >= 0) {
            params.put(PARAM_DATATYPE, dataType);
        }
        params.put(PARAM_TYPE, type);
        params.put(PARAM_KEEPPLAY, getKeepPlayValue(clipId, isFirstIn));
        params.put(PARAM_CHANGE, getChangeValue(plId, clipId, isFirstIn));
        if (!StringUtils2.isEmpty(pageId)) {
            params.put(PARAM_PAGE_ID, pageId);
        }
        if (!StringUtils2.isEmpty(pre)) {
            params.put(PARAM_PRE, pre);
        }
        return params;
    }

    @WithTryCatchRuntime
    private ImgoHttpParams buildSubVideoParams(String clipId, String plId, int pageCount, boolean recommend) {
        ImgoHttpParams params = new ImgoHttpParams();
        if (recommend) {
            params.put("cid", clipId);
        } else {
            params.put("clipId", clipId);
        }
        params.put("pid", plId);
        params.put("pageCount", pageCount);
        return params;
    }

    @WithTryCatchRuntime
    private ImgoHttpParams buildCommonParams(String videoId, String clipId, String plId) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("vid", videoId);
        params.put("cid", clipId);
        params.put("pid", plId);
        return params;
    }

    @WithTryCatchRuntime
    private ImgoHttpParams buildVipParams() {
        ImgoHttpParams params = new ImgoHttpParams();
        String ratio = getRatio();
        // Only a non-empty ratio is added, while network and operator are always sent, even as
        // empty strings.
        if (!TextUtils.isEmpty(ratio)) {
            params.put("ratio", ratio);
        }
        params.put("network", getNetWork4Vip());
        params.put("operator", getNetworkOperatorName(AppContextHolder.getContext()));
        return params;
    }

    /**
     * Each getter returns the MutableLiveData itself, so holders can set values as well as observe
     * them.
     */
    public MutableLiveData<PlayerAudioEntity> getAudioLiveData() {
        return mAudioLiveData;
    }

    @WithTryCatchRuntime
    public MutableLiveData<PlayerInfoEntity.VideoInfo> getPlayerInfoLiveData() {
        return mPlayerInfoLiveData;
    }

    @WithTryCatchRuntime
    public MutableLiveData<DynamicInfoEntity.DataBean> getSubIntroLiveData() {
        return mSubIntroLiveData;
    }

    public MutableLiveData<VideoResult<PlayerRecommendEntity>> getRecommendLiveData() {
        return mRecommendVideoLiveData;
    }

    @WithTryCatchRuntime
    public MutableLiveData<VideoResult<PlayerVideoSubEntity.VideoRecommendInfo>> getNormalVideoLiveData() {
        return mNormalVideoLiveData;
    }

    @WithTryCatchRuntime
    public MutableLiveData<VipEntity> getVipLiveData() {
        return mVipLiveData;
    }

    public MutableLiveData<PlayerVideoSubEntity.VideoRecommendInfo> getFloatVideoLiveData() {
        return mFloatVideoLiveData;
    }

    public MutableLiveData<Boolean> getCollectionLiveData() {
        return mCollectLiveData;
    }

    public MutableLiveData<Boolean> getAddCollectionLiveData() {
        return mAddCollectionLiveData;
    }

    public MutableLiveData<Boolean> getRemoveCollectionLiveData() {
        return mRemoveCollectionLiveData;
    }
}
