/*
 * Supplies a view pager with one fragment per PageEntry, built by reflection from the entry's
 * class and optional arguments, and caches each built fragment by position. getItem fills the
 * cache, destroyItem clears that slot, and fragmentAt reads it. getCurrentFragment does not read
 * the cache directly: it builds a JoinPoint and hands an InventoryAdapterInvoker over the adapter,
 * boxed position and join point to LibTryCatchRuntimeAspect. Because getItemPosition returns
 * POSITION_NONE, every page counts as changed when the data set is reported changed.
 */
package com.rallerel.oversea.inventory.ui.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import aspectreflect.JoinPointFactory;

import aspectruntime.ArgConverter;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import inventory.aspect.InventoryAdapterInvoker;

import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;

import ui.pager.PrimaryFragmentAdapter;

/**
 * <p>library 目录页 adapter </p>
 */

public class InventoryAdapter extends PrimaryFragmentAdapter {
    static {
        // Must run before any instance exists, because getCurrentFragment passes
        // joinPointStaticPart to makeJoinPoint and would otherwise get null.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        JoinPointFactory orderFactory = new JoinPointFactory("InventoryAdapter.java", InventoryAdapter.class);
        // Describes execution of getCurrentFragment(int position) returning Fragment. It is built
        // once and shared by every call and every adapter instance.
        joinPointStaticPart = orderFactory.makeStaticPart("method-execution",
                orderFactory.makeMethodSignature("1", "getCurrentFragment", "com.rallerel.oversea.inventory.ui.adapter.InventoryAdapter", "int", "position", "", "androidx.fragment.app.Fragment"), 88);
    }

    public static JoinPoint.StaticPart joinPointStaticPart;

    /**
     * Keys are pager positions. An entry exists from getItem until destroyItem for that position,
     * and a second getItem for the same position replaces the earlier fragment.
     */
    public final HashMap<Integer, Fragment> fragments = new HashMap<>();
    /**
     * Kept by reference, so changes to the caller's list show up here. May be null, which
     * getCount, getItem and getPageTitle all check for.
     */
    public final List<PageEntry> pages;

    public static class PageEntry {
        public Class fragmentClass;
        public Bundle arguments;
        public String title;

        public PageEntry(Class fragmentClass, Bundle arguments, String title) {
            this.fragmentClass = fragmentClass;
            this.arguments = arguments;
            this.title = title;
        }
    }

    public InventoryAdapter(FragmentManager fragmentManager, List<PageEntry> pageEntries) {
        super(fragmentManager);
        pages = pageEntries;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        // Dropping the slot makes a later fragmentAt for this position return null until getItem
        // builds a new fragment.
        fragments.remove(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing.
        return pages == null ? 0 : pages.size();
    }

    @Nullable
    @WithTryCatchRuntime
    public Fragment getCurrentFragment(int position) {
        try {
            // The position is boxed because join-point arguments are Objects. The same boxed value
            // goes into the invoker's state next to this and the join point.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(joinPointStaticPart, this, this, ArgConverter.boxInt(position));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            return (Fragment) aspect.excuteWithTryCatch(new InventoryAdapterInvoker(new Object[]{this, ArgConverter.boxInt(position), joinPoint}).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable leaves unchanged, neither wrapped nor declared, so callers see the
            // original exception type.
            throw sneakyThrow(thrown);
        }
    }

    public static final Fragment fragmentAt(InventoryAdapter adapter, int position, JoinPoint jp) {
        // HashMap.get returns null when no fragment is cached at this position.
        return adapter.fragments.get(position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A null list or an index outside 0 to size minus 1 yields null. With 3 pages, getItem(3)
        // returns null.
        if (pages == null || position < 0 || position >= pages.size()) {
            return null;
        }
        PageEntry entry = pages.get(position);
        if (entry != null) {
            try {
                // newInstance needs an accessible no-argument constructor. Either reflective
                // failure is printed, and control falls through to return null.
                Fragment fragment = (Fragment) entry.fragmentClass.newInstance();
                if (entry.arguments != null) {
                    fragment.setArguments(entry.arguments);
                }
                fragments.put(position, fragment);
                return fragment;
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // With 2 pages, getPageTitle(2) returns an empty string instead of indexing past the end.
        if (pages == null || position >= pages.size()) {
            return "";
        }
        PageEntry entry = pages.get(position);
        return entry.title;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every item as gone makes the pager destroy and rebuild each page after a data
        // change, so getItem runs again and refills the fragments map.
        return PagerAdapter.POSITION_NONE;
    }

    // Rethrows a checked throwable from the advice call without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast has no effect at run time. The RuntimeException return type
        // only lets callers write throw, which ends that path for the compiler.
        throw (T) thrown;
    }
}
