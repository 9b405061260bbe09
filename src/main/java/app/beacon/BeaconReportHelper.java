/*
 * Posts SharedMessage beacon events through the sender BeaconDispatcher returns for a
 * RootActivity; both report methods silently do nothing unless the context is a RootActivity and a
 * sender is obtained.
 */
package app.beacon;

import android.content.Context;

import com.rallerel.imgo.base.RootActivity;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.cyvenor.mgfp.beacon.BeaconSender;

public class BeaconReportHelper {
    public static BeaconSender<SharedMessage> getBeaconReporter(RootActivity activity) {
        return BeaconDispatcher.get(activity, SharedMessage.class);
    }

    /**
     * Wraps the bare event name in a SharedMessage built by BeaconBuilder before posting it.
     */
    public static void reportByName(Context context, String event) {
        // A null context also fails instanceof, so it is ignored without an exception.
        if (context instanceof RootActivity) {
            BeaconSender<SharedMessage> sender = getBeaconReporter((RootActivity) context);
            if (sender != null) {
                sender.post(BeaconBuilder.create(SharedMessage.class, event).build());
            }
        }
    }

    public static void reportEvent(Context context, SharedMessage event) {
        if (context instanceof RootActivity) {
            BeaconSender<SharedMessage> sender = getBeaconReporter((RootActivity) context);
            if (sender != null) {
                sender.post(event);
            }
        }
    }
}
