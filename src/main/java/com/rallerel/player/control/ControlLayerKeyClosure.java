/*
 * Around-closure for a key callback that unpacks a ControlLayer$42 listener, the View, an int
 * unboxed via Conversions, the KeyEvent and a JoinPoint from state slots 0 to 4. It calls
 * onKeyBody and boxes its boolean result, since run must return an Object.
 */
package com.rallerel.player.control;

import android.view.KeyEvent;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ControlLayerKeyClosure extends AroundClosure {
    public ControlLayerKeyClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ControlLayer$42 listener = (ControlLayer$42) this.state[0];
        View view = (View) this.state[1];
        int i = Conversions.intValue(this.state[2]);
        KeyEvent keyEvent = (KeyEvent) this.state[3];
        return Conversions.booleanObject(ControlLayer$42.onKeyBody(listener, view, i, keyEvent,
                (JoinPoint) this.state[4]));
    }
}
