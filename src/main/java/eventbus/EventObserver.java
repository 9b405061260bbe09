package eventbus;

import androidx.lifecycle.Observer;

/**
 * An observer of one event class on the {@link EventBus}, called on the main thread.
 */
public abstract class EventObserver<T> implements Observer<T> {
}
