package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import b80.e_2;

import org.aspectj.lang.JoinPoint;

import java.util.List;

// Around-advice closure that runs the woven body of NBRecommendDataHelper.findAudioModuleIndexImpl and boxes its result.
public class RecommendHelperFindIndexCall extends b80.a_2 {

    public RecommendHelperFindIndexCall(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] args2=this.a;
        // Expects the helper, the list and the join point in slots 0 to 2. The args parameter is
        // ignored in favour of this.a.
        return e_2.k(NBRecommendDataHelper.findAudioModuleIndexImpl((NBRecommendDataHelper) args2[0], (List) args2[1], (JoinPoint)args2[2]));
    }
}
