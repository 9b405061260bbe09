/*
 * Playback speed picker with five fixed rates: 0.5, 1, 1.25, 1.5 and 2. The constructor only
 * stores the controller; showSpeedView inflates the layout, checks the button for the current
 * speed and then listens for changes. A change updates controller.speedText, sets the speed
 * through controller.setPlaySpeed and hides the picker, while a tap on the placeholder area hides
 * it with no change.
 */
package com.velroZo.api.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import bk.InteractController;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;

import km.AdResourceIds.Id;
import km.AdResourceIds.LayoutIds;
import km.AdResourceIds.StringIds;

@SuppressLint("ViewConstructor")
public class SpeedPlayView extends SkinnableFrameLayout {


    /**
     * Owns speedText, the speed label these methods write to, and takes the chosen speed.
     */
    private InteractController controller;

    /**
     * No children exist until showSpeedView inflates the layout.
     */
    public SpeedPlayView(@NonNull Context context, InteractController controller) {
        super(context);
        this.controller = controller;
    }

    /**
     * Matches by exact float equality; 0.5, 1.0, 1.25, 1.5 and 2.0 are exact in binary, so those
     * values match. Any other value, such as 0.75, checks no button and leaves speedText
     * unchanged. The layout must already be inflated, since the lookups depend on it.
     */
    private void updateSpeedSelection(float speedValue) {
        if (speedValue == 0.5) {
            RadioButton radioButton = (RadioButton) findViewById(Id.rbHalfSpeed);
            radioButton.setChecked(true);
            // The controller's label is set along with the button, so both show the same speed.
            controller.speedText.setText(getContext().getResources().getString(StringIds.mginteract_speed_0_5));
        } else if (speedValue == 1.0) {
            RadioButton radioButton = (RadioButton) findViewById(Id.rbNormalSpeed);
            radioButton.setChecked(true);
            controller.speedText.setText(getContext().getResources().getString(StringIds.mginteract_speed));
        } else if (speedValue == 1.25) {
            RadioButton radioButton = (RadioButton) findViewById(Id.rbOneHalfHalfSpeed);
            radioButton.setChecked(true);
            controller.speedText.setText(getContext().getResources().getString(StringIds.mginteract_speed_1_25));
        } else if (speedValue == 1.5) {
            RadioButton radioButton = (RadioButton) findViewById(Id.rbOneHalfSpeed);
            radioButton.setChecked(true);
            controller.speedText.setText(getContext().getResources().getString(StringIds.mginteract_speed_1_5));
        } else if (speedValue == 2.0) {
            RadioButton radioButton = (RadioButton) findViewById(Id.rbTwoSpeed);
            radioButton.setChecked(true);
            controller.speedText.setText(getContext().getResources().getString(StringIds.mginteract_speed_2_0));
        }
    }


    public void showSpeedView(float speedValue) {

        LayoutInflater.from(getContext()).inflate(LayoutIds.mgmi_interact_player_speed, this, true);
        findViewById(Id.llPlaceHolder).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.hideSpeedView();
            }
        });

        RadioGroup radioGroup = (RadioGroup) findViewById(Id.rgHalfSpeed);
        updateSpeedSelection(speedValue);
        // This listener is registered after updateSpeedSelection, so checking the initial button
        // there does not fire it.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the id of the newly checked button; every branch passes true to
                // setPlaySpeed.
                if (checkedId == Id.rbHalfSpeed) {
                    controller.speedText.setText(getContext().getResources().getString(StringIds.mginteract_speed_0_5));
                    controller.setPlaySpeed(0.5f, true);
                } else if (checkedId == Id.rbNormalSpeed) {
                    controller.speedText.setText(getContext().getResources().getString(StringIds.mginteract_speed));
                    controller.setPlaySpeed(1f, true);
                } else if (checkedId == Id.rbOneHalfHalfSpeed) {
                    controller.speedText.setText(getContext().getResources().getString(StringIds.mginteract_speed_1_25));
                    controller.setPlaySpeed(1.25f, true);
                } else if (checkedId == Id.rbOneHalfSpeed) {
                    controller.speedText.setText(getContext().getResources().getString(StringIds.mginteract_speed_1_5));
                    controller.setPlaySpeed(1.5f, true);
                } else if (checkedId == Id.rbTwoSpeed) {
                    controller.speedText.setText(getContext().getResources().getString(StringIds.mginteract_speed_2_0));
                    controller.setPlaySpeed(2.0f, true);
                }
                // Runs for any change, including an id that matched no branch.
                controller.hideSpeedView();
            }
        });

    }

}
