/*
 * Click handler shared by the gift star items: it posts a LiveEvent with code 16 whose data is the
 * tapped item's tag, the StarEntity set during binding.
 */
package com.cyvenor.ui.liveroom.detail.adapter;

import android.view.View;

import com.rallerel.imgo.mgevent.bus.EventDispatcher;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.liveroom.event.LiveEvent;

class LiveGiftStarAdapter$1 implements View.OnClickListener {
   final LiveGiftStarAdapter adapter;

   LiveGiftStarAdapter$1(LiveGiftStarAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   @WithTryCatchRuntime
   public void onClick(View view) {
      LiveEvent event = new LiveEvent(16);
      event.data = view.getTag();
      EventDispatcher.post(event);
   }
}
