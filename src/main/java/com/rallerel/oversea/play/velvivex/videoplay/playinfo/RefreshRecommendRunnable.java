/*
 * Re-renders the play info list when the screen width differs from the width the adapter last
 * stored. It compares ScreenUtil's width with the adapter's stored width and updates the adapter's
 * content width and screen width. On a large screen, or outside full screen, it then has the
 * fragment's NBRecommendDataHelper refresh the items after the business module and the audio
 * module. The run goes through LibTryCatchRuntimeAspect, and the work sits in the static runImpl.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import com.rallerel.oversea.architecture.ability.ScreenStatusDetector;
import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.AppContext;

import app.util7.ScreenUtil;

import joinpoint.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

class RefreshRecommendRunnable implements Runnable {
    public final VelviVexInfoFragment fragment;
    public RefreshRecommendRunnable(VelviVexInfoFragment fragment) { this.fragment = fragment; }
    public static JoinPoint.StaticPart runPoint;


    static {
        initJoinPoints();
    }

    public static void initJoinPoints(){
        JoinPointFactory factory = new JoinPointFactory("VelviVexInfoFragment.java",RefreshRecommendRunnable.class);
        runPoint = factory.makeStaticPart("method-execution",factory.makeMethodSignature("1","run","com.rallerel.oversea.play.velvivex.videoplay.playinfo.RefreshRecommendRunnable","","","","void"),2210);
    }

    @Override
    @WithTryCatchRuntime
    public void run() {
        try {
            JoinPoint loadF= JoinPointFactory.makeJoinPoint(runPoint,this,this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            PlayInfoFragment6BindCall playInfoFragment6BindCall = new PlayInfoFragment6BindCall(new Object[]{this, loadF});
            aspect.excuteWithTryCatch(playInfoFragment6BindCall.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void runImpl(RefreshRecommendRunnable f, JoinPoint loadF) throws Throwable {
        int screenWidth = ScreenUtil.getScreenWidth(AppContext.getContext());
        // An unchanged width does nothing; storing the new width below makes later runs at the
        // same width do nothing.
        if(screenWidth != VelviVexInfoFragment.adapterOf(f.fragment).getScreenWidth()){
            boolean isLargeScreen = ScreenStatusDetector.INSTANCE.getLargeScreen();
            ScreenState screenState = VelviVexInfoFragment.messengerOf(f.fragment).getScreenState();
            boolean isFullScreen = screenState == ScreenState.FULL_STATE;
            int newScreenWidth = screenWidth;
            if(isLargeScreen){
                // Large screens keep 60% of the width for content, and the compound assignment
                // truncates to int. Example: width 1001 gives 1001 - 400.4 = 600.6, stored as 600.
                newScreenWidth -= screenWidth * 0.4f;
            }
            //屏宽不同 通知重新渲染
            VelviVexInfoFragment.adapterOf(f.fragment).setContentWidth(newScreenWidth);
            VelviVexInfoFragment.adapterOf(f.fragment).setScreenWidth(screenWidth);
            // In full screen on a normal screen the widths are still updated, but no items are
            // notified.
            if (isLargeScreen || !isFullScreen){
                VelviVexInfoFragment.recommendHelperOf(f.fragment).notifyItemsChangedAfterModule(VelviVexInfoFragment.adapterOf(f.fragment), VelviVexInfoFragment.displayItemsOf(f.fragment));
                VelviVexInfoFragment.recommendHelperOf(f.fragment).notifyAudioItemsChanged(VelviVexInfoFragment.adapterOf(f.fragment), VelviVexInfoFragment.displayItemsOf(f.fragment));
            }
        }
    }

    // 不声明受检异常直接抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
