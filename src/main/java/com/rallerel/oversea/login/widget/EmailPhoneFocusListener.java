/*
 * Thickens and recolours the underline below the account input while that input has focus, and
 * restores it when focus leaves. It reaches the underline through a static accessor on
 * ImgoLoginEmailPhoneLayout, which installs this listener on its edit text.
 */
package com.rallerel.oversea.login.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import util.DensityUtils;
import login.AppResources;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class EmailPhoneFocusListener implements View.OnFocusChangeListener {

    public final ImgoLoginEmailPhoneLayout layout;
    public EmailPhoneFocusListener(ImgoLoginEmailPhoneLayout layout) {
        this.layout = layout;
    }

    @WithTryCatchRuntime
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ViewGroup.LayoutParams layoutParams = ImgoLoginEmailPhoneLayout.getAccountLine(layout).getLayoutParams();
        // The underline is 2 dp while focused and 0.5 dp otherwise. The value is converted to
        // pixels for the current screen density, and the params are set again so the new height
        // takes effect.
        layoutParams.height = DensityUtils.toPixelsFromDp(v.getContext(), hasFocus ? 2f : 0.5f);
        ImgoLoginEmailPhoneLayout.getAccountLine(layout).setLayoutParams(layoutParams);
        // White marks the focused state and color_333333 the unfocused one.
        ImgoLoginEmailPhoneLayout.getAccountLine(layout).setBackgroundColor(ContextCompat.getColor(v.getContext(),
                hasFocus ? AppResources.ColorIds.white : AppResources.ColorIds.color_333333));
    }
}
