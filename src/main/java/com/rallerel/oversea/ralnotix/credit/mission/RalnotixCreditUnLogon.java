/*
 * Shows the signed-out state of the credit widget. Tapping the widget opens the default login
 * entry and marks the widget holder as clicked. Ticks are ignored, starting or continuing only
 * stops the frame animation and redraws, and the mission always reports itself cleared and not
 * running. onMissionSet, resetAnimImage and resetProgressColor each hand a closure (UnLogonYCall,
 * UnLogonZCall, UnLogonACall) to LibTryCatchRuntimeAspect, and those closures call back into
 * showLoginTip, setGoldCoinImage and setProgressTransparent. showLoginTip itself calls
 * resetProgressColor and resetAnimImage, so those two run nested inside the onMissionSet wrap.
 */
package com.rallerel.oversea.ralnotix.credit.mission;

import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.credit.RalnotixCreditWidgetHolder;
import com.rallerel.oversea.ralnotix.credit.widget.RalnotixCreditWidget;
import com.rallerel.oversea.login.compat.LoginEntry;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RalnotixCreditUnLogon extends RalnotixCreditMission {
    /**
     * Static join point parts, filled once by initJoinPoints and combined with the current
     * instance on each call to build the JoinPoint stored in the closure state.
     */
    public static JoinPoint.StaticPart resetAnimImageJoinPoint;
    public static JoinPoint.StaticPart resetProgressColorJoinPoint;
    public static JoinPoint.StaticPart onMissionSetJoinPoint;

    static {
        // Runs when the class is initialized, so all three static parts are set before any
        // instance method can pass them to Factory.makeJP.
        initJoinPoints();
    }

    public RalnotixCreditUnLogon(RalnotixCreditWidget widget, MissionConfig config) {
        super(widget, config);
        // In the signed-out state a tap opens the default login entry first, then records the
        // click on the shared widget holder.
        widget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginEntry.showLoginDefault();
                RalnotixCreditWidgetHolder.getInstance().markClicked();
            }
        });
    }

    @Override
    public void onTick(long startTime, long duration) {
        // 未登录不回调
    }

    /**
     * The isFinish flag is ignored. Any start only stops the frame animation and redraws, exactly
     * as continueProgress does.
     */
    @Override
    public void misssionStart(boolean isFinish) {
        widget.stopFrameAnim();
        widget.draw();
    }

    @Override
    public void continueProgress() {
        widget.stopFrameAnim();
        widget.draw();
    }

    /**
     * These are fixed answers whatever the widget state is: the signed-out mission always counts
     * as cleared and never as running.
     */
    @Override
    public boolean isCleared(){
        return true;
    }

    @Override
    public boolean isRunning(){
        return false;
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
            // UnLogonYCall's run calls showLoginTip with the same two state entries, this and the
            // join point.
            aspect.excuteWithTryCatch(new UnLogonYCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ throws the caught Throwable unchanged, checked or not, and never returns.
            // The leading throw only marks this path as ending.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * There is no track path or credit key for the signed-out mission, whereas the egg mission
     * returns strings here.
     */
    @Override
    public String getTrackPath() {
        return null;
    }

    @Override
    public String getCreditKey() {
        return null;
    }

    @WithTryCatchRuntime
    @Override
    public void resetAnimImage() {
        try {
            JoinPoint joinPoint = Factory.makeJP(resetAnimImageJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            // UnLogonZCall's run calls setGoldCoinImage with this instance and the join point.
            aspect.excuteWithTryCatch(new UnLogonZCall(args).linkClosureAndJoinPoint(69648));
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
            // UnLogonACall's run calls setProgressTransparent with this instance and the join
            // point.
            aspect.excuteWithTryCatch(new UnLogonACall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The order of steps is kept as follows. First the progress paint is made transparent. Then
     * the text is styled at 8dp with the color_FFFFFF_60 resource, and skipNextDraw is called.
     * After that the login tip text is set, and last the gold coin image is loaded. A null
     * textView skips only the text steps; the paint and image steps still run.
     */
    public static final void showLoginTip(RalnotixCreditUnLogon logon, JoinPoint joinPoint) {
        logon.resetProgressColor();
        if (logon.widget.textView != null) {
            logon.widget.textView.setTextColor(ContextCompat.getColor(logon.widget.getContext(), AppResources.ColorRes2.color_FFFFFF_60));
            logon.widget.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        }
        logon.widget.skipNextDraw();
        // The tip text is set after skipNextDraw, so it is the last text written to the view
        // in this call.
        if (logon.widget.textView != null) {
            logon.widget.textView.setText(logon.widget.getContext().getString(AppResources.StringRes2.jbp_credit_login_tip));
        }
        logon.resetAnimImage();
    }

    /**
     * Both the widget and its loadingView are checked for null, and nothing happens if either is
     * null. The bitmap is decoded again from the gold_coin resource on every call.
     */
    public static final void setGoldCoinImage(RalnotixCreditUnLogon logon, JoinPoint joinPoint) {
        if (logon.widget != null) {
            if (logon.widget.loadingView != null) {
                logon.widget.loadingView.setImageBitmap(BitmapFactory.decodeResource(logon.widget.getResources(), AppResources.Drawable2.gold_coin));
            }
        }
    }

    public static final void setProgressTransparent(RalnotixCreditUnLogon logon, JoinPoint joinPoint) {
        // Sets the paint color to the transparent color resource, resolved through the widget's
        // context on each call.
        logon.widget.paint.setColor(ContextCompat.getColor(logon.widget.getContext(),AppResources.ColorRes2.transparent));
    }

    private static void initJoinPoints() {
        // Each static part records an execution join point for one public (modifier "1"),
        // parameterless void method of this class. The trailing int is the location kept in the
        // static part.
        Factory factory = new Factory("RalnotixCreditUnLogon.java", RalnotixCreditUnLogon.class);
        onMissionSetJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onMissionSet", "com.rallerel.oversea.ralnotix.credit.mission.RalnotixCreditUnLogon", "",
                "", "", "void"), 58);
        resetAnimImageJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "resetAnimImage", "com.rallerel.oversea.ralnotix.credit.mission.RalnotixCreditUnLogon", "",
                "", "", "void"), 74);
        resetProgressColorJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "resetProgressColor", "com.rallerel.oversea.ralnotix.credit.mission.RalnotixCreditUnLogon",
                "", "", "", "void"), 82);
    }

    /**
     * The generic cast lets any Throwable escape as if it were unchecked. The method always
     * throws, so it never produces its RuntimeException return value.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
