/*
 * Renders a single-card search result from the first ModuleData in the render data, and hides the
 * whole item when there is none. The card shows a title, up to two desc lines, two corner labels
 * and an image. A click always reports position 0 with the full render data. A ViewHolder kept in
 * the item view's tag is reused when the view is bound again.
 */
package com.cyvenor.ui.search.result;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.teltenix.R;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.ui.search.adapter.BaseResultViewRender;
import com.cyvenor.ui.search.bean.SearchResultRenderData;

public class DVideoViewRender extends BaseResultViewRender {


    public DVideoViewRender(@NonNull Context context, @NonNull CommonViewHolder holder, @NonNull SearchResultRenderData data) {
        super(context, holder, data);
    }

    @NonNull
    @Override
    public BaseResultViewRender initializeUI() {
        // Null render data, a null array or a zero-length array each hide the item; entries after
        // index 0 are never shown.
        if (renderData == null || renderData.data == null || renderData.data.length <= 0) {
            viewHolder.getItemView().setVisibility(View.GONE);
            // Clearing the listener keeps a hidden, reused view from reporting the click of an
            // earlier result.
            viewHolder.getItemView().setOnClickListener(null);
            return this;
        }

        // Set back to VISIBLE because a reused view may have been hidden by the branch above.
        viewHolder.getItemView().setVisibility(View.VISIBLE);
        SearchResultRenderData.ModuleData moduleData = renderData.data[0];

        ViewHolder localHolder;
        if (viewHolder.getItemView().getTag() != null) {
            localHolder = (ViewHolder) viewHolder.getItemView().getTag();
        } else {
            localHolder = new ViewHolder(viewHolder.getItemView());
            viewHolder.getItemView().setTag(localHolder);
        }
        localHolder.mTvName.setText(moduleData.title);

        // The first desc line goes to mTvTitle and the second to mTvInfo. A one-line desc leaves
        // mTvInfo empty.
        localHolder.mTvTitle.setText("");
        // Clearing first keeps a reused view from showing text from its last model when this desc
        // is null or shorter.
        localHolder.mTvInfo.setText("");
        if (moduleData.desc != null && moduleData.desc.size() > 0) {
            localHolder.mTvTitle.setText(moduleData.desc.get(0));
            if (moduleData.desc.size() > 1) {
                localHolder.mTvInfo.setText(moduleData.desc.get(1));
            }
        }
        setTextContent(localHolder.mTvRightBottomCorner, moduleData.rightBottomCorner);
        setCornerTextContent(localHolder.mTvTopRightCorner, moduleData.rightTopCorner);

        ImageLoader.load(localHolder.mIvImage, moduleData.img, R.drawable.shape_placeholder);

        viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    // itemListener is checked at click time; the index is fixed at 0 because only
                    // one card is shown.
                    itemListener.onItemClicked(0, renderData);
                }
            }
        });

        return this;
    }

    static class ViewHolder {
        @BindView(com.cyvenor.live.R.id.ivImage)
        ImageView mIvImage;
        @BindView(com.rallerel.imgo.activity.R.id.tvTopRightCorner)
        TextView mTvTopRightCorner;
        @BindView(com.rallerel.imgo.activity.R.id.tvRightBottomCorner)
        TextView mTvRightBottomCorner;
        @BindView(com.rallerel.imgo.activity.R.id.tvName)
        TextView mTvName;
        @BindView(com.cyvenor.apm.R.id.tvTitle)
        TextView mTvTitle;
        @BindView(com.rallerel.imgo.activity.R.id.tvInfo)
        TextView mTvInfo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
