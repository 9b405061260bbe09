/*
 * Defers a video adapter's item binding: the state array holds, by position, the adapter, the view
 * holder, an int boxed as an object and the join point, and run passes them to
 * VideoAdapter.bindItem, ignoring its own arguments.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;

import advice.AdviceBase;
import advice.BoxingUtils;

public class VideoAdapterBindClosure extends AdviceBase {

    public VideoAdapterBindClosure(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        NBNewSelectionView.VideoAdapter.bindItem((NBNewSelectionView.VideoAdapter) this.state[0], (RecyclerView.ViewHolder) this.state[1], BoxingUtils.toInt(this.state[2]), (JoinPoint) this.state[3]);
        return null;
    }
}
