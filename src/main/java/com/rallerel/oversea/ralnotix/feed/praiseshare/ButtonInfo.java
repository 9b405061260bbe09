/*
 * Rebuilds the seven-argument call of the static createFloatAnimator from a stored array and
 * returns whatever the call produces.
 */
package com.rallerel.oversea.ralnotix.feed.praiseshare;

import android.view.View;
import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Runs the advised body of RalnotixPraiseShareHelper.createFloatAnimator and returns its result.
public class ButtonInfo extends JoinPointInvoker {
    /**
     * The seven entries are, in order: helper, view, String, two floats, a long, and the join
     * point.
     */
    public ButtonInfo(Object[] args) {
        super(args);
    }

    /**
     * The three numeric slots go through ArgConverter (toFloat, toFloat, toLong) instead of casts.
     * The call's result is passed straight back, and no checked exception is declared.
     */
    @Override
    public Object invoke(Object[] args) {
        RalnotixPraiseShareHelper arg0 = (RalnotixPraiseShareHelper) this.args[0];
        View arg1 = (View) this.args[1];
        String arg2 = (String) this.args[2];
        float arg3 = ArgConverter.toFloat(this.args[3]);
        float arg4 = ArgConverter.toFloat(this.args[4]);
        long arg5 = ArgConverter.toLong(this.args[5]);
        JoinPoint arg6 = (JoinPoint) this.args[6];
        return RalnotixPraiseShareHelper.createFloatAnimator(arg0, arg1, arg2, arg3, arg4, arg5, arg6);
    }
}
