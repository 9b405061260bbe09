/*
 * Abstract contract for a tab view holder bound to one ShortsAllListEntity.ItemList per position;
 * subclasses fill the views, apply selection and recolour, while the base keeps the root view and
 * a shared selected flag.
 */
package com.rallerel.oversea.channel.selected.view;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.annotation.Nullable;

import com.rallerel.oversea.channel.selected.data.ShortsAllListEntity;

public abstract class BaseShortsTabViewHolder {
    public View itemView;
    public boolean selected;

    public BaseShortsTabViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public abstract void bindData(ShortsAllListEntity.ItemList data, int position);

    public abstract void setSelected(boolean selected);

    public abstract void refreshViewColor(boolean needResetColor, @Nullable ColorStateList preColor, int bgColor, boolean isDynamicSpecialStyle, boolean isDefaultColor);
}
