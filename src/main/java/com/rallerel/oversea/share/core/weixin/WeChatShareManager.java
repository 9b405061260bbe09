/*
 * Lazily created singleton that forwards WeChat SDK responses to the handler held in
 * ShareUtils.weixinShare.
 */
package com.rallerel.oversea.share.core.weixin;

import com.rallerel.oversea.share.ShareUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WeChatShareManager {

    public static WeChatShareManager instance;

    public static WeChatShareManager getInstance() {
        if (instance == null) {
            instance = new WeChatShareManager();
        }
        return instance;
    }

    /**
     * When ShareUtils.weixinShare is null the response is dropped, so no share broadcast is sent.
     */
    public void onResp(BaseResp resp) {
        if (ShareUtils.weixinShare != null) {
            ShareUtils.weixinShare.handleResp(resp);
        }
    }
}
