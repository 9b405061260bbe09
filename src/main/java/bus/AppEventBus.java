package bus;

import androidx.lifecycle.MutableLiveData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's in-process event bus: one channel per event type ({@link #of}), a LiveData that
 * keeps the last event posted and hands it to the channel's observers on the main thread.
 */
public final class AppEventBus {

    private static final Map<Class<?>, Channel<?>> CHANNELS = new ConcurrentHashMap<>();

    private AppEventBus() {
    }

    @SuppressWarnings("unchecked")
    public static <T> Channel<T> of(Class<T> type) {
        return (Channel<T>) CHANNELS.computeIfAbsent(type, t -> new Channel<T>());
    }

    public static final class Channel<T> extends MutableLiveData<T> {
        /** Posts from any thread; observers get the event on the main thread. */
        public void post(T event) {
            postValue(event);
        }
    }
}
