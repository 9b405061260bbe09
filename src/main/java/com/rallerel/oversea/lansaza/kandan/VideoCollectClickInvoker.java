package com.rallerel.oversea.lansaza.kandan;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * The argument array order is fixed: owner, view, eight values each passed through Conversions.intValue, then the
 * JoinPoint last at index 10.
 */
public class VideoCollectClickInvoker extends AroundClosure {
    public VideoCollectClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] c = this.state;
        UserVideoCollectUtil$2$1.doClick((UserVideoCollectUtil$2$1) c[0], (View) c[1], Conversions.intValue(c[2]), Conversions.intValue(c[3]), Conversions.intValue(c[4]), Conversions.intValue(c[5]), Conversions.intValue(c[6]), Conversions.intValue(c[7]),
                Conversions.intValue(c[8]), Conversions.intValue(c[9]), (JoinPoint) c[10]);
        return null;
    }
}
