/*
 * Base for channel renderers: keeps the dependencies given at construction, a TabHost set
 * afterwards, and a style re-read from the container tag on every render.
 */
package com.rallerel.oversea.channel.dynamic.render;

import android.view.View;

import com.google.gson.JsonObject;

import app.events.TabHost;
import render.RenderDependencies;
import app.dsl.card.CardClickListener;
import app.dsl.card.DataRenderer;
import res.R;
import dsl.ChannelStyleInfo;

/**
 * 所有渲染器都需要继承
 *
 */

public abstract class AbstractChannelRender implements DataRenderer, ChannelRenderable {
    public ChannelStyleInfo style;
    public TabHost channelCenter;
    public RenderDependencies channel;

    public AbstractChannelRender(RenderDependencies channel) {
        this.channel = channel;
    }

    @Override
    public void rendWithData(View rootContainer, JsonObject data, CardClickListener internalTags, int externalTag) {
        // Overwrites style on each call; a missing tag yields null, and a tag of another type
        // throws ClassCastException.
        style = (ChannelStyleInfo) rootContainer.getTag(R.id.dsl_tag_style);
    }

    @Override
    public void setChannelCenter(TabHost channelCenter) {
        this.channelCenter = channelCenter;
    }
}
