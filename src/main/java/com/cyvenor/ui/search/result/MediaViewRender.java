/*
 * Fills a media search result row from the first module entry: poster, title, up to three
 * description lines, play-source icon, corner labels and an optional action button. The holder is
 * cached on the item view's tag, so reused rows skip the view lookup. Because of that reuse, each
 * optional element is reset or hidden on every bind. Clicks go to itemListener with 0 for the row
 * and 1 for the button, and both pass the whole render data.
 */
package com.cyvenor.ui.search.result;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.ui.search.adapter.BaseResultViewRender;
import com.cyvenor.ui.search.bean.SearchResultRenderData;
import com.cyvenor.update.source.PlaySourceIcons;

import java.util.List;

/**
 * @file description:
 * 媒资结果列表
 */

public class MediaViewRender extends BaseResultViewRender {

    public MediaViewRender(Context context, CommonViewHolder holder, SearchResultRenderData data) {
        super(context, holder, data);
    }

    @Override
    public BaseResultViewRender initializeUI() {
        // Null or empty data returns before any view is touched or any listener is installed.
        if (renderData.data == null || renderData.data.length == 0) return this;
        final SearchResultRenderData.ModuleData data = renderData.data[0];
        ViewHolder vh;
        // A tag means this item view was bound before, and its holder is reused.
        if (viewHolder.getItemView().getTag() != null) {
            vh = (ViewHolder) viewHolder.getItemView().getTag();
        } else {
            vh = new ViewHolder(viewHolder.getItemView());
            viewHolder.getItemView().setTag(vh);
        }
        ImageLoader.load(vh.ivImage, data.img, R.drawable.shape_placeholder);
        vh.tvName.setText(data.title);
        bindDescriptions(data.desc, vh);
        // A NullPointerException from getIconRes is printed and ignored so the rest of the row
        // still binds. A result of 0 means no icon, and the image view is left empty.
        vh.playSourceImg.setImageDrawable(null);
        try {
            int source = PlaySourceIcons.getIconRes(data.source);
            if (source != 0) {
                vh.playSourceImg.setImageResource(source);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        setCornerTextContent(vh.tvRightCorner, data.rightTopCorner);
        viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClicked(0, renderData);
                }
            }
        });
        setTextContent(vh.rightBottomCorner, data.rightBottomCorner);
        // The button is hidden when its entry is absent or its show flag is false. Setting GONE
        // here also undoes a VISIBLE left by an earlier bind of a reused row.
        if (data.button != null && data.button.show) {
            vh.goSpaceBtn.setVisibility(View.VISIBLE);
            vh.goSpaceBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onItemClicked(1, renderData);
                    }
                }
            });
        }else{
            vh.goSpaceBtn.setVisibility(View.GONE);
        }
        return this;
    }



    /**
     * Hides all three lines first, then shows one line per entry. A list of two shows lines one
     * and two and hides the third. Entries past the third are ignored, and a null list hides all
     * three lines.
     */
    private void bindDescriptions(List<String> desc, ViewHolder vh) {
        vh.tvDescription1.setVisibility(View.GONE);
        vh.tvDescription2.setVisibility(View.GONE);
        vh.tvDescription3.setVisibility(View.GONE);

        if (desc != null) {
            int size = desc.size();
            if (size > 0) {
                vh.tvDescription1.setVisibility(View.VISIBLE);
                vh.tvDescription1.setText(desc.get(0));
            }
            if (size > 1) {
                vh.tvDescription2.setVisibility(View.VISIBLE);
                vh.tvDescription2.setText(desc.get(1));
            }
            if (size > 2) {
                vh.tvDescription3.setVisibility(View.VISIBLE);
                vh.tvDescription3.setText(desc.get(2));
            }
        }
    }

    static class ViewHolder {
        //图片
        @Bind(R.id.ivImage)
        ImageView ivImage;
            //角标
        @Bind(R.id.tvRightCorner)
        TextView tvRightCorner;
        @Bind(R.id.go_space_btn)
        TextView goSpaceBtn;
        //名字
        @Bind(R.id.tvName)
        TextView tvName;
        //描述
        @Bind(R.id.tvDescription1)
        TextView tvDescription1;

        @Bind(R.id.tvDescription2)
        TextView tvDescription2;

        @Bind(R.id.tvDescription3)
        TextView tvDescription3;
        //右下角标
        @Bind(R.id.right_bottom_corner)
        TextView rightBottomCorner;
        //video来源
        @Bind(R.id.play_source_img)
        ImageView playSourceImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
