/*
 * Unpacks the argument array built in SearchMainEditWidget$2.onEditorAction, runs
 * handleEditorAction with it, and boxes the boolean result.
 */
package com.rallerel.oversea.entrance.widget;

import android.view.KeyEvent;
import android.widget.TextView;

import org.aspectj.lang.JoinPoint;

import aop.ArgConverter;
import aop.JoinPointInvoker;

public class EditorActionInvoker extends JoinPointInvoker {
    public EditorActionInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        // The slot order has to match the caller: listener, view, boxed action id, key event, join
        // point.
        return ArgConverter.boxBoolean(SearchMainEditWidget$2.handleEditorAction((SearchMainEditWidget$2) this.state[0], (TextView) this.state[1], ArgConverter.unboxInt(this.state[2]), (KeyEvent) this.state[3], (JoinPoint) this.state[4]));
    }
}
