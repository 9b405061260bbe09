package com.rallerel.oversea.play.velvivex.module.danmu;

import aopruntime.JoinPointInvoker;
import com.rallerel.oversea.play.vod.widget.PlayerRecyclerViewHolder;
import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code NBKeywordsAdapter.setUI}: runs its body, {@code setUiBody}, with the
 * state the woven method packs, in order: the NBKeywordsAdapter, holder, position, s, payLoads,
 * the join point.
 */
public class KeywordsAdapterSetUiAction extends JoinPointInvoker {
    public KeywordsAdapterSetUiAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        NBKeywordsAdapter.setUiBody((NBKeywordsAdapter) st[0], (PlayerRecyclerViewHolder) st[1], Conversions.intValue(st[2]), (String) st[3], (List) st[4], (JoinPoint) st[5]);
        return null;
    }
}
