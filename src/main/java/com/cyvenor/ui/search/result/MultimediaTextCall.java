/*
 * Around closure that replays MultimediaViewRender.setTextContentBody with the renderer, TextView,
 * string and join point held in state. The args passed to run are ignored.
 */
package com.cyvenor.ui.search.result;

import android.widget.TextView;

public class MultimediaTextCall extends org.aspectj.runtime.internal.AroundClosure {
    public MultimediaTextCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MultimediaViewRender.setTextContentBody((MultimediaViewRender)state[0], (TextView)state[1], (String)state[2], (org.aspectj.lang.JoinPoint)state[3]);
        return null;
    }
}
