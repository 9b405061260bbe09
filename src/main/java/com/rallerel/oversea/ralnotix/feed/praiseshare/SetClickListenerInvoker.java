package com.rallerel.oversea.ralnotix.feed.praiseshare;

import android.view.View;
import aspect.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.feed.praiseshare.RalnotixDoubleClickListener.ClickListener;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RalnotixDoubleClickListener.setClickListener}: runs its body,
 * {@code dispatchSetClickListener}, with the state the woven method packs, in order: the
 * RalnotixDoubleClickListener, listener, view, the join point.
 */
public class SetClickListenerInvoker extends JoinPointInvoker {
    public SetClickListenerInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        RalnotixDoubleClickListener.dispatchSetClickListener((RalnotixDoubleClickListener) st[0], (ClickListener) st[1], (View) st[2], (JoinPoint) st[3]);
        return null;
    }
}
