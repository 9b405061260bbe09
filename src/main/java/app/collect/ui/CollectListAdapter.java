/*
 * Binds user collection entries to the rows of a RecyclerView list. Each row shows a cover image,
 * a title, a subtitle, an optional tinted corner label, a tip text, and an offline tip with a
 * cover overlay. The integer given at construction changes how the subtitle and tip are filled
 * (types 2 and 3) and which status field decides the overlay. In edit mode each row shows a
 * checkbox, and clicks flip the entry's isSelected flag. The bulk methods select, invert, collect,
 * count or remove entries by that same flag, which is the only selection state this class keeps.
 */
package app.collect.ui;

import android.app.Activity;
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

import app.brightness.FlipUtil;
import u3.ShapeDrawables;
import app.list2.BaseListAdapter;
import app.util7.ColorUtils2;
import app.util7.ViewUtils2;
import androidx.core.view.ViewCompat;

import com.rallerel.oversea.playcommonbus.AppResources;
import com.rallerel.oversea.lansaza.entity.kandan.UserCollectItem;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CollectListAdapter extends BaseListAdapter<UserCollectItem>
{
    /**
     * Gets row clicks from onItemClickFromListener; if it is null, those clicks only toggle
     * selection.
     */
    public OnItemClickListener itemClickListener;
    /**
     * When true, rows show a checkbox and clicks flip the entry's flag; a change reaches each row
     * only when that row is next bound.
     */
    public boolean editMode;
    /**
     * Set by the constructor; 2 and 3 change the subtitle, tip and overlay rules in
     * onBindViewHolder, and any other value keeps the defaults.
     */
    public int displayType;
    
    public CollectListAdapter(@NonNull final Context context, final int value) {
        super(context);
        this.displayType = value;
    }
    
    public boolean isEditMode() {
        return this.editMode;
    }
    
    /**
     * Handles clicks on rows whose cover is hidden. In edit mode it flips the entry's flag and
     * redraws the whole list so the checkbox follows, then reports the holder's current adapter
     * position, which is RecyclerView.NO_POSITION (-1) while the row is being removed. The
     * listener is read through getItemClickListener(), not the field.
     */
    public final void onEditableItemClick(final UserCollectItem userCollectItem, final RecyclerView.ViewHolder viewHolder, final View view) {
        if (this.editMode) {
            userCollectItem.isSelected = !userCollectItem.isSelected;
            this.notifyDataSetChanged();
        }
        if (this.getItemClickListener() != null) {
            this.getItemClickListener().onItemClick(view, viewHolder.getAdapterPosition());
        }
    }
    
    /**
     * Does the same toggle and report as onEditableItemClick, but for rows that show the cover,
     * and it reads the itemClickListener field directly.
     */
    public final void onItemClickFromListener(final UserCollectItem userCollectItem, final RecyclerView.ViewHolder viewHolder, final View view) {
        if (this.editMode) {
            userCollectItem.isSelected = !userCollectItem.isSelected;
            this.notifyDataSetChanged();
        }
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(view, viewHolder.getAdapterPosition());
        }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        final Context context = this.getContext();
        // Without a context no layout can be inflated, so null is handed back to RecyclerView.
        if (context == null) {
            return null;
        }
        final CollectViewHolder collectViewHolder = new CollectViewHolder(LayoutInflater.from(context).inflate(AppResources.layout.item_me_collect_content, viewGroup, false));
        // The checkbox background is built from two edit icons once per holder, not on every bind.
        ViewUtils2.setBackground(collectViewHolder.selectBox, ShapeDrawables.createCheckedDrawableRes(AppResources.drawable.icon_download_edit_normal, AppResources.drawable.icon_download_edit_selected));
        return collectViewHolder;
    }
    
    /**
     * Walks the list from getList() with an iterator so entries can be removed during the walk,
     * then compares sizes: 5 entries with 2 selected leave 3, so the result is true. It does not
     * notify the adapter.
     */
    public boolean removeSelectedItems() {
        if (!this.isListEmpty()) {
            final List<UserCollectItem> list = this.getList();
            final int size = list.size();
            final Iterator<UserCollectItem> iterator = list.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().isSelected) {
                    iterator.remove();
                }
            }
            return size != list.size();
        }
        return false;
    }
    
    /**
     * Gives every entry the same flag and returns false only for an empty list; rows show the
     * change only after the adapter is notified.
     */
    public boolean selectAll(final boolean flag) {
        if (this.isListEmpty()) {
            return false;
        }
        final Iterator<UserCollectItem> iterator = this.getList().iterator();
        while (iterator.hasNext()) {
            iterator.next().isSelected = flag;
        }
        return true;
    }
    
    /**
     * Flips each flag, so with A selected and B not, B ends selected and A not.
     */
    public boolean invertSelection() {
        if (this.isListEmpty()) {
            return false;
        }
        for (final UserCollectItem userCollectItem : this.getList()) {
            userCollectItem.isSelected = !userCollectItem.isSelected;
        }
        return true;
    }
    
    public void setEditMode(final boolean editMode) {
        this.editMode = editMode;
    }
    
    public void setOnItemClickListener(final OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    
    /**
     * Returns null for an empty list, but a new and possibly empty list when nothing is selected;
     * entries keep their list order.
     */
    @Nullable
    public List<UserCollectItem> getSelectedItems() {
        if (this.isListEmpty()) {
            return null;
        }
        final ArrayList<UserCollectItem> list = new ArrayList<UserCollectItem>();
        for (final UserCollectItem item : this.getList()) {
            if (item.isSelected) {
                list.add(item);
            }
        }
        return list;
    }
    
    /**
     * Counts the null from an empty list as 0.
     */
    public int getSelectedCount() {
        final List<UserCollectItem> selectedItems = this.getSelectedItems();
        return (selectedItems != null) ? selectedItems.size() : 0;
    }
    
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final UserCollectItem item = this.getItem(n);
        if (item != null && this.getContext() != null) {
            final Context context = this.getContext();
            final CollectViewHolder collectViewHolder = (CollectViewHolder)viewHolder;
            // Each view's visibility is set in every branch, because recycled holders would
            // otherwise keep the state of an earlier row.
            if (this.editMode) {
                collectViewHolder.selectBox.setVisibility(View.VISIBLE);
                collectViewHolder.selectBox.setChecked(item.isSelected);
            }
            else {
                collectViewHolder.selectBox.setVisibility(View.GONE);
            }
            // The options are rebuilt on every bind: a placeholder drawable while loading, and
            // corner radius 2.
            final ImageRequestOptions build = ImageRequestOptions.newBuilder(ImageLoader.defaultConfig).setPlaceholder(AppResources.drawable.bg_image_placeholder).setCornerRadius(2).build();
            ImageLoader.load(collectViewHolder.imageView, item.image, build, null);
            collectViewHolder.titleView.setText(item.name);
            collectViewHolder.subTitleView.setText(item.watchInfo);
            if (!TextUtils.isEmpty(item.updateInfo)) {
                collectViewHolder.updateTipView.setText(item.updateInfo);
                collectViewHolder.updateTipView.setVisibility(View.VISIBLE);
            }
            else {
                collectViewHolder.updateTipView.setVisibility(View.GONE);
            }
            // For type 2, updateInfo, if present, replaces the subtitle; otherwise watchInfo is
            // used, or the no-watch string when watchInfo and watchVid are both empty. The tip
            // then shows the duration times 1000 (90 becomes 90000 before formatting) and is
            // hidden at 0 or below.
            if (this.displayType == 2) {
                if (!TextUtils.isEmpty(item.updateInfo)) {
                    collectViewHolder.subTitleView.setText(item.updateInfo);
                    collectViewHolder.subTitleView.setVisibility(View.VISIBLE);
                }
                else {
                    collectViewHolder.subTitleView.setText(item.watchInfo);
                    if (TextUtils.isEmpty(item.watchInfo) && TextUtils.isEmpty(item.watchVid)) {
                        collectViewHolder.subTitleView.setText(context.getString(AppResources.StringResources.video_no_watch));
                    }
                }
                if (item.duration > 0L) {
                    collectViewHolder.updateTipView.setText(PlayerUtil.stringForTime2((int)item.duration * 1000));
                    collectViewHolder.updateTipView.setVisibility(View.VISIBLE);
                }
                else {
                    collectViewHolder.updateTipView.setVisibility(View.GONE);
                }
            }
            else if (this.displayType == 3 && TextUtils.isEmpty(item.watchInfo) && TextUtils.isEmpty(item.watchVid)) {
                collectViewHolder.subTitleView.setText(context.getString(AppResources.StringResources.video_no_watch));
            }
            // Visibility follows the subtitle's final text and overrides the earlier calls; for
            // example, an empty watchInfo with a non-empty watchVid hides it.
            if (TextUtils.isEmpty(collectViewHolder.subTitleView.getText())) {
                collectViewHolder.subTitleView.setVisibility(View.GONE);
            }
            else {
                collectViewHolder.subTitleView.setVisibility(View.VISIBLE);
            }
            // The corner label needs both a color string and text; if parsing the color fails, the
            // tint falls back to a preset color.
            if (item.corner != null) {
                if (ColorUtils2.isColorString(item.corner.bgColor) && !TextUtils.isEmpty(item.corner.txt)) {
                    ViewCompat.setBackgroundTintList(collectViewHolder.cornerView, ColorStateList.valueOf(ColorUtils2.parseColorOrDefault(item.corner.bgColor, this.getContext().getResources().getColor(AppResources.color.color_000000_60))));
                    collectViewHolder.cornerView.setText(item.corner.txt);
                    collectViewHolder.cornerView.setVisibility(View.VISIBLE);
                }
                else {
                    collectViewHolder.cornerView.setVisibility(View.GONE);
                }
            }
            else {
                collectViewHolder.cornerView.setVisibility(View.GONE);
            }
            // The cast requires the adapter's context to be an Activity; any other context throws
            // ClassCastException on each bind.
            FlipUtil.flipViewByRtl((Activity)this.getContext(), collectViewHolder.cornerView);
            // Despite its name, unavailable is true for rows that play: mppStatus 1 (online), or
            // in type 3 lists any status but 2 (finished). The other rows get the tip and cover.
            boolean unavailable = item.mppStatus == 1;
            String tipText = context.getString(AppResources.StringResources.me_user_collect_offline);
            // Type 3 changes both the status field that is tested and the tip text.
            if (this.displayType == 3) {
                unavailable = (item.status != 2);
                tipText = context.getString(AppResources.StringResources.me_user_collect_finish);
            }
            // The click listener is replaced on each bind so it captures this row's item and
            // holder.
            if (unavailable) {
                collectViewHolder.offlineTipView.setText(tipText);
                collectViewHolder.coverView.setVisibility(View.GONE);
                collectViewHolder.offlineTipView.setVisibility(View.GONE);
                collectViewHolder.itemView.setOnClickListener(view -> this.onEditableItemClick(item, viewHolder, view));
            }
            else {
                collectViewHolder.coverView.setVisibility(View.VISIBLE);
                collectViewHolder.offlineTipView.setVisibility(View.VISIBLE);
                collectViewHolder.itemView.setOnClickListener(view -> this.onItemClickFromListener(item, viewHolder, view));
            }
        }
    }
    
    /**
     * Holds the row's views, found by id once at creation so binding does no lookups.
     */
    public static class CollectViewHolder extends BaseViewHolder
    {
        public CheckBox selectBox;
        public ImageView imageView;
        public TextView titleView;
        public TextView subTitleView;
        public TextView cornerView;
        public TextView updateTipView;
        public TextView offlineTipView;
        public View coverView;
        
        public CollectViewHolder(@NonNull final View view) {
            super(view);
            this.selectBox = (CheckBox)view.findViewById(AppResources.id.cbSelect);
            this.imageView = (ImageView)view.findViewById(AppResources.id.ivImage);
            this.titleView = (TextView)view.findViewById(AppResources.id.tvTitle);
            this.subTitleView = (TextView)view.findViewById(AppResources.id.tvSubTitle);
            this.cornerView = (TextView)view.findViewById(AppResources.id.tvCorner);
            this.updateTipView = (TextView)view.findViewById(AppResources.id.tvUpdateTip);
            this.offlineTipView = (TextView)view.findViewById(AppResources.id.tvOfflineTip);
            this.coverView = view.findViewById(AppResources.id.coverView);
        }
    }
}
