/*
 * Binds each PlayerVideoBean of ImgTxtThreeRendar's renderList into a player_imgtxt_port_item row:
 * image, description or count overlay, corner label, selected state, one or two title lines, and a
 * play-list label. The rules are the same as in NineRenderAdapter, with the render supplying the
 * Context and buildLabelText.
 */
package com.rallerel.player.info.render;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.util.ColorUtils;
import com.rallerel.player.R;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.utils.PlayerUtil;
import com.rallerel.player.widget.PlayerRecyclerAdapter;
import com.rallerel.player.widget.PlayerRecyclerViewHolder;

import java.util.List;

class ThreeRenderAdapter extends PlayerRecyclerAdapter{
    /**
     * Gives access to the render's context for image loading and to its buildLabelText for the
     * play-list label.
     */
    final ImgTxtThreeRendar rendar;
    ThreeRenderAdapter(ImgTxtThreeRendar imgTxtThreeRendar, List data) {
        super(data);
        rendar=imgTxtThreeRendar;
    }

    @Override
    public void setUI(PlayerRecyclerViewHolder holder, int position, Object data, @NonNull List payloads) {
        // Every item is cast to PlayerVideoBean, so the list must hold only those.
        bindItem(holder, position, (PlayerVideoBean) data, payloads);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.player_imgtxt_port_item;
    }
    public void bindItem(PlayerRecyclerViewHolder holder, int pos, PlayerVideoBean videoBean, @NonNull List<Object> payloads) {
        holder.setImageByUrl(rendar.context, R.id.ivImage, videoBean.image, R.drawable.shape_placeholder);
        // Rows are reused, so the description and the overlay are hidden before the type decides
        // which one shows.
        holder.setVisibility(R.id.tvDesc, View.GONE);
        holder.setVisibility(R.id.rlPlFloat, View.GONE);
        // Types 1 and 3 get the description when it is not empty, type 2 gets the overlay with
        // plcount, and other types get neither.
        if (videoBean.type == 1 || videoBean.type == 3) {
            holder.setVisibility(R.id.rlPlFloat, View.GONE);
            if (!TextUtils.isEmpty(videoBean.desc)) {
                holder.setVisibility(R.id.tvDesc, View.VISIBLE);
                holder.setText(R.id.tvDesc, videoBean.desc);
            }
        } else if (videoBean.type == 2) {
            holder.setVisibility(R.id.rlPlFloat, View.VISIBLE);
            holder.setText(R.id.tvPlNum, String.valueOf(videoBean.plcount));
        }
        // 角标样式
        String content = videoBean.cornerLabelStyle == null ? "" : videoBean.cornerLabelStyle.color;
        // When cornerLabelStyle is null, empty color and font text are used, and parseColor is
        // given 0 as its second argument.
        int color = ColorUtils.parseColor(content, 0);
        String font = videoBean.cornerLabelStyle == null ? "" : videoBean.cornerLabelStyle.font;
        holder.setCornerIcon(R.id.tvIconStyle, color, font);
        /* 标题切换 */
        holder.setSelected(R.id.tvName, videoBean.selected || videoBean.related);
        // Related items get the highlighted name but no playing icon; selected items get both.
        holder.setVisibility(R.id.ivPlayingIcon, videoBean.selected ? View.VISIBLE : View.GONE);
        // With no ntitle, the name may run to two lines and tvTitle is hidden; with an ntitle,
        // both lines are limited to one.
        if (TextUtils.isEmpty(videoBean.ntitle)) {//单标
            ((TextView)holder.getView(R.id.tvName)).setMaxLines(2);
            holder.getView(R.id.tvTitle).setVisibility(View.GONE);
        } else {//双标
            ((TextView)holder.getView(R.id.tvName)).setMaxLines(1);
            holder.getView(R.id.tvTitle).setVisibility(View.VISIBLE);
            ((TextView)holder.getView(R.id.tvTitle)).setMaxLines(1);
            holder.setText(R.id.tvTitle, videoBean.ntitle);
        }
        holder.setText(R.id.tvName, videoBean.name);
        holder.setText(R.id.tvInfo, videoBean.info);

        // The play-list label goes on tvTitle if it is visible with a non-empty ntitle, otherwise
        // on tvInfo if it is visible and info is non-empty. This method does not set tvInfo's
        // visibility.
        if (PlayerUtil.isInPlayList(videoBean.videoId)) {
            if (holder.getView(R.id.tvTitle).getVisibility() == View.VISIBLE && !TextUtils.isEmpty(videoBean.ntitle)) {
                holder.setText(R.id.tvTitle, rendar.buildLabelText(videoBean.ntitle));
            } else if (holder.getView(R.id.tvInfo).getVisibility() == View.VISIBLE && !TextUtils.isEmpty(videoBean.info)) {
                holder.setText(R.id.tvInfo, rendar.buildLabelText(videoBean.info));
            } else {
                // Otherwise tvTitle is made visible only to carry a label built from empty text;
                // the ntitle check hides it again on a later bind without an ntitle.
                holder.getView(R.id.tvTitle).setVisibility(View.VISIBLE);
                holder.setText(R.id.tvTitle, rendar.buildLabelText(""));
            }

        }
    }

}
