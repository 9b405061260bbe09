/*
 * Calls RalnotixVipView.renderButtons with the view, a SparseArray and the JoinPoint from slots 0
 * to 2.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.util.SparseArray;

import weaving.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class RalnotixVipViewRenderButtonsCall extends JoinPointInvoker {
    public RalnotixVipViewRenderButtonsCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // The raw SparseArray cast leaves its element type unchecked.
        RalnotixVipView.renderButtons((RalnotixVipView)this.args[0], (SparseArray)this.args[1], (JoinPoint)this.args[2]);
        return null;
    }
}
