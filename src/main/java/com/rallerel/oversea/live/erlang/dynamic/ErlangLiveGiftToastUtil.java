/*
 * Shows a bottom-centred popup after a gift is sent, with a name line and a time line whose time
 * is coloured. One popup is reused through a static weak reference: if the previous one is still
 * showing, its text, width and duration are updated in place; otherwise it is cancelled and a new
 * one is built. The popup width comes from measuring the first line.
 */
package com.rallerel.oversea.live.erlang.dynamic;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSendGiftResultEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.AppContext;

import java.lang.ref.WeakReference;

import res.R;

import popup.DelayedTask;

import app.util7.ScreenUtil;

public class ErlangLiveGiftToastUtil {
    public static WeakReference<DelayedTask> toastRef;

    /**
     * Width is the first line's text width in tv_tip1's paint plus 75dp; at density 2, a 200px
     * text gives 350px. Returns -1 when the content view or tv_tip1 is missing, and callers pass
     * that straight to setWidth.
     */
    public static int measureToastWidth(DelayedTask toast, String text) {
        if (toast != null && toast.getContentView() != null) {
            TextView tv_tip1 = toast.getContentView().findViewById(R.id.tv_tip1);
            if (tv_tip1 != null) {
                int maxWidth = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 75.0F);
                int tv_width = (int) tv_tip1.getPaint().measureText(text);
                return tv_width + maxWidth;
            }
        }
        return -1;
    }

    /**
     * Returns null for a null result; the span from offset 3 to 3 + time length assumes the
     * formatted string places time at offset 3, so time "10" colours characters 3 and 4.
     */
    public static CharSequence buildToastText(Context context, ErlangLiveSendGiftResultEntity.ResultToast resultToast) {
        if (resultToast != null) {
            String text = context.getString(R.string.erl_live_gift_toast2, resultToast.time);
            SpannableStringBuilder toast2 = SpannableStringBuilder.valueOf(text);
            toast2.setSpan(new ForegroundColorSpan(AppContext.getContext().getResources().getColor(R.color.color_FF4500)),
                    3, resultToast.time.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return toast2;
        }
        return null;
    }

    @WithTryCatchRuntime
    public static void showToast(@Nullable Activity activity, ErlangLiveSendGiftResultEntity.ResultToast resultToast) {
        // Nothing is shown for a null or finishing activity, a null result or an empty name.
        if (activity != null && !activity.isFinishing() && resultToast != null && !TextUtils.isEmpty(resultToast.name)) {
            CharSequence tip2 = buildToastText(activity, resultToast);
            if (tip2 == null) {
                return;
            }
            final String tip1 = activity.getString(R.string.erlang_live_gift_toast1, resultToast.name);
            if (toastRef != null) {
                DelayedTask toast = toastRef.get();
                if (toast != null) {
                    // Refreshing a visible popup also restarts its 3000 ms duration, so repeated
                    // gifts extend one popup.
                    if (toast.isShowing()) {
                        toast.setDuration(3000);
                        toast.setText(R.id.tv_tip1, tip1).setText(R.id.tv_tip2, tip2);
                        toast.setWidth(measureToastWidth(toast, tip1));
                        return;
                    } else {
                        toast.cancel();
                    }
                }
                // Cleared whether the popup was collected or cancelled, so a fresh one is built
                // below.
                toastRef = null;
            }

            DelayedTask delayedTask = new DelayedTask(activity).
                    setLayout(R.layout.erlang_layout_gift_toast).
                    setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL).
                    setYOffset(ScreenUtil.toPixelsFromDp(activity, 81.0F)).
                    setDuration(3000).
                    setAnimationStyle(android.R.style.Animation_Toast).
                    setText(R.id.tv_tip1, tip1).
                    setText(R.id.tv_tip2, tip2);
            // Width is measured after the layout and text are set, since measurement looks up
            // tv_tip1 in the content view.
            delayedTask.setWidth(measureToastWidth(delayedTask, tip1)).show();

            toastRef = new WeakReference<>(delayedTask);
        }
    }

}
