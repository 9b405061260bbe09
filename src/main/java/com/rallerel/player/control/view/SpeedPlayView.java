/*
 * Panel of five speed buttons (0.5, 1, 1.25, 1.5, 2) that keeps one selected and spreads a speed
 * change across the control layer. A tap goes through selectSpeedFromUser with true as the second
 * argument, while setSpeed passes false. Both paths update the selection and titles first, then
 * controlData.onPlaySpeedChanged, then portraitSettingsPanel.updateSpeed. Tapping the placeholder
 * area closes the panel with hideViewAnimationRight.
 */
package com.rallerel.player.control.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.player.R;
import com.rallerel.player.center.PlayerCenter;
import com.rallerel.player.control.ControlLayer;

public class SpeedPlayView extends FrameLayout {

    private TextView halfSpeedButton;
    private TextView normalSpeedButton;
    private TextView oneHalfHalfSpeedButton;
    private TextView oneHalfSpeedButton;
    private TextView twoSpeedButton;

    public ControlLayer controlLayer;

    public SpeedPlayView(@NonNull Context context, ControlLayer controlLayer) {
        super(context);
        this.controlLayer = controlLayer;
        initView();
    }

    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_player_speed_play, this, true);
        findViewById(R.id.llPlaceHolder).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controlLayer.hideViewAnimationRight();
            }
        });

        // One listener serves all five buttons and dispatches by view ID; a click from any other
        // ID does nothing.
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                int viewID = v.getId();
                if (viewID == R.id.rbHalfSpeed) {
                    selectSpeedFromUser(0.5f);
                } else if (viewID == R.id.rbNormalSpeed) {
                    selectSpeedFromUser(1f);
                } else if (viewID == R.id.rbOneHalfHalfSpeed) {
                    selectSpeedFromUser(1.25f);
                } else if (viewID == R.id.rbOneHalfSpeed) {
                    selectSpeedFromUser(1.5f);
                } else if (viewID == R.id.rbTwoSpeed) {
                    selectSpeedFromUser(2f);
                }
            }
        };
        halfSpeedButton = (TextView) findViewById(R.id.rbHalfSpeed);
        halfSpeedButton.setOnClickListener(listener);
        normalSpeedButton = (TextView) findViewById(R.id.rbNormalSpeed);
        normalSpeedButton.setOnClickListener(listener);
        oneHalfHalfSpeedButton = (TextView) findViewById(R.id.rbOneHalfHalfSpeed);
        oneHalfHalfSpeedButton.setOnClickListener(listener);
        oneHalfSpeedButton = (TextView) findViewById(R.id.rbOneHalfSpeed);
        oneHalfSpeedButton.setOnClickListener(listener);
        twoSpeedButton = (TextView) findViewById(R.id.rbTwoSpeed);
        twoSpeedButton.setOnClickListener(listener);
        // Normal speed is marked selected from construction, before any setSpeed call; the titles
        // on controlLayer are not touched until updateSpeedSelection runs.
        normalSpeedButton.setSelected(true);
    }

    /**
     * Used to apply a speed not chosen on this panel. It differs from a tap only in the false flag
     * passed to onPlaySpeedChanged.
     */
    public void setSpeed(float speed) {
        updateSpeedSelection(speed);
        controlLayer.controlData.onPlaySpeedChanged(speed, false);
        controlLayer.portraitSettingsPanel.updateSpeed(speed);
    }

    private void selectSpeedFromUser(float speed) {
        updateSpeedSelection(speed);
        controlLayer.controlData.onPlaySpeedChanged(speed, true);
        controlLayer.portraitSettingsPanel.updateSpeed(speed);
    }

    public void updateSpeedSelection(float speed) {
        // The speed badge is shown only when PlayerCenter.state is 3. The 1f branch then hides it
        // anyway, so normal speed never shows a badge.
        controlLayer.currentSpeedText.setVisibility(PlayerCenter.state == 3 ? VISIBLE : GONE);
        // Exact float comparisons match because the buttons pass these exact literals. Any other
        // speed matches no branch and leaves the selection and titles as they were, although the
        // badge visibility above has already changed.
        if (speed == 0.5) {
            halfSpeedButton.setSelected(true);
            normalSpeedButton.setSelected(false);
            oneHalfHalfSpeedButton.setSelected(false);
            oneHalfSpeedButton.setSelected(false);
            twoSpeedButton.setSelected(false);

            controlLayer.landscapeTitle.setText(controlLayer.context.getResources().getString(R.string.player_fullscreen_settings_speed_0_5));
            controlLayer.currentSpeedText.setText(controlLayer.context.getResources().getString(R.string.player_fullscreen_settings_speed_0_5));
        } else if (speed == 1f) {
            halfSpeedButton.setSelected(false);
            normalSpeedButton.setSelected(true);
            oneHalfHalfSpeedButton.setSelected(false);
            oneHalfSpeedButton.setSelected(false);
            twoSpeedButton.setSelected(false);
            // At normal speed the badge keeps its previous text but is hidden, and the landscape
            // title falls back to the generic speed label.
            controlLayer.currentSpeedText.setVisibility(View.GONE);
            controlLayer.landscapeTitle.setText(controlLayer.context.getResources().getString(R.string.player_speed_play));
        } else if (speed == 1.25f) {
            halfSpeedButton.setSelected(false);
            normalSpeedButton.setSelected(false);
            oneHalfHalfSpeedButton.setSelected(true);
            oneHalfSpeedButton.setSelected(false);
            twoSpeedButton.setSelected(false);

            controlLayer.landscapeTitle.setText(controlLayer.context.getResources().getString(R.string.player_fullscreen_settings_speed_1_25));
            controlLayer.currentSpeedText.setText(controlLayer.context.getResources().getString(R.string.player_fullscreen_settings_speed_1_25));
        } else if (speed == 1.5f) {
            halfSpeedButton.setSelected(false);
            normalSpeedButton.setSelected(false);
            oneHalfHalfSpeedButton.setSelected(false);
            oneHalfSpeedButton.setSelected(true);
            twoSpeedButton.setSelected(false);

            controlLayer.landscapeTitle.setText(controlLayer.context.getResources().getString(R.string.player_fullscreen_settings_speed_1_5));
            controlLayer.currentSpeedText.setText(controlLayer.context.getResources().getString(R.string.player_fullscreen_settings_speed_1_5));
        } else if (speed == 2f) {
            halfSpeedButton.setSelected(false);
            normalSpeedButton.setSelected(false);
            oneHalfHalfSpeedButton.setSelected(false);
            oneHalfSpeedButton.setSelected(false);
            twoSpeedButton.setSelected(true);

            controlLayer.landscapeTitle.setText(controlLayer.context.getResources().getString(R.string.player_fullscreen_settings_speed_2_0));
            controlLayer.currentSpeedText.setText(controlLayer.context.getResources().getString(R.string.player_fullscreen_settings_speed_2_0));
        }
    }

}
