/*
 * Replays the subtitle helper's static setViewVisibilityInner with a helper, a view, an int and
 * the join point.
 */
package com.rallerel.oversea.ralnotix.feed.praiseshare;

import android.view.View;
import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Runs the advised body of RalnotixSubtitleHelper.setViewVisibilityInner with the stored arguments.
public class SetViewVisibilityCall extends JoinPointInvoker {
    /**
     * Four entries in order: the subtitle helper, the view, the boxed int and the join point.
     */
    public SetViewVisibilityCall(Object[] args) {
        super(args);
    }

    /**
     * Element 2 is converted by ArgConverter.toInt rather than cast. Throwables from the call
     * propagate through the declared clause, and null is returned.
     */
    @Override
    public Object invoke(Object[] args) throws Throwable {
        RalnotixSubtitleHelper arg0 = (RalnotixSubtitleHelper) this.args[0];
        View arg1 = (View) this.args[1];
        int arg2 = ArgConverter.toInt(this.args[2]);
        JoinPoint arg3 = (JoinPoint) this.args[3];
        RalnotixSubtitleHelper.setViewVisibilityInner(arg0, arg1, arg2, arg3);
        return null;
    }
}
