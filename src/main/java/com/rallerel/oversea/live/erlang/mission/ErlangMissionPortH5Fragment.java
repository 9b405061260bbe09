/*
 * Portrait version of the mission web fragment, with its own layout and enter animation. Its
 * renderFold adjusts the side margins of the web container for the half and folded-half screen
 * states. Like the base class's wrapped methods, it goes through LibTryCatchRuntimeAspect, and the
 * work sits in renderFoldAroundBody.
 */
package com.rallerel.oversea.live.erlang.mission;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.erlang.widget.orientation.ScreenState;

import erlang.mission.MissionPortScreenInvoker;

import app.util7.ScreenUtil;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;
import res.AppResources;

public class ErlangMissionPortH5Fragment extends ErlangMissionBaseH5Fragment {

    /**
     * Static description of renderFold, set once in the static initialiser and used to build the
     * JoinPoint on each call.
     */
    public static JoinPoint.StaticPart renderFoldJoinPoint;

    static {
        initJoinPoints();
    }
    private static void initJoinPoints() {
        Factory factory = new Factory("ErlangMissionPortH5Fragment.java", ErlangMissionPortH5Fragment.class);
        renderFoldJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "renderFold", "com.rallerel.oversea.live.erlang.mission.ErlangMissionPortH5Fragment", "com.cyvenor.erlang.widget.orientation.ScreenState", "screenState", "", "void"), 41);
    }


    @Override
    public int obtainLayoutResourceId() {
        return AppResources.layout.fragment_erlang_h5_port;
    }

    @Override
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
    }

    @Override
    public int getEnterAnimation() {
        return AppResources.anim.fragment_erlang_right_in_scale;
    }

    @Override
    @WithTryCatchRuntime
    public void renderFold(ScreenState screenState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(renderFoldJoinPoint, this, this, screenState);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, screenState, joinPoint};
            aspect.excuteWithTryCatch(new MissionPortScreenInvoker(args).e(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void renderFoldAroundBody(ErlangMissionPortH5Fragment fragment, ScreenState screenState, JoinPoint joinPoint) {
        // renderFold can be reached through the screen-state observer set up in onCreate before
        // onInitializeUI has looked up webContainer; such calls change nothing.
        if (null == fragment.webContainer) return;
        // This cast requires web_container's parent in the portrait layout to be a
        // ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) fragment.webContainer.getLayoutParams();
        // HALF_STATE clears both side margins. HALF_STATE_FOLD sets 180 dp on each side, so where
        // 1 dp is 2 px the container loses 720 px of width.
        if (screenState == ScreenState.HALF_STATE) {
            layoutParams.leftMargin = ScreenUtil.toPixelsFromDp(fragment.getActivity(), 0.0F);
            layoutParams.rightMargin = ScreenUtil.toPixelsFromDp(fragment.getActivity(), 0.0F);
        } else if (screenState == ScreenState.HALF_STATE_FOLD) {
            layoutParams.leftMargin = ScreenUtil.toPixelsFromDp(fragment.getActivity(), 180.0F);
            layoutParams.rightMargin = ScreenUtil.toPixelsFromDp(fragment.getActivity(), 180.0F);
        }
        // Any other state keeps the current margins, yet the params are still set back, which
        // requests a new layout.
        fragment.webContainer.setLayoutParams(layoutParams);
    }

    // 不包装，直接抛出原异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The base class's rethrow is private, so this class keeps its own copy with the same
        // erased cast.
        throw (T) thrown;
    }
}
