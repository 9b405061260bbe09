package eventbus;

import androidx.lifecycle.Observer;

import app.base3.ConfigChecker;

/**
 * An observer of one event class on the {@link EventBus}, called on the main thread. With a
 * filter set, it receives only the events the filter accepts.
 */
public abstract class EventObserver<T> implements Observer<T> {

    private ConfigChecker<? super T> filter;

    public EventObserver<T> setFilter(ConfigChecker<? super T> filter) {
        this.filter = filter;
        return this;
    }

    /** Hands the event straight to this observer, as the bus would, filter included. */
    public void dispatch(T event) {
        if (accepts(event)) {
            onChanged(event);
        }
    }

    /** True when no filter is set or the filter accepts the event. */
    boolean accepts(T event) {
        return filter == null || filter.isValid(event);
    }
}
