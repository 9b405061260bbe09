/*
 * Builds and drives one run of a task queue for a target. create returns a Starter, which wraps
 * tasks into a TaskQueue, can tie the builder to a fragment or activity lifecycle, and hands back
 * the builder; execute then starts the TaskDispatcher. The dispatcher reports progress by posting
 * messages to a Handler on the main looper, and handleMessage turns them into listener calls, so
 * listeners reached that way run on the main thread. The volatile state moves from READY to
 * RUNNING in startIfIdle and to DONE in every notify method. Nothing in this class sets it back to
 * READY, so one builder runs its queue at most once.
 */
package app.crossbow;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.crossbow.lifecycle.LifecycleListener;
import app.crossbow.listener.CancelListener;
import app.crossbow.listener.ErrorListener;
import app.crossbow.listener.PostExecuteListener;
import app.crossbow.listener.StartListener;
import app.crossbow.registry.SubscriberInfo;
import app.crossbow.registry.SubscriberRegistry;
import app.crossbow.scheduler.Schedulers;
import app.util7.Logger2;
import app.util3.CollectionUtils;

import com.cyvenor.mgfp.crossbow.CrossbowException;
import com.cyvenor.mgfp.crossbow.ThreadMode;
import com.cyvenor.mgfp.lifeholder.MGFPHolderFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 暴露Crossbow相关接口
 * TC 用户持有的Context（Activity） 在外部设定（如Activity）
 */
public final class CrossbowBuilder<TC extends CrossbowTarget> implements Handler.Callback, LifecycleListener {

    /**
     * Message codes for the handler. MSG_START comes from execute when it is called off the main
     * thread; the others are posted by TaskDispatcher and its runners.
     */
    public static final int MSG_START = 1;
    public static final int MSG_CANCEL = 2;
    public static final int MSG_FINISH = 3;
    public static final int MSG_ERROR = 4;
    public static final int MSG_RESULT = 5;

    public final TaskQueue<TC> queue;
    public TaskDispatcher<TC> dispatcher;
    public SubscriberRegistry registry;

    public volatile StartListener<TC> startListener;
    public volatile CancelListener<TC> cancelListener;
    public volatile ErrorListener<TC> errorListener;
    public volatile PostExecuteListener<TC> postExecuteListener;

    public final Handler handler;
    public TC target;

    /**
     * Starts as READY. onDestroy compares it by value, which relies on the order READY < RUNNING <
     * DONE.
     */
    public volatile int state = StateFlags.STATE_READY;


    public CrossbowBuilder(TC target) {
        this.target = target;
        registry = new SubscriberRegistry();
        // Bound to the main looper with this builder as the callback, so every message is handled
        // on the main thread whichever thread the dispatcher posts from.
        handler = new Handler(Looper.getMainLooper(), this);
        queue = new TaskQueue<>();
        // The dispatcher shares this queue, so tasks that Starter adds before execute are seen
        // when dispatch begins.
        dispatcher = new TaskDispatcher<>(queue, handler, target);
    }

    /**
     * Entry point. Add tasks to the returned Starter, call one of its start methods to get the
     * builder, then call execute.
     */
    public static <TC extends CrossbowTarget> CrossbowBuilder<TC>.Starter create(@NonNull TC target) {
        CrossbowBuilder<TC> builder = new CrossbowBuilder<>(target);
        return builder.new Starter();
    }

    /**
     * Called from onDestroy, and only a RUNNING builder reacts. If cancelAll found an active
     * runner, the MSG_CANCEL that the runner posts ends the run through the notify path. Otherwise
     * nothing is in flight and the state is closed here.
     */
    public void onDestroyCheck() {
        if (state != StateFlags.STATE_RUNNING) {
            return;
        }

        if (dispatcher.cancelAll()) {
            // 等待取消回调,此处并不设定 state = STATE_DONE;，但主动调用cancel时再改为取消状态
        } else {
            state = StateFlags.STATE_DONE;
        }
    }

    /**
     * 用户在Activity中执行设定的任务
     */
    public CrossbowBuilder<TC> execute() {
        // On the main thread the first dispatch happens inline, so a FOLLOW-mode task runs
        // synchronously inside execute. From any other thread, MSG_START defers startIfIdle to the
        // main looper.
        if (Schedulers.getInstance().isMainThread()) {
            startIfIdle();
        } else {
            handler.sendEmptyMessage(MSG_START);
        }
        return this;
    }

