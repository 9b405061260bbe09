/*
 * Base activity that places a subclass-built content view inside a bound layout and switches a
 * responsive layout on or off as the screen state changes. Configuration changes are forwarded to
 * the shared ErlangScreenStatusDetector singleton, which calls back onScreenStateChanged. That
 * callback records the multi-window flag, re-evaluates the layout and then hands the subclass a
 * DeviceState. The responsive layout is wanted only when the detector reports a large screen and
 * the window is not in multi-window mode.
 */
package com.rallerel.oversea.architecture.ui.responsive;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.window.layout.FoldingFeature;

import com.rallerel.oversea.architecture.ability.ErlangScreenStatusDetector;
import com.rallerel.oversea.architecture.ui.BaseBindingActivity;
import com.rallerel.oversea.lansaza.databinding.ActivityResponsiveLayoutBinding;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.responsive.DeviceState;

/**
 * 分屏页面
 */
public abstract class ResponsiveActivity extends BaseBindingActivity<ActivityResponsiveLayoutBinding>
  implements ErlangScreenStatusDetector.ScreenStateListener {

  // 标记是否在多窗口模式
  public boolean inMultiWindow = false;

  /**
   * Remembers whether setLayoutEnabled(true) was the last call, so setLayoutEnabled(false) fires
   * once when the layout turns off rather than on every refresh while it stays off.
   */
  public boolean responsiveLayoutApplied = false;

  public abstract View createContentView();

  public abstract void setLayoutEnabled(Boolean boo);

  public abstract void deviceStateChange(DeviceState deviceState);

  // 清除根布局顶部留白
  @WithTryCatchRuntime
  private void resetRootPaddingTop() {
    if (binding.responsiveRootLayout.getPaddingTop() != 0) {
      binding.responsiveRootLayout.setPadding(0, 0, 0, 0);
    }
  }

  public void dispatchConfigurationChange(Configuration configuration) {
    ErlangScreenStatusDetector.INSTANCE.onConfigurationChanged(configuration);
  }

  public boolean isInPipMode() {
    // isInPictureInPictureMode exists from API 26, so older versions always report false here.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode();
  }

  public boolean isScreenFolded() {
    return ErlangScreenStatusDetector.INSTANCE.isLargeScreen();
  }

  /**
   * While the layout stays wanted, each refresh calls setLayoutEnabled(true) again, so subclasses
   * must tolerate repeated enables.
   */
  public final void refreshResponsiveLayout() {
    resetRootPaddingTop();
    boolean shouldUse = shouldUseResponsiveLayout();
    if (shouldUse) {
      setLayoutEnabled(true);
      responsiveLayoutApplied = true;
    } else if (responsiveLayoutApplied) {
      setLayoutEnabled(false);
      responsiveLayoutApplied = false;
    }
  }

  public final boolean shouldUseResponsiveLayout() {
    return isScreenFolded() && !inMultiWindow;
  }

  @Override
  public void onScreenStateChanged(Configuration config, FoldingFeature fold, boolean multiWindow) {
    // The flag must be stored before refreshing, because shouldUseResponsiveLayout reads it.
    inMultiWindow = multiWindow;
    refreshResponsiveLayout();
    deviceStateChange(new DeviceState(config, fold, multiWindow, isInPipMode()));
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    dispatchConfigurationChange(newConfig);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // createContentView runs before super.onCreate, while binding is touched only after it
    // returns.
    View v = createContentView();
    super.onCreate(savedInstanceState);
    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT);
    binding.contentLayout.addView(v, params);
    // Registers this activity with the detector, which is the source of onScreenStateChanged
    // calls.
    ErlangScreenStatusDetector.INSTANCE.addListener(this, this);
  }
}
