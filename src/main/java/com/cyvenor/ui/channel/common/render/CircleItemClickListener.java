/*
 * Reports a circle entry's click by looking up the bean's position in the render's beanPositions
 * and passing it, with renderData, to itemClickListener, in the same way as banner clicks.
 */
package com.cyvenor.ui.channel.common.render;

import android.view.View;

import com.cyvenor.net.entity.ChannelIndexEntity;

class CircleItemClickListener implements View.OnClickListener {
    final ChannelIndexEntity.DataBean.ModuleDataBean bean;
    final CircleAdapter adapter;

    CircleItemClickListener(CircleAdapter adapter, ChannelIndexEntity.DataBean.ModuleDataBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        if (adapter.render.itemClickListener != null) {
            // As with banner clicks, an unmapped hash code gives position 0.
            Integer position = adapter.render.beanPositions.get(bean.hashCode());
            adapter.render.itemClickListener.onItemClicked(position, adapter.render.renderData);
        }
    }
}
