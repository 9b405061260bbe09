/*
 * Handles the response to requestSetNotifyType. The constructor captures notifyType, singal and
 * showBottomMenu from that call and hands them back unchanged to setNotifyfailed or
 * setNotifySuccess. This lets the view apply or roll back exactly the setting that was sent,
 * without keeping its own copy.
 */
package com.cyvenor.ui.me.newmessage.mvp;

import androidx.annotation.NonNull;

import com.rallerel.imgo.net.ReferenceHttpCallback;
import com.cyvenor.json.JsonVoid;

class MessageCenterNewPresenter$2 extends ReferenceHttpCallback<JsonVoid, MessageCenterNewPresenter>{
    /**
     * The shown caller passes the same presenter twice: the second goes to the
     * ReferenceHttpCallback base and the first is kept for getView.
     */
    MessageCenterNewPresenter$2(MessageCenterNewPresenter messageCenterNewPresenter1, MessageCenterNewPresenter messageCenterNewPresenter2, int notifyType, int singal , boolean showBottomMenu){
        super(messageCenterNewPresenter2);
        presenter=messageCenterNewPresenter1;
        this.notifyType=notifyType;
        this.singal=singal;
        this.showBottomMenu=showBottomMenu;
    }

    @Override
    public void finish(@NonNull ReferenceHttpCallback.Result<JsonVoid> result) {
        if (!result.isSuccess()) {

            MessageCenterView view = presenter.getView();
            if (null != view) {
                view.setNotifyfailed(notifyType, singal, showBottomMenu);
            }
            return;
        } else {
            MessageCenterView view = presenter.getView();
            if (null != view) {
                view.setNotifySuccess(notifyType, singal, showBottomMenu);
            }
        }
    }

    final MessageCenterNewPresenter presenter;

    final int notifyType;
    final int singal;
    final boolean showBottomMenu;
}
