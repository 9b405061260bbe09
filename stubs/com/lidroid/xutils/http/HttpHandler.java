/*
 * Stand-in for com.lidroid.xutils.http.HttpHandler (xUtils 2, wyouflf; no registry serves it).
 */
package com.lidroid.xutils.http;

import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.concurrent.Future;

/** A running request: its state, and a way to cancel it. */
public class HttpHandler<T> {

    public enum State {
        WAITING(0), STARTED(1), LOADING(2), FAILURE(3), CANCELLED(4), SUCCESS(5);

        private final int value;

        State(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        public static State valueOf(int value) {
            for (State s : values()) {
                if (s.value == value) {
                    return s;
                }
            }
            return FAILURE;
        }
    }

    private volatile State state = State.WAITING;
    private volatile Future<?> future;
    private final RequestCallBack<T> requestCallBack;

    /** @param requestCallBack the callback told about this request; may be null */
    public HttpHandler(RequestCallBack<T> requestCallBack) {
        this.requestCallBack = requestCallBack;
    }

    public RequestCallBack<T> getRequestCallBack() {
        return requestCallBack;
    }

    /** Used by HttpUtils: the task running this request. */
    public void setFuture(Future<?> future) {
        this.future = future;
    }

    /** Used by HttpUtils as the request goes on; a cancelled request stays cancelled. */
    public void setState(State state) {
        if (this.state != State.CANCELLED) {
            this.state = state;
        }
    }

    public State getState() {
        return state;
    }

    public boolean isCancelled() {
        return state == State.CANCELLED;
    }

    /** Stops the request; its callback then hears onCancelled and nothing else. */
    public void cancel() {
        state = State.CANCELLED;
        Future<?> f = future;
        if (f != null) {
            f.cancel(true);
        }
    }
}
