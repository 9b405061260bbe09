/*
 * Shows a toast at the bottom of the player, with one of two messages chosen by freePlay: the
 * fixed player_free_playing string, or a cost message carrying the remaining size in megabytes.
 * The static block builds initViewsPoint when the class loads. The constructor calls initViews,
 * which builds a join point and runs a closure holding the view, the boxed flag and that join
 * point through LibTryCatchRuntimeAspect. inflateToast takes those same three values and does the
 * layout and text work.
 */
package com.rallerel.player.control.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.player.R;
import com.rallerel.player.center.PlayerCenter;
import com.rallerel.player.control.ControlLayer;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.text.DecimalFormat;

/**
 * 免流播放或流量消耗提示
 */
public class FreeToastView extends FrameLayout {

    private ControlLayer controlLayer;

    public FreeToastView(@NonNull Context context, ControlLayer controlLayer, boolean freePlay) {
        super(context);
        this.controlLayer = controlLayer;
        initViews(freePlay);
    }

    /**
     * Filled by the static block at class load, so it is ready before any constructor reaches
     * initViews.
     */
    private static JoinPoint.StaticPart initViewsPoint = null;

    private static void initJoinPoints() {
        Factory factory = new Factory("FreeToastView.java", FreeToastView.class);

        initViewsPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "initViews", "com.rallerel.player.control.view.FreeToastView", "boolean", "freePlay", "", "void"), 45);
    }

    static {
        initJoinPoints();
    }

    static final void inflateToast(FreeToastView view, boolean freePlay, JoinPoint joinPoint) {
        LayoutInflater.from(view.getContext()).inflate(R.layout.layout_player_toast, view, true);
        TextView toastView = view.findViewById(R.id.tvToast);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toastView.getLayoutParams();
        // The bottom margin is 67dp when PlayerCenter.state is neither 0 nor 2, and 37dp for those
        // two states.
        layoutParams.bottomMargin = (PlayerCenter.state != 0 && PlayerCenter.state != 2) ? ScreenUtil.dpToPx(view.getContext(), 67.0F) : ScreenUtil.dpToPx(view.getContext(), 37.0F);
        toastView.setLayoutParams(layoutParams);
        String totalTxt = "";
        // The size text stays empty, and no "M" figure appears, unless controlLayer, controlData,
        // playUrlInfo and a non-empty fileSize are all present.
        if (view.controlLayer != null && view.controlLayer.controlData != null && view.controlLayer.controlData.playUrlInfo != null && !TextUtils.isEmpty(view.controlLayer.controlData.playUrlInfo.fileSize)) {
            float size = NumberUtil.parseFloat(view.controlLayer.controlData.playUrlInfo.fileSize);
            int startTime = view.controlLayer.controlData.playPosition;
            int endTime = view.controlLayer.controlData.playDuration;
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            // fileSize is divided by 1048576. Results of 1 or more are truncated to a whole
            // number, results from 0.1 to under 1 keep one decimal, and smaller ones show "0".
            // Example: 52428800 gives "50", and 524288 gives "0.5".
            if (size > 0.0F) {
                // 文件大小换算为 M
                float fileSize = size / 1048576.0F;
                if ((double) fileSize >= 1.0D) {
                    totalTxt = String.valueOf((int) fileSize);
                } else if ((double) fileSize >= 0.1D) {
                    totalTxt = decimalFormat.format((double) fileSize);
                } else {
                    totalTxt = "0";
                }

                // 按已播放进度扣除，得到剩余部分的大小
                if (startTime > 0 && endTime > 0 && startTime < endTime) {
                    fileSize -= (float) startTime * fileSize / (float) endTime;
                    if ((double) fileSize >= 1.0D) {
                        totalTxt = String.valueOf((int) fileSize);
                    } else if ((double) fileSize >= 0.1D) {
                        totalTxt = decimalFormat.format((double) fileSize);
                    } else {
                        totalTxt = "0";
                    }
                }
            }
        }

        String txtFree = StringUtil2.colorHtml("#FFFFFF", view.getContext().getResources().getString(R.string.player_free_playing));
        // The cost message joins three colored HTML segments. The middle segment is the size
        // followed by "M", or empty when no size was worked out.
        String freeTxt = StringUtil2.colorHtml("#FFFFFF", view.getContext().getResources().getString(R.string.player_mobile_play_cost)) + StringUtil2.colorHtml("#FF4500", TextUtils.isEmpty(totalTxt) ? "" : totalTxt + "M") + StringUtil2.colorHtml("#FFFFFF", view.getContext().getResources().getString(R.string.player_free_mobile_cost));
        String strToast;
        if (freePlay) {
            strToast = txtFree;
        } else {
            strToast = freeTxt;
        }

        toastView.setText(Html.fromHtml(strToast));
    }

    @WithTryCatchRuntime
    public void initViews(boolean freePlay) {
        try {

            JoinPoint joinPoint = Factory.makeJP(
                    initViewsPoint,
                    this,
                    this,
                    Conversions.booleanObject(freePlay)
            );

            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(
                    new topicMsg(new Object[]{
                            this,
                            Conversions.booleanObject(freePlay), joinPoint
                    }).linkClosureAndJoinPoint(69648)
            );
        } catch (Throwable throwable) {
            // Any Throwable from the aspect call is rethrown unchanged, checked ones included.
            throw rethrow(throwable);
        }
    }

    /**
     * Casting to the type parameter T lets a checked Throwable escape without being declared or
     * wrapped. The method never returns; the RuntimeException return type only lets callers write
     * throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
