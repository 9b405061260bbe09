/*
 * A password field made of an EditText and an eye icon from a fixed layout; tapping the icon
 * switches between plain and masked text. passwordVisible holds the current mode, and
 * setPasswordVisible applies it to both views. At most one outside TextWatcher is kept on the
 * field. release() detaches the watcher and the icon listener and drops both views, after which
 * setTextChangedListener and toggling do nothing.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.util.ViewUtils;

/**
 * 密码输入框
 */
public final class CommonPasswordEditText extends RelativeLayout {
    @Nullable
    private EditText passwordEdit;
    @Nullable
    private ImageView eyeIcon;
    /**
     * Starts true, so the password shows as plain text until the icon is tapped.
     */
    private boolean passwordVisible = true;
    @Nullable
    private TextWatcher textWatcher;

    public CommonPasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_common_password_edittext, this, true);
        initViews(context);
    }

    public CommonPasswordEditText(Context context) {
        this(context, null);
    }

    public CommonPasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void release() {
        if (passwordEdit != null) {
            if (textWatcher != null) {
                // Removed from the field before the reference is dropped, so the watcher is not
                // left attached.
                passwordEdit.removeTextChangedListener(textWatcher);
                textWatcher = null;
            }
            passwordEdit.setTransformationMethod(null);
            passwordEdit = null;
        }
        if (eyeIcon != null) {
            eyeIcon.setOnClickListener(null);
            eyeIcon = null;
        }
    }

    public void setTextChangedListener(TextWatcher watcher) {
        // A null watcher is ignored rather than clearing the current one.
        if (passwordEdit != null && watcher != null) {
            if (textWatcher != null) {
                // Replaces the earlier watcher so that only one is attached at a time.
                passwordEdit.removeTextChangedListener(textWatcher);
            }
            textWatcher = watcher;
            passwordEdit.addTextChangedListener(textWatcher);
        }
    }

    @Nullable
    public String getPassword() {
        return ViewUtils.getText(passwordEdit);
    }

    private void initViews(Context context) {
        passwordEdit = (EditText) findViewById(R.id.cpe_etPassword);
        eyeIcon = (ImageView) findViewById(R.id.cpe_ivEye);
        eyeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the stored mode.
                setPasswordVisible(!passwordVisible);
            }
        });
        // Applies the starting mode so the icon and the masking agree from the first draw.
        setPasswordVisible(passwordVisible);
    }

    private void setPasswordVisible(boolean visible) {
        // After release() this does nothing and passwordVisible stays unchanged.
        if (passwordEdit != null && eyeIcon != null) {
            passwordVisible = visible;
            if (passwordVisible) {
                eyeIcon.setImageResource(R.drawable.icon_eye_open);
                // HideReturnsTransformationMethod shows the characters as typed;
                // PasswordTransformationMethod below masks them.
                passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                eyeIcon.setImageResource(R.drawable.icon_eye_close);
                passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            String password = getPassword();
            // Puts the cursor back at the end of the text after the switch; an empty password
            // skips this.
            if (!TextUtils.isEmpty(password)) {
                passwordEdit.setSelection(password.length());
            }
        }
    }
}
