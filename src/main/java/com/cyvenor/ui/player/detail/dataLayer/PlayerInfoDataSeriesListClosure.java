/*
 * Resumes a deferred series-list call: run casts state slots 0 to 3 back to the PlayerInfoData
 * receiver, a PlayerInfoBean, a List and the JoinPoint, calls seriesListAroundBody and returns
 * null.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import com.rallerel.player.bean.PlayerInfoBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.util.List;

public class PlayerInfoDataSeriesListClosure extends AroundClosure {



    public PlayerInfoDataSeriesListClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlayerInfoData.seriesListAroundBody((PlayerInfoData) state[0], (PlayerInfoBean) state[1], (List) state[2], (JoinPoint) state[3]);
        return null;
    }
}
