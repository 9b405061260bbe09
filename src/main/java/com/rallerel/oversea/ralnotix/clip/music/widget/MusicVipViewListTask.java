/*
 * run reads a MusicVipView, a raw List and a join point from state slots 0 to 2 and returns null.
 * Element types are not checked here.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import java.util.List;

// Runs MusicVipView.buildDoubleButtons under the try-catch aspect.
public class MusicVipViewListTask extends aspectinternal.JoinPointInvoker {
    public MusicVipViewListTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args1 = this.state;
        MusicVipView.buildDoubleButtons((MusicVipView) args1[0], (List) args1[1], (org.aspectj.lang.JoinPoint) args1[2]);
        return null;
    }
}
