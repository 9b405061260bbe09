/*
 * Forwards each OkHttp call event to a merged list, skipping null entries: first the listeners
 * that registered factories create for the call, then the listeners added directly. A singleton
 * holds the registration lists, and each wrap made by defaultFactory holds those same list
 * objects, so registration changes reach wraps that already exist. callStart is the only place
 * factories are asked for listeners, and each later event reuses what it stored, so events before
 * callStart reach only direct listeners. Each forwarding method catches Exception and prints it,
 * so a failing listener stops delivery of that event to the rest but never throws into OkHttp.
 */
package app.net.monitor;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.util7.Logger2;
import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fans every OkHttp event out to two sets: listeners made by the registered factories and
 * listeners added directly. Through defaultFactory() each call gets its own wrap that shares the
 * default instance's registration lists, so registrations apply to all calls made with that factory.
 */
public class EventListenerWrap extends EventListener {

  /**
   * Tag passed to Logger2 for every registration warning and info message below.
   */
  public static final String LOG_TAG = "XAPMListenerWrap";

  /**
   * EventListener构造器或Factory
   */
  public List<EventListener.Factory> listenerFactories;

  /**
   * EventListenerFactory创建的{@link EventListener}实例
   */
  public List<EventListener> factoryListeners;

  /**
   * 直接添加的EventListener
   */
  public List<EventListener> listeners;

  /**
   * Holds the default instance, which is built when this holder class is first initialised;
   * INSTANCE is public and not final, so replacing it changes which lists later wraps share.
   */
  public static class InstanceHolder {

    public static EventListenerWrap INSTANCE = new EventListenerWrap();

    public static EventListenerWrap getInstance() {
      return INSTANCE;
    }
  }

  /**
   * Every call receives a fresh wrap that shares the default instance's registration lists. The
   * only per-call state is what callStart() stores in that wrap's factoryListeners.
   */
  public static EventListener.Factory defaultFactory() {
    return new EventListener.Factory() {
      @Override public EventListener create(Call call) {
        // The singleton's constructor creates no lists, so they are made here first; if the wrap
        // copied null references, a later addListener on the singleton would create a new list the
        // wrap never sees.
        EventListenerWrap shared = getDefaultInstance();
        if (shared.listenerFactories == null) {
          shared.listenerFactories = new ArrayList<>();
        }
        if (shared.listeners == null) {
          shared.listeners = new ArrayList<>();
        }
        // A new wrap per call keeps factoryListeners, written in callStart, from being overwritten
        // when several calls run at once.
        EventListenerWrap wrap = new EventListenerWrap();
        wrap.listenerFactories = shared.listenerFactories;
        wrap.listeners = shared.listeners;
        return wrap;
      }
    };
  }

  /**
   * Registrations meant for calls made through defaultFactory must go through this instance,
   * because only its lists are handed to new wraps.
   */
  public static EventListenerWrap getDefaultInstance() {
    return InstanceHolder.getInstance();
  }

