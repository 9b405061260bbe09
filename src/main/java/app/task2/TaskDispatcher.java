/*
 * Runs lists of task specs as sequential queues on a shared executor and registers each queue
 * under a caller key for later cancel. The map holds weak references, so it never keeps a queue
 * alive. Collected entries are pruned on the next keyed enqueue or on a cancel of that key.
 */
package app.task2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class TaskDispatcher {
    public Executor executor;
    public final Map<TaskKey, WeakReference<TaskQueue>> tasks = new HashMap();

    public TaskDispatcher(@NonNull Executor executor) {
        this.executor = executor;
    }

    /**
     * Gives true whenever a live queue is found, even one already cancelled; null, unknown or
     * collected keys give false.
     */
    public synchronized boolean cancel(@Nullable TaskKey token) {
        if (token != null) {
            if (this.tasks.containsKey(token)) {
                WeakReference<TaskQueue> weakReference = this.tasks.get(token);
                if (weakReference != null) {
                    if (weakReference.get() == null) {
                        this.tasks.remove(token);
                    } else {
                        weakReference.get().cancelIfActive();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The key comes back even when start fails, as for an empty list, and then nothing is
     * registered. A null key runs the queue with no way to cancel it.
     */
    public TaskKey enqueue(@NonNull List<TaskSpec> tasks, @Nullable TaskKey token) {
        TaskQueue queue = new TaskQueue();
        if (queue.start(this.executor, tasks)) {
            if (token != null) {
                synchronized (this) {
                    Iterator<WeakReference<TaskQueue>> it = this.tasks.values().iterator();
                    while (it.hasNext()) {
                        if (it.next().get() == null) {
                            it.remove();
                        }
                    }
                    this.tasks.put(token, new WeakReference(queue));
                }
            }
        }
        return token;
    }

    public TaskKey enqueueSingle(@NonNull TaskSpec task, @Nullable TaskKey token) {
        return enqueue(Collections.singletonList(task), token);
    }
}
