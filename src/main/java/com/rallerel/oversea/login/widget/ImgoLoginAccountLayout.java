/*
 * A login input field that switches between phone-number entry and email entry. The constructor
 * inflates the layout, wires the clear button, the area-code label tap and a TextWatcher, then
 * forces email mode. In mobile mode the area-code label shows the short name of the last
 * ImgoLoginSmsCode, its arrow flips through updateArrow, and that code's max length caps the
 * input; email mode hides the label and drops the filters. Each text change toggles the clear
 * button and forwards the text to the content listener. destroy detaches listeners and nulls the
 * views, after which the null checks in the setters and mode methods turn later calls into no-ops.
 */
package com.rallerel.oversea.login.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.oversea.login.bean.ImgoLoginSmsCode;
import com.rallerel.oversea.login.util.LoginViewUtil;

import com.cyvenor.ui.login.widget.content.OnContentTextChangedListener;
import listener.OnPickAreaCodeListener;
import login.R;

public final class ImgoLoginAccountLayout extends SkinnableFrameLayout {

    public View clearButton;
    public TextView areaCodeView;
    public EditText contentEditText;
    /**
     * Last non-null area-code info accepted by updateSmsCodeText; it survives switches to email
     * mode, so switching back to mobile reapplies it.
     */
    public ImgoLoginSmsCode smsCodeInfo;
    public TextWatcher textWatcher;

    public OnContentTextChangedListener contentTextChangedListener;
    public OnPickAreaCodeListener pickAreaCodeListener;

    /**
     * Copied from smsCodeInfo and cleared by destroy; getSmsCode reads smsCodeInfo instead of this
     * field.
     */
    public String smsCode;
    public boolean mobileMode;
    /**
     * True while the up arrow is shown; updateArrow skips redrawing when this already matches,
     * unless forced.
     */
    public boolean areaCodeExpanded;

    public ImgoLoginAccountLayout(@NonNull Context context) {
        this(context, null);
    }

