/*
 * Posts an int status and an optional payload to a Handler as a Message, where what is the status
 * and obj the payload, so handling runs later on the Handler's thread; the HttpTask is only
 * stored, for subclasses.
 */
package com.cyvenor.ui.audioroom.event;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.task.HttpTask;

/**
 * @Description 事件
 */

public class EventSender {
    protected final HttpTask task;
    private final Handler handler;

    public EventSender(@NonNull HttpTask task, @NonNull Handler handler) {
        this.task = task;
        this.handler = handler;
    }

    public void send(int eventStatus, @Nullable Object object) {
        Message msg = Message.obtain(handler, eventStatus, object);
        msg.sendToTarget();
    }
}
