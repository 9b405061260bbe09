package com.rallerel.oversea.play.details;

import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DetailsFragment.reportInitParams}: runs its body,
 * {@code reportInitParams_aroundBody10}, with the state the woven method packs, in order: the
 * DetailsFragment, videoInfo, the join point.
 */
public class ReportInitParamsInvoker extends AroundClosure {
    public ReportInitParamsInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DetailsFragment.reportInitParams_aroundBody10((DetailsFragment) st[0], (PlayerInfoEntity.VideoInfo) st[1], (JoinPoint) st[2]);
        return null;
    }
}
