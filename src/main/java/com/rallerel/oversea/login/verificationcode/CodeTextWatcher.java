/*
 * Re-runs the fragment's code check on each edit of the code input; the before and after hooks
 * stay empty.
 */
package com.rallerel.oversea.login.verificationcode;

import android.text.Editable;
import android.text.TextWatcher;

public class CodeTextWatcher implements TextWatcher {

    private final ImgoLoginFragmentPhoneCode code;

    public CodeTextWatcher(ImgoLoginFragmentPhoneCode code) {
        this.code = code;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // onTextChanged runs after the text is replaced, so each keystroke, paste or deletion
        // triggers one check.
        ImgoLoginFragmentPhoneCode.callCheckCode(code);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
