/*
 * Adapter the try-catch aspect calls. run ignores its own parameter and uses the inherited args
 * slots.
 */
package com.rallerel.oversea.ralnotix.credit.bubble;

import b80.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.credit.bean.RalnotixCreditBubbleListBean;
import org.aspectj.lang.JoinPoint;

/**
 * Runs showBubbleTipBeanBody with {RalnotixCreditBubble, bubble bean, joinPoint} taken from the
 * constructor array.
 */
public class BubbleShowTask extends JoinPointInvoker {

    public BubbleShowTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args0) throws Throwable {
        // Slots are cast in order, so a mismatched array throws ClassCastException before the body
        // runs. null is returned because the body is void.
        RalnotixCreditBubble.showBubbleTipBeanBody((RalnotixCreditBubble) args[0], (RalnotixCreditBubbleListBean.RalnotixCreditBubbleBean) args[1], (JoinPoint) args[2]);
        return null;
    }


}
