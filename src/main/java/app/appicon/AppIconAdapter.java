/*
 * Shows icon items in a RecyclerView and keeps two separate flags on each item: selected, which a
 * tap sets, and using, which setSelectedIcon sets. A tap goes from the row's click listener to
 * onItemClick and then to setSelectedPosition. That method tells the AppIconSelectListener first,
 * then rewrites the selected flag on every item and redraws all rows. Icon images are looked up by
 * name in the app's mipmap resources, through a cache that all adapter instances share.
 */
package app.appicon;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config4.R;
import app.model.DexUtil;
import app.ui2.AdRequestInfo;

public class AppIconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static, so every adapter instance shares one cache; a name that resolves to 0 (resource not
     * found) is cached too and is not looked up again.
     */
    public static final Map<String, Integer> iconIdCache = new HashMap<>();

    public final Activity context;
    public final List<DexUtil> items;
    /**
     * Used for the item whose isDefault() is true, in place of a mipmap lookup.
     */
    public final int defaultIconRes;
    /**
     * Put in front of an item's name to build the mipmap resource name; for example, the name gold
     * gives appicon_gold.
     */
    public final String iconPrefix = "appicon_";
    /**
     * May stay null, and setSelectedPosition then only updates the flags.
     */
    public AppIconSelectListener selectListener;

    public AppIconAdapter(Activity context, int defaultIconRes, List<DexUtil> items) {
        this.context = context;
        this.defaultIconRes = defaultIconRes;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The first call for a name asks Resources.getIdentifier and stores the id; later calls read
     * the cache. The result is 0 when the resource is missing or the lookup throws.
     */
    public final int getIconResId(String resourceName) {
        try {
            if (!iconIdCache.containsKey(resourceName)) {
                int iconResId = context.getResources().getIdentifier(resourceName, "mipmap", context.getPackageName());
                iconIdCache.put(resourceName, iconResId);
            }
            return iconIdCache.get(resourceName);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The clicked view is not used; only the adapter position matters.
     */
    public final void onItemClick(int position, View v){
        setSelectedPosition(position);
    }

    @NonNull
    @Override
    public AppIconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cncul_item_app_icon, parent, false);
        return new AppIconViewHolder(view);
    }

    /**
     * The listener runs before the flags change, so inside onIconSelected the items still show the
     * previous selection. Afterwards at most one item, the one at selectedPosition, is selected,
     * and notifyDataSetChanged rebinds every row so the old highlight goes away.
     */
    public void setSelectedPosition(int selectedPosition) {
        if (selectListener != null) {
            selectListener.onIconSelected(selectedPosition, items.get(selectedPosition));
        }
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(i == selectedPosition);
        }
        notifyDataSetChanged();
    }

    public void setSelectListener(AppIconSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Marks the given icon as the one in use and clears the mark on all others.
     *
     * @param dexUtil the icon to mark
     */
    public void setSelectedIcon(DexUtil dexUtil) {
        // Compares by reference, so the argument must be the same object that items holds; an
        // equal copy leaves no item marked as using.
        for (int i = 0; i < items.size(); i++) {
            DexUtil appIconInfo = items.get(i);
            items.get(i).setUsing(dexUtil == appIconInfo);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding, such as a holder of another type failing the cast, is
        // swallowed, and the row keeps whatever it showed before.
        try {
            DexUtil item = items.get(position);
            AppIconViewHolder vh = (AppIconViewHolder) holder;

            vh.titleView.setText(item.getTitle());
            vh.subtitleView.setText(item.getSubtitle());
            AdRequestInfo.applyStyle(context, vh.titleView);
            AdRequestInfo.applyStyle(context, vh.subtitleView);

            if (item.isDefault()) {
                // default icon
                vh.iconView.setImageResource(defaultIconRes);
            } else {
                // A missing mipmap resource gives id 0 here.
                int iconRes = getIconResId(iconPrefix + item.getName());
                vh.iconView.setImageResource(iconRes);
            }
            vh.usingView.setVisibility(item.isUsing() ? View.VISIBLE : View.GONE);
            // The selected flag changes only the container background, and the using flag only
            // shows or hides the tvUsing label.
            vh.iconContainer.setBackgroundResource(item.isSelected() ? R.drawable.bg_app_icon_selected : R.drawable.bg_app_icon);

            // The position is captured at bind time and passed on as the index to select.
            vh.mainContainer.setOnClickListener(v-> onItemClick(position, v));
        } catch (Exception ignored) {
        }
    }

    /**
     * Holds the row's child views, looked up once for each inflated cncul_item_app_icon layout, so
     * binding needs no view lookups.
     */
    public static class AppIconViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;
        public TextView subtitleView;
        public TextView usingView;
        public View iconContainer;
        public ViewGroup mainContainer;

        public AppIconViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.ivIcon);
            titleView = itemView.findViewById(R.id.tvTitle1);
            subtitleView = itemView.findViewById(R.id.tvTitle2);
            usingView = itemView.findViewById(R.id.tvUsing);
            iconContainer = itemView.findViewById(R.id.clIcon);
            mainContainer = itemView.findViewById(R.id.clAppIconMain);
        }
    }
}
