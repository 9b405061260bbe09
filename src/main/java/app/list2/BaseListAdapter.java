/*
 * Base RecyclerView adapter that keeps a nullable backing list plus item and child click
 * listeners; subclasses supply view holders and binding. The item count, lookups and edits all go
 * through the list and treat a null list as empty. The add, insert and remove methods change the
 * list without notifying the RecyclerView, so callers must notify afterwards, while clear and
 * refreshItemNotify send the notification themselves. destroy empties and drops the list and
 * listeners, after which edits return false or null.
 */
package app.list2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseListAdapter<V> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements com.rallerel.imgo.common.Destroyable {
    public @Nullable Context context;
    public @Nullable List<V> list;
    public @Nullable OnItemClickListener itemClickListener;
    public @Nullable OnItemChildClickListener childClickListener;

    public BaseListAdapter(@Nullable Context context) {
        // Starts with an empty LinkedList, so positional gets walk the list.
        this(context, new LinkedList<V>());
    }

    public BaseListAdapter(@Nullable Context context, @Nullable List<V> list) {
        this.context = context;
        // Stores the caller's list by reference, so outside changes and the clear in destroy act
        // on that same list.
        this.list = list;
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /** A holder over the layout inflated into the parent (not attached). */
        public BaseViewHolder(Context context, int layoutId, @Nullable ViewGroup parent) {
            // The parent only supplies layout params here; RecyclerView adds the view to the
            // parent itself.
            super(LayoutInflater.from(context).inflate(layoutId, parent, false));
        }
    }

    @Override
    public final int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void destroy() {
        this.context = null;
        if(list != null) {
            // Clearing empties the list object itself, which a caller that passed it in still
            // holds.
            list.clear();
            list = null;
        }
        this.itemClickListener = null;
        this.childClickListener = null;
    }

    //<editor-fold desc="Interfaces">
    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View itemView, int position, int viewId, @Nullable Object obj);
    }
    //</editor-fold>

    public final @Nullable Context getContext() {
        return context;
    }

    public final @Nullable List<V> getList() {
        return list;
    }

    /**
     * Returns the non-null items from start across up to maxCount positions. Returns null when the
     * list is empty, maxCount is not positive or start is outside the list. For size 4, start 2,
     * maxCount 5: end = min(7, 4) = 4, so positions 2 and 3 are read. Null items are skipped, so
     * the result can be shorter than the range.
     */
    public final @Nullable List<V> getRange(int start, int maxCount) {
        if(isListEmpty() || (maxCount <= 0)) {
            return null;
        }
        final int size = list.size();
        if((start < 0) || (start >= size)) {
            return null;
        }
        final List<V> result = new ArrayList<>();
        int end = start + maxCount;
        end = Math.min(end, size);
        V item;
        while(start < end) {
            item = list.get(start);
            if(item != null) {
                result.add(item);
            }
            start++;
        }
        return result;
    }

    /**
     * Shallow copy as an ArrayList; returns null rather than an empty list when there is nothing
     * to copy.
     */
    public final @Nullable List<V> copyList() {
        if(isListEmpty()) {
            return null;
        }
        final List<V> result = new ArrayList<>();
        result.addAll(list);
        return result;
    }

    //<editor-fold desc="List">
    public boolean addFirst(@Nullable V item) {
        return insert(0, item);
    }

    public boolean addLast(@Nullable V item) {
        // -1 is outside the list, so insert appends.
        return insert(-1, item);
    }

    // An index outside the list appends the item to the end.
    public boolean insert(int index, @Nullable V item) {
        if(item == null) {
            return false;
        }
        if(list == null) {
            return false;
        }
        // Negative or beyond-size indexes append; an index equal to size takes the positional add
        // below, which also appends.
        if((index < 0) || (index > list.size())) {
            return list.add(item);
        }
        final int originCount = list.size();
        list.add(index, item);
        // True when the size grew, meaning the add took effect.
        return originCount != list.size();
    }

    public boolean addAllFirst(@Nullable List<V> items) {
        return insertAll(0, items);
    }

    public boolean addAllLast(@Nullable List<V> items) {
        return insertAll(-1, items);
    }

    /**
     * Same index rule as insert; a null or empty batch is a no-op that returns false.
     */
    public boolean insertAll(int index, @Nullable List<V> items) {
        if((items == null) || items.isEmpty()) {
            return false;
        }
        if(list == null) {
            return false;
        }
        boolean ret = false;
        try {
            if((index < 0) || (index > list.size())) {
                ret = list.addAll(items);
            } else {
                ret = list.addAll(index, items);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public final @Nullable V getItem(int position) {
        if(isListEmpty()
                || (position < 0)
                || (position >= list.size())) {
            return null;
        }
        return list.get(position);
    }

    public final int indexOfItem(@Nullable V item) {
        if(isListEmpty()) {
            return -1;
        }
        try {
            // Matches with equals and returns the first match, or -1 when the item is absent.
            return list.indexOf(item);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public final void refreshItem(@Nullable V item) {
        refreshItemNotify(item, true);
    }

    /**
     * Out-of-range positions throw inside and come back as null, the same as a stored null item.
     */
    public final @Nullable V removeAt(int position) {
        if(list == null) {
            return null;
        }
        try {
            return list.remove(position);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void clear() {
        // Skips the notify when there is nothing to clear.
        if(isListEmpty()) {
            return;
        }
        list.clear();
        notifyDataSetChanged();
    }

    public final boolean removeItem(@Nullable V item) {
        if(item == null) {
            return false;
        }
        if(list == null) {
            return false;
        }
        try {
            // Removes only the first element equal to item.
            return list.remove(item);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    //</editor-fold>

    //<editor-fold desc="Listener">
    public final void setItemClickListener(@Nullable OnItemClickListener itemListener) {
        this.itemClickListener = itemListener;
    }

    public final void setChildClickListener(@Nullable OnItemChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }
    //</editor-fold>

    public final boolean isListEmpty() {
        return (list == null) || list.isEmpty();
    }

    /**
     * A known item refreshes just its first matching row. An unknown item triggers a full refresh
     * only when notifyDataSetChanged is true; otherwise nothing happens.
     */
    public final void refreshItemNotify(@Nullable V item, boolean notifyDataSetChanged) {
        if(list == null) {
            return;
        }
        final int index = indexOfItem(item);
        if(index < 0) {
            if(notifyDataSetChanged) {
                notifyDataSetChanged();
            }
            return;
        }
        notifyItemChanged(index);
    }

    public final @Nullable OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public final @Nullable OnItemChildClickListener getChildClickListener() {
        return childClickListener;
    }

    public final void setList(@Nullable List<V> list) {
        // Replaces the reference without notifying; callers must call notifyDataSetChanged for the
        // view to update.
        this.list = list;
    }
}
