/*
 * Issues the video detail page's network requests and local collection lookups, and exposes each
 * result through its own LiveData. A request method builds its parameters, updates any state it
 * keeps, and hands a callback from this package to the shared HttpClient; that callback later
 * writes into the matching package-private LiveData field. Collection actions split on login
 * state: logged-in calls go through UserVideoCollectUtil with the shared client, while logged-out
 * lookups and removals use LocalDataStore directly. The previous clip and playlist ids persist
 * between requestMainVideoInfo calls, so its keepPlay and change parameters depend on the call
 * before.
 */
package com.rallerel.oversea.play.vod.details.viewmodel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.play.report.entity.PlayerAudioEntity;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.rallerel.oversea.play.report.entity.PlayerRecommendEntity;
import com.rallerel.oversea.play.vod.entity.DynamicInfoEntity;
import com.rallerel.oversea.play.vod.entity.PlayerVideoSubEntity;
import com.rallerel.oversea.play.vod.entity.VipEntity;
import com.rallerel.oversea.lansaza.kandan.LocalDataStore;
import com.rallerel.oversea.lansaza.kandan.UserVideoCollectUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import app.core.AppContext;
import app.data2.DownloadRecord;
import app.dlna2.NetworkObserver;
import app.http.trace.HttpClient;
import playback.PlaybackStateInfo;
import app.util7.ScreenUtil;
import app.util7.StringUtils2;

import callback2.VoidResponseCallback;

import java.io.Serializable;

/**
 * Holds one LiveData per request. Each callback writes its result or a failure marker into the
 * matching field, so observers only need the getters. The requests share one client, so each
 * says whether its entity reads the whole answer (code, msg and data) or its data alone.
 */
public class PlayerInfoViewModel extends ViewModel implements Serializable {
    /**
     * Query parameter names for the main video info request; PARAM_CLIPID is also used by
     * requestAudioInfo and by the non-recommend sub-video parameters.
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
     * Values sent as the operator parameter of the VIP request; getNetworkOperatorName returns one
     * of these or an empty string.
     */
    public static final String TYPE_CUCC = "cucc"; //中国联通
    public static final String TYPE_CTCC = "ctcc"; //中国电信
    public static final String TYPE_CMCC = "cmcc"; //中国移动
    /**
     * Ids from the previous requestMainVideoInfo call. The clip and playlist ids are compared with
     * the next call's ids to derive keepPlay and change. They start empty, which those comparisons
     * treat like "0", meaning no earlier video.
     */
    private String mLastVideoId = "";
    private String mLastClipId = "";
    private String mLastPlId = "";
    final MutableLiveData<PlayerInfoEntity.VideoInfo> mPlayerInfoLiveData = new MutableLiveData<>();
    final MutableLiveData<DynamicInfoEntity.DataBean> mSubIntroLiveData = new MutableLiveData<>();
    final MutableLiveData<PlayerAudioEntity> mAudioLiveData = new MutableLiveData<>();
    final MutableLiveData<PlaybackStateInfo<PlayerVideoSubEntity.VideoRecommendInfo>> mNormalVideoLiveData = new MutableLiveData<>();
    final MutableLiveData<PlaybackStateInfo<PlayerRecommendEntity>> mRecommendVideoLiveData = new MutableLiveData<>();
    final MutableLiveData<PlayerVideoSubEntity.VideoRecommendInfo> mFloatVideoLiveData = new MutableLiveData<>();
    final MutableLiveData<VipEntity> mVipLiveData = new MutableLiveData<>();
    /**
     * In mCollectLiveData, null means the server lookup failed; in the add and remove fields,
     * false means failure.
     */
    final MutableLiveData<Boolean> mCollectLiveData = new MutableLiveData<>();
    final MutableLiveData<Boolean> mAddCollectionLiveData = new MutableLiveData<>();
    final MutableLiveData<Boolean> mRemoveCollectionLiveData = new MutableLiveData<>();

    private static final String AUDIO_URL = "https://mobile.api.streamhost.example/clip/audio/list";
    /**
     * One client is shared by every request of this model; some calls chain setCacheEnabled and
     * setHttpWholeResponse on it before request.
     */
    private final HttpClient mTaskStart = new HttpClient(AppContext.getContext());

