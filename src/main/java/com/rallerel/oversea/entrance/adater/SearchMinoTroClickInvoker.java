/*
 * run replays SearchMinoTroClickListener.handleClick from the stored state: listener, clicked
 * view, join point, in that order. Any throwable from handleClick propagates out of run, which
 * declares throws Throwable, and it otherwise returns null.
 */
package com.rallerel.oversea.entrance.adater;

import android.view.View;

import org.aspectj.lang.JoinPoint;

// 切面增强处理的固定格式的闭包类
public class SearchMinoTroClickInvoker extends aopruntime.JoinPointInvoker {
    public SearchMinoTroClickInvoker(Object[] state) {
        super(state);
    }

    @Override // aopruntime.JoinPointInvoker
    public Object run(Object[] args) throws Throwable {
        Object[] objArr = this.state;
        SearchMinoTroClickListener.handleClick(
                (SearchMinoTroClickListener) objArr[0],
                (View) objArr[1],
                (JoinPoint) objArr[2]);
        return null;
    }
}
