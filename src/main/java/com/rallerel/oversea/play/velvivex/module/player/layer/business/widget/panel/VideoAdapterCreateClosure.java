/*
 * Defers view holder creation: run takes the adapter, the parent ViewGroup, an int unboxed from
 * state[2] and the join point, and returns whatever VideoAdapter.createViewHolder builds from
 * them.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;

import advice.AdviceBase;
import advice.BoxingUtils;

public class VideoAdapterCreateClosure extends AdviceBase {

    public VideoAdapterCreateClosure(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] args) {
        return NBNewSelectionView.VideoAdapter.createViewHolder((NBNewSelectionView.VideoAdapter) this.state[0], (ViewGroup) this.state[1], BoxingUtils.toInt(this.state[2]), (JoinPoint) this.state[3]);
    }
}
