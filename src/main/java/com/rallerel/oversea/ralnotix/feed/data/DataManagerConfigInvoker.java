package com.rallerel.oversea.ralnotix.feed.data;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixConfig;

import org.aspectj.lang.JoinPoint;

/**
 * RalnotixDataManager回调的调用
 */
public class DataManagerConfigInvoker extends b80.a_2 {

    public DataManagerConfigInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. this.a holds the RalnotixDataManager$3 instance, the RalnotixConfig, and
     * the join point, in that order.
     */
    @Override
    public Object f(Object[] args) {
        RalnotixDataManager$3.applyConfig((RalnotixDataManager$3) this.a[0], (RalnotixConfig) this.a[1], (JoinPoint) this.a[2]);
        return null;
    }

}
