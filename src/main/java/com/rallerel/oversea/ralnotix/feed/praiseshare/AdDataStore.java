/*
 * Adapts a stored argument array into a call of the static praiseAtPoint, so the woven advice can
 * run the original body later.
 */
package com.rallerel.oversea.ralnotix.feed.praiseshare;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Runs the advised body of RalnotixPraiseShareHelper.praiseAtPoint with the stored arguments.
public class AdDataStore extends JoinPointInvoker {
    /**
     * The array must hold four elements in this order: the helper, two float values, and the join
     * point.
     */
    public AdDataStore(Object[] args) {
        super(args);
    }

    /**
     * Reads the stored array, not its parameter. Elements 1 and 2 go through ArgConverter.toFloat
     * instead of a cast, and null is returned after the call.
     */
    @Override
    public Object invoke(Object[] args) throws Throwable {
        RalnotixPraiseShareHelper arg0 = (RalnotixPraiseShareHelper) this.args[0];
        float arg1 = ArgConverter.toFloat(this.args[1]);
        float arg2 = ArgConverter.toFloat(this.args[2]);
        JoinPoint arg3 = (JoinPoint) this.args[3];
        RalnotixPraiseShareHelper.praiseAtPoint(arg0, arg1, arg2, arg3);
        return null;
    }
}
