/*
 * Declares the operations the host app can supply through MgConfig and that MgLive returns from
 * getFreeOp. syncOrderV1 and getPlayVideoUrl deliver their results through ResultCallback objects
 * instead of return values.
 */
package com.rallerel.mglive.open;

import java.util.List;

import com.rallerel.mglive.open.bean.OrderInfo;

import nortanor.mgtv.com.unicomdirectionaflows.callback.ResultCallback;
import nortanor.mgtv.com.unicomdirectionaflows.bean.response.PlayLTVideoRep;

public interface IFreeOp {

    void syncOrder(String source, boolean close, boolean isAd);

    /**
     * 主动更新数据
     */
    void updateData();

    void syncOrderV1(String source, boolean close, boolean isAd,ResultCallback<List<OrderInfo>> resultCallback);

    /**
     * 获取播放地址
     */
    void getPlayVideoUrl(int mediaType, String id, String channelName, String fpn, String fpid, String orderNG, ResultCallback<PlayLTVideoRep> playResultCallback);
}
