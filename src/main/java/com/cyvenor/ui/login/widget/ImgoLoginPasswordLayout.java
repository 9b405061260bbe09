/*
 * Password field with an eye button that toggles between hidden and visible text. The eye button
 * is shown only while the field holds text, and each change is forwarded to the content listener.
 * Every toggle goes through setPasswordVisible, which ignores repeats. applyPasswordVisibility
 * then swaps the icon and input type, installs the hint once and puts the caret back at the end.
 */
package com.cyvenor.ui.login.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.oversea.login.util.LoginViewUtil;
import com.cyvenor.module.login.R;
import com.cyvenor.ui.login.widget.content.OnContentTextChangedListener;

/**
 * 密码输入控件
 */
public final class ImgoLoginPasswordLayout extends RelativeLayout {
    /**
     * 内容输入回调函数对象实例
     */
    @Nullable
    private OnContentTextChangedListener contentListener;
    /**
     * 密码可见切换按钮
     */
    @Nullable
    private ImageView eyeButton;
    /**
     * 密码输入接口对象实例
     */
    @Nullable
    private EditText passwordInput;
    /**
     * 内容文本监听对象实例
     */
    @Nullable
    private TextWatcher textWatcher;
    /**
     * 标识当前密码是否可见状态
     */
    private boolean passwordVisible;

    public ImgoLoginPasswordLayout(Context context) {
        this(context, null);
    }

    public ImgoLoginPasswordLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImgoLoginPasswordLayout(Context context, AttributeSet attrs, int def) {
        super(context, attrs, def);
        LayoutInflater.from(context).inflate(R.layout.layout_imgo_login_password, this);
        /* 查找布局控件 */
        View contentLayout = findViewById(R.id.contentLayout);
        eyeButton = contentLayout.findViewById(R.id.ivEye);
        passwordInput = contentLayout.findViewById(R.id.etContent);
        /* 注册事件响应 */
        eyeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through setPasswordVisible so the stored flag and the field stay in step.
                setPasswordVisible(!passwordVisible);
            }
        });
        /* 初始化文本监听 */
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String content = getContentText();
                // For empty text it is the eye button that gets hidden; this row has no clear
                // button.
                DialogUtils.setViewVisibility(eyeButton, TextUtils.isEmpty(content) ? INVISIBLE : VISIBLE);
                if (null != contentListener) {
                    contentListener.onContentTextChanged(content);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        // The constructor applies the hidden state directly below, because
        // setPasswordVisible(false) would return early with passwordVisible already false.
        passwordInput.addTextChangedListener(textWatcher);
        /* 设置默认密码显示状态 */
        applyPasswordVisibility(passwordVisible);
    }

    /**
     * 设置输入内容文本变化后的回调
     */
    public void setOnContentTextChangedListener(@Nullable OnContentTextChangedListener listener) {
        this.contentListener = listener;
    }

    /**
     * 获取内容文本
     *
     * @return 返回输入内容
     */
    @Nullable
    public String getContentText() {
        return LoginViewUtil.getText(passwordInput);
    }

    /**
     * 释放控件内容
     */
    public void release() {
        // After release, applyPasswordVisibility stops at its null guard, so setPasswordVisible
        // only updates the flag.
        if (null != eyeButton) {
            eyeButton.setOnClickListener(null);
            eyeButton = null;
        }
        if (null != passwordInput) {
            passwordInput.removeTextChangedListener(textWatcher);
            passwordInput = null;
        }

        contentListener = null;
        textWatcher = null;
    }

    /**
     * 设置密码是否可见
     */
    public void setPasswordVisible(boolean visible) {
        if (passwordVisible == visible) {
            return;
        }
        passwordVisible = visible;
        applyPasswordVisibility(passwordVisible);
    }

    /**
     * 依据可见状态设置密码框显示
     */
    private void applyPasswordVisibility(boolean visible) {
        if (null == eyeButton || null == passwordInput) {
            return;
        }
        // VISIBLE_PASSWORD shows the characters and PASSWORD masks them. Both keep
        // TYPE_CLASS_TEXT, so the keyboard stays a text keyboard.
        if (visible) {
            /* 设置图像 */
            eyeButton.setImageResource(R.drawable.icon_imgo_login_eye_on);
            /* 置换密码框显示 */
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            /* 设置图像 */
            eyeButton.setImageResource(R.drawable.icon_imgo_login_eye_off);
            /* 置换密码框显示 */
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        /* 设置内容 */
        if (TextUtils.isEmpty(passwordInput.getHint())) {
            // Built only when no hint is set, so the constructor's call installs it and later
            // toggles keep it.
            SpannableString hintSpan = new SpannableString(AppContextHolder.getContext().getString(R.string.imgo_login_input_hint_password));
            hintSpan.setSpan(new AbsoluteSizeSpan(16, true), 0, hintSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            hintSpan.setSpan(new StyleSpan(Typeface.NORMAL), 0, hintSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            passwordInput.setHint(hintSpan);
        }
        // Set after setInputType, which can switch password fields to a monospace typeface, so
        // both states draw in the default typeface with fake bold.
        TextPaint paint = passwordInput.getPaint();
        paint.setTypeface(Typeface.DEFAULT);
        paint.setFakeBoldText(true);
        /* 设置光标位置 */
        String content = getContentText();
        // Changing the input type can move the caret, so it is placed after the last character;
        // null text puts it at 0.
        passwordInput.setSelection(null == content ? 0 : content.length());
    }
}
