/*
 * Replays bindItemAroundBody on NBFoldSpeedDialog$1 for one row. run reads six state slots in
 * order: the receiver, the view holder, the position, a SpeedItem, the SpeedItem list and the
 * JoinPoint.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.oversea.play.vod.widget.PlayerRecyclerViewHolder;
import com.rallerel.oversea.lansaza.external.data.response.SpeedItem;

import java.util.List;

import org.aspectj.lang.JoinPoint;

public class NBFoldSpeedBindItemCall extends JoinPointInvoker {
    public NBFoldSpeedBindItemCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        NBFoldSpeedDialog$1 v = (NBFoldSpeedDialog$1)this.state[0];
        PlayerRecyclerViewHolder view = (PlayerRecyclerViewHolder)this.state[1];
        int position = ArgConverter.toInt(this.state[2]);
        SpeedItem item = (SpeedItem) this.state[3];
        // The cast to List<SpeedItem> is unchecked, so a mismatched element type surfaces only
        // where an element is later used.
        List<SpeedItem> datas = (List<SpeedItem>) this.state[4];
        JoinPoint fb = (JoinPoint)this.state[5];
        NBFoldSpeedDialog$1.bindItemAroundBody(v, view, position, item, datas, fb);
        return null;
    }
}
