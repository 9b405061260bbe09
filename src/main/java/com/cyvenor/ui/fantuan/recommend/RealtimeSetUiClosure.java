package com.cyvenor.ui.fantuan.recommend;

import com.cyvenor.ui.fantuan.entity.FantuanDabangRankEntity;
import com.rallerel.imgo.widget.CommonViewHolder;
import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code FantuanRecommendAdapter$28.setUI}: runs its body, {@code bindView},
 * with the state the woven method packs, in order: the FantuanRecommendAdapter$28, h,
 * itemPosition, u, payloads, the join point.
 */
public class RealtimeSetUiClosure extends AroundClosure {
    public RealtimeSetUiClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanRecommendAdapter$28.bindView((FantuanRecommendAdapter$28) st[0], (CommonViewHolder) st[1], Conversions.intValue(st[2]), (FantuanDabangRankEntity.BangdanListBean) st[3], (List) st[4], (JoinPoint) st[5]);
        return null;
    }
}
