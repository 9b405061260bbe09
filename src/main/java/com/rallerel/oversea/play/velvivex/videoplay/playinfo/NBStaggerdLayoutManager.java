/*
 * Staggered grid layout manager that keeps a RecyclerView running when its layout or scroll code
 * throws, and that computes a vertical scroll offset from recorded child heights. Scrolling,
 * layout and scroll-state changes catch exceptions and report them through MgtvCrashHandler. They
 * then fall back to no scroll distance, a skipped layout or, for some state-change failures, a new
 * layout request; the state change runs through LibTryCatchRuntimeAspect first. After each
 * completed layout it stores the heights of the first children in itemHeights, and
 * computeVerticalScrollOffset adds those heights to the first visible item's hidden part.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.architecture.ui.recyclerview.StaggeredGridLayoutManagerWrapper;
import com.cyvenor.crashhandler.MgtvCrashHandler;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import conversion.ArgConverter;

import joinpoint.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

import java.util.HashMap;
import java.util.Map;

public class NBStaggerdLayoutManager extends StaggeredGridLayoutManagerWrapper {
    /**
     * Height in pixels keyed by child index; filled by onLayoutCompleted and read by
     * computeVerticalScrollOffset, with later layouts overwriting earlier entries.
     */
    public Map<Integer, Integer> itemHeights = new HashMap<>();

    public NBStaggerdLayoutManager(Context context, AttributeSet attrs, int spanCount, int orientation) {
        super(context, attrs, spanCount, orientation);
    }

    public NBStaggerdLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public static JoinPoint.StaticPart onScrollStateChangedPoint;
    static {
        initJoinPoints();
    }
    private static void initJoinPoints(){
        JoinPointFactory joinPointFactory = new JoinPointFactory("NBStaggerdLayoutManager.java",NBStaggerdLayoutManager.class);
        onScrollStateChangedPoint = joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSignature("1","onScrollStateChanged","com.rallerel.oversea.play.velvivex.videoplay.playinfo.NBStaggerdLayoutManager","int","state","","void"),70);
    }

    @WithTryCatchRuntime
    @Override
    public void onScrollStateChanged(int state)  {
        try {
            // The int state is boxed because the join point and the closure array carry arguments
            // as Objects.
            JoinPoint loadF = JoinPointFactory.makeJoinPointWithArg(onScrollStateChangedPoint,this,this,ArgConverter.toObject(state));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            StaggerLayoutManagerCall staggerLayoutManagerCall = new StaggerLayoutManagerCall(new Object[]{this,ArgConverter.toObject(state), loadF});
            aspect.excuteWithTryCatch(staggerLayoutManagerCall.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static body for onScrollStateChanged: it calls the parent handler and catches every
     * throwable it raises, so those errors are reported rather than passed on.
     */
    public static final void safeScrollStateChanged(NBStaggerdLayoutManager layoutManager ,int state,JoinPoint loadF){
        try {
            layoutManager.superOnScrollStateChanged(state);
        } catch (Throwable e) {
            // Index and null errors also request a new layout before being reported; any other
            // throwable is only reported.
            if(e instanceof IndexOutOfBoundsException || e instanceof NullPointerException){
                layoutManager.requestLayout();
                //防护后捕捉并上报之
                MgtvCrashHandler.getInstance().sendCustomError(e);
            }else {
                MgtvCrashHandler.getInstance().sendCustomError(e);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // A failed scroll is reported and returns 0, telling RecyclerView that no distance was
            // consumed.
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
            MgtvCrashHandler.getInstance().sendCustomError(e);
            return 0;
        }
    }
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // The exception does not reach RecyclerView; it is printed and reported instead.
            super.onLayoutChildren(recycler, state);
        }  catch (Exception e) {
            e.printStackTrace();
            MgtvCrashHandler.getInstance().sendCustomError(e);
        }
    }
    // 记录前几个子View的高度，用于计算滚动偏移
    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        int childCount = getChildCount();
        // Stores children 0 to 10, at most 11 heights; i is the index among attached child views,
        // not the adapter position.
        for (int i = 0; i < childCount; i++) {
            if(i > 10){
                return;
            }
            View childAt = getChildAt(i);
            if (childAt != null) {
                if (itemHeights != null) {
                    itemHeights.put(i, childAt.getHeight());
                }
            }
        }
    }
    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        try {
            // Position of the first visible item in the first span; passing null lets the call
            // allocate the result array.
            int firstVisibleItemPosition = this.findFirstVisibleItemPositions(null)[0];
            View childAt = findViewByPosition(firstVisibleItemPosition);
            // When no view is found for that position, the offset is 0.
            if (childAt == null) return 0;
            // A partly scrolled-out view has a negative y, so negating it gives the part hidden
            // above the top.
            int nowY = -(int) childAt.getY();
            // Example: first visible position 2 with y -30 and stored heights 100 and 200 for keys
            // 0 and 1 gives 30 + 300 = 330; keys with no stored height add nothing.
            for (int i = 0; i < firstVisibleItemPosition; i++) {
                Integer height = itemHeights.get(i);
                if (height != null) {
                    nowY += height;
                }
            }
            return nowY;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    // 不声明受检异常直接抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Private bridge so the static safeScrollStateChanged, which has no super, can run the parent
     * implementation.
     */
    private void superOnScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
    }
}
