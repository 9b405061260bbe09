/*
 * Shows an update dialog with a title, scrollable content and a progress bar whose maximum is 100.
 * Title and content are bound once in onCreate, so setTitleAndContent must come before the first
 * show. setProgress has no effect until the bar has been found in onCreate. After the first layout
 * pass the content scroll area is capped at half the screen height.
 */
package com.cyvenor.update.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.ViewTreeObserverUtil;
import com.cyvenor.ui.ImgoApplication;

/**
 * 进度条对话框
 */
public final class ProgressDialog extends BaseDialog {

    private TextView titleView, contentView;
    private ProgressBar progressBar;

    private String title, content;

    public ProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog_progress_layout);
        // Must follow setContentView, because the view lookups need the inflated layout. This
        // private setupWindow is separate from the window sizing BaseDialog already ran in
        // super.onCreate.
        setupWindow();
    }

    public void setTitleAndContent(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public void setProgress(int progress) {
        if (progressBar == null) {
            return;
        }
        // ProgressBar clamps the value into 0 to max, so 150 shows as 100.
        progressBar.setProgress(progress);
    }

    private void setupWindow() {

        final View contentLayout = findViewById(com.cyvenor.apm.R.id.contentLayout);
        titleView = ((TextView) contentLayout.findViewById(R.id.titleTv));
        contentView = ((TextView) contentLayout.findViewById(R.id.contentTv));
        final ScrollView contentScroll = (ScrollView) contentLayout.findViewById(R.id.contentSv);

        progressBar = (ProgressBar) findViewById(com.teltenix.R.id.progressBar);
        progressBar.setMax(100);

        DialogUtils.bindText(titleView, DialogUtils.formatLineBreaks(title));
        DialogUtils.bindText(contentView, DialogUtils.formatLineBreaks(content));

        // limit the content area to half of the screen height
        ViewTreeObserverUtil.addOnGlobalLayoutListener(contentLayout, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first means the cap is checked only once, on the first
                // layout.
                ViewTreeObserverUtil.removeOnGlobalLayoutListener(contentLayout, this);

                Context ctx = ImgoApplication.getContext();
                int targetHeight = contentScroll.getHeight();
                int screenHeight = ScreenUtil.getScreenHeight(ctx) / 2;
                // Example: on a 1920 px screen the cap is 960 px, so an 1100 px scroll view
                // shrinks to 960 px and a 700 px one is left as is.
                if (targetHeight > screenHeight) {
                    ViewGroup.LayoutParams lp = contentScroll.getLayoutParams();
                    lp.height = screenHeight;
                    contentScroll.setLayoutParams(lp);
                }
            }
        });
    }
}
