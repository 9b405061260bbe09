/*
 * Adapts a Task2 into a Runnable that the dispatcher or a scheduler can run, and acts as the
 * TaskFinishListener handed to the task. bind must be called before run so that finish and error
 * callbacks reach the owning runner; without a runner they are dropped. Equality follows the
 * wrapped task, and the queue's duplicate checks and the runners' active-list lookups rely on
 * this.
 */
package app.crossbow;

import androidx.annotation.NonNull;

import app.crossbow.registry.SubscriberInfo;
import app.util7.Logger2;

import com.cyvenor.mgfp.crossbow.CrossbowException;

import java.util.Objects;

/**
 * 待任务包裹提供
 */
public class TaskWrapper<TC extends CrossbowTarget> implements Runnable, TaskFinishListener {
    public final Task2<TC> task;
    /**
     * target and runner are set by bind each time the wrapper is dispatched.
     */
    public TC target;
    public TaskRunner<TC> runner;
    public final SubscriberInfo subscriberInfo;

    public TaskWrapper(Task2<TC> task, SubscriberInfo subscriberInfo) {
        this.task = task;
        this.subscriberInfo = subscriberInfo;
    }

    @Override
    public void onFinished(boolean success) {
        if (runner != null) {
            runner.onTaskFinished(success, this);
        }
    }

    public void bind(@NonNull TaskRunner<TC> runner, @NonNull TC target) {
        this.runner = runner;
        this.target = target;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TaskWrapper<?> that = (TaskWrapper<?>) o;
        // Two wrappers around equal tasks count as the same entry, so adding the same task twice
        // to one node's list keeps only the first.
        return task.equals(that.task);
    }

    @Override
    public int hashCode() {
        return Objects.hash(task);
    }

    @Override
    public void run() {
        // Any Throwable from run is wrapped into a CrossbowException that carries the task and is
        // sent to the runner's onError, which posts MSG_ERROR. The runner's finish bookkeeping is
        // not touched.
        try {
            task.run(target, this);
        } catch (Throwable t) {
            t.printStackTrace();
            Logger2.warn("[crossbow]", "launchTorrent exception e: " + t.getMessage());
            if (runner != null) {
                CrossbowException exception = new CrossbowException(t);
                exception.setExceptionTorrent(task);
                runner.onError(exception);
            }
        }
    }
}
