/*
 * Shows a dismissible notice while the playback definition is being switched, reading its text and
 * its auto-hide flag from controlLayer.controlData. The constructor inflates the layout and wires
 * the close button at once. scheduleAutoHide is called separately and, when the flag is on, asks
 * the same ControlLayer to hide this view after three seconds.
 */
package com.rallerel.player.control.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.player.R;
import com.rallerel.player.control.ControlLayer;

/**
 * 切换清晰度时的通知提示层
 */
public class AsyncDefinitionNotifyView extends FrameLayout {

    /**
     * 提示语
     */
    public TextView tipsText;

    /**
     * 关闭入口
     */
    public ImageView closeButton;

    /**
     * 视频相关信息控制层
     */
    public ControlLayer controlLayer;

    public AsyncDefinitionNotifyView(@NonNull Context context, ControlLayer controlLayer) {
        super(context);
        this.controlLayer = controlLayer;
        initView();
    }

    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_player_notify_async_definition, this, true);

        tipsText = findViewById(R.id.tvNotifyTips);

        closeButton = findViewById(R.id.ivNotifyCloser);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                controlLayer.hideAsyncDefinitionNotifyView();
            }
        });

        // The tip text is copied only once here, so a later change to asyncDefinitionTips shows up
        // only in a newly built view.
        tipsText.setText(controlLayer.controlData.asyncDefinitionTips);

    }

    /**
     * 自动隐藏
     */
    public void scheduleAutoHide() {
        if (controlLayer.controlData.autoHideAsyncDefinitionNotify) {
            // Each call posts its own delayed hide, and this view does not cancel an earlier one.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    controlLayer.hideAsyncDefinitionNotifyView();
                }
            }, 3000);
        }
    }
}
