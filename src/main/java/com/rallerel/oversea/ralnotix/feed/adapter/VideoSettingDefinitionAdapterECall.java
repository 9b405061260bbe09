/*
 * Around closure that runs VideoSettingDefinitionAdapter.bindDefinitionItem for one row, passing
 * the stored view holder, position, VideoSourcesItem and payload list, then returns null.
 */
package com.rallerel.oversea.ralnotix.feed.adapter;

import aspectinternal.AroundClosure;
import aspectinternal.Conversions;

import app.model2.VideoSourcesItem;

import org.aspectj.lang.JoinPoint;

import java.util.List;

public class VideoSettingDefinitionAdapterECall extends AroundClosure {
    public VideoSettingDefinitionAdapterECall(Object[] __args) {
        super(__args);
    }

    @Override
    public Object run(Object[] __args) {
        Object[] __params = this.state;
        // Slot order is adapter, holder, position, VideoSourcesItem, payloads, join point.
        VideoSettingDefinitionAdapter.bindDefinitionItem((VideoSettingDefinitionAdapter) __params[0], (com.rallerel.imgo.widget.CommonViewHolder) __params[1], Conversions.intValue(__params[2]), (VideoSourcesItem) __params[3], (List) __params[4], (JoinPoint) __params[5]);
        return null;
    }
}
