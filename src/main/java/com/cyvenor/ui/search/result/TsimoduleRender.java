/*
 * Renders a poster-wall row from the first module of the result: its title and three square
 * images, each cropped to the region its bean describes. The holder is kept in the item view's tag
 * so recycled views skip view lookup. A click anywhere on the row reports control index 0 to the
 * listener.
 */
package com.cyvenor.ui.search.result;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.teltenix.R;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.ui.search.adapter.BaseSearchRender;
import com.cyvenor.ui.search.bean.SearchResultRenderData;

/**
 * @Description 类描述: ts海报墙模块
 */

public class TsimoduleRender extends BaseSearchRender {

    private static final String TAG = "TsimoduleRender";


    public TsimoduleRender(@NonNull Context context, @NonNull CommonViewHolder itemView, @NonNull SearchResultRenderData intentData) {
        super(context, itemView, intentData);
    }

    @Override
    @NonNull
    public BaseSearchRender initializeUI() {
        // With no modules nothing is bound, and a recycled view keeps whatever it showed before.
        if (renderData.data != null && renderData.data.length > 0) {
            SearchResultRenderData.ModuleData data = renderData.data[0];
            ViewHolder viewHolder;
            if (holder.getItemView().getTag() != null) {
                viewHolder = (ViewHolder) holder.getItemView().getTag();
            } else {
                viewHolder = new ViewHolder(holder.getItemView());
                holder.getItemView().setTag(viewHolder);

            }

            viewHolder.mTitle.setText(data.title);

            // The module must carry at least three image entries; only the first three are used,
            // in order.
            bindImage(viewHolder.mImage1, data.image.get(0));
            bindImage(viewHolder.mImage2 , data.image.get(1));
            bindImage(viewHolder.mImage3, data.image.get(2));

            if (holder.getItemView() != null) {
                // A new click listener replaces the previous one on every bind, and it reads
                // renderData at click time through the outer instance.
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClicked(0, TsimoduleRender.this.renderData);
                        }
                    }
                });
            }

        }
        return this;
    }

    public void bindImage(ImageView image, SearchResultRenderData.ModuleData.ImagePointBean bean){
        sizeImage(image, bean);
        loadImage(image, bean);
    }

    private void sizeImage(ImageView iv, SearchResultRenderData.ModuleData.ImagePointBean bean){
        // A null bean or a null view leaves the size untouched.
        if(bean == null || iv ==null){
            return;
        }

        ViewGroup.LayoutParams params = iv.getLayoutParams();
        int padding = ScreenUtil.dip2px(context, 7f);
        if(params!= null){
            // Three equal columns with four gaps: on a 1080 px screen where the 7 dp padding comes
            // to 21 px, each side is (1080 - 84) / 3 = 332 px, and the height equals the width so
            // the image is square. A view without layout params keeps its size.
            params.width = (ScreenUtil.getScreenWidth(context) - padding * 4) / 3;
            params.height = params.width;
            iv.setLayoutParams(params);
        }
    }

    private void loadImage(ImageView iv, SearchResultRenderData.ModuleData.ImagePointBean bean){
        // Without a crop point no load starts, so a recycled view keeps its previous drawable.
        if(bean.point != null){
            // Crops to the point's x, y, w and h region, with square corners, and shows the
            // placeholder until the image arrives.
            ImageRequestBuilder2 builder2 = ImageRequestBuilder2.of(ImageLoader.DEFAULT)
                    .setCropEnabled(true)
                    .setCornerRadius(0)
                    .setTransformation(new com.cyvenor.imagelib.transform.crop.CropTransformation(bean.point.x,bean.point.y,bean.point.w,bean.point.h))
                    .setPlaceholder(R.drawable.shape_placeholder)
                    .build();
            ImageLoader.load(iv,bean.url,builder2,null);
        }

    }

    /**
     * Holds the title and three image views bound from the row layout.
     */
    static class ViewHolder {
        @BindView(com.cyvenor.apm.R.id.tvTitle)
        TextView mTitle;
        @BindView(com.rallerel.imgo.activity.R.id.ivImage1)
        ImageView mImage1;
        @BindView(com.rallerel.imgo.activity.R.id.ivImage2)
        ImageView mImage2;
        @BindView(com.rallerel.imgo.activity.R.id.ivImage3)
        ImageView mImage3;

        ViewHolder(@NonNull View view) {
            ButterKnife.bind(this, view);
        }
    }


}
