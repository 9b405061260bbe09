/*
 * Keeps a RadioGroup indicator in step with a ViewPager. When a page is selected, the position is
 * wrapped by the page count, the matching radio button is checked, and the wrapped index is stored
 * on the adapter as selectedPosition. That index is then passed to the adapter's pageListener if
 * one is set. The call runs through the try-catch aspect: onPageSelected builds a join point and
 * hands a closure to LibTryCatchRuntimeAspect, which reaches selectPage. The join point's static
 * part is built once, when the class loads.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

    class FantuanRecommendAdapter$37 implements
        ViewPager.OnPageChangeListener {

    /**
     * Set once by initJoinPoints from the static initializer; onPageSelected reads it, so it
     * exists before any page event arrives.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final List val$pages;
    final RadioGroup val$group;
    final FantuanRecommendAdapter this$0;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("FantuanRecommendAdapter.java", FantuanRecommendAdapter$37.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPageSelected", "", "int", "position", "", "void"), 1714);
    }

    FantuanRecommendAdapter$37(FantuanRecommendAdapter fantuanrecommendadapter, List list, RadioGroup radiogroup) {
        this.this$0 = fantuanrecommendadapter;
        this.val$pages = list;
        this.val$group = radiogroup;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    // Body of onPageSelected, run through the try-catch aspect closure
    static final void selectPage(FantuanRecommendAdapter$37 fantuanrecommendadapter$37, int position, JoinPoint joinpoint) {
        int j;
        // Wraps a position that may run past the page count, as in a looping pager: with 3 pages,
        // position 7 gives 7 % 3 = 1. The list must be non-empty, because a size of zero makes the
        // remainder throw ArithmeticException.
        j = position % fantuanrecommendadapter$37.val$pages.size();
        ((RadioButton) fantuanrecommendadapter$37.val$group.getChildAt(j)).setChecked(true);

        // Stored before the listener is notified, so a listener that reads selectedPosition sees
        // the new index.
        fantuanrecommendadapter$37.this$0.selectedPosition = j;
        if (fantuanrecommendadapter$37.this$0.pageListener != null) {
            fantuanrecommendadapter$37.this$0.pageListener.onPageSelected(j);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onPageSelected(int position) {
        try {
            // Boxes the position so the join point carries it as its single argument.
            JoinPoint joinpoint = Factory.makeJP(ajc$tjp_0, this, this, Conversions.intObject(position));

            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch((new PageSelectClosure(new Object[]{
                    this, Conversions.intObject(position), joinpoint
            })).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
