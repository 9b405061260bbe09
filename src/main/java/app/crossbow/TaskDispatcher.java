/*
 * Walks a TaskQueue one node at a time and reports back to the builder only by posting messages to
 * its handler. dispatchNext dequeues a node and hands it to the shared SingleTaskRunner, or to the
 * shared BatchTaskRunner when the node carries a batch. It also starts any parallel tasks in a
 * fresh ParallelTaskRunner that is kept in pendingTasks. Every TaskWrapper is bound to its runner
 * before it runs, so its finish callback reaches that runner's onTaskFinished, which calls
 * dispatchNext on success and posts MSG_RESULT on failure. An empty queue posts MSG_FINISH, and
 * cancelAll cancels the active runners; the single and batch runners then post MSG_CANCEL.
 */
package app.crossbow;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import app.crossbow.scheduler.Schedulers;
import app.util3.CollectionUtils;

import com.cyvenor.mgfp.crossbow.CrossbowException;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务执行完成后的调度器
 */
public class TaskDispatcher<TC extends CrossbowTarget> {
    public final TaskQueue<TC> taskQueue;
    public final Handler handler;
    public final TC context;

    /**
     * One single runner and one batch runner are reused for every node. Their running flags make
     * start ignore a new node while the previous one is still in flight.
     */
    public final TaskDispatcher<TC>.SingleTaskRunner cancelableSingle = new SingleTaskRunner();
    public final TaskDispatcher<TC>.BatchTaskRunner cancelableBatch = new BatchTaskRunner();
    /**
     * Guarded by synchronizing on the list itself. dispatchNext can run on a background thread
     * through a finish callback while cancelAll runs on the main thread.
     */
    public final List<TaskDispatcher<TC>.ParallelTaskRunner> pendingTasks = new ArrayList<>();

    public TaskDispatcher(TaskQueue<TC> taskQueue, Handler handler, TC context) {
        this.taskQueue = taskQueue;
        this.handler = handler;
        this.context = context;
    }

    public abstract class TaskRunnerBase implements TaskRunner<TC> {
        @Override
        public void onError(CrossbowException e) {
            postError(e);
        }

        /**
         * Binds the wrapper to this runner and to the dispatcher's target first, so the task's
         * finish and error callbacks come back here. MAIN runs inline only when already on the
         * main thread and is posted otherwise; BACKGROUND is always posted. FOLLOW and any other
         * mode run inline, so a task that finishes synchronously re-enters onTaskFinished and
         * dispatchNext before runTask returns.
         */
        public void runTask(TaskWrapper<TC> task) {
            boolean isMainThread = Schedulers.getInstance().isMainThread();
            ((TaskWrapper) task).bind(this, getContext(TaskDispatcher.this));
            switch (task.subscriberInfo.threadMode) {
                case MAIN:// 指定主线程
                    if (isMainThread) {
                        task.run();
                    } else {
                        Schedulers.getInstance().postToMainThread(task);
                    }
                    break;
                case BACKGROUND:
                    Schedulers.getInstance().postToBackground(task);
                    break;
                case FOLLOW:
                default:
                    task.run();
                    break;
            }

        }
    }

    /**
     * The builder turns MSG_ERROR into a call to the error listener followed by the post-execute
     * listener.
     */
    public void postError(CrossbowException cause) {
        Message message = handler.obtainMessage(CrossbowBuilder.MSG_ERROR, cause);
        handler.sendMessage(message);
    }

    public void dispatchNext() {
        // dequeue removes the node, so each node is dispatched at most once and finished nodes are
        // not kept.
        TaskQueue.QueueNode<TC> node = taskQueue.dequeue();

        if (node == null) { // 全部完成
            handler.sendEmptyMessage(CrossbowBuilder.MSG_FINISH);
            return;
        }

        // A non-empty tailTasks list already contains node.task, which was added when the first
        // batch member was attached. The batch runner therefore covers the node's own task, and
        // the single runner is not used.
        if (CollectionUtils.isNotEmpty(node.tailTasks)) {
            // 批量执行，全部结束后回调 BatchTaskRunner.onComplete()
            cancelableBatch.start(node);
        } else {
            // 单任务执行，结束后经 TaskFinishListener.onFinished(boolean) 回调
            cancelableSingle.start(node);
        }

        // 同步并行执行
        if (CollectionUtils.isNotEmpty(node.headTasks)) {
            // Registered in pendingTasks before start, so cancelAll can reach the runner while its
            // tasks are running.
            TaskDispatcher<TC>.ParallelTaskRunner parallelRunner = new ParallelTaskRunner();
            synchronized (pendingTasks) {
                pendingTasks.add(parallelRunner);
            }
            parallelRunner.start(node);
        }
    }

