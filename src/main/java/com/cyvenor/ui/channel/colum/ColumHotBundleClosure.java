/*
 * Around closure whose run forwards a ColumHotActivity, a Bundle and the JoinPoint from its state
 * to ColumHotActivity.handleBundle.
 */
package com.cyvenor.ui.channel.colum;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ColumHotBundleClosure extends AroundClosure {
    public ColumHotBundleClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // Slot 0 must be a ColumHotActivity, not the article list activity.
        ColumHotActivity.handleBundle((ColumHotActivity) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
