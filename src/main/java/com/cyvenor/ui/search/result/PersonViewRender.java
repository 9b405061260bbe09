/*
 * Fills a person search result row from the first module entry: circular avatar, name, joined
 * description, live badge and an optional room button. The holder lives on the item view's tag, so
 * each bind sets the badge and button visibility anew. A tap on the row reports 0 to itemListener
 * and a tap on the button reports 1, both with the full render data.
 */
package com.cyvenor.ui.search.result;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.widget.GlideCircleImageView;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.ui.search.adapter.BaseResultViewRender;
import com.cyvenor.ui.search.bean.SearchResultRenderData;

/**
 * @file description:
 * 人员列表项
 */

public class PersonViewRender extends BaseResultViewRender {


    public PersonViewRender(Context context, CommonViewHolder holder, SearchResultRenderData data) {
        super(context, holder, data);
    }

    static class ViewHolder {
        @Bind(R.id.star_icon)
        GlideCircleImageView starIcon;
        @Bind(R.id.starLiveIcon)
        ImageView starLiveIcon;
        @Bind(R.id.frStar)
        FrameLayout frStar;
        @Bind(R.id.roomBtn)
        TextView roomBtn;
        @Bind(R.id.star_name)
        TextView starName;
        @Bind(R.id.star_desc)
        TextView starDesc;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public BaseResultViewRender initializeUI() {
        // Null or empty data returns before any view is touched.
        if (renderData.data == null || renderData.data.length <= 0) return this;
        final SearchResultRenderData.ModuleData data = renderData.data[0];
        ViewHolder vh;
        if (viewHolder.getItemView().getTag() != null) {
            vh = (ViewHolder) viewHolder.getItemView().getTag();
        } else {
            vh = new ViewHolder(viewHolder.getItemView());
            viewHolder.getItemView().setTag(vh);
        }
        //头像
        ImageLoader.loadCircleImage(vh.starIcon, data.img,
                ImageRequestBuilder2.from(ImageLoader.DEFAULT_OPTIONS).setPlaceholder(R.drawable.shape_placeholder).build(), null);
        //姓名
        vh.starName.setText(data.title);
        //描述
        StringBuilder sb = new StringBuilder();
        // Non-empty entries are joined with newlines, and the trailing newline is then removed.
        // For example, ["Actor", "", "Singer"] becomes "Actor\nSinger". When desc is null or has
        // no non-empty entry, starDesc is not set on this bind.
        if (data.desc != null) {
            for (String tmp : data.desc) {
                if (!TextUtils.isEmpty(tmp))
                    sb.append(tmp + "\n");
            }
            if (sb.length() != 0) {
                sb.deleteCharAt(sb.length() - 1);
                vh.starDesc.setText(sb.toString());
            }

        }
        //直播角标
        if (!TextUtils.isEmpty(data.liveStatus) && "online".equals(data.liveStatus) ) {
            // This branch runs only when liveStatus is exactly "online". Any other value,
            // including null, hides the badge.
            vh.starLiveIcon.setVisibility(View.VISIBLE);
        }
        else {
            vh.starLiveIcon.setVisibility(View.GONE);
        }

        viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemListener != null){
                    itemListener.onItemClicked(0,renderData);
                }
            }
        });
        //直播按钮
        if(data.button != null && data.button.show){
            // The button shows only when a button entry exists and its show flag is true. In every
            // other case the else branch hides it.
            vh.roomBtn.setVisibility(View.VISIBLE);
            vh.roomBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onItemClicked(1, renderData);
                    }
                }
            });
        }else{
            vh.roomBtn.setVisibility(View.GONE);
        }
        return this;
    }
}
