/*
 * Closure that runs SearchHotWordViewModel.requestHotWordsImpl from the state array built in
 * requestHotWords: view model, boxed int, query string and join point. The int is unboxed before
 * the call.
 */
package com.rallerel.oversea.search.viewmodel;

import weaving.BoxConversions;
import weaving.JoinPointInvoker;

public class HotWordsRequestInvoker extends JoinPointInvoker {
    public HotWordsRequestInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        SearchHotWordViewModel.requestHotWordsImpl((SearchHotWordViewModel) args2[0], BoxConversions.unboxInt(args2[1]), (String) args2[2], (org.aspectj.lang.JoinPoint) args2[3]);
        return null;
    }
}
