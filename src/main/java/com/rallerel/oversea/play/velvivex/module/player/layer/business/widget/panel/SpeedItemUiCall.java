package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;
import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.lansaza.external.data.response.SpeedItem;
import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code SpeedItemAdapter.setUI}: runs its body, {@code setUiAroundBody}, with
 * the state the woven method packs, in order: the SpeedItemAdapter, holder, itemPosition, entity,
 * payLoads, the join point.
 */
public class SpeedItemUiCall extends AroundClosure {
    public SpeedItemUiCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SpeedItemAdapter.setUiAroundBody((SpeedItemAdapter) st[0], (ViewHelper) st[1], Conversions.intValue(st[2]), (SpeedItem) st[3], (List) st[4], (JoinPoint) st[5]);
        return null;
    }
}
