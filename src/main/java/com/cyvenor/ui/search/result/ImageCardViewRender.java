/*
 * Binds an image card from the first module of renderData. It shows the image with a placeholder,
 * a top-right corner label, the title and up to two description lines, and reports any tap on the
 * item as position 0. With no data the item is hidden and its click listener removed.
 */
package com.cyvenor.ui.search.result;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.widget.ViewHolder;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.live.R;
import com.cyvenor.ui.search.adapter.BaseResultViewRender;
import com.cyvenor.ui.search.bean.SearchResultRenderData;

/**
 * 综合结果页img_card图卡
 */
public class ImageCardViewRender extends BaseResultViewRender {

    public ImageCardViewRender(@NonNull Context context, @NonNull ViewHolder viewHolder, @NonNull SearchResultRenderData renderData) {
        super(context, viewHolder, renderData);
    }

    @NonNull
    @Override
    public BaseResultViewRender initializeUI() {
        // renderData is checked for null despite the annotation. Only data[0] is read.
        if (renderData != null && renderData.data != null && renderData.data.length > 0) {
            viewHolder.getItemView().setVisibility(View.VISIBLE);

            final SearchResultRenderData.ModuleData data = renderData.data[0];
            ImageLoader.load((ImageView) viewHolder.getView(R.id.ivImage), data.img, com.teltenix.R.drawable.shape_placeholder);
            // setCornerTextContent comes from BaseResultViewRender, which decides how a null
            // corner is shown.
            setCornerTextContent((TextView) viewHolder.getView(com.rallerel.imgo.activity.R.id.rightCorner), data.rightTopCorner);
            viewHolder.setText(com.rallerel.imgo.activity.R.id.tvName, data.title);

            // desc[0] goes to the description and desc[1] to time_text; a missing entry
            // leaves its view empty.
            viewHolder.setText(com.rallerel.imgo.activity.R.id.tvDescription, "");
            viewHolder.setText(com.rallerel.imgo.activity.R.id.time_text, "");
            if (data.desc != null && data.desc.size() != 0) {
                viewHolder.setText(com.rallerel.imgo.activity.R.id.tvDescription, data.desc.get(0));
                // desc entries beyond index 1 are ignored.
                if (data.desc.size() > 1) {
                    viewHolder.setText(com.rallerel.imgo.activity.R.id.time_text, data.desc.get(1));
                }

            }
            viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onItemClicked(0, renderData);
                    }
                }
            });
        } else {
            viewHolder.getItemView().setVisibility(View.GONE);
            viewHolder.getItemView().setOnClickListener(null);
        }

        return this;
    }
}
