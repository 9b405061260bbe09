/*
 * Two-button update dialog with a title and scrollable content. setTexts must be called before the
 * first show, because texts and buttons are bound once in onCreate. Each visible button tells the
 * listener first and then dismisses. A button with empty text is hidden and gets no click
 * listener. The divider between the buttons shows only when both are visible. As in
 * ProgressDialog, the content scroll area is capped at half the screen height after the first
 * layout.
 */
package com.cyvenor.update.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.ViewTreeObserverUtil;
import com.rallerel.imgo.util.ViewUtil;
import com.cyvenor.ui.ImgoApplication;

/**
 * 选择对话框
 */
public final class SelectDialog extends BaseDialog {

    private String title, content;
    private String cancelText, confirmText;

    private TextView titleView;
    private TextView cancelView, confirmView;
    private TextView contentView;

    public SelectDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog_selectable_layout);
        setupWindow();
    }

    /**
     * Only stores the strings; they are read in setupWindow during onCreate, so later calls do not
     * change a dialog already created.
     */
    public void setTexts(String title, String content, String cancelText, String confirmText) {
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    private void setupWindow() {
        // Runs after setContentView in onCreate, since every lookup needs the inflated layout.
        final View contentLayout = findViewById(com.cyvenor.apm.R.id.contentLayout);

        titleView = (TextView) contentLayout.findViewById(R.id.titleTv);

        final ScrollView contentScroll = (ScrollView) contentLayout.findViewById(R.id.contentSv);
        contentView = (TextView) contentScroll.findViewById(R.id.contentTv);

        // limit the content area to half of the screen height
        ViewTreeObserverUtil.addOnGlobalLayoutListener(contentLayout, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Detaching first limits the height check to the first layout pass; e.g. a 1200 px
                // scroll view on a 1920 px screen is cut to 960 px.
                ViewTreeObserverUtil.removeOnGlobalLayoutListener(contentLayout, this);

                Context ctx = ImgoApplication.getContext();
                int targetHeight = contentScroll.getHeight();
                int screenHeight = ScreenUtil.getScreenHeight(ctx) / 2;
                if (targetHeight > screenHeight) {
                    ViewGroup.LayoutParams lp = contentScroll.getLayoutParams();
                    lp.height = screenHeight;
                    contentScroll.setLayoutParams(lp);
                }
            }
        });

        View buttonLayout = findViewById(com.teltenix.R.id.btnLayout);
        cancelView = (TextView) buttonLayout.findViewById(com.cyvenor.live.R.id.btnCancel);
        confirmView = (TextView) buttonLayout.findViewById(R.id.btnOK);
        View divider = buttonLayout.findViewById(com.teltenix.R.id.btnDivider);

        DialogUtils.bindText(titleView, DialogUtils.formatLineBreaks(title));
        DialogUtils.bindText(contentView, DialogUtils.formatLineBreaks(content));

        // The listener is attached only when the button is visible, so a hidden button can never
        // fire onCancel.
        if (DialogUtils.bindText(cancelView, cancelText)) {
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null listener still lets the click dismiss the dialog.
                    if (listener != null) {
                        listener.onCancel();
                    }
                    dismiss();
                }
            });
        }
        // Confirm works like cancel but calls onConfirm; through a CallbackProxy this queues a
        // CALL_BACK with the confirmed flag set.
        if (DialogUtils.bindText(confirmView, confirmText)) {
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                    dismiss();
                }
            });
        }

        // Example: a null cancelText hides the cancel button, so the divider is GONE and only the
        // confirm button shows.
        ViewUtil.setVisibility(divider,
                (cancelView.getVisibility() == View.VISIBLE
                        && confirmView.getVisibility() == View.VISIBLE)
                        ? View.VISIBLE : View.GONE);
    }
}
