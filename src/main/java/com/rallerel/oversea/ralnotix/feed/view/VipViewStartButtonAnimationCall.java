/*
 * Defers RalnotixVipView.startButtonAnimation. The stored array holds the VIP view, the TextView
 * to animate and the JoinPoint, passed on in that order.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.widget.TextView;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VipViewStartButtonAnimationCall extends JoinPointInvoker {
    public VipViewStartButtonAnimationCall(Object[] args) {
        super(args);
    }

    // Unpacks the captured arguments and runs the original method body.
    @Override
    public Object invoke(Object[] args) {
        Object[] builderArgs = this.args;
        RalnotixVipView view = (RalnotixVipView)builderArgs[0];
        // Slot 1 must be a TextView or a subclass of it, or the cast fails.
        TextView textView = (TextView)builderArgs[1];
        RalnotixVipView.startButtonAnimation(view, textView, (JoinPoint)builderArgs[2]);
        return null;
    }
}
