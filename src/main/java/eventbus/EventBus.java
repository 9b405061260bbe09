package eventbus;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's event bus: one channel per event class, {@code EventBus.get(PlayEvent.class)}.
 * Events are delivered on the main thread. An observer sees only the events posted after it
 * started observing; one bound to a lifecycle gets the latest of them once it is active, and is
 * removed when its owner is destroyed.
 */
public final class EventBus<T> {

    private static final Map<Class<?>, EventBus<?>> BUSES = new HashMap<>();

    private final MutableLiveData<T> liveData = new MutableLiveData<>();
    private final Map<Observer<? super T>, Observer<T>> wrappers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Grows by one with every event; an observer skips events numbered at or below its start.
     */
    private int version;

    private EventBus() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static synchronized <T> EventBus<T> get(@NonNull Class<T> eventClass) {
        EventBus<T> bus = (EventBus<T>) BUSES.get(eventClass);
        if (bus == null) {
            bus = new EventBus<>();
            BUSES.put(eventClass, bus);
        }
        return bus;
    }

    /**
     * Posts the event; from any thread.
     */
    public void post(final T event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(event);
                }
            });
        }
    }

    @MainThread
    private void dispatch(T event) {
        version++;
        liveData.setValue(event);
    }

    @MainThread
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        liveData.observe(owner, wrap(observer));
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    wrappers.remove(observer);
                }
            }
        });
    }

    /**
     * Observes until {@link #removeObserver} is called.
     */
    @MainThread
    public void observeForever(@NonNull Observer<? super T> observer) {
        liveData.observeForever(wrap(observer));
    }

    @MainThread
    public void removeObserver(@NonNull Observer<? super T> observer) {
        Observer<T> wrapper = wrappers.remove(observer);
        if (wrapper != null) {
            liveData.removeObserver(wrapper);
        }
    }

    private Observer<T> wrap(final Observer<? super T> observer) {
        removeObserver(observer);
        final int start = version;
        Observer<T> wrapper = new Observer<T>() {
            private int seen = start;

            @Override
            @SuppressWarnings("unchecked")
            public void onChanged(T event) {
                if (version > seen) {
                    seen = version;
                    if (observer instanceof EventObserver && !((EventObserver<T>) observer).accepts(event)) {
                        return;
                    }
                    observer.onChanged(event);
                }
            }
        };
        wrappers.put(observer, wrapper);
        return wrapper;
    }
}
