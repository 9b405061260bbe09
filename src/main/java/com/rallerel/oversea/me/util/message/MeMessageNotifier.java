package com.rallerel.oversea.me.util.message;

import androidx.annotation.NonNull;

import java.util.concurrent.CopyOnWriteArrayList;

import app.bean.MessageReceiver;

/**
 * Keeps the pages that take the me module's message notices; the me provider adds and removes
 * them. A receiver is held once however often it is added.
 */
public final class MeMessageNotifier {

    private static final MeMessageNotifier INSTANCE = new MeMessageNotifier();

    private final CopyOnWriteArrayList<MessageReceiver> receivers = new CopyOnWriteArrayList<>();

    private MeMessageNotifier() {
    }

    public static MeMessageNotifier getInstance() {
        return INSTANCE;
    }

    public void addReceiver(@NonNull MessageReceiver receiver) {
        receivers.addIfAbsent(receiver);
    }

    public void removeReceiver(@NonNull MessageReceiver receiver) {
        receivers.remove(receiver);
    }
}
