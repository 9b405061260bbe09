/*
 * Around closure whose run forwards a ColumHotActivity, an Intent, a Bundle and the JoinPoint from
 * its state to ColumHotActivity.handleIntent.
 */
package com.cyvenor.ui.channel.colum;

import android.content.Intent;
import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ColumHotIntentClosure extends AroundClosure {
    public ColumHotIntentClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // Slots 0 to 3 must keep this order for each cast to succeed.
        ColumHotActivity.handleIntent((ColumHotActivity) this.state[0], (Intent) this.state[1], (Bundle) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
