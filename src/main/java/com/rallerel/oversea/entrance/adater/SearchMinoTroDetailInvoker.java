/*
 * run replays SearchMinoTroViewHolder.applyPaddingTop from the stored state, read as holder, boxed
 * int, join point. Building the array in a different order breaks the casts, and run always
 * returns null.
 */
package com.rallerel.oversea.entrance.adater;

import org.aspectj.lang.JoinPoint;

// 切面增强处理的固定格式的闭包类
public class SearchMinoTroDetailInvoker extends aopruntime.JoinPointInvoker {
    public SearchMinoTroDetailInvoker(Object[] state) {
        super(state);
    }

    @Override // aopruntime.JoinPointInvoker
    public Object run(Object[] args) {
        Object[] objArr = this.state;
        SearchMinoTroViewHolder.applyPaddingTop(
                (SearchMinoTroViewHolder) objArr[0],
                aopruntime.ArgConverter.unboxInt(objArr[1]),
                (JoinPoint) objArr[2]);
        return null;
    }
}
