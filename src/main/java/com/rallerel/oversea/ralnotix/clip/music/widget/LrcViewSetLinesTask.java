/*
 * run reads an LrcView, a raw List and a join point from state slots 0 to 2 and returns null. The
 * list's element type is not checked here.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import java.util.List;

// Runs LrcView.postLines under the try-catch aspect.
public class LrcViewSetLinesTask extends aspectinternal.JoinPointInvoker {
    public LrcViewSetLinesTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args1 = this.state;
        LrcView.postLines((LrcView) args1[0], (List) args1[1], (org.aspectj.lang.JoinPoint) args1[2]);
        return null;
    }
}
