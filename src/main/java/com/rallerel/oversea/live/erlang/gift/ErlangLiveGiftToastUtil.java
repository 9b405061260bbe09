/*
 * Shows a bottom-centred gift result toast built on DelayedTask. The title line is built from the
 * gift name, and the second line is a formatted string with the gift time coloured in. Only the
 * most recent toast is tracked, through a weak reference. While that toast is still showing, a new
 * result rewrites its text, duration and width instead of stacking a second toast.
 */
package com.rallerel.oversea.live.erlang.gift;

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

import java.lang.ref.WeakReference;

import app.core.AppContext;

import app.util7.ScreenUtil;

import res.AppResources;

import popup.DelayedTask;

public class ErlangLiveGiftToastUtil {

    /**
     * Weakly holds the last toast created, so tracking it does not keep it alive; get() may return
     * null once it has been collected.
     */
    public static WeakReference<DelayedTask> lastToastRef;

    public static int measureToastWidth(DelayedTask toast, String textContent) {
        if (toast != null && toast.getContentView() != null) {
            TextView tvTitle = toast.getContentView().findViewById(AppResources.ViewIds.tv_tip1);
            if (tvTitle != null) {
                // The width is the pixel width of the title text drawn with tv_tip1's paint, plus
                // 75dp for the surrounding layout.
                return ((int) tvTitle.getPaint().measureText(textContent)) +
                        ScreenUtil.toPixelsFromDp(AppContext.getContext(), 75.0F);
            }
        }
        // Returns -1 when the toast, its content view or tv_tip1 is missing.
        return -1;
    }

    // 构建富文本内容
    public static CharSequence buildToastText(Context context, ErlangLiveSendGiftResultEntity.ResultToast gift) {
        if (gift == null) {
            return null;
        }

        SpannableStringBuilder span2 = SpannableStringBuilder.valueOf(context.getString(
                AppResources.StringIds.erl_live_gift_toast2, gift.time));

        // 设置颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(AppContext.getContext().getResources().getColor(
                AppResources.Color2.color_FF4500));
        // The colour span covers gift.time.length() characters starting at index 3. For a time of
        // "10", for example, characters 3 and 4 are coloured.
        int startIndex = 3;
        span2.setSpan(colorSpan, startIndex, gift.time.length() + startIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return span2;
    }

    // 显示提示Toast
    @WithTryCatchRuntime
    public static void showToast(@Nullable Activity activity, ErlangLiveSendGiftResultEntity.ResultToast resultToast) {
        // 检查参数有效性
        if (activity == null || activity.isFinishing() || resultToast == null || TextUtils.isEmpty(resultToast.name)) {
            // Nothing is shown for a missing or finishing activity, a null result or an empty gift
            // name.
            return;
        }

        // 构建提示文本
        CharSequence spannableText = buildToastText(activity, resultToast);
        if (spannableText == null) {
            return;
        }

        String titleText = activity.getString(AppResources.StringIds.erl_live_gift_toast1,
                resultToast.name);

        // 检查是否存在可复用的Toast实例
        if (lastToastRef != null) {
            DelayedTask existingToast = lastToastRef.get();
            if (existingToast != null) {
                // A toast still on screen is reused: its 3000 ms duration is set again, both lines
                // are replaced and it is re-measured for the new title.
                if (existingToast.isShowing()) {
                    // 更新现有Toast内容
                    existingToast.setDuration(3000);
                    existingToast.setText(AppResources.ViewIds.tv_tip1, titleText)
                            .setText(AppResources.ViewIds.tv_tip2, spannableText);
                    existingToast.setWidth(measureToastWidth(existingToast, titleText));
                    return;
                } else {
                    // A tracked toast that is no longer showing is dismissed and dropped, and a
                    // fresh one is created below.
                    existingToast.dismiss();
                }
            }
            lastToastRef = null;
        }

        DelayedTask newToast = new DelayedTask(activity)
                .setLayout(AppResources.LayoutIds.erlang_layout_gift_toast)
                .setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
                .setYOffset(ScreenUtil.toPixelsFromDp(activity, 81.0F))
                .setDuration(3000)
                .setAnimationStyle(android.R.style.Animation_Toast)
                .setText(AppResources.ViewIds.tv_tip1, titleText)
                .setText(AppResources.ViewIds.tv_tip2, spannableText);

        // The width is measured only after setLayout, because measureToastWidth looks up tv_tip1
        // in the toast's content view.
        newToast.setWidth(measureToastWidth(newToast, titleText)).show();
        // Records the new toast so the next call within its display time can reuse it.
        lastToastRef = new WeakReference<>(newToast);

    }
}
