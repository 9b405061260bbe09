/*
 * Runs the launch screen. It finds the views, keeps any incoming deeplink target, then wires the
 * privacy, guidance and splash-ad step objects together through named callbacks. It then starts an
 * icon animation whose end starts the privacy step. The registered callbacks lead to the guidance
 * step, the ad step or the main screen, and each of those routes ends in enterMain. enterMain
 * starts the activation intent at most once, guarded by hasEnteredMain, and then finishes this
 * activity.
 */
package com.rallerel.oversea.starter.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.deeplink.DeeplinkHandler;
import app.deeplink.DeeplinkTarget;

import com.rallerel.imgo.base.ModeChangeListener;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.oversea.starter.R;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import locale.LocaleUtils;

public class SplashActivity extends RootActivity implements ModeChangeListener {

    public FrameLayout rootView;
    public ImageView iconView;
    public ImageView textView;
    public SplashAdLogic adLogic;

    /**
     * Set only after the activation intent is started and finish is called, so later callbacks,
     * such as a timeout after a finish, cannot start the main screen a second time.
     */
    public boolean hasEnteredMain = false;
    /**
     * Read in startActivateIntent. Once it is false, the reveal coordinate extras are left out of
     * the intent.
     */
    public boolean useCircularReveal = true;

    public final void playRevealAnimation() {
        new RevealAnimation(rootView, iconView);
        // Cleared after the reveal animation is built here, so the main screen later gets no
        // reveal start point.
        useCircularReveal = false;
    }

    public final void enterMainDelayed() {
        // On ad failure, the main screen is entered after a 300 ms delay instead of at once.
        rootView.postDelayed(this::enterMain, 300);
    }

    public final void skipRevealAndEnter() {
        useCircularReveal = false;
        enterMain();
    }

    public final void enterMain() {
        enterMain(null);
    }

    @WithTryCatchRuntime
    private void enterMain(@Nullable Bundle bundle) {
        // The ad step's pending timeouts are removed before the guard, on every call, even if the
        // main screen was already entered.
        if (adLogic != null) {
            adLogic.removeTimeOutMessages();
        }
        if (hasEnteredMain) return;
        startActivateIntent(iconView, bundle);
        finish();
        hasEnteredMain = true;
    }

    /**
     * Enters the main page with the bundle an ad jump hands back (SplashActivityBundleCallback).
     */
    public static void enterMainWithBundle(SplashActivity activity, @Nullable Bundle bundle) {
        // Static entry for SplashActivityBundleCallback to reach the private overload, which puts
        // the bundle under extra_outside_jump_data.
        activity.enterMain(bundle);
    }

    public final void startIconAnimation(SplashFlow privacyLogic) {
        new IconAnimation(iconView, textView).setEndListener(() -> startStep(privacyLogic)).start();
    }

    public static void startStep(SplashFlow step) {
        step.start();
    }

    public final void handleOutsideJump() {
        DeeplinkTarget target = DeeplinkHandler.parseTarget(getIntent());
        if (target != null) {
            // When adult mode is off, the target is only logged and is never stored as pending.
            if (!AgeDataModel.getInstance().isAdultMode()) {
                Log.w(TAG, "jump: 侦测到外部指令，但是当前是儿童模式开启中,不应该存储意图->" + target.getTargetPage() + "--" + target.getExtra());
                return;
            }
            DeeplinkHandler.storePending(target);
        }
    }

    public final void startActivateIntent(View icon, @Nullable Bundle bundle) {
        Intent intent = new Intent();
        intent.setAction("com.cyvenor.action.ACTIVATE");
        intent.setPackage(getPackageName());

        if (bundle != null) {
            intent.putExtra("extra_outside_jump_data", bundle);
        }

        // 以图标中心作为圆形揭示动画的起点
        if (useCircularReveal) {
            // Example: an icon at x=100 with width 80 gives 100 + 80/2 = 140. With height 60,
            // startRadius = min(80, 60) * 0.5 = 30.
            int x = (int) (icon.getX() + icon.getWidth() / 2);
            int y = (int) (icon.getY() + icon.getHeight() / 2);
            float startRadius = Math.min(icon.getWidth(), icon.getHeight()) * .5f;
            intent.putExtra("EXTRA_CIRCULAR_REVEAL_X", x);
            intent.putExtra("EXTRA_CIRCULAR_REVEAL_Y", y);
            intent.putExtra("EXTRA_CIRCULAR_REVEAL_STARTRADIUS", startRadius);
        }
        ContextCompat.startActivity(this, intent, null);
        // Zero resources turn off the default window transition for this activity switch.
        overridePendingTransition(0, 0);
    }

    public final void setupFlow() {
        // Defaults to false when the launching intent lacks the extra.
        boolean isOutsideCalled = getIntent().getBooleanExtra("extra_boot_outside", false);
        GuidanceLogic guidanceLogic = new GuidanceLogic(this, rootView);
        PrivacyPolicyLogic privacyLogic = new PrivacyPolicyLogic(this, rootView);
        adLogic = new SplashAdLogic(this, rootView);

        // 隐私弹窗之后：外部唤起直接进首页；需要引导页则进引导页；否则跳过时启动广告
        SplashFlow.Callback2 onPrivacyEnd;
        SplashFlow.Callback2 onPrivacySkip;
        if (isOutsideCalled) {
            onPrivacyEnd = this::enterMain;
            onPrivacySkip = this::enterMain;
        } else if (GuidanceLogic.guidanceShown) {
            onPrivacyEnd = guidanceLogic::start;
            onPrivacySkip = guidanceLogic::start;
        } else {
            onPrivacyEnd = this::enterMain;
            onPrivacySkip = adLogic::start;
        }
        SplashFlow.Callback2 onGuidanceEnd = this::enterMain;

        // 注册事件回调
        privacyLogic.registerCallback("onSkip", onPrivacySkip);
        privacyLogic.registerCallback("onFinish", onPrivacyEnd);
        guidanceLogic.registerCallback("onSkip", onGuidanceEnd);
        guidanceLogic.registerCallback("onFinish", onGuidanceEnd);
        privacyLogic.registerCallback("onShow", this::playRevealAnimation);
        adLogic.registerCallback("onFail", this::enterMainDelayed);
        adLogic.registerCallback("pnFinish", this::skipRevealAndEnter);
        adLogic.registerCallback("onTimeOut", this::enterMain);
        adLogic.registerCallback("pnFinishWithBundle", new SplashActivityBundleCallback(this));

        // Posted to the icon's message queue, so the animation starts after the current UI pass
        // and not inside onInitializeUI.
        iconView.post(() -> startIconAnimation(privacyLogic));
    }

    private void initView() {
        rootView = findViewById(R.id.flSplash);
        iconView = findViewById(R.id.iv_splash_icon);
        textView = findViewById(R.id.iv_splash_text);
        textView.setImageResource(R.mipmap.icon_startup_appname_mango_tv);
    }

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        // Reset before setupFlow reads GuidanceLogic.guidanceShown.
        GuidanceLogic.resetGuidanceShown();
        LocaleUtils.init(this);
        initView();
        SplashScreen.setupFullscreen(this);
        handleOutsideJump();
        setupFlow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adLogic is still null if the activity is destroyed before setupFlow ran.
        if (adLogic != null) adLogic.onDestroy();
    }

}
