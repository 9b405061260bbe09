/*
 * A text field with a clear icon in its right compound-drawable slot. The icon appears while the
 * field has focus, holds text and clearVisible is on, and releasing a touch over that slot empties
 * the field. The field registers itself as its own focus listener and text watcher, so focus
 * changes and text changes both feed setClearIconVisible. shake() attaches a short horizontal
 * wobble animation.
 */
package com.cyvenor.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.rallerel.imgo.activity.inter.R;

// 可以具有清除功能的EditText控件
@SuppressLint("ClickableViewAccessibility")
public class CustomClearEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {
    // 清除图标
    private Drawable clearDrawable;
    // 是否获取焦点
    private boolean focused;
    // 是否显示清除文本的图标
    private boolean clearVisible = false;

    public CustomClearEditText(Context context) {
        this(context, null);
    }

    public CustomClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CustomClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initClearDrawable();
    }

    /**
     * Defaults to false, so the icon stays hidden until this is set; the icon is not refreshed
     * here but on the next focus or text change.
     */
    public void setClearVisible(boolean clearVisible) {
        this.clearVisible = clearVisible;
    }

    // 读取到自定义的清除图标设置到EditText
    private void initClearDrawable() {
        // Index 2 is the right drawable; one set in XML is used, otherwise the default icon.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.icon_custom_clear_et_default_close);
        }
        // setCompoundDrawables draws each drawable at its own bounds, so they are set here to give
        // the icon its intrinsic size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);

        // A later setOnFocusChangeListener from outside replaces this listener, and the icon then
        // stops following focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    // 输入框焦点变化的方法
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        focused = hasFocus;
        if (hasFocus && clearVisible) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    // Touch事件监听 用于判断是否按到图标
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Checks only while the icon is shown, since hiding it puts null in the slot.
            if (getCompoundDrawables()[2] != null) {
                // The band runs from the text area's right edge to the right padding, covering the
                // icon and its drawable padding. With width 300, paddingRight 10, a 24-pixel icon
                // and drawable padding 6, totalPaddingRight is 40, so an x between 260 and 290
                // clears.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight()) &&
                        (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    this.setText("");
                }
            }
        }
        // The event still reaches the superclass after clearing, so focus and cursor handling
        // continue.
        return super.onTouchEvent(event);
    }

    /**
     * 设置清除图标的显示与隐藏
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearDrawable : null;
        // Keeps the other three compound drawables as they are.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        if (focused && clearVisible) {
            // Only while focused, so text set while the field is unfocused keeps the icon hidden.
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public void shake() {
        this.setAnimation(createShakeAnimation(5));
    }

    /**
     * create animation
     */
    public static Animation createShakeAnimation(int count) {
        final int shakeTimes = count;
        // CycleInterpolator(5) turns the 0-to-10-pixel move into five sine swings between -10 and
        // 10 pixels on x over 1000 ms.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(shakeTimes));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }
}
