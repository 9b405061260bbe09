package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import com.rallerel.oversea.play.velvivex.module.playinfo.adapter.NBPlayerInfoAdapter;

import org.aspectj.lang.JoinPoint;

import java.util.List;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the woven body of NBRecommendDataHelper.notifyAudioItemsChangedImpl.
public class RecommendHelperAdapterCall extends AroundClosure {

    public RecommendHelperAdapterCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args2=this.state;
        // Slots must stay in the order helper, adapter, list, join point; a type mismatch fails
        // with ClassCastException. The args parameter is ignored in favour of this.state.
        NBRecommendDataHelper.notifyAudioItemsChangedImpl((NBRecommendDataHelper) args2[0], (NBPlayerInfoAdapter) args2[1], (List) args2[2], (JoinPoint)args2[3]);
        return null;
    }
}
