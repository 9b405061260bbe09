/*
 * Hides sibling views marked as tag views while the vertical ad banner is exposed, and shows them
 * again otherwise. After inflation the layout registers itself as the banner's exposure listener.
 * Each callback first collects, once, the parent's children whose dsl_tag_view_attr_tag is the
 * string "1000", then toggles their visibility. Every method runs through an AspectJ join point:
 * the entry method builds a JoinPoint from a static part, packs its arguments for an invoker, and
 * the static ...Body method holds the logic.
 */
package com.rallerel.oversea.channel.dynamic.render.banner;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import java.util.ArrayList;
import java.util.List;

import aspects.ArgConverter;
import joinpoints.JoinPointFactory;
import res.R;

public class ChannelVerticalAdBannerLayout extends ChannelAdBannerLayout implements DynamicSquareBanner.OnExposureBannerListener {
    /**
     * One descriptor per routed method, filled by the static initializer before any instance
     * exists.
     */
    public static JoinPoint.StaticPart onExposureBannerStaticPart;
    public static JoinPoint.StaticPart hideTagViewStaticPart;
    public static JoinPoint.StaticPart showTagViewStaticPart;
    public static JoinPoint.StaticPart findTagViewStaticPart;

    /**
     * The exposure callbacks come from this banner.
     */
    @Nullable
    public DynamicVerticalAdBanner viewPager;
    /**
     * Set on the first collection attempt, so the parent scan runs at most once per instance.
     */
    public boolean tagViewsCollected;
    /**
     * Created in onFinishInflate, so it stays null until then; the hide and show bodies guard for
     * that.
     */
    public List<View> tagViews;

    static {
        // Runs when the class loads, so the static parts exist before any entry method builds a
        // JoinPoint.
        initStaticParts();
    }

    public ChannelVerticalAdBannerLayout(Context context) {
        super(context);
    }

    public ChannelVerticalAdBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelVerticalAdBannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Join point descriptors for the woven methods of this class
    private static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("ChannelVerticalAdBannerLayout.java", ChannelVerticalAdBannerLayout.class);
        onExposureBannerStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onExposureBanner",
                "com.rallerel.oversea.channel.dynamic.render.banner.ChannelVerticalAdBannerLayout", "boolean",
                "isExtends", "", "void"), 57);
        hideTagViewStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "hideTagView",
                "com.rallerel.oversea.channel.dynamic.render.banner.ChannelVerticalAdBannerLayout", "", "", "", "void"),
                72);
        showTagViewStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "showTagView",
                "com.rallerel.oversea.channel.dynamic.render.banner.ChannelVerticalAdBannerLayout", "", "", "", "void"),
                86);
        findTagViewStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "findTagView",
                "com.rallerel.oversea.channel.dynamic.render.banner.ChannelVerticalAdBannerLayout", "", "", "", "void"),
                100);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The inflated XML needs a DynamicVerticalAdBanner with id viewPager, because the listener
        // is set on it right away.
        viewPager = findViewById(R.id.viewPager);
        viewPager.setOnExposureBannerListener(this);
        tagViews = new ArrayList<>();
    }

    @Override
    @WithTryCatchRuntime
    public void onExposureBanner(boolean isExposure) {
        try {
            // The args order (layout, flag, joinPoint) must match the parameters of
            // onExposureBannerBody.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(ChannelVerticalAdBannerLayout.onExposureBannerStaticPart,
                    this, this, ArgConverter.toBooleanObject(isExposure));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ArgConverter.toBooleanObject(isExposure), joinPoint};
            aspect.excuteWithTryCatch(new OnExposureBannerInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The override declares no throws, so any Throwable from the aspect path is rethrown
            // unchecked.
            throw sneakyThrow(throwable);
        }
    }

    public static final void onExposureBannerBody(ChannelVerticalAdBannerLayout layout, boolean isExposure, JoinPoint joinPoint)
            throws Throwable {
        // Collection runs first so the toggle has a list to work on. For example, the first call
        // with true scans the parent and then sets each matching view INVISIBLE.
        layout.findTagView();
        if (isExposure) layout.hideTagView();
        else layout.showTagView();
    }

    @WithTryCatchRuntime
    private void findTagView() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(findTagViewStaticPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new FindTagViewInvoker(args).linkClosureAndJoinPoint(69648));
    }

    public static final void findTagViewBody(ChannelVerticalAdBannerLayout layout, JoinPoint joinPoint) {
        // The flag is set before the parent check. If the layout has no ViewGroup parent on the
        // first call, the scan is never retried.
        if (layout.tagViewsCollected) return;
        layout.tagViewsCollected = true;
        ViewParent vpParent = layout.getParent();
        if (!(vpParent instanceof ViewGroup)) return;
        ViewGroup parent = (ViewGroup) vpParent;
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            // Only a String tag equal to "1000" qualifies; other types, other values and null tags
            // are skipped.
            Object tag = childView.getTag(R.id.dsl_tag_view_attr_tag);
            if (tag instanceof String && TextUtils.equals((String) tag, "1000")) {
                layout.tagViews.add(childView);
            }
        }
    }

    @WithTryCatchRuntime
    private void hideTagView() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(hideTagViewStaticPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new HideTagViewInvoker(args).linkClosureAndJoinPoint(69648));
    }

    public static final void hideTagViewBody(ChannelVerticalAdBannerLayout layout, JoinPoint joinPoint) {
        List<View> tagViews = layout.tagViews;
        // A null or empty list means the views were never collected or no sibling matched.
        if (tagViews == null || tagViews.size() == 0) return;
        for (View view : layout.tagViews) {
            // INVISIBLE keeps each view's space, so siblings do not shift while the banner is
            // exposed.
            view.setVisibility(INVISIBLE);
        }
    }

    @WithTryCatchRuntime
    private void showTagView() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showTagViewStaticPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new ShowTagViewInvoker(args).linkClosureAndJoinPoint(69648));
    }

    public static final void showTagViewBody(ChannelVerticalAdBannerLayout layout, JoinPoint joinPoint) {
        List<View> tagViews = layout.tagViews;
        if (tagViews == null || tagViews.size() == 0) return;
        for (View view : layout.tagViews) {
            view.setVisibility(VISIBLE);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged. The return type
        // only lets callers write throw sneakyThrow(...); no value is ever returned.
        throw (T) thrown;
    }
}
