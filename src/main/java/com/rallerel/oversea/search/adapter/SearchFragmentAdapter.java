/*
 * Pager adapter that creates search fragments from a list of FragmentInfo descriptors and keeps a
 * position-keyed cache of the fragments its parent adapter instantiates. getItem, instantiateItem,
 * destroyItem and getCurrentFragment each build a join point and a closure whose state is the
 * adapter, the call's arguments and the join point, and pass it to LibTryCatchRuntimeAspect. The
 * public static methods below take the adapter first and the join point last, matching those state
 * arrays. instantiateItem adds to fragmentCache and destroyItem removes from it, so the cache
 * tracks the pages currently alive. getItemPosition makes every page get rebuilt on
 * notifyDataSetChanged.
 */
package com.rallerel.oversea.search.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.Conversions;
import ui.pager.PrimaryFragmentAdapter;

public class SearchFragmentAdapter extends PrimaryFragmentAdapter {

    public static final String navIdKey = "navId";
    /**
     * Join-point descriptions for the four wrapped methods, filled in once by ajc$preClinit from
     * the static block.
     */
    public static JoinPoint.StaticPart getItemPart;
    public static JoinPoint.StaticPart instantiateItemPart;
    public static JoinPoint.StaticPart destroyItemPart;
    public static JoinPoint.StaticPart currentFragmentPart;
    public final FragmentManager fragmentManager;

    public List<FragmentInfo> fragmentInfos;
    /**
     * Holds at most one fragment per position: instantiation overwrites the entry and destruction
     * removes it.
     */
    public final HashMap<Integer, Fragment> fragmentCache = new HashMap<>();

    static {
        ajc$preClinit ();
    }

    public SearchFragmentAdapter (FragmentManager fragmentManager, List<FragmentInfo> fragmentInfos) {
        super (fragmentManager);
        this.fragmentManager = fragmentManager;
        this.fragmentInfos = fragmentInfos;
    }

    /**
     * Each static part records one wrapped method's modifiers, name, declaring type, parameter
     * types and names and return type, for Factory.makeJP to attach to each call.
     */
    private static void ajc$preClinit () {
        Factory factory = new Factory ("SearchFragmentAdapter.java", SearchFragmentAdapter.class);
        getItemPart = factory.makeSJP ("method-execution",
                factory.makeMethodSig ("1", "getItem", "com.rallerel.oversea.search.adapter.SearchFragmentAdapter", "int", "position", "",
                        "androidx.fragment.app.Fragment"), 60);
        instantiateItemPart = factory.makeSJP ("method-execution",
                factory.makeMethodSig ("1", "instantiateItem", "com.rallerel.oversea.search.adapter.SearchFragmentAdapter",
                        "android.view.ViewGroup:int", "container:position", "", "java.lang.Object"), 86);
        destroyItemPart = factory.makeSJP ("method-execution",
                factory.makeMethodSig ("1", "destroyItem", "com.rallerel.oversea.search.adapter.SearchFragmentAdapter",
                        "android.view.ViewGroup:int:java.lang.Object", "container:position:object", "", "void"), 94);
        currentFragmentPart = factory.makeSJP ("method-execution",
                factory.makeMethodSig ("1", "getCurrentFragment", "com.rallerel.oversea.search.adapter.SearchFragmentAdapter", "int",
                        "postion", "", "androidx.fragment.app.Fragment"), 113);
    }

    @WithTryCatchRuntime
    @Override
    public Fragment getItem (int position) {
        try {
            // run the body through the crash-handler aspect
            JoinPoint joinPoint = Factory.makeJP (getItemPart, this, this, Conversions.intObject (position));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf ();
            Object[] args = {this, Conversions.intObject (position), joinPoint};
            // The aspect's result is cast back to Fragment, so the closure must yield a Fragment
            // or null.
            return (Fragment) aspect.excuteWithTryCatch (new FragmentGetItemAction (args).linkClosureAndJoinPoint (69648));
        } catch (Throwable throwable) {
            // Throwables from the aspect are rethrown unwrapped through the generic cast in
            // rethrow$.
            throw rethrow$ (throwable);
        }
    }

    /**
     * Returns null for a null list, a position outside 0 to size-1 (e.g. -1 or size) or a null
     * descriptor; otherwise it makes a new instance by reflection on every call.
     */
    public static final Fragment createFragment (SearchFragmentAdapter adapter, int position, JoinPoint joinPoint) {
        if (adapter.fragmentInfos == null || position < 0 || position >= adapter.fragmentInfos.size ()) {
            return null;
        }
        FragmentInfo info = adapter.fragmentInfos.get (position);
        if (null == info) {
            return null;
        }
        try {
            // Class.newInstance needs an accessible no-argument constructor; the two checked
            // failures are printed and end in null, while other exceptions, such as a
            // ClassCastException when fragmentClass is not a Fragment, propagate.
            Fragment fragment = (Fragment) info.fragmentClass.newInstance ();
            if (null != fragment) {
                // Arguments are attached only when the descriptor has a Bundle; a null Bundle
                // leaves the fragment without arguments.
                if (null != info.arguments) {
                    fragment.setArguments (info.arguments);
                }
                return fragment;
            }
        } catch (InstantiationException e) {
            e.printStackTrace ();
        } catch (IllegalAccessException e) {
            e.printStackTrace ();
        }
        return null;
    }

