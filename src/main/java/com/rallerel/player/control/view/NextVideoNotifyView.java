/*
 * Shows a notice for the next video with its title, a play-now link and a close button, each
 * acting through controlLayer. initView wires the clicks but sets neither the title nor the
 * play-now visibility; refresh copies both from controlData.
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
 * 下一个视频的通知点击层
 */
public class NextVideoNotifyView extends FrameLayout {

    /**
     * 标题
     */
    public TextView titleView;

    /**
     * 直接播放
     */
    public TextView playDirectView;

    /**
     * 关闭入口
     */
    public ImageView closeButton;

    /**
     * 视频相关信息控制层
     */
    public ControlLayer controlLayer;

    public NextVideoNotifyView(@NonNull Context context, ControlLayer controlLayer) {
        super(context);
        this.controlLayer = controlLayer;
        initView();
    }

    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_player_notify_next_inner_list, this, true);

        titleView = findViewById(R.id.tvNotifyNextTitle);

        playDirectView = findViewById(R.id.tvPlayDirect);

        playDirectView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the next video through playerController, passing false. This handler does
                // not hide the notice.
                controlLayer.playerController.playNext(false);
            }
        });

        closeButton = findViewById(R.id.ivNotifyCloser);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before hiding, so controlData records that this notice was
                // closed by the user.
                controlLayer.controlData.nextVideoNotifyClosed = true;
                controlLayer.hideNextVideoNotifyView();
            }
        });
    }

    public void refresh() {
        titleView.setText(controlLayer.controlData.nextVideoTitle);
        // Play-now is shown only in full screen. Inline it is set to GONE, so it takes no space.
        if (controlLayer.controlData.isFullScreen) {
            playDirectView.setVisibility(VISIBLE);
        } else {
            playDirectView.setVisibility(GONE);
        }
    }
}
