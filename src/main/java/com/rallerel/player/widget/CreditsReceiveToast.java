/*
 * Shows a short-lived credits notice as a fragment whose entity travels in its arguments.
 * newInstance stores the entity, onAttach reads it back and keeps the host activity, and
 * onCreateView inflates the layout and lets initView fill in the text and pick a hide timeout and
 * action button from toast_type. Hiding and the web jump are not done directly: they are posted to
 * InnerHandler as what-codes 1 and 2, and the handler calls back into the fragment through a weak
 * reference. Each lifecycle and action method except newInstance wraps its arguments and a join
 * point in a closure for LibTryCatchRuntimeAspect, and a static method with matching parameters
 * holds the body.
 */
package com.rallerel.player.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.rallerel.base.R;
import com.rallerel.imgo.vod.CreditsTaskToastEntity;
import route.Router.RouterBuilder;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.lang.ref.WeakReference;

@Deprecated
public class CreditsReceiveToast extends Fragment {
    /**
     * Bundle key shared by newInstance, which writes the entity, and onAttachImpl, which reads it
     * back.
     */
    private static final String ARGS_KEY = "args_key_credits_receive";
    private static JoinPoint.StaticPart onAttachPointcut = null;
    private static JoinPoint.StaticPart onCreateViewPointcut = null;
    private static JoinPoint.StaticPart initViewPointcut = null;
    private static JoinPoint.StaticPart hidePointcut = null;
    private static JoinPoint.StaticPart jumpPointcut = null;
    private static JoinPoint.StaticPart takePointcut = null;
    private static JoinPoint.StaticPart doHidePointcut = null;
    private static JoinPoint.StaticPart doJumpPointcut = null;
    /**
     * Set only in onAttachImpl, and only when the context is an AppCompatActivity; dismissFragment
     * and openWebPage skip their work while it is null.
     */
    private AppCompatActivity activity;
    /**
     * initViewImpl, onClickImpl and openWebPage read entity.data directly, so the entity given to
     * newInstance must be non-null with data set before the view is created.
     */
    CreditsTaskToastEntity entity;
    /**
     * Handler's no-argument constructor binds to the constructing thread's Looper, so the fragment
     * must be built on a thread that has one.
     */
    private InnerHandler handler = new InnerHandler(this);
    private View rootView;

    /**
     * Runs the delayed hide and jump messages; holding the fragment only weakly keeps queued
     * messages from keeping a finished fragment reachable.
     */
    public static class InnerHandler extends Handler {
        private static final int MSG_HIDE = 1;
        private static final int MSG_JUMP = 2;
        private static JoinPoint.StaticPart handleMessagePointcut = null;
        private WeakReference<CreditsReceiveToast> toastRef;

        public InnerHandler(CreditsReceiveToast toast) {
            this.toastRef = new WeakReference<>(toast);
        }

