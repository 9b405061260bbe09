/*
 * Replays a captured call to NBNewSelectionView.configureLayoutManager with a RecyclerView, a
 * Module and a List taken from the state array.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.runtime.internal.AroundClosure;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

import org.aspectj.lang.JoinPoint;

import java.util.List;

// Closure that runs NBNewSelectionView.configureLayoutManager with the captured arguments.
public class NewSelectionViewRecyclerInvoker extends AroundClosure {
    public NewSelectionViewRecyclerInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Five slots in fixed order: view, RecyclerView, Module, raw List, JoinPoint; the List
        // cast checks no element types.
        NBNewSelectionView.configureLayoutManager((NBNewSelectionView) state[0], (RecyclerView) state[1], (PlayInfoData.Template.Module) state[2], (List) state[3], (JoinPoint) state[4]);
        return null;
    }
}
