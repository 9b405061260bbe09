/*
 * Replays bindItemAroundBody on NBFoldDefinitionDialog$1 for one list row. run reads six state
 * slots in order: the receiver, the view holder, the position, a VideoSourcesItem, the full item
 * list and the JoinPoint.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.oversea.play.vod.widget.PlayerRecyclerViewHolder;

import java.util.List;

import app.model2.VideoSourcesItem;

import org.aspectj.lang.JoinPoint;

public class NBFoldDefinitionBindItemCall extends JoinPointInvoker {
    public NBFoldDefinitionBindItemCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        NBFoldDefinitionDialog$1 v = (NBFoldDefinitionDialog$1)this.state[0];
        PlayerRecyclerViewHolder view = (PlayerRecyclerViewHolder)this.state[1];
        int position = ArgConverter.toInt(this.state[2]);
        VideoSourcesItem item = (VideoSourcesItem) this.state[3];
        // The list cast is unchecked. A list holding another element type passes here and only
        // fails later, where an element is read as VideoSourcesItem.
        List<VideoSourcesItem> datas = (List<VideoSourcesItem>) this.state[4];
        JoinPoint fb = (JoinPoint)this.state[5];
        NBFoldDefinitionDialog$1.bindItemAroundBody(v, view, position, item, datas, fb);
        return null;
    }
}