    /**
     * Returns true when at least one runner was cancelled. All pending parallel runners are
     * cancelled and the list is emptied.
     */
    public boolean cancelAll() {
        boolean hasDispatched = false;
        if (SingleTaskRunner.isRunning(cancelableSingle)) {
            cancelableSingle.cancel();
            hasDispatched = true;
        }
        if (BatchTaskRunner.isRunning(cancelableBatch)) {
            cancelableBatch.cancel();
            hasDispatched = true;
        }
        synchronized (pendingTasks) {
            if (!CollectionUtils.isEmpty(pendingTasks)) {
                for (TaskDispatcher<TC>.ParallelTaskRunner pendingTask : pendingTasks) {
                    pendingTask.cancel();
                    hasDispatched = true;
                }
                pendingTasks.clear();
            }
        }

        return hasDispatched;
    }

    /**
     * Sends the task that made the node fail. The builder then runs its result notification and
     * the post-execute listener, and no further node is dispatched.
     */
    public void postResult(Task2<TC> task) {
        Message message = handler.obtainMessage(CrossbowBuilder.MSG_RESULT, task);
        handler.sendMessage(message);
    }

    /**
     * 单任务执行器
     */
    public class SingleTaskRunner extends TaskRunnerBase {
        /**
         * running marks a node as in flight, and current is the node whose task onTaskFinished
         * accepts.
         */
        public volatile boolean running = false;
        public volatile TaskQueue.QueueNode<TC> current;

        public static boolean isRunning(TaskDispatcher<?>.SingleTaskRunner runner) {
            return runner.running;
        }

        @Override
        public void start(@NonNull TaskQueue.QueueNode<TC> node) {
            // Ignored while a node is already in flight.
            if (running) {
                return;
            }
            synchronized (this) {
                running = true;
                current = node;
            }
            runTask(current.task);
        }

        @Override
        public void onTaskFinished(boolean success, TaskWrapper<TC> task) {
            // After cancel, or once a node has finished, running is false and any late callback is
            // ignored.
            if (!running) {
                return;
            }
            if (current == null || current.task != task) {
                // 当前任务不属于自己管理
                return;
            }
            synchronized (this) {
                running = false;
            }

            // Success moves on to the next node. Failure posts the failed task as MSG_RESULT and
            // ends the chain.
            if (success) {
                dispatchNext(); // 触发下一个事件
            } else {
                Task2<TC> result = (task != null ? task.task : null);
                postResult(result); // 上报result
            }
        }

        @Override
        public void onError(CrossbowException e) {
            super.onError(e);
        }

        @Override
        public void cancel() {
            // running is cleared before the task is cancelled, so a finish callback fired by
            // Task2.cancel is ignored and cannot dispatch the next node. MSG_CANCEL is sent even
            // if the task's cancel returns false.
            if (!running) {
                return;
            }
            synchronized (this) {
                running = false;
            }
            if (current != null) {
                current.task.task.cancel();
            }
            getHandler(TaskDispatcher.this).sendEmptyMessage(CrossbowBuilder.MSG_CANCEL);
        }
    }

    /**
     * 多任务同一批次执行器，全部成功才算成功
     */
    public class BatchTaskRunner extends TaskRunnerBase implements TaskCounter.OnCompleteListener {
        public volatile TaskQueue.QueueNode<TC> current;
        public volatile boolean running = false;
        public volatile boolean cancelled;

        /**
         * Holds launched tasks that have not yet reported back; only these are accepted in
         * onTaskFinished and cancelled by cancel.
         */
        public volatile ArrayList<TaskWrapper<TC>> active = new ArrayList<>(5);

        /**
         * The node's own tailTasks list, which is emptied as its tasks are launched.
         */
        public volatile ArrayList<TaskWrapper<TC>> batch;
        /**
         * Sized to the whole batch before any task starts. Each accepted finish callback
         * decrements it, and reaching zero calls onComplete.
         */
        public volatile TaskCounter counter;

        public volatile boolean success = true;// 全部成功才算成功
        public volatile TaskWrapper<TC> lastFailed; // 有在失败时及时保存

        public static boolean isRunning(TaskDispatcher<?>.BatchTaskRunner runner) {
            return runner.running;
        }

