/*
 * Closure that the try-catch aspect receives in place of DataBean.isNFT. run reads the bean and
 * the join point from the state array and boxes the boolean from isNFT_aroundBody0.
 */
package com.rallerel.oversea.ralnotix.feed.entity;

import org.aspectj.lang.JoinPoint;

public class NftAroundBody extends aopinternal.JoinPointInvoker {

    public NftAroundBody(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return aopinternal.ArgConverter.booleanObject(UserInfoEntity.DataBean.isNFT_aroundBody0((UserInfoEntity.DataBean)state[0],  (JoinPoint) state[1]));
    }

}
