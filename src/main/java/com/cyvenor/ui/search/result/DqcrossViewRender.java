/*
 * Renders a search-result module as up to two text entries in one row, each a name with a
 * top-right corner label. initializeUI reuses or creates a ViewHolder cached on the row's item
 * view. It fills the first entry, then the second when present, and hides with GONE whichever
 * slots have no data. A click on a slot reports its fixed position, 0 or 1, with the whole
 * renderData to itemListener.
 */
package com.cyvenor.ui.search.result;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.imgo.activity.R;
import com.cyvenor.ui.search.adapter.BaseResultViewRender;
import com.cyvenor.ui.search.bean.SearchResultRenderData;

/**
 * 模块显示Render
 */
public class DqcrossViewRender extends BaseResultViewRender {

    static class ViewHolder {
        @BindView(R.id.tvName1)
        TextView tvName1;
        @BindView(R.id.tvRightCorner1)
        TextView tvRightCorner1;
        @BindView(R.id.rlContent1)
        View rlContent1;
        @BindView(R.id.tvName2)
        TextView tvName2;
        @BindView(R.id.tvRightCorner2)
        TextView tvRightCorner2;
        @BindView(R.id.rlContent2)
        View rlContent2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public DqcrossViewRender(@NonNull Context context, @NonNull com.rallerel.imgo.widget.ViewHolder holder, @NonNull SearchResultRenderData renderData) {
        super(context, holder, renderData);

    }

    @NonNull
    @Override
    public BaseResultViewRender initializeUI() {
        ViewHolder holder;
        // Caching the holder on the item view's tag means the six id lookups run only when this
        // row view is first rendered.
        if (viewHolder.getItemView().getTag() != null) {
            holder = (ViewHolder) viewHolder.getItemView().getTag();
        } else {
            holder = new ViewHolder(viewHolder.getItemView());
            viewHolder.getItemView().setTag(holder);
        }

        // With one entry, slot 1 is shown and slot 2 is GONE; with none, both are GONE; entries
        // past the second are not shown.
        if (renderData.data != null && renderData.data.length > 0) {
            final SearchResultRenderData.ModuleData moduleData = renderData.data[0];
            holder.tvName1.setText(moduleData.title);
            setCornerTextContent(holder.tvRightCorner1, moduleData.rightTopCorner);
            // Listeners are set again on each call, replacing those from the row's previous data.
            holder.rlContent1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onItemClicked(0, renderData);
                    }
                }
            });
            holder.rlContent1.setVisibility(View.VISIBLE);
            if (renderData.data.length > 1) {
                final SearchResultRenderData.ModuleData moduleData2 = renderData.data[1];
                holder.tvName2.setText(moduleData2.title);
                setCornerTextContent(holder.tvRightCorner2, moduleData2.rightTopCorner);
                holder.rlContent2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemListener != null) {
                            itemListener.onItemClicked(1, renderData);
                        }
                    }
                });
                holder.rlContent2.setVisibility(View.VISIBLE);
            } else {
                holder.rlContent2.setVisibility(View.GONE);
            }
        } else {
            // GONE, unlike the INVISIBLE used by the other renders here, also removes the slots
            // from layout.
            holder.rlContent1.setVisibility(View.GONE);
            holder.rlContent2.setVisibility(View.GONE);
        }

        return this;
    }
}
