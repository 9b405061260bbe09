/*
 * Base for banner renderers, holding the page's root view. Subclasses draw a module item with a
 * corner radius and choose the view that hosts the preview.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import android.view.View;

import androidx.annotation.NonNull;

import com.cyvenor.net.entity.ChannelIndexEntity;

public abstract class BannerRenderHolder {

    public View itemView;

    public BannerRenderHolder(@NonNull View itemView) {
        this.itemView = itemView;
    }

    public abstract void render(ChannelIndexEntity.DataBean.ModuleDataBean item, float radius);

    public abstract View findPreviewFrame(View view);
}