  /**
   * A factory added here is used only by calls whose callStart runs afterwards, since factory
   * listeners are created there; a null factory is ignored with a warning.
   */
  public void addListenerFactory(EventListener.Factory eventListenerFactory) {
    if (eventListenerFactory == null) {
      Logger2.warn(LOG_TAG, "addEventListenerFactory() factory == null");
      return;
    }

    if (listenerFactories == null) {
      listenerFactories = new ArrayList<>();
    }

    // contains() and add() failures are printed rather than thrown, so registration never fails
    // for the caller.
    try {
      // Duplicates are detected with equals(), so the list holds each factory at most once.
      if (!listenerFactories.contains(eventListenerFactory)) {
        listenerFactories.add(eventListenerFactory);
        Logger2.info(LOG_TAG, "addEventListenerFactory() add factory succeed");
      } else {
        Logger2.warn(LOG_TAG, "addEventListenerFactory() factory has already added!!!");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Removing a factory does not touch listeners it already created; those stay in each started
   * call's factoryListeners until that call's events end.
   */
  public void removeListenerFactory(EventListener.Factory eventListenerFactory) {
    if (eventListenerFactory == null) {
      Logger2.warn(LOG_TAG, "removeEventListenerFactory() listener == null");
      return;
    }

    // remove(Object) drops the first equal element, and since addListenerFactory rejects
    // duplicates there is at most one.
    if (listenerFactories != null && listenerFactories.contains(eventListenerFactory)) {
      listenerFactories.remove(eventListenerFactory);
      Logger2.info(LOG_TAG, "removeEventListenerFactory() remove factory succeed");
    } else {
      Logger2.warn(LOG_TAG, "removeEventListenerFactory() remove factory failed!!!");
    }
  }

  /**
   * 添加EventListener
   */
  public void addListener(EventListener listener) {
    // Direct listeners are shared by every call from the default factory, so one listener instance
    // receives interleaved events from many calls.
    if (listener == null) {
      Logger2.warn(LOG_TAG, "addEventListener() listener == null");
      return;
    }

    // Because the list is merged anew on each event, a listener added here starts receiving events
    // of calls already in flight from their next event on.
    if (listeners == null) {
      listeners = new ArrayList<>();
    }

    try {
      if (!listeners.contains(listener)) {
        listeners.add(listener);
        Logger2.info(LOG_TAG, "addEventListener() add listener succeed");
      } else {
        Logger2.warn(LOG_TAG, "addEventListener() listener has already added!!!");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * removeEventListener
   */
  public void removeListener(EventListener listener) {
    if (listener == null) {
      Logger2.warn(LOG_TAG, "removeEventListener() listener == null");
      return;
    }

    // Removal likewise takes effect at the next event of in-flight calls; asking to remove an
    // unknown listener only logs a warning.
    if (listeners != null && listeners.contains(listener)) {
      listeners.remove(listener);
      Logger2.info(LOG_TAG, "removeEventListener() remove listener succeed");
    } else {
      Logger2.warn(LOG_TAG, "removeEventListener() remove listener failed!!!");
    }
  }

  /**
   * 获取EventListenerFactory创建的EventListener和通过addEventListener()添加监听的listeners的并集
   *
   * @param factoryEventListeners EventListenerFactory创建的EventListener
   * @param listeners 通过addEventListener()添加监听的listeners
   */
  public final List<EventListener> mergeListeners(List<EventListener> factoryEventListeners,
      List<EventListener> listeners) {

    // Builds a new list on every event, so listeners iterate over this copy rather than the shared
    // lists; for factories producing A and B plus direct listener L the order is [A, B, L].
    List<EventListener> result = new ArrayList<>();
    if (factoryEventListeners != null && factoryEventListeners.size() > 0) {
      result.addAll(factoryEventListeners);
    }

    if (listeners != null && listeners.size() > 0) {
      result.addAll(listeners);
    }

    return result;
  }

  @Override public void callStart(Call call) {
    try {
      // 清除一遍之前的
      factoryListeners = null;
      if (listenerFactories != null && listenerFactories.size() > 0) {
        // 设置EventListenerFactory
        factoryListeners = new ArrayList<>();
        for (EventListener.Factory eventListenerFactory : listenerFactories) {
          // A factory may return null, which the loop below skips; if create() throws, the catch
          // ends callStart with no listener notified, and factoryListeners keeps the partly filled
          // list for later events.
          factoryListeners.add(eventListenerFactory.create(call));
        }
      }

      // 获取EventListenerFactory创建的EventListener和通过addEventListener()添加监听的listeners的并集
      List<EventListener> result = mergeListeners(factoryListeners, listeners);
      if (result != null && result.size() > 0) {
        for (EventListener listener : result) {
          if (listener != null) {
            // A listener throwing here ends the loop, so listeners after it in the merged order
            // miss callStart.
            listener.callStart(call);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Reuses the factory listeners stored by callStart and does not clear them, so a call's factory
   * listeners stay reachable from its wrap after the call ends.
   */
  @Override public void callEnd(Call call) {
    try {
      List<EventListener> result = mergeListeners(factoryListeners, listeners);
      if (result != null && result.size() > 0) {
        for (EventListener listener : result) {
          if (listener != null) {
            listener.callEnd(call);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The IOException is passed to each listener unchanged.
   */
  @Override public void callFailed(Call call, IOException ioe) {
    try {
      List<EventListener> result = mergeListeners(factoryListeners, listeners);
      if (result != null && result.size() > 0) {
        for (EventListener listener : result) {
          if (listener != null) {
            listener.callFailed(call, ioe);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Receives the same merged order as every other event: factory listeners first, then direct
   * ones.
   */
  @Override public void connectionAcquired(Call call, Connection connection) {
    try {
      List<EventListener> result = mergeListeners(factoryListeners, listeners);
      if (result != null && result.size() > 0) {
        for (EventListener listener : result) {
          if (listener != null) {
            listener.connectionAcquired(call, connection);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public void connectionReleased(Call call, Connection connection) {
    try {
      List<EventListener> result = mergeListeners(factoryListeners, listeners);
      if (result != null && result.size() > 0) {
        for (EventListener listener : result) {
          if (listener != null) {
            listener.connectionReleased(call, connection);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * A direct listener added between dnsStart and dnsEnd receives only dnsEnd for this call.
   */
  @Override public void dnsStart(Call call, String domainName) {
    try {
      List<EventListener> result = mergeListeners(factoryListeners, listeners);
      if (result != null && result.size() > 0) {
        for (EventListener listener : result) {
          if (listener != null) {
            listener.dnsStart(call, domainName);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The address list is passed on as is, so listeners all see the same list object.
   */
  @Override public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
    try {
      List<EventListener> result = mergeListeners(factoryListeners, listeners);
      if (result != null && result.size() > 0) {
        for (EventListener listener : result) {
          if (listener != null) {
            listener.dnsEnd(call, domainName, inetAddressList);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Proxy and address are forwarded unchanged to each listener.
   */
  @Override
  public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
    try {
      List<EventListener> result = mergeListeners(factoryListeners, listeners);
      if (result != null && result.size() > 0) {
        for (EventListener listener : result) {
          if (listener != null) {
            listener.connectStart(call, inetSocketAddress, proxy);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The catch variable is named e1 because e already names the IOException parameter in this
   * scope.
   */
  @Override
  public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy,
      Protocol protocol, IOException e) {
    try {
      List<EventListener> result = mergeListeners(factoryListeners, listeners);
      if (result != null && result.size() > 0) {
        for (EventListener listener : result) {
          if (listener != null) {
            listener.connectFailed(call, inetSocketAddress, proxy, protocol, e);
          }
        }
      }
    } catch (Exception e1) {
      e1.printStackTrace();
    }
  }

  @Override
  public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy,
      Protocol protocol) {

    // The catch variable e1 here matches connectFailed; the parameter list has no e.
    try {
      List<EventListener> result = mergeListeners(factoryListeners, listeners);
      if (result != null && result.size() > 0) {
        for (EventListener listener : result) {
          if (listener != null) {
            listener.connectEnd(call, inetSocketAddress, proxy, protocol);
          }
        }
      }
    } catch (Exception e1) {
      e1.printStackTrace();
    }
  }

  /**
   * Forwarded like the other events, with no per-event state kept in this wrap.
   */
  @Override public void secureConnectStart(Call call) {
    try {
      List<EventListener> result = mergeListeners(factoryListeners, listeners);
      if (result != null && result.size() > 0) {
        for (EventListener listener : result) {
          if (listener != null) {
            listener.secureConnectStart(call);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The Handshake is forwarded as received.
   */
  @Override public void secureConnectEnd(Call call, Handshake handshake) {
    try {
      List<EventListener> result = mergeListeners(factoryListeners, listeners);
      if (result != null && result.size() > 0) {
        for (EventListener listener : result) {
          if (listener != null) {
            listener.secureConnectEnd(call, handshake);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Uses the factory listeners from callStart; null entries from factories are skipped.
   */
  @Override public void requestHeadersStart(Call call) {
    try {
      List<EventListener> result = mergeListeners(factoryListeners, listeners);
      if (result != null && result.size() > 0) {
        for (EventListener listener : result) {
          if (listener != null) {
            listener.requestHeadersStart(call);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Each listener receives the same Request object.
   */
  @Override public void requestHeadersEnd(Call call, Request request) {
    try {
      List<EventListener> result = mergeListeners(factoryListeners, listeners);
      if (result != null && result.size() > 0) {
        for (EventListener listener : result) {
          if (listener != null) {
            listener.requestHeadersEnd(call, request);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * A throwing listener here stops delivery to later listeners for this event only; later events
   * still reach all of them.
   */
  @Override public void requestBodyStart(Call call) {
    try {
      List<EventListener> result = mergeListeners(factoryListeners, listeners);
      if (result != null && result.size() > 0) {
        for (EventListener listener : result) {
          if (listener != null) {
            listener.requestBodyStart(call);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The byte count is forwarded unchanged to each listener.
   */
  @Override public void requestBodyEnd(Call call, long bytes) {
    try {
      List<EventListener> result = mergeListeners(factoryListeners, listeners);
      if (result != null && result.size() > 0) {
        for (EventListener listener : result) {
          if (listener != null) {
            listener.requestBodyEnd(call, bytes);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Merges a fresh copy, so listener changes since the previous event are seen here.
   */
  @Override public void responseHeadersStart(Call call) {
    try {
      List<EventListener> result = mergeListeners(factoryListeners, listeners);
      if (result != null && result.size() > 0) {
        for (EventListener listener : result) {
          if (listener != null) {
            listener.responseHeadersStart(call);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Each listener receives the same Response object.
   */
  @Override public void responseHeadersEnd(Call call, Response response) {
    try {
      List<EventListener> result = mergeListeners(factoryListeners, listeners);
      if (result != null && result.size() > 0) {
        for (EventListener listener : result) {
          if (listener != null) {
            listener.responseHeadersEnd(call, response);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Same fan-out as the other events, with the exception printed rather than thrown.
   */
  @Override public void responseBodyStart(Call call) {
    try {
      List<EventListener> result = mergeListeners(factoryListeners, listeners);
      if (result != null && result.size() > 0) {
        for (EventListener listener : result) {
          if (listener != null) {
            listener.responseBodyStart(call);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The byte count is passed through, and the factory listeners are left in place after this
   * event.
   */
  @Override public void responseBodyEnd(Call call, long bytes) {
    try {
      List<EventListener> result = mergeListeners(factoryListeners, listeners);
      if (result != null && result.size() > 0) {
        for (EventListener listener : result) {
          if (listener != null) {
            listener.responseBodyEnd(call, bytes);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
