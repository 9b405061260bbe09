package com.cyvenor.widget.dynamicgrid;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple subclass of StableIdAdapater which implements the item manipulation methods of the DraggableGrid interface on an arbitrary array
 * backing store.
 */
public abstract class ArrayGridAdapter<T> extends StableIdAdapter {

    public ArrayList<T> items;
    public Context context;
    public int columnCount;

    public ArrayGridAdapter(Context context, List<T> items, int columnCount) {
        super();
        this.items = new ArrayList<T>();
        this.context = context;
        this.columnCount = columnCount;
        // This method is final, so no subclass override can run during construction. No change
        // notification is sent here.
        appendItems(items);
    }

    public ArrayGridAdapter(Context context, int columnCount) {
        super();
        this.items = new ArrayList<T>();
        this.context = context;
        this.columnCount = columnCount;
    }

    /* -------------------------------------------------------------
     *      Draggablegrid interface implementation
     *  -------------------------------------------------------------
     */
    @Override
    public void moveItem(int oldPosition, int newPosition) {
        // Ids follow the objects, so a move changes positions but not ids. Only the target index
        // is bounds-checked.
        if (newPosition < getCount()) {
            GridUtils.moveListItem(items, oldPosition, newPosition);
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isItemDraggable(int position) {

        return true;
    }

    @Override
    public int getColumnCount() {
        return columnCount;
    }

    /* -------------------------------------------------------------
     *      Wrapper methods around the arraylist
     *  -------------------------------------------------------------
     */
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    public void addItem(T item) {
        // The id is registered before the item is listed, so getItemId can resolve it when
        // observers are notified.
        addId(item);
        items.add(item);
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        addAllIds(items);
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        clearIds();
        items.clear();
        notifyDataSetChanged();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns the live list. Edits made through it bypass the id map and send no notification.
     */
    public List<T> getItems() {
        return items;
    }

    /**
     * Replace all of the item currently in the backing store with a new list of items
     *
     * @param items the new list of items
     */
    public void replaceItems(List<T> items) {
        // clearItems already notifies once, so observers see an empty set before the refill.
        clearItems();
        appendItems(items);
        notifyDataSetChanged();
    }

    /**
     * Add all of the given items to this adapter
     *
     * @param items the list of items to be added
     */
    public final void appendItems(List<T> items) {
        addAllIds(items);
        this.items.addAll(items);
    }

    public void insertItem(int position, T item) {
        addId(item);
        this.items.add(position, item);
        notifyDataSetChanged();
    }

    public void removeItem(Object item) {
        // Only the first equal item is removed from the list, but the id mapping for that value is
        // dropped entirely.
        items.remove(item);
        removeId(item);
        notifyDataSetChanged();
    }

    /**
     * Set the number of columns in the grid for the given adapter
     */
    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        notifyDataSetChanged();
    }

}
