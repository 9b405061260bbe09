/*
 * Around-closure whose state must hold the dialog, the drawable and the join point at indexes 0 to
 * 2, in that order; other types there make run throw. run ignores its own arguments and returns
 * null.
 */
package com.cyvenor.ui.channel.widget;

import android.graphics.drawable.Drawable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// 切面闭包，转调ChildMessageDialog中被包裹的方法体
public class ChildMessageDialogDrawableClosure extends AroundClosure {
    public ChildMessageDialogDrawableClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ChildMessageDialog.applyDrawableBody((ChildMessageDialog) state[0],(Drawable) state[1], (JoinPoint) state[2]);
        return null;
    }
}
