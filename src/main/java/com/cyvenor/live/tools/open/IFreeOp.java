package com.cyvenor.live.tools.open;

import com.cyvenor.live.tools.open.free.MgLiveOrderQueryRep;

import java.util.List;

import nortanor.mgtv.com.unicomdirectionaflows.callback.ResultCallback;
import nortanor.mgtv.com.unicomdirectionaflows.bean.response.PlayLTVideoRep;

/**
 * 免流接口
 */
public interface IFreeOp {

    /**
     * 更新免流数据
     */
    void updateData();

    /**
     * 获取订单信息
     *
     * @param userId userId
     */
    void syncOrder(String userId, boolean isForceRequest, boolean isForceSave);

    /**
     * 获取订单信息, 接口返回异步回调
     *
     * @param userId userId
     */
    void syncOrderV1(String userId, boolean isForceRequest, boolean isForceSave, final ResultCallback<List<MgLiveOrderQueryRep>> iRetM);

    /**
     * 获取播放地址
     *
     * @param type
     * @param id
     * @param title
     * @param vid
     * @param pt
     * @param liveId
     */
    void getPlayVideoUrl(int type, String id, String title, String vid, String pt, String liveId, final ResultCallback<PlayLTVideoRep> iRetM);

}