    @WithTryCatchRuntime
    public void requestMainVideoInfo(final String videoId, final String clipId, final String plId,
                                     final int dataType, final int type, final boolean firstIn,
                                     final String pageId, final String pre) {

        // Parameters must be built before the mLast ids are overwritten, because getKeepPlayValue
        // and getChangeValue compare the new ids with the previous call's.
        final HttpParams mainParams = buildMainParams(
                videoId, clipId, plId, dataType, type, firstIn, pageId, pre
        );
        mLastVideoId = videoId;
        mLastClipId = clipId;
        mLastPlId = plId;
        // The answer arrives in MainVideoInfoCallback, which posts either it or null to
        // mPlayerInfoLiveData.
        mTaskStart.request("https://tinker.glb.videohost.example/v10/video/info", mainParams, new MainVideoInfoCallback(this));
    }

    @WithTryCatchRuntime
    public void requestCommonVideoInfo(String clipId, String plId, String url, int pageCount, int dataType, int direction) {
        // pageCount is sent as given under the clipId key; the recommend request sends -1 under
        // the cid key instead.
        final ImgoHttpParams subParams = buildSubVideoParams(clipId, plId, pageCount, false);
        // dataType and direction go to the callback rather than the request, so the result can be
        // tagged with them.
        mTaskStart.request(url, subParams, new CommonVideoInfoCallback(this, dataType, direction));
    }

    @WithTryCatchRuntime
    public void requestClipFloatVideo(String url) {
        // No ids are added to the params; only the url differs between calls.
        mTaskStart.request(url, new ImgoHttpParams(), new FloatVideoCallback(this));
    }

    @WithTryCatchRuntime
    public void requestRecommendVideoInfo(String clipId, String plId, String url, int dataType) {
        final ImgoHttpParams subParams = buildSubVideoParams(clipId, plId, -1, true);
        // pageCount -1 and isRecommend true select the cid key; the result reaches
        // mRecommendVideoLiveData through RecommendVideoCallback.
        mTaskStart.setCacheEnabled(true).setHttpWholeResponse(true).request(url, subParams, new RecommendVideoCallback(this, dataType));
    }

    @WithTryCatchRuntime
    public void requestSubIntro(String videoId, String clipId, String plId) {
        final ImgoHttpParams subIntoParams = buildCommonParams(videoId, clipId, plId);
        // The keys vid, cid and pid come from buildCommonParams; SubIntroCallback posts the data,
        // or null on failure, to mSubIntroLiveData.
        mTaskStart.request("https://vc.videohost.example/v2/dynamicinfo", subIntoParams, new SubIntroCallback(this));
    }

    @WithTryCatchRuntime
    public void requestVip(String url) {
        final HttpParams vipParams = buildVipParams();
        // VipCallback posts the VipEntity, or null on failure, to mVipLiveData.
        mTaskStart.request(url, vipParams, new VipCallback(this));
    }

    @WithTryCatchRuntime
    public void requestAudioInfo(String clipId) {
        // Only the clip id is sent; AudioCallback posts the answer, or null, to mAudioLiveData.
        HttpParams params = new ImgoHttpParams();
        params.put(PARAM_CLIPID, clipId);
        mTaskStart.setCacheEnabled(true).setHttpWholeResponse(true).request(AUDIO_URL, params, new AudioCallback(this));
    }

    @WithTryCatchRuntime
    public void praise(String videoId, String clipId, String plId) {
        final ImgoHttpParams commonParams = buildCommonParams(videoId, clipId, plId);
        // No result is published: the VoidResponseCallback is given no reference to this model.
        mTaskStart.request("https://vc.videohost.example/v2/like", commonParams, new VoidResponseCallback());
    }

    @WithTryCatchRuntime
    public void findCollectionLogin(String videoId, String clipId, String plId) {
        final ImgoHttpParams commonParams = buildCommonParams(videoId, clipId, plId);
        // CollectionSearchCallback writes true or false to mCollectLiveData, or null on failure.
        mTaskStart.setCacheEnabled(true).setHttpWholeResponse(true).request("https://collect.glb.videohost.example/collect/isCollect", commonParams, new CollectionSearchCallback(this));
    }

