/*
 * Around-closure whose state must hold the dialog, the TextView, the String and the join point at
 * indexes 0 to 3, in that order; other types make run throw. run ignores its arguments and returns
 * null.
 */
package com.cyvenor.ui.channel.widget;

import android.widget.TextView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// 切面闭包，转调ChildMessageDialog中被包裹的方法体
public class ChildMessageDialogTextClosure extends AroundClosure {
    public ChildMessageDialogTextClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ChildMessageDialog.applyTextBody((ChildMessageDialog) state[0], (TextView) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
