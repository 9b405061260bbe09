/*
 * Package-local extension of rx Subscription that redeclares its two methods.
 */
package subscriber;

public interface Subscription extends rx.Subscription {
    boolean isUnsubscribed();
    void unsubscribe();

}
