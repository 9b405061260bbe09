/*
 * Closure for the star list's first inner class: run calls setUIBody with the instance, a
 * ViewHolder, an int unboxed from slot 2, a LiveRankEntity.DataBean, a raw List and the JoinPoint,
 * taken from state slots 0 to 5.
 */
package com.cyvenor.ui.audioroom.detail.fragment.rank;

import com.rallerel.imgo.widget.ViewHolder;
import com.cyvenor.ui.liveroom.bean.LiveRankEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import java.util.List;

public class RankStarListInnerOneClosure extends AroundClosure {
    public RankStarListInnerOneClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveRankStarListFragment$1.setUIBody((AudioLiveRankStarListFragment$1) state[0], (ViewHolder) state[1], Conversions.intValue(state[2]), (LiveRankEntity.DataBean) state[3], (List) state[4], (JoinPoint) state[5]);
        return null;
    }
}
