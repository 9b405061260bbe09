/*
 * Row view holder for the channel list that also carries the render object for its data type;
 * getRender returns null until setRender is called.
 */
package com.cyvenor.ui.channel;

import android.view.View;

import androidx.annotation.Nullable;

import com.cyvenor.ui.channel.common.render.BaseRender;
import com.cyvenor.widget.CommonRecyclerViewHolder;

/**
 * 精选页的VH, 绑定了数据类型对应的Render
 */
public class ChannelRenderHolder extends CommonRecyclerViewHolder {
    private BaseRender render;

    public ChannelRenderHolder(View itemView) {
        super(itemView);
    }

    public void setRender(BaseRender render) {
        this.render = render;
    }

    @Nullable
    public BaseRender getRender() {
        return render;
    }
}
