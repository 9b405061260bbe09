/*
 * Update prompt dialog that fills a fixed layout from values given through setData and reports
 * button taps to the inherited listener: 1 for confirm, 0 or 2 for exit, and 2 for force exit.
 * setData and the setters must run before the first show, because onCreate sets the content view
 * and initViews reads the fields only at that point. An empty text hides its button, and the
 * divider appears only when both buttons show.
 */
package app.update2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.core.AppContext;
import app.util7.ScreenUtil;
import app.util7.ViewUtils2;

import com.rallerel.oversea.main.MainResources;
import com.cyvenor.imagelib.ImageLoader;

public final class UpdateDialog extends BaseDialog {

    public String title;
    public String content;
    public String exitText;
    public String okText;
    public String imageUrl;
    /**
     * When true, the separate force-exit button and its underline become visible.
     */
    public boolean forceUpdate;
    public boolean dismissOnConfirm = true;
    public boolean exitOnCancel = false; //退出时候是什么事件，默认cancel

    public UpdateDialog(Context context) {
        super(context);
    }

    /**
     * Null views are ignored, and setVisibility is skipped when the view already has the requested
     * visibility.
     */
    public static void setVisibilityIfChanged(@Nullable View view, int visibility) {
        if (view == null) {
            return;
        }
        if (view.getVisibility() == visibility) {
            return;
        }
        view.setVisibility(visibility);
    }

    public final void initViews() {
        final View contentLayout = findViewById(MainResources.id.contentLayout);
        final TextView titleTv = (TextView) contentLayout.findViewById(MainResources.id.titleTv);

        final ScrollView contentScroll = (ScrollView) contentLayout.findViewById(MainResources.id.contentSv);
        final TextView contentTv = (TextView) contentScroll.findViewById(MainResources.id.contentTv);

        //当更新文案太多时，限制最大高度。
        ViewUtils2.addGlobalLayoutListener(contentLayout, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so that the height clamp runs on the first layout pass only.
                ViewUtils2.removeGlobalLayoutListener(contentLayout, this);
                Context context = AppContext.getContext();
                // Caps the scroll area at half the screen height: on a 1920 px tall screen, a 1200
                // px scroll view is cut to 960 px, while an 800 px one is left alone.
                int maxHeight = ScreenUtil.getScreenHeight(context) / 2;
                int scrollHeight = contentScroll.getHeight();
                if (scrollHeight > maxHeight) {
                    ViewGroup.LayoutParams layoutParams = contentScroll.getLayoutParams();
                    layoutParams.height = maxHeight;
                    contentScroll.setLayoutParams(layoutParams);
                }
            }
        });

        final View btnLayout = findViewById(MainResources.id.btnLayout);
        final TextView okBtn = (TextView) btnLayout.findViewById(MainResources.id.btnOK);
        final TextView exitBtn = (TextView) btnLayout.findViewById(MainResources.id.btnCancel);
        final View dividerView = btnLayout.findViewById(MainResources.id.btnDivider);
        final TextView force_exit_btn = (TextView) findViewById(MainResources.id.btn_force_exit);
        force_exit_btn.setVisibility(forceUpdate ? View.VISIBLE : View.GONE);
        // Force exit sends code 2 and, unlike the other buttons, does not dismiss the dialog.
        force_exit_btn.setOnClickListener((view) -> onForceExitClick(view));
        View tvUnderline = findViewById(MainResources.id.btn_force_exit_underline);
        tvUnderline.setVisibility(forceUpdate ? View.VISIBLE : View.GONE);

        // Pipe characters in the title and content become line breaks, and an empty result hides
        // the view.
        String formatTitle = UpdateTexts.formatLineBreaks(title);
        UpdateTexts.setTextOrHide(titleTv, formatTitle);

        String formatContent = UpdateTexts.formatLineBreaks(content);
        UpdateTexts.setTextOrHide(contentTv, formatContent);

        // Click handlers are attached only to buttons that received non-empty text.
        if (UpdateTexts.setTextOrHide(exitBtn, exitText)) {
            exitBtn.setOnClickListener(this::onExitClick);
        }

        if (UpdateTexts.setTextOrHide(okBtn, okText)) {
            okBtn.setOnClickListener(this::onOkClick);
        }
        // 如果两个对话框按钮都显示，说明需要画中间的分割线。
        int visibilityDivider = View.GONE;
        if (exitBtn.getVisibility() == View.VISIBLE && okBtn.getVisibility() == View.VISIBLE) {
            visibilityDivider = View.VISIBLE;
        }
        setVisibilityIfChanged(dividerView, visibilityDivider);

        ImageView ivTop = (ImageView) findViewById(MainResources.id.ivTop);
        // With no image URL, the view keeps whatever the layout gives it; otherwise the URL is
        // passed to the loader together with the upgrade drawable resource.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.load(ivTop, imageUrl, MainResources.drawable.upgrade_window_pic);
        }
    }

    public final void onForceExitClick(View v) {
        if (listener != null) listener.onAction(2); // 强制退出
    }

    public final void onExitClick(View v) {
        if (listener != null) {
            // exitOnCancel turns the exit tap into code 2 instead of 0, and the dialog dismisses
            // either way.
            listener.onAction(exitOnCancel ? 2 : 0);
        }
        dismiss();
    }

    public final void onOkClick(View v) {
        if (listener != null) listener.onAction(1); // 确认
        // Confirm always sends 1 but closes the dialog only when dismissOnConfirm is set, so with
        // it off the dialog stays on screen after the tap.
        if (dismissOnConfirm) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because its findViewById lookups would
        // otherwise find nothing.
        setContentView(MainResources.layout.update_dialog_selectable_layout);
        initViews();
    }

    public void setData(String title, String content, String exitText, String okText, String imageUrl,boolean forceUpdate) {
        this.title = title;
        this.content = content;
        this.exitText = exitText;
        this.okText = okText;
        this.imageUrl = imageUrl;
        this.forceUpdate=forceUpdate;
    }

    public void setExitOnCancel(boolean exitOnCancel) {
        this.exitOnCancel = exitOnCancel;
    }

    public void setDismissOnConfirm(boolean dismissOnConfirm) {
        this.dismissOnConfirm = dismissOnConfirm;
    }
}
