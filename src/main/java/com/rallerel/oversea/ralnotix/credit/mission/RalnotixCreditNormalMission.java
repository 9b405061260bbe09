/*
 * Provides the coin variant of the credit mission: progress is painted in an orange tint,
 * desaturated under night mode, with a gold coin image and a round counter, and nothing extra
 * happens per tick. onMissionSet copies the round values from config and applies the text size,
 * colors, counter text and image in one pass.
 */
package com.rallerel.oversea.ralnotix.credit.mission;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.rallerel.imgo.nightmode.NightModeConfig;
import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.credit.widget.RalnotixCreditWidget;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class RalnotixCreditNormalMission extends RalnotixCreditMission {
    public int currentRound;
    public int totalRounds;

    public RalnotixCreditNormalMission(RalnotixCreditWidget widget, RalnotixCreditMission.MissionConfig config) {
        super(widget, config);
    }

    @Override
    @WithTryCatchRuntime
    public void onMissionSet() {
        if (widget == null) {
            return;
        }
        // Round numbers are copied from config only here, so later config changes show only after
        // the next onMissionSet.
        totalRounds = config.totalRounds;
        currentRound = config.currentRound;
        if (widget.textView != null) {
            widget.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        }
        resetProgressColor();
        if (widget.textView != null) {
            widget.textView.setTextColor(ContextCompat.getColor(widget.getContext(), AppResources.ColorRes2.color_FFFFFF_60));
        }
        String format = widget.getContext().getString(AppResources.StringRes2.jbp_credit_round);
        String string = String.format(format, currentRound, totalRounds);
        SpannableString ss1 = new SpannableString(string);
        // Example: if the formatted text is "2/5", only the "2" before the first slash gets the
        // #FF4500 span; the rest keeps the text color set above.
        ss1.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4500")), 0, string.indexOf("/"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        widget.skipNextDraw();
        if (widget.textView != null) {
            widget.textView.setText(ss1);
        }
        resetAnimImage();
    }

    @Override
    @WithTryCatchRuntime
    public void resetAnimImage() {
        if (widget != null && widget.loadingView != null) {
            widget.loadingView.setImageBitmap(BitmapFactory.decodeResource(widget.getResources(), AppResources.Drawable2.gold_coin));
        }
    }

    @Override
    @WithTryCatchRuntime
    public void resetProgressColor() {
        if (widget != null) {
            boolean isNight = NightModeConfig.getInstance().isNightMode();
            if (isNight) {
                // Zero saturation makes the paint draw in grayscale in night mode; clearing the
                // filter otherwise restores normal colors.
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
                widget.paint.setColorFilter(colorFilter);
            } else {
                widget.paint.setColorFilter(null);
            }
            // The color is set after the filter in both branches, so night mode changes only how
            // that color is drawn.
            widget.paint.setColor(ContextCompat.getColor(widget.getContext(), AppResources.ColorRes2.color_FF4500));
        }
    }

    /**
     * No extra per-tick work is needed, because the base handler already draws the widget on each
     * tick.
     */
    @Override
    public void onTick(long elapsed, long totalTime) {
    }

    @Override
    public String getTrackPath() {
        return "JBPCredit/coin";
    }

    @Override
    public String getCreditKey() {
        return "coin";
    }
}
