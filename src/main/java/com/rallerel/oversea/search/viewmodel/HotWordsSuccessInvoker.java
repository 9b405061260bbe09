/*
 * Closure that runs SearchHotWordViewModel$1.handleHotWordsImpl from the state array built in that
 * callback's success method: callback, entity and join point.
 */
package com.rallerel.oversea.search.viewmodel;

import com.rallerel.oversea.search.bean.SearchHotWordsEntity;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointInvoker;

public class HotWordsSuccessInvoker extends JoinPointInvoker {
    public HotWordsSuccessInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        SearchHotWordViewModel$1.handleHotWordsImpl((SearchHotWordViewModel$1) args2[0], (SearchHotWordsEntity) args2[1], (JoinPoint) args2[2]);
        return null;
    }
}
