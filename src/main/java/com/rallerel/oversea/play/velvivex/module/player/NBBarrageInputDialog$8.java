/*
 * Color click listener shared by several color adapters: on a click it refreshes every adapter in
 * its array and then notifies the dialog. onClick builds a JoinPoint and runs a ColorClickInvoker
 * through LibTryCatchRuntimeAspect.excuteWithTryCatch, which calls onClickImpl.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import com.rallerel.oversea.play.vod.barrage.ui.BarrageColorAdapter;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import aspectreflect.JoinPointFactory;

class NBBarrageInputDialog$8 implements BarrageColorAdapter.OnColorClickListener {

    public static JoinPoint.StaticPart staticPart;

    public final NBBarrageInputDialog dialog;
    /**
     * Every adapter in this array is refreshed on each click, so all of them redraw, not only the
     * one that was clicked.
     */
    public final BarrageColorAdapter[] adapters;

    static {
        initJoinPoint();
    }

    public NBBarrageInputDialog$8(NBBarrageInputDialog dialog, BarrageColorAdapter[] adapters) {
        super();
        this.dialog = dialog;
        this.adapters = adapters;
    }

    public static void initJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("NBBarrageInputDialog.java", NBBarrageInputDialog$8.class);
        staticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onClick", "com.rallerel.oversea.play.velvivex.module.player.NBBarrageInputDialog$8", "", "", "",
                        "void"), 1067);
    }

    /**
     * An empty array skips the loop, and then only onColorClicked runs.
     */
    public static final void onClickImpl(NBBarrageInputDialog$8 listener, JoinPoint joinPoint) {
        BarrageColorAdapter[] adapters = listener.adapters;
        int i = 0;
        while(i < adapters.length) {
            BarrageColorAdapter adapter = adapters[i];
            adapter.notifyDataSetChanged();
            ++i;
        }

        // Called after all adapters are notified, the same order ColorAdapterClickListener uses.
        NBBarrageInputDialog.onColorClicked(listener.dialog);
    }

    @Override  // com.rallerel.oversea.play.vod.barrage.ui.BarrageColorAdapter.OnColorClickListener
    @WithTryCatchRuntime
    public void onClick() {
        try {
            // onClick has no parameters, so the join point carries only this, as both this and
            // target.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(staticPart, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ColorClickInvoker(new Object[]{this, joinPoint}).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrown as is, without wrapping.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
