package com.cyvenor.ui.me.newmessage.adapter;

import android.view.View;

import com.cyvenor.ui.me.newmessage.entity.MessageCenterNewMessageEntity;

/**
 * Row long-press handler holding the position and bean from when the row was bound.
 */
class MessageMainAdapter$2 implements View.OnLongClickListener {
   final MessageMainAdapter adapter;
   final int position;
   final MessageCenterNewMessageEntity.DataBean.MessageListBean bean;

   MessageMainAdapter$2(MessageMainAdapter adapter, int position, MessageCenterNewMessageEntity.DataBean.MessageListBean bean) {
       this.adapter = adapter;
       this.position = position;
       this.bean = bean;
   }

   @Override
   public boolean onLongClick(View v) {
       if (adapter.listener != null) {
           adapter.listener.onItemLongClick(this.position, this.bean);
       }
       // Returning true consumes the long press, so the click listener does not also fire
       // when the finger lifts.
       return true;
   }
}
