/*
 * Adapter the try-catch aspect calls. The body's arguments come from the inherited array, not from
 * run's parameter.
 */
package com.rallerel.oversea.ralnotix.credit.bubble;

import b80.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.credit.bean.RalnotixCreditBubbleListBean;
import org.aspectj.lang.JoinPoint;

/**
 * Runs showBubbleIfReady with {RalnotixCreditBubble, bubble bean, joinPoint} taken from the
 * constructor array.
 */
public class BubbleUpdateTask extends JoinPointInvoker {

    public BubbleUpdateTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args0) throws Throwable {
        // Each slot is cast in order, so a mismatched array throws ClassCastException. run returns
        // null because the body is void.
        RalnotixCreditBubble.showBubbleIfReady((RalnotixCreditBubble) args[0], (RalnotixCreditBubbleListBean.RalnotixCreditBubbleBean) args[1], (JoinPoint) args[2]);
        return null;
    }


}
