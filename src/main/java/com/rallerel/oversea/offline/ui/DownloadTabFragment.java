/*
 * Tab variant of the cached-downloads fragment. After the parent builds its views, it hides the
 * back button and sizes the status-bar placeholder to the real status-bar height. It then
 * left-aligns a larger title and can set the footer's bottom margin from the fragment arguments.
 */
package com.rallerel.oversea.offline.ui;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.core.AppContext;
import app.util7.ScreenUtil;

public class DownloadTabFragment extends DownloadCachedFragment {
    

    @Override
    public void onInitializeUI(View view, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(view, savedInstanceState);

        backView.setVisibility(View.GONE);
        statusBarPlaceholder.getLayoutParams().height = ScreenUtil.getStatusBarHeight(getContext());
        // Only FrameLayout params carry gravity; for them the title moves to the start edge with a
        // 15dp margin and 21sp text.
        if (centerTitleView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) centerTitleView.getLayoutParams();
            lp.gravity = Gravity.START;
            lp.setMarginStart(ScreenUtil.toPixelsFromDp(AppContext.getContext(), 15.0F));
            centerTitleView.setLayoutParams(lp);
            centerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
        }
        

        if (null != footerLayout && null != getArguments()) {
            // -1 marks the key as absent; an argument of 120 sets the footer's bottomMargin to 120
            // pixels.
            int bm = getArguments().getInt("bundle_key_download_tab_bottom_margin", -1);
            if (bm != -1) {
                final ViewGroup.LayoutParams layoutParams = footerLayout.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) layoutParams;
                    margin.bottomMargin = bm;
                }
            }
        }
    }

}
