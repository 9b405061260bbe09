package com.rallerel.oversea.lansaza.kandan;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;
import y00.e_2;

/**
 * The argument array order is fixed: owner, view, eight values each passed through e_2.l, then the
 * JoinPoint last at index 10.
 */
public class VideoCollectClickInvoker extends AroundClosure {
    public VideoCollectClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] c = this.state;
        UserVideoCollectUtil$2$1.doClick((UserVideoCollectUtil$2$1) c[0], (View) c[1], e_2.l(c[2]), e_2.l(c[3]), e_2.l(c[4]), e_2.l(c[5]), e_2.l(c[6]), e_2.l(c[7]),
                e_2.l(c[8]), e_2.l(c[9]), (JoinPoint) c[10]);
        return null;
    }
}
