/*
 * Defers Runnables on the main thread until its message queue goes idle, and runs at most one per
 * idle callback in posting order. postForKey stores each task strongly in pendingByKey under an
 * int key, such as an Activity or Fragment hash. It also stores the task weakly as a PendingTask
 * in pendingQueue. The idle handler polls the queue, runs the task and removes it from its key's
 * list. cancelForKey drops a key's list and clears its queued references, so the handler skips
 * those tasks; posting from any other thread runs the task at once.
 */
package app.util7;

import android.app.Activity;
import android.os.Looper;
import android.os.MessageQueue;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;

public class IdleTaskQueue {
    public static final int MAIN_KEY = 9540;
    /**
     * Created during class initialization, so the constructor's main-thread check depends on which
     * thread first touches this class.
     */
    public static IdleTaskQueue instance = new IdleTaskQueue();
    public HashMap<Integer, ArrayList<Runnable>> pendingByKey = new HashMap<>();
    /**
     * Holds at most 20 tasks. When the queue is full, postForKey runs the new task at once.
     */
    public ArrayBlockingQueue<PendingTask> pendingQueue = new ArrayBlockingQueue<>(20);
    /**
     * Returning true keeps the handler registered for the next idle moment. Returning false once
     * pendingQueue is empty lets the framework unregister it, and postForKey registers it again on
     * the next post.
     */
    public MessageQueue.IdleHandler idleHandler = new MessageQueue.IdleHandler() {
        @Override
        public boolean queueIdle() {
            PendingTask  pendingTask = pendingQueue.poll();
            if(pendingTask!=null){
                if(pendingTask.runnableRef!=null){
                    Runnable runnable = pendingTask.runnableRef.get();
                    if(runnable!=null){
                        runnable.run();
                        removeForKey(pendingTask.key,runnable);
                    }
                }
                return true;
            }
            return false;
        }
    };

    public IdleTaskQueue() {
        // Registers on the main queue when the class is loaded on the main thread. Otherwise the
        // first post on the main thread registers the handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Looper.myQueue().addIdleHandler(idleHandler);
        }
    }

    public static IdleTaskQueue getInstance() {
        return instance;
    }

    public void postForActivity(Activity activity, Runnable runnable) {
        postForKey(activity.hashCode(), runnable);
    }

    public void postForFragment(Fragment fragment, Runnable runnable) {
        postForKey(fragment.hashCode(), runnable);
    }

    public void postToMain(Runnable runnable) {
        postForKey(MAIN_KEY, runnable);
    }

    public final void postForKey(int hashCode, Runnable runnable) {
        if(Looper.myLooper()!=Looper.getMainLooper()){
            runnable.run();
            return;
        }
        // An empty queue means the handler may have unregistered itself; removing it before adding
        // keeps a single registration.
        if (pendingQueue.size() == 0) {
            Looper.myQueue().removeIdleHandler(idleHandler);
            Looper.myQueue().addIdleHandler(idleHandler);
        }

        ArrayList<Runnable> formerList = pendingByKey.get(hashCode);
        if (formerList == null) {
            formerList = new ArrayList<>();
            pendingByKey.put(hashCode, formerList);
        }
        formerList.add(runnable);

        // When all 20 slots are taken, the task is taken off its key's list and run right away
        // instead of waiting.
        if (!pendingQueue.offer(new PendingTask(hashCode, runnable))) {
            removeForKey(hashCode, runnable);
            runnable.run();
        }
    }

    public void cancelForActivity(Activity activity) {
        cancelForKey(activity.hashCode());
    }

    public void cancelForFragment(Fragment fragment) {
        cancelForKey(fragment.hashCode());
    }

    public final void cancelForKey(int hashCode) {
        pendingByKey.remove(hashCode);
        for (PendingTask task : pendingQueue) {
            if (hashCode == task.key) {
                task.runnableRef.clear();
            }
        }
    }

    public final void removeForKey(int key, Runnable runnable) {
        ArrayList<Runnable> formerList = pendingByKey.get(key);
        if (formerList != null) {
            formerList.remove(runnable);
            if(formerList.size() == 0){
                pendingByKey.remove(key);
            }
        }
    }

    public static class PendingTask {
        public WeakReference<Runnable> runnableRef;
        public int key;

        public PendingTask(int key, Runnable runnable) {
            runnableRef = new WeakReference<>(runnable);
            this.key = key;
        }
    }
}
