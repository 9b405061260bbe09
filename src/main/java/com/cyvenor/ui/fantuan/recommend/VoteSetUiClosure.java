package com.cyvenor.ui.fantuan.recommend;

import com.cyvenor.ui.fantuan.entity.VotingFeedBean;
import com.rallerel.imgo.widget.CommonViewHolder;
import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code FantuanRecommendAdapter$32.setUI}: runs its body, {@code bindView},
 * with the state the woven method packs, in order: the FantuanRecommendAdapter$32, holder,
 * itemPosition, data, payLoads, the join point.
 */
public class VoteSetUiClosure extends AroundClosure {
    public VoteSetUiClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanRecommendAdapter$32.bindView((FantuanRecommendAdapter$32) st[0], (CommonViewHolder) st[1], Conversions.intValue(st[2]), (VotingFeedBean) st[3], (List) st[4], (JoinPoint) st[5]);
        return null;
    }
}
