/*
 * Closure that replays OfflineToastView.stringBody with the captured view, one String and the join
 * point; nothing comes back from the body, so run returns null.
 */
package com.rallerel.player.control.view;

import org.aspectj.lang.JoinPoint;

public class OfflineToastStringClosure extends org.aspectj.runtime.internal.AroundClosure {

    public OfflineToastStringClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        OfflineToastView.stringBody((OfflineToastView) this.state[0], (String) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
