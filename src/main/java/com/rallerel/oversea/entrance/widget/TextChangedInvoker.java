/*
 * Unpacks the six slots built in SearchMainEditWidget$3.onTextChanged, unboxing the three ints,
 * and runs handleTextChanged. The slot order has to match the caller's array, and the method
 * returns null.
 */
package com.rallerel.oversea.entrance.widget;

import org.aspectj.lang.JoinPoint;

import aop.ArgConverter;
import aop.JoinPointInvoker;

public class TextChangedInvoker extends JoinPointInvoker {
    public TextChangedInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        SearchMainEditWidget$3.handleTextChanged((SearchMainEditWidget$3) this.state[0],
                (CharSequence) this.state[1], ArgConverter.unboxInt(this.state[2]),
                ArgConverter.unboxInt(this.state[3]), ArgConverter.unboxInt(this.state[4]),
                (JoinPoint) this.state[5]);
        return null;
    }
}
