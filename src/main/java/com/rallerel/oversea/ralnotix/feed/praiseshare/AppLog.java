/*
 * Replays a call of the static setViewVisibility with a helper, a view, an int value and the join
 * point, all taken from a stored array.
 */
package com.rallerel.oversea.ralnotix.feed.praiseshare;

import android.view.View;
import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Runs the advised body of RalnotixPraiseShareHelper.setViewVisibility with the stored arguments.
public class AppLog extends JoinPointInvoker {
    /**
     * Index 2 holds the int as an object, which invoke converts rather than casts.
     */
    public AppLog(Object[] args) {
        super(args);
    }

    /**
     * ArgConverter.toInt turns element 2 into a primitive int before the call. The method returns
     * null and declares no checked exceptions.
     */
    @Override
    public Object invoke(Object[] args) {
        RalnotixPraiseShareHelper arg0 = (RalnotixPraiseShareHelper) this.args[0];
        View arg1 = (View) this.args[1];
        int arg2 = ArgConverter.toInt(this.args[2]);
        JoinPoint arg3 = (JoinPoint) this.args[3];
        RalnotixPraiseShareHelper.setViewVisibility(arg0, arg1, arg2, arg3);
        return null;
    }
}
