/*
 * Calls RalnotixAnimationUtils.animateOpenSideBar with the array given to the constructor, not
 * invoke's parameter: slots 0–2 are unboxed to int, 3–5 cast to View and 6 to JoinPoint; returns
 * null.
 */
package com.rallerel.oversea.ralnotix.utils;

import android.view.View;
import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class AnimationBCall extends JoinPointInvoker {
    public AnimationBCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        RalnotixAnimationUtils.animateOpenSideBar(ArgConverter.toInt(this.args[0]), ArgConverter.toInt(this.args[1]), ArgConverter.toInt(this.args[2]), (View) this.args[3], (View) this.args[4], (View) this.args[5], (JoinPoint) this.args[6]);
        return null;
    }
}
