/*
 * Binds each PlayerVideoBean of ImgTxtNineRender's renderList into a player_imgtxt_port_item row.
 * A row holds an image, a description or a count overlay, a corner label, the selected state, one
 * or two title lines, and a label for videos in the play list. The render supplies the Context for
 * image loading and buildLabelText for that label.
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

class NineRenderAdapter extends PlayerRecyclerAdapter{
    /**
     * Source of the Context for image loading and of buildLabelText for play-list labels.
     */
    final ImgTxtNineRender render;
    NineRenderAdapter(ImgTxtNineRender nineRender,List data) {
        super(data);
        render = nineRender;
    }

    /**
     * Every item must be a PlayerVideoBean; any other type throws ClassCastException here.
     */
    @Override
    public void setUI(PlayerRecyclerViewHolder holder, int position, Object data, @NonNull List payloads) {
        bindItem(holder, position, (PlayerVideoBean) data,payloads);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.player_imgtxt_port_item;
    }

    /**
     * @param holder  控件持有者
     * @param pos 当前位置
     * @param videoBean data
     */
    public  void bindItem(PlayerRecyclerViewHolder holder, int pos, PlayerVideoBean videoBean, @NonNull List<Object> payloads) {
        holder.setImageByUrl(render.context, R.id.ivImage, videoBean.image, R.drawable.shape_placeholder);
        // Both optional parts are hidden first, so a recycled row keeps nothing from its previous
        // item; the type then turns on at most one of them.
        holder.setVisibility(R.id.tvDesc, View.GONE);
        holder.setVisibility(R.id.rlPlFloat, View.GONE);
        // Types 1 and 3 show desc when it is not empty, and type 2 shows the overlay with plcount;
        // any other type leaves both hidden.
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
        // A missing cornerLabelStyle gives empty color and font text, and parseColor receives 0 as
        // its second argument.
        int color = ColorUtils.parseColor(content, 0);
        String font = videoBean.cornerLabelStyle == null ? "" : videoBean.cornerLabelStyle.font;
        holder.setCornerIcon(R.id.tvIconStyle, color, font);
        /* 标题切换 */
        holder.setSelected(R.id.tvName, videoBean.selected || videoBean.related);
        // The name is highlighted for selected or related items, but the playing icon shows only
        // for selected ones.
        holder.setVisibility(R.id.ivPlayingIcon, videoBean.selected ? View.VISIBLE : View.GONE);
        // With a single title the name may use two lines; when ntitle is present, both lines are
        // limited to one.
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
        // For play-list items, the label goes on the first visible, non-empty line among title and
        // info. This method never sets tvInfo's visibility, so that test reads the layout or an
        // earlier bind.
        if (PlayerUtil.isInPlayList(videoBean.videoId)) {
            if (holder.getView(R.id.tvTitle).getVisibility() == View.VISIBLE && !TextUtils.isEmpty(videoBean.ntitle)) {
                holder.setText(R.id.tvTitle, render.buildLabelText(videoBean.ntitle));
            } else if (holder.getView(R.id.tvInfo).getVisibility() == View.VISIBLE && !TextUtils.isEmpty(videoBean.info)) {
                holder.setText(R.id.tvInfo, render.buildLabelText(videoBean.info));
            } else {
                // When neither line qualifies, tvTitle is shown just to carry a label built from
                // an empty string; a later bind with an empty ntitle hides it again at the ntitle
                // check.
                holder.getView(R.id.tvTitle).setVisibility(View.VISIBLE);
                holder.setText(R.id.tvTitle, render.buildLabelText(""));
            }
        }
    }
}
