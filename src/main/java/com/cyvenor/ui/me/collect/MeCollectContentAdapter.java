/*
 * Renders a user's collected entries in a RecyclerView and tracks a per-item selection for batch
 * editing. Selection lives on each UserCollectItem's isSelected flag, so the select, invert,
 * remove and query methods all work on the same items the rows draw from, and they never refresh
 * the rows themselves: callers must call notifyDataSetChanged afterwards. listType chooses how
 * subtitle, update tip and offline state are shown, and editMode decides whether the checkbox is
 * visible and whether a click toggles selection.
 */
package com.cyvenor.ui.me.collect;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.entity.UserCollectItem;
import com.rallerel.imgo.recyclerview.BaseRecyclerAdapter;
import com.rallerel.imgo.util.ColorUtils;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.SoftInputUtil;
import com.rallerel.imgo.widget.drawable.StateDrawableFactory;
import com.rallerel.player.utils.PlayerUtil;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.ui.channel.utils.DrawableHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MeCollectContentAdapter extends BaseRecyclerAdapter<UserCollectItem> {
    /**
     * List variant set by the constructor; 2 and 3 get their own subtitle and offline rules in
     * onBindViewHolder, any other value uses the default rules.
     */
    private int listType = 1;
    /**
     * Read at bind time and inside click listeners, so a change only shows after the rows are
     * rebound.
     */
    private boolean editMode;

    public MeCollectContentAdapter(@NonNull Context context, int type) {
        super(context);
        this.listType = type;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Returns false on an empty list so callers can skip the refresh; otherwise sets every item's
     * flag and reports true even if nothing changed.
     */
    public boolean selectAll(boolean select) {
        if (isEmpty()) {
            return false;
        }
        for (UserCollectItem navItem : getItems()) {
            navItem.isSelected = select;
        }
        return true;
    }

    /**
     * Flips each item's flag on its own, e.g. [true, false, false] becomes [false, true, true];
     * false only when empty.
     */
    public boolean invertSelection() {
        if (isEmpty()) {
            return false;
        }
        for (UserCollectItem navItem : getItems()) {
            navItem.isSelected = !navItem.isSelected;
        }
        return true;
    }

    /**
     * Deletes through the iterator so items can be removed while traversing; true only if the size
     * shrank, e.g. 5 items with 2 selected leaves 3 and returns true.
     */
    public boolean removeSelected() {
        if (isEmpty()) {
            return false;
        }
        List<UserCollectItem> items = getItems();
        int oldSize = items.size();
        for (Iterator<UserCollectItem> it = items.iterator(); it.hasNext();) {
            UserCollectItem next = it.next();
            if (next.isSelected) {
                it.remove();
            }
        }
        return oldSize != items.size();
    }

    /**
     * Counts 0 both for an empty list, where getSelectedItems gives null, and for a list with
     * nothing selected.
     */
    public int getSelectedCount() {
        List<UserCollectItem> items = getSelectedItems();
        return items != null ? items.size() : 0;
    }

    /**
     * Builds a new list of the flagged items in adapter order; null means the adapter has no
     * items, an empty list means none are selected.
     */
    @Nullable
    public List<UserCollectItem> getSelectedItems() {
        if (isEmpty()) {
            return null;
        }
        List<UserCollectItem> items = new ArrayList<>();
        for (UserCollectItem navItem : getItems()) {
            if (navItem.isSelected) {
                items.add(navItem);
            }
        }
        return items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
            final int viewType) {
        final Context context = getContext();
        // Without a context no row can be inflated, so null is handed back to the RecyclerView.
        if (context == null) {
            return null;
        }
        View root = LayoutInflater.from(context).inflate(R.layout.item_me_collect_content, parent, false);
        ViewHolderItem holder = new ViewHolderItem(root);
        // The checked and unchecked icons are set once per holder, not per bind, because they do
        // not depend on the item.
        SoftInputUtil.setButtonDrawable(holder.cbSelect,
                StateDrawableFactory.createCheckedSelector(R.drawable.icon_choose_normal, R.drawable.icon_choose_press));
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        final UserCollectItem collectItem = getItem(i);
        if (collectItem == null || getContext() == null) {
            return;
        }
        final Context context = getContext();
        final ViewHolderItem holder = (ViewHolderItem) viewHolder;
        // Rows are recycled, so the checkbox visibility is reset on every bind; its checked state
        // only matters while it is visible.
        if (editMode) {
            DialogUtils.setViewVisibility(holder.cbSelect, View.VISIBLE);
            holder.cbSelect.setChecked(collectItem.isSelected);
        } else {
            DialogUtils.setViewVisibility(holder.cbSelect, View.GONE);
        }

        ImageLoader.loadImage(holder.ivImage, collectItem.image, com.teltenix.R.drawable.shape_placeholder);
        holder.tvTitle.setText(collectItem.name);
        holder.tvSubTitle.setText(collectItem.watchInfo);
        if (!TextUtils.isEmpty(collectItem.updateInfo)) {
            holder.tvUpdateTip.setText(collectItem.updateInfo);
            holder.tvUpdateTip.setVisibility(View.VISIBLE);
        } else {
            holder.tvUpdateTip.setVisibility(View.GONE);
        }

        // For listType 2 the subtitle prefers updateInfo, falls back to watchInfo, and shows the
        // no-watch text when both watchInfo and watchVid are empty; the update tip view is reused
        // for the duration.
        if (listType == 2) {
            if (!TextUtils.isEmpty(collectItem.updateInfo)) {
                holder.tvSubTitle.setText(collectItem.updateInfo);
                holder.tvSubTitle.setVisibility(View.VISIBLE);
            } else {
                holder.tvSubTitle.setText(collectItem.watchInfo);
                if (TextUtils.isEmpty(collectItem.watchInfo) && TextUtils.isEmpty(collectItem.watchVid)) {
                    holder.tvSubTitle.setText(context.getString(com.cyvenor.personalcenter.R.string.video_no_watch));
                }
            }

            if (collectItem.duration > 0) {
                // Duration is multiplied by 1000 before formatting, e.g. 125 becomes 125000.
                holder.tvUpdateTip.setText(PlayerUtil.formatTimeLong((long) ((int) collectItem.duration * 1000)));
                holder.tvUpdateTip.setVisibility(View.VISIBLE);
            } else {
                holder.tvUpdateTip.setVisibility(View.GONE);
            }
        } else if (listType == 3) {
            // listType 3 keeps watchInfo as subtitle but replaces it with the no-watch text when
            // neither watchInfo nor watchVid is set.
            if (TextUtils.isEmpty(collectItem.watchInfo) && TextUtils.isEmpty(collectItem.watchVid)) {
                holder.tvSubTitle.setText(context.getString(com.cyvenor.personalcenter.R.string.video_no_watch));
            }
        }

        // The corner badge shows only with a valid background color and non-empty text;
        // color_000000_60 is passed to parseColor as its fallback color.
        if (collectItem.corner != null) {
            if (ColorUtils.isValidColor(collectItem.corner.bgColor)
                    && !TextUtils.isEmpty(collectItem.corner.txt)) {
                DrawableHelper.tintBackground(holder.tvCorner, ColorStateList.valueOf(ColorUtils.parseColor(collectItem
                                .corner.bgColor,
                        getContext().getResources().getColor(com.teltenix.R.color.color_000000_60))));
                holder.tvCorner.setText(collectItem.corner.txt);
                holder.tvCorner.setVisibility(View.VISIBLE);
            } else {
                holder.tvCorner.setVisibility(View.GONE);
            }
        } else {
            holder.tvCorner.setVisibility(View.GONE);
        }

        // The offline rule depends on list type: mppStatus other than 1 (online) in general,
        // status 2 for listType 3, which also swaps the tip text.
        boolean offline = collectItem.mppStatus != 1;
        String tip = context.getString(com.cyvenor.personalcenter.R.string.me_user_collect_offline);
        if (listType == 3) {

            offline = collectItem.status == 2;
            tip = context.getString(com.cyvenor.personalcenter.R.string.me_user_collect_finish);
        }

        // Online rows hide the cover and tip, and their click both handles selection and forwards
        // to the item click listener.
        if (!offline) {
            DialogUtils.setViewVisibility(holder.coverView, View.GONE);
            DialogUtils.setViewVisibility(holder.tvOfflineTip, View.GONE);

            // A new listener is set on every bind since the holder may have shown a different
            // item; the position is read at click time via getAdapterPosition so it stays correct
            // after removals.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editMode) {
                        collectItem.isSelected = !collectItem.isSelected;
                        notifyDataSetChanged();
                    }
                    if (getOnItemClickListener() != null) {
                        getOnItemClickListener().onItemClick(v, holder.getAdapterPosition());
                    }
                }
            });
        } else {
            // Offline rows get the cover and the tip text chosen above; their click only toggles
            // selection in edit mode and never reaches the item click listener, so they cannot be
            // opened.
            holder.tvOfflineTip.setText(tip);
            DialogUtils.setViewVisibility(holder.coverView, View.VISIBLE);
            DialogUtils.setViewVisibility(holder.tvOfflineTip, View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editMode) {
                        collectItem.isSelected = !collectItem.isSelected;
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Row holder whose view fields are filled by ButterKnife.bind in the constructor, which uses
     * the ViewHolderItem binding class to look up each id.
     */
    public static class ViewHolderItem extends BaseRecyclerAdapter.BaseViewHolder {
        @BindView(R.id.cbSelect)
        protected CheckBox cbSelect;
        @BindView(com.cyvenor.live.R.id.ivImage)
        protected ImageView ivImage;
        @BindView(com.cyvenor.apm.R.id.tvTitle)
        protected TextView tvTitle;
        @BindView(com.rallerel.player.R.id.tvSubTitle)
        protected TextView tvSubTitle;
        @BindView(R.id.tvCorner)
        protected TextView tvCorner;
        @BindView(R.id.tvUpdateTip)
        protected TextView tvUpdateTip;
        @BindView(R.id.tvOfflineTip)
        protected TextView tvOfflineTip;

        @BindView(R.id.coverView)
        protected View coverView;

        public ViewHolderItem(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
