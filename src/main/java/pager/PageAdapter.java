/*
 * Builds one fragment per PageItem by reflection, passing the item's arguments, and calls the
 * item's release hook when its page is destroyed. It keeps its own visibleFragment from
 * setPrimaryItem, and getCurrentFragment returns that. Because getItemPosition answers
 * POSITION_NONE, each notifyDataSetChanged rebuilds every page.
 */
package pager;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class PageAdapter<T extends PageItem> extends BasePagerAdapter {

    /**
     * The caller's list itself is stored, so later edits to it change getCount and getItem.
     */
    public final List<T> items;

    public Fragment visibleFragment;

    public PageAdapter(FragmentManager fragmentManager, List<T> list) {
        super(fragmentManager);
        items = list;
    }

    @Override
    public Fragment getCurrentFragment() {
        return visibleFragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        // Positions outside the current list, or a null item, skip release.
        if (items != null && position >= 0 && position < items.size()) {
            T item = items.get(position);
            if (item != null) {
                item.release();
            }
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        if (visibleFragment != null) {
            visibleFragment.setUserVisibleHint(true);
        }
    }


    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (items != null && position >= 0 && position < items.size()) {
            T item = items.get(position);
            if (item != null) {
                try {
                    // Class.newInstance needs an accessible no-arg constructor, and a failure
                    // falls through to the fallback below.
                    Fragment rt = (Fragment) item.fragmentClass.newInstance();
                    if (item.arguments != null) {
                        rt.setArguments(item.arguments);
                    }
                    return rt;
                } catch (InstantiationException | IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        // A null list, bad position, null item or failed reflection all give a blank Fragment,
        // because getItem must not return null.
        return new Fragment();
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The base setPrimaryItem also records this object as primaryFragment.
        visibleFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }
}
