/*
 * Bridges an AspectJ advice call: capturedArgs supplies fragment, android Message and JoinPoint to
 * ChannelLibraryHomeFragment.handleMessageImpl; the args parameter is not read and null is
 * returned.
 */
package com.rallerel.oversea.inventory.ui;

import android.os.Message;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;

public class MessageInvoker extends AdviceBase {

    public MessageInvoker(Object[] a) {
        super(a);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] __args;
        __args = this.capturedArgs;
        ChannelLibraryHomeFragment.handleMessageImpl((ChannelLibraryHomeFragment) __args[0], (Message) __args[1], (JoinPoint) __args[2]);
        return null;
    }
}
