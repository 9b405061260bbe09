/*
 * Bottom-anchored, full-width dialog that lists report reasons as tappable rows, followed by a
 * cancel row, all built in code inside the inflated layout. The caller must call setReasons before
 * the view is created and may also set a listener. Tapping a reason dismisses the dialog and then
 * passes that reason's id to the listener. The Context kept from onAttach is used to build the
 * views and read resources, and any configuration change simply dismisses the dialog.
 */
package com.cyvenor.share.report;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.rallerel.imgo.util.ScreenUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.share.R;

import java.util.List;

public class VideoReportDialog extends DialogFragment {

    /**
     * Set in onAttach and used to create every row view and to read colours and strings, so views
     * can only be built after attachment.
     */
    private Context context;
    /**
     * Read in onCreateView both to build the rows and to compute the total height, so it must be
     * non-null by then.
     */
    List<VideoReportReasonEntity.DataBean.ReportReason> reasons;
    OnReasonSelectedListener listener;

    public void setReasons(List<VideoReportReasonEntity.DataBean.ReportReason> reasons) {
        this.reasons = reasons;
    }

    public void setOnReasonSelectedListener(OnReasonSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnReasonSelectedListener {
        void onReasonSelected(int reasonId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A rotation or other configuration change closes the sheet instead of rebuilding it.
        // State loss is allowed, so this works even after state has been saved.
        dismissAllowingStateLoss();
    }

    @WithTryCatchRuntime
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final VideoReportDialog dialog = this;

        // Makes the dialog window transparent and padding-free, pins it to the bottom, stretches
        // it to full width and lets its height follow the content.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        View root = inflater.inflate(R.layout.dialog_video_report, container);

        LinearLayout llDialog = root.findViewById(R.id.llDialog);

        // Clears whatever children the layout declares, so only the generated rows appear.
        llDialog.removeAllViews();

        for (final VideoReportReasonEntity.DataBean.ReportReason rr : reasons) {
            // Entries that are null or have an empty name get neither a row nor a divider.
            if (rr != null && !TextUtils.isEmpty(rr.name)) {

                RelativeLayout itemRoot = new RelativeLayout(context);
                itemRoot.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(context, 50.0f)));
                itemRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the listener runs, so the listener gets
                        // only the id and should not rely on the dialog still showing.
                        dialog.dismiss();
                        if (dialog.listener != null) {
                            dialog.listener.onReasonSelected(rr.id);
                        }
                    }
                });


                TextView tvReason = new TextView(context);
                tvReason.setText(rr.name);
                tvReason.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tvReason.setTextColor(context.getResources().getColor(R.color.color_v60_text_primary));


                RelativeLayout.LayoutParams lpReason = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lpReason.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                tvReason.setLayoutParams(lpReason);

                itemRoot.addView(tvReason);
                llDialog.addView(itemRoot);

                View divider = new View(context);
                divider.setBackgroundColor(context.getResources().getColor(R.color.color_v60_divider));
                // The divider is one pixel tall and follows each reason row, so the cancel row
                // sits directly after the last divider.
                divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                llDialog.addView(divider);
            }
        }

        RelativeLayout itemRoot = new RelativeLayout(context);
        itemRoot.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(context, 50.0f)));
        itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tvCancel = new TextView(context);
        tvCancel.setText(context.getResources().getString(R.string.cancel));
        tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvCancel.setTextColor(context.getResources().getColor(R.color.skin_color_text_minor));
        RelativeLayout.LayoutParams lpCancel = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpCancel.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        tvCancel.setLayoutParams(lpCancel);

        itemRoot.addView(tvCancel);
        llDialog.addView(itemRoot);

        // The height assumes each row is 50dp plus a 1dp divider, minus the final divider. For 3
        // reasons, (3 + 1) * 51 - 1 = 203dp. The count comes from reasons.size(), so entries
        // skipped above still add to it.
        llDialog.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(context), ScreenUtil.dpToPx(context, (reasons.size() + 1) * 51 - 1)));

        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies a no-title style with the given theme before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.Chat_Invitation_Dialog);
    }
}