    @WithTryCatchRuntime
    public void findCollectionUnLogin(String videoId, String clipId, String plId, int collectionType) {
        // -1 means no collection type was given; it falls back to 2, which no case lists, so the
        // default branch handles it.
        if (collectionType == -1) {
            collectionType = 2;
        }
        boolean hasRecord = false;
        DownloadRecord record = new DownloadRecord();
        // Each branch fills the DownloadRecord fields that key that collection type, then asks
        // LocalDataStore whether a matching entry exists.
        switch (collectionType) {
            case 4:
            case 6:
            case 9:
            case 10:
            case 11:
                // Progress 1 with a title key: the clip id, or the playlist id when the clip id is
                // empty. Example: clipId "" and plId "p1" looks up title "p1".
                record.progress = 1;
                if (TextUtils.isEmpty(clipId)) {
                    record.title = plId;
                }else{
                    record.title = clipId;
                }
                hasRecord = LocalDataStore.getInstance(AppContext.getContext()).hasVideoCollect(record);
                break;
            case 5:
            case 7:
                // Types 5 and 7 key on the video id alone, trying progress 3 first and then
                // progress 2, so an entry saved under either one matches.
                record.progress = 3;
                record.filePath = videoId;
                hasRecord = LocalDataStore.getInstance(AppContext.getContext()).hasVideoCollect(record);
                if (!hasRecord) {
                    record.progress = 2;
                    hasRecord = LocalDataStore.getInstance(AppContext.getContext()).hasVideoCollect(record);
                }
                break;
            // The same title and filePath pair that AddCollectionUnLoginCallback stores.
            default:
                record.progress = 2;
                record.title = plId;
                record.filePath = videoId;
                hasRecord = LocalDataStore.getInstance(AppContext.getContext()).hasVideoCollect(record);
                break;
        }
        // The answer comes from local data in the same call, so this method must run on the main
        // thread, as setValue requires.
        mCollectLiveData.setValue(hasRecord);
    }

    /**
     * Argument order here is plId, clipId, videoId, the reverse of the find methods.
     * AddCollectionLoginCallback writes true or false to mAddCollectionLiveData.
     */
    @WithTryCatchRuntime
    public void addCollectionLogin(String plId, String clipId, String videoId) {
        UserVideoCollectUtil.addCollect(mTaskStart, new AddCollectionLoginCallback(this), plId, clipId, videoId);
    }

    @WithTryCatchRuntime
    public void addCollectionUnLogin(String plId, String clipId, String videoId) {
        // Logged-out adds still send a request with the shared client in whole-response mode;
        // AddCollectionUnLoginCallback saves the returned entry to LocalDataStore.
        UserVideoCollectUtil.preAddCollect(mTaskStart.setHttpWholeResponse(true), new AddCollectionUnLoginCallback(this), plId, clipId, videoId);
    }

    @WithTryCatchRuntime
    public void removeCollectionLogin(String plId, String clipId, String videoId, int type) {
        // Uses the same -1 to 2 fallback as the logged-out methods. The type goes to
        // RemoveCollectionCallback, which deletes the local entry once the server call succeeds.
        int collectType = type == -1 ? 2 : type;
        UserVideoCollectUtil.removeCollect(mTaskStart, new RemoveCollectionCallback(this, collectType, clipId, videoId), plId, clipId, videoId);
    }

    @WithTryCatchRuntime
    public void removeCollectionUnLogin(String plId, String clipId, String videoId, int collectionType) {
        // No request is sent: the local entry is deleted, and true is written after
        // removeVideoCollect returns, with no check of its outcome.
        if (collectionType == -1) {
            collectionType = 2;
        }
        DownloadRecord record = new DownloadRecord();
        // Each branch sets the same key fields as the first lookup in the matching branch of
        // findCollectionUnLogin.
        switch (collectionType) {
            case 4:
            case 6:
            case 9:
            case 10:
            case 11:
                record.progress = 1;
                record.title = TextUtils.isEmpty(clipId) ? plId : clipId;
                break;
            case 5:
            case 7:
                record.progress = 3;
                record.filePath = videoId;
                break;
            default:
                record.progress = 2;
                record.title = plId;
                record.filePath = videoId;
                break;
        }
        LocalDataStore.getInstance(AppContext.getContext()).removeVideoCollect(record);
        mRemoveCollectionLiveData.setValue(true);
    }

    /**
     * The getters return the MutableLiveData itself, so callers can also write to it. Each field
     * is final, so it stays the same object for the life of the model.
     */
    @WithTryCatchRuntime
    public MutableLiveData<PlayerInfoEntity.VideoInfo> getPlayerInfoLiveData() {
        return mPlayerInfoLiveData;
    }

    @WithTryCatchRuntime
    public MutableLiveData<DynamicInfoEntity.DataBean> getSubIntroLiveData() {
        return mSubIntroLiveData;
    }

    public MutableLiveData<PlayerAudioEntity> getAudioLiveData() {
        return mAudioLiveData;
    }

    @WithTryCatchRuntime
    public MutableLiveData<PlaybackStateInfo<PlayerVideoSubEntity.VideoRecommendInfo>> getNormalVideoLiveData() {
        return mNormalVideoLiveData;
    }

