package com.rallerel.imgo.widget.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * An indicator whose items stand in one horizontal row that scrolls when they are wider than the
 * view. A tap selects an item and tells the listener; the selected item's view is marked
 * selected (so its state colours apply) and scrolled into sight.
 */
public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {

    private final LinearLayout itemLayout;
    private IndicatorAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem = -1;
    /**
     * When true, items narrower together than the view share its width equally.
     */
    private boolean splitAuto = true;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(itemLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setFillViewport(splitAuto);
    }

    /**
     * Builds one view per item of the adapter. The current item is kept when it is still in range,
     * otherwise the first item becomes current.
     */
    public void setAdapter(IndicatorAdapter adapter) {
        this.adapter = adapter;
        itemLayout.removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View itemView = adapter.getView(i, null, itemLayout);
            final int position = i;
            itemView.setOnClickListener(v -> onItemClicked(position));
            itemLayout.addView(itemView, itemParams());
        }
        int item = currentItem >= 0 && currentItem < count ? currentItem : (count > 0 ? 0 : -1);
        currentItem = -1;
        setCurrentItem(item);
    }

    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setSplitAuto(boolean splitAuto) {
        this.splitAuto = splitAuto;
        setFillViewport(splitAuto);
        for (int i = 0; i < itemLayout.getChildCount(); i++) {
            itemLayout.getChildAt(i).setLayoutParams(itemParams());
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Selects the item at position without telling the listener; a position out of range selects
     * nothing.
     */
    public void setCurrentItem(int position) {
        int count = itemLayout.getChildCount();
        currentItem = position >= 0 && position < count ? position : -1;
        for (int i = 0; i < count; i++) {
            itemLayout.getChildAt(i).setSelected(i == currentItem);
        }
        final View selected = getItemView(currentItem);
        if (selected != null) {
            post(() -> smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0));
        }
    }

    /**
     * Returns the view of the item at position, or null when there is none.
     */
    public View getItemView(int position) {
        if (position < 0 || position >= itemLayout.getChildCount()) {
            return null;
        }
        return itemLayout.getChildAt(position);
    }

    private void onItemClicked(int position) {
        int preSelect = currentItem;
        setCurrentItem(position);
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(getItemView(position), position, preSelect);
        }
    }

    private LinearLayout.LayoutParams itemParams() {
        if (splitAuto) {
            return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        }
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
