/*
 * Plays a looping loading animation made of 96 webp frames on an ErlangLiveLoadingAnimationView.
 * The constructor stores the view and at once builds the frame list and configures the view.
 * startAnim and stopAnim each build a JoinPoint from a static part made in the static initializer
 * and pass a closure to LibTryCatchRuntimeAspect.excuteWithTryCatch. runStartAnim and runStopAnim
 * forward to the view's start and stop, and do nothing when the view is null.
 */
package com.rallerel.oversea.live.erlang.utils;

import android.util.Log;
import closure.StartAnimClosure;
import closure.StopAnimClosure;
import com.rallerel.oversea.live.erlang.widget.ErlangLiveLoadingAnimationView;
import com.rallerel.oversea.live.erlang.widget.StringHolder;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.aspectj.lang.JoinPoint;
import reflect.JoinPointFactory;

/**
 * @Description: 二郎神 loading 动画播放控制类
 */
public class ErlangLiveLoadingAnimHelper {

    public static final String TAG = "PlayerLoadingAnimHelper";

    public static JoinPoint.StaticPart startAnimPart;
    public static JoinPoint.StaticPart stopAnimPart;

    /**
     * Filled by initFrames and then passed to the view; each call to initFrames appends 96 more
     * holders, because the list is never cleared.
     */
    public List<StringHolder> frames = new ArrayList<>();

    public ErlangLiveLoadingAnimationView animationView;

    static {
        initJoinPoints();
    }

    /**
     * A null view is accepted: initFrames then returns at once, frames stays empty, and both run
     * methods skip the view.
     */
    public ErlangLiveLoadingAnimHelper(ErlangLiveLoadingAnimationView animationView) {
        this.animationView = animationView;
        initFrames();
    }

    /**
     * 初始化各方法的切点描述
     */
    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("ErlangLiveLoadingAnimHelper.java", ErlangLiveLoadingAnimHelper.class);
        startAnimPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "startAnim", "com.rallerel.oversea.live.erlang.utils.ErlangLiveLoadingAnimHelper", "", "", "",
                "void"), 59);
        stopAnimPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "stopAnim", "com.rallerel.oversea.live.erlang.utils.ErlangLiveLoadingAnimHelper", "", "", "",
                "void"), 66);
    }

    public static final void runStartAnim(ErlangLiveLoadingAnimHelper target, JoinPoint joinPoint) throws Throwable{
        if(target.animationView != null){
            target.animationView.start();
        }
    }

    public static final void runStopAnim(ErlangLiveLoadingAnimHelper target, JoinPoint joinPoint) throws Throwable{
        if(target.animationView != null){
            target.animationView.stop();
        }
    }

    /**
     * 初始化动画播放的队列
     */
    public final void initFrames(){
        try{
            if(animationView == null){
                return;
            }
            // 根据图片路径，组装图片资源
            String fileBasePath = "playerloading" + File.separator + "playerloading_";
            // Indices run from 1 to 96 inclusive, giving paths from
            // playerloading/playerloading_1.webp through playerloading/playerloading_96.webp.
            for(int i = 1; i <= 96; i++){
                StringHolder stringHolder = new StringHolder(fileBasePath + i + ".webp");
                frames.add(stringHolder);
            }

            // 设置属性：循环播放，设置时长，组装播放队列
            animationView.setOneShot(false);
            animationView.setDuration(60);
            animationView.setFrames(frames);

            // 设置帧播放监听事件
            animationView.setOnFrameListener(new ErlangLiveLoadingAnimationView.FrameListener() {
                @Override
                public void onFrameStart() {
                    // The listener only logs under TAG and has no other effect on playback.
                    Log.d(TAG, "帧动画播放开始！");
                }

                @Override
                public void onFrameEnd() {
                    Log.d(TAG, "帧动画播放结束！");
                }
            });
        }catch (Exception e){
            // Any Exception while building or configuring is printed and swallowed, which can
            // leave frames partly filled and the view partly set up.
            e.printStackTrace();
        }
    }

    /**
     * 开始播放动画
     */
    @WithTryCatchRuntime
    public void startAnim() {
        try {
            // The helper serves as both this and target of the join point; the closure gets the
            // helper first and the join point second.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(startAnimPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new StartAnimClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // startAnim declares no exceptions, so throwables from the aspect call leave unchanged
            // through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 结束播放动画
     */
    @WithTryCatchRuntime
    public void stopAnim() {
        try {
            // Mirrors startAnim, built on the stop static part.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(stopAnimPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new StopAnimClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Erasure makes the cast unchecked, so a checked Throwable escapes without being declared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