    public final void startIfIdle() {
        // Only the first call from READY dispatches; later execute calls, and calls made after the
        // run has ended, are ignored.
        if (state != StateFlags.STATE_READY) {
            return;
        }
        state = StateFlags.STATE_RUNNING;
        dispatcher.dispatchNext();
    }

    public CrossbowBuilder<TC> setStartListener(@Nullable StartListener<TC> startListener) {
        this.startListener = startListener;
        return this;
    }

    public CrossbowBuilder<TC> setCancelListener(@Nullable CancelListener<TC> cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public CrossbowBuilder<TC> setErrorListener(@Nullable ErrorListener<TC> errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    public CrossbowBuilder<TC> setPostExecuteListener(@Nullable PostExecuteListener<TC> postExecuteListener) {
        this.postExecuteListener = postExecuteListener;
        return this;
    }


    /**
     * Source-only constants with the values 1, 2 and 4. onDestroy compares them numerically, so
     * their order matters.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StateFlags {
        int STATE_READY = 0x01;
        int STATE_RUNNING = 0x02;
        int STATE_DONE = 0x04;
    }

    /**
     * Each notify method first sets the state to DONE and then calls its listener if one is set; a
     * null listener is skipped.
     */
    public final void notifyStart() {
        state = StateFlags.STATE_DONE;
        if (startListener != null) {
            startListener.onStart(target);
        }
    }

    public final void notifyCancel() {
        state = StateFlags.STATE_DONE;
        if (cancelListener != null) {
            cancelListener.onCancel(target);
        }
    }

    public final void notifyError(@Nullable CrossbowException cause) {
        state = StateFlags.STATE_DONE;
        if (errorListener != null) {
            errorListener.onError(target, cause);
        }
    }

    public final void notifyResult(@Nullable Task2<TC> result) {
        state = StateFlags.STATE_DONE;
        if (cancelListener != null) {
            cancelListener.onCancel(target);
        }
    }

    public final void notifyPostExecute() {
        state = StateFlags.STATE_DONE;
        if (postExecuteListener != null) {
            postExecuteListener.onPostExecute(target);
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case MSG_START:
                startIfIdle();
                break;
            case MSG_CANCEL:// 取消回调
                notifyStart();
                notifyPostExecute();
                break;
            case MSG_FINISH:// 任务队列完成
                notifyPostExecute();
                break;
            case MSG_ERROR:
                // 错误回调
                CrossbowException exception = null;
                // postError sends the exception as obj. A missing obj, or one of any other type,
                // gives the error listener a null cause.
                Object object = msg.obj;
                if (object instanceof CrossbowException) {
                    exception = (CrossbowException) object;
                }
                notifyError(exception);
                notifyPostExecute();
                break;
            case MSG_RESULT:
                Task2<TC> result = null;
                try {
                    // obj carries the task that made a node fail, or null. An obj that is not a
                    // Task2 is also passed on as null.
                    if (msg.obj instanceof Task2) {
                        result = (Task2<TC>) msg.obj;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                notifyResult(result);
                notifyPostExecute();
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well; the plain Handler
        // built here does nothing more with the message.
        return false;
    }

    @Override
    public void onDestroy() {
        // READY (1) and RUNNING (2) pass this check, and DONE (4) returns here. onDestroyCheck
        // then ignores READY, so only a running builder cancels its tasks.
        if (state > StateFlags.STATE_RUNNING) {
            // 不在工期内,
            return;
        }

        Logger2.error("[crossbow]", "lifecycle call onDestroy crossbow is running");
        onDestroyCheck();
    }

    /**
     * Created by create as an inner instance, so every method works on the enclosing builder's
     * queue and registry. The start methods only choose which lifecycle the builder listens to;
     * they do not run any task.
     */
    public class Starter {
        public CrossbowBuilder<TC> start() {
            bindContext(null);
            return CrossbowBuilder.this;
        }

        public CrossbowBuilder<TC> startWithContext(@Nullable Context context) {
            bindContext(context);
            return CrossbowBuilder.this;
        }

        public CrossbowBuilder<TC> startWithFragment(@Nullable Fragment fragment) {
            bindFragment(fragment);
            return CrossbowBuilder.this;
        }

        public CrossbowBuilder<TC> startWithActivity(@Nullable FragmentActivity activity) {
            bindActivity(activity);
            return CrossbowBuilder.this;
        }


        public final void bindContext(@Nullable Context context) {
            // Binds only on the main thread and only when the context is a FragmentActivity. A
            // null context, an Application or any other Context leaves the builder unbound.
            if (CollectionUtils.isMainThread() && !(context instanceof Application)) {
                if (context instanceof FragmentActivity) {
                    bindActivity((FragmentActivity) context);
                }
            }
        }

        public final void bindFragment(Fragment fragment) {
            // A null or detached fragment is skipped, as is any call made off the main thread.
            // Otherwise the builder is added as a listener of the fragment holder's state provider
            // so that it can receive onDestroy.
            if (fragment == null || fragment.isDetached()) {
                return;
            }

            if (CollectionUtils.isMainThread()) {
                MGFPHolderFragment.obtainFragmentHolder(fragment)
                        .getStateProvider().addListener(CrossbowBuilder.this);
            }
        }

        public final void bindActivity(FragmentActivity activity) {
            // Null, destroyed and finishing activities are skipped.
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                return;
            }

            if (CollectionUtils.isMainThread()) {
                MGFPHolderFragment.obtainActivityHolder(activity).getStateProvider()
                        .addListener(CrossbowBuilder.this);
            }
        }

        public Starter delay(long duration) {
            return this;
        }

        /**
         * Each added task becomes its own queue node and runs only after every earlier node has
         * succeeded. A null task is ignored.
         */
        public Starter addTask(Task2<TC> task) {
            if (task == null) {
                return this;
            }
            TaskWrapper<TC> wrapper = wrapTask(task);
            getQueue(CrossbowBuilder.this).enqueue(wrapper);
            return this;
        }

        public final TaskWrapper<TC> wrapTask(@NonNull Task2<TC> task) {
            // The thread mode comes from the registry entry for the task's class. Without an entry
            // the task gets FOLLOW, which runs it on whatever thread dispatches it.
            SubscriberInfo subscriber = CrossbowBuilder.getRegistry(CrossbowBuilder.this).findSubscriber(task.getClass());
            if (subscriber == null) {
                subscriber = new SubscriberInfo(task.getClass(), ThreadMode.FOLLOW);
            }
            return new TaskWrapper<>(task, subscriber);
        }

        /**
         * Attaches the task to the current tail node's headTasks. dispatchNext runs that list
         * through a ParallelTaskRunner next to the node and does not wait for it. On an empty
         * queue the task becomes an ordinary node, and a task equal to one already in the list is
         * dropped.
         */
        public Starter enqueueTail(Task2<TC> next) {
            if (next == null) {
                return this;
            }
            TaskWrapper<TC> wrapper = wrapTask(next);
            TaskQueue.QueueNode<TC> last = getQueue(CrossbowBuilder.this).peekTail();
            if (last == null) {
                getQueue(CrossbowBuilder.this).enqueue(wrapper);
            } else {
                last.addHead(wrapper); // 在队尾为一次性加入多个
            }
            return this;
        }

        /**
         * Attaches the task to the current tail node's tailTasks. The first such call also puts
         * the node's own task in that list, so the node then runs as a batch that advances only if
         * every member succeeds; on an empty queue the task becomes an ordinary node. Example:
         * addTask(A), enqueueHead(B), enqueueTail(C), addTask(D) gives node A with batch [A, B]
         * and parallel [C], then node D. D starts only after both A and B report success, and C's
         * outcome never affects it.
         */
        public Starter enqueueHead(Task2<TC> task) {
            if (task == null) {
                return this;
            }
            TaskWrapper<TC> wrapper = wrapTask(task);

            TaskQueue.QueueNode<TC> last = getQueue(CrossbowBuilder.this).peekTail();
            if (last == null) {
                getQueue(CrossbowBuilder.this).enqueue(wrapper);
            } else {
                // 此处依赖队列最后一个才能添加
                last.addTail(wrapper);
            }
            return this;
        }


    }

    /**
     * Static accessor used by Starter; it returns the raw TaskQueue type.
     */
    public static <TC extends CrossbowTarget> TaskQueue getQueue(CrossbowBuilder<TC> builder) {
        return builder.queue;
    }


    public static <TC extends CrossbowTarget> SubscriberRegistry getRegistry(CrossbowBuilder<TC> builder) {
        return builder.registry;
    }

}
