/*
 * Routes typed events to listeners through channels built on a LiveData subclass. Channels come
 * either from the shared keyChannels map, reached by string key or by class, or from a per-owner
 * map that getChannel fills and that is emptied when the owner is destroyed. Each EventChannel
 * wraps its listeners in ObserverWrapper, which filters by event type and catches listener errors.
 * Registration, removal and dispatch happen on the main thread, and calls from other threads are
 * posted there through the channel's Handler.
 */
package com.cyvenor.mgfp.beacon;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.cyvenor.mgfp.beacon.livedata.LiveDataBase;

import java.util.HashMap;
import java.util.Map;

import logging.Logger2;
import app.util3.CollectionUtils;

/**
 * 事件池核心
 */
public class BeaconCore {

    /**
     * Guards only ownerChannels. keyChannels is guarded by the BeaconCore instance monitor
     * instead, which the synchronized getters and removeChannelByKey hold.
     */
    public final Object lock = new Object();
    /**
     * Channels per lifecycle owner, keyed by type string. An owner's whole entry is removed on its
     * ON_DESTROY.
     */
    public final Map<LifecycleOwner, Map<String,EventChannel>> ownerChannels = new HashMap<>();
    /**
     * Shared channels keyed by string. getChannelByKey creates them on demand, and they are
     * removed by removeChannelByKey or when the last observer leaves while autoRemove is on.
     */
    public final Map<String, EventChannel> keyChannels = new HashMap<>();

    private BeaconCore() {

    }

    public static BeaconCore getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The JVM initializes this holder once, on first access, and that creates the single
     * BeaconCore.
     */
    public static class InstanceHolder {
        public static final BeaconCore INSTANCE = new BeaconCore();

        public static BeaconCore getInstance() {
            return INSTANCE;
        }
    }


    /**
     * One event stream for one key. observerWrappers maps each listener to the wrapper actually
     * registered on liveData, and it also stops a listener from being added twice. These
     * structures are used on the main thread.
     */
    public class EventChannel<M extends BeaconBuilder> implements BeaconSender<M> {
        public final Handler mainHandler = new Handler(Looper.getMainLooper());
        public final Map<BeaconListener2<M>, ObserverWrapper<M>> observerWrappers = new HashMap<>();

        /**
         * When true, owners count as active from CREATED instead of STARTED, both for liveData and
         * for delayed owner posts.
         */
        public boolean createdOnly;
        @NonNull
        public final String typeName;
        public final ChannelObservable observable = new ChannelObservable(this);

        /**
         * Defaults to true, which lets the channel leave keyChannels once its observer list is
         * empty.
         */
        public boolean autoRemove = true;

        @SuppressWarnings("unchecked")
        public EventChannel(@NonNull String typeName) {
            liveData = new ChannelLiveData();
            this.typeName = typeName;
        }

        public void setAutoRemove(boolean autoRemove) {
            this.autoRemove = autoRemove;
        }

        public void setCreatedOnly(boolean createdOnly) {
            this.createdOnly = createdOnly;
        }

