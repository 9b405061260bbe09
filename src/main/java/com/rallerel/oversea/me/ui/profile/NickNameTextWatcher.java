/*
 * Updates the nickname screen's buttons after each edit. Text that is empty after trimming hides
 * the clear button and clears the continue button's selected state; any other text shows the clear
 * button and selects continue.
 */
package com.rallerel.oversea.me.ui.profile;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import pc.SimpleTextWatcher;

public class NickNameTextWatcher extends SimpleTextWatcher {

    public final MeProfileModifyNickNameFragment fragment;

    public NickNameTextWatcher(final MeProfileModifyNickNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(final Editable s) {
        if (s == null) {
            return;
        }
        final boolean isEmpty = TextUtils.isEmpty(s.toString().trim());
        if (isEmpty) {
            MeProfileModifyNickNameFragment.getClearButton(fragment).setVisibility(View.GONE);
        } else {
            MeProfileModifyNickNameFragment.getClearButton(fragment).setVisibility(View.VISIBLE);
        }
        // This sets only the selected state, so continue stays clickable and onContinueClick still
        // rejects empty input.
        MeProfileModifyNickNameFragment.getContinueButton(fragment).setSelected(!isEmpty);
    }
}
