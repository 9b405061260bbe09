package com.cyvenor.widget.dynamicgrid;

/**
 * Interface for grid adapters whose items can be moved.
 */
public interface DraggableGrid {
    /**
     * Notify adapter that oldPosition needs to be swapped with newPosition
     *
     * @param oldPosition Old item position
     * @param newPosition New item position
     */
    public void moveItem(int oldPosition, int newPosition);

    /**
     * Request the drag state of the object at the given position.
     *
     * @param position the position to query
     * @return true if the object at the given position is allowed to be moved
     */
    public boolean isItemDraggable(int position);

    /**
     * Number of columns the grid lays out. ArrayGridAdapter returns the value held in its
     * columnCount field.
     */
    public int getColumnCount();
}
