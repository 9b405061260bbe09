/*
 * Forwards to BannerImagesView.scrollToNextItem with the view, a boolean flag and the JoinPoint
 * taken from slots 0, 1 and 2.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class BannerImagesViewScrollToNextItemCall extends JoinPointInvoker {
    public BannerImagesViewScrollToNextItemCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) {
        // ArgConverter.unboxBoolean restores the primitive from the boxed slot 1.
        BannerImagesView.scrollToNextItem((BannerImagesView)this.args[0], ArgConverter.unboxBoolean(this.args[1]), (JoinPoint)this.args[2]);
        return null;
    }
}
