/*
 * Loading screen for the live window: a text line plus a logo image whose icon can be reskinned.
 * setLoadingIconSkin wraps applyLoadingIconSkin in a closure over {layout, joinPoint} and runs it
 * through LibTryCatchRuntimeAspect. applyLoadingIconSkin passes the logo bound in the constructor
 * to FrescoImageSkincare.listener and sets its skin resource id.
 */
package com.rallerel.oversea.live.scene.player.layout;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import resources.R;

/**
 * 直播间直播窗口的Loading界面
 */
public class LiveLoadingLayout extends BaseLayout {
    public static JoinPoint.StaticPart loadingIconSkinPart;
    /**
     * loading内的文本消息
     */
    public TextView loadingText;

    /**
     * Bound once in the constructor; applyLoadingIconSkin reads this field, so the view must
     * already exist when the skin is applied.
     */
    public MgFrescoImageView loadingLogo;

    static {
        initJoinPoints();
    }

    public LiveLoadingLayout(@NonNull Context context) {
        super(context);
        loadingText = getView().findViewById(R.id.tvLoadingText);
        loadingLogo = getView().findViewById(R.id.ivLoadingLogo);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("LiveLoadingLayout.java", LiveLoadingLayout.class);
        loadingIconSkinPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setLoadingIconSkin", "com.rallerel.oversea.live.scene.player.layout.LiveLoadingLayout", "",
                "", "", "void"), 52);
    }

    public static final void applyLoadingIconSkin(LiveLoadingLayout layout, JoinPoint joinPoint) throws Throwable {
        FrescoImageSkincare.listener(layout.loadingLogo).setSkinResId(2018);
    }

    /**
     * Declares Throwable instead of rethrowing, so callers must handle what the aspect lets
     * through. The state order {layout, joinPoint} matches what LoadingIconSkinInvocation reads.
     */
    @WithTryCatchRuntime
    public void setLoadingIconSkin() throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(loadingIconSkinPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] state = {this, joinPoint};
        aspect.excuteWithTryCatch(new LoadingIconSkinInvocation(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_layout_player_loading_view;
    }

    public void setLoadingText(@Nullable String text) {
        // Guarded because findViewById can return null. A null text is passed straight to setText.
        if (loadingText != null) {
            loadingText.setText(text);
        }
    }
}
