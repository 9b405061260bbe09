/*
 * Renders a big-picture card as a list inside the player info page. init builds an adapter over
 * the shared dataList and hands it to setupRecyclerView, and each row is bound from a
 * PlayerVideoBean using the player_bigpic_card_item layout. init does nothing when isInitDataValid
 * fails.
 */
package com.rallerel.player.info.render;

import android.content.Context;

import androidx.annotation.NonNull;

import com.rallerel.imgo.util.ColorUtils;
import com.rallerel.player.R;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.PlayerInfoEntity;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.widget.PlayerRecyclerAdapter;
import com.rallerel.player.widget.PlayerRecyclerViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

/**
 * 描述：大图卡片
 */
public class BigPicCardRender extends PlayerRender {

    public BigPicCardRender(Context context, PlayerRecyclerViewHolder holder, PlayerInfoEntity.VideoInfo categoryInfo, CategoryBean categoryBean, List dataList, RenderListener renderListener) {
        super(context, holder, categoryInfo, categoryBean, dataList, renderListener);
    }

    @Override
    @WithTryCatchRuntime
    public void init() {
        if (!isInitDataValid()) return;
        // setUI casts each element to PlayerVideoBean, so every element of dataList must be of
        // that type for binding to succeed.
        setupRecyclerView(0, new PlayerRecyclerAdapter(dataList) {
            @Override
            public void setUI(PlayerRecyclerViewHolder holder, int position, Object object, @NonNull List payloads) {
                bindItem(holder, position, (PlayerVideoBean) object, payloads);
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.player_bigpic_card_item;
            }

            public void bindItem(PlayerRecyclerViewHolder holder, int position, PlayerVideoBean data, @NonNull List<Object> payloads) {
                holder.setImageByUrl(context, R.id.ivPic, data.image, R.drawable.shape_placeholder);
                showDesc(holder, data);
                // When cornerLabelStyle is null, empty strings take the place of both colour and
                // font, so the corner icon is still set without dereferencing null.
                holder.setCornerIcon(R.id.tvIconStyle, ColorUtils.parseColor(data.cornerLabelStyle == null ? "" : data.cornerLabelStyle.color, 0), data.cornerLabelStyle == null ? "" : data.cornerLabelStyle.font);
                // A null name or title is replaced with an empty string before it is set.
                holder.setText(R.id.tvName, data.name == null ? "" : data.name);
                holder.setText(R.id.tvTitle, data.title == null ? "" : data.title);
            }
        });
    }

    @Override
    public List getList() {
        // Returns the same list reference the adapter was built over.
        return dataList;
    }
}
