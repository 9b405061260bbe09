/*
 * Base activity that can route view inflation through a NightModeViewInflater and sets up the
 * status bar once the activity is created. isNightModeEnabled returns false here, so subclasses
 * must override it to turn on the custom factory. Otherwise every view is created by the default
 * path. After super.onCreate, MainActivity only adjusts the status bar icon style, while every
 * other activity also has its status bar color set from the skin.
 */
package com.cyvenor.ui.nightmode;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.LayoutInflaterCompat;
import android.support.v4.view.LayoutInflaterFactory;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.VectorEnabledTintResources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;

import com.rallerel.imgo.RootActivity;
import com.rallerel.imgo.activity.MainActivity;
import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.util.ColorUtil;

/**
 * AppCompatActivity bridge
 */
public class SkinnableActivity extends RootActivity implements LayoutInflaterFactory {

    private NightModeViewInflater nightModeInflater;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (isNightModeEnabled()) {
            // 主要修改Factory,自己实现NightModeInflater支持Skinnable
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            // The factory is set before super.onCreate because a LayoutInflater accepts only one
            // factory, and the parent onCreate may install its own.
            LayoutInflaterCompat.setFactory(layoutInflater, this);
        }

        super.onCreate(savedInstanceState);

        if (this instanceof MainActivity) {
            applyStatusBarStyle(null);
        } else {
            applyStatusBarColor(null);
        }
    }


    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {

        final View view;
        if (!isNightModeEnabled()) {
            view = super.onCreateView(parent, name, context, attrs);

        } else {
            if (nightModeInflater == null) {
                nightModeInflater = new NightModeViewInflater();
            }
            final boolean isPre21 = Build.VERSION.SDK_INT < 21;
            // Below API 21 the parent's context is inherited only when the parent chain is not yet
            // attached to the window. For example, a view being inflated into a detached container
            // takes that container's context.
            boolean inheritContext = isPre21 && isDetachedFromWindow((ViewParent) parent);

            view = nightModeInflater.createView(parent, name, context, attrs, inheritContext, isPre21, true, VectorEnabledTintResources.shouldBeUsed());
        }
        return view;
    }

    protected boolean isNightModeEnabled() {
        return false;
    }

    protected void onNightModeChanged(boolean nightMode) {
    }

    /**
     * Walks up the parent chain and returns true only if it runs out at null without meeting the
     * decor view, a non-View parent or an attached view. A null start returns false.
     */
    private boolean isDetachedFromWindow(ViewParent start) {
        if (start == null) return false;

        // Reaching the decor view or an attached view means the parent is attached.
        final View decorView = getWindow().getDecorView();
        for (ViewParent current = start; ; ) {
            if (current == null) {
                return true;
            } else if (current == decorView
                    || !(current instanceof View)
                    || ViewCompat.isAttachedToWindow((View) current)) {
                return false;
            }
            current = current.getParent();
        }
    }

    /**
     * 绘制statusBar
     *
     */
    public void applyStatusBarColor(String color) {
        if (Build.VERSION.SDK_INT >= 21) {
            int systemUiVision = getWindow().getDecorView().getSystemUiVisibility();
            if (TextUtils.isEmpty(color)) {

                // 默认应用夜间模式背景色
                int skinColor = getResources().getColor(R.color.skin_color_bg_primary);
                // From API 23 the light-status-bar flag gives dark icons in day mode, and the flag
                // is cleared at night so the icons turn light.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (!com.cyvenor.widget.skin.SkinManager.getInstance().isNightMode()) {
                        systemUiVision |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    } else {
                        systemUiVision &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    }
                    getWindow().getDecorView().setSystemUiVisibility(systemUiVision);
                } else {
                    // Between API 21 and 22 the icons cannot be made dark, so day mode uses the
                    // fixed 0x66000000 color instead of the skin color to keep white icons
                    // readable.
                    skinColor = !com.cyvenor.widget.skin.SkinManager.getInstance().isNightMode() ? 0x66000000 : skinColor;
                }

                getWindow().setStatusBarColor(skinColor);
            } else {

                // StatusBar框架的style无关,系统框架font color默认白色
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // An explicit color always gets light icons. ColorUtil falls back to the
                    // 0x66000000 color passed as its default.
                    systemUiVision &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    getWindow().getDecorView().setSystemUiVisibility(systemUiVision);

                }

                getWindow().setStatusBarColor(ColorUtil.parseColor(color, Color.parseColor("#66000000")));
            }

        }
    }

    /**
     * 绘制fontColor
     *
     */
    public void applyStatusBarStyle(String style) {

        // Changes only the icon flag and never the bar color. Below API 23 both branches do
        // nothing.
        if (Build.VERSION.SDK_INT >= 21) {

            int systemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();

            if (TextUtils.isEmpty(style)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (!com.cyvenor.widget.skin.SkinManager.getInstance().isNightMode()) {
                        systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    } else {
                        systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    }
                    getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
                }
            } else {

                // StatusBar框架的style无关,系统框架font color默认白色
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
                }
            }
        }
    }
}
