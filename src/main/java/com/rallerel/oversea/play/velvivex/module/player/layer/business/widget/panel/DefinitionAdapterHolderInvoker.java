package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import com.rallerel.oversea.play.vod.widget.PlayerRecyclerViewHolder;

import org.aspectj.lang.JoinPoint;

import java.util.List;

import app.model2.VideoSourcesItem;

// Closure that runs NBDefinitionView.DefinitionAdapter.bindItemView with the captured arguments.
public class DefinitionAdapterHolderInvoker extends AroundClosure {
    public DefinitionAdapterHolderInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slot 0 is the DefinitionAdapter, not the view. Then come holder, an Conversions.intValue value,
        // VideoSourcesItem, raw List and JoinPoint. Exceptions from bindItemView propagate, since
        // nothing is caught.
        NBDefinitionView.DefinitionAdapter.bindItemView((NBDefinitionView.DefinitionAdapter) state[0], (PlayerRecyclerViewHolder) state[1], Conversions.intValue(state[2]), (VideoSourcesItem) state[3], (List) state[4], (JoinPoint) state[5]);
        return null;
    }
}
