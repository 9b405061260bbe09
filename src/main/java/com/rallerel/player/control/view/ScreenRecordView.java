/*
 * Shows the bar used while a screen recording runs: a blinking indicator, an elapsed-seconds
 * label, a progress bar, a tips line, and cancel and finish buttons. The owner feeds elapsed time
 * through updateProgress, which enables finishing once the value passes 2, and starts the blink
 * with startIndicatorBlink. Both buttons forward to the ControlLayer's playerController.
 */
package com.rallerel.player.control.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.player.R;
import com.rallerel.player.control.ControlLayer;

public class ScreenRecordView extends FrameLayout {

    public ControlLayer controlLayer;

    public View recordingIndicator;
    public TextView tipsText;
    public TextView cancelText;
    public TextView finishText;
    public TextView positionText;
    public ProgressBar progressBar;

    public ScreenRecordView(@NonNull Context context, ControlLayer controlLayer) {
        super(context);
        this.controlLayer = controlLayer;
        initViews();
    }

    public void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_screen_recorder, this, true);
        cancelText = findViewById(R.id.layout_screen_recording_tv_cancel);
        finishText = findViewById(R.id.layout_screen_recording_tv_finish);
        recordingIndicator = findViewById(R.id.layout_screen_recording_v_recording_indicator);
        tipsText = findViewById(R.id.layout_screen_recording_tv_tips);
        positionText = findViewById(R.id.layout_screen_recording_tv_position);
        progressBar = findViewById(R.id.layout_screen_recording_pb_progress);

        // Cancels through the controller, then hides this view with false, where the share panel's
        // retry passes true.
        cancelText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消
                controlLayer.playerController.cancelScreenRecord();
                controlLayer.hideScreenRecordView(false);
            }
        });

        finishText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 结束
                finishText.setEnabled(false);
                controlLayer.playerController.finishScreenRecord();
            }
        });

    }

    /**
     * The same number goes to the label with an "s" suffix and to the progress bar. For example, 3
     * shows "3s", sets progress 3 and, being above 2, enables finish; 2 fails the check, so
     * finishing first becomes possible at 3.
     */
    public void updateProgress(int position) {
        // 录制超过两秒后才能结束
        if (position > 2) {
            showRecordDone();
        }

        if (positionText != null) {
            positionText.setText(position + "s");
        }
        if (progressBar != null) {
            progressBar.setProgress(position);
        }
    }

    /**
     * Runs on every tick past 2, re-enabling finish and resetting the tips each time. Each view is
     * null-checked, so a layout without it is skipped.
     */
    public void showRecordDone() {
        if (finishText != null) {
            finishText.setEnabled(true);
        }
        if (tipsText != null) {
            tipsText.setText(R.string.player_screen_record_done_tips);
        }
    }

    /**
     * Chains two 500 ms alpha animations whose end listeners start each other, so the indicator
     * fades out and back in once per second until something replaces the view's animation.
     */
    public void startIndicatorBlink() {
        if (recordingIndicator != null) {
            recordingIndicator.setVisibility(View.VISIBLE);

            final Animation fadeOut = new AlphaAnimation(1, 0);
            final Animation fadeIn = new AlphaAnimation(0, 1);

            fadeOut.setDuration(500);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    recordingIndicator.startAnimation(fadeIn);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            fadeIn.setDuration(500);
            fadeIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    recordingIndicator.startAnimation(fadeOut);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            recordingIndicator.startAnimation(fadeOut);
        }
    }
}
