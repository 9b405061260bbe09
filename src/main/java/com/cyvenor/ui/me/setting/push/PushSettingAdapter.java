/*
 * Recycler adapter that draws PushSettingItem rows by their type code and passes user actions to
 * the adapter's item click listener. getItemViewType returns each item's type, onCreateViewHolder
 * maps that type to a holder class, and onBindViewHolder fills the holder from the item. Switch
 * rows write the new checked state into the item before the listener is told, so the listener
 * reads the updated state. Entry rows pass on a click anywhere on the row, and dividers need no
 * binding.
 */
package com.cyvenor.ui.me.setting.push;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.recyclerview.BaseRecyclerAdapter;
import com.rallerel.imgo.util.DialogUtils;
import com.teltenix.R;
import com.cyvenor.personalcenter.EntryViewHolder;
import com.cyvenor.personalcenter.SubtitleViewHolder;
import com.cyvenor.personalcenter.SwitchViewHolder;
import com.cyvenor.personalcenter.ThinDividerViewHolder;
import com.cyvenor.personalcenter.TitleViewHolder;

import java.util.List;

/**
 * 消息推送adapter
 */
public class PushSettingAdapter extends BaseRecyclerAdapter<PushSettingItem> {
    public PushSettingAdapter(@Nullable Context context) {
        super(context);
    }

    public PushSettingAdapter(@Nullable Context context, @Nullable List<PushSettingItem> items) {
        super(context, items);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final Context context = getContext();
        if(context == null){
            return null;
        }
        switch (viewType) {
            case PushSettingItem.ViewType.TYPE_TEXT:
                return new TitleViewHolder(context, parent);
            case PushSettingItem.ViewType.TYPE_SWITCH:
                return new SwitchViewHolder(context, parent);
            case PushSettingItem.ViewType.TYPE_CLICK:
                return new EntryViewHolder(context, parent, true);
            case PushSettingItem.ViewType.TYPE_DIVIDER:
                // The divider holder is given the pixel size of the dp_11 dimension.
                return new ThinDividerViewHolder(context, parent, context.getResources().getDimensionPixelSize(R.dimen.dp_11));
            case PushSettingItem.ViewType.TYPE_SUBTITLE:
                return new SubtitleViewHolder(context, parent);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        // A position with no item leaves the holder as it was last bound.
        PushSettingItem item = getItem(position);
        if (item == null) {
            return;
        }
        switch (item.getType()) {
            case PushSettingItem.ViewType.TYPE_TEXT:
                ((TitleViewHolder) holder).titleView.setText(item.getTitle());
                break;
            case PushSettingItem.ViewType.TYPE_SWITCH:
                SwitchViewHolder switchViewHolder = ((SwitchViewHolder) holder);
                switchViewHolder.titleView.setText(item.getTitle());
                String subTitle = item.getSubtitle();
                // An empty or null subtitle hides the subtitle view, so a recycled holder does not
                // keep text from an earlier row.
                if (TextUtils.isEmpty(subTitle)) {
                    DialogUtils.setVisibility(switchViewHolder.subtitleView, View.GONE);
                } else {
                    DialogUtils.setVisibility(switchViewHolder.subtitleView, View.VISIBLE);
                    switchViewHolder.subtitleView.setText(subTitle);
                }
                // The old listener is removed before setChecked; otherwise setting the state on a
                // recycled switch would fire the previous row's listener and report a change the
                // user never made.
                switchViewHolder.switchView.setOnCheckedChangeListener(null);
                switchViewHolder.switchView.setChecked(item.isChecked());
                // A checked ALWAYS_ON switch is locked: it is not clickable and gets no listener,
                // so it cannot be turned off here.
                if (item.getKey() == PushSettingItem.ItemKey.ALWAYS_ON && item.isChecked()) {
                    switchViewHolder.switchView.setClickable(false);
                } else {
                    switchViewHolder.switchView.setClickable(true);
                    switchViewHolder.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // An ALWAYS_ON item does not take the new state, but the click
                            // listener is still notified.
                            if (item.getKey() != PushSettingItem.ItemKey.ALWAYS_ON) {
                                item.setChecked(isChecked);
                            }
                            if (getOnItemClickListener() != null) {
                                // The position is read when the event fires, not stored at bind
                                // time, so it follows the row if it moves later.
                                getOnItemClickListener().onItemClick(buttonView, holder.getAdapterPosition());
                            }
                        }
                    });
                }
                break;
            case PushSettingItem.ViewType.TYPE_CLICK:
                EntryViewHolder entryViewHolder = ((EntryViewHolder) holder);
                entryViewHolder.titleView.setText(item.getTitle());
                String subtitle = item.getSubtitle();
                if (TextUtils.isEmpty(subtitle)) {
                    DialogUtils.setVisibility(entryViewHolder.subtitleView, View.GONE);
                } else {
                    DialogUtils.setVisibility(entryViewHolder.subtitleView, View.VISIBLE);
                    entryViewHolder.subtitleView.setText(subtitle);
                }
                // The listener goes on the whole row view, so tapping anywhere on the entry counts
                // as a click.
                entryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int click_position = holder.getAdapterPosition();
                        if (getOnItemClickListener() != null) {
                            getOnItemClickListener().onItemClick(v, click_position);
                        }
                    }
                });
                break;
            case PushSettingItem.ViewType.TYPE_SUBTITLE:
                SubtitleViewHolder subTitleHolder = ((SubtitleViewHolder) holder);
                subTitleHolder.titleView.setText(item.getTitle());
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        PushSettingItem item = getItem(position);
        if (item == null) {
            return PushSettingItem.ViewType.TYPE_NONE;
        }
        return item.getType();
    }
}
