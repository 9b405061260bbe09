/*
 * Handles the response to the clear-message request sent by requestClearMessage. A response with
 * no data shows a fixed failure toast. Data with a failed result shows the server's msg and calls
 * clearMessageFailed on the view. A successful result calls clearMessageSuccess. The view is
 * looked up from the stored presenter on each response and skipped when getView returns null.
 */
package com.cyvenor.ui.me.newmessage.mvp;

import androidx.annotation.NonNull;

import com.rallerel.imgo.net.ReferenceHttpCallback;
import com.rallerel.imgo.util.ToastUtils;
import com.cyvenor.personalcenter.R;
import com.cyvenor.ui.me.newmessage.entity.MessageClearEntity;

class MessageCenterNewPresenter$1 extends ReferenceHttpCallback<MessageClearEntity, MessageCenterNewPresenter> {
    MessageCenterNewPresenter$1(MessageCenterNewPresenter messageCenterNewPresenter1, MessageCenterNewPresenter messageCenterNewPresenter2) {
        super(messageCenterNewPresenter2);
        presenter=messageCenterNewPresenter1;
    }

    @Override
    public void finish(@NonNull ReferenceHttpCallback.Result<MessageClearEntity> result) {
        // Data is checked for null before isSuccess so that the failure branch below can read
        // getData().msg without a null dereference.
        if (result.getData() == null) {
            ToastUtils.showToastRes(R.string.new_messagecenter_clear_failed);
            return;
        }
        if (!result.isSuccess()) {
            ToastUtils.showToast(result.getData().msg);
            MessageCenterView view = presenter.getView();
            if (null != view) {
                view.clearMessageFailed();
            }
            return;
        }
        MessageCenterView view = presenter.getView();
        if (null != view) {
            view.clearMessageSuccess();
        }
    }

    final MessageCenterNewPresenter presenter;
}
