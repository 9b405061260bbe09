/*
 * Click handler for the selection entry. In portrait mode it runs even on a locked layer. In
 * landscape, data types 12 and 9 open the package view and all other types open the selection
 * view.
 */
package com.rallerel.player.control;

import android.view.View;

class ControlLayer$2 implements View.OnClickListener {
   final ControlLayer layer;

   ControlLayer$2(ControlLayer layer) {
      this.layer = layer;
   }

   @Override
   public void onClick(View view) {
      // The || short-circuits, so checkLocked is not called at all in portrait mode.
      if(this.layer.data.portraitMode || !this.layer.checkLocked()) {
         if(!this.layer.data.portraitMode && this.layer.data.playSource != null && (this.layer.data.playSource.dataType == 12 || this.layer.data.playSource.dataType == 9)) {
            this.layer.showPackageView();
         } else {
            this.layer.showSelectionView();
         }

         this.layer.controller.onSelectionShown();
      }

   }
}
