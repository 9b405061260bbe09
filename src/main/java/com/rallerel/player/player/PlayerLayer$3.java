/*
 * H5 callback that dismisses the owning PlayerLayer's free service dialog when the H5 page asks to
 * close.
 */
package com.rallerel.player.player;

import com.rallerel.imgo.h5.callback.H5Callback2;

class PlayerLayer$3 extends H5Callback2 {
   final PlayerLayer this$0;

   PlayerLayer$3(PlayerLayer layer) {
      this.this$0 = layer;
   }

   @Override
   public void onCloseH5() {
      this.this$0.freeServiceDialog.dismiss();
   }
}
