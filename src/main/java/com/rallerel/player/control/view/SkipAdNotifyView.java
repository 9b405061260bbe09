/*
 * Shows a dismissible notice from layout_player_notify_skip_ad. Its close icon hides the notice
 * through controlLayer and then drops any pending messages with what value 16 from
 * controlLayer.handler.
 */
package com.rallerel.player.control.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.rallerel.player.R;
import com.rallerel.player.control.ControlLayer;

public class SkipAdNotifyView extends FrameLayout {
    private ControlLayer controlLayer;

    public SkipAdNotifyView(@NonNull Context context,ControlLayer controlLayer) {
        super(context);
        this.controlLayer = controlLayer;
        initView();
    }

    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_player_notify_skip_ad, this, true);
        findViewById(R.id.ivNotifyCloser).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                controlLayer.hideSkipAdNotifyView();
                //点击后手动取消
                controlLayer.handler.removeMessages(16);
            }
        });
    }
}
