/*
 * Drives the egg variant of the credit widget. It reports track path "JBPCredit/egg" and credit
 * key "egg", ignores ticks, and on mission set shows the egg text in gold with the gold egg image.
 * onMissionSet, resetAnimImage and resetProgressColor each hand a closure (EggMissionYCall,
 * EggMissionZCall, EggMissionACall) to LibTryCatchRuntimeAspect, and those closures call back into
 * showEggTexts, setGoldEggImage and applyEggProgressColor. Because showEggTexts calls
 * resetProgressColor and resetAnimImage, both run nested inside the onMissionSet wrap, each with
 * its own join point.
 */
package com.rallerel.oversea.ralnotix.credit.mission;

import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.rallerel.imgo.nightmode.NightModeConfig;
import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.credit.widget.RalnotixCreditWidget;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RalnotixEggMission extends RalnotixCreditMission {
    /**
     * Static join point parts, set once by initJoinPoints and joined with the current instance on
     * each call through Factory.makeJP.
     */
    public static JoinPoint.StaticPart resetAnimImageJoinPoint;
    public static JoinPoint.StaticPart resetProgressColorJoinPoint;
    public static JoinPoint.StaticPart onMissionSetJoinPoint;

    static {
        // Class initialization runs this first, so the static parts are never null when an
        // instance method uses them.
        initJoinPoints();
    }

    public RalnotixEggMission(RalnotixCreditWidget widget, MissionConfig config) {
        super(widget, config);
    }

    /**
     * These are fixed identifiers for this mission type; the signed-out mission returns null for
     * both.
     */
    @Override
    public String getTrackPath() {
        return "JBPCredit/egg";
    }

    @Override
    public String getCreditKey() {
        return "egg";
    }

    @WithTryCatchRuntime
    @Override
    public void onMissionSet() {
        // the body runs through the crash handler's try/catch aspect
        try {
            // The instance is passed as both the this and the target of the execution join point.
            JoinPoint joinPoint = Factory.makeJP(onMissionSetJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            // EggMissionYCall's run calls showEggTexts with this instance and the join point.
            aspect.excuteWithTryCatch(new EggMissionYCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void resetAnimImage() {
        try {
            JoinPoint joinPoint = Factory.makeJP(resetAnimImageJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            // EggMissionZCall's run calls setGoldEggImage with this instance and the join point.
            aspect.excuteWithTryCatch(new EggMissionZCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void resetProgressColor() {
        try {
            JoinPoint joinPoint = Factory.makeJP(resetProgressColorJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            // EggMissionACall's run calls applyEggProgressColor with this instance and the join
            // point.
            aspect.excuteWithTryCatch(new EggMissionACall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The text size is set to 12dp before the progress color is reset. Then the text color is set
     * to color_e4bd6e, skipNextDraw is called, and the egg text is set. The gold egg image is
     * loaded last. A null textView skips only the text steps; the paint and image steps still run.
     */
    public static final void showEggTexts(RalnotixEggMission mission, JoinPoint joinPoint) {
        if (mission.widget.textView != null) {
            mission.widget.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        }
        mission.resetProgressColor();
        if (mission.widget.textView != null) {
            mission.widget.textView.setTextColor(ContextCompat.getColor(mission.widget.getContext(), AppResources.ColorRes2.color_e4bd6e));
        }
        mission.widget.skipNextDraw();
        // The egg text is set after skipNextDraw, so it is the last text written to the view
        // in this call.
        if (mission.widget.textView != null) {
            mission.widget.textView.setText(mission.widget.getContext().getString(AppResources.StringRes2.jbp_credit_egg));
        }
        mission.resetAnimImage();
    }

    public static final void setGoldEggImage(RalnotixEggMission mission, JoinPoint joinPoint) {
        if (mission.widget != null) {
            if (mission.widget.loadingView != null) {
                // Decodes the gold_egg resource into a new bitmap on every call. Nothing happens
                // if the widget or its loadingView is null.
                mission.widget.loadingView.setImageBitmap(BitmapFactory.decodeResource(mission.widget.getResources(), AppResources.Drawable2.gold_egg));
            }
        }
    }

    public static final void applyEggProgressColor(RalnotixEggMission mission, JoinPoint joinPoint) {
        // In night mode a color matrix with saturation 0 maps every color drawn with the paint to
        // its gray luminance; day mode removes any filter that a previous night call left on the
        // shared paint.
        if (NightModeConfig.getInstance().isNightMode()) {
            //夜间模式，灰色
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter sf = new ColorMatrixColorFilter(cm);
            mission.widget.paint.setColorFilter(sf);
        } else {
            //白天模式
            mission.widget.paint.setColorFilter(null);
        }
        // The color is set after either branch, so both modes use color_e4bd6e; at night the
        // filter grays it when drawn.
        mission.widget.paint.setColor(ContextCompat.getColor(mission.widget.getContext(), AppResources.ColorRes2.color_e4bd6e));
    }

    private static void initJoinPoints() {
        // Each static part records an execution join point for one public (modifier "1"),
        // parameterless void method of this class. The trailing int is the location kept in the
        // static part.
        Factory factory = new Factory("RalnotixEggMission.java", RalnotixEggMission.class);
        onMissionSetJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onMissionSet", "com.rallerel.oversea.ralnotix.credit.mission.RalnotixEggMission", "", "",
                "", "void"), 46);
        resetAnimImageJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "resetAnimImage", "com.rallerel.oversea.ralnotix.credit.mission.RalnotixEggMission", "",
                "", "", "void"), 64);
        resetProgressColorJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "resetProgressColor", "com.rallerel.oversea.ralnotix.credit.mission.RalnotixEggMission",
                "", "", "", "void"), 72);
    }

    /**
     * The egg mission takes no action on ticks; startTime and duration are ignored.
     */
    @Override
    public void onTick(long startTime, long duration) {
    }

    /**
     * The generic cast lets any Throwable escape as if it were unchecked. The method always throws
     * and never returns its RuntimeException.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
