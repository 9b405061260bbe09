/*
 * Around-closure that lets an AspectJ aspect run SearchTransferActivity.onIntentActionImpl with
 * the activity, Intent, Bundle and join point saved in its state array.
 */
package com.cyvenor.ui.search.transfer;

import android.content.Intent;
import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchTransferActivityIntentClosure extends AroundClosure {
    public SearchTransferActivityIntentClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        // The casts throw ClassCastException if the state slots are filled in another order.
        SearchTransferActivity.onIntentActionImpl((SearchTransferActivity) state2[0], (Intent) state2[1], (Bundle) state2[2], (JoinPoint) state2[3]);
        return null;
    }
}
