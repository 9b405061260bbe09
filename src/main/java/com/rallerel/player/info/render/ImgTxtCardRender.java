/*
 * Renders an image-and-text card as a list of PlayerVideoBean rows using player_imgtxt_card_item.
 * Each bind sets the image, the description through showDesc, the corner icon, the name
 * highlighting and the playing icon. Unlike the package card it shows no play count. A trailing
 * type-8 entry in dataList is left out of the adapter's count but kept in the list getList
 * returns.
 */
package com.rallerel.player.info.render;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.rallerel.imgo.util.ColorUtils;
import com.rallerel.player.R;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.PlayerInfoEntity;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.utils.PlayerUtil;
import com.rallerel.player.widget.PlayerRecyclerAdapter;
import com.rallerel.player.widget.PlayerRecyclerViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

/**
 * 描述：图文卡片
 */
public class ImgTxtCardRender extends PlayerRender {

    public ImgTxtCardRender(Context context, PlayerRecyclerViewHolder holder, PlayerInfoEntity.VideoInfo categoryInfo, CategoryBean categoryBean, List dataList, RenderListener renderListener) {
        super(context, holder, categoryInfo, categoryBean, dataList, renderListener);
    }

    @Override
    @WithTryCatchRuntime
    public void init() {
        if (!isInitDataValid()) return;
        // setUI casts each element to PlayerVideoBean, so every element must be of that type.
        setupRecyclerView(0, new PlayerRecyclerAdapter(dataList) {
            @Override
            public void setUI(PlayerRecyclerViewHolder holder, int position, Object object, @NonNull List payloads) {
                bindItem(holder, position, (PlayerVideoBean) object, payloads);
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.player_imgtxt_card_item;
            }

            public void bindItem(PlayerRecyclerViewHolder holder, int position, PlayerVideoBean data, @NonNull List<Object> payloads) {
                holder.setImageByUrl(context, R.id.ivImage, data.image, R.drawable.shape_placeholder);
                showDesc(holder, data);
                // A null cornerLabelStyle is mapped to empty colour and font strings, so the
                // corner icon call never dereferences null.
                holder.setCornerIcon(R.id.tvIconStyle, ColorUtils.parseColor(data.cornerLabelStyle == null ? "" : data.cornerLabelStyle.color, 0), data.cornerLabelStyle == null ? "" : data.cornerLabelStyle.font);
                // The highlight covers both selected and related items; the playing icon is shown
                // only for the selected one.
                holder.setSelected(R.id.tvName, data.selected || data.related);
                holder.setVisibility(R.id.ivPlayingIcon, data.selected ? View.VISIBLE : View.GONE);
                if (PlayerUtil.shouldShowLabel(data.videoId)) {
                    holder.setText(R.id.tvName, buildLabelText(data.name));
                } else {
                    holder.setText(R.id.tvName, data.name);
                }
                lastRightMargin(position, holder);
            }

            // a trailing item of type 8 is not shown
            @Override
            public int getItemCount() {
                // With a dataList of 3 whose last element is a PlayerVideoBean of type 8, the
                // adapter reports 2. If the last element is another class or another type, all 3
                // are reported.
                if (dataList.size() > 0 && dataList.get(dataList.size() - 1) instanceof PlayerVideoBean && ((PlayerVideoBean) dataList.get(dataList.size() - 1)).type == 8) {
                    return super.getItemCount() - 1;
                } else {
                    return super.getItemCount();
                }
            }
        });
    }

    @Override
    public List getList() {
        return dataList;
    }
}
