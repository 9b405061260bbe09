/*
 * Replays showExceptionDialog from a captured three-slot array: the activity in slot 0, the
 * AbnormalLoginEntity in slot 1, and the join point in slot 2.
 */
package com.rallerel.oversea.login.main;

import entity.AbnormalLoginEntity;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure that runs the woven body of ImgoLoginActivity.showExceptionDialog
public class ImgoLoginActivityCallbackAspect extends AroundClosure {
    public ImgoLoginActivityCallbackAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Arguments come from the state array captured by the constructor, not from the args
        // parameter. The method returns null because no result is passed back.
        ImgoLoginActivity.showExceptionDialog_aroundBody((ImgoLoginActivity) state[0], (AbnormalLoginEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
