/*
 * Builds a two-button confirmation dialog from a fixed layout and forwards each button click to
 * one ClearHistoryButtonListener. The constructor inflates and wires the views at once, so
 * setTitleRes, setTitleText and setListener can be chained before show. Clicks do nothing until a
 * listener is set. ClearHistoryDismissListener is a ready-made listener whose two buttons both
 * just close the dialog it was given.
 */
package com.rallerel.oversea.entrance.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.rallerel.oversea.search.SearchResourceIds;

import util.ScreenUtils;

/**
 * 功能：清空历史确认弹窗
 */
public class ClearHistoryDialog extends Dialog {

    public TextView leftButton, rightButton;
    public TextView titleView;
    public ClearHistoryButtonListener listener;

    public ClearHistoryDialog(Context context) {
        super(context, SearchResourceIds.StyleResourceIds.MGTransparentDialog);
        setupViews();
    }

    public final String getStringRes(@StringRes int resId) {
        return getContext().getString(resId);
    }

    public final void setupViews() {
        // The no-title feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(SearchResourceIds.LayoutResourceIds.dialog_search_history_clear_alert);
        // Touches outside the dialog do not cancel it, so the user has to pick a button.
        setCanceledOnTouchOutside(false);
        leftButton = findViewById(SearchResourceIds.IdResourceIds.btnLeft);
        rightButton = findViewById(SearchResourceIds.IdResourceIds.btnRight);

        titleView = findViewById(SearchResourceIds.IdResourceIds.tvTitle);

        // The listener field is read at click time, not captured here, so a listener set later
        // through setListener still gets the clicks.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onLeftButtonClicked();
                }
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onRightButtonClicked();
                }
            }
        });
    }

    public ClearHistoryDialog setTitleRes(@StringRes int resId) {
        return setTitleText(getStringRes(resId));
    }

    /**
     * When titleView exists, the title is also made visible, so a layout that starts with it
     * hidden shows it only after text is set.
     */
    public ClearHistoryDialog setTitleText(CharSequence title) {
        if(titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public ClearHistoryDialog setListener(ClearHistoryButtonListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getWindow() can return null, so the window is checked before it goes to
        // ScreenUtils.setupWindow.
        Window win = getWindow();
        if(win != null) {
            ScreenUtils.setupWindow(win);
        }
    }

    @Override
    public void show() {
        // Any exception from super.show() is printed and swallowed, so callers of show() never see
        // it.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ClearHistoryButtonListener {
        void onLeftButtonClicked();
        void onRightButtonClicked();
    }

    public static class ClearHistoryDismissListener implements ClearHistoryButtonListener {

        public ClearHistoryDialog dialog;

        public ClearHistoryDismissListener(ClearHistoryDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onLeftButtonClicked() {
            // Dismisses only a dialog that is still showing and then drops the reference, so a
            // second click on either button does nothing.
            if(dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            dialog = null;
        }

        @Override
        public void onRightButtonClicked() {
            if(dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            dialog = null;
        }
    }
}
