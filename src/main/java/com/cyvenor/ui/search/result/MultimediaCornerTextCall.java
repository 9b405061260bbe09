/*
 * Around closure for MultimediaViewRender's corner-text binding. run unpacks the renderer,
 * TextView, CornerTextBean and join point stored in state, calls setCornerTextContentBody and
 * returns null.
 */
package com.cyvenor.ui.search.result;

import android.widget.TextView;

import com.cyvenor.ui.search.bean.CornerTextBean;

public class MultimediaCornerTextCall extends org.aspectj.runtime.internal.AroundClosure {
    public MultimediaCornerTextCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MultimediaViewRender.setCornerTextContentBody((MultimediaViewRender)state[0], (TextView)state[1], (CornerTextBean)state[2], (org.aspectj.lang.JoinPoint)state[3]);
        return null;
    }
}
