/*
 * Runs queued Runnables one at a time on the main thread, lowest priority number first. enqueue
 * may be called from any thread: it adds a Task under the queue's monitor and asks schedulePump to
 * post runNext, which the running flag allows only while no task is active. A task stays active
 * after its body returns until finish is called, directly, through finishTask, or by its own
 * delayed timer; its callback then clears the flag and pumps the next task. With zero delay,
 * nothing after it runs until someone finishes it.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.PriorityQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Priority queue of tasks run one after another on the main thread.
 */
public class TaskQueue {

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built queue.
     */
    public static volatile TaskQueue instance;

    public final PriorityQueue<Task> queue;
    public final Handler handler;
    /**
     * True from when a pump is posted until the active task finishes or the queue is found empty;
     * this flag keeps tasks from overlapping.
     */
    public final AtomicBoolean running;

    public TaskQueue() {
        this.queue = new PriorityQueue<>();
        this.handler = new Handler(Looper.getMainLooper());
        this.running = new AtomicBoolean(false);
    }

    public static void finishTask(Task task) {
        if (task != null) {
            task.finish();
        }
    }

    public static TaskQueue getInstance() {
        if (instance == null) {
            synchronized (TaskQueue.class) {
                if (instance == null) {
                    instance = new TaskQueue();
                }
            }
        }
        return instance;
    }

    public Task post(@NonNull Runnable onRun, int priority) {
        return enqueue(onRun, priority, 0);
    }

    /**
     * The task's callback is onTaskDone, so finishing this task is what lets the next one start;
     * the returned Task lets the caller finish it early.
     */
    public Task enqueue(@NonNull Runnable onRun, int priority, long delay) {
        final TaskQueue self = this;
        Task task = new Task(onRun, priority, () -> {
            self.onTaskDone();
        }, delay);
        synchronized (queue) {
            queue.offer(task);
        }
        schedulePump();
        return task;
    }

    public final void schedulePump() {
        // compareAndSet lets only one caller post runNext, so concurrent enqueues still start a
        // single task.
        if (running.compareAndSet(false, true)) {
            final TaskQueue self = this;
            handler.post(() -> self.runNext());
        }
    }

    public final void runNext() {
        Task task;
        synchronized (queue) {
            task = queue.poll();
        }
        if (task != null) {
            task.run(handler);
        } else {
            // Clear the flag, then check again under the lock: a task offered after the poll but
            // before the flag was cleared would otherwise have seen running true and never been
            // pumped.
            running.set(false);
            synchronized (queue) {
                if (!queue.isEmpty()) {
                    schedulePump();
                }
            }
        }
    }

    /**
     * Runs as the finished task's callback; going through schedulePump starts the next task on a
     * later main-loop turn, not inside finish.
     */
    public final void onTaskDone() {
        running.set(false);
        schedulePump();
    }

    public void clear() {
        synchronized (queue) {
            queue.clear();
        }
    }

    public int size() {
        synchronized (queue) {
            return queue.size();
        }
    }

    // Nested classes

    public static abstract class CancelableTask implements Runnable {

        public final Handler handler;

        public CancelableTask(@NonNull Handler executorService) {
            this.handler = executorService;
        }

        /**
         * Removes any pending post of this runnable from its handler, so a delayed finish that has
         * not fired is dropped.
         */
        public void cancel() {
            if (handler != null) {
                handler.removeCallbacks(this);
            }
        }
    }

    /**
     * One queued unit of work; state moves from 0 to 1 in run and to 2 in finish, and reset
     * returns it to 0.
     */
    public static final class Task implements Comparable<Task> {

        // 0 = idle, 1 = running, 2 = finished
        public int state;
        public CancelableTask delayed;
        public final Runnable body;
        public final int priority;
        public final Runnable callback;
        public long delay;

        public Task(Runnable runnable, int priority, Runnable callback, long delayInMillis) {
            this.body = runnable;
            this.priority = priority;
            this.callback = callback;
            this.delay = delayInMillis;
        }

        public Task(Runnable body, int priority, Runnable callback) {
            this.body = body;
            this.priority = priority;
            this.callback = callback;
        }

        @Override
        public int compareTo(Task o) {
            // Ascending order: a priority-1 task is polled before a priority-5 one; equal
            // priorities have no guaranteed order.
            return Integer.compare(priority, o.priority);
        }

        /**
         * Only starts the body; finishing is left to finish, except that a positive delay
         * schedules it, e.g. a delay of 3000 finishes the task 3000 ms after its body returns.
         */
        public void run(@NonNull Handler executorService) {
            if (body == null) {
                return;
            }

            state = 1;
            body.run();

            // finish automatically once the delay has passed
            if (delay > 0) {
                executorService.postDelayed(delayed = new CancelableTask(executorService) {
                    @Override
                    public void run() {
                        finish();
                    }
                }, delay);
            }
        }

        /**
         * Acts once: state 2 blocks repeats, and a pending delayed finish is cancelled so it does
         * not call back a second time. Without a callback it does nothing and the state is left
         * unchanged.
         */
        public void finish() {
            if (state != 2
                    && callback != null) {
                if (delayed != null) {
                    delayed.cancel();
                }
                callback.run();
                state = 2;
            }
        }

        /**
         * Returning to 0 lets a later finish run the callback again.
         */
        public void reset() {
            state = 0;
        }
    }
}
