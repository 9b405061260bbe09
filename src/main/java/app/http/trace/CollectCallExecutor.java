package app.http.trace;

import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Runs chains of task nodes (one LoadTask per node, the next node when the previous one is done)
 * on an executor, and keeps every chain it started until it ends, so that it can be found by its
 * handle and cancelled. The clients that share one instance can be cancelled together.
 */
public class CollectCallExecutor {

    /**
     * The network executor set from HttpManager's config; used by clients built without an
     * executor of their own.
     */
    @Nullable
    private static volatile ExecutorService sExecutorService;

    private final Executor executor;
    private final boolean retainResult;
    private final Map<ReservedStub, Chain<?, ?>> chains = new HashMap<>();

    /**
     * @param executor where the tasks run
     * @param retainResult handed to every LoadTask and on to the next node of its chain
     */
    public CollectCallExecutor(@NonNull Executor executor, boolean retainResult) {
        this.executor = executor;
        this.retainResult = retainResult;
    }

    public static void setExecutorService(@Nullable ExecutorService executorService) {
        sExecutorService = executorService;
    }

    /**
     * An executor on the shared network executor, or on AsyncTask's pool before one is set.
     */
    @NonNull
    static CollectCallExecutor createDefault() {
        ExecutorService service = sExecutorService;
        return new CollectCallExecutor(service != null ? service : AsyncTask.THREAD_POOL_EXECUTOR, false);
    }

    /**
     * Starts the chain at its first node under the given handle.
     */
    <Param, ResultType> void execute(@NonNull ReservedStub stub, @NonNull PriorityTaskNode<Param, ResultType> first,
                                     @Nullable ProgressIndicator indicator) {
        Chain<Param, ResultType> chain = new Chain<>(stub, indicator);
        synchronized (chains) {
            chains.put(stub, chain);
        }
        chain.start(first, retainResult);
    }

    /**
     * Whether the chain has not ended yet.
     *
     * @param ignoreCancelled when true, a chain already cancelled but not yet ended does not count
     */
    boolean isRunning(@Nullable ReservedStub stub, boolean ignoreCancelled) {
        if (stub == null) {
            return false;
        }
        Chain<?, ?> chain;
        synchronized (chains) {
            chain = chains.get(stub);
        }
        return chain != null && !(ignoreCancelled && chain.cancelled);
    }

    /**
     * Cancels the chain of the handle, or every running chain when the handle is null. The task
     * being run gets its onCancelled; the nodes after it never run.
     */
    public void cancel(@Nullable ReservedStub stub) {
        List<Chain<?, ?>> toCancel = new ArrayList<>();
        synchronized (chains) {
            if (stub == null) {
                toCancel.addAll(chains.values());
            } else {
                Chain<?, ?> chain = chains.get(stub);
                if (chain != null) {
                    toCancel.add(chain);
                }
            }
        }
        for (Chain<?, ?> chain : toCancel) {
            chain.cancel();
        }
    }

    public void cancelAll() {
        cancel(null);
    }

    private void finished(Chain<?, ?> chain) {
        synchronized (chains) {
            if (chains.get(chain.stub) == chain) {
                chains.remove(chain.stub);
            }
        }
    }

    /**
     * One running chain: its handle, its current LoadTask, and the listener that starts the next
     * node when a node completes.
     */
    private final class Chain<Param, ResultType> implements LoadTask.TaskCompletionListener<Param, ResultType> {
        final ReservedStub stub;
        @Nullable
        final ProgressIndicator indicator;
        volatile LoadTask<Param, ResultType> current;
        volatile boolean cancelled;

        Chain(ReservedStub stub, @Nullable ProgressIndicator indicator) {
            this.stub = stub;
            this.indicator = indicator;
        }

        @SuppressWarnings("unchecked")
        void start(PriorityTaskNode<Param, ResultType> node, boolean retain) {
            if (cancelled) {
                finished(this);
                return;
            }
            LoadTask<Param, ResultType> task = new LoadTask<>(node, indicator, this, retain);
            current = task;
            task.executeOnExecutor(executor, node.input);
        }

        void cancel() {
            cancelled = true;
            LoadTask<Param, ResultType> task = current;
            if (task != null) {
                task.cancel(true);
            }
        }

        @Override
        public void onTaskComplete(PriorityTaskNode<Param, ResultType> next, boolean retain) {
            start(next, retain);
        }

        /**
         * LoadTask calls this when the chain stops, whether it failed, was cancelled or its last
         * node is done.
         */
        @Override
        public void onTaskFailed() {
            finished(this);
        }
    }
}
