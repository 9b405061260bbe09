/*
 * Forwards to BannerImagesView$1.handlePageSelected with the receiver from slot 0, the int from
 * slot 1 and the JoinPoint from slot 2.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class BannerImagesViewHandlePageSelectedCall extends JoinPointInvoker {
    public BannerImagesViewHandlePageSelectedCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Slot 1 is a boxed int, unboxed by ArgConverter before the call.
        BannerImagesView$1.handlePageSelected((BannerImagesView$1)this.args[0], ArgConverter.unboxInt(this.args[1]), (JoinPoint)this.args[2]);
        return null;
    }
}
