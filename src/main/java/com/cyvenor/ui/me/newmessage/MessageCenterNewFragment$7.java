/*
 * Callback from the main message list. It refreshes new messages when the list changes and opens a
 * message's detail on tap. On long press it shows a floating menu whose choices pin, unpin or
 * delete that message through the presenter.
 */
package com.cyvenor.ui.me.newmessage;

import android.util.Log;
import android.view.View;

import com.rallerel.imgo.activity.R;
import com.cyvenor.ui.me.newmessage.entity.MessageCenterNewMessageEntity;
import com.cyvenor.ui.me.newmessage.floatmenu.FloatMenu;
import com.cyvenor.ui.me.newmessage.fragment.MessageCenterMainFragment;

class MessageCenterNewFragment$7 implements MessageCenterMainFragment.MessageCenterMainFragmentCallback {
    final MessageCenterNewFragment fragment;

    MessageCenterNewFragment$7(MessageCenterNewFragment this$0) {
        this.fragment = this$0;
    }

    @Override
    public void onMessagesChanged() {
        if (this.fragment.presenter != null) {
            this.fragment.presenter.requestNewMessage();
        }
    }

    @Override
    public void onItemClick(int position, MessageCenterNewMessageEntity.DataBean.MessageListBean bean) {
        this.fragment.goToDetailFragment(bean);
    }

    @Override
    public void onItemLongClick(int position, final MessageCenterNewMessageEntity.DataBean.MessageListBean bean) {
        Log.d(this.fragment.TAG, "onItemLongClick");
        // The pressed message is stored in the main fragment before the menu appears.
        this.fragment.mainFragment.setLongClickMessage(bean);
        FloatMenu menu = new FloatMenu(this.fragment.hostContext);
        menu.setBackGround(R.drawable.message_center_background);
        // Pinned messages (topSignal "1") get the notop label and others get the top label.
        // Message types "1", "2" and "4" get that label alone; any other type also gets the del
        // label. For example, topSignal "0" with messageType "3" lists top and del.
        if (bean.topSignal.equals("1")) {
            if (bean.messageType.equals("1") || bean.messageType.equals("2") || bean.messageType.equals("4")) {
                menu.items(new String[]{this.fragment.hostContext.getResources().getString(com.cyvenor.personalcenter.R.string.new_messagecenter_notop)});
            } else {
                menu.items(new String[]{this.fragment.hostContext.getResources().getString(com.cyvenor.personalcenter.R.string.new_messagecenter_notop), this.fragment.hostContext.getResources().getString(com.cyvenor.live.R.string.del)});
            }
        } else if (bean.messageType.equals("1") || bean.messageType.equals("2") || bean.messageType.equals("4")) {
            menu.items(new String[]{this.fragment.hostContext.getResources().getString(com.cyvenor.personalcenter.R.string.new_messagecneter_top)});
        } else {
            menu.items(new String[]{this.fragment.hostContext.getResources().getString(com.cyvenor.personalcenter.R.string.new_messagecneter_top), this.fragment.hostContext.getResources().getString(com.cyvenor.live.R.string.del)});
        }
        menu.setOnMenuItemSelectedListener(new FloatMenu.OnMenuItemSelectedListener() {
            @Override
            public void onMenuItemSelected(View view, int index) {
                // In every branch above, index 0 is the pin or unpin entry; index 1 is del, which
                // is listed only for types other than "1", "2" and "4".
                switch (index) {
                    case 0:
                        if (MessageCenterNewFragment$7.this.fragment.presenter != null) {
                            // Sends notify type 1 with value 1 to pin when topSignal is not "1",
                            // and 0 to unpin when it is. False is passed here, where the
                            // settings-panel buttons pass true.
                            MessageCenterNewFragment$7.this.fragment.presenter.requestSetNotifyType(bean.parentType, bean.messageType, 1, !bean.topSignal.equals("1") ? 1 : 0, false);
                        }
                        break;
                    case 1:
                        if (MessageCenterNewFragment$7.this.fragment.presenter != null) {
                            MessageCenterNewFragment$7.this.fragment.presenter.requestClearMessage(bean.messageType, bean.parentType);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // The menu is placed at the fragment's stored touchPoint.
        menu.show(this.fragment.touchPoint);
    }
}
