package com.rallerel.oversea.pay.channel.googleplay;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.oversea.pay.channel.googleplay.bean.GoogleNotify;

import org.aspectj.lang.JoinPoint;

/**
 * Calls handleNotifyError with seven stored entries.
 */
public class NotifyErrorInvoker extends JoinPointInvoker {
    
    public NotifyErrorInvoker(Object[] args) {
        super(args);
    }

    // Runs the advised method body with the target, arguments and join point held in state.
    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        // Entries 2 and 3 are boxed primitives passed through ArgConverter.unbox. The rest are
        // plain casts, and the join point comes last.
        GooglePayManager$5.handleNotifyError((GooglePayManager$5) args2[0], (GoogleNotify) args2[1], ArgConverter.unbox(args2[2]), ArgConverter.unbox(args2[3]), (String) args2[4], (Throwable) args2[5], (JoinPoint) args2[6]);
        return null;
    }
}
