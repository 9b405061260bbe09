/*
 * Handles the reply to a chat-send request. On success it copies the sent text into the result
 * and, for message type "0", posts what 9 with the result. On failure it runs the base handling,
 * posts what 9 with null for type "0", and shows and reports errMsg when there is one. Cached
 * previews are ignored.
 */
package com.rallerel.oversea.live.scene.detail.mvp;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.util.UeecReporterUtil;
import com.rallerel.oversea.live.scene.bean.LiveBarrageResultEntity;

import app.util7.ToastUtils;

public class SendMsgCallback extends ImgoHttpCallBack<LiveBarrageResultEntity> {

    public final LiveHotChatData data;
    public final String content;
    public final String msgType;

    public SendMsgCallback(LiveHotChatData data, String content, String msgType) {
        this.data = data;
        this.content = content;
        this.msgType = msgType;
    }

    @Override
    public void success(LiveBarrageResultEntity result) {
        result.content = content;
        if (TextUtils.equals(LiveHotChatData.DEFAULT_MSG_TYPE, msgType)) {
            LiveHotChatData.dispatchSuccess(data, 9, result);
        }
    }

    @Override
    public void previewCache(LiveBarrageResultEntity result) {
    }

    @Override
    public void failed(@Nullable LiveBarrageResultEntity result, int errType, int errCode,
                       @Nullable String errMsg, @Nullable Throwable e) {
        super.failed(result, errType, errCode, errMsg, e);
        if (TextUtils.equals(LiveHotChatData.DEFAULT_MSG_TYPE, msgType)) {
            LiveHotChatData.dispatchFailure(data, 9, null);
        }
        // For example, errCode 500 with a non-empty errMsg shows a bottom toast and reports it,
        // while errCode 0 or 200, or an empty errMsg, does neither.
        if (errCode != 200 && errCode != 0 && !TextUtils.isEmpty(errMsg)) {
            ToastUtils.showBottomToast(errMsg);
            UeecReporterUtil.reportTipError(0, errMsg, UeecReporterUtil.getTipLob("602207", errMsg));
        }
    }
}
