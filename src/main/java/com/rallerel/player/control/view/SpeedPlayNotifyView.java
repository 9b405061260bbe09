/*
 * Tip bar for playback-speed and definition changes. initView inflates the layout and loads seven
 * localized text fragments into speedMessages. It also wires the underlined change link and the
 * close icon to an optional SpeedPlayCallback set through setCallback. Each show method builds
 * tipsText from those fragments plus a speed or definition value. adjustMargins sets the side
 * margins from PlayerCenter.state.
 */
package com.rallerel.player.control.view;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.player.R;
import com.rallerel.player.center.PlayerCenter;
import com.rallerel.player.control.ControlLayer;

/**
 * 倍速转变成功提示
 */

public class SpeedPlayNotifyView extends FrameLayout {

    private Context context;
    public TextView tipsText;
    public TextView changeText;
    public ImageView closeImage;

    /**
     * May be null; taps are then ignored, except that the change link still hides itself.
     */
    private SpeedPlayCallback callback;

    public ControlLayer controlLayer;

    /**
     * The show methods index these by position 0 to 6, so the order of the array in initView must
     * stay fixed.
     */
    public String[] speedMessages;

    public interface SpeedPlayCallback {
        void onCloseClick();

        void onChangeClick();
    }

    public SpeedPlayNotifyView(@NonNull Context context,ControlLayer controlLayer) {
        super(context);
        this.context = context;
        this.controlLayer = controlLayer;
        initView();
    }

    public void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_player_speed_play_view, this, true);
        tipsText = (TextView) findViewById(R.id.layout_player_speed_play_view_tv_tips);
        changeText = (TextView) findViewById(R.id.layout_player_speed_play_view_tv_change);
        closeImage = (ImageView) findViewById(R.id.layout_player_speed_play_view_v_close);
        // setFlags replaces every paint flag with underline alone, so anti-aliasing has to be
        // re-enabled on the next line.
        changeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        changeText.getPaint().setAntiAlias(true);
        speedMessages = new String[]{
                getContext().getString(R.string.layout_player_bottom_sheet_view_changed_to),
                getContext().getString(R.string.layout_player_bottom_sheet_view_changed_back),
                getContext().getString(R.string.layout_player_bottom_sheet_view_video_delay),
                getContext().getString(R.string.layout_player_bottom_sheet_view_playing_break_up),
                getContext().getString(R.string.layout_player_bottom_sheet_view_advise),
                getContext().getString(R.string.layout_player_bottom_sheet_view_speed_play),
                getContext().getString(R.string.layout_player_bottom_sheet_view_definition_play),
        };
        changeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link hides itself before the callback runs, so it responds once until
                // showChangeButton is called again.
                hideChangeButton();
                if (callback != null) {
                    callback.onChangeClick();
                }
            }
        });
        closeImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCloseClick();
                }
            }
        });
    }

    /**
     * The float is compared with double literals. The values 0.5, 1.25, 1.5 and 2.0 are exact in
     * binary, so the comparisons match. Example: 1.5f gives fragment 0 + "1.5" + fragment 5. An
     * unlisted speed leaves the previous text.
     */
    public void showSpeedChanged(float speed) {
        //判断speed是否为支持的类型
        if (speed == 0.5d|| speed == 1.25d || speed == 1.5d || speed == 2.0d) {
            tipsText.setText(speedMessages[0] + speed + speedMessages[5]);
        } else if (speed == 1.0d) {
            // The normal speed uses fragment 1 instead of fragment 0; for example 1.0f gives
            // fragment 1 + "1.0" + fragment 5.
            tipsText.setText(speedMessages[1] + speed + speedMessages[5]);
        }
    }

    public void showVideoDelayTip(float speed) {
        // Concatenates fragments 2 and 4, the speed and fragment 5; for example 2.0f places "2.0"
        // between fragments 4 and 5.
        tipsText.setText(speedMessages[2] + speedMessages[4] + speed  + speedMessages[5]);
    }

    public void showBreakUpTip(String def) {
        // The definition name is wrapped in square brackets and followed by fragment 6 rather than
        // the speed suffix.
        tipsText.setText(speedMessages[3] + speedMessages[4] +  "[" + def + "]" + speedMessages[6]);
    }

    public void showSpeedBreakTip(float speed) {
        tipsText.setText(speedMessages[3] + speedMessages[4] + speed + speedMessages[5]);
    }

    public void showChangeButton() {
        if (changeText != null) {
            changeText.setVisibility(VISIBLE);
        }
    }

    public void hideChangeButton() {
        if (changeText != null) {
            changeText.setVisibility(GONE);
        }
    }

    public void adjustMargins() {
        // State 1 sets 40dp left and right margins on the tip and close icon, and state 3 sets
        // 20dp. Other states leave the previous margins. The casts require both views to sit in a
        // RelativeLayout.
        if (PlayerCenter.state == 1) {
            RelativeLayout.LayoutParams tipsParams = (RelativeLayout.LayoutParams) tipsText.getLayoutParams();
            tipsParams.leftMargin = ScreenUtil.dip2px(context, 40f);
            tipsText.setLayoutParams(tipsParams);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) closeImage.getLayoutParams();
            params.rightMargin = ScreenUtil.dip2px(context, 40f);
            closeImage.setLayoutParams(params);
        } else if (PlayerCenter.state == 3) {
            RelativeLayout.LayoutParams tipsParams = (RelativeLayout.LayoutParams) tipsText.getLayoutParams();
            tipsParams.leftMargin = ScreenUtil.dip2px(context, 20f);
            tipsText.setLayoutParams(tipsParams);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) closeImage.getLayoutParams();
            params.rightMargin = ScreenUtil.dip2px(context, 20f);
            closeImage.setLayoutParams(params);
        }
    }

    public void setCallback(SpeedPlayCallback callback) {
        this.callback = callback;
    }
}
