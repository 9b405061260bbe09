/*
 * Renders a simpler playbill module from the first pbModuleData entry that has pdData items: a
 * title and optional "more" header plus a horizontal RecyclerView of items through
 * PlaybillAdapter. The layout manager and adapter are created on the first call and kept; later
 * calls hand the current items to the same adapter through updateData and refresh it. Header
 * clicks reach itemClickListener with type 1 and item clicks with type 0.
 */
package com.cyvenor.ui.channel.common.render;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.apm.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.channel.common.RenderInfo;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.playbill.PlaybillAdapter;
import com.cyvenor.widget.BaseListAdapter;

public class PlaybillRender extends BaseRender {
    /**
     * One static decoration built from 3dp and 10dp in pixels is shared by all instances; it is
     * removed before being added, so repeated binding does not stack it.
     */
    private static final RenderInfo itemDecoration = new RenderInfo(ScreenUtil.dip2px(AppContext.getContext(), 3.0F), ScreenUtil.dip2px(AppContext.getContext(), 10.0F));

    private LinearLayoutManagerWrapper layoutManager;
    private PlaybillAdapter adapter;

    public PlaybillRender(@NonNull Context context, @NonNull CommonViewHolder imageWidget, @NonNull RenderData renderData) {
        super(context, imageWidget, renderData);
    }

    @Override
    @WithTryCatchRuntime
    public boolean initializeUI() {
        // Returns false when the first module is missing or has no items, leaving the views
        // untouched.
        if (dataBean != null && dataBean.pbModuleData != null && !dataBean.pbModuleData.isEmpty()) {
            final ChannelIndexEntity.PbModuleDataBean data = dataBean.pbModuleData.get(0);
            if (data.pdData != null && !data.pdData.isEmpty()) {
                imageWidget.setText(R.id.tvTitle, data.moduleTitle);
                if (data.more != null && (data.more.isMore == 1)) {
                    imageWidget.setVisibility(com.rallerel.imgo.activity.R.id.tvMore, View.VISIBLE);
                    imageWidget.setText(com.rallerel.imgo.activity.R.id.tvMore, data.more.moreName);
                } else {
                    imageWidget.setVisibility(com.rallerel.imgo.activity.R.id.tvMore, View.GONE);
                }
                imageWidget.setOnClickListener(com.rallerel.player.R.id.rlTitle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // A header click always reports position 0 with type 1.
                            itemClickListener.onItemClicked(0, renderData, 1);
                        }
                    }
                });

                RecyclerView recyclerView = (RecyclerView) imageWidget.getView(com.rallerel.imgo.activity.R.id.rvList);
                recyclerView.removeItemDecoration(itemDecoration);
                recyclerView.addItemDecoration(itemDecoration);

                // Created on the first call only; later calls reuse this manager and do not set it
                // on the RecyclerView again.
                if (layoutManager == null) {
                    layoutManager = new LinearLayoutManagerWrapper(context, LinearLayoutManager.HORIZONTAL, false);
                    recyclerView.setLayoutManager(layoutManager);
                    if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
                        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                    }
                }

                // The first call creates the adapter and attaches it; later calls pass the current
                // item list through updateData instead.
                if (adapter == null) {
                    adapter = new PlaybillAdapter(context, dataBean, data.pdData);
                    adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (itemClickListener != null) {
                                // Item clicks are forwarded with type 0 and no selection state is
                                // kept here.
                                itemClickListener.onItemClicked(position, renderData, 0);
                            }
                        }
                    });
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.updateData(data.pdData);
                }

                // Runs on both the first and the later calls, after the adapter holds the current
                // items.
                adapter.refresh();
                return true;

            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
