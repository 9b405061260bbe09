/*
 * Click handler for the point menu. It always hides the menu and, when a video is current, sends a
 * menu action with the video's vid, plid and bdid to the controller.
 */
package com.rallerel.player.control;

import android.view.View;
import android.widget.RelativeLayout;

import com.rallerel.player.R;

class ControlLayer$16 implements View.OnClickListener {
   final ControlLayer layer;

   ControlLayer$16(ControlLayer layer) {
      this.layer = layer;
   }

   @Override
   public void onClick(View view) {
      this.layer.hidePointMenu();
      if(this.layer.data.currentVideo != null) {
         RelativeLayout pointHead = (RelativeLayout)this.layer.rootView.findViewById(R.id.rlPointHead);
         String params = "vid=" + this.layer.data.currentVideo.videoId + "&plid=" + this.layer.data.currentVideo.clipId + "&bdid=" + this.layer.data.currentVideo.plId;
         int action;
         // 0 is View.VISIBLE: a visible point head sends action 80, with starid put in front when
         // star info exists, and otherwise action 79 with an optional flag.
         if(pointHead.getVisibility() == 0) {
            action = 80;
            if(this.layer.data.starInfo != null) {
               params = "starid=" + this.layer.data.starInfo.vrs_id + "&" + params;
            }
         } else {
            action = 79;
            // Maps the flag type to the reported flag; other values report none.
            int flag;
            // Example: flagType 1 with ids v, c and p gives "flag=0&vid=v&plid=c&bdid=p", while
            // flagType 5 gives -1 and no flag prefix.
            if(this.layer.data.flagType == 0) {
               flag = 2;
            } else if(this.layer.data.flagType == 1) {
               flag = 0;
            } else if(this.layer.data.flagType == 2) {
               flag = 1;
            } else {
               flag = -1;
            }

            if(flag != -1) {
               params = "flag=" + flag + "&" + params;
            }
         }

         this.layer.controller.sendMenuAction(action, params);
      }

   }
}
