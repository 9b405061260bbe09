/*
 * Shows an alert that neither the back key nor an outside tap can close, so its two buttons are
 * the only way out. Each button stores the user's choice in preferences under one of the two key
 * constants and then dismisses the dialog.
 */
package ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.rallerel.oversea.live.scene.utils.SceneLiveUtils;
import com.rallerel.oversea.starter.ImgoApplication;

import app.util7.PrefsKeys;
import app.util7.TimeUtil;
import resources.R;

/**
 * Prompts the user to turn on system notifications for subscription pushes.
 */
public class SubscribeAlertDialog extends Dialog {

    public static final String openNotificationKey = "sp_open_system_notification";
    public static final String subscribeAlertDateKey = "PREF_KEY_PLAYBILL_SUBSCRIBE_ALERT_DATE";

    public SubscribeAlertDialog(@NonNull Context context) {
        super(context, R.style.MGTransparentDialogEx);
        setContentView(R.layout.dialog_erlang_subscribe_push_alert_layout);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setupListeners();
    }

    public final void setupListeners() {

        findViewById(R.id.tvOpen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = ImgoApplication.getApplication().getTopActivity();
                // Settings open only when there is a live top activity. If it is missing,
                // finishing or destroyed, nothing is stored, but the dialog still closes.
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    SceneLiveUtils.openNotificationSettings(activity);
                    PrefsKeys.putBoolean(openNotificationKey, true);
                }
                dismiss();
            }
        });

        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores today's date, as an int from TimeUtil, under subscribeAlertDateKey before
                // closing.
                PrefsKeys.putInt(subscribeAlertDateKey, TimeUtil.getCurrentDate());
                dismiss();
            }
        });

    }

}
