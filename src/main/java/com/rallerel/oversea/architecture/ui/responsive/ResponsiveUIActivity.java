/*
 * Base activity that splits the window into a side panel and a main content area when the shared
 * ScreenStatusDetector reports a large screen and the window is not in multi-window mode.
 * Configuration changes are sent to the detector, whose onLayoutChanged callback reapplies the
 * layout and passes a DeviceState to the subclass. When the split applies, the side panel gets 40%
 * of the measured screen width and the content gets the rest, and the subclass fills the panel
 * through attachResponsiveLayout. On API 30 and above, measuring the screen also adjusts
 * display-cutout handling and the root's top padding.
 */
package com.rallerel.oversea.architecture.ui.responsive;

import android.content.res.Configuration;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

import androidx.annotation.Nullable;
import androidx.window.layout.FoldingFeature;

import com.rallerel.oversea.architecture.ability.ScreenStatusDetector;
import com.rallerel.oversea.architecture.ui.BaseBindingActivity;
import com.rallerel.oversea.lansaza.databinding.ActivityResponsiveUiLayoutBinding;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import util.DensityUtils;

import app.responsive.DeviceState;

/**
 * 响应式页面
 */
public abstract class ResponsiveUIActivity extends BaseBindingActivity<ActivityResponsiveUiLayoutBinding>
  implements ScreenStatusDetector.LayoutListener {

  /**
   * 创建内容视图
   */
  public abstract View createContentView();

  /**
   * 进行响应式界面布局,交由子类实现
   *
   * @param parent 侧边区域
   */
  public abstract void attachResponsiveLayout(ViewGroup parent);

  /**
   * 折叠屏状态改变
   */
  public abstract void deviceStateChange(DeviceState deviceState);

  // 标记是否在多窗口模式
  public boolean inMultiWindow = false;

  /**
   * True once the split has been applied, so the undo branch runs only on a real switch from split
   * to full width.
   */
  public boolean responsiveLayoutApplied = false;

  // 应用布局
  private void applyResponsiveLayout() {
    // Padding is cleared first; only the split path measures the screen, and on API 30+ that
    // measurement can put cutout padding back, so outside the split the top padding stays 0.
    resetRootPaddingTop();
    boolean shouldUse = shouldUseResponsiveLayout();
    if (shouldUse) {
      Size screenSize = getScreenSize();
      int screenWidth = screenSize.getWidth();
      binding.responsiveLayout.setVisibility(View.VISIBLE);
      ViewGroup.LayoutParams lp = binding.responsiveLayout.getLayoutParams();
      // Example: a measured width of 2200 gives the panel 880 px and the content 1320 px.
      lp.width = (int) (screenWidth * 0.4f);
      binding.contentLayout.getLayoutParams().width = screenWidth - lp.width;
      // Runs on every apply while the split holds, so the subclass may get the same parent several
      // times.
      attachResponsiveLayout(binding.responsiveLayout);
      responsiveLayoutApplied = true;
    } else if (responsiveLayoutApplied) {
      binding.responsiveLayout.setVisibility(View.GONE);
      // Restores full-width content. The panel's own width is left as it was, since the panel is
      // hidden.
      binding.contentLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
      responsiveLayoutApplied = false;
    }
  }

  /**
   * Starts from DensityUtils width and height plus the status bar height. On API 30+ it uses the
   * window bounds minus the system-bar insets instead, e.g. bounds 2200x2480 with bars top 100 and
   * bottom 80 give 2200x2300.
   */
  @WithTryCatchRuntime
  private Size getScreenSize() {
    // 默认取屏幕宽度，高度加上状态栏高度
    Size size = new Size(
      DensityUtils.getScreenWidth(this),
      DensityUtils.getScreenHeight(this) + DensityUtils.getStatusBarHeight(this)
    );
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      // Android R(api 30)及以上获取刘海设置留白
      int left = 0, top = 0, right = 0;
      WindowMetrics metrics = getWindowManager().getCurrentWindowMetrics();
      if (metrics != null) {
        WindowInsets windowInsets = metrics.getWindowInsets();
        Insets systemBar = windowInsets.getInsets(WindowInsets.Type.systemBars());
        if (windowInsets != null && windowInsets.getDisplayCutout() != null) {
          left = windowInsets.getDisplayCutout().getSafeInsetLeft();
          top = windowInsets.getDisplayCutout().getSafeInsetTop();
          right = windowInsets.getDisplayCutout().getSafeInsetRight();
        }
        // Receives the cutout's safe insets, or zeros when there is no cutout, so the window's
        // cutout mode is updated as a side effect of measuring.
        setDisplayCut(left, top, right);
        if (systemBar != null) {
          int systemBarWidth = systemBar.right + systemBar.left;
          int systemBarHeight = systemBar.top + systemBar.bottom;
          Rect bounds = metrics.getBounds();
          if (bounds != null) {
            size = new Size(bounds.width() - systemBarWidth, bounds.height() - systemBarHeight);
          }
        }
      }
    }
    return size;
  }

  @WithTryCatchRuntime
  private void resetRootPaddingTop() {
    if (binding.responsiveRootLayout.getPaddingTop() != 0) {
      binding.responsiveRootLayout.setPadding(0, 0, 0, 0);
    }
  }

  /**
   * Sets the multi-window flag and reapplies the layout at once. onLayoutChanged passes its
   * multiWindow argument only into DeviceState, so the flag changes only through this method.
   */
  public void setMultiWindowMode(boolean isMultiWindow) {
    this.inMultiWindow = isMultiWindow;
    applyResponsiveLayout();
  }

  @WithTryCatchRuntime
  private void setDisplayCut(int left, int top, int right) {
    Window window = getWindow();
    if (null == window) return;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      WindowManager.LayoutParams attributes = window.getAttributes();
      View decorView = getWindow().getDecorView();
      if (null == decorView) return;
      // 获取DecorView当前的系统UI可见性标志
      int systemUiVisibilityFlags = decorView.getSystemUiVisibility();
      if (null == attributes) return;
      // Covers a top cutout or no side cutout at all. The inner branch acts only when left is 0
      // and top is nonzero; with all insets 0 nothing is changed.
      if (left == 0 && right == 0 || top != 0) {
        // 顶部有挖孔：不使用刘海区域，取消布局全屏
        if (left == 0 && top != 0) {
          attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
          decorView.setSystemUiVisibility(systemUiVisibilityFlags & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
          window.setAttributes(attributes);
        }
      } else {
        // 仅左右有挖孔：延伸到刘海区域，布局全屏并以挖孔宽度作为顶部留白
        int topDimension = left;
        if (left <= 0) topDimension = right;
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        decorView.setSystemUiVisibility(systemUiVisibilityFlags | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setAttributes(attributes);
        binding.responsiveRootLayout.setPadding(0, topDimension, 0, 0);
      }
    }
  }

  private boolean shouldUseResponsiveLayout() {
    return isScreenFolded() && !inMultiWindow;
  }

  public ViewGroup.LayoutParams getContentLayoutParams() {
    return binding.contentLayout.getLayoutParams();
  }

  public void dispatchConfigurationChange(Configuration configuration) {
    ScreenStatusDetector.INSTANCE.onConfigurationChanged(configuration);
  }

  public boolean isInPipMode() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode();
  }

  public boolean isScreenFolded() {
    // Reads the detector's large-screen flag, which together with the multi-window flag decides
    // the split.
    return ScreenStatusDetector.INSTANCE.getLargeScreen();
  }

  @Override
  public void onLayoutChanged(Configuration config, FoldingFeature fold, boolean multiWindow) {
    applyResponsiveLayout();
    deviceStateChange(new DeviceState(config, fold, multiWindow, isInPipMode()));
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    dispatchConfigurationChange(newConfig);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // createContentView runs before super.onCreate, and binding is used only after that call
    // returns.
    View v = createContentView();
    super.onCreate(savedInstanceState);
    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT);
    binding.contentLayout.addView(v, params);
    // Registers this activity so the detector can deliver onLayoutChanged.
    ScreenStatusDetector.INSTANCE.addListener(this, this);
  }
}
