/*
 * Shows or hides the VIP button from a VipEntity and forwards its exposure and clicks to a
 * PlayerActionListener. setVip stores the entity and rebinds at once; a null entity or an empty
 * title hides the button and skips both the report and the click wiring.
 */
package com.rallerel.oversea.play.vod.details.ui.module;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.details.binding.BindableViewHolder;
import com.rallerel.oversea.play.vod.entity.VipEntity;
import player.listener.PlayerActionListener;
import app.res.ResourceIds;

public class VipButtonRender {
    private final RelativeLayout buttonLayout;
    private final TextView buttonText;
    private final PlayerActionListener listener;
    private VipEntity vip;

    public VipButtonRender(BindableViewHolder holder, PlayerActionListener listener) {
        this.listener = listener;
        buttonLayout = holder.getView(ResourceIds.ViewIds.rlVipButton);
        buttonText = holder.getView(ResourceIds.ViewIds.tvVipButtonTxt);
    }

    public void setVip(VipEntity vipEntity) {
        this.vip = vipEntity;
        bindVip();
    }

    public final void bindVip() {
        if (vip == null || TextUtils.isEmpty(vip.title)) {
            buttonLayout.setVisibility(View.GONE);
            return;
        }

        buttonLayout.setVisibility(View.VISIBLE);
        buttonText.setText(vip.title);

        // The exposed flag lives on the entity, so rebinding the same object reports only once,
        // while a new entity reports again.
        if (!vip.isExposured) {
            vip.isExposured = true;
            if(listener!=null){
                listener.onVipViewShow(vip);
            }
        }
        buttonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the vip field at click time, so the most recently set entity is passed.
                if (listener != null) listener.onVipViewClick(vip);
            }
        });
    }
}
