package com.cyvenor.ui.fantuan.topic.adapter;

import androidx.recyclerview.widget.RecyclerView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code FantuanTopicHotListAdapter.onBindViewHolder}: runs its body,
 * {@code onBindViewHolderAroundBody}, with the state the woven method packs, in order: the
 * FantuanTopicHotListAdapter, holder, position, the join point.
 */
public class TopicHotListBindCall extends AroundClosure {
    public TopicHotListBindCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanTopicHotListAdapter.onBindViewHolderAroundBody((FantuanTopicHotListAdapter) st[0], (RecyclerView.ViewHolder) st[1], Conversions.intValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
