/*
 * Lets SearchTransferActivity$3.success hand its body to the try-catch aspect: run calls
 * handleSuccessBody with the callback, the SearchResultEntity and the join point from the
 * inherited state entries.
 */
package com.rallerel.oversea.search;

import com.rallerel.oversea.search.bean.SearchResultEntity;

import org.aspectj.lang.JoinPoint;

import aspectinternal.JoinPointInvoker;

public class SearchTransferSuccessInvoker extends JoinPointInvoker {

    public SearchTransferSuccessInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        SearchTransferActivity$3.handleSuccessBody((SearchTransferActivity$3) state[0], (SearchResultEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
