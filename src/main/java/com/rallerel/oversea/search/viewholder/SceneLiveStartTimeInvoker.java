/*
 * Closure for the weaving runtime: it unpacks its stored state as holder, data item, string and
 * join point, in that fixed order, and calls SceneLiveViewHolder.setLiveStartTime_aroundBody0 with
 * them.
 */
package com.rallerel.oversea.search.viewholder;

import com.rallerel.oversea.search.bean.SearchResultEntity;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointInvoker;

public class SceneLiveStartTimeInvoker extends JoinPointInvoker {
    public SceneLiveStartTimeInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The run argument is ignored; only the array captured at construction is read.
        Object[] args2 = this.state;
        SceneLiveViewHolder.setLiveStartTime_aroundBody0((SceneLiveViewHolder) args2[0], (SearchResultEntity.Content.Data) args2[1], (String) args2[2], (JoinPoint) args2[3]);
        return null;
    }
}
