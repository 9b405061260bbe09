/*
 * Shows a section as a horizontal strip of portrait picture cards, using one
 * player_portpic_card_item layout per item. The init() call made by the base constructor builds an
 * adapter over dataList that binds each PlayerVideoBean's image, corner label, description and
 * name. It then hands that adapter to setupRecyclerView, which adds click and load-more wiring.
 */
package com.rallerel.player.info.render;

import android.content.Context;
import android.view.View;

import com.rallerel.imgo.util.ColorUtils;
import com.rallerel.player.R;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.PlayerInfoEntity;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.widget.PlayerRecyclerAdapter;
import com.rallerel.player.widget.PlayerRecyclerViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class PortPicCardRender extends PlayerRender {

    public PortPicCardRender(Context context, PlayerRecyclerViewHolder viewHolder, PlayerInfoEntity.VideoInfo videoInfo, CategoryBean categoryInfo, List playerLists, RenderListener renderListener) {
        super(context, viewHolder, videoInfo, categoryInfo, playerLists, renderListener);
    }

    @WithTryCatchRuntime
    @Override
    public void init() {
        // Invalid or empty data leaves the list untouched, with no adapter attached.
        if (!isInitDataValid()) {
            return;
        }

        PlayerRecyclerAdapter adapter = new PlayerRecyclerAdapter(dataList) {

            @Override
            public void setUI(PlayerRecyclerViewHolder holder, int position, Object data,  @NonNull List payloads) {
                bindItem(holder, position, (PlayerVideoBean) data, payloads);
            }

            @Override
            public int getLayoutId(int position) {
                return R.layout.player_portpic_card_item;
            }

            public void bindItem(final PlayerRecyclerViewHolder holder, int position, PlayerVideoBean data, @NonNull List<Object> payloads) {
                //图片
                holder.setImageByUrl(context, R.id.ivPic, data.image, R.drawable.shape_placeholder);

                //角标
                String styleColor = data.cornerLabelStyle == null ? "" : data.cornerLabelStyle.color;
                // A missing label style gives an empty color string, which is parsed with 0 passed
                // as the fallback color.
                int colorType = ColorUtils.parseColor(styleColor, 0);
                String labelText = data.cornerLabelStyle == null ? "" : data.cornerLabelStyle.font;
                holder.setCornerIcon(R.id.tvIconStyle, colorType, labelText);

                //描述
                holder.setVisibility(R.id.tvDesc, View.GONE);
                showDesc(holder, data);

                //名称
                holder.setText(R.id.tvName, data.name == null ? "" : data.name);
            }
        };

        setupRecyclerView(RecyclerView.HORIZONTAL, adapter);
    }

    /**
     * Clicks handled in innerClick index into this same list that backs the adapter.
     */
    @Override
    public List getList() {
        return dataList;
    }
}
