/*
 * Queues react messages onto a Handler bound to the constructing thread's Looper, and when each
 * message is handled, passes its ReactMessageBean to the registered listeners. Each post method
 * sends one message code, and DispatchHandler maps that code to an invokeNotify helper that calls
 * the matching notify method. ReactListener callbacks run over a copy of the list taken under the
 * object lock, so listeners may be added or removed during delivery. While any ReactStateListener
 * is registered, the state listeners take over the start and state deliveries from the
 * ReactListeners. A post is dropped at send time when no ReactListener is registered.
 */
package com.teltenix.ads.api.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.util6.CollectionUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ReactEventDispatcher {

    /**
     * Message codes routed by DispatchHandler; a post method's name and the notify method it
     * reaches do not always match, e.g. postChange sends REACT_EVENT_REACT_CLEAR, which reaches
     * notifyUpdateListeners.
     */
    private static final int REACT_EVENT_REACT_CLEAR = 45832;
    private static final int REACT_EVENT_REACT_CHANGE = 45833;
    private static final int REACT_EVENT_REACT_STATE = 45840;

    private static final int REACT_EVENT_DISPATCH_ALL = 733201;
    private static final int REACT_EVENT_REACT_PAUSE = 45842;
    private static final int REACT_EVENT_REACT_REMOVE = 45843;
    private static final int REACT_EVENT_REACT_START = 45831;


    /**
     * Changed under this object's lock in add, remove, clear and snapshotListeners; delivery
     * iterates a copy.
     */
    public List<ReactEventDispatcher.ReactListener> listeners = new ArrayList<>();
    /**
     * Iterated directly without a copy; while it is non-empty it receives the state and start
     * notices in place of the ReactListeners.
     */
    public List<ReactEventDispatcher.ReactStateListener> stateListeners = new ArrayList<>();

    /**
     * Bound to the Looper of the thread that built the dispatcher, so every notify method runs on
     * that thread.
     */
    public ReactEventDispatcher.DispatchHandler handler;

    /**
     * Reached from postUpdate. With no state listeners, each ReactListener gets onReactChange
     * after preAdPlaying is forced to false on the shared bean; otherwise each state listener gets
     * onReactState and the flag is left as it was.
     */
    public final void notifyStateListeners(ReactMessageBean bean) {
        int size = stateListeners.size();
        if (size == 0) {
            List<ReactListener> snapshot = snapshotListeners();
            int len = snapshot.size();
            for (int i = 0; i < len; i++) {
                ReactListener item = snapshot.get(i);
                bean.preAdPlaying = false;
                item.onReactChange(bean);
            }
        } else {
            for (int i = 0; i < size; i++) {
                ReactStateListener item = stateListeners.get(i);
                item.onReactState(bean);
            }
        }
    }

    /**
     * Sends REACT_EVENT_REACT_CLEAR, which the handler delivers as onReactUpdate to every
     * ReactListener.
     */
    public void postChange(ReactMessageBean bean) {
        sendReactMessage(bean, REACT_EVENT_REACT_CLEAR);
    }

    /**
     * Sends REACT_EVENT_REACT_CHANGE, which is delivered as onReactChange through
     * notifyChangeListeners.
     */
    public void postClear(ReactMessageBean bean) {
        sendReactMessage(bean, REACT_EVENT_REACT_CHANGE);
    }

    /**
     * Passed by reference through the Message, so every listener of one post sees the same
     * instance, and changes made by one listener or by notifyStateListeners are visible to the
     * next.
     */
    public static class ReactMessageBean {
        public LinkedList<ReactItemCache.ReactItem> reactItems;
        public LinkedList<String> relatedIds;
        public String from;
        public int index;

        public LinkedList<String> getRelatedIds() {
            return relatedIds;
        }

        public void setRelatedIds(LinkedList<String> relatedIds) {
            this.relatedIds = relatedIds;
        }

        public void setReactItems(LinkedList<ReactItemCache.ReactItem> reactItems) {
            this.reactItems = reactItems;
        }

        public LinkedList<ReactItemCache.ReactItem> getReactItems() {
            return reactItems;
        }

        /**
         * Null or empty ids are ignored; the list is created on the first add and duplicates are
         * kept.
         */
        public void addRelatedId(String relatedId) {
            if (!TextUtils.isEmpty(relatedId)) {
                if (relatedIds == null) {
                    relatedIds = new LinkedList<>();
                }
                relatedIds.add(relatedId);
            }
        }

        /**
         * Appends the whole list in order when it is non-empty; a null or empty argument leaves
         * relatedIds unchanged, possibly still null.
         */
        public void addRelatedIds(List<String> relatedIds) {
            if (!CollectionUtils.isCollectionEmpty(relatedIds)) {
                if (this.relatedIds == null) {
                    this.relatedIds = new LinkedList<>();
                }
                this.relatedIds.addAll(relatedIds);
            }
        }

        /**
         * Forced to false by notifyStateListeners before ReactListeners receive the bean.
         */
        public boolean preAdPlaying;

        @Override
        public String toString() {
            return "ReactMessageBean{" +
                    "relatedIds=" + relatedIds +
                    ", from='" + from + '\'' +
                    ", index=" + index +
                    ", isPreAdPlaying=" + preAdPlaying +
                    '}';
        }
    }

    /**
     * Sends REACT_EVENT_REACT_START, which is delivered through notifyStartListeners.
     */
    public void postStart(ReactMessageBean bean) {
        sendReactMessage(bean, REACT_EVENT_REACT_START);
    }

    /**
     * State listeners, if any, get onReactMessage; only when there are none do the ReactListeners
     * get onReactStart.
     */
    public final void notifyStartListeners(ReactEventDispatcher.ReactMessageBean bean) {
        int len = stateListeners.size();
        if (len == 0) {
            List<ReactListener> snapshot = snapshotListeners();
            for (int i = 0, size = snapshot.size(); i < size; i++) {
                ReactEventDispatcher.ReactListener item = snapshot.get(i);
                item.onReactStart(bean);
            }
        } else {
            for (int i = 0; i < len; i++) {
                ReactStateListener item = stateListeners.get(i);
                item.onReactMessage(bean);
            }
        }
    }

    public final void notifyUpdateListeners(ReactMessageBean bean) {
        List<ReactListener> snapshot = snapshotListeners();
        for (int i = 0, size = snapshot.size(); i < size; i++) {
            ReactListener item = snapshot.get(i);
            item.onReactUpdate(bean);
        }
    }

    /**
     * Sends REACT_EVENT_REACT_STATE, which is delivered through notifyStateListeners.
     */
    public void postUpdate(ReactMessageBean bean) {
        sendReactMessage(bean, REACT_EVENT_REACT_STATE);
    }

    /**
     * Sends REACT_EVENT_DISPATCH_ALL; notifyAllListeners then calls onReactStart on every
     * ReactListener whether or not state listeners exist.
     */
    public void postDone(ReactMessageBean bean) {
        sendReactMessage(bean, REACT_EVENT_DISPATCH_ALL);
    }

    public final void notifyAllListeners(ReactMessageBean bean) {
        List<ReactListener> snapshot = snapshotListeners();
        for (int i = 0, size = snapshot.size(); i < size; i++) {
            ReactListener item = snapshot.get(i);
            item.onReactStart(bean);
        }
    }

    /**
     * Sends REACT_EVENT_REACT_PAUSE, which is delivered as onReactPause.
     */
    public void postRemove(ReactMessageBean bean) {
        sendReactMessage(bean, REACT_EVENT_REACT_PAUSE);
    }

    public final void notifyRemoveListeners(ReactMessageBean bean) {
        List<ReactListener> snapshot = snapshotListeners();
        for (int i = 0, size = snapshot.size(); i < size; i++) {
            ReactListener item = snapshot.get(i);
            item.onReactRemove(bean);
        }
    }

    /**
     * Sends REACT_EVENT_REACT_REMOVE, which is delivered as onReactRemove.
     */
    public void postDelete(ReactMessageBean bean) {
        sendReactMessage(bean, REACT_EVENT_REACT_REMOVE);
    }

    public final void notifyChangeListeners(ReactMessageBean bean) {
        List<ReactListener> snapshot = snapshotListeners();
        for (int i = 0, size = snapshot.size(); i < size; i++) {
            ReactListener item = snapshot.get(i);
            item.onReactChange(bean);
        }
    }

    public final void notifyPauseListeners(ReactMessageBean bean) {
        List<ReactListener> snapshot = snapshotListeners();
        for (int i = 0, size = snapshot.size(); i < size; i++) {
            ReactListener item = snapshot.get(i);
            item.onReactPause(bean);
        }
    }

    public ReactEventDispatcher() {
        // Looper.myLooper() is null on a thread without a Looper, and the Handler then fails to
        // build, so the dispatcher has to be created on a Looper thread such as the main thread.
        handler = new ReactEventDispatcher.DispatchHandler(Looper.myLooper(), this);
    }

    public interface ReactListener {
        void onReactUpdate(ReactMessageBean bean);

        void onReactChange(ReactMessageBean bean);

        void onReactStart(ReactMessageBean bean);

        void onReactPause(ReactMessageBean bean);

        void onReactRemove(ReactMessageBean bean);
    }

    public interface ReactStateListener {
        void onReactState(ReactMessageBean bean);

        void onReactMessage(ReactMessageBean bean);
    }

    /**
     * A listener already in the list is not added a second time.
     */
    public void addStateListener(ReactStateListener listener) {
        if (stateListeners != null) {
            if (!stateListeners.contains(listener)) {
                stateListeners.add(listener);
            }
        }

    }

    /**
     * Duplicates by equals are ignored, so a listener is called once per post.
     */
    public synchronized void addListener(ReactListener listener) {
        if (listeners != null) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * The copy is taken under the lock, so a listener that adds or removes listeners during
     * delivery does not disturb the loop.
     */
    private synchronized List<ReactListener> snapshotListeners() {
        return new ArrayList<>(listeners);
    }

    public synchronized void clearListeners() {
        if (listeners != null && listeners.size() > 0) {
            listeners.clear();
        }
    }

    /**
     * Holds the dispatcher weakly so queued messages do not keep it alive; messages handled after
     * it is collected are dropped.
     */
    public static class DispatchHandler extends Handler {
        public WeakReference<ReactEventDispatcher> ownerRef;

        public DispatchHandler(Looper looper, ReactEventDispatcher owner) {
            super(looper);
            this.ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (this.ownerRef == null) {
                return;
            }
            if (this.ownerRef.get() == null) {
                return;
            }
            ReactEventDispatcher dispatcher;
            // Each case reads the weak reference again and catches any exception from a listener,
            // printing the stack trace; a throwing listener ends that delivery loop but not the
            // handler.
            switch (msg.what) {
                case REACT_EVENT_DISPATCH_ALL:
                    dispatcher = this.ownerRef.get();
                    if (dispatcher != null) {
                        try {
                            invokeNotifyAll(dispatcher, (ReactMessageBean) msg.obj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case REACT_EVENT_REACT_CLEAR:
                    dispatcher = this.ownerRef.get();
                    if (dispatcher != null) {
                        try {
                            invokeNotifyUpdate(dispatcher, (ReactMessageBean) msg.obj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case REACT_EVENT_REACT_CHANGE:
                    dispatcher = this.ownerRef.get();
                    if (dispatcher != null) {
                        try {
                            invokeNotifyChange(dispatcher, (ReactMessageBean) msg.obj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case REACT_EVENT_REACT_PAUSE:
                    dispatcher = this.ownerRef.get();
                    if (dispatcher != null) {
                        try {
                            invokeNotifyPause(dispatcher, (ReactMessageBean) msg.obj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case REACT_EVENT_REACT_REMOVE:
                    dispatcher = this.ownerRef.get();
                    if (dispatcher != null) {
                        try {
                            invokeNotifyRemove(dispatcher, (ReactMessageBean) msg.obj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case REACT_EVENT_REACT_STATE:
                    dispatcher = this.ownerRef.get();
                    if (dispatcher != null) {
                        try {
                            invokeNotifyState(dispatcher, (ReactMessageBean) msg.obj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case REACT_EVENT_REACT_START:
                    dispatcher = this.ownerRef.get();
                    if (dispatcher != null) {
                        try {
                            invokeNotifyStart(dispatcher, (ReactMessageBean) msg.obj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                default:
                    break;
            }


        }
    }

    public static void invokeNotifyStart(ReactEventDispatcher owner, ReactMessageBean obj) {
        owner.notifyStartListeners(obj);
    }

    public static void invokeNotifyState(ReactEventDispatcher owner, ReactMessageBean obj) {
        owner.notifyStateListeners(obj);
    }

    public static void invokeNotifyPause(ReactEventDispatcher owner, ReactMessageBean obj) {
        owner.notifyPauseListeners(obj);
    }

    public static void invokeNotifyRemove(ReactEventDispatcher owner, ReactMessageBean obj) {
        owner.notifyRemoveListeners(obj);
    }

    public static void invokeNotifyUpdate(ReactEventDispatcher owner, ReactMessageBean obj) {
        owner.notifyUpdateListeners(obj);
    }

    public static void invokeNotifyAll(ReactEventDispatcher owner, ReactMessageBean obj) {
        owner.notifyAllListeners(obj);
    }

    public static void invokeNotifyChange(ReactEventDispatcher owner, ReactMessageBean obj) {
        owner.notifyChangeListeners(obj);
    }


    /**
     * Only ReactListeners are counted, so with none registered the message is never queued even if
     * state listeners exist. Delivery is always asynchronous, even when this is called on the
     * handler's own thread.
     */
    public void sendReactMessage(ReactMessageBean bean, int eventType) {
        if (this.listeners != null && this.listeners.size() > 0) {
            Message message = new Message();
            message.what = eventType;
            message.obj = bean;
            this.handler.sendMessage(message);
        }

    }

    /**
     * Removes by equals; a listener that is not registered is ignored.
     */
    public synchronized void removeListener(ReactEventDispatcher.ReactListener listener) {
        if (this.listeners != null && this.listeners.size() > 0 && this.listeners.contains(listener)) {
            this.listeners.remove(listener);
        }

    }

    public synchronized void removeStateListener(ReactStateListener listener) {
        if (this.stateListeners != null && this.stateListeners.size() > 0 && this.stateListeners.contains(listener)) {
            this.stateListeners.remove(listener);
        }

    }


}
