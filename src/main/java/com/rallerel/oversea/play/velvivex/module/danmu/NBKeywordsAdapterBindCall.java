/*
 * Forwards a stored call to NBKeywordsAdapter.bindKeywordItem, reading its arguments from the
 * inherited state array rather than from the invoke parameter.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import com.rallerel.oversea.play.vod.widget.PlayerRecyclerViewHolder;

import java.util.List;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;
import aop.BoxingUtils;

public class NBKeywordsAdapterBindCall extends AdviceBase {

    public NBKeywordsAdapterBindCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slot order must match these casts, with slot 2 a boxed int; invoke always returns null.
        NBKeywordsAdapter.bindKeywordItem((NBKeywordsAdapter) state[0], (PlayerRecyclerViewHolder) state[1], BoxingUtils.unboxInt(state[2]), (String) state[3], (List) state[4], (JoinPoint) state[5]);
        return null;
    }
}
