/*
 * Passes WeChat SDK responses through a lazily created shared dispatcher to the share handler kept
 * statically in ShareHelper.
 */
package com.rallerel.oversea.share.core.weixin;

import com.rallerel.oversea.share.ShareHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WeChatRespDispatcher {

    public static WeChatRespDispatcher instance;

    public static WeChatRespDispatcher getInstance() {
        if (instance == null) {
            instance = new WeChatRespDispatcher();
        }
        return instance;
    }

    public void onResp(BaseResp resp) {
        // The handler is read on every call, so each response reaches whichever handler is set
        // then, or is dropped if none is.
        WeChatShareHandler weChatShareHandler = ShareHelper.weChatShareHandler;
        if (weChatShareHandler != null) {
            weChatShareHandler.onResp(resp);
        }
    }

}
