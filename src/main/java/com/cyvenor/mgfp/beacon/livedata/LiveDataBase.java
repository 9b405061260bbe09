package com.cyvenor.mgfp.beacon.livedata;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A LiveData for events. Unlike LiveData, an observer added with {@link #observe} or
 * {@link #observeForever} receives only events set after it was added; one added with
 * {@link #observeStickyForever} also receives the last event at once. Observers bound to an owner
 * receive events while the owner is at least at {@link #getMinActiveState()}, get the latest
 * missed event when it becomes active again, and are removed when it is destroyed. All calls are
 * made on the main thread.
 */
public class LiveDataBase<T> {

    private static final int START_VERSION = -1;

    private final Map<Observer<? super T>, Entry> observers = new LinkedHashMap<>();
    @Nullable
    private T event;
    private int version = START_VERSION;

    /**
     * The state from which an owner's observers count as active; STARTED as for LiveData.
     */
    public Lifecycle.State getMinActiveState() {
        return Lifecycle.State.STARTED;
    }

    @MainThread
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED || observers.containsKey(observer)) {
            return;
        }
        OwnerEntry entry = new OwnerEntry(owner, observer, version);
        observers.put(observer, entry);
        owner.getLifecycle().addObserver(entry);
    }

    @MainThread
    public void observeForever(@NonNull Observer<? super T> observer) {
        addForever(observer, version);
    }

    @MainThread
    public void observeStickyForever(@NonNull Observer<? super T> observer) {
        addForever(observer, START_VERSION);
    }

    private void addForever(Observer<? super T> observer, int lastVersion) {
        if (observers.containsKey(observer)) {
            return;
        }
        Entry entry = new Entry(observer, lastVersion);
        observers.put(observer, entry);
        entry.considerNotify();
    }

    @MainThread
    public void removeObserver(@NonNull Observer<? super T> observer) {
        Entry entry = observers.remove(observer);
        if (entry != null) {
            entry.detach();
        }
    }

    /**
     * Sets the event and delivers it to every active observer.
     */
    @MainThread
    public void setEvent(@Nullable T event) {
        this.event = event;
        version++;
        List<Entry> snapshot = new ArrayList<>(observers.values());
        for (Entry entry : snapshot) {
            if (observers.get(entry.observer) == entry) {
                entry.considerNotify();
            }
        }
    }

    public boolean hasObservers() {
        return !observers.isEmpty();
    }

    public boolean isObserverListEmpty() {
        return observers.isEmpty();
    }

    private class Entry {
        final Observer<? super T> observer;
        int lastVersion;

        Entry(Observer<? super T> observer, int lastVersion) {
            this.observer = observer;
            this.lastVersion = lastVersion;
        }

        boolean isActive() {
            return true;
        }

        void considerNotify() {
            if (!isActive() || lastVersion >= version || version == START_VERSION) {
                return;
            }
            lastVersion = version;
            observer.onChanged(event);
        }

        void detach() {
        }
    }

    private class OwnerEntry extends Entry implements LifecycleEventObserver {
        final LifecycleOwner owner;

        OwnerEntry(LifecycleOwner owner, Observer<? super T> observer, int lastVersion) {
            super(observer, lastVersion);
            this.owner = owner;
        }

        @Override
        boolean isActive() {
            return owner.getLifecycle().getCurrentState().isAtLeast(getMinActiveState());
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event lifecycleEvent) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                removeObserver(observer);
                return;
            }
            considerNotify();
        }

        @Override
        void detach() {
            owner.getLifecycle().removeObserver(this);
        }
    }
}
