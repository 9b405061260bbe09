/*
 * Relays scroll events of a RecyclerView to its VelviVexInfoFragment. When scrolling settles it
 * tells the fragment's adapter. On every scroll step it reports the list's vertical offset, and
 * whether the list can still scroll up, to the fragment's callback, then asks the fragment to
 * invalidate span assignments. Each override builds an AspectJ join point, packs itself, its
 * arguments and that join point into a closure array, and runs the closure through
 * LibTryCatchRuntimeAspect. The listener logic sits in the static Impl methods, whose parameters
 * match that array.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.play.databinding.FragmentMgPlayInfoBinding;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import conversion.ArgConverter;

import joinpoint.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

class DetailScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Fragment whose adapter, callback, binding and span helper the static Impl methods reach
     * through static accessors on VelviVexInfoFragment.
     */
    public final VelviVexInfoFragment fragment;
    public DetailScrollListener(VelviVexInfoFragment fragment) { this.fragment = fragment; }
    public static JoinPoint.StaticPart onScrollStateChangedPoint;
    public static JoinPoint.StaticPart onScrolledPoint;

    static {
        // Runs when the class loads, before any instance exists, so both static parts are set
        // before the first scroll callback builds a join point from them.
        initJoinPoints();
    }

    private static void initJoinPoints(){
        JoinPointFactory joinPointFactory = new JoinPointFactory("VelviVexInfoFragment.java",DetailScrollListener.class);
        onScrollStateChangedPoint = joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSignature("1","onScrollStateChanged","com.rallerel.oversea.play.velvivex.videoplay.playinfo.DetailScrollListener","androidx.recyclerview.widget.RecyclerView:int","recyclerView:newState","","void"),186);
        onScrolledPoint = joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSignature("1","onScrolled","com.rallerel.oversea.play.velvivex.videoplay.playinfo.DetailScrollListener","androidx.recyclerview.widget.RecyclerView:int:int","recyclerView:dx:dy","","void"),221);
    }

    @Override
   @WithTryCatchRuntime
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        try {
            // The int state is boxed with ArgConverter because both the join point and the closure
            // array carry their arguments as Objects.
            JoinPoint loadF = JoinPointFactory.makeJoinPointWithTwoArgs(onScrollStateChangedPoint,this,this,recyclerView,ArgConverter.toObject(newState) );
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            PlayInfoFragment4BindCall playInfoFragment4BindCall = new PlayInfoFragment4BindCall(new Object[]{this,recyclerView,ArgConverter.toObject(newState), loadF});
            aspect.excuteWithTryCatch(playInfoFragment4BindCall.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything thrown out of the aspect call, checked or not, leaves this override
            // unchanged, because the overridden signature cannot declare checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    public static final void onScrollStateChangedImpl(DetailScrollListener playInfoFragment4,RecyclerView recyclerView,int newState, JoinPoint loadF){
        // The base listener runs first; only a settled list (SCROLL_STATE_IDLE) reaches the
        // adapter, so dragging and settling states change nothing here.
        playInfoFragment4.superOnScrollStateChanged(recyclerView,newState);
        if(newState == RecyclerView.SCROLL_STATE_IDLE){
            VelviVexInfoFragment.adapterOf(playInfoFragment4.fragment).onScrollIdle();
        }
    }

    @Override
   @WithTryCatchRuntime
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        try {
            JoinPoint loadF = JoinPointFactory.makeJoinPointWithArgs(onScrolledPoint,this,this,new Object[]{recyclerView,ArgConverter.toObject(dx),ArgConverter.toObject(dy)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            PlayInfoFragment4CCall playInfoFragment4CCall = new PlayInfoFragment4CCall(new Object[]{this,recyclerView,ArgConverter.toObject(dx),ArgConverter.toObject(dy), loadF});
            aspect.excuteWithTryCatch(playInfoFragment4CCall.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void onScrolledImpl(DetailScrollListener playInfoFragment4,RecyclerView recyclerView,int dx,int dy, JoinPoint loadF) throws Throwable {
        playInfoFragment4.superOnScrolled(recyclerView, dx, dy);
        // With no callback registered the offset report is skipped, but span assignments are still
        // invalidated below.
        if (VelviVexInfoFragment.callbackOf(playInfoFragment4.fragment)!= null) {
            // canScrollVertically(-1) is true while content remains above the viewport, so false
            // means the list sits at its top.
            VelviVexInfoFragment.callbackOf(playInfoFragment4.fragment).onScrollOffsetChanged(((FragmentMgPlayInfoBinding) VelviVexInfoFragment.bindingOf(playInfoFragment4.fragment)).rvDetailList.computeVerticalScrollOffset(), recyclerView.canScrollVertically(-1));
        }
        // Runs on every onScrolled call, including the zero-distance calls RecyclerView makes when
        // the visible range changes after a layout.
        VelviVexInfoFragment.runInvalidateSpanAssignments(playInfoFragment4.fragment);
    }

    // 不声明受检异常直接抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to the type parameter is erased at runtime, so the original throwable is
        // rethrown unchanged; the method never returns, and callers write throw before it only to
        // end the control path.
        throw (T) throwable;
    }

    /**
     * Private bridge so the static Impl method, which has no super, can run the default
     * RecyclerView.OnScrollListener behaviour.
     */
    private void superOnScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    private void superOnScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

}
