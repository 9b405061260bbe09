/*
 * Callback for a pet info request: cache previews are ignored, and a successful result sets the
 * fragment's isRefreshing to true, logs the success and passes the result to showMgKid. It differs
 * from the similar callback in setting isRefreshing rather than hasNextPage.
 */
package com.cyvenor.ui.channel.selected;

import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.player.bean.YeahPetInfoEntity;

class ChannelIndexFragment$16 extends ImgoHttpCallBack<YeahPetInfoEntity> {
    final ChannelIndexFragment fragment;

    ChannelIndexFragment$16(ChannelIndexFragment fragment) {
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
        this.fragment.isRefreshing = true;
        MLog.d("30", this.fragment.tag, "getMgPetInfo: 【芒果崽】猜你喜欢第21组请求成功");
        this.fragment.showMgKid(result);
    }
}
