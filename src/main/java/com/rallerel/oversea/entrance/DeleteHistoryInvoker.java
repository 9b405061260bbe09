/*
 * Unpacks the listener at position 0 and the join point at position 1 of its state and calls
 * showDeleteDialog with them, returning null.
 */
package com.rallerel.oversea.entrance;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DeleteHistoryInvoker extends JoinPointInvoker {
    public DeleteHistoryInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] args) {
        SearchMainContentFragment$3.showDeleteDialog((SearchMainContentFragment$3) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
