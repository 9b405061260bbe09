/*
 * Keeps values in per-key holders inside a concurrent map and tells each key's observers when a
 * value is put. A put creates the holder if needed, bumps its version, stores the value and
 * dispatches. When CollectionUtils reports the main thread, observers are called at once.
 * Otherwise a message carrying the version goes to a main-looper handler. Reads return the stored
 * value, deep-copied when it is DeepCopyable, and the typed getters fall back when the value is
 * missing, null or of another type. Observers are wrapped in adapters and matched by equals, so
 * each sits at most once per key.
 */
package com.cyvenor.mgfp.moonbox;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import logging.Logger2;
import app.util3.CollectionUtils;

public class StoreImpl implements Store, Handler.Callback {

    /**
     * Message code for a deferred notify; handleMessage acts only on this code.
     */
    public static final int MSG_NOTIFY = 1;

    public final String storeName;
    /**
     * Maps each key to its ValueHolder, which holds both the stored value and that key's
     * observers.
     */
    public final Map<String, ValueHolder> observers = new ConcurrentHashMap<>();
    /**
     * Bound to the main looper with this object as callback, so deferred notifications run in
     * handleMessage on the main thread.
     */
    public final Handler handler;
    /**
     * Guards holder creation in getOrCreateBox on API levels below 24.
     */
    public final transient Object lock = new Object();

    public StoreImpl(@NonNull StoreName name) {
        this.storeName = name.getName();
        handler = new Handler(Looper.getMainLooper(), this);
    }

    @Override
    public boolean getFlag(String key) {
        return getBoolean(key, false);
    }

    @Override
    public String getStringOrEmpty(String key) {
        return getString(key, "");
    }

    @Override
    public int getIntOrZero(String key) {
        return getInt(key, 0);
    }

