/*
 * run ignores its args and replays SearchMinoTroViewHolder.reportClick from the stored state, in
 * fixed slots: holder, entity, boxed position, join point. The array must be built in that order
 * or the casts fail, and run returns null.
 */
package com.rallerel.oversea.entrance.adater;

import com.rallerel.oversea.search.bean.SearchMinoTroEntity;

import org.aspectj.lang.JoinPoint;

// 切面增强处理的固定格式的闭包类
public class SearchMinoTroAttachInvoker extends aopruntime.JoinPointInvoker {
    public SearchMinoTroAttachInvoker(Object[] state) {
        super(state);
    }

    @Override // aopruntime.JoinPointInvoker
    public Object run(Object[] args) {
        Object[] objArr = this.state;
        SearchMinoTroViewHolder.reportClick(
                (SearchMinoTroViewHolder) objArr[0],
                (SearchMinoTroEntity) objArr[1],
                aopruntime.ArgConverter.unboxInt(objArr[2]),
                (JoinPoint) objArr[3]);
        return null;
    }
}
