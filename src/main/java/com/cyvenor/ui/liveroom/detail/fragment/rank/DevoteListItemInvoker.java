/*
 * Around closure that replays LiveRankDevoteListFragment.bindItem for one
 * LiveMyDevoteEntity.DataBean, with the fragment and join point captured up front.
 */
package com.cyvenor.ui.liveroom.detail.fragment.rank;

import com.cyvenor.ui.liveroom.bean.LiveMyDevoteEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 设置item数据事件执行器
 *
 */
public class DevoteListItemInvoker extends AroundClosure {

    public DevoteListItemInvoker(Object[] containers) {
        super(containers);
    }

    @Override
    public Object run(Object[] containers) {
        Object[] state = (Object[]) this.state;
        // State order is fragment, item bean, join point; a slot mismatch raises
        // ClassCastException here.
        LiveRankDevoteListFragment.bindItem((LiveRankDevoteListFragment) state[0], (LiveMyDevoteEntity.DataBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
