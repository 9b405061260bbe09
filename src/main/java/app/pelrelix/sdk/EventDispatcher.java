/*
 * Runs Runnables on an executor but holds them in a queue until enable is called, then submits the
 * held ones in arrival order. post and enable are synchronized on the same instance, so a post
 * racing enable either queues before the flush or executes after it.
 */
package app.pelrelix.sdk;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The type Event dispatcher.
 *
 */
public final class EventDispatcher {

  public ExecutorService executor;
  public volatile boolean ready = false;
  public final ConcurrentLinkedQueue<Runnable> pendingTasks = new ConcurrentLinkedQueue<>();

  /**
   * Instantiates a new Event dispatcher.
   *
   * @param executor the executor
   */
  public EventDispatcher(ExecutorService executor) {
    this.executor = executor;
  }

  /**
   * Runs the command once enabled, otherwise queues it until {@link #enable()}.
   *
   * @param command the command
   */
  public synchronized void post(Runnable command) {
    if (ready) {
      getExecutor().execute(command);
    } else {
      pendingTasks.add(command);
    }
  }

  /**
   * Gets executor.
   *
   * @return the executor
   */
  public synchronized ExecutorService getExecutor() {
    // Without a supplied executor, a single-thread pool is created on first use, so its tasks run
    // one at a time in submission order.
    if (executor == null) {
      executor = new ThreadPoolExecutor(
              1, 1,
              0L, TimeUnit.MILLISECONDS,
              new LinkedBlockingQueue<>(),
              new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
          return new Thread(r, "MGDC events Dispatcher");
        }
      });
    }
    return executor;
  }

  public final void flushPending() {
    if(pendingTasks.isEmpty()) {
      return;
    }
    Iterator<Runnable> it = pendingTasks.iterator();
    while (it.hasNext()) {
      Runnable task = it.next();
      getExecutor().execute(task);
      // A task leaves the queue only after it has been handed to the executor.
      it.remove();
    }
  }

  /**
   * Enable.
   */
  public synchronized void enable() {
    // ready is set first, and post waits on this lock, so nothing can join the queue after the
    // flush.
    ready = true;
    flushPending();
  }
}
