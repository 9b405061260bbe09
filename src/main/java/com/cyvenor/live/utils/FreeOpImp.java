/*
 * Adapts BroadcastActions from the downloader module to the IFreeOp interface that MGLiveUtil
 * registers in MgConfig. It copies phone info into the FSUtil cache and forwards order syncs. It
 * also turns the downloader's order and play-URL callbacks into ReqCallBack results, logging each
 * one under the "FreeOpTag" tag. Callers may pass a null ReqCallBack, in which case results are
 * only logged.
 */
package com.cyvenor.live.utils;

import android.util.Log;

import androidx.annotation.Nullable;

import com.cyvenor.downloader.BroadcastActions;
import com.cyvenor.downloader.free.FreePhoneInfo;
import com.cyvenor.downloader.free.bean.response.OrderQueryV1Rep;
import com.cyvenor.live.tools.open.IFreeOp;
import com.cyvenor.live.tools.open.free.FSInfoModel;
import com.cyvenor.live.tools.open.free.FSUtil;
import com.cyvenor.live.tools.open.free.MgLiveOrderQueryRep;

import java.util.ArrayList;
import java.util.List;

import nortanor.mgtv.com.unicomdirectionaflows.bean.response.PlayLTVideoRep;
import nortanor.mgtv.com.unicomdirectionaflows.callback.ReqCallBack;

public class FreeOpImp implements IFreeOp {
    @Override
    public void updateData() {
        // Present phone info replaces the cache with its device id, and with its phone number as
        // the user id; null phone info clears the cache instead.
        FreePhoneInfo phoneInfo = BroadcastActions.getPhoneInfo();
        if (phoneInfo != null) {
            FSInfoModel infoModel = new FSInfoModel();
            infoModel.setDevId(phoneInfo.deviceId);
            infoModel.setUserId(phoneInfo.phone);
            FSUtil.saveCache(infoModel);
        } else {
            FSUtil.clearCache();
        }
    }

    @Override
    public void syncOrder(String vid, boolean shouldSync, boolean checkOrderStatus) {
        // The cast gives the null callback a static type, which binds the call to the variant
        // taking OrderSyncCallback; the outcome of the sync is not observed here.
        BroadcastActions.syncOrder(vid, shouldSync, checkOrderStatus, (BroadcastActions.OrderSyncCallback) null);
    }

    @Override
    public void syncOrderV1(String vid, boolean shouldSync, boolean checkOrderStatus, final ReqCallBack<List<MgLiveOrderQueryRep>> callBack) {
        BroadcastActions.syncOrderV1(vid, shouldSync, checkOrderStatus, new BroadcastActions.OrderV1Callback() {
            @Override
            public void done(@Nullable OrderQueryV1Rep orderQueryV1Rep) {
                Log.i("FreeOpTag", "syncOrderV1 callback: " + orderQueryV1Rep);
                // A null response becomes onReqFailed with an empty message, since this callback
                // receives no error detail.
                if (orderQueryV1Rep == null) {
                    if (callBack != null) {
                        callBack.onReqFailed("");
                    }
                    return;
                }
                // A non-null response is wrapped as a one-element list; the logged value below is
                // a second, separate copy of the same fields.
                List<MgLiveOrderQueryRep> list = new ArrayList<>();
                list.add(copyFromOrderQueryV1Rep(orderQueryV1Rep));
                Log.i("FreeOpTag", "MgLiveOrderQueryRep: " + copyFromOrderQueryV1Rep(orderQueryV1Rep));
                if (callBack != null) {
                    callBack.onReqSuccess(list);
                }
            }
        });
    }

    /**
     * Copies every order field one to one into the live module's response type. source must be
     * non-null, which the caller's null check guarantees.
     */
    private MgLiveOrderQueryRep copyFromOrderQueryV1Rep(OrderQueryV1Rep source) {
        MgLiveOrderQueryRep target = new MgLiveOrderQueryRep();
        target.setArea(source.getArea());
        target.setCanceltime(source.getCanceltime());
        target.setChannel(source.getChannel());
        target.setCpid(source.getCpid());
        target.setDefinition(source.getDefinition());
        target.setDevid(source.getDevid());
        target.setEndtime(source.getEndtime());
        target.setLast_updated(source.getLast_updated());
        target.setMode(source.getMode());
        target.setOrderstatus(source.getOrderstatus());
        target.setOrdertime(source.getOrdertime());
        target.setOrdertype(source.getOrdertype());
        target.setProvince(source.getProvince());
        target.setSpid(source.getSpid());
        target.setSubtitle(source.getSubtitle());
        target.setTips(source.getTips());
        target.setUserid(source.getUserid());
        target.setVideoid(source.getVideoid());
        return target;
    }

    @Override
    public void getPlayVideoUrl(final int callerFlag, String cid, String pid, String videoId, String videoLevel, String deviceId, final ReqCallBack<PlayLTVideoRep> callBack) {
        BroadcastActions.PlayUrlCallback playUrlCallback = new BroadcastActions.PlayUrlCallback() {
            @Override
            public void onSuccess(String url, String descUrl, String icon) {
                // The three strings map into a PlayLTVideoRep, with descUrl stored through
                // setDescurl.
                PlayLTVideoRep playLTVideoRep = new PlayLTVideoRep();
                playLTVideoRep.setUrl(url);
                playLTVideoRep.setIcon(icon);
                playLTVideoRep.setDescurl(descUrl);
                Log.i("FreeOpTag", "getPlayVideoUrl success: " + playLTVideoRep);
                if (callBack != null) {
                    callBack.onReqSuccess(playLTVideoRep);
                }
            }

            @Override
            public void onFailed(String code, String reason) {
                Log.i("FreeOpTag", "getPlayVideoUrl failed: " + code + ", " + reason);
                if (callBack != null) {
                    // Only reason is forwarded; code appears in the log line alone.
                    callBack.onReqFailed(reason);
                }
            }
        };
        // The play-URL flag is cleared before every request made through this method.
        BroadcastActions.setPlayUrlFlag(false);
        BroadcastActions.getPlayVideoUrl(callerFlag, cid, pid, videoId, videoLevel, deviceId, playUrlCallback);
    }
}
