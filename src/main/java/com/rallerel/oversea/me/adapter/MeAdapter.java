/*
 * Drives a RecyclerView of MeMenuBase rows for a region choice list. Type 4 is a selectable
 * option, 3 a tips title, 2 a thin region divider, and any other type an error cell. An option
 * shows the selected icon and highlighted text when its MeSettingGroup reports expanded. Taps on
 * options go to the base adapter's item listener, with the holder's position at tap time.
 */
package com.rallerel.oversea.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.list2.BaseListAdapter;
import me.setting.data.MeMenuBase;
import me.setting.data.MeSettingGroup;
import res.R;

import app.safe.UiUtil;

public class MeAdapter extends BaseListAdapter<MeMenuBase> {

    public MeAdapter(@Nullable Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        MeMenuBase it = getItem(position);
        // A null item yields 0, which falls to the error cell.
        return null != it ? it.getViewType() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MeMenuBase item = getItem(position);
        if (null == item) {
            return;
        }
        // Each branch binds only when the view type and holder class match, and for options the
        // item class too. Otherwise the holder is left as it was rather than cast.
        int viewType = getItemViewType(position);
        // 4: 地区选项, 3: 提示标题
        if (viewType == 4 && holder instanceof MeViewHolders.OptionViewHolder && item instanceof MeSettingGroup) {
            MeSettingGroup model = (MeSettingGroup)item;
            MeViewHolders.OptionViewHolder optionViewHolder = (MeViewHolders.OptionViewHolder) holder;
            // Expanded counts as selected. An expanded group gets the selected icon and
            // color_FF4500 text; a collapsed one gets the unselected icon and the primary skin
            // text color.
            optionViewHolder.selectedIcon.setBackgroundResource(model.isExpanded() ? R.drawable.me_icon_area_selected : R.drawable.me_icon_area_unselected);
            optionViewHolder.titleText.setText(model.getTitle());
            optionViewHolder.titleText.setTextColor(UiUtil.getColorById(model.isExpanded() ? R.color.color_FF4500 :R.color.skin_color_text_primary));
        } else if (viewType == 3 && holder instanceof MeViewHolders.TitleViewHolder) {
            MeViewHolders.TitleViewHolder titleViewHolder = (MeViewHolders.TitleViewHolder) holder;
            // The title always shows the same string resource, and the item's own content is not
            // used.
            titleViewHolder.titleText.setText(R.string.me_area_tips);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 4: {
                MeViewHolders.OptionViewHolder optionViewHolder = new MeViewHolders.OptionViewHolder(parent.getContext(), parent);
                // Only option rows get a click handler; titles and dividers do not respond to
                // taps.
                optionViewHolder.itemView.setOnClickListener((v) -> dispatchItemClick(optionViewHolder, v));
                return optionViewHolder;
            }
            case 3: {
                return new MeViewHolders.TitleViewHolder(parent.getContext(), parent);
            }
            case 2:{
                return new MeViewHolders.AreaThinDivideViewHolder(parent.getContext(), parent);
            }
            default:
                return new MeViewHolders.ErrorViewHolder(parent.getContext(), parent);
        }
    }

    /**
     * The listener is looked up on each tap and the position is read then, so the result reflects
     * later list changes. Nothing is reported while no listener is set.
     */
    public final void dispatchItemClick(final RecyclerView.ViewHolder viewHolder, final View view) {
        if (getItemClickListener() != null) {
            getItemClickListener().onItemClick(view, viewHolder.getAdapterPosition());
        }
    }
}
