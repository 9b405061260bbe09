/*
 * An IndexPopLock that also carries one credit bubble bean, so a lock in the pop list can report
 * whether its bubble is special.
 */
package com.rallerel.oversea.ralnotix.credit.bubble;

import com.rallerel.oversea.ralnotix.credit.bean.RalnotixCreditBubbleListBean;

public class BubbleLock extends IndexPopLock {

    public RalnotixCreditBubbleListBean.RalnotixCreditBubbleBean bubble;

    public BubbleLock(String key, OnUnlockListener listener) {
        super(key, listener);
    }

    public RalnotixCreditBubbleListBean.RalnotixCreditBubbleBean getBubble() {
        return bubble;
    }

    public void setBubble(RalnotixCreditBubbleListBean.RalnotixCreditBubbleBean bubble) {
        this.bubble = bubble;
    }

    /**
     * False when no bubble is set. Otherwise the bean's own isSpecialBubble decides.
     */
    public boolean isSpecial() {
        return bubble != null && bubble.isSpecialBubble();
    }


}
