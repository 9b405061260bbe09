package com.cyvenor.ui.fantuan.recommend;

import com.cyvenor.ui.fantuan.entity.FantuanFollowEntity;
import com.rallerel.imgo.widget.CommonViewHolder;
import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code FantuanRecommendAdapter$40.setUI}: runs its body, {@code bindItem},
 * with the state the woven method packs, in order: the FantuanRecommendAdapter$40,
 * commonviewholder, i, listbean, list, the join point.
 */
public class SetUIClosure extends AroundClosure {
    public SetUIClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanRecommendAdapter$40.bindItem((FantuanRecommendAdapter$40) st[0], (CommonViewHolder) st[1], Conversions.intValue(st[2]), (FantuanFollowEntity.DataBean.ListBean) st[3], (List) st[4], (JoinPoint) st[5]);
        return null;
    }
}
