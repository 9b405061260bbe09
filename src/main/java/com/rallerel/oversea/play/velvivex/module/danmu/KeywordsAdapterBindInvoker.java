/*
 * Defers a keyword-item bind. invoke ignores its args and casts the six state slots captured at
 * construction to adapter, view holder, unboxed int, String, List and join point. It passes them
 * to NBKeywordsAdapter.bindKeywordItem and returns null.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.play.vod.widget.PlayerRecyclerViewHolder;

import java.util.List;

import org.aspectj.lang.JoinPoint;

import aspect.ArgConverter;

public class KeywordsAdapterBindInvoker extends JoinPointInvoker {
    public KeywordsAdapterBindInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        NBKeywordsAdapter.bindKeywordItem((NBKeywordsAdapter)state[0],(PlayerRecyclerViewHolder)state[1],ArgConverter.unboxInt(state[2]),(String)state[3],(List)state[4],(JoinPoint)state[5]);
        return null;
    }
}
