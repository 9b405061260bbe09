/*
 * Shows a fixed text as a bottom toast in the player and can read that text back. The static block
 * fills both join-point parts when the class loads. initViews and getTxt each build a join point
 * from their part and run a closure through LibTryCatchRuntimeAspect. The static inflateToast and
 * readText take the same values those closures are given. inflateToast stores the TextView in
 * toastView, which readText later reads.
 */
package com.rallerel.player.control.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.player.R;
import com.rallerel.player.center.PlayerCenter;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 离线状态的底层提示
 */
public class OfflineToastView extends FrameLayout {

    /**
     * 底层toast
     */
    private TextView toastView;

    public OfflineToastView(@NonNull Context context, String txt) {
        super(context);
        initViews(txt);
    }

    private static JoinPoint.StaticPart initViewsPoint = null;
    private static JoinPoint.StaticPart getTxtPoint = null;

    private static void initJoinPoints() {
        Factory factory = new Factory("OfflineToastView.java", OfflineToastView.class);

        initViewsPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "initViews", "com.rallerel.player.control.view.OfflineToastView", "java.lang.String", "txt", "", "void"), 32);

        getTxtPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getTxt", "com.rallerel.player.control.view.OfflineToastView", "", "", "", "java.lang.String"), 45);
    }

    static {
        initJoinPoints();
    }

    static final void inflateToast(OfflineToastView view, String txt, JoinPoint joinPoint) {
        LayoutInflater.from(view.getContext()).inflate(R.layout.layout_player_toast, view, true);
        view.toastView = (TextView) view.findViewById(R.id.tvToast);
        android.widget.RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) view.toastView.getLayoutParams();
        // A 67dp bottom margin unless PlayerCenter.state is 0 or 2, which get 37dp, the same rule
        // as FreeToastView.
        layoutParams.bottomMargin = PlayerCenter.state != 0 && PlayerCenter.state != 2 ? ScreenUtil.dpToPx(view.getContext(), 67.0F) : ScreenUtil.dpToPx(view.getContext(), 37.0F);
        view.toastView.setLayoutParams(layoutParams);
        view.toastView.setText(txt);
    }

    @WithTryCatchRuntime
    public void initViews(String txt) {
        try {
            JoinPoint joinPoint = Factory.makeJP(
                    initViewsPoint,
                    this,
                    this,
                    txt
            );

            // The closure array holds the view, the text and the join point, in the order
            // inflateToast takes them.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(
                    new InitViewsClosure(new Object[]{
                            this,
                            txt, joinPoint
                    }).linkClosureAndJoinPoint(69648)
            );
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final String readText(OfflineToastView view, JoinPoint joinPoint) {
        // Returns an empty string when toastView was never set, for example before inflateToast
        // has run.
        return view.toastView != null ? view.toastView.getText().toString() : "";
    }

    @WithTryCatchRuntime
    public String getTxt() {
        try {
            JoinPoint joinPoint = Factory.makeJP(
                    getTxtPoint,
                    this,
                    this
            );

            // The aspect call returns Object, so the result is cast back to String.
            return (String) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(
                    new comboDouble(new Object[]{
                            this,
                            joinPoint
                    }).linkClosureAndJoinPoint(69648)
            );
        } catch (Throwable throwable) {
            // Throwables are rethrown as they are, without wrapping, through the same generic cast
            // as in initViews.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
