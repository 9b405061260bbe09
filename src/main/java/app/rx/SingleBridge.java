/*
 * Wraps an f_2 source so that callers can get its value either as a Future or by blocking.
 * blockingGet subscribes with a subscriber that stores a value or an error in shared atomic
 * references and counts down a one-count latch. After the latch call returns, a stored error is
 * passed through rx.exceptions.a_2.c and thrown; otherwise the stored value is returned, or null
 * if none arrived.
 */
package app.rx;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import rx.f_2;
import rx.internal.operators.e_2;

import annotation.Preview;
import subscriber.AbstractSubscriber;

@Preview
public final class SingleBridge<T> {


    public final f_2<? extends T> source;

    public SingleBridge(f_2<? extends T> source) {
        this.source = source;
    }

    public static <T> SingleBridge<T> of(f_2<? extends T> source) {
        return new SingleBridge<>(source);
    }

    public Future<T> toFuture() {
        return e_2.a(source.r0());
    }

    public T blockingGet() {

       final AtomicReference<T> result = new AtomicReference<>();
        final AtomicReference<Throwable> error = new AtomicReference<>();
        final CountDownLatch latch = new CountDownLatch(1);
        // Both callbacks count the latch down, so a value or an error alike releases it.
        rx.internal.util.d.a(latch, source.e0(new AbstractSubscriber<T>() {
            @Override
            public void onNext(T t) {
                result.set(t);
                latch.countDown();
            }

            @Override
            public void onError(Throwable e) {
                error.set(e);
                latch.countDown();
            }
        }));

        // A stored error wins over any value that was also stored.
        Throwable e = error.get();
        if (e != null) {
            throw rx.exceptions.a_2.c(e);
        }
        return result.get();
    }
}
