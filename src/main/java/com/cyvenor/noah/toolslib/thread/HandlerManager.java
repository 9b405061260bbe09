/*
 * Provides shared places to run work: a Handler on the main Looper, two Handlers that each run on
 * their own HandlerThread, and one thread pool. The single instance and each handler are created
 * on first request with double-checked locking, so a background thread only starts when its getter
 * is first called. release() clears queued work, quits both threads and nulls every field, and the
 * next getter call then builds a fresh handler and thread. runOnMain, post and postDelayed all go
 * through getMainHandler, so they recreate the main handler if release ran before them.
 */
package com.cyvenor.noah.toolslib.thread;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Executor;

public class HandlerManager {
  private static final String LOGIC_THREAD_NAME = "Handler.Logic";
  private static final String FILE_THREAD_NAME = "Handler.File";
  /**
   * Volatile so that a thread skipping the lock in getInstance never sees a partly built instance;
   * the same holds for the handler and thread fields below.
   */
  private static volatile HandlerManager instance;
  // 默认线程池
  private static final Executor EXECUTOR = AsyncTask.THREAD_POOL_EXECUTOR;
  private volatile Handler mainHandler;
  private volatile Handler logicHandler;
  private volatile Handler fileHandler;
  private volatile HandlerThread logicThread;
  private volatile HandlerThread fileThread;

  public static Executor getExecutor() {
    return EXECUTOR;
  }

  public static HandlerManager getInstance() {
    if (instance == null) {
      synchronized (HandlerManager.class) {
        if (instance == null) {
          instance = new HandlerManager();
        }
      }
    }
    return instance;

  }

  /**
   * 置空handler和handlerThread,防止内存泄漏
   */
  public void release() {
    //避免一些延迟的tasks持续运行，最好在销毁的时候移除所有的回调函数和消息
    if (mainHandler != null) {
      // A null token matches every message and callback, so all pending work on this handler is
      // dropped.
      mainHandler.removeCallbacksAndMessages(null);
    }
    if (logicHandler != null) {
      logicHandler.removeCallbacksAndMessages(null);
    }
    if (fileHandler != null) {
      fileHandler.removeCallbacksAndMessages(null);
    }
    if (logicThread != null) {
      // quit() stops the Looper without running the messages still in its queue.
      logicThread.quit();
    }
    if (fileThread != null) {
      fileThread.quit();
    }
    mainHandler = null;
    logicHandler = null;
    fileHandler = null;
    logicThread = null;
    fileThread = null;
  }

  public void warmUp() {
  }

  public Handler getMainHandler() {
    if (mainHandler == null) {
      synchronized (this) {
        if (mainHandler == null) {
          mainHandler = new Handler(Looper.getMainLooper());
        }
      }
    }
    return mainHandler;
  }

  public Handler getLogicHandler() {
    if (logicHandler == null) {
      synchronized (this) {
        if (logicHandler == null) {
          // start() must come before getLooper(), which waits until the new thread has prepared
          // its Looper.
          logicThread = new HandlerThread(LOGIC_THREAD_NAME);
          logicThread.start();
          logicHandler = new Handler(logicThread.getLooper());
        }
      }
    }
    return logicHandler;
  }

  public Handler getFileHandler() {
    if (fileHandler == null) {
      synchronized (this) {
        if (fileHandler == null) {
          fileThread = new HandlerThread(FILE_THREAD_NAME);
          fileThread.start();
          fileHandler = new Handler(fileThread.getLooper());
        }
      }
    }
    return fileHandler;
  }

  /**
   * 回调主线程
   */
  public void runOnMain(Runnable runnable) {
    // On the main thread the task runs inline at once instead of waiting behind queued messages,
    // while post and postDelayed always queue.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      runnable.run();
    } else {
      getMainHandler().post(runnable);
    }
  }

  // Same as getMainHandler().post(runnable)
  public void post(Runnable runnable) {
    //runnable会被包装成一个消息放到主线程消息队列中
    getMainHandler().post(runnable);
  }

  public void postDelayed(Runnable runnable, long delayMillis) {
    getMainHandler().postDelayed(runnable, delayMillis);
  }

  public void execute(Runnable runnable) {
    EXECUTOR.execute(runnable);
  }
}
