/*
 * Adds or removes an observer on the bus channel keyed by AdEventNames. A null observer is
 * ignored, and any exception from the bus is swallowed, so callers get no sign of failure.
 */
package ads.event;

import eventbus.EventBus;

import androidx.lifecycle.Observer;

public class AdObserverRegistry {

    public static <T extends AdEventNames> void registerAdObserver(Observer<AdEventNames> observer) {
        if (observer != null) {
            try {
                EventBus.get(AdEventNames.class).observeForever(observer);
            } catch (Exception e) {
            }
        }
    }

    public static <T extends AdEventNames> void unregisterAdObserver(Observer<AdEventNames> observer) {
        if (observer != null) {
            try {
                EventBus.get(AdEventNames.class).removeObserver(observer);
            } catch (Exception e) {

            }
        }
    }
}
