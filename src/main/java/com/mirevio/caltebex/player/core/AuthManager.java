/*
 * Schedules named loader tasks and caches their results in a least-recently-used map of up to 100
 * entries. Normal submissions run at most five at once and queue the rest in arrival order. submit
 * checks the cache, then starts or queues the task. startTask moves a task from queued to running,
 * and its load callback calls finishTask, which caches the result, notifies every listener and
 * starts the next queued task. Every method synchronizes on the manager, and listeners are called
 * while that lock is held.
 */
package com.mirevio.caltebex.player.core;

import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.player2.PlayerLogger;

public class AuthManager {

    public static final int MAX_RUNNING_TASKS = 5;
    public static final int MAX_CACHE_SIZE = 100;

    /**
     * Keyed by task name and kept alongside the queue, so a membership check needs no scan of the
     * deque; a task stays here only while it waits.
     */
    public final Map<String, SubtitleLoader> queuedByKey = new HashMap<>();

    public final Deque<SubtitleLoader> queue = new LinkedList<>();

    public final Map<String, SubtitleLoader> runningByKey = new HashMap<>();

    /**
     * Access order means each get or put moves the key to the end; once a put raises the size to
     * 101, removeEldestEntry drops the least recently used key.
     */
    public final Map<String, PlayData> resultCache =
            new LinkedHashMap<String, PlayData>(MAX_CACHE_SIZE, 0.75f, true) {
                @Override
                public boolean removeEldestEntry(Map.Entry<String, PlayData> eldest) {
                    return size() > MAX_CACHE_SIZE;
                }
            };

    public final List<AuthListener> listeners = new ArrayList<>();

    public interface AuthListener {
        void onResult(PlayData result);
    }

    public synchronized void addListener(AuthListener l) {
        if (l == null || listeners.contains(l))
            return;
        listeners.add(l);
    }

    public synchronized boolean removeListener(AuthListener l) {
        return l != null && listeners.remove(l);
    }


    public synchronized boolean isTracked(String key) {
        return resultCache.containsKey(key) || isInFlight(key);
    }
    public synchronized boolean isInFlight(String key) {
        return runningByKey.containsKey(key) || queuedByKey.containsKey(key);
    }

    public synchronized PlayData getResult(String key) {
        return resultCache.get(key);
    }
    public final synchronized void notifyListeners(PlayData result) {
        if (result == null) return;
        // Iterating over a copy lets a listener add or remove listeners from inside its callback
        // without a ConcurrentModificationException.
        for (AuthListener l : new ArrayList<>(listeners)) {
            l.onResult(result);
        }
    }

    public final synchronized void finishTask(SubtitleLoader task, PlayData result) {
        runningByKey.remove(task.getName());
        if (result != null) {
            resultCache.put(task.getName(), result);
            notifyListeners(result);
        }
        // Only one queued task starts per finish, so after urgent starts have pushed the running
        // count past five, the queue waits until it falls below five.
        if (!queue.isEmpty() && runningByKey.size() < MAX_RUNNING_TASKS) {
            startTask(queue.poll());
        }
        PlayerLogger.logDebug("AuthManager", "finish: running=" + runningByKey.size() + ", pending=" + queue.size());
    }


    public final synchronized void startTask(SubtitleLoader task) {
        if (task == null) return;
        queuedByKey.remove(task.getName());
        runningByKey.put(task.getName(), task);
        // Both callbacks re-enter through finishTask; a failed load only frees its slot and caches
        // nothing, so a later submit loads the key again.
        task.load(new SubtitleLoader.LoadCallback<PlayData>() {
            @Override
            public void onSuccess(PlayData data) {
                finishTask(task, data);
            }

            @Override
            public void onError(Throwable throwable) {
                finishTask(task, null);
            }
        });
    }
    public synchronized void submit(SubtitleLoader task, boolean urgent) {
        String key = task.getName();
        PlayData cached = resultCache.get(key);

        // An urgent submit starts at once even when five tasks are running. It returns early only
        // for a ready cached result or an already running key, and it takes any queued copy out of
        // the queue first.
        if (urgent) {
            if (cached != null && cached.isReady()) {
                notifyListeners(cached);
                return;
            }
            if (runningByKey.containsKey(key))
                return;
            SubtitleLoader queuedTask = queuedByKey.remove(key);
            if (queuedTask != null) {
                queue.remove(queuedTask);
                startTask(task);
            } else {
                startTask(task);
            }
        } else {
            // Unlike the urgent path, any cached result counts here, ready or not; a cached but
            // unready result ends a normal submit with a notification and no new load.
            if (cached != null) {
                notifyListeners(cached);
                return;
            }
            if (isInFlight(key))
                return;
            if (runningByKey.size() < MAX_RUNNING_TASKS) {
                startTask(task);
            } else if (!queuedByKey.containsKey(key)) {
                queuedByKey.put(key, task);
                queue.offer(task);
            }
        }

        PlayerLogger.logDebug("AuthManager","submit: total=" +
                ", running=" + runningByKey.size() +
                ", pending=" + queue.size() +
                ", immediate=" + urgent);
    }
}
