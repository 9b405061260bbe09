/*
 * Tab layout that, when isRTL is set and the tabs are narrower than the strip, widens the first
 * tab's left margin to push the tabs against the far edge. setViewPager and onSizeChanged both
 * queue a recalculation on the strip, which is the layout's first child. That recalculation undoes
 * any earlier margin change, then queues a second pass that undoes again and calls
 * setMarginForRTL. setMarginForRTL runs the work through LibTryCatchRuntimeAspect, using a static
 * part built once when the class loads. Passes share state through marginApplied,
 * originalLeftMargin and the marginTag tag on the changed tab.
 */
package com.rallerel.oversea.channel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.smarttablayout.MGSmartTabLayout;

import org.aspectj.lang.JoinPoint;

import aspectclosure.MarginRtlInvoker;
import aspectreflect.JoinPointFactory;
import app.util7.Logger2;

/**
 * Tab layout that, in RTL mode, pushes the tabs to the end of the strip
 * by widening the first tab's left margin when the tabs don't fill it.
 */
public class HomeSmartTabLayout extends MGSmartTabLayout {

    public boolean isRTL;
    public boolean marginApplied = false;
    public int originalLeftMargin = 0;
    public static final Object marginTag = new Object(); // Marks the tab whose left margin was changed

    public HomeSmartTabLayout(Context context) {
        super(context);
    }

    public HomeSmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeSmartTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIsRTL(boolean isRTL) {
        this.isRTL = isRTL;
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        super.setViewPager(viewPager);
        scheduleMarginUpdate();
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        scheduleMarginUpdate();
    }

    public final void scheduleMarginUpdate() {
        // The first child must be a ViewGroup or this cast fails; posting defers the work until
        // queued layout work has run, so measured widths are current.
        final ViewGroup strip = (ViewGroup) getChildAt(0);
        strip.post(() -> refreshRtlMargins(strip));
    }

    public final void refreshRtlMargins(ViewGroup strip) {
        try {
            if (marginApplied) {
                restoreFirstChildMargin(strip);
            }
            // Queued again rather than called directly, so it runs after whatever the strip's
            // queue already holds.
            strip.post(() -> postRtlMargin(strip));
        } catch (Exception e) {
            // Failures are only logged with their message and never rethrown.
            Logger2.debug("yhtest", e.getMessage());
        }
    }

    public final void postRtlMargin(ViewGroup mTabStrip) {
        // An earlier queued update may already have widened the margin; undo it before reapplying.
        if (marginApplied) {
            restoreFirstChildMargin(mTabStrip);
        }
        setMarginForRTL(mTabStrip);
    }

    public static JoinPoint.StaticPart setMarginStaticPart;

    /**
     * Describes the execution of setMarginForRTL; the static initializer calls this before any
     * instance can use setMarginStaticPart.
     */
    public static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("HomeSmartTabLayout.java", HomeSmartTabLayout.class);
        setMarginStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSig("2", "setMarginForRTL", "com.rallerel.oversea.channel.widget.HomeSmartTabLayout", "android.view.ViewGroup", "strip", "", "void"), 80);
    }

    public static final void applyRtlMargin(HomeSmartTabLayout layout, ViewGroup strip, JoinPoint joinPoint) {
        if (layout.isRTL) {
            int stripWidth = strip.getMeasuredWidth();
            int contentWidth = 0;
            for (int i = 0; i < strip.getChildCount(); i++) {
                View child = strip.getChildAt(i);
                contentWidth += child.getMeasuredWidth();
            }
            // With no measured width, as before the first layout, margins stay untouched.
            if (contentWidth == 0) {
                return;
            }
            // Example: a strip 1080 wide, tabs summing to 600 and 24 padding at each end give 648,
            // so the first tab's left margin becomes 1080 − 648 = 432.
            contentWidth += layout.getPaddingStart() + layout.getPaddingEnd();
            if (contentWidth < stripWidth) {
                View firstTabView = strip.getChildAt(0);
                MarginLayoutParams tabParams = (MarginLayoutParams) firstTabView.getLayoutParams();
                // The old margin is saved so restoreFirstChildMargin can put it back, since the
                // new value replaces it rather than adding to it.
                layout.originalLeftMargin = tabParams.leftMargin;
                tabParams.leftMargin = stripWidth - contentWidth;
                firstTabView.setLayoutParams(tabParams);
                // The tag lets restoreFirstChildMargin find the changed tab by identity rather
                // than by position.
                firstTabView.setTag(marginTag);
                layout.marginApplied = true;
            }
        }
    }

    @WithTryCatchRuntime
    private void setMarginForRTL(final ViewGroup strip) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(setMarginStaticPart, this, this, strip);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The aspect receives the layout, the strip and the join point in this order inside
            // the invoker.
            Object[] state = {this, strip, joinPoint};
            aspect.excuteWithTryCatch(new MarginRtlInvoker(state).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            // Lets any throwable from the aspect, checked or not, leave without a throws clause.
            throw sneakyRethrow(thrown);
        }
    }

    /**
     * Resets only the first tagged child, since originalLeftMargin holds a single saved value.
     */
    public final void restoreFirstChildMargin(ViewGroup strip) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            View child = strip.getChildAt(i);
            if (child != null && child.getTag() == marginTag) {
                MarginLayoutParams tabParams = (MarginLayoutParams) child.getLayoutParams();
                tabParams.leftMargin = originalLeftMargin;
                child.setLayoutParams(tabParams);
                child.setTag(null);
                marginApplied = false;
                break;
            }
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown unchanged; the
        // RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }

    static {
        // Builds setMarginStaticPart when the class loads, before setMarginForRTL can need it.
        initStaticParts();
    }
}
