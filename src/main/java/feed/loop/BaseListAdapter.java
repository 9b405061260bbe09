/*
 * Generic RecyclerView adapter base holding a list of T, an inflater made from the given context
 * and an optional click listener. Subclasses supply onCreateViewHolder and the two-argument
 * onBindViewHolder; this class sends payload binds to bindPayloads and full binds to the subclass,
 * printing and swallowing any Throwable. setItems, addItems and removeItem pair each list change
 * with the matching notify call; the list is stored as given, so changing it elsewhere needs its
 * own notify.
 */
package feed.loop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 通用适配器
 */
public abstract class BaseListAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {
    /**
     * May be null; getItem and getItemCount treat null as an empty list.
     */
    public List<T> items;
    public final Context context;
    public final LayoutInflater inflater;
    public OnItemClickListener<T> listener;

    public BaseListAdapter(Context context) {
        // Leaves items null, so addItems does nothing until setItems supplies a list.
        this(context, null);
    }

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    // 设置点击事件监听器
    public void setListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    // 设置数据集并刷新列表
    public void setItems(List<T> items) {
        this.items = items;
        // Rebinds every row with no item animations.
        notifyDataSetChanged();
    }

    // 添加数据项
    public void addItems(List<T> newItems) {
        // The stored list must support addAll; a fixed-size list such as one from Arrays.asList
        // throws here.
        if (items == null || newItems == null || newItems.isEmpty()) return;
        // With 10 items and 3 added, this reports an insert of 3 rows starting at position 10.
        int startPos = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(startPos, newItems.size());
    }

    // 根据位置获取数据项
    public T getItem(int pos) {
        if (items != null && pos >= 0 && pos < items.size()) {
            return items.get(pos);
        }
        return null;
    }

    // 移除指定位置的数据项
    public boolean removeItem(int pos) {
        boolean remove = false;
        if (items != null && pos >= 0 && pos < items.size()) {
            // Reports false when the stored element was null, though the row is still removed and
            // notified.
            remove = items.remove(pos) != null;
            notifyItemRemoved(pos);
        }
        return remove;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        // A failing bind is printed and skipped, leaving that holder with whatever it showed
        // before.
        try {
            // An empty payload list means a full bind; the default bindPayloads does nothing, so
            // payload updates change nothing unless a subclass overrides it.
            if (!payloads.isEmpty()) {
                bindPayloads(holder, position, payloads);
            } else {
                onBindViewHolder(holder, position);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // 绑定载荷数据
    public void bindPayloads(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
    }

    // 点击事件监听器接口
    public interface OnItemClickListener<T> {
        /**
         * Callback method for handling RecyclerView item click events.
         *
         * @param adapter  Adapter that owns the clicked item
         * @param itemView Clicked item view
         * @param position Position of clicked item in the adapter
         * @param data     Data object associated with the clicked item
         */
        void onItemClick(BaseListAdapter adapter, View itemView, int position, T data);
    }
}
