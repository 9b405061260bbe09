/*
 * Closure that calls the devote list fragment's bindMyEntityBody with the fragment, a
 * LiveMyDevoteEntity.DataBean and the JoinPoint read from state slots 0 to 2; a slot holding
 * another type fails its cast.
 */
package com.cyvenor.ui.audioroom.detail.fragment.rank;

import com.cyvenor.ui.liveroom.bean.LiveMyDevoteEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DevoteListMyEntityClosure extends AroundClosure {
    public DevoteListMyEntityClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveRankDevoteListFragment.bindMyEntityBody((AudioLiveRankDevoteListFragment) state[0], (LiveMyDevoteEntity.DataBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
