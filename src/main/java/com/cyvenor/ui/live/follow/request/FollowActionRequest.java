/*
 * Carries one follow or unfollow reply back to its presenter: finish wraps the result entity, the
 * success flag, and the uid and status given at construction into a FollowResponse, then sends it
 * as a message with this callback's code.
 */
package com.cyvenor.ui.live.follow.request;

import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallback;
import com.cyvenor.json.JsonVoid;
import com.cyvenor.mvp.BasePresenter;
import com.cyvenor.mvp.PresenterCallback;
import com.cyvenor.ui.live.follow.model.FollowResponse;

/**
 * {{关注操作请求}}
 */
public final class FollowActionRequest extends PresenterCallback<JsonVoid> {

    @Nullable
    private String uid;
    private int status;

    public FollowActionRequest(BasePresenter presenter, int what, @Nullable String uid, int status) {
        super(presenter, what);
        this.uid = uid;
        this.status = status;
    }

    @Override
    public void finish(@NonNull ImgoHttpCallback.Result<JsonVoid> result) {
        BasePresenter presenter = (BasePresenter) getPresenter();
        // If the presenter is gone, the reply is dropped.
        if (null == presenter) {
            return;
        }
        FollowResponse response = new FollowResponse(result.getEntity(), result.isSuccess(), uid, status);
        Message message = presenter.obtainMessage(getMessageWhat());
        message.obj = response;
        presenter.sendMessage(message);
    }
}
