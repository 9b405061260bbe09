/*
 * Declares the calls a message-center screen must accept. These cover replacing or appending
 * message, comment and fan-tuan lists, the outcome of clearing messages and of changing
 * notification settings, fetched notification data, and user-info changes.
 */
package com.cyvenor.ui.me.newmessage.mvp;

import com.cyvenor.mvp.MvpView;
import com.cyvenor.ui.me.newmessage.entity.MessageCenterCommentListEntity;
import com.cyvenor.ui.me.newmessage.entity.MessageCenterNewMessageEntity;
import com.cyvenor.ui.me.newmessage.entity.MessageCentergetNotifyEntity;

import java.util.List;

/**
 * 我的消息View接口
 */

public interface MessageCenterView extends MvpView {


    void resetGetNewMessage(List<MessageCenterNewMessageEntity.DataBean.MessageListBean> mMessageListBeen);

    /**
     * Names the comment entity's MessageListBean by its full name. It is the same type that
     * resetCommentMessage reaches through the import.
     */
    void addCommentMessage(List<com.cyvenor.ui.me.newmessage.entity.MessageCenterCommentListEntity.DataBean.MessageListBean> mCommentListBeen);

    void clearMessageSuccess();

    void clearMessageFailed();

    void getNotify(MessageCentergetNotifyEntity.Databean notifyEntity);

    void setNotifySuccess(int settingType, int onNotification, boolean showTost);

    void setNotifyfailed(int No, int onNotification, boolean showTost);

    void addFantuanMessage(List<com.cyvenor.ui.me.newmessage.entity.MessageCenterFanTuanEntity.DataBean.MessageListBean> messageArray);

    void onUserInfoChanged();

    void resetCommentMessage(List<MessageCenterCommentListEntity.DataBean.MessageListBean> mCommentListBeen);

    void resetFantuanMessage(List<com.cyvenor.ui.me.newmessage.entity.MessageCenterFanTuanEntity.DataBean.MessageListBean> messageArray);
}
