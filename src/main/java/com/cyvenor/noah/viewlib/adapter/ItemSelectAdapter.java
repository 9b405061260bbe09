/*
 * Adds single selection to the header adapter by moving one shared marker view, selectedView, into
 * whichever item container the user taps. The marker's tag holds the adapter position of the item
 * that owns it. isViewAtPosition compares that tag when binding, clicking and recycling, so the
 * marker follows its item as holders are reused. Item roots are cast to LinearLayout when the
 * marker is added to them, and selection changes and marker taps are reported through
 * ItemSelectListener. layoutResId is inflated for every content row, so it must be set before the
 * first layout.
 */
package com.cyvenor.noah.viewlib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemSelectAdapter extends HeaderRecyclerAdapter {
    private Context context;
    private int layoutResId;
    private View selectedView; // 选中虚拟View
    private ItemSelectListener listener;

    public ItemSelectAdapter(Context context) {
        this.context = context;
    }

    public View getSelectedView() {
        return selectedView;
    }

    public void setSelectedView(View selectedView) {
        this.selectedView = selectedView;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public ItemSelectListener getListener() {
        return listener;
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected abstract int getContentCount();

    @Override
    protected RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent) {
        // Inflates layoutResId against the parent without attaching it, then lets the subclass
        // wrap the view in an ItemViewHolder.
        return createItemViewHolder((LayoutInflater.from(context)).inflate(layoutResId, parent, false));
    }

    @Override
    @CallSuper
    protected void bindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ItemViewHolder)) return;
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        // If this row owns the marker, the marker is pulled from its previous parent, which also
        // clears that parent's selected state, and added here. The cast requires the item root to
        // be a LinearLayout.
        if (isViewAtPosition(holder.getAdapterPosition(), selectedView)) {
            detachFromParent(selectedView);
            ((LinearLayout) itemViewHolder.itemContainer).addView(selectedView);
            itemViewHolder.itemContainer.setSelected(true);
        }

        itemViewHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing unless a marker has been set and the tapped container is a
                // LinearLayout.
                if (v instanceof LinearLayout && selectedView != null) {
                    // Tapping a different row moves the marker, records the new adapter position
                    // in its tag and reports selected true. Tapping the row that already owns the
                    // marker toggles its selected state instead.
                    if (!isViewAtPosition(itemViewHolder.getAdapterPosition(), selectedView)) {
                        detachFromParent(selectedView);
                        ((LinearLayout) v).addView(selectedView);
                        v.setSelected(true);
                        selectedView.setTag(itemViewHolder.getAdapterPosition());
                        // The marker's listener turns the stored adapter position back into a
                        // content index; for example, tag 4 with a header reports item 3.
                        selectedView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    int position = (int) v.getTag() - (hasNoHeader() ? 0 : 1);
                                    listener.onItemClick(position);
                                }
                            }
                        });
                        if (listener != null) {
                            // Here position is the content index captured when this holder was
                            // last bound.
                            listener.onItemSelected(position, v.isSelected());
                        }
                    } else {
                        v.setSelected(!v.isSelected());
                        if (listener != null) {
                            listener.onItemSelected(position, v.isSelected());
                        }
                    }
                }
            }
        });
    }

    /**
     * Only LinearLayout parents are handled: the marker is removed and that parent is deselected.
     * A null view or any other parent type is left as it is.
     */
    private void detachFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent != null && parent instanceof LinearLayout) {
                ((LinearLayout) parent).removeView(view);
                ((LinearLayout) parent).setSelected(false);
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Detaching before recycling keeps the marker from staying inside a holder that will be
        // rebound to another item.
        if (isViewAtPosition(holder.getAdapterPosition(), selectedView)) {
            detachFromParent(selectedView);
        }
        super.onViewRecycled(holder);
    }

    private boolean isViewAtPosition(int position, View view) {
        if (view != null) {
            Object obj = view.getTag();
            if (obj instanceof Integer) {
                return (int) obj == position;
            }
        }
        return false;
    }

    /**
     * Clearing the tag first means no position matches it, so later binds do not re-add the
     * marker.
     */
    public void clearSelection() {
        if (selectedView != null) {
            selectedView.setTag(null);
        }
        detachFromParent(selectedView);
    }

    // 创建Item ViewHolder
    protected abstract ItemViewHolder createItemViewHolder(View view);

    public interface ItemSelectListener {
        void onItemClick(int position);

        void onItemSelected(int position, boolean isSelected);
    }

    /**
     * itemContainer is the holder's root view, and it receives the click listener, the selected
     * state and the marker.
     */
    protected static class ItemViewHolder extends RecyclerView.ViewHolder {
        View itemContainer;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.itemContainer = itemView;
        }
    }

}
