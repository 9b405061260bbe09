/*
 * Observer that ignores every change it is given.
 */
package ads.event;

import androidx.lifecycle.Observer;

public class NoopObserver<T extends AdEventNames> implements Observer<T> {
    @Override
    public void onChanged(T t) {

    }
}
