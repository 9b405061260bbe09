/*
 * Supplies SmartTabLayout with one fixed-width tab view per configured tab, and enlarges the label
 * of a chosen tab. The constructor splits the shorter screen side evenly among the tabs.
 * createTabView and refreshView hand their work to LibTryCatchRuntimeAspect as closures, using
 * join point metadata built once in the static initializer. Name labels are stored by position in
 * tabViews, which highlightTab walks to set 17sp on one tab and 14sp on the rest. clearTabViews
 * empties that map.
 */
package com.cyvenor.ui.audioroom.detail.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ScreenUtil;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioDetailTabProvider implements SmartTabLayout.TabProvider {

    /**
     * Static metadata for createTabView's execution join point, set by initStaticParts when the
     * class initializes, before any instance exists.
     */
    private static JoinPoint.StaticPart createTabViewPart = null;

    private static JoinPoint.StaticPart refreshViewPart = null;

    static {
        initStaticParts();
    }

    /**
     * Describes each method to the AspectJ Factory by modifiers, declaring type, parameter types
     * and names, and return type, so each join point carries that signature.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("AudioDetailTabProvider.java", AudioDetailTabProvider.class);
        createTabViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "createTabView",
                        "com.cyvenor.ui.audioroom.detail.adapter.AudioDetailTabProvider",
                        "android.view.ViewGroup:int:androidx.viewpager.widget.PagerAdapter", "container:position:adapter", "",
                        "android.view.View"), 49);
        refreshViewPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "refreshView", "com.cyvenor.ui.audioroom.detail.adapter.AudioDetailTabProvider",
                "int", "position", "", "void"), 77);
    }

    /**
     * Maps tab position to its name TextView; only positions whose inflated layout contained
     * tvName get an entry.
     */
    @SuppressLint("UseSparseArrays")
    private final Map<Integer, View> tabViews = new HashMap<>();

    private LayoutInflater inflater;

    /**
     * Pixel width applied to every tab view, fixed when the provider is constructed.
     */
    private int tabWidth;

    private List<LiveConfigEntity.TabsBean> tabs;

    public AudioDetailTabProvider(@NonNull Context context, @NonNull List<LiveConfigEntity.TabsBean> tabs) {
        inflater = LayoutInflater.from(context);
        this.tabs = tabs;
        // Taking the shorter side gives the same value in portrait and landscape.
        int width = Math.min(ScreenUtil.getScreenHeight(context), ScreenUtil.getScreenWidth(context));
        // Integer division, e.g. a 1080-pixel side and 4 tabs give 270 each with the remainder
        // dropped; an empty tabs list throws ArithmeticException.
        tabWidth = width / tabs.size();
    }

    // Body of createTabView, run by the try-catch aspect.
    static final View inflateTabView(AudioDetailTabProvider provider, ViewGroup container, int position,
            PagerAdapter adapter, JoinPoint joinPoint) {
        // Inflated with attachToRoot false so the tab layout, not the inflater, adds the view to
        // the container.
        View view = provider.inflater.inflate(R.layout.item_audio_live_indicator, container, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = provider.tabWidth;
        view.setLayoutParams(layoutParams);
        TextView nameView = (TextView) view.findViewById(R.id.tvName);
        if (nameView != null) {
            // position must be a valid index into tabs, or get throws; a later call for the same
            // position replaces the stored label.
            nameView.setText(provider.tabs.get(position).name);
            provider.tabViews.put(position, nameView);
        }
        return view;
    }

    /**
     * @param container ViewGroup which will be the parent of the generated tab.
     * @param position  Position of the tab.
     * @param adapter   PagerAdapter for which the tab is being generated.
     * @return View which represents the tab.
     */
    @Override
    @WithTryCatchRuntime
    public View createTabView(@Nullable ViewGroup container, final int position, @NonNull PagerAdapter adapter) {
        try {
            // Boxes position for the join point's argument array; the closure state repeats these
            // arguments and puts the join point last.
            JoinPoint joinPoint = Factory.makeJP(createTabViewPart, this, this,
                    new Object[]{container, Conversions.intObject(position), adapter});
            // The aspect receives the closure and decides how the body runs; its Object result is
            // cast back to View.
            return (View) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(
                    new AudioDetailTabProviderCreateViewCall(new Object[]{this, container, Conversions.intObject(position), adapter, joinPoint}).linkClosureAndJoinPoint(
                            69648));
        } catch (Throwable throwable) {
            // Checked throwables from the aspect call pass through rethrow, so this method needs
            // no throws clause.
            throw rethrow(throwable);
        }
    }

    public void clearTabViews() {
        // Until createTabView stores new labels, highlightTab finds nothing to change.
        tabViews.clear();
    }

    /**
     * 指定刷新指定 tab
     */
    static final void highlightTab(AudioDetailTabProvider provider, int position, JoinPoint joinPoint) {
        // Every stored label is set, so with labels 0 to 3 and position 2, label 2 ends at 17sp
        // and 0, 1 and 3 at 14sp.
        for (Map.Entry<Integer, View> entity : provider.tabViews.entrySet()) {
            View view = entity.getValue();
            if (!(view instanceof TextView)) {
                continue;
            }
            TextView textView = (TextView) view;
            // The Integer key is unboxed before the comparison, so keys compare by value, not by
            // identity.
            if (entity.getKey() == position) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
        }
    }

    @WithTryCatchRuntime
    public void refreshView(final int position) {
        try {
            // The single boxed argument goes to makeJP as one Object rather than as an array.
            JoinPoint joinPoint = Factory.makeJP(refreshViewPart, this, this, Conversions.intObject(position));
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(
                    new AudioDetailTabProviderBindCall(new Object[]{this, Conversions.intObject(position), joinPoint}).linkClosureAndJoinPoint(
                            69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable from the aspect without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets any Throwable, checked or not, escape without a throws
        // clause. The RuntimeException return type lets callers write throw rethrow(...), so the
        // compiler sees the method end there.
        throw (T) thrown;
    }
}
