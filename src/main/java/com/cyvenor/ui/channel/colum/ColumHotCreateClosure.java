/*
 * Around closure whose run passes a ColumHotActivity and JoinPoint from its state to
 * ColumHotActivity.handleCreate.
 */
package com.cyvenor.ui.channel.colum;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ColumHotCreateClosure extends AroundClosure {
    public ColumHotCreateClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // Slot 0 holds the activity and slot 1 the JoinPoint.
        ColumHotActivity.handleCreate((ColumHotActivity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
