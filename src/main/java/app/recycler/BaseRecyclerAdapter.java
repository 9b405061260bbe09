/*
 * Generic RecyclerView adapter base that owns a mutable item list and optional item and child
 * click listeners. Subclasses create and bind the view holders. The list may be null after destroy
 * or setList(null), so accessors check for null or emptiness first and return null, -1, false or 0
 * instead of throwing. Adding, removing and setList change only the list and do not notify the
 * RecyclerView. Only clear and the refresh methods notify, so callers must notify after other
 * changes.
 */
package app.recycler;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import com.rallerel.imgo.common.Destroyable;

public abstract class BaseRecyclerAdapter<V> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Destroyable {

    @Nullable
    public Context context;
    @Nullable
    public List<V> items;
    @Nullable
    public OnItemClickListener itemClickListener;
    @Nullable
    public OnChildClickListener childClickListener;

    public BaseRecyclerAdapter(@Nullable Context context) {
        this(context, new LinkedList<V>());
    }

    /**
     * Keeps the given list itself, not a copy, so outside changes to it show up in the adapter.
     */
    public BaseRecyclerAdapter(@Nullable Context context, @Nullable List<V> items) {
        this.context = context;
        this.items = items;
    }

    public final void setItemClickListener(@Nullable OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public final void setChildClickListener(@Nullable OnChildClickListener listener) {
        this.childClickListener = listener;
    }

    /**
     * Skips the notify when the list is already empty or null.
     */
    public void clear() {
        if (isEmpty()) return;
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Clears the list before dropping it, which also empties a list the caller passed in.
     * Afterwards getItemCount returns 0 and insertItem returns false.
     */
    @Override
    public void destroy() {
        context = null;
        if (items != null) {
            items.clear();
            items = null;
        }
        itemClickListener = null;
        childClickListener = null;
    }

    @Nullable
    public final V getItem(int position) {
        if (isEmpty() || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public boolean addLast(@Nullable V item) {
        return insertItem(-1, item);
    }

    public boolean addFirst(@Nullable V item) {
        return insertItem(0, item);
    }

    /**
     * A position outside 0..size appends to the end. For example, with 3 items, position 3 and
     * position 4 both append. Exceptions from the list, such as from an unmodifiable list, are
     * printed and reported as false.
     */
    public boolean addAllAt(int position, @Nullable List<V> items) {
        if (items == null || items.isEmpty() || this.items == null) {
            return false;
        }
        boolean result = false;
        try {
            if (position >= 0 && position <= this.items.size()) {
                result = this.items.addAll(position, items);
            } else {
                result = this.items.addAll(items);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean addAll(@Nullable List<V> items) {
        return addAllAt(-1, items);
    }

    public boolean addAllFirst(@Nullable List<V> items) {
        return addAllAt(0, items);
    }

    public boolean insertItem(int position, @Nullable V item) {
        if (item == null) {
            return false;
        }
        if (this.items == null) {
            return false;
        }
        // Out-of-range positions append instead of failing. For example, with 2 items, position 5
        // adds at index 2.
        if (position < 0
                || position > this.items.size()) {
            return this.items.add(item);
        } else {
            // List.add(int, E) returns nothing, so success is judged by the change in size.
            int oldCount = this.items.size();
            this.items.add(position, item);
            return oldCount != this.items.size();
        }
    }

    @Nullable
    public final Context getContext() {
        return context;
    }

    /**
     * Returns up to itemCount items from positionStart, stopping at the end of the list and
     * skipping null entries. For example, size 5, start 3 and count 4 give an end of min(7, 5) =
     * 5, so at most 2 items come back.
     */
    @Nullable
    public final List<V> getItemsRange(int positionStart, int itemCount) {
        List<V> result = null;
        if (isEmpty() || itemCount <= 0) {
            return result;
        }
        int size = items.size();
        if (positionStart < 0 || positionStart >= size) {
            return result;
        }
        result = new ArrayList<>();
        for (int mix = Math.min(itemCount + positionStart, size), i = positionStart; i < mix; i++) {
            if (items.get(i) != null) {
                result.add(items.get(i));
            }
        }
        return result;
    }

    /**
     * Returns a new ArrayList of the current elements, so later adapter changes do not affect it.
     * An empty or null list gives null, not an empty list.
     */
    @Nullable
    public final List<V> getItemsCopy() {
        if (isEmpty()) {
            return null;
        }
        List<V> result = new ArrayList<>();
        result.addAll(items);
        return result;
    }

    @Nullable
    public final List<V> getItems() {
        return items;
    }

    @Nullable
    public final OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    @Nullable
    public final OnChildClickListener getChildClickListener() {
        return childClickListener;
    }

    /**
     * Replaces the list reference without notifying; call notifyDataSetChanged afterwards to
     * redraw.
     */
    public final void setList(@Nullable List<V> items) {
        this.items = items;
    }

    /**
     * Uses the list's equals-based indexOf, so a null item finds the first null entry. Errors are
     * printed and give -1.
     */
    public final int indexOfItem(@Nullable V item) {
        if (isEmpty()) {
            return -1;
        }
        try {
            return items.indexOf(item);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public final boolean isEmpty() {
        return items == null ? true : items.isEmpty();
    }

    public final void refreshItem(@Nullable V item) {
        refreshItemOrAll(item, true);
    }

    /**
     * When the item is not found, noExistRefreshALl chooses between a full refresh and doing
     * nothing; refreshItem always asks for the full refresh.
     */
    public final void refreshItemOrAll(@Nullable V item, boolean noExistRefreshALl) {
        if (items == null) {
            return;
        }
        int position = indexOfItem(item);
        if (position < 0) {
            if (noExistRefreshALl) {
                // 不存在时全部刷新
                notifyDataSetChanged();
            }
            return;
        }
        notifyItemChanged(position);
    }

    public final boolean removeItem(@Nullable V item) {
        if (item == null) {
            return false;
        }
        if (items == null) {
            return false;
        }
        try {
            return items.remove(item);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * An out-of-range position throws inside List.remove, is caught and returns null; a null list
     * also gives null.
     */
    @Nullable
    public final V removeAt(int position) {
        if (items == null) {
            return null;
        }
        try {
            return items.remove(position);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public interface OnItemClickListener {

        void onItemClick(View item, int position);

    }

    /**
     * The adapter never invokes either listener itself, so subclasses decide when to call them and
     * what type and extra mean.
     */
    public interface OnChildClickListener {

        void onChildClick(View item, int position, int type, @Nullable Object extra);

    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

    }

}
