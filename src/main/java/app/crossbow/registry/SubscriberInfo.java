/*
 * Pairs an annotated class with the thread mode taken from its Subscribe annotation; both fields
 * are final and set once in the constructor.
 */
package app.crossbow.registry;

import com.cyvenor.mgfp.crossbow.ThreadMode;

public class SubscriberInfo {
    public final Class<?> subscriberClass;
    public final ThreadMode threadMode;

    public SubscriberInfo(Class<?> subscriberClass, ThreadMode threadMode) {
        this.subscriberClass = subscriberClass;
        this.threadMode = threadMode;
    }
}
