/*
 * Activity with no UI that reads the "CCBPARAM" string extra from the intent that starts or reuses
 * it, logs it and hands it on as a BraroTroEvent, finishing at once in both cases. BraroTroTask is
 * a WeakRunnable over an Activity that carries an input string and, when run, passes it to an
 * object built on that activity, provided the input is non-empty and the activity is still live.
 */
package com.rallerel.imgo.receiver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.mgevent.bus.EventBusHelper;
import com.cyvenor.event.BraroTroEvent;
import com.cyvenor.personalcenter.WeakRunnable;

import java.lang.ref.Reference;

public final class CCBNotifyReceiver extends Activity {

    public static final String MAIN_PACKAGE = "com.chinamworld.main";
    private static final String TAG = "CCBNotifyReceiver";
    private static final boolean DEBUG = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        handleIntent(intent);
        // Finishing straight after handling means the activity only relays the intent and never
        // stays open.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
        finish();
    }

    private void handleIntent(@Nullable Intent intent) {
        String CCB_PARAM = null;
        // Because the log and the event sit in finally, they happen even for a null intent, and in
        // that case the event carries null.
        try {
            if (intent == null) {
                return;
            }
            CCB_PARAM = intent.getStringExtra("CCBPARAM");
        } finally {
            MLog.Logger.log(TAG, "CCB_PARAM : [" +  CCB_PARAM + "]");
            EventBusHelper.register(new BraroTroEvent(CCB_PARAM));
        }
    }


    /**
     * CCB payment task
     */
    public static final class BraroTroTask extends WeakRunnable<Activity> {
        @Nullable
        private String orderNo = null;
        @Nullable
        private String sdkInput = null;

        public BraroTroTask(Activity weak, String orderNo, String sdkInput) {
            super(weak);
            this.orderNo = orderNo;
            this.sdkInput = sdkInput;
        }

        /**
         * Each guard returns quietly: a null reference, an empty input, or an activity that has
         * been cleared or is finishing.
         */
        @Override
        public void processTarget(@Nullable Reference<Activity> weak) {
            if (weak == null) {
                return;
            }

            String sdkInput = this.sdkInput;
            MLog.Logger.log(TAG, "SDK_INPUT : " + (TextUtils.isEmpty(sdkInput) ? "[NULL]" : sdkInput));
            if (TextUtils.isEmpty(sdkInput)) {
                return;
            }

            Activity activity = weak.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            com.ccb.ccbnetpay.a_2 ccb = new com.ccb.ccbnetpay.a_2(activity);
            ccb.a(sdkInput);
        }
        @Override
        protected void onRunFinished() {
            // Both strings are dropped before the base class finishes, so the finished task no
            // longer holds them.
            orderNo = null;
            sdkInput = null;
            super.onRunFinished();
        }
    }

}
