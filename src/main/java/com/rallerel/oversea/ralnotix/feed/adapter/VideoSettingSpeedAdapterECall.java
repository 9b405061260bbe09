/*
 * Around closure that runs VideoSettingSpeedAdapter.bindSpeedItem for one row with the stored
 * holder, position, SpeedItem and payload list, returning null.
 */
package com.rallerel.oversea.ralnotix.feed.adapter;

import aspectinternal.AroundClosure;
import aspectinternal.Conversions;

import com.rallerel.oversea.lansaza.external.data.response.SpeedItem;

import org.aspectj.lang.JoinPoint;

import java.util.List;

public class VideoSettingSpeedAdapterECall extends AroundClosure {
    public VideoSettingSpeedAdapterECall(Object[] __args) {
        super(__args);
    }

    @Override
    public Object run(Object[] __args) {
        Object[] __params = this.state;
        // Slot 3 must be a SpeedItem; the other slots follow the same order as
        // VideoSettingDefinitionAdapterECall.
        VideoSettingSpeedAdapter.bindSpeedItem((VideoSettingSpeedAdapter) __params[0], (com.rallerel.imgo.widget.CommonViewHolder) __params[1], Conversions.intValue(__params[2]), (SpeedItem) __params[3], (List) __params[4], (JoinPoint) __params[5]);
        return null;
    }
}
