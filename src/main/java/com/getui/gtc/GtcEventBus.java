/*
 * Wraps the default EventBus in three static calls that catch every Throwable, so posting,
 * registering or unregistering never throws to the caller. register works out a subscriber's
 * handler methods once per class, caches them in MethodFinder.METHOD_CACHE, and then subscribes
 * each one while holding the bus's monitor; post and unregister go straight to the bus.
 */
package com.getui.gtc;

import com.getui.gtc.event.eventbus.EventBus;
import com.getui.gtc.event.eventbus.MethodFinder;
import com.getui.gtc.event.eventbus.SubscriberException;
import com.getui.gtc.event.eventbus.SubscriberMethod;
import com.getui.gtc.event.eventbus.meta.Finder;
import com.getui.gtc.event.eventbus.meta.MethodInfo;

import java.util.List;

public class GtcEventBus {

    /**
     * Delivery runs through EventBus.post; any error is turned into a string and dropped, so a
     * failed post is silent.
     */
    public static void postEvent(Object object){
        try {
            EventBus.getDefault().post(object);
        } catch (Throwable e) {
            String[] messages = new String[]{e.toString()};
        }
    }

    public static void register(Object subscriber) {
        try{
            EventBus eventBus = EventBus.getDefault();
            Class<?> subscriberClass = subscriber.getClass();
            MethodFinder methodFinder = eventBus.methodFinder;
            // A cache hit skips the whole search below, so a class's handlers are worked out only
            // on its first successful registration.
            List<SubscriberMethod> subscriberMethods = MethodFinder.METHOD_CACHE.get(subscriberClass);
            if (subscriberMethods == null) {
                // With ignoreGeneratedIndex set, each class in the chain is scanned by reflection
                // alone; otherwise prebuilt index info is preferred and reflection is the
                // per-class fallback.
                if (methodFinder.ignoreGeneratedIndex) {
                    MethodFinder.FindState findState = MethodFinder.prepareFindState();
                    findState.initForSubscriber(subscriberClass);
                    // moveToSuperclass walks up the hierarchy until clazz becomes null, so
                    // handlers declared in superclasses are collected too.
                    while (findState.clazz != null) {
                        methodFinder.findUsingReflectionInSingleClass(findState);
                        findState.moveToSuperclass();
                    }
                    subscriberMethods = MethodFinder.getMethodsAndRelease(findState);
                } else {
                    MethodFinder.FindState findState = MethodFinder.prepareFindState();
                    findState.initForSubscriber(subscriberClass);
                    while (findState.clazz != null) {
                        // Take the parent's info if it describes this class, else ask the registered finders
                        MethodInfo info = null;
                        if (findState.subscriberInfo != null && findState.subscriberInfo.getSuperSubscriberInfo() != null) {
                            MethodInfo superInfo = findState.subscriberInfo.getSuperSubscriberInfo();
                            if (findState.clazz == superInfo.getSubscriberClass()) {
                                info = superInfo;
                            }
                        }
                        if (info == null && methodFinder.subscriberInfoIndexes != null) {
                            for (Finder finder : methodFinder.subscriberInfoIndexes) {
                                // The first finder that returns info describing this class wins;
                                // later finders are not asked.
                                MethodInfo candidate = finder.getSubscriberInfo();
                                if (candidate != null && candidate.getSubscriberClass() == findState.clazz) {
                                    info = candidate;
                                    break;
                                }
                            }
                        }
                        // Storing info here lets the next loop turn, one class up, check this
                        // info's super info first.
                        findState.subscriberInfo = info;
                        if (findState.subscriberInfo != null) {
                            for (SubscriberMethod subscriberMethod : findState.subscriberInfo.getSubscriberMethods()) {
                                // Only methods that checkAdd accepts for this method and event
                                // type are kept.
                                if (findState.checkAdd(subscriberMethod.method, subscriberMethod.eventType)) {
                                    findState.subscriberMethods.add(subscriberMethod);
                                }
                            }
                        } else {
                            // No index info covers this class, so it falls back to a reflection
                            // scan of this class only.
                            methodFinder.findUsingReflectionInSingleClass(findState);
                        }
                        findState.moveToSuperclass();
                    }
                    subscriberMethods = MethodFinder.getMethodsAndRelease(findState);
                }
                // An empty list raises SubscriberException, which the outer catch swallows, and
                // nothing is cached, so the search repeats on the next register call.
                if (subscriberMethods.isEmpty()) {
                    throw new SubscriberException("Subscriber " + subscriberClass
                            + " and its super classes have no public methods with the @Subscribe annotation");
                }
                MethodFinder.METHOD_CACHE.put(subscriberClass, subscriberMethods);
            }
            // Holds the bus's monitor while every method is subscribed, so other code
            // synchronizing on the same bus sees all of this subscriber's methods or none.
            synchronized (eventBus){
                for (SubscriberMethod subscriberMethod : subscriberMethods) {
                    eventBus.subscribe(subscriber,subscriberMethod);
                }
            }
        }catch (Throwable e){
            String[] messages = new String[]{e.toString()};
        }

    }

    public static void unregister(Object subscriber) {
        try{
            EventBus.getDefault().unregister(subscriber);
        }catch (Throwable e){
            String[] messages = new String[]{e.toString()};
        }
    }


}
