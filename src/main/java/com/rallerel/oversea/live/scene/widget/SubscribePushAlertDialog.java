/*
 * Modal dialog that asks the user to turn on notifications. It uses a transparent style and
 * ignores back presses and outside touches, so only its two buttons close it. The open button
 * sends the user to notification settings through the application of a StarterService looked up
 * via ARouter. The cancel button stores the current day under a public preference key before
 * closing.
 */
package com.rallerel.oversea.live.scene.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.oversea.live.scene.utils.SceneLiveUtils;

import starter.StarterService;

import app.util7.PrefsKeys;

import app.util7.TimeUtil;

import liveres.AppResources;

public class SubscribePushAlertDialog extends Dialog {

    /**
     * Key under which the cancel button stores TimeUtil.getCurrentDay() as an int.
     */
    public static final String PREF_KEY_PLAYBILL_SUBSCRIBE_ALERT_DATE = "PREF_KEY_PLAYBILL_SUBSCRIBE_ALERT_DATE";

    public StarterService provider;

    public SubscribePushAlertDialog(@NonNull Context context) {
        super(context, AppResources.StyleIds.MGTransparentDialog);
        setContentView(AppResources.LayoutIds.dialog_subscribe_push_alert_layout);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setupClickListeners();

        // This is assigned after the listeners are set, which works because the open listener
        // reads provider only when clicked. The listener also checks for null in case navigation
        // returns nothing.
        provider = (StarterService) ARouter.getInstance().build("/starter/provider").navigation();
    }

    public final void setupClickListeners() {
        TextView tvOpen = findViewById(AppResources.ViewIds.tvOpen);
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (provider != null) {
                    SceneLiveUtils.openNotificationSettings(provider.getApplication());
                }
                // Dismiss runs even when provider is null, so a tap on open always closes the
                // dialog.
                dismiss();
            }
        });

        TextView tvCancel = findViewById(AppResources.ViewIds.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Remember the day the alert was dismissed
                PrefsKeys.putInt(PREF_KEY_PLAYBILL_SUBSCRIBE_ALERT_DATE, TimeUtil.getCurrentDay());
                dismiss();
            }
        });
    }

}