    @Override
    public int getCount () {
        // A null list counts as empty.
        return fragmentInfos == null ? 0 : fragmentInfos.size ();
    }

    @WithTryCatchRuntime
    @Override
    public Object instantiateItem (ViewGroup container, int position) {
        try {
            // The join point carries the container and the boxed position as its arguments.
            JoinPoint joinPoint = Factory.makeJP (instantiateItemPart, this, this, container, Conversions.intObject (position));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf ();
            Object[] args = {this, container, Conversions.intObject (position), joinPoint};
            return aspect.excuteWithTryCatch (new FragmentInstantiateItemAction (args).linkClosureAndJoinPoint (69648));
        } catch (Throwable throwable) {
            throw rethrow$ (throwable);
        }
    }

    /**
     * Calls the parent's instantiateItem through the private bridge, then stores the result under
     * position, replacing any earlier entry; the cast assumes the parent returns a Fragment.
     */
    public static final Object cacheInstantiatedFragment (SearchFragmentAdapter adapter, ViewGroup container, int position, JoinPoint joinPoint) {
        Object object = adapter.super$instantiateItem(container, position);
        adapter.fragmentCache.put(position, (Fragment) object);
        return object;
    }

    @WithTryCatchRuntime
    @Override
    public void destroyItem (@NonNull ViewGroup container, int position, @NonNull Object object) {
        try {
            // With three arguments the join point is built from an explicit array.
            JoinPoint joinPoint = Factory.makeJP (destroyItemPart, this, this, new Object[]{container, Conversions.intObject (position), object});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf ();
            Object[] args = {this, container, Conversions.intObject (position), object, joinPoint};
            aspect.excuteWithTryCatch (new FragmentDestroyItemAction (args).linkClosureAndJoinPoint (69648));
        } catch (Throwable throwable) {
            throw rethrow$ (throwable);
        }
    }

    /**
     * The parent destroys the page first, then the cache entry is dropped, so a later cache lookup
     * for this position returns null.
     */
    public static final void removeCachedFragment (SearchFragmentAdapter adapter, ViewGroup container, int position, Object object, JoinPoint joinPoint) {
        adapter.super$destroyItem (container, position, object);
        adapter.fragmentCache.remove (position);
    }

    @Override
    public Parcelable saveState () {
        return super.saveState ();
    }

    /**
     * POSITION_NONE tells the pager that no existing page keeps its place, so notifyDataSetChanged
     * destroys and re-instantiates each page instead of reusing it.
     */
    @Override
    public int getItemPosition (Object object) {
        //每次getItem后，需要调用notifyDataSetChanged 才生效
        return POSITION_NONE;
    }

    @WithTryCatchRuntime
    public Fragment getCurrentFragment (int postion) {
        try {
            // postion is a pager position, the same key instantiateItem stores under.
            JoinPoint joinPoint = Factory.makeJP (currentFragmentPart, this, this, Conversions.intObject (postion));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf ();
            Object[] args = {this, Conversions.intObject (postion), joinPoint};
            return (Fragment) aspect.excuteWithTryCatch (new CurrentFragmentAction (args).linkClosureAndJoinPoint (69648));
        } catch (Throwable throwable) {
            throw rethrow$ (throwable);
        }
    }

    /**
     * Plain map lookup that yields null when no fragment is cached for postion.
     */
    public static final Fragment getCachedFragment (SearchFragmentAdapter adapter, int postion, JoinPoint joinPoint) {
        return adapter.fragmentCache.get (postion);
    }

    /**
     * Only the upper bound is checked; getCount is 0 for a null list, and the null check below
     * then returns null for any index.
     */
    public FragmentInfo getFragmentInfo (int index) {
        if (index < getCount ()) {
            if (fragmentInfos != null) {
                return fragmentInfos.get (index);
            }
        }
        return null;
    }

    private static <T extends Throwable> RuntimeException rethrow$ (Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Describes one page: the class to instantiate and the optional arguments Bundle; the
     * constructor leaves tag null.
     */
    public static class FragmentInfo {
        public Class fragmentClass;
        public String tag;
        public Bundle arguments;
        
        public FragmentInfo (Class fragmentClass, Bundle arguments) {
            this.fragmentClass = fragmentClass;
            this.arguments = arguments;
        }
    }

    /**
     * Private bridges let the static bodies, which have no super, reach the parent adapter's
     * destroyItem and instantiateItem.
     */
    private void super$destroyItem (ViewGroup container, int position, Object object) {
        super.destroyItem (container, position, object);
    }

    private Object super$instantiateItem (ViewGroup container, int position) {
        return super.instantiateItem (container, position);
    }
}
