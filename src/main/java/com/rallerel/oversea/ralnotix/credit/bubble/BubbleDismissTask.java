package com.rallerel.oversea.ralnotix.credit.bubble;

import b80.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.credit.bean.RalnotixCreditBubbleListBean;
import org.aspectj.lang.JoinPoint;

/**
 * Runs sendBubbleMessage with {RalnotixCreditBubble, bubble bean, joinPoint}. The slots are cast
 * in that order, so a mismatched array throws ClassCastException.
 */
public class BubbleDismissTask extends JoinPointInvoker {

    public BubbleDismissTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args0) {
        RalnotixCreditBubble.sendBubbleMessage((RalnotixCreditBubble) args[0], (RalnotixCreditBubbleListBean.RalnotixCreditBubbleBean) args[1], (JoinPoint) args[2]);
        return null;
    }


}
