package subscriber;

import rx.internal.util.SubscriptionList;

/**
 * Subscription state is kept entirely in the subscriptions field; subclasses supply only onNext
 * and onError, and cannot override unsubscribe handling.
 */
public abstract class AbstractSubscriber<T> implements Subscription {

    public final SubscriptionList subscriptions = new SubscriptionList();

    public final void add(Subscription s) {
        subscriptions.add(s);
    }

    @Override
    public final boolean isUnsubscribed() {
        return subscriptions.isUnsubscribed();
    }

    @Override
    public final void unsubscribe() {
        subscriptions.unsubscribe();
    }

    /**
     * Called when an Observable emits an item.
     *
     * @param t the item emitted by the Observable
     */
    public abstract void onNext(T t);

    /**
     * Called when an Observable has failed with an error.
     *
     * @param e the exception encountered by the Observable
     */
    public abstract void onError(Throwable e);

}
