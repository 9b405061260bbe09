/*
 * Renders one item of a nested search result module, the ModuleData at
 * renderData.data[moduleIndex].data[itemIndex]. initializeUI checks that both indices exist and
 * hides the row when they don't. Otherwise it reuses or creates the ViewHolder kept in the item
 * view's tag, and bindItem fills the cover, title, two description lines and the read button. A
 * tap on the content area or on the button sends position 0 and the whole renderData to
 * itemListener.
 */
package com.cyvenor.ui.search.result;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.ui.search.adapter.BaseResultViewRender;
import com.cyvenor.ui.search.bean.SearchResultRenderData;
import com.cyvenor.widget.CommonRecyclerViewHolder;

public class PluralismItemViewRender extends BaseResultViewRender {

    private int itemIndex;//小模块索引
    private int sectionIndex;
    private int moduleIndex;//大模块索引

    public PluralismItemViewRender(@NonNull Context context,
                                   @NonNull CommonViewHolder holder,
                                   @NonNull SearchResultRenderData data,
                                   int sectionIndex, int moduleIndex, int itemIndex) {
        super(context, holder, data);
        this.itemIndex = itemIndex;
        this.sectionIndex = sectionIndex;
        this.moduleIndex = moduleIndex;
    }

    @NonNull
    @Override
    public BaseResultViewRender initializeUI() {
        // Every level is checked before indexing. For example, moduleIndex 1 with a one-entry data
        // array, or itemIndex 3 with three items, hides the row.
        if (renderData != null && renderData.data != null && renderData.data.length > moduleIndex
                && renderData.data[moduleIndex] != null && renderData.data[moduleIndex].data != null
                && renderData.data[moduleIndex].data.length > itemIndex) {
            // Visibility is set again here because a reused row may have been hidden by an earlier
            // bind.
            super.viewHolder.getItemView().setVisibility(View.VISIBLE);
            SearchResultRenderData.ModuleData moduleData =
                    renderData.data[moduleIndex].data[itemIndex];
            ViewHolder holder;

            // The tag holds the holder from an earlier bind so the ButterKnife lookups run once
            // per item view.
            if (super.viewHolder.getItemView().getTag() != null) {
                holder = (ViewHolder) super.viewHolder.getItemView().getTag();
            } else {
                holder = new ViewHolder(super.viewHolder.getItemView());
                super.viewHolder.getItemView().setTag(holder);
            }

            bindItem(moduleData, renderData, holder);

        } else {
            super.viewHolder.getItemView().setVisibility(View.GONE);
        }
        return this;
    }

    private void bindItem(@NonNull SearchResultRenderData.ModuleData moduleData,
                          @NonNull SearchResultRenderData renderData,
                          @NonNull ViewHolder holder) {
        // A null holder or item returns before any view is touched.
        if (moduleData == null || holder == null) return;
        // With an empty img no load starts, and the cover is cleared.
        if (!TextUtils.isEmpty(moduleData.img)) {
            ImageLoader.loadImage(holder.imageCover, moduleData.img);
        } else {
            holder.imageCover.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(moduleData.title)) {
            holder.txtTitle.setVisibility(View.VISIBLE);
            holder.txtTitle.setText(moduleData.title);
        } else {
            // INVISIBLE keeps the title's space, while the description lines below use GONE and
            // collapse.
            holder.txtTitle.setVisibility(View.INVISIBLE);

        }

        // Each line is checked on its own, so a desc of ["", "x"] hides txtDesc1 and shows "x" in
        // txtDesc2.
        if (moduleData.desc != null && moduleData.desc.size() > 0
                && !TextUtils.isEmpty(moduleData.desc.get(0))) {
            holder.txtDesc1.setVisibility(View.VISIBLE);
            holder.txtDesc1.setText(moduleData.desc.get(0));
        } else {
            holder.txtDesc1.setVisibility(View.GONE);
        }

        if (moduleData.desc != null && moduleData.desc.size() > 1
                && !TextUtils.isEmpty(moduleData.desc.get(1))) {
            holder.txtDesc2.setVisibility(View.VISIBLE);
            holder.txtDesc2.setText(moduleData.desc.get(1));
        } else {
            holder.txtDesc2.setVisibility(View.GONE);
        }

        // The button shows only when button exists, show is true and text is non-empty.
        if (moduleData.button != null && moduleData.button.show && !TextUtils.isEmpty(moduleData.button.text)) {
            holder.btnRead.setVisibility(View.VISIBLE);
            holder.btnRead.setText(moduleData.button.text);
        } else {
            holder.btnRead.setVisibility(View.GONE);
        }

        // Both listeners are replaced on each bind and report the same thing: position 0, not
        // itemIndex, plus the full renderData read at click time.
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.onItemClicked(0, PluralismItemViewRender.this.renderData);
                }
            }
        });

        holder.btnRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.onItemClicked(0, PluralismItemViewRender.this.renderData);
                }
            }
        });
    }

    static class ViewHolder extends CommonRecyclerViewHolder {
        @BindView(R.id.image_cover)
        public ImageView imageCover;
        @BindView(R.id.txt_title)
        public TextView txtTitle;
        @BindView(R.id.txt_desc1)
        public TextView txtDesc1;
        @BindView(R.id.txt_desc2)
        public TextView txtDesc2;
        @BindView(R.id.btn_read)
        public Button btnRead;
        @BindView(R.id.llContent)
        public RelativeLayout llContent;

        /**
         * The base holder gets the item view first; ButterKnife then binds the fields by id.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
