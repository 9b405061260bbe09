/*
 * Registers one static BroadcastReceiver with LocalBroadcastManager for the update-check action.
 * Each broadcast's key and value extras become a third-party impression or click report. A
 * non-zero block extra lets an optional RunningChecker hold the report back while the checker says
 * it is running.
 */
package app.ads2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ad.landing.AdContext;
import ads.report.ThirdPartyMonitor;

public class UpdateCheckReceiver {
    public static final String UPDATE_CHECK_ACTION = "UPDATE_GM_CHECK_RESULT";
    public static final String EVENT_IMP_ACTION = "AC_EVENT_IMP";
    public static final String EVENT_CK_ACTION = "AC_EVENT_CK";
    public static UpdateCheckReceiver instance;
    public static RunningChecker listener;
    public static BroadcastReceiver receiver = new BroadcastReceiver() {

        public final void dispatch(String key, String value) {
            // Keys are compared by reference with the two action constants; any other key,
            // including null, reports nothing.
            if (key == EVENT_IMP_ACTION) {
                ThirdPartyMonitor.reportImpression(value);
            } else if (key == EVENT_CK_ACTION) {
                ThirdPartyMonitor.reportClick(value);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent == null){
                return;
            }
            try {
                String value = intent.getStringExtra("value");
                String key = intent.getStringExtra("key");
                // block defaults to 0. A missing or zero block always reports. A non-zero block
                // reports only when no checker is set or the checker is not running.
                int block = intent.getIntExtra("block", 0);
                if (block == 0) {
                    dispatch(key, value);
                } else if (getListener() != null && getListener().isRunning()) {
                } else {
                    System.out.println(" sssss ");
                    dispatch(key, value);
                }
            } catch (Throwable e) {
            }
        }
    };

    public interface RunningChecker {

        boolean isRunning();
    }

    /**
     * The checker is kept in a static field, shared by every instance and by the static receiver.
     */
    public void setListener(RunningChecker listener) {
        UpdateCheckReceiver.listener = listener;
    }

    public static RunningChecker getListener() {
        return listener;
    }

    public UpdateCheckReceiver() {
    }

    public static UpdateCheckReceiver getInstance() {
        if (instance == null) {
            synchronized (UpdateCheckReceiver.class) {
                if (instance == null) {
                    instance = new UpdateCheckReceiver();
                }
            }
        }
        return instance;
    }

    public void register() {
        try {
            IntentFilter filter = new IntentFilter(UPDATE_CHECK_ACTION);
            // Registration uses AdContext's context, and failures are swallowed, so a failed
            // register leaves broadcasts unreceived with no error.
            LocalBroadcastManager.getInstance(AdContext.getContext()).registerReceiver(receiver, filter);
        } catch (Throwable throwable) {
        }
    }

    public void unregister() {
        try {
            LocalBroadcastManager.getInstance(AdContext.getContext()).unregisterReceiver(receiver);
        } catch (Throwable e) {
        }
        // The checker is cleared even when unregistering threw.
        listener = null;
    }
}
