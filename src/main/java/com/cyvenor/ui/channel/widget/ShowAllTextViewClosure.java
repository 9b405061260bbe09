/*
 * Around-closure that, unlike the dialog closures, returns a value: the boolean from
 * appendEllipsisAndAllLink, boxed so the aspect can return it. State holds the view at index 0 and
 * the join point at index 1.
 */
package com.cyvenor.ui.channel.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// 切面闭包，转调ShowAllTextView中被包裹的方法体
public class ShowAllTextViewClosure extends AroundClosure {
    public ShowAllTextViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.booleanObject(ShowAllTextView.appendEllipsisAndAllLink((ShowAllTextView) state[0], (JoinPoint) state[1]));
    }
}
