/*
 * Click handler for the HDR intro's action button when a definition-101 source can be played
 * directly. It hides the intro through the host view's control layer. It then posts
 * ACTION_AUTO_SWITCH_DEFINITION to the player layer, carrying that source as the message data.
 */
package com.rallerel.oversea.play.vod.views;

import android.view.View;

import app.vod.VodMessage;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconCore;

public class AutoSwitchClickListener implements View.OnClickListener {

        public final HDRIntroduceView view;
        public final PlayAuthRouterEntity entity;

        public AutoSwitchClickListener(HDRIntroduceView view, PlayAuthRouterEntity entity) {
            this.view = view;
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            HDRIntroduceView.getControlLayer(view).hideHDRIntroduceView(view.hideOnAction);
            BeaconCore.getInstance().getChannelByClass(VodMessage.class)
                    .post(BeaconBuilder.builder(VodMessage.class, "ACTION_AUTO_SWITCH_DEFINITION")
                            .setTarget("type_layer_player")
                            .setData(entity)
                            .build());
        }
}
