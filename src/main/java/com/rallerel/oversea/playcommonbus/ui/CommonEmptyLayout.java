/*
 * Reusable empty-state view that inflates a layout with a content container holding an icon and a
 * description, then applies the emptyIcon, emptyText and middleMargin XML attributes to those
 * children. The public setters change the icon, text, margins, gravity and click listener of those
 * child views. Clicks go to the content container only: the outer view's setOnClickListener is
 * overridden to do nothing, while the constructor installs a no-op handler through super so the
 * outer view still takes taps. After destroy the icon and text setters become no-ops because their
 * views are nulled.
 */
package com.rallerel.oversea.playcommonbus.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.oversea.playcommonbus.AppResources;

/**
 * 通用的空视图
 * <p>
 * setOnClickListener 已被限制设置
 * 请使用 setContentOnClickListener
 */
public final class CommonEmptyLayout extends SkinnableFrameLayout {

    /**
     * Container found by id in the inflated layout; the icon and text views are looked up inside
     * it, and the margin, gravity and click setters act on it.
     */
    @Nullable
    public View contentLayout;

    @Nullable
    public ImageView iconView;

    @Nullable
    public TextView descView;

    public CommonEmptyLayout(Context context) {
        this(context, null);
    }

    public CommonEmptyLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonEmptyLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the layout's views directly to it, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(AppResources.layout.layout_common_empty, this);
        contentLayout = findViewById(AppResources.id.contentLayout);
        iconView = contentLayout.findViewById(AppResources.id.ivIcon);
        descView = contentLayout.findViewById(AppResources.id.tvDesc);

        // Attributes come from the CommonEmptyLayout styleable; an icon or text attribute left
        // unset keeps whatever the inflated layout already shows.
        final TypedArray ta = context.obtainStyledAttributes(attrs, AppResources.styleable.CommonEmptyLayout);
        Drawable iconDrawable = ta.getDrawable(AppResources.styleable.CommonEmptyLayout_emptyIcon);
        if (iconDrawable != null) {
            iconView.setImageDrawable(iconDrawable);
        }
        String desc = ta.getString(AppResources.styleable.CommonEmptyLayout_emptyText);
        // An empty or missing emptyText leaves the layout's own text in place.
        if (!TextUtils.isEmpty(desc)) {
            descView.setText(desc);
        }
        // getDimension returns pixels as a float and the cast truncates, e.g. 12.75 becomes 12;
        // without the attribute the value is 0, which still overwrites any top margin descView
        // had.
        int middleMargin = (int) ta.getDimension(AppResources.styleable.CommonEmptyLayout_middleMargin, 0f);
        setMiddleMargin(middleMargin);
        // The TypedArray must be recycled only after all the reads above.
        ta.recycle();

        // Going through super bypasses the empty override below; a registered listener makes this
        // outer view clickable, so it takes the taps itself, and the handler does nothing with
        // them.
        super.setOnClickListener(CommonEmptyLayout::onContentClick);
    }

    /**
     * 设置内容左右上下边距
     */
    public void setContentMargin(int left, int top, int right, int bottom) {
        if (contentLayout == null) {
            return;
        }
        // The existing params are edited in place; a null params object means nothing is changed.
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
        if (params != null) {
            params.leftMargin = left;
            params.topMargin = top;
            params.rightMargin = right;
            params.bottomMargin = bottom;
        }
    }

    /**
     * 设置内容的排列样式
     * use {@link Gravity}
     *
     * @param gravity 排列样式
     */
    public void setContentGravity(int gravity) {
        if (contentLayout == null) {
            return;
        }
        // The cast requires contentLayout's layout params to be FrameLayout.LayoutParams; any
        // other type throws ClassCastException.
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
        if (params != null) {
            params.gravity = gravity;
        }
    }

    /**
     * 已禁用，设置的监听不会生效
     * 请使用 setContentOnClickListener
     */
    @Deprecated
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
    }

    /**
     * 设置布局的点击事件
     * 此处即为 contentLayout的点击事件
     * 支持 null
     * 若为 null 表示移除点击事件
     */
    public void setContentOnClickListener(@Nullable OnClickListener l) {
        if (contentLayout == null) {
            return;
        }
        contentLayout.setOnClickListener(l);
    }


    /**
     * 外层布局的点击回调，不做任何处理
     *
     * @param view 被点击的视图
     */
    private static void onContentClick(final View view) {
    }

    /**
     * 设置空视图的图片
     */
    public void setIcon(@DrawableRes int res) {
        if (iconView == null) {
            return;
        }
        iconView.setImageResource(res);
    }


    /**
     * 设置提示文案和图标的距离
     */
    public void setMiddleMargin(int middleMargin) {
        if (descView == null) {
            return;
        }
        // Only topMargin changes; descView's other margins are kept.
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) descView.getLayoutParams();
        if (params != null) {
            params.topMargin = middleMargin;
        }

    }

    /**
     * 设置文字显示
     */
    public void setText(@StringRes int res) {
        if (descView == null) {
            return;
        }
        descView.setText(res);
    }

    /**
     * 调用destroy方法
     * 释放布局内的资源
     * 回收无用的引用
     */
    public void destroy() {
        // Removes the no-op outer handler installed by the constructor, then the content listener.
        super.setOnClickListener(null);
        if (contentLayout != null) {
            contentLayout.setOnClickListener(null);
        }

        // Once these are null, setIcon, setText and setMiddleMargin return early; contentLayout is
        // kept, so the margin, gravity and click setters still act on it.
        iconView = null;
        descView = null;
    }


}
