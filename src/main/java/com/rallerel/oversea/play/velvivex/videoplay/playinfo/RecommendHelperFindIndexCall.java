package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;

import java.util.List;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the woven body of NBRecommendDataHelper.findAudioModuleIndexImpl and boxes its result.
public class RecommendHelperFindIndexCall extends AroundClosure {

    public RecommendHelperFindIndexCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2=this.state;
        // Expects the helper, the list and the join point in slots 0 to 2. The args parameter is
        // ignored in favour of this.state.
        return Conversions.intObject(NBRecommendDataHelper.findAudioModuleIndexImpl((NBRecommendDataHelper) args2[0], (List) args2[1], (JoinPoint)args2[2]));
    }
}
