/*
 * Invokes RalnotixBubblePopLockList.addImmediatelyBubbleImpl with slots {list, bubble bean,
 * joinPoint} from the inherited args array. It ignores run's own parameter and returns null.
 */
package com.rallerel.oversea.ralnotix.credit.bubble;

import b80.JoinPointInvoker;
import com.rallerel.oversea.ralnotix.credit.bean.RalnotixCreditBubbleListBean;
import org.aspectj.lang.JoinPoint;

public class BubbleTask extends JoinPointInvoker {

    public BubbleTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args0) {
        RalnotixBubblePopLockList.addImmediatelyBubbleImpl((RalnotixBubblePopLockList) args[0], (RalnotixCreditBubbleListBean.RalnotixCreditBubbleBean) args[1], (JoinPoint) args[2]);
        return null;
    }


}
