package com.rallerel.oversea.lansaza.kandan;

import org.aspectj.lang.JoinPoint;

/**
 * Slot 0 holds the UserVideoCollectUtil$2$3 instance and slot 1 the JoinPoint. That order must
 * stay fixed.
 */
public class VideoCollectDismissInvoker extends y00.a_2 {
    public VideoCollectDismissInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] c = this.a;
        UserVideoCollectUtil$2$3.doDismiss((UserVideoCollectUtil$2$3) c[0], (JoinPoint) c[1]);
        return null;
    }
}
