/*
 * Reads the fragment, hot word list and join point from state positions 0 to 2, in the order
 * updateHotWords stores them, and calls applyHotWords, returning null.
 */
package com.rallerel.oversea.entrance;

import aopruntime.JoinPointInvoker;

import java.util.List;

import org.aspectj.lang.JoinPoint;

public class HotWordsInvoker extends JoinPointInvoker {
    public HotWordsInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] args) {
        SearchMainContentFragment.applyHotWords((SearchMainContentFragment) this.state[0],(List) this.state[1],(JoinPoint) this.state[2]);
        return null;
    }
}
