/*
 * Binds each subtitle track to a row that shows its name. The row whose language matches
 * controlLayer.playerData.selectedSubtitle is highlighted and shows its check mark, and every
 * other row is white with the mark hidden. Each bind attaches a new TitleClickListener that
 * carries this adapter and the row's bean, which is how click handling reaches subtitleView.
 */
package com.rallerel.player.control.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.player.R;
import com.rallerel.player.bean.PlayerSubtitleEntity;
import com.rallerel.player.widget.BaseListAdapter;
import com.rallerel.player.widget.CommonViewHolder;

import java.util.List;

class TitleAdapter extends BaseListAdapter<PlayerSubtitleEntity.TitleBean> {
    /**
     * Back reference used for controlLayer and resources here, and by the click and response
     * listeners.
     */
    final SubtitleView subtitleView;

    /**
     * The raw list goes straight to BaseListAdapter; SubtitleView passes subtitleEntity.title.
     */
    TitleAdapter(SubtitleView subtitleView, List list) {
        super(list);
        this.subtitleView = subtitleView;
    }

    @Override
    public void setUI(CommonViewHolder holder, int position, PlayerSubtitleEntity.TitleBean item, @NonNull List<Object> payloads) {
        bindItem(holder, position, item, payloads);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_template_player_subtitle;
    }


    public void bindItem(CommonViewHolder holder, int position, PlayerSubtitleEntity.TitleBean itemBean, @NonNull List<Object> payloads) {
        TextView textView = holder.getView(R.id.tvTitle);
        textView.setText(itemBean.name);
        // A row counts as selected only when every link of the chain is non-null. Any null falls
        // through to the unselected white style.
        if (subtitleView.controlLayer != null && subtitleView.controlLayer.playerData != null && subtitleView.controlLayer.playerData.selectedSubtitle != null && subtitleView.controlLayer.playerData.selectedSubtitle.language == itemBean.language) {
            textView.setTextColor(subtitleView.getResources().getColor(R.color.color_v60_mgtv));
            holder.setVisibility(R.id.ivSelected, View.VISIBLE);
        } else {
            textView.setTextColor(subtitleView.getResources().getColor(R.color.color_FFFFFF));
            holder.setVisibility(R.id.ivSelected, View.GONE);
        }
        // The listener is replaced on each bind, so a recycled row always reports the bean now at
        // its position.
        holder.getItemView().setOnClickListener(new TitleClickListener(TitleAdapter.this, itemBean));
    }


}
