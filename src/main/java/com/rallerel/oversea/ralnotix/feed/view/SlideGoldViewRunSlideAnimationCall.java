/*
 * Calls SlideGoldView.runSlideAnimation with the view in slot 0 and the JoinPoint in slot 1, then
 * returns null.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SlideGoldViewRunSlideAnimationCall extends JoinPointInvoker {
    public SlideGoldViewRunSlideAnimationCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) {
        SlideGoldView.runSlideAnimation((SlideGoldView)this.args[0], (JoinPoint)this.args[1]);
        return null;
    }
}
