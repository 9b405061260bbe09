/*
 * Adapter for the circle row: it binds each circle bean to one layout, showing its image and name,
 * and attaches a CircleItemClickListener that reports clicks through the owning ChildBannerRender.
 */
package com.cyvenor.ui.channel.common.render;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.widget.BaseListAdapter;

import java.util.List;

class CircleAdapter extends BaseListAdapter<ChannelIndexEntity.DataBean.ModuleDataBean> {
    final ChildBannerRender render;

    /**
     * The raw list is the circleBeans list passed in by initCircle; render is kept so listeners
     * can reach its positions and its click listener.
     */
    CircleAdapter(ChildBannerRender render, List datas) {
        super(datas);
        this.render = render;
    }

    @WithTryCatchRuntime
    @Override
    public void setUI(CommonViewHolder holder, int position, ChannelIndexEntity.DataBean.ModuleDataBean model, @NonNull List<Object> payLoads) {
        // An entry with no image URL is hidden and its click listener removed, so a rebound view
        // cannot fire for an earlier bean.
        if (TextUtils.isEmpty(model.getImgUrl(true))) {
            holder.getItemView().setVisibility(View.GONE);
            holder.setOnClickListener(R.id.llCircle, null);
            return;
        }
        holder.getItemView().setVisibility(View.VISIBLE);
        holder.setImageByUrl(render.context, R.id.ivImage, model.getImgUrl(true), R.drawable.new_banner_circle_ellipse);
        holder.setText(R.id.tvTitle, model.name);
        holder.setOnClickListener(R.id.llCircle, new CircleItemClickListener(this, model));
    }

    @Override
    public int obtainLayoutResourceID(int i) {
        // Every position uses the same layout, whatever view type is asked for.
        return R.layout.item_template_banner_circle_item;
    }
}
