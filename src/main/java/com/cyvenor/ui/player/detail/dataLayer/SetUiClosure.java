package com.cyvenor.ui.player.detail.dataLayer;

import com.rallerel.player.bean.CategoryMappedBean;
import com.rallerel.player.widget.PlayerRecyclerViewHolder;
import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code PlayerInfoData$1.setUI}: runs its body, {@code renderItem}, with the
 * state the woven method packs, in order: the PlayerInfoData$1, holder, position, data, paylods,
 * the join point.
 */
public class SetUiClosure extends AroundClosure {
    public SetUiClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerInfoData$1.renderItem((PlayerInfoData$1) st[0], (PlayerRecyclerViewHolder) st[1], Conversions.intValue(st[2]), (CategoryMappedBean) st[3], (List) st[4], (JoinPoint) st[5]);
        return null;
    }
}
