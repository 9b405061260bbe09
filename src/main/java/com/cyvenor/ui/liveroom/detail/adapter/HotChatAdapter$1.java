/*
 * Click handler shared by every hot chat row. It reads the LiveChatDataEntity that the adapter
 * stored as the row's tag and posts it on the event bus inside a LiveEvent with code 9. Rows
 * without a tag post nothing.
 */
package com.cyvenor.ui.liveroom.detail.adapter;

import android.view.View;

import com.rallerel.imgo.mgevent.bus.EventDispatcher;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;
import com.cyvenor.ui.liveroom.event.LiveEvent;

class HotChatAdapter$1 implements View.OnClickListener {
   final HotChatAdapter adapter;

   HotChatAdapter$1(HotChatAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   @WithTryCatchRuntime
   public void onClick(View view) {
      LiveChatDataEntity tag = (LiveChatDataEntity) view.getTag();
      if (tag != null) {
         LiveEvent event = new LiveEvent(9);
         event.data = tag;
         EventDispatcher.post(event);
      }

   }
}