        @Override
        public void observe(@NonNull final LifecycleOwner owner, @NonNull final BeaconListener2<M> listener) {
            // Off the main thread the registration is queued to the main looper, so it has not
            // happened yet when observe returns.
            if (CollectionUtils.isMainThread()) {
                addObserver2(owner, listener);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        addObserver2(owner, listener);
                    }
                });
            }
        }

        @MainThread
        public final void addObserver2(@NonNull LifecycleOwner owner, @NonNull BeaconListener2<M> listener) {
            // A listener that is already registered is ignored, even with a different owner, so
            // the first registration and its owner stay in force.
            if (observerWrappers.containsKey(listener)) {
                Logger2.logDebug("[beacon]",typeName+",the same observer return , add observer: (" + listener + ") on owner: " + owner);
                return;
            }
            ObserverWrapper<M> observerWrapper = new ObserverWrapper<M>(listener);

            observerWrappers.put(listener, observerWrapper);
            liveData.observe(owner, observerWrapper);

            Logger2.logDebug("[beacon]",typeName+",add observer: (" + listener + ") on owner: " + owner);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void observeForever(@NonNull final BeaconListener2<M> listener) {
            if (CollectionUtils.isMainThread()) {
                addForeverObserver(listener);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        addForeverObserver(listener);
                    }
                });
            }
        }

        @MainThread
        public final void addForeverObserver(@NonNull BeaconListener2<M> listener) {
            if (observerWrappers.containsKey(listener)) {
                Logger2.logDebug("[beacon]",typeName+",the same observer return , add observer: (" + listener + ")");
                return;
            }
            ObserverWrapper<M> observerWrapper = new ObserverWrapper<M>(listener);
            observerWrappers.put(listener, observerWrapper);
            liveData.observeForever(observerWrapper);

            Logger2.logDebug("[beacon]",typeName+",add forever observer: (" + listener + ")");
        }

        @SuppressWarnings("unchecked")
        @Override
        public void observeSticky(@NonNull final LifecycleOwner owner, @NonNull final BeaconListener2<M> listener) {
            if (CollectionUtils.isMainThread()) {
                addOwnerObserver(owner, listener);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        addOwnerObserver(owner, listener);
                    }
                });
            }
        }

        @MainThread
        public final void addOwnerObserver(@NonNull LifecycleOwner owner, @NonNull BeaconListener2<M> listener) {
            if (observerWrappers.containsKey(listener)) {
                Logger2.logDebug("[beacon]",typeName+",the same observer return , add observer: (" + listener + ") on owner: " + owner);
                return;
            }
            ObserverWrapper<M> observerWrapper = new ObserverWrapper<M>(listener);

            observerWrappers.put(listener, observerWrapper);
            liveData.observe(owner, observerWrapper);

            Logger2.logDebug("[beacon]",typeName+",add observer: (" + listener + ") on owner: " + owner);
        }

        @Override
        public void observeStickyForever(@NonNull final BeaconListener2<M> listener) {
            if (CollectionUtils.isMainThread()) {
                addStickyForeverObserver(listener);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        addStickyForeverObserver(listener);
                    }
                });
            }
        }

        @MainThread
        public final void addStickyForeverObserver(@NonNull BeaconListener2<M> listener) {
            if (observerWrappers.containsKey(listener)) {
                Logger2.logDebug("[beacon]",typeName+",the same observer return , add observer: (" + listener + ")");
                return;
            }
            ObserverWrapper<M> observerWrapper = new ObserverWrapper<M>(listener);

            observerWrappers.put(listener, observerWrapper);
            liveData.observeStickyForever(observerWrapper);

            Logger2.logDebug("[beacon]",typeName+",add sticky forever observer: (" + listener + ")");
        }

        @Override
        public void post(M event) {
            // The event is dispatched at once only on the main thread when no listener is present.
            // In every other case, including the main thread with observers, delivery is queued,
            // so listeners never run inside post itself.
            if (CollectionUtils.isMainThread() && !liveData.hasObservers()) {
                dispatchEvent(event);
            } else {
                mainHandler.post(new PostEventTask(event));
            }
        }

        @Override
        public void postToOwnerDelayed(LifecycleOwner owner, M event, long delay) {
            // Whether the owner is active is checked when the delay ends, not now. An event for an
            // owner that is inactive then is dropped.
            mainHandler.postDelayed(new PostEventOnOwnerTask(event, owner), delay);
        }

        @Override
        public void postDelayed(M event, long delay) {
            mainHandler.postDelayed(new PostEventTask(event), delay);
        }

        @Override
        public void postToMain(M event) {
            // This always goes through the Handler, even when the caller is on the main thread, so
            // the event is delivered after the current message finishes.
            mainHandler.post(new PostEventTask(event));
        }

        @MainThread
        public final void dispatchEvent(M event) {
            Logger2.logDebug("[beacon]",typeName+",post event: " + event);
            liveData.setEvent(event);
        }

        @Override
        public void removeObserver(@NonNull final BeaconListener2<M> listener) {
            if (CollectionUtils.isMainThread()) {
                removeObserverInternal(listener);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        removeObserverInternal(listener);
                    }
                });
            }
        }

        @MainThread
        public final void removeObserverInternal(@NonNull BeaconListener2<M> listener) {

            // A known listener is removed through its wrapper, because the wrapper is what
            // liveData holds. Otherwise the listener itself is handed to liveData.
            Observer<M> realObserver = listener;
            if (observerWrappers.containsKey(listener)) {
                realObserver = observerWrappers.remove(listener);
            }

            if (realObserver != null) {
                liveData.removeObserver(realObserver);
            }

            Logger2.logDebug("[beacon]",typeName+",removeObserverInternal observer: (" + listener+ "),realObserver:(" + realObserver + ")");
        }

        public final ChannelLiveData liveData;

        public ChannelObservable getObservable() {
            return observable;
        }

        @Override
        public void removeChannelByClass(Class<M> type) {
            removeChannelByKey(type.toString());
        }

        @Override
        public void removeChannelByKey(@NonNull String key) {
            // @NonNull is not checked at runtime, so a null key is rejected here explicitly.
            if (key == null) {
                throw new IllegalArgumentException("Cannot use the null key");
            }
            // Locks the same monitor as getChannelByKey and getChannelByClass, so removal cannot
            // interleave with a lookup-and-create.
            synchronized (BeaconCore.this) {
                keyChannels.remove(key);
            }
        }

        public class ChannelLiveData extends LiveDataBase<M> {

            @Override
            public Lifecycle.State getMinActiveState() {
                // Uses the same threshold that PostEventOnOwnerTask checks: CREATED when
                // createdOnly is set, otherwise STARTED.
                return createdOnly ? Lifecycle.State.CREATED : Lifecycle.State.STARTED;
            }

            @Override
            public void removeObserver(@NonNull Observer<? super M> observer) {
                super.removeObserver(observer);
                // Once the list is empty and autoRemove is set, the entry under typeName is
                // dropped from the shared map. A later getChannelByKey then builds a fresh
                // channel.
                if (autoRemove && liveData.isObserverListEmpty()) {
                    synchronized (BeaconCore.this) {
                        BeaconCore.getInstance().keyChannels.remove(typeName);
                    }
                }

                // Also clears the listener's entry in observerWrappers when removal arrives
                // through liveData with a wrapper. The duplicate check then lets that listener
                // register again.
                if (observer instanceof ObserverWrapper) {
                    ObserverWrapper<M> beaconObserver = (ObserverWrapper) observer;
                    observerWrappers.remove(beaconObserver.observer);
                }
                Logger2.logDebug("[beacon]", "observer removed: " + observer);
            }

            @Override
            public boolean hasObservers() {
                return super.hasObservers();
            }
        }

        public class PostEventTask implements Runnable {
            public M event;

            public PostEventTask(@NonNull M event) {
                this.event = event;
            }

            @Override
            public void run() {
                dispatchEvent(event);
            }
        }

        public class PostEventOnOwnerTask implements Runnable {
            public M event;
            public LifecycleOwner owner;

            public PostEventOnOwnerTask(@NonNull M event, @Nullable LifecycleOwner lifecycleOwner) {
                this.event = event;
                this.owner = lifecycleOwner;
            }

            @Override
            public void run() {
                // A null owner, or one below the threshold when the task runs, causes the event to
                // be dropped rather than kept for later.
                if (owner != null && owner.getLifecycle().getCurrentState().isAtLeast(createdOnly ? Lifecycle.State.CREATED : Lifecycle.State.STARTED)) {
                    dispatchEvent(event);
                }
            }
        }
    }


    @SuppressWarnings("unchecked")
    public synchronized <M extends BeaconBuilder> EventChannel<M> getChannelByClass(Class<M> type) {
        // The key is the Class's toString. For a class Foo in package p that is "class p.Foo", so
        // getChannelByKey reaches this channel only with that exact string.
        return getChannelByKey(type.toString(),type);
    }


    @SuppressWarnings("unchecked")
    public synchronized  <M extends BeaconBuilder> EventChannel<M> getChannelByKey(@NonNull String key,Class<M> type) {
        // A channel is created at most once per key. The type argument only fixes the generic type
        // and is not stored.
        if (!keyChannels.containsKey(key)) {
            EventChannel<M> channel = new EventChannel<>(key);
            keyChannels.put(key, channel);
        }
        return keyChannels.get(key);
    }

    @SuppressWarnings("unchecked")
    public <M extends BeaconBuilder>EventChannel<M> getChannel(LifecycleOwner lifecycleOwner, Class<M> type) {
        // Uses the same key format as getChannelByClass, but ownerChannels is separate from
        // keyChannels, so the result is a different channel object from the shared one.
        String key = type.toString();
        boolean isNewChannel = false;
        EventChannel<M> channel;

        synchronized (lock) {
            Map<String, EventChannel> channels = ownerChannels.get(lifecycleOwner);
            if (channels == null) {
                channels = new HashMap<>();
                ownerChannels.put(lifecycleOwner, channels);
            }

            channel = channels.get(key);
            if (channel == null) {
                channel = new EventChannel<>(key);
                channels.put(key, channel);
                isNewChannel = true;
            }
        }

        // Registered outside lock, once for each newly created channel. An owner with several
        // types therefore gets several observers, each of which removes the owner's whole entry.
        if (isNewChannel) {
            // Drop this owner's channels once its lifecycle is destroyed
            lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        synchronized (lock) {
                            ownerChannels.remove(lifecycleOwner);
                        }
                    }
                }
            });
        }
        return channel;
    }


    public static class ObserverWrapper<M extends BeaconBuilder> implements Observer<M> {
        @NonNull
        public final BeaconListener2<M> observer;

        public ObserverWrapper(@NonNull BeaconListener2<M> observer) {
            this.observer = observer;
        }

        @Override
        public void onChanged(@Nullable M t) {
            Logger2.logDebug("[beacon]","received event message: （"+t+"),observerWrapper:（"+this+"）,observer:（"+observer+"）");
            // A null event skips the type filter and goes straight to the listener.
            if(t != null){
                //定向发送
                String targetTypes = observer.observerType();
                String type = t.type;
                // Delivery is skipped only when both types are non-empty and differ. A listener
                // typed "a" misses an event typed "b" but still receives an event with an empty
                // type.
                if (!TextUtils.isEmpty(targetTypes) && !TextUtils.isEmpty(type) && !targetTypes.equals(type)) {
                    Logger2.logDebug("[beacon]","!type.equals(targetTypes)");
                    return;
                }
            }

            // Exceptions from the listener are logged and swallowed, so they do not leave
            // onChanged or reach the rest of the dispatch.
            try {
                observer.onChanged(t);
            } catch (ClassCastException ce) {
                Logger2.logException("[beacon]","class cast error on received event: " + t,ce);
            } catch (Exception e) {
                Logger2.logException("[beacon]","error on received event: " + t,e);
            }

        }
    }

}
