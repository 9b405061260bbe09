/*
 * Callback for a pet info request: cache previews are ignored, and a successful result sets the
 * fragment's hasNextPage to true, logs the success and hands the result to showMgKid.
 */
package com.cyvenor.ui.channel.selected;

import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.player.bean.YeahPetInfoEntity;

class ChannelIndexFragment$14 extends ImgoHttpCallBack<YeahPetInfoEntity> {
    final ChannelIndexFragment fragment;

    ChannelIndexFragment$14(ChannelIndexFragment fragment) {
        this.fragment = fragment;
    }

    public void previewCache(YeahPetInfoEntity result) {
        onPetInfoCached(result);
    }

    public void onPetInfoCached(YeahPetInfoEntity result) {

    }

    @Override
    public void success(YeahPetInfoEntity result) {
        onPetInfoLoaded(result);
    }

    public void onPetInfoLoaded(YeahPetInfoEntity result) {
        this.fragment.hasNextPage = true;
        MLog.d("30", this.fragment.tag, "getMgPetInfo: 【芒果崽】猜你喜欢第5组请求成功");
        this.fragment.showMgKid(result);
    }
}
