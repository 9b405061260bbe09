/*
 * Restyles the layout's input and its side views on every text change, then passes the new text to
 * the layout's content listener. It reads the text back from the layout and asks the layout,
 * through its static accessors, whether the clear button and area code should show. Only
 * onTextChanged does any work.
 */
package com.rallerel.oversea.login.widget;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;

import com.rallerel.oversea.login.util.LoginViewUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class EmailPhoneTextWatcher implements TextWatcher {

    public final ImgoLoginEmailPhoneLayout layout;
    public EmailPhoneTextWatcher(ImgoLoginEmailPhoneLayout layout) {
        this.layout = layout;
    }

    @WithTryCatchRuntime
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @WithTryCatchRuntime
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is read again from the layout rather than taken from s, so the same
        // getContentText value drives every decision below.
        String contentText = layout.getContentText();
        // An empty field uses 14 dp regular type, so the hint shows small. Any content switches to
        // 19 dp bold.
        if (TextUtils.isEmpty(contentText)) {
            ImgoLoginEmailPhoneLayout.getContentEditText(layout).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            ImgoLoginEmailPhoneLayout.getContentEditText(layout).setTypeface(Typeface.DEFAULT);
        } else {
            ImgoLoginEmailPhoneLayout.getContentEditText(layout).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19f);
            ImgoLoginEmailPhoneLayout.getContentEditText(layout).setTypeface(Typeface.DEFAULT_BOLD);
        }
        // The clear button shows for any non-empty text. The area code and the vertical line
        // beside it show together, for example for "138" but not for "13" or "ab".
        LoginViewUtil.setVisibilityIfChanged(ImgoLoginEmailPhoneLayout.getClearView(layout),
                ImgoLoginEmailPhoneLayout.accessShowClear(layout, contentText) ? View.VISIBLE : View.GONE);
        boolean showArea = ImgoLoginEmailPhoneLayout.accessShowArea(layout, contentText);
        LoginViewUtil.setVisibilityIfChanged(ImgoLoginEmailPhoneLayout.getAreaCodeView(layout), showArea ? View.VISIBLE : View.GONE);
        LoginViewUtil.setVisibilityIfChanged(ImgoLoginEmailPhoneLayout.getVerticalLine(layout), showArea ? View.VISIBLE : View.GONE);
        // The cursor is visible only while there is text, matching the hidden cursor set during
        // init.
        ImgoLoginEmailPhoneLayout.getContentEditText(layout).setCursorVisible(!TextUtils.isEmpty(contentText));

        // The left space shows only when there is text that is not an area-code number. For "a@b"
        // it is visible; for "138" or an empty field it is gone.
        if (!ImgoLoginEmailPhoneLayout.accessShowClear(layout, contentText)) {
            ImgoLoginEmailPhoneLayout.getLeftSpace(layout).setVisibility(View.GONE);
        } else {
            if (showArea) {
                ImgoLoginEmailPhoneLayout.getLeftSpace(layout).setVisibility(View.GONE);
            } else {
                ImgoLoginEmailPhoneLayout.getLeftSpace(layout).setVisibility(View.VISIBLE);
            }
        }
        // The listener is optional and is null after destroy, so it is checked before the call.
        if (ImgoLoginEmailPhoneLayout.getContentTextChangedListener(layout) != null) {
            ImgoLoginEmailPhoneLayout.getContentTextChangedListener(layout).onContentTextChanged(contentText);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void afterTextChanged(Editable editable) {

    }
}
