/*
 * Abstract tab view holder for channel tabs that keeps the root view; subclasses bind a tab from
 * the whole DataBean list plus its position, apply selection and recolour.
 */
package com.rallerel.oversea.channel.selected.view;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.annotation.Nullable;

import com.rallerel.oversea.channel.selected.data.ChannelListEntity;

import java.util.List;

public abstract class BaseTabViewHolder {
    public View itemView;
    /**
     * Kept in step by setSelected in subclasses; TextTabViewHolder's colour refresh reads it to
     * pick the text colour.
     */
    public boolean selected;

    public BaseTabViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public abstract void bindData(List<ChannelListEntity.DataBean> data, int position);

    public abstract void setSelected(boolean selected);

    public abstract void refreshViewColor(boolean needResetColor, @Nullable ColorStateList preColor, int bgColor, boolean isDynamicSpecialStyle, boolean isDefaultColor);
}
