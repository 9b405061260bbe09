package com.cyvenor.ui.search;

import com.cyvenor.net.entity.SearchHotkeyEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code SearchEntranceFragment.tryRenderRecommend}: runs its body,
 * {@code renderRecommend}, with the state it packs, in order: the SearchEntranceFragment,
 * toplistBean, position, isTabChanged, the join point.
 */
public class EntranceFragmentRecommendClosure extends AroundClosure {
    public EntranceFragmentRecommendClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SearchEntranceFragment.renderRecommend((SearchEntranceFragment) st[0], (SearchHotkeyEntity.DataBean.ToplistBean) st[1], Conversions.intValue(st[2]), Conversions.booleanValue(st[3]), (JoinPoint) st[4]);
        return null;
    }
}
