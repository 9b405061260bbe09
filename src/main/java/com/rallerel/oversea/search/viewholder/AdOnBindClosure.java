package com.rallerel.oversea.search.viewholder;

import com.rallerel.oversea.search.bean.SearchResultEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Holds the captured arguments of AdViewHolder.onBind and replays them through onBind_aroundBody0.
 */
public class AdOnBindClosure extends AroundClosure {
    public AdOnBindClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state order is holder, bound holder, position, content, join point. Element 2 passes
        // through Conversions.intValue before being used as the position.
        AdViewHolder.onBind_aroundBody0((AdViewHolder) state[0], (BaseViewHolder) state[1], Conversions.intValue(state[2]),
                (SearchResultEntity.Content) state[3], (JoinPoint) state[4]);
        // onBind returns nothing, so this always returns null.
        return null;
    }
}
