/*
 * Runs a list of task specs one after another, each through a new TaskExecutor launched on the
 * main thread. startTasks loads the pending queue and runs its head, and each task's completion
 * polls the next one. started drops to false once the queue is drained, which lets start accept a
 * new list. cancel empties the queue and interrupts the running task.
 */
package app.task2;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import app.util6.ThreadUtils;

import com.renvivel.mgutil.SourceKitLogger;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Executor;

public class TaskQueue {
    public static final String TAG = "QueueTask";
    public TaskExecutor currentTask;
    /**
     * True from a successful startTasks until the queue drains; start refuses new lists while it
     * is set.
     */
    public boolean started = false;
    public boolean cancelled = false;

    @NonNull
    public final Queue<TaskSpec> pendingTasks = new LinkedList();

    public boolean cancel() {
        // Only a queue that has started and is not yet cancelled can cancel; otherwise this
        // returns false and changes nothing.
        if (!isStarted() || this.cancelled) {
            return false;
        }
        this.cancelled = true;
        getPendingTasks().clear();
        if (this.currentTask != null) {
            // Passing true lets the running AsyncTask's thread be interrupted.
            this.currentTask.cancel(true);
        }
        return true;
    }

    public void cancelIfActive() {
        if (this.cancelled) {
            return;
        }
        cancel();
    }

    @SuppressLint({"StaticFieldLeak"})
    public final void executeTask(final Executor executor, final TaskSpec next) {
        if (this.cancelled) {
            return;
        }
        if (next != null) {
            // Tasks are launched from the main thread; otherwise hop there first.
            if (ThreadUtils.isMainThread()) {
                this.currentTask = new TaskExecutor();
                this.currentTask.execute(executor, next, new TaskExecutor.Completion() {
                    @Override
                    public void onComplete() {
                        // Runs on the main thread after onPostExecute, so the chain stays on the
                        // main thread for every task.
                        TaskQueue.this.currentTask = null;
                        TaskSpec taskSpecPollNext = TaskQueue.this.pollNext();
                        if (taskSpecPollNext != null) {
                            TaskQueue.this.executeTask(executor, taskSpecPollNext);
                        } else {
                            TaskQueue.this.started = false;
                        }
                    }
                });
                return;
            }
            ThreadUtils.postToMain(new Runnable() {
                @Override
                public void run() {
                    TaskQueue.this.executeTask(executor, next);
                }
            });
        }
    }

    public Collection<TaskSpec> getPendingTasks() {
        return this.pendingTasks;
    }

    public boolean isStarted() {
        return this.started;
    }

    public final boolean startTasks(Executor executor, @NonNull List<TaskSpec> list) {
        // An empty list is logged and rejected without touching started, cancelled or the pending
        // queue.
        if (list.isEmpty()) {
            SourceKitLogger.log(TAG, "startInternal empty");
            return false;
        }
        this.cancelled = false;
        this.started = true;
        getPendingTasks().clear();
        getPendingTasks().addAll(list);
        // For example, with specs [A, B, C], A runs now while B and C wait in the queue.
        TaskSpec taskSpecPollNext = pollNext();
        if (taskSpecPollNext != null) {
            executeTask(executor, taskSpecPollNext);
            return true;
        }
        return false;
    }

    public final TaskSpec pollNext() {
        Collection<TaskSpec> pendingTasks = getPendingTasks();
        // pendingTasks is always a LinkedList, so this returns the head, or null once the queue is
        // empty.
        if (pendingTasks == null || !(pendingTasks instanceof Queue)) {
            return null;
        }
        return (TaskSpec) ((Queue) getPendingTasks()).poll();
    }

    public boolean start(Executor executor, @NonNull List<TaskSpec> list) {
        if (isStarted()) {
            return false;
        }
        return startTasks(executor, list);
    }
}
