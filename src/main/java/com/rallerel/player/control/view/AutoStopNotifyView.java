/*
 * Displays the auto-stop notice with a tip line and a cancel button, placed vertically by
 * adjustTopMargin. Tapping cancel reports the click according to controlData.autoStopMode and
 * clears the auto-stop through controlData. It then resets the half-hour and one-hour labels on
 * both the landscape settings panel and the portrait settings panel to their resource strings.
 */
package com.rallerel.player.control.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.player.R;
import com.rallerel.player.control.ControlLayer;

/**
 * 自动停止通知控件
 */
public class AutoStopNotifyView extends FrameLayout {

    private Context context;

    public LinearLayout autoStopLayout;

    /**
     * 提示信息
     */
    public TextView cancelTipsView;

    /**
     * 取消按钮
     */
    public TextView cancelButton;


    /**
     * 视频相关信息的控制层
     */
    public ControlLayer controlLayer;

    public AutoStopNotifyView(@NonNull Context context, ControlLayer controlLayer) {
        super(context);

        this.context = context;

        this.controlLayer = controlLayer;

        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_player_auto_stop, this, true);

        autoStopLayout = findViewById(R.id.ll_auto_stop);
        cancelTipsView = findViewById(R.id.tvCancelTips);
        cancelButton = findViewById(R.id.tvCancelBtn);

        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 上报
                switch (controlLayer.controlData.autoStopMode) {
                    case 3: {
                        controlLayer.playerController.reportClick(
                                "5"
                                , "1");
                        break;
                    }
                    case 4: {
                        controlLayer.playerController.reportClick(
                                "5"
                                , "2");
                        break;
                    }
                    case 5: {
                        controlLayer.playerController.reportClick(
                                "5"
                                , "3");
                        break;
                    }
                }
                controlLayer.controlData.cancelAutoStop();
                // Both settings panels are reset, so each orientation shows the same labels after
                // the cancel.
                controlLayer.settingsPanelView.setHalfHourText(context.getString(R.string.player_fullscreen_settings_close_half_hour));
                controlLayer.settingsPanelView.setOneHourText(context.getString(R.string.player_fullscreen_settings_close_one_hour));
                controlLayer.portraitSettingsPanel.setHalfHourText(context.getString(R.string.player_fullscreen_settings_close_half_hour));
                controlLayer.portraitSettingsPanel.setOneHourText(context.getString(R.string.player_fullscreen_settings_close_one_hour));
            }
        });
    }

    public void setTips(String tips) {
        // A null or empty tips string keeps the text already shown.
        if (cancelTipsView == null || TextUtils.isEmpty(tips)) return;
        cancelTipsView.setText(tips);
    }

    /**
     * 按是否全屏计算顶边距
     */
    public void adjustTopMargin() {
        // The cast requires the layout to give autoStopLayout a RelativeLayout parent.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) autoStopLayout.getLayoutParams();

        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        int screenWidth = ScreenUtil.getScreenWidth(context);
        int screenHeight = ScreenUtil.getScreenHeight(context);

        // saveWidth ends up as the shorter screen side, so the result is the same in either
        // orientation.
        int saveWidth = screenWidth;

        if (screenWidth >= screenHeight) {
            saveWidth = screenHeight;
        }

        // In full screen the margin is half the short side minus 45. Otherwise it is half of a
        // 16:9 height for that width (9/32 of it) minus 45. Example for a 1080×1920 screen: full
        // screen gives 540 − 45 = 495; inline gives 1080 × 9 / 32 = 303 in integer math, minus 45
        // = 258.
        if (controlLayer.controlData.isFullScreen) {
            layoutParams.topMargin = saveWidth / 2 - 45;
        } else {
            layoutParams.topMargin = (saveWidth * 9 / 32) - 45;
        }
    }

}