    @Override
    public void clear() {
        // Drops every key together with its value and observers. It then removes queued notify
        // messages, so detached holders get no late calls.
        observers.clear();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public float getFloatOrZero(String key) {
        return getFloat(key, 0);
    }

    @Override
    public <T> T getOr(String key, T defaultValue) {
        Object obj = readValue(key);

        Object value = null;
        // A DeepCopyable value is returned as the result of deepCopy, not as the stored instance.
        // If deepCopy throws, the error is printed and the fallback is used.
        try {
            if (obj != null) {
                if (obj instanceof DeepCopyable) {
                    value = ((DeepCopyable) obj).deepCopy();
                } else {
                    value = obj;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing key, a stored null and a failed copy all give defaultValue. The cast is
        // unchecked, so a wrong type shows up only where the caller uses the result.
        if (value != null) {
            return (T) value;
        }
        return defaultValue;
    }

    @Override
    public long getLongOrZero(String key) {
        return getLong(key, 0);
    }

    @Override
    public <T> boolean observe(String key, Observer2<T> observer) {
        // A null or empty key, or a null observer, gives false. Otherwise the holder is created
        // even if no value was ever put.
        if (TextUtils.isEmpty(key) || observer == null) {
            return false;
        }

        ValueHolder holder = getOrCreateBox(key);

        ObserverAdapter<T> observerAdapter = new ObserverAdapter<>(observer);

        // The observer is not called with the current value and hears only later puts on this key.
        // The result is true even when the observer was already registered and nothing was added.
        addObserver(holder, observerAdapter);

        return true;
    }

    @Override
    @Nullable
    public <T> T get(String key) {
        return getOr(key, null);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        Object obj = readValue(key);

        Boolean value = null;
        try {
            // A value of another type throws ClassCastException here and is caught. For example,
            // an Integer 5 under the key yields defaultValue.
            value = obj == null ? null : (Boolean) obj;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value == null ? defaultValue : value;
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        Object obj = readValue(key);

        Float value = null;
        try {
            // Same fallback rule: a stored Double is not narrowed and gives defaultValue.
            value = obj == null ? null : (Float) obj;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value == null ? defaultValue : value;
    }

    @Override
    public int getInt(String key, int defaultValue) {
        Object obj = readValue(key);

        Integer value = null;
        try {
            // A stored Long is not narrowed and gives defaultValue.
            value = obj == null ? null : (Integer) obj;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value == null ? defaultValue : value;
    }

    @Override
    public long getLong(String key, long defaultValue) {
        Object obj = readValue(key);

        Long value = null;
        try {
            // A stored Integer is not widened and gives defaultValue.
            value = obj == null ? null : (Long) obj;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value == null ? defaultValue : value;
    }

    @Override
    public String getString(String key, String defaultValue) {
        Object obj = readValue(key);

        String value = null;
        try {
            value = obj == null ? null : (String) obj;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value == null ? defaultValue : value;
    }

    @Override
    public <T> void put(String key, T value, Observer2<T> observer) {
        setValue(key, value, observer);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // arg1 holds the version read when the message was sent, so notifyObservers skips it if a
        // newer put came since. Returning false lets the Handler continue to its own
        // handleMessage.
        if (msg.what == MSG_NOTIFY) {
            ((ValueHolder) msg.obj).notifyObservers(msg.arg1);
        }
        return false;
    }

    @Override
    public <T> void removeObserver(String key, Observer2<T> observer) {
        // Nothing happens for an empty key, an unknown key or an unregistered observer; matching
        // is by equals.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        ValueHolder holder = observers.get(key);
        if (holder != null) {
            removeObserver(holder, observer);
        }
    }

    @Override
    @Nullable
    public <T> T take(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        // The holder is removed first, so later reads and observe calls start from a fresh holder.
        // The raw value is returned, not a deep copy, and the old observers are dropped without
        // being notified.
        ValueHolder holder = observers.remove(key);

        Object value = null;
        try {
            if (holder != null) {
                value = holder.value;
                clearObservers(holder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value == null ? null : (T) value;
    }

    @Override
    public <T> void put(String key, T value) {
        setValue(key, value);
    }

    public final void addObserver(ValueHolder holder, ObserverAdapter<?> observerAdapter) {
        if (observerAdapter == null) {
            return;
        }
        holder.ensureList();

        // An observer already wrapped in this holder stays as it is, so registering it twice
        // leaves one entry.
        ObserverAdapter<?> existing = holder.findAdapter(observerAdapter.observer);
        if (existing != null) {
            return;
        }
        holder.listeners.add(observerAdapter);
    }

    /**
     * Returns null alike for an empty key, an unknown key and a stored null.
     */
    public final Object readValue(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        Object value = null;
        ValueHolder holder = observers.get(key);
        if (holder != null) {
            value = holder.value;
        }
        return value;
    }

    public final ValueHolder getOrCreateBox(@NonNull String key) {
        ValueHolder holder = null;
        // API 24 and later use computeIfAbsent. Earlier levels re-check under lock, so two threads
        // racing on a new key share one holder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder = observers.computeIfAbsent(key, new Function<String, ValueHolder>() {
                @Override
                public ValueHolder apply(String key) {
                    return new ValueHolder();
                }
            });
        } else {
            holder = observers.get(key);
            if (holder == null) {
                synchronized (lock) {
                    holder = observers.get(key);
                    if (holder == null) {
                        holder = new ValueHolder();
                        observers.put(key, holder);
                    }
                }
            }
        }
        return holder;
    }

    public final void setValue(String key, Object value) {
        setValue(key, value, null);
    }

    public final <T> void setValue(String key, Object value, Observer2<T> observer) {
        // A null key throws NullPointerException. An empty key is stored, but every read method
        // and observe treat an empty key as absent.
        Objects.requireNonNull(key);
        ValueHolder holder = getOrCreateBox(key);
        // The version is bumped before dispatch, so the notify below, or its queued message,
        // carries this put's version.
        holder.assign(value);
        // The observer passed with the put is registered before dispatch, so it also receives this
        // value.
        if (observer != null) {
            ObserverAdapter<T> observerAdapter = new ObserverAdapter<>(observer);
            addObserver(holder, observerAdapter);
        }
        dispatch(holder);
    }

    public final void clearObservers(@NonNull ValueHolder holder) {
        if (CollectionUtils.isEmpty(holder.listeners)) {
            return;
        }
        holder.listeners.clear();
    }


    public final void removeObserver(@NonNull ValueHolder holder, Observer2<?> observer) {
        ObserverAdapter<?> observerAdapter = holder.findAdapter(observer);
        if (observerAdapter != null) {
            holder.listeners.remove(observerAdapter);
        }
    }

    public final void dispatch(@NonNull ValueHolder holder) {
        // With no listeners the value is only stored. Example from a background thread: puts
        // giving versions 3 and 4 queue two messages. When the first runs the holder is already at
        // 4, so it is skipped and observers see only the version 4 value.
        if (CollectionUtils.isNotEmpty(holder.listeners)) {
            if (CollectionUtils.isMainThread()) {
                holder.notifyObservers(holder.version);
            } else {
                handler.sendMessage(handler.obtainMessage(MSG_NOTIFY, holder.version, 0, holder));
            }
        }
    }

    /**
     * Wraps a typed observer so one list can hold observers of any type. The cast to T is
     * unchecked. Any Exception from the observer, including a ClassCastException for a value of
     * the wrong type, is caught and logged, so the remaining observers still run.
     */
    public static class ObserverAdapter<T> implements Observer2<Object> {

        @NonNull
        public final Observer2<T> observer;

        public ObserverAdapter(@NonNull Observer2<T> observer) {
            this.observer = observer;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onChanged(@Nullable Object t) {
            Logger2.e("[MoonBox]", "received event: " + t);
            try {
                if (t == null) {
                    observer.onChanged(null);
                } else {
                    observer.onChanged((T) t);
                }
            } catch (Exception e) {
                Logger2.logException("[MoonBox]", "error on received event: " + t, e);
            }
        }
    }

    /**
     * Holds the value, version and listener list of one key. The version starts at -1, so the
     * first assign makes it 0. dispatching, pending and pendingValue are plain fields used only by
     * notifyObservers.
     */
    public static final class ValueHolder {
        public volatile Object value;
        public volatile int version = -1;
        public volatile CopyOnWriteArrayList<ObserverAdapter<?>> listeners;
        public final transient Object guard = new Object();

        public boolean dispatching;
        public boolean pending;
        private Object pendingValue;

        public void assign(Object o) {
            synchronized (guard) {
                // Version and value change together under guard, the same lock notifyObservers
                // holds while it copies.
                version = version + 1;
                value = o;
            }
        }

        public final void notifyObservers(int version) {
            if (CollectionUtils.isEmpty(this.listeners)) {
                return;
            }
            // Skips a stale call: a put has happened since this notify was requested, and that
            // put's own notify delivers the newer value.
            if (version != this.version) {
                return;
            }

            Object value = null;
            // Copying under guard keeps assign from swapping the value mid-copy. If deepCopy
            // fails, the uncopied value is sent.
            synchronized (guard) {
                try {
                    value = this.value;
                    if (this.value instanceof DeepCopyable) {
                        value = ((DeepCopyable) this.value).deepCopy();
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            // Checked again because assign may have run on another thread during the copy.
            if (version != this.version) {
                return;
            }

            // A call from inside an observer keeps its value and marks pending; the running loop
            // then stops its pass and starts a new pass over all listeners with that value.
            if (this.dispatching) {
                this.pendingValue = value;
                this.pending = true;
                return;
            }

            this.dispatching = true;

            // Example: observer A, given v1, puts v2 on the same key. The nested call stores v2
            // and sets pending, and A returns. The pass breaks before reaching B, and a new pass
            // sends v2 to A and then B, so B never sees v1.
            do {
                if (this.pending) {
                    value = this.pendingValue;
                    this.pendingValue = null;
                }
                this.pending = false;

                ListIterator<ObserverAdapter<?>> iterator = this.listeners.listIterator();

                while (iterator.hasNext()) {
                    ObserverAdapter<?> observer = iterator.next();
                    observer.onChanged(value);
                    if (this.pending) {
                        break;
                    }
                }
            } while (this.pending);

            this.dispatching = false;
        }

        /**
         * Linear search by equals on the wrapped observer. It gives null for a null observer, an
         * empty list or no match.
         */
        public final ObserverAdapter<?> findAdapter(Observer2<?> observer) {
            if (observer == null || CollectionUtils.isEmpty(this.listeners)) {
                return null;
            }
            ListIterator<ObserverAdapter<?>> iterator = this.listeners.listIterator();
            ObserverAdapter<?> observerAdapter = null;
            while (iterator.hasNext()) {
                ObserverAdapter<?> adapter = iterator.next();
                if (adapter != null && observer.equals(adapter.observer)) {
                    observerAdapter = adapter;
                    break;
                }
            }
            return observerAdapter;
        }

        /**
         * Double-checked under guard. Because listeners is volatile, other threads see the
         * finished list.
         */
        public final void ensureList() {
            if (this.listeners == null) {
                synchronized (this.guard) {
                    if (this.listeners == null) {
                        this.listeners = new CopyOnWriteArrayList<ObserverAdapter<?>>();
                    }
                }
            }
        }
    }
}
