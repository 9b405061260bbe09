/*
 * Receives actions from the comment list and forwards them to the presenter or the enclosing
 * fragment, using the fragment's selectedMessage to choose what to load.
 */
package com.cyvenor.ui.me.newmessage;

import com.cyvenor.ui.me.newmessage.entity.MessageCenterCommentListEntity;
import com.cyvenor.ui.me.newmessage.fragment.MessageCenterCommentFragment;

class MessageCenterNewFragment$8 implements MessageCenterCommentFragment.MessageActionListener {
    final MessageCenterNewFragment fragment;

    MessageCenterNewFragment$8(MessageCenterNewFragment this$0) {
        this.fragment = this$0;
    }

    @Override
    public void onLoadData(boolean loadMore) {
        // Loading is skipped when there is no presenter or no selected message; loadMore is passed
        // through unchanged.
        if (this.fragment.presenter != null && this.fragment.selectedMessage != null) {
            this.fragment.presenter.requestMessageCommentOrPraiseList(this.fragment.selectedMessage, loadMore);
        }
    }

    @Override
    public void onInitialized() {
        if (this.fragment.presenter != null && this.fragment.selectedMessage != null) {
            // Once the list is initialised, the notify type for the selected message is fetched
            // with the same guard.
            this.fragment.presenter.requestGetNotifyType(this.fragment.selectedMessage.parentType, this.fragment.selectedMessage.messageType);
        }
    }

    @Override
    public void onItemAction(int position, int type, MessageCenterCommentListEntity.DataBean.MessageListBean param) {
        // selectedComment is set before dispatch so the fragment methods below act on this item.
        // An unknown type still stores it but does nothing else.
        this.fragment.selectedComment = param;
        switch (type) {
            // The types map as follows: 0 praise, 1 the reply input, 2 user info, 3 the vod or
            // fantuan detail.
            case 0:
                this.fragment.onCommentPraise();
                return;
            case 1:
                this.fragment.showEditInput();
                return;
            case 2:
                this.fragment.goToUserInfo();
                return;
            case 3:
                this.fragment.goToVodOrFantuanDetail();
                return;
            default:
                return;
        }
    }
}
