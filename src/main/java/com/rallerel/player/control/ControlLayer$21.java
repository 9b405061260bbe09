/*
 * On animation end, removes the current view and makes the default panel current. If a source
 * entity was given at construction, it reports action 75 and then switches the controller to that
 * source.
 */
package com.rallerel.player.control;

import com.rallerel.player.bean.PlayerSourceRouterEntity;
import com.rallerel.imgo.util.AnimationUtils2;
import com.rallerel.player.utils.ViewUtils;

class ControlLayer$21 extends AnimationUtils2.AnimationEndListener {
   final ControlLayer layer;
   final PlayerSourceRouterEntity entity;

   ControlLayer$21(ControlLayer layer, PlayerSourceRouterEntity entity) {
      this.layer = layer;
      this.entity = entity;
   }

   @Override
   public void animationEnd() {
      ViewUtils.removeView(this.layer.container, this.layer.currentView);
      this.layer.currentView = this.layer.defaultPanel;
      if(this.entity != null) {
         // Example: definition 4 with refDefinition 2 gives "curdef=4&refdef=2&pt=0".
         String params = "curdef=" + this.entity.definition + "&refdef=" + this.layer.data.refDefinition + "&pt=0";
         this.layer.data.reportAction(75, params);
         this.layer.controller.switchSource(this.entity);
      }

   }
}
