package tag;

import android.view.View;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Supplies the item views of a view that shows a list of words one by one or side by side (the
 * search box's hot-word marquee): the item layout, the items, and how an item fills its view.
 */
public abstract class TagAdapter<T> {

    /**
     * Told when the items changed, to rebuild the item views.
     */
    public interface OnDataChangedListener {
        void onDataChanged();
    }

    @Nullable
    public List<T> data;
    @Nullable
    public OnDataChangedListener onDataChangedListener;

    public TagAdapter(@Nullable List<T> data) {
        this.data = data;
    }

    public abstract int getLayoutId();

    public abstract int getCount();

    public abstract T getItem(int position);

    public abstract void onBindView(View view, int position, T item);

    public void setOnDataChangedListener(@Nullable OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    public void notifyDataSetChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onDataChanged();
        }
    }
}
