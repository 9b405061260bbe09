/*
 * Presents the inclusive integer range start..end as an item list, where position i holds start
 * plus i.
 */
package app.adapter;

import app.list.ItemSource;

/**
 * RangeAdapter - 数字数据源
 *
 */
public class RangeAdapter implements ItemSource {
    public int start;
    public int end;

    public RangeAdapter(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public int size() {
        // Inclusive count: start 5 and end 9 give 5 items.
        return end - start + 1;
    }

    @Override
    public Object getItem(int i) {
        if (i < 0 || i >= size()) {
            return 0;
        }
        return i + start;
    }

    @Override
    public int indexOf(Object o) {
        try {
            // Unboxes an Integer; null or a non-Integer throws and yields -1. There is no range
            // check, so start 5 and o 20 give 15.
            return (int) o - start;
        } catch (Exception e) {
            return -1;
        }
    }
}