    public MutableLiveData<PlaybackStateInfo<PlayerRecommendEntity>> getRecommendLiveData() {
        return mRecommendVideoLiveData;
    }

    public MutableLiveData<Boolean> getAddCollectionLiveData() {
        return mAddCollectionLiveData;
    }

    public MutableLiveData<Boolean> getRemoveCollectionLiveData() {
        return mRemoveCollectionLiveData;
    }

    public MutableLiveData<Boolean> getCollectionLiveData() {
        return mCollectLiveData;
    }

    public MutableLiveData<PlayerVideoSubEntity.VideoRecommendInfo> getFloatVideoLiveData() {
        return mFloatVideoLiveData;
    }

    @WithTryCatchRuntime
    public MutableLiveData<VipEntity> getVipLiveData() {
        return mVipLiveData;
    }

    @WithTryCatchRuntime
    private HttpParams buildMainParams(
            final String videoId, final String clipId, final String plId,
            final int dataType, final int type, final boolean firstIn,
            final String pageId, final String pre) {
        final HttpParams params = new ImgoHttpParams();
        // Ids are left out when they are empty or "0", and clip and playlist ids also when they
        // are the text "null". Example: a videoId of "0" sends no videoId key.
        if (!StringUtils2.isEmptyText(videoId) && !"0".equals(videoId)) {
            params.put(PARAM_VIDEOID, videoId);
        }
        if (!StringUtils2.isEmptyText(clipId) && !"0".equals(clipId) && !"null".equals(clipId)) {
            params.put(PARAM_CLIPID, clipId);
        }
        if (!StringUtils2.isEmptyText(plId) && !"0".equals(plId) && !"null".equals(plId)) {
            params.put(PARAM_PLID, plId);
        }
        // A negative dataType leaves out the key, so -1 can stand for no data type.
        if (dataType >= 0) {
            params.put(PARAM_DATATYPE, dataType);
        }
        // type, keepPlay and change are always sent; keepPlay and change read the mLast ids, which
        // the caller has not yet updated.
        params.put(PARAM_TYPE, type);
        params.put(PARAM_KEEPPLAY, getKeepPlayValue(clipId, firstIn));
        params.put(PARAM_CHANGE, getChangeValue(plId, clipId, firstIn));
        if (!StringUtils2.isEmptyText(pageId)) {
            params.put(PARAM_PAGE_ID, pageId);
        }
        if (!StringUtils2.isEmptyText(pre)) {
            params.put(PARAM_PRE, pre);
        }

        return params;
    }

    @WithTryCatchRuntime
    private ImgoHttpParams buildSubVideoParams(String clipId, String plId, int pageCount, boolean isRecommend) {
        final ImgoHttpParams params = new ImgoHttpParams();
        // Recommend requests name the clip id cid and other requests name it clipId; pid and
        // pageCount are sent in both cases.
        if (isRecommend) {
            params.put("cid", clipId);
        } else {
            params.put(PARAM_CLIPID, clipId);
        }
        params.put("pid", plId);
        params.put("pageCount", pageCount);
        return params;
    }

    @WithTryCatchRuntime
    private ImgoHttpParams buildCommonParams(String videoId, String clipId, String plId) {
        // vid, cid and pid are put as given, without the empty, "0" or "null" filtering that
        // buildMainParams applies.
        final ImgoHttpParams params = new ImgoHttpParams();
        params.put("vid", videoId);
        params.put("cid", clipId);
        params.put("pid", plId);
        return params;
    }

    /**
     * Classifies how this request relates to the previous one; an id counts as absent when empty
     * or "0". On first entry, a playlist id gives 2, else a clip id gives 4, else 5. On later
     * calls, playlist ids on both sides give 1 if equal and 2 if not. A playlist id on one side
     * only gives 2. With no playlist id on either side, the clip ids decide: equal gives 3,
     * different gives 4, both absent gives 5, one absent gives 4. Example: firstIn false, plId ""
     * and mLastPlId "0", with clipId and mLastClipId both "c1", gives 3.
     */
    @WithTryCatchRuntime
    private int getChangeValue(String plId, String clipId, boolean firstIn) {
        if (firstIn) {
            if (TextUtils.isEmpty(plId) || "0".equals(plId)) {
                if (TextUtils.isEmpty(clipId) || "0".equals(clipId)) {
                    return 5;
                } else {
                    return 4;
                }
            } else {
                return 2;
            }
        } else {
            // TextUtils.isEmpty treats null as empty, so equals is only reached on non-null ids.
            if ((!TextUtils.isEmpty(plId) && !"0".equals(plId)) && (!TextUtils.isEmpty(mLastPlId) && !"0".equals(mLastPlId))) {
                if (plId.equals(mLastPlId)) {
                    return 1;
                } else {
                    return 2;
                }
            } else if ((TextUtils.isEmpty(plId) || "0".equals(plId)) && (TextUtils.isEmpty(mLastPlId) || "0".equals(mLastPlId))) {
                if ((!TextUtils.isEmpty(clipId) && !"0".equals(clipId)) && (!TextUtils.isEmpty(mLastClipId) && !"0".equals(mLastClipId))) {
                    if (clipId.equals(mLastClipId)) {
                        return 3;
                    } else {
                        return 4;
                    }
                } else if ((TextUtils.isEmpty(clipId) || "0".equals(clipId)) && (TextUtils.isEmpty(mLastClipId) || "0".equals(mLastClipId))) {
                    return 5;
                } else {
                    return 4;
                }
            } else {
                return 2;
            }
        }
    }

