/*
 * Resumes a deferred series call on PlayerInfoData$1: run unpacks the receiver, a
 * CommonViewHolder, an int unboxed from slot 2 by Conversions.intValue, a PlayerInfoBean, a List
 * and the JoinPoint in slot 5, then calls seriesAroundBody and returns null.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import com.rallerel.player.bean.PlayerInfoBean;
import com.rallerel.player.widget.CommonViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import java.util.List;

public class PlayerInfoDataSeriesClosure extends AroundClosure {



    public PlayerInfoDataSeriesClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlayerInfoData$1.seriesAroundBody((PlayerInfoData$1) state[0], (CommonViewHolder) state[1], Conversions.intValue(state[2]), (PlayerInfoBean) state[3], (List) state[4], (JoinPoint) state[5]);
        return null;
    }
}
