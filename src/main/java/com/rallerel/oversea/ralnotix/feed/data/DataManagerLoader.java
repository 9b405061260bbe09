package com.rallerel.oversea.ralnotix.feed.data;

import org.aspectj.lang.JoinPoint;

import app.http.trace.HttpClient;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 执行 RalnotixDataManager 的切面方法体
 */
public class DataManagerLoader extends AroundClosure {

    public DataManagerLoader(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. Indexes 3 and 5 are read with Conversions.booleanValue; the caller must store values in that
     * exact seven-slot order.
     */
    @Override
    public Object run(Object[] args) {
        RalnotixDataManager.doRequestData((RalnotixDataManager) this.state[0], (HttpClient) this.state[1], (String) this.state[2],
                Conversions.booleanValue(this.state[3]), (FeedListener) this.state[4], Conversions.booleanValue(this.state[5]), (JoinPoint) this.state[6]);
        return null;
    }

}
