/*
 * Fetches per-platform share settings for one share target from a config endpoint and caches them
 * by platform id. A caller invokes getShareConfig with the target's ids, and the request carries
 * mParser and mCallback. The parser fills mCacheConfig. The callback clears the loading flag,
 * retries through reload on failure or empty data, and forwards the outcome to an optional caller
 * Callback. get(platform) then reads from the shared cache. Only one request runs at a time, and
 * calls made while one is in flight are dropped.
 */
package com.cyvenor.live.mglive.share;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.cyvenor.live.tools.data.ResultModel;
import com.cyvenor.live.tools.data.ShareConfigData;
import com.cyvenor.live.tools.network.Callback;
import com.cyvenor.live.tools.network.HttpTaskManager;
import com.cyvenor.live.tools.network.IParser;
import com.cyvenor.live.tools.network.MaxException;
import com.cyvenor.live.tools.network.RespResult;

import java.util.HashMap;
import java.util.List;

/**
 * 分享配置管理类
 */
public class ShareHelper {

    /*
    * 直播间分享
    */
    public static final String TYPE_LIVE_ROOM = "11";
    /*
    * 手机直播间分享
    */
    public static final String TYPE_LIVE_PHONE = "12";
    /*
    * 演员分享
    */
    public static final String TYPE_ACTOR = "13";
    /*
    * 演员纯图片分享
    */
    public static final String TYPE_ACTOR_NO_VEDIO = "14";
    /*
    * 动态分享
    */
    public static final String TYPE_DYNAMIC = "15";

    /**
     * H5专用
     */
    public static final String TYPE_H5 = "17";


    /**
     * 选秀二期专用
     */
    public static final String TYPE_TRAINEE = "18";


    private static final String ACTION = "http://api.example/global/batchPlatformshareConfigV3";//配置接口
    private String mType;
    private String mUuid;
    private String mBid;
    private String mAid;
    private String mCid;
    private String mBtype;
    /**
     * Allows six retries in total: reload proceeds while the count is 0 or above, so it runs at 5,
     * 4, 3, 2, 1 and 0, and -1 stops it. It is never reset, so the budget lasts for the object's
     * whole lifetime.
     */
    private int mReloadCount = 5;//重载五次数

    /**
     * Guards against overlapping requests; it is set before the request and cleared in both
     * callback paths.
     */
    private volatile boolean mIsLoading = false;


    /**
     * 获取分享配置
     * @param uid
     * @param type
     * @param bid
     * @param aid
     * @param cid
     * @param btype
     */
    public void getShareConfig(String uid, String type, String bid, String aid, String cid, String btype){
        getShareConfig(uid,  type,  bid, aid, cid,  btype,null);
    }

    /**
     * 获取分享配置
     * @param uid
     * @param type
     * @param bid
     * @param aid
     * @param cid
     * @param btype
     */
    public void getShareConfig(String uid, String type, String bid, String aid, String cid, String btype, Callback callback) {
        // A second call made while loading returns without sending, so its arguments and callback
        // are ignored.
        if (mIsLoading == true) {
            return;
        }
        mIsLoading = true;
        // The arguments are stored so that reload can resend the same request.
        mUuid = uid;
        mType = type;
        mBid = bid;
        mCid = cid;
        mBtype = btype;
        mAid = aid;

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("uid", mUuid);
        params.put("type", mType);
        params.put("aid", mAid);
        params.put("cid", mCid);
        params.put("bid", mBid);
        params.put("btype", mBtype);

        HttpTaskManager.get(ACTION, params, null, mCallback, mParser,callback);

    }

    private void reload() {
        if (mReloadCount < 0) return;
        mReloadCount--;
        // Retries go through the overload without a callback, so a retry's outcome is not
        // forwarded to the first caller's Callback.
        getShareConfig(mUuid, mType, mBid, mAid, mCid, mBtype);
    }

    /**
     * Filled by the parser and never cleared, so entries from earlier loads stay; a later entry
     * with the same platform id replaces the old one.
     */
    private HashMap<String, ShareConfigData> mCacheConfig = new HashMap<>();

    public ShareConfigData get(String platform) {
        // Falls back to the entry under platform id "5" when the requested one is absent, and
        // returns null if neither exists.
        if (mCacheConfig.get(platform) != null) {
            return mCacheConfig.get(platform);
        }
        if (mCacheConfig.get("5") != null) {
            return mCacheConfig.get("5");
        }

        return null;
    }

    public HashMap<String, ShareConfigData> get() {
        return mCacheConfig;
    }

    //解析回来的数据
    private IParser mParser = new IParser<HashMap<String, ShareConfigData>>() {
        @Override
        public HashMap<String, ShareConfigData> parser(String response, byte[] result) throws MaxException {
            try {
                String desStr = new String(result, "UTF-8");
                ResultModel resultModel = JSON.parseObject(desStr, ResultModel.class);
                if ( resultModel == null) {
                    return null;
                }

                List<ShareConfigData> configList = JSON.parseArray(resultModel.getData(), ShareConfigData.class);
                // A missing or empty list returns null, which onSuccess treats as a failure and
                // retries.
                if (configList == null || configList.isEmpty() == true) {
                    return null;
                }
                for (ShareConfigData data : configList) {
                    mCacheConfig.put(data.getSharePlatformId(), data);
                }
                // Returns the shared cache itself, including entries from earlier loads, not just
                // the items in this response.
                return mCacheConfig;
            }catch (Exception e){
                e.printStackTrace();
                // Any decoding or parsing error is rethrown wrapped as a MaxException.
                throw MaxException.newMaxException(e);
            }

        }
    };


    private Callback mCallback = new Callback<HashMap<String, ShareConfigData>>() {
        @Override
        public void onFailure(RespResult resultResp, MaxException exception) {
            // The flag must be cleared before reload, or getShareConfig would see a load in
            // progress and drop the retry.
            mIsLoading = false;
            Log.i("ShareHelper", "ShareHelper -- onFail!");
            reload();


            // Only a Callback found as the response tag receives the failure; anything else there
            // is ignored.
            Object callback = resultResp.getTag();
            if (callback != null && callback instanceof Callback) {
                ((Callback) callback).onFailure(resultResp, exception);
            }
        }

        @Override
        public void onSuccess(RespResult resultResp, HashMap<String, ShareConfigData> result) throws MaxException {
            mIsLoading = false;
            Log.i("ShareHelper", "ShareHelper -- onSuccess!");

            Object callback = resultResp.getTag();
            // An empty parse result counts as failure: it triggers a retry and reports a "share
            // config empty" error to the caller.
            if (result == null) {
                reload();
                if (callback != null && callback instanceof Callback) {
                    ((Callback) callback).onFailure(resultResp, MaxException.newMaxException(new Exception("share config empty")));
                }
            } else if (callback != null && callback instanceof Callback) {
                ((Callback) callback).onSuccess(resultResp, result);
            }

        }
    };

}
