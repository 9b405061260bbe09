/*
 * Delivers an intro animation end to IntroEndListener's static advice using the stored listener
 * and Animator, and always returns null.
 */
package com.rallerel.oversea.ralnotix.credit.widget;

import aspect.JoinPointInvoker;

// Closure that runs the original body of an advised listener method.
public class IntroEndInvoker extends JoinPointInvoker {

    public IntroEndInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] _args = this.state;
        // Slots are listener, Animator, JoinPoint. Checked throwables from the advice propagate
        // through run.
        RalnotixCreditWidget.IntroEndListener.onIntroEndAdvice((com.rallerel.oversea.ralnotix.credit.widget.RalnotixCreditWidget.IntroEndListener) _args[0], (android.animation.Animator) _args[1], (org.aspectj.lang.JoinPoint) _args[2]);
        return null;
    }
}
