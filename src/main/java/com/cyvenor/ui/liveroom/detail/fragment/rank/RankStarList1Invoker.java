/*
 * Around closure that replays LiveRankStarListFragment$1.bindItem for one list row, passing the
 * captured holder, position, item bean and List argument.
 */
package com.cyvenor.ui.liveroom.detail.fragment.rank;

import com.rallerel.imgo.widget.ViewHolder;
import com.cyvenor.ui.liveroom.bean.LiveRankEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import java.util.List;

/**
 * 绑定item数据事件执行器
 *
 */
public class RankStarList1Invoker extends AroundClosure {

    public RankStarList1Invoker(Object[] containers) {
        super(containers);
    }

    @Override
    public Object run(Object[] containers) {
        Object[] state = (Object[]) this.state;
        // Uses six state slots in order: instance, ViewHolder, boxed position (unboxed by
        // Conversions.intValue), DataBean, List, join point.
        LiveRankStarListFragment$1.bindItem((LiveRankStarListFragment$1) state[0], (ViewHolder) state[1], Conversions.intValue(state[2]), (LiveRankEntity.DataBean) state[3], (List) state[4], (JoinPoint) state[5]);
        return null;
    }
}
