/*
 * Button-like layout that inflates its own layout into itself and shows a single text label. The
 * label and its color come from the LoginButton XML attributes, with white as the color when none
 * is given. The setText overloads change the label later, and do nothing if the text view was not
 * found.
 */
package com.rallerel.oversea.login.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;

import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;

import login.AppResources;

public class LoginButton extends SkinnableRelativeLayout {

    public TextView titleText;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(AppResources.LayoutIds.layout_login_button, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.StyleableRes.LoginButton);
        String text = typedArray.getString(AppResources.StyleableRes.LoginButton_text);
        // The attributes are read before recycle, then applied only after the text view is found;
        // a missing text attribute gives null, which shows as empty text.
        @ColorInt int color = typedArray.getColor(AppResources.StyleableRes.LoginButton_textColor, Color.WHITE);
        typedArray.recycle();
        titleText = findViewById(AppResources.IdRes2.tvText);
        titleText.setTextColor(color);
        titleText.setText(text);
    }

    public void setText(@StringRes int id) {
        if (titleText != null) {
            titleText.setText(id);
        }
    }

    public void setText(String text) {
        if (titleText != null) {
            titleText.setText(text);
        }
    }

}