    public ImgoLoginAccountLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImgoLoginAccountLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_imgo_login_account, this);

        View root = findViewById(R.id.contentLayout);
        clearButton = root.findViewById(R.id.ivClear);
        areaCodeView = root.findViewById(R.id.tvAreaCode);
        contentEditText = root.findViewById(R.id.etContent);

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only while the button is visible; clearing the text then fires the watcher,
                // which recomputes INVISIBLE for the empty string and reports "" to the listener.
                if (ImgoLoginAccountLayout.this.clearButton != null && ImgoLoginAccountLayout.this.clearButton.getVisibility() == View.VISIBLE) {
                    ImgoLoginAccountLayout.this.clearButton.setVisibility(View.INVISIBLE);
                    if (ImgoLoginAccountLayout.this.contentEditText == null) {
                        return;
                    }
                    ImgoLoginAccountLayout.this.contentEditText.setText("");
                }
            }
        });
        // Starts hidden because the field starts empty.
        clearButton.setVisibility(View.INVISIBLE);
        areaCodeView.setOnClickListener(view -> onAreaCodeClicked(view));

        textWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //no-op
            }

            // Reads the text back from the field instead of using charSequence, so the visibility
            // check and the listener both see the same string.
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String contentText = getContentText();
                LoginViewUtil.setVisibilityIfChanged(clearButton, TextUtils.isEmpty(contentText) ? INVISIBLE : VISIBLE);
                if (contentTextChangedListener != null) {
                    contentTextChangedListener.onContentTextChanged(contentText);
                }
            }

            public void afterTextChanged(Editable editable) {
                // no-op
            }
        };
        contentEditText.addTextChangedListener(textWatcher);
        // Forced because mobileMode already defaults to false, so the equality check would
        // otherwise skip it and the hint and input type would never be set.
        applyMobileMode(false, true);
    }

    /**
     * Marks the arrow expanded before asking the listener for a picker; nothing here collapses it
     * again, that takes another updateArrow(false, ...) call.
     */
    public final void onAreaCodeClicked(View view) {
        updateArrow(true, false);
        if (pickAreaCodeListener != null) {
            pickAreaCodeListener.onPickAreaCode();
        }
    }

    /**
     * Ignored outside mobile mode; e.g. with areaCodeExpanded false, updateArrow(false, false)
     * returns at once while updateArrow(false, true) redraws the down arrow, and the flag is
     * stored only once a context exists.
     */
    public void updateArrow(boolean expand, boolean force) {
        if (!mobileMode || areaCodeView == null) {
            return;
        }
        if (!force && (areaCodeExpanded == expand)) {
            return;
        }

        Context context = getContext();
        if (context == null) {
            return;
        }
        areaCodeExpanded = expand;
        Drawable upDrawable = ContextCompat.getDrawable(context, R.drawable.icon_imgo_arrow_up);
        Drawable downDrawable = ContextCompat.getDrawable(context, R.drawable.icon_imgo_arrow_down);
        LoginViewUtil.setCompoundDrawablesWithBounds(areaCodeView, null, null, expand ? upDrawable : downDrawable, null);
    }

    public void setMobileMode(boolean mobileMode) {
        applyMobileMode(mobileMode, false);
    }

    public final void applyMobileMode(boolean mobileMode, boolean force) {
        if (areaCodeView == null || contentEditText == null || (!force && this.mobileMode == mobileMode)) {
            return;
        }
        // Assigned before the branches because updateArrow and updateSmsCodeText both return early
        // while mobileMode is false.
        this.mobileMode = mobileMode;
        int hint;
        if (mobileMode) {
            areaCodeView.setVisibility(View.VISIBLE);
            contentEditText.setInputType(InputType.TYPE_CLASS_PHONE);
            hint = R.string.imgo_login_input_hint_mobile;
            // Forced because areaCodeExpanded can be stale from before leaving mobile mode.
            updateArrow(false, true);
            // Reapplies the stored info; if none was stored yet, the call returns and the label
            // text and filters stay as they were.
            updateSmsCodeText(smsCodeInfo);
        } else {
            areaCodeView.setVisibility(View.GONE);
            contentEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            // Removes any length cap left by a previous area code.
            contentEditText.setFilters(new InputFilter[]{});
            hint = R.string.imgo_login_input_hint_mail;
        }
        contentEditText.setHint(hint);
    }

    public void destroy() {
        if (clearButton != null) {
            clearButton.setOnClickListener(null);
            clearButton = null;
        }
        if (areaCodeView != null) {
            areaCodeView.setOnClickListener(null);
            areaCodeView = null;
        }
        if (contentEditText != null) {
            // Removal runs before the field is nulled because it needs the EditText reference.
            contentEditText.removeTextChangedListener(textWatcher);
            contentEditText = null;
        }
        contentTextChangedListener = null;
        textWatcher = null;
        smsCode = null;
    }

    @Nullable
    public String getContentText() {
        return LoginViewUtil.getText(contentEditText);
    }

    @Nullable
    public String getSmsCode() {
        // Email mode yields null even when area-code info is stored.
        if (!mobileMode) {
            return null;
        }
        return smsCodeInfo == null ? null : smsCodeInfo.getSmsCode();
    }

    public void setContentText(@Nullable String newText) {
        if (contentEditText == null) {
            return;
        }
        // setText fires the watcher, so the clear button and listener update as they would for
        // typing.
        contentEditText.setText(newText);
    }

    public void setOnContentTextChangedListener(@Nullable OnContentTextChangedListener listener) {
        this.contentTextChangedListener = listener;
    }

    public void setOnPickAreaCodeListener(OnPickAreaCodeListener pickAreaCodeListener) {
        this.pickAreaCodeListener = pickAreaCodeListener;
    }

    public void updateSmsCodeText(ImgoLoginSmsCode smsCodeInfo) {
        if (!mobileMode || areaCodeView == null || contentEditText == null) {
            return;
        }
        // A null argument keeps the previous info; calls made outside mobile mode are dropped and
        // not stored.
        if (smsCodeInfo == null) {
            return;
        }
        this.smsCodeInfo = smsCodeInfo;
        smsCode = smsCodeInfo.getSmsCode();
        areaCodeView.setText(smsCodeInfo.getShortName());

        int maxLength = smsCodeInfo.getMaxLength();
        // A max length of zero or less means no cap; e.g. 10 installs LengthFilter(10), which
        // truncates longer input, and either branch replaces every existing filter.
        if (maxLength <= 0) {
            contentEditText.setFilters(new InputFilter[]{});
        } else {
            contentEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

}