        @Override
        public void start(TaskQueue.QueueNode<TC> node) {
            if (running) {
                return;
            }

            // All fields are reset under the lock, so the reused runner starts clean for each new
            // node.
            synchronized (this) {
                running = true;
                success = true;
                cancelled = false;
                current = node;
                batch = current.tailTasks;
                active.clear();
                counter = new TaskCounter(batch.size(), this);
            }

            // Each task moves into active before runTask is called, because a FOLLOW task may
            // finish inside runTask and its callback must find it there. The cancelled flag stops
            // the remaining launches once cancel has run.
            while (!batch.isEmpty()) {
                if (cancelled) {
                    break;
                } else {
                    TaskWrapper<TC> task = batch.remove(0);
                    synchronized (this) {
                        active.add(task);
                    }
                    runTask(task);

                }
            }
        }

        @Override
        public void onComplete() {
            // running is cleared before dispatching so the next batch node can start this runner
            // again.
            synchronized (this) {
                running = false;
            }
            if (success) {
                // 下一个批次
                dispatchNext();
            } else {
                Task2<TC> result = (lastFailed != null ? lastFailed.task : null);
                postResult(result);
            }
        }

        @Override
        public void onTaskFinished(boolean success, TaskWrapper<TC> task) {
            if (!running) {
                return;
            }

            synchronized (this) {
                if (!active.contains(task)) { // 当前任务不属于自己管理
                    return;
                }

                // Only the first failure is recorded: once success is false it stays false, and
                // lastFailed keeps that task. Example with [A, B]: A fails, so success becomes
                // false and lastFailed is A. B then succeeds and changes nothing, the counter
                // drops from 2 to 1 to 0, and onComplete posts A as the result.
                if (this.success) {
                    this.success = success;
                    if (!success) {
                        // 可用于回调
                        lastFailed = task;
                    }
                }
                active.remove(task);
            }
            // Decremented outside the lock, so the last decrement calls onComplete on the thread
            // that delivered that callback.
            counter.decrement();// 递减
        }

        @Override
        public void cancel() {
            if (!running) {
                return;
            }

            // active is copied under the lock and the tasks are cancelled outside it, so a
            // callback that removes entries from active cannot disturb the loop.
            ArrayList<TaskWrapper<TC>> toCancel;
            synchronized (this) {
                running = false;
                cancelled = true;
                toCancel = new ArrayList<>(active);
            }
            if (!toCancel.isEmpty()) {
                for (TaskWrapper<TC> taskWrapper : toCancel) {
                    if (taskWrapper != null) {
                        taskWrapper.task.cancel();
                    }
                }
            }

            getHandler(TaskDispatcher.this).sendEmptyMessage(CrossbowBuilder.MSG_CANCEL);
        }
    }

    public static Handler getHandler(TaskDispatcher<?> dispatcher) {
        return dispatcher.handler;
    }

    public static CrossbowTarget getContext(TaskDispatcher<?> dispatcher) {
        return dispatcher.context;
    }

    /**
     * Runs a node's headTasks without waiting for them. Their results are not counted, never
     * advance the queue and post no message; onTaskFinished only drops the task from active.
     */
    public class ParallelTaskRunner extends TaskRunnerBase {
        public volatile ArrayList<TaskWrapper<TC>> active = new ArrayList<>(5);
        public volatile boolean cancelled;

        @Override
        public void start(TaskQueue.QueueNode<TC> node) {
            ArrayList<TaskWrapper<TC>> headTasks = node.headTasks;

            // Consumes node.headTasks, so the node's list is empty once every task has been
            // launched. The cancelled flag stops further launches.
            while (!headTasks.isEmpty()) {
                if (cancelled) {
                    break;
                } else {
                    TaskWrapper<TC> task = headTasks.remove(0);
                    synchronized (this) {
                        active.add(task);
                    }
                    runTask(task);

                }
            }
        }

        @Override
        public void onTaskFinished(boolean success, TaskWrapper<TC> task) {
            synchronized (this) {
                if (!active.contains(task)) { // 当前任务不属于自己管理
                    return;
                }
                active.remove(task);
            }
        }

        @Override
        public void cancel() {
            // Cancels a copy of active, so finish callbacks that remove entries cannot break the
            // iteration. cancelled is set only after the cancels have been issued.
            if (!active.isEmpty()) {
                for (TaskWrapper<TC> taskWrapper : new ArrayList<>(active)) {
                    if (taskWrapper != null) {
                        taskWrapper.task.cancel();
                    }
                }
            }
            synchronized (this) {
                cancelled = true;
            }
        }
    }
}
