/*
 * Exposes a List through the ItemSource interface, answering size, lookup and index queries
 * directly against the wrapped list.
 */
package app.adapter;

import java.util.List;

import app.list.ItemSource;

/**
 * ListDataAdapter - 列表数据源适配
 *
 * @param <T> 泛型
 */
public class ListDataAdapter<T> implements ItemSource {
    public List<T> items;

    public ListDataAdapter(List<T> list) {
        // Keeps the caller's list reference, so later changes to that list show up here.
        items = list;
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        if (i < 0 || i >= items.size()) {
            // An out-of-range index yields an empty string instead of throwing.
            return "";
        }
        return items.get(i);
    }

    @Override
    public int indexOf(Object o) {
        return items.indexOf(o);
    }
}