    /**
     * Returns 0 only when firstIn is false and the clip matches the previous one, either both
     * present and equal or both absent (empty or "0"). Any clip change, or firstIn true, gives 1.
     * Example: clipId "c1" with mLastClipId "c1" and firstIn false gives 0; with mLastClipId "c2"
     * it gives 1.
     */
    @WithTryCatchRuntime
    private int getKeepPlayValue(String clipId, boolean firstIn) {
        if ((!TextUtils.isEmpty(clipId) && !"0".equals(clipId)) && (!TextUtils.isEmpty(mLastClipId) && !"0".equals(mLastClipId))) {
            if (clipId.equals(mLastClipId)) {
                if (firstIn) {
                    return 1;
                } else {
                    return 0;
                }
            } else {
                return 1;
            }
        } else {
            if ((TextUtils.isEmpty(clipId) || "0".equals(clipId)) && (TextUtils.isEmpty(mLastClipId) || "0".equals(mLastClipId))) {
                if (firstIn) {
                    return 1;
                } else {
                    return 0;
                }
            } else {
                return 1;
            }
        }
    }

    @WithTryCatchRuntime
    private ImgoHttpParams buildVipParams() {
        final ImgoHttpParams params = new ImgoHttpParams();
        final String ratio = getRatio();
        if (!TextUtils.isEmpty(ratio)) {
            params.put("ratio", ratio);
        }
        // network and operator are always put, possibly as empty strings.
        params.put("network", getNetWork4Vip());
        params.put("operator", getNetworkOperatorName(AppContext.getContext()));
        return params;
    }

    /**
     * Puts the long side first whatever the orientation: a 1080 by 2340 screen gives "2340x1080"
     * in both portrait and landscape.
     */
    @WithTryCatchRuntime
    private String getRatio() {
        return Math.max(ScreenUtil.getScreenWidth(AppContext.getContext()), ScreenUtil.getScreenHeight(AppContext.getContext())) + "x" +
                Math.min(ScreenUtil.getScreenHeight(AppContext.getContext()), ScreenUtil.getScreenWidth(AppContext.getContext()));
    }

    /**
     * Wi-Fi and mobile map to "wifi" and "mobile"; any other value from
     * NetworkObserver.getNetworkType gives an empty string.
     */
    @WithTryCatchRuntime
    private String getNetWork4Vip() {
        int networkType = NetworkObserver.getNetworkType();
        return networkType == ConnectivityManager.TYPE_WIFI ?
                "wifi" : (networkType == ConnectivityManager.TYPE_MOBILE ? "mobile" : "");
    }

    /**
     * Matches the SIM operator string against three fixed lists mapped to TYPE_CMCC, TYPE_CUCC and
     * TYPE_CTCC. An empty string, a value in no list, or any Throwable caught below gives an empty
     * string.
     */
    @WithTryCatchRuntime
    private String getNetworkOperatorName(Context context) {
        String type = "";
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = manager.getSimOperator();
            if (TextUtils.isEmpty(manager.getSimOperator())) {
                return type;
            }
            if ("46000".equals(operator) || "46002".equals(operator) || "46004".equals(operator)
                    || "46007".equals(operator) || "46008".equals(operator)) {
                type = TYPE_CMCC;
            } else if ("46001".equals(operator) || "46006".equals(operator) || "46009".equals(operator)) {
                type = TYPE_CUCC;
            } else if ("46003".equals(operator) || "46005".equals(operator) || "46011".equals(operator)) {
                type = TYPE_CTCC;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return type;
    }


}
