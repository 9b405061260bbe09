/*
 * Base RecyclerView adapter that holds a list of items of type V and an item click and child click
 * listener, leaving view creation and binding to subclasses. Every lookup, read and insertion
 * works on one list reference, which the constructor or setItems stores as given and does not
 * copy, so the caller and the adapter share it. Only updateItem (and addItem through it) and clear
 * call notify methods; insertions and removals change the list without telling the RecyclerView.
 * After destroy the reference is null and the methods return null, false, -1 or 0.
 */
package com.rallerel.imgo.recyclerview;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.common.Destroyable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * RecyclerAdapter的基类
 */
public abstract class BaseRecyclerAdapter<V> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Destroyable {

    @Nullable
    private Context context;
    @Nullable
    private List<V> items;
    @Nullable
    private OnItemClickListener clickListener;
    @Nullable
    private OnItemChildClickListener childClickListener;

    public BaseRecyclerAdapter(@Nullable Context context) {
        // Starts with an empty LinkedList, so getItem(index) walks the list from one end.
        this(context, new LinkedList<V>());
    }

    public BaseRecyclerAdapter(@Nullable Context context, @Nullable List<V> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void destroy() {
        this.context = null;
        if (items != null) {
            items.clear();
            this.items = null;
        }
        this.clickListener = null;
        this.childClickListener = null;
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public final void addItem(@Nullable V item) {
        // Delegates to updateItem with addIfMissing true, so the list itself is not modified here;
        // only a notify call can result.
        updateItem(item, true);
    }

    /**
     * Finds the item through indexOfItem, which compares with equals. A hit refreshes just that
     * row with notifyItemChanged. A miss calls notifyDataSetChanged when addIfMissing is true and
     * otherwise does nothing.
     */
    public final void updateItem(@Nullable V item, boolean addIfMissing) {
        if (items == null) return;
        int index = indexOfItem(item);
        if (index < 0) {
            if (addIfMissing) {
                notifyDataSetChanged();
            }
            return;
        }
        notifyItemChanged(index);
    }

    public final void setItems(@Nullable List<V> items) {
        // Stores the reference as given and calls no notify method; null makes the adapter report
        // zero items.
        this.items = items;
    }

    @Nullable
    public final List<V> getItems() {
        // An empty list yields null rather than an empty copy. Otherwise a new ArrayList snapshot
        // is returned, so changing it does not touch the adapter's data.
        if (isEmpty2()) return null;
        List<V> list = new ArrayList<>();
        list.addAll(this.items);
        return list;
    }

    public final boolean isEmpty2() {
        return items == null || items.isEmpty();
    }

    public final void setOnItemClickListener(@Nullable OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void setOnItemChildClickListener(@Nullable OnItemChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    @Nullable
    public final V getItem(int index) {
        if (isEmpty2()) {
            return null;
        } else if (index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }

    @Nullable
    public final List<V> getSubItems(int index, int count) {
        if (isEmpty2() || count <= 0) {
            return null;
        }
        // 小于index的条目将被忽略掉
        int size = items.size();
        if (index < 0 || index >= size) {
            return null;
        }
        List<V> temp = new ArrayList<>();
        // end is capped at size, so a window past the end is cut short: with 5 items, index 3 and
        // count 4 give end 5 and return items 3 and 4. Null elements are skipped, so the result
        // can hold fewer than count items.
        for (int i = index, end = Math.min(index + count, size); i < end; i++) {
            V item = items.get(i);
            if (item != null) {
                temp.add(item);
            }
        }
        return temp;
    }

    public final int indexOfItem(@Nullable V item) {
        if (isEmpty2()) {
            return -1;
        }
        int index = -1;
        // Any exception from indexOf is printed and swallowed, leaving -1.
        try {
            index = items.indexOf(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return index;
    }

    @Nullable
    public final V removeItemAt(int index) {
        if (items == null) {
            return null;
        }
        V item = null;
        // An invalid index throws inside remove; it is printed and null is returned, the same as
        // for a stored null.
        try {
            item = items.remove(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    public final boolean removeItem(@Nullable V item) {
        if (item == null) return false;
        if (items == null) return false;
        boolean result = false;
        try {
            result = items.remove(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void clear() {
        // Notifies only when something was actually removed.
        if (isEmpty2()) return;
        items.clear();
        notifyDataSetChanged();
    }

    public boolean addItemFirst(@Nullable V item) {
        return insertItem(0, item);
    }

    public boolean addItemLast(@Nullable V item) {
        // -1 is outside the valid range, which insertItem treats as append.
        return insertItem(-1, item);
    }

    public boolean addItemsFirst(@Nullable List<V> items) {
        return insertItems(0, items);
    }

    public boolean addItemsLast(@Nullable List<V> items) {
        return insertItems(-1, items);
    }

    public boolean insertItem(int index, @Nullable V item) {
        if (item == null) return false;
        if (items == null) return false;
        // Any index below 0 or above size appends, so both -1 and too-large values go to the end.
        // An index equal to size passes this check and add(index, item) also appends it.
        if (index < 0 || index > items.size()) {
            // 插入到队尾
            return items.add(item);
        }
        int oldSize = items.size();
        items.add(index, item);
        // true when the list grew by one.
        return oldSize != items.size();
    }

    public boolean insertItems(int index, @Nullable List<V> items) {
        if (items == null || items.isEmpty()) return false;
        if (this.items == null) return false;
        boolean result = false;
        try {
            // Follows the same range rule as insertItem: an index from 0 to size inserts there,
            // anything else appends. Exceptions from addAll are printed and give false.
            result = index >= 0 && index <= this.items.size() ? this.items.addAll(index, items) : this.items.addAll(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Nullable
    protected final Context getContext() {
        return this.context;
    }

    @Nullable
    protected final List<V> getDataList() {
        return this.items;
    }

    /**
     * The listeners are only stored and returned by this class; none of its methods invoke them.
     */
    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int childId, int position, @Nullable Object data);
    }

    @Nullable
    public final OnItemClickListener getOnItemClickListener() {
        return clickListener;
    }

    @Nullable
    protected final OnItemChildClickListener getOnItemChildClickListener() {
        return this.childClickListener;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
