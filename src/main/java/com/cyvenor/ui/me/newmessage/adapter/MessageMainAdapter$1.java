/*
 * Row click listener that forwards a position and bean, fixed when it is built, to the adapter's
 * listener. That listener is read at tap time, so one set later still applies, and a null one
 * ignores the tap.
 */
package com.cyvenor.ui.me.newmessage.adapter;

import android.view.View;

import com.cyvenor.ui.me.newmessage.entity.MessageCenterNewMessageEntity;

class MessageMainAdapter$1 implements View.OnClickListener {
   final MessageMainAdapter adapter;
   final int position;
   final MessageCenterNewMessageEntity.DataBean.MessageListBean bean;

   MessageMainAdapter$1(MessageMainAdapter adapter, int position, MessageCenterNewMessageEntity.DataBean.MessageListBean bean) {
       this.adapter = adapter;
       this.position = position;
       this.bean = bean;
   }

   @Override
   public void onClick(View v) {
       if (adapter.listener != null) {
           adapter.listener.onItemClick(this.position, this.bean);
       }
   }
}