        @Override
        @WithTryCatchRuntime
        public void handleMessage(Message msg) {
            try {
                LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new HandleMessageClosure(new Object[]{this, msg, Factory.makeJP(handleMessagePointcut, this, this, msg)}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        /**
         * Looks up the fragment on every message; if it has been collected the message is dropped,
         * and unknown what-codes are ignored.
         */
        static final void handleMessageImpl(InnerHandler innerHandler, Message msg, JoinPoint jp) {
            CreditsReceiveToast toast = innerHandler.toastRef.get();
            if (toast != null) {
                switch (msg.what) {
                    case 1:
                        toast.doHide();
                        return;
                    case 2:
                        toast.doJump();
                        return;
                    default:
                        return;
                }
            }
        }

        private static void initJoinPoints() {
            Factory factory = new Factory("CreditsReceiveToast.java", InnerHandler.class);
            handleMessagePointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleMessage", "com.rallerel.player.widget.CreditsReceiveToast$InnerHandler", "android.os.Message", "msg", "", "void"), 191);
        }

        // Throws the given throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        static {
            initJoinPoints();
        }
    }

    /**
     * Keeping the entity in the arguments rather than a field lets the fragment manager hand it
     * back when it recreates the fragment.
     */
    public static CreditsReceiveToast newInstance(CreditsTaskToastEntity entity) {
        CreditsReceiveToast toast = new CreditsReceiveToast();
        Bundle args = new Bundle();
        args.putSerializable(ARGS_KEY, entity);
        toast.setArguments(args);
        return toast;
    }

    @Override
    @WithTryCatchRuntime
    public void onAttach(Context context) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnAttachClosure(new Object[]{this, context, Factory.makeJP(onAttachPointcut, (Object) this, (Object) this, context)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Calls Fragment.onAttach first, as the framework requires, then keeps the activity and
     * unpacks the entity; with any other kind of context both stay null.
     */
    static final void onAttachImpl(CreditsReceiveToast receiveToast, Context context, JoinPoint jp) {
        receiveToast.superOnAttach(context);
        if (context instanceof AppCompatActivity) {
            receiveToast.activity = (AppCompatActivity) context;
            Bundle bundle = receiveToast.getArguments();
            if (bundle != null) {
                receiveToast.entity = (CreditsTaskToastEntity) bundle.getSerializable(ARGS_KEY);
            }
        }
    }

    @Override
    @Nullable
    @WithTryCatchRuntime
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            return (View) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnCreateViewClosure(new Object[]{this, inflater, container, savedInstanceState, Factory.makeJP(onCreateViewPointcut, (Object) this, (Object) this, new Object[]{})}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final View onCreateViewImpl(CreditsReceiveToast receiveToast, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, JoinPoint jp) {
        // Passes false so the view is not attached here, because the fragment manager adds the
        // returned view to the container itself.
        receiveToast.rootView = inflater.inflate(R.layout.layout_credits_receive_toast, container, false);
        // A tap anywhere on the toast body hides it at once, replacing any timed hide already
        // queued.
        receiveToast.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                receiveToast.hide(0);
            }
        });
        // Must come after rootView is assigned, because initViewImpl looks up its children there;
        // it also starts the auto-hide timer.
        receiveToast.initView();
        return receiveToast.rootView;
    }

    @WithTryCatchRuntime
    private void initView() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new InitViewClosure(new Object[]{this, Factory.makeJP(initViewPointcut, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Type 1 shows the button with the login label and type 2 with the receive label, both hiding
     * after 5000 ms; any other type hides the button and hides after 3000 ms. Both button cases
     * share one listener, which branches on the same toast_type.
     */
    static final void initViewImpl(CreditsReceiveToast receiveToast, JoinPoint jp) {
        TextView tvToast = (TextView) receiveToast.rootView.findViewById(R.id.tv_toast);
        final TextView tvReceive = (TextView) receiveToast.rootView.findViewById(R.id.tv_receive);
        tvToast.setText(receiveToast.entity.data.toast);
        CreditsReceiveClickListener clickListener = new CreditsReceiveClickListener(receiveToast);
        switch (receiveToast.entity.data.toast_type) {
            default:
                receiveToast.hide(3000);
                tvReceive.setVisibility(View.GONE);
                return;
            case 1:
                receiveToast.hide(5000);
                tvReceive.setText(R.string.mgtv_button_login);
                tvReceive.setVisibility(View.VISIBLE);
                tvReceive.setOnClickListener(clickListener);
                return;
            case 2:
                receiveToast.hide(5000);
                tvReceive.setText(R.string.mgtv_button_receive);
                tvReceive.setVisibility(View.VISIBLE);
                tvReceive.setOnClickListener(clickListener);
                return;
        }
    }

    @WithTryCatchRuntime
    final void hide(int delay) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new HideClosure(new Object[]{this, Conversions.intObject(delay), Factory.makeJP(hidePointcut, (Object) this, (Object) this, Conversions.intObject(delay))}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Removing pending what-1 messages before posting makes only the latest call count: initView
     * queues a hide at 5000 ms, a tap at 1000 ms calls hide(0), the 5000 ms message is dropped and
     * the fragment goes at once. sendEmptyMessageDelayed treats a negative delay as zero.
     */
    static final void hideImpl(CreditsReceiveToast receiveToast, int delay, JoinPoint jp) {
        receiveToast.handler.removeMessages(1);
        receiveToast.handler.sendEmptyMessageDelayed(1, delay);
    }

    /**
     * Posts the jump as what-code 2 after 300 ms; unlike hideImpl it removes no earlier jump
     * message, so each call queues its own.
     */
    static final void scheduleJump(CreditsReceiveToast receiveToast, JoinPoint jp) {
        receiveToast.handler.sendEmptyMessageDelayed(2, 300);
    }

    @WithTryCatchRuntime
    final void jump() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new JumpClosure(new Object[]{this, Factory.makeJP(jumpPointcut, (Object) this, (Object) this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @WithTryCatchRuntime
    final void take() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new TakeClosure(new Object[]{this, Factory.makeJP(takePointcut, (Object) this, (Object) this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Hands off to the shared CreditsToastManager, which sends the take request and shows its
     * result.
     */
    static final void takeImpl(CreditsReceiveToast receiveToast, JoinPoint jp) {
        CreditsToastManager.getInstance().takeCredits();
    }

    @WithTryCatchRuntime
    private void doHide() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DoHideClosure(new Object[]{this, Factory.makeJP(doHidePointcut, (Object) this, (Object) this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Uses the same slide-in and slide-out pair for normal and back-stack transitions.
     * commitAllowingStateLoss lets the removal go through after the activity has saved its state,
     * where a plain commit would throw, at the cost that the removal may be lost on restore.
     */
    static final void dismissFragment(CreditsReceiveToast receiveToast, JoinPoint jp) {
        if (receiveToast.activity != null) {
            FragmentTransaction ft = receiveToast.activity.getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up, R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
            ft.remove(receiveToast);
            ft.commitAllowingStateLoss();
        }
    }

    @WithTryCatchRuntime
    private void doJump() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DoJumpClosure(new Object[]{this, Factory.makeJP(doJumpPointcut, (Object) this, (Object) this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Routes to the web page with entity.data.task_url as the url string, starting from the host
     * activity.
     */
    static final void openWebPage(CreditsReceiveToast receiveToast, JoinPoint jp) {
        if (receiveToast.activity != null) {
            new RouterBuilder().withPath("/mgtv/WebActivity").withString("url", receiveToast.entity.data.task_url).build().navigateFrom(receiveToast.activity);
        }
    }

    /**
     * Builds one static join point part per wrapped method from its name, declaring type,
     * parameter types and names and return type, and runs at class load so every pointcut field is
     * set first.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("CreditsReceiveToast.java", CreditsReceiveToast.class);
        onAttachPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onAttach", "com.rallerel.player.widget.CreditsReceiveToast", "android.content.Context", "context", "", "void"), 62);
        onCreateViewPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreateView", "com.rallerel.player.widget.CreditsReceiveToast", "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle", "inflater:container:savedInstanceState", "", "android.view.View"), 76);
        initViewPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("2", "initView", "com.rallerel.player.widget.CreditsReceiveToast", "", "", "", "void"), 89);
        hidePointcut = factory.makeSJP("method-execution", factory.makeMethodSig("2", "hide", "com.rallerel.player.widget.CreditsReceiveToast", "int", "delay", "", "void"), 138);
        jumpPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("2", "jump", "com.rallerel.player.widget.CreditsReceiveToast", "", "", "", "void"), 147);
        takePointcut = factory.makeSJP("method-execution", factory.makeMethodSig("2", "take", "com.rallerel.player.widget.CreditsReceiveToast", "", "", "", "void"), 155);
        doHidePointcut = factory.makeSJP("method-execution", factory.makeMethodSig("2", "doHide", "com.rallerel.player.widget.CreditsReceiveToast", "", "", "", "void"), 160);
        doJumpPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("2", "doJump", "com.rallerel.player.widget.CreditsReceiveToast", "", "", "", "void"), 171);
    }

    // Throws the given throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw rethrow(t), which ends the
        // catch block for the compiler; the cast is erased, so the original throwable propagates
        // whether checked or not.
        throw (T) thrown;
    }

    // Lets the static attach body reach Fragment.onAttach.
    private void superOnAttach(Context context) {
        super.onAttach(context);
    }

    static {
        initJoinPoints();
    }
}
