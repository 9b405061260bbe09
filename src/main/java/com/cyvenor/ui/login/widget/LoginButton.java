/*
 * Compound view that inflates a layout with one label and fills it from the LoginButton styleable
 * attributes text and textColor, defaulting the color to white.
 */
package com.cyvenor.ui.login.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.cyvenor.module.login.R;

/**
 * 登录按钮
 */
public class LoginButton extends RelativeLayout {

    private TextView label;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginButton(Context context, AttributeSet attrs, int def) {
        super(context, attrs, def);
        LayoutInflater.from(context).inflate(R.layout.layout_login_button, this);
        // The TypedArray is recycled as soon as both values have been read.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LoginButton);
        // A missing text attribute gives null, which leaves the label empty.
        String text = array.getString(R.styleable.LoginButton_text);
        int textColor = array.getColor(R.styleable.LoginButton_textColor, Color.WHITE);
        array.recycle();
        /* 标签控件 */
        label = findViewById(R.id.tvText);
        label.setTextColor(textColor);
        label.setText(text);
    }

    public void setText(String text) {
        // The null checks guard the label reference in both setText overloads.
        if (null != label) {
            label.setText(text);
        }
    }

    public void setText(@StringRes int textId) {
        if (null != label) {
            label.setText(textId);
        }
    }
}
