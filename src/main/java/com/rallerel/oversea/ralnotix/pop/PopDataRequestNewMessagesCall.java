/*
 * Forwards the stored RalnotixPopData, a String, a flag and the JoinPoint to
 * RalnotixPopData.requestNewMessages, then returns null.
 */
package com.rallerel.oversea.ralnotix.pop;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PopDataRequestNewMessagesCall extends JoinPointInvoker {

    public PopDataRequestNewMessagesCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 2 goes through ArgConverter.toBoolean, while the String in slot 1 is cast directly.
        RalnotixPopData.requestNewMessages((RalnotixPopData) this.args[0],(String) this.args[1],ArgConverter.toBoolean(this.args[2]),(JoinPoint) this.args[3]);
        return null;
    }
}
