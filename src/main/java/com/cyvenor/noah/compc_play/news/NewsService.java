/*
 * Runs a bound service that polls a message endpoint on its own background thread while the user
 * session is logged in, and hands each result with a positive total to the listener held by the
 * shared binder. onCreate starts the thread and its handler. A client bound through bindToActivity
 * with a MessageServiceConnection sets a listener and calls startPolling. Each poll's callback
 * then schedules the next one, after the server's interval or the fixed retry delay. stopPolling
 * clears pending work and the listener, and onDestroy quits the looper.
 */
package com.cyvenor.noah.compc_play.news;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.cyvenor.noah.datalib.net.BaseNetWorkModule;
import com.cyvenor.noah.datalib.news.MessageInfoModule;
import com.cyvenor.noah.network.BaseNetworkCallback;
import com.cyvenor.noah.network.RequestConfig;
import com.cyvenor.noah.network.noahapi.NoahApiManager;
import com.cyvenor.noah.pro_framework.medium.user.UserSession;
import com.cyvenor.noah.pro_framework.service.result.ResultFactory;
import com.cyvenor.noah.toolslib.thread.HandlerManager;

import org.greenrobot.eventbus.EventBus;

public class NewsService extends Service  {

  /**
   * One binder is returned to every client, so its listener is whichever one was set last.
   */
  private final LocalBinder binder = new LocalBinder();

  private Looper serviceLooper;
  private ServiceHandler handler;
  /**
   * Delay in milliseconds before the first poll and before each retry after a failed, errored or
   * empty response.
   */
  private final int retryDelayMs = 5000;

  @Override
  public void onCreate() {
    super.onCreate();
    // Every pollTask runs on this thread's looper, not on the main thread.
    HandlerThread thread = new HandlerThread("IntentService[" + getClass().getSimpleName() + "]");
    thread.start();

    serviceLooper = thread.getLooper();
    handler = new ServiceHandler(serviceLooper);
  }

  private Runnable pollTask = new Runnable() {
    @Override
    public void run() {
      pollMessages();
    }
  };

  private void pollMessages() {
    // When logged out, nothing is requested and nothing is rescheduled, so polling stays stopped
    // until startPolling runs again.
    if (!UserSession.getInstance().isLogin()) {
      return;
    }
    RequestConfig config = new RequestConfig.Builder()
        .addHeader("invoker", "21")
        .addHeader("from", "2")
        .build();

    NoahApiManager.sharedMessageApi().requestMessageInfo(config, requestCallback);
  }

  private BaseNetworkCallback<BaseNetWorkModule<MessageInfoModule>> requestCallback =
      new BaseNetworkCallback<BaseNetWorkModule<MessageInfoModule>>() {
        @Override
        public void onSuccessModule(final BaseNetWorkModule<MessageInfoModule> module) {
          final MessageInfoModule data = module.getData();
          if (data != null) {
            // Only a positive total reaches the listener, but a zero total still schedules the
            // next poll below.
            if (Integer.valueOf(data.getTotal()) > 0) {
              HandlerManager.getInstance().post(new Runnable() {
                @Override
                public void run() {
                  binder.dispatchMessage(data);
                }
              });
            }
            // Removing first keeps at most one poll pending. The interval is taken as seconds: an
            // interval of 30 schedules the next poll 30 * 1000 = 30000 ms later.
            handler.removeCallbacks(pollTask);
            handler.postDelayed(pollTask, Integer.valueOf(data.getInterval()) * 1000);
          } else {
            handler.removeCallbacks(pollTask);
            handler.postDelayed(pollTask, retryDelayMs);
          }
        }

        @Override
        public void onFailureModule(BaseNetWorkModule<MessageInfoModule> module) {
          handler.removeCallbacks(pollTask);
          handler.postDelayed(pollTask, retryDelayMs);
        }

        @Override
        public void onError(Throwable e) {
          handler.removeCallbacks(pollTask);
          handler.postDelayed(pollTask, retryDelayMs);
        }
      };

  @Override
  public IBinder onBind(Intent intent) {
    return binder;
  }

  @Override
  public void onRebind(Intent intent) {
    super.onRebind(intent);
  }

  /**
   * Returning false tells Android not to call onRebind when clients bind again after all have
   * unbound.
   */
  @Override
  public boolean onUnbind(Intent intent) {
    return false;
  }

  /**
   * BIND_AUTO_CREATE creates the service if it is not running. Any exception is printed and
   * swallowed, so the caller never sees a failed bind.
   */
  public static void bindToActivity(Activity target, final ServiceConnection connection) {
    try {
      Intent intent = new Intent(target, NewsService.class);
      target.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void unbindFromActivity(Activity target, ServiceConnection connection) {
    try {
      target.unbindService(connection);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Quitting the looper ends the background thread and drops any poll still queued on it.
    serviceLooper.quit();
  }

  public final class LocalBinder extends Binder {

    private MessageListener listener;

    void setListener(MessageListener listener) {
      this.listener = listener;
    }

    /**
     * Does nothing when no listener is set, for example after stopPolling.
     */
    void dispatchMessage(MessageInfoModule data) {
      if (listener != null) {
        listener.onMessage(data);
      }
    }

    /**
     * The first poll runs 5 s after this call; a pending poll is replaced rather than added.
     */
    void startPolling() {
      handler.removeCallbacks(pollTask);
      handler.postDelayed(pollTask, retryDelayMs);
    }

    void stopPolling() {
      // A null token removes every callback and message on the handler, pollTask included.
      handler.removeCallbacksAndMessages(null);
      listener = null;
    }
  }

  public static class MessageServiceConnection implements ServiceConnection {

    private LocalBinder localBinder;

    /**
     * Re-posts each result on the default EventBus, so subscribers need no reference to the
     * service.
     */
    private MessageListener listener = new MessageListener() {
      @Override
      public void onMessage(MessageInfoModule data) {
        EventBus.getDefault().post(ResultFactory.of(1037, data));
      }
    };

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      try {
        // The cast holds only for this service's binder in the same process. A failed cast is
        // caught and printed, and polling does not start.
        localBinder = ((LocalBinder) service);
        localBinder.setListener(listener);
        localBinder.startPolling();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      // localBinder is still null if the cast in onServiceConnected failed.
      if (localBinder != null) {
        localBinder.stopPolling();
      }
    }
  }

  /**
   * Built on the background looper, so runnables posted through it run on that thread. The shown
   * code posts only runnables, so handleMessage has nothing to handle.
   */
  private final class ServiceHandler extends Handler {

    ServiceHandler(Looper looper) {
      super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
    }
  }

  public interface MessageListener {

    void onMessage(MessageInfoModule data);
  }
}
