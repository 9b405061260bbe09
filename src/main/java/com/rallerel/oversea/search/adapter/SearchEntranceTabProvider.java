/*
 * Builds tab views for a smart tab layout from a list of title strings and restyles them when the
 * selection changes. createTabView inflates each tab, labels it from titles and records its label
 * TextView by position in tabViews. updateTabStyles later walks that map, making the label at the
 * given position bold, orange-tinted and opaque and dimming all the others. refreshView hands the
 * position to the crash-handler aspect as a closure, and release empties the shared state.
 */
package com.rallerel.oversea.search.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.rallerel.oversea.search.SearchResourceIds;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.smarttablayout.MGSmartTabLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.Conversions;
import app.core.AppContext;
import org.aspectj.lang.JoinPoint;
import util.DensityUtils;

public class SearchEntranceTabProvider implements MGSmartTabLayout.TabProvider {

    /**
     * Static join-point description of refreshView, built once by ajc$preClinit when the class
     * loads and passed to Factory.makeJP on each call.
     */
    public static JoinPoint.StaticPart refreshViewPart;

    public Context context;
    public List<String> titles;
    
    /**
     * Maps tab position to its label view; creating a tab for a position that is already present
     * overwrites the earlier view, so only the latest label per position gets restyled.
     */
    @SuppressLint("UseSparseArrays")
    public final HashMap<Integer, View> tabViews = new HashMap<> ();
    public LayoutInflater inflater;

    static {
        ajc$preClinit ();
    }

    public SearchEntranceTabProvider (Context context, @NonNull List<String> titles) {
        this.context = context;
        this.titles = titles;
        // One inflater is created from the given context and reused for every tab.
        inflater = LayoutInflater.from (context);
    }

    private static void ajc$preClinit () {
        Factory factory = new Factory ("SearchEntranceTabProvider.java", SearchEntranceTabProvider.class);
        refreshViewPart = factory.makeSJP ("method-execution",
                factory.makeMethodSig ("1", "refreshView", "com.rallerel.oversea.search.adapter.SearchEntranceTabProvider", "int",
                        "position", "", "void"), 67);
    }

    /**
     * The titles field holds the very list passed to the constructor, so clearing it also empties
     * the caller's list; context and titles are null afterwards.
     */
    public void release () {
        tabViews.clear ();
        if (titles != null) {
            titles.clear ();
        }
        titles = null;
        this.context = null;
    }

    @Override
    public View createTabView (ViewGroup container, int position, PagerAdapter adapter) {
        // attachToRoot is false, so the view is only returned here and not added to container.
        View itemView = inflater.inflate (
                SearchResourceIds.LayoutResourceIds.item_search_entrance_tab,
                container,
                false);
        TextView tabName = itemView.findViewById (SearchResourceIds.ViewResourceIds.tab_name);
        // The cast requires the label's parent in the layout to be a LinearLayout; the 30dp right
        // margin is converted to pixels with the application context, e.g. 90 pixels at density 3.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabName.getLayoutParams ();
        params.rightMargin = DensityUtils.toPixelsFromDp (AppContext.getContext (), 30.0F);
        tabName.setLayoutParams (params);
        // position must be a valid index into titles.
        tabName.setText (titles.get (position));
        tabViews.put (position, tabName);
        return itemView;
    }

    @WithTryCatchRuntime
    public void refreshView (int position) {
        try {
            // run the body through the crash-handler aspect
            JoinPoint joinPoint = Factory.makeJP (refreshViewPart, this, this, Conversions.intObject (position));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf ();
            // The state array holds this provider, the boxed position and the join point, in that
            // order, for the closure to unpack.
            Object[] args = {this, Conversions.intObject (position), joinPoint};
            aspect.excuteWithTryCatch (new TabRefreshViewAction (args).linkClosureAndJoinPoint (69648));
        } catch (Throwable throwable) {
            throw rethrow$ (throwable);
        }
    }

    /**
     * Each stored key is unboxed and compared with position; for position 2 the label under key 2
     * gets the selected style and every other stored label the unselected one.
     */
    public static final void updateTabStyles (SearchEntranceTabProvider provider, int position, JoinPoint joinPoint) {
        for (Map.Entry<Integer, View> entry : provider.tabViews.entrySet ()) {
            View view = entry.getValue ();
            // Entries that are not TextViews are skipped, leaving them unstyled.
            if ( !(view instanceof TextView)) {
                continue;
            }
            TextView tabName = (TextView) view;
            if (entry.getKey() == position) {
                // set select tab style
                tabName.setTypeface (Typeface.DEFAULT_BOLD);
                tabName.setTextColor (provider.context.getResources().getColor(SearchResourceIds.ColorResourceIds.color_FF4500));
                tabName.setAlpha (1.0F);
            } else {
                // un select tab style
                tabName.setTypeface (Typeface.DEFAULT);
                tabName.setTextColor (provider.context.getResources().getColor(SearchResourceIds.ColorResourceIds.color_FFFFFF));
                tabName.setAlpha (0.5f);
            }
        }
    }

    /**
     * The cast to the erased type parameter is unchecked, so any Throwable, checked or not, leaves
     * unwrapped; the RuntimeException return type only lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$ (Throwable thrown) throws T {
        throw (T) thrown;
    }
}
