package com.rallerel.oversea.ralnotix.feed.data;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixConfig;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * RalnotixDataManager回调的调用
 */
public class DataManagerConfigInvoker extends AroundClosure {

    public DataManagerConfigInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. this.state holds the RalnotixDataManager$3 instance, the RalnotixConfig, and
     * the join point, in that order.
     */
    @Override
    public Object run(Object[] args) {
        RalnotixDataManager$3.applyConfig((RalnotixDataManager$3) this.state[0], (RalnotixConfig) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }

}
