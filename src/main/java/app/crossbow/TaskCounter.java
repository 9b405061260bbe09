/*
 * Counts down finished tasks and calls the listener when the count reaches zero. BatchTaskRunner
 * uses it to learn that every task in a batch has reported back.
 */
package app.crossbow;

import java.util.concurrent.atomic.AtomicInteger;

public class TaskCounter {
    public AtomicInteger count;
    public final OnCompleteListener listener;

    public TaskCounter(int size, OnCompleteListener listener) {
        this.listener = listener;    // 设定监听
        count = new AtomicInteger(size); // 设定次数
    }


    public interface OnCompleteListener {
        void onComplete();
    }

    /**
     * A negative count does nothing. A count already at zero calls the listener again on every
     * call, so a counter built with size 0 fires on its first decrement. Example with size 2:
     * going from 2 to 1 is silent, and going from 1 to 0 fires onComplete.
     */
    public void decrement() {
        int v = count.get();
        if (v < 0) {
            return;
        }

        if (v == 0) { // 可能v本来就是0
            notifyFinished();
            return;
        }

        if (count.decrementAndGet() == 0) {
            notifyFinished();
        }
    }

    public final void notifyFinished() {
        if (listener != null) {
            listener.onComplete();
        }
    }


}
