/*
 * Shows a cancelable, title-less dialog that hosts a MusicVipView filling its content frame.
 * Callers store the action listener and pay info through the setters before the view exists.
 * onCreateView hands its arguments and a join point to the crash-catching aspect inside a
 * MusicVipTipDialogInvoker closure. createView inflates the layout and builds the vip view through
 * initView. onViewCreated then passes the stored callback and pay info to that view, and a tap on
 * the root layout dismisses the dialog.
 */
package com.rallerel.oversea.ralnotix.clip.music.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.util4.ViewGroupUtils;
import com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean;
import com.rallerel.oversea.ralnotix.clip.music.widget.MusicVipView;
import com.rallerel.oversea.ralnotix.AppResources;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import vipdialog.MusicVipTipDialogInvoker;

import app.music3.ComponentActionListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MusicVipTipDialog extends DialogFragment {
    public static final String TAG = "MusicVipTipDialog";
    public static JoinPoint.StaticPart onCreateViewStaticPart;
    /**
     * Set only in initView; onViewCreated checks it for null before using it.
     */
    public MusicVipView musicVipView;
    /**
     * Read only in onViewCreated, so a callback set after the view is created is never passed to
     * the current vip view.
     */
    public ComponentActionListener callback;
    /**
     * Like callback, used only in onViewCreated; setting it later does not refresh the shown view.
     */
    public MusicSourceBean.AuthInfo.PayInfo payInfo;

    static {
        initStaticParts();
    }

    // Join point descriptor for onCreateView, which runs through the crash-catching aspect.
    private static void initStaticParts() {
        Factory factory = new Factory("MusicVipTipDialog.java", MusicVipTipDialog.class);
        onCreateViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.rallerel.oversea.ralnotix.clip.music.fragment.MusicVipTipDialog",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 45);
    }

    /**
     * Inflates with attachToRoot false because a fragment's framework attaches the returned view
     * itself, then adds the vip view before returning.
     */
    public static final View createView(MusicVipTipDialog dialog, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint joinPoint) {
        View view = inflater.inflate(AppResources.LayoutRes2.fragment_music_vip_tip, container, false);
        dialog.initView(view);
        return view;
    }

    @Nullable
    @Override
    @WithTryCatchRuntime
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        try {
            // The fragment is both this and target of the join point, and the three framework
            // arguments are recorded as its arguments.
            JoinPoint joinPoint = Factory.makeJP(onCreateViewStaticPart, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // State order is dialog, inflater, container, saved state, join point.
            Object[] state = {this, inflater, container, savedInstanceState, joinPoint};
            return (View) aspect.excuteWithTryCatch(new MusicVipTipDialogInvoker(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // onCreateView cannot declare Throwable, so anything the aspect throws, checked or
            // not, is rethrown unchanged through sneakyThrow. The throw keyword only satisfies
            // Java's flow rules, because sneakyThrow never returns.
            throw sneakyThrow(throwable);
        }
    }

    private void initView(View view) {
        view.findViewById(AppResources.IdRes2.cl_rootView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allowing state loss lets the dismissal go through even when the host's state has
                // already been saved.
                dismissAllowingStateLoss();
            }
        });
        FrameLayout vipContent = view.findViewById(AppResources.IdRes2.fl_vip_content);
        // getContext() is read during view creation, while the fragment is attached, so it is
        // available here.
        musicVipView = new MusicVipView(getContext());
        // MATCH_PARENT on both axes makes the vip view fill the fl_vip_content frame.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroupUtils.addViewWithParams(vipContent, musicVipView, layoutParams);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (musicVipView != null) {
            if (callback != null) {
                musicVipView.setMusicVipCallback(callback);
            }
            if (payInfo != null) {
                musicVipView.showVipView(payInfo);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancelable, so the back button closes the dialog.
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NO_TITLE, AppResources.StyleRes2.MGTransparentDialog);
    }

    public void setCallback(ComponentActionListener callback) {
        this.callback = callback;
    }

    public void setPayInfo(MusicSourceBean.AuthInfo.PayInfo payInfo) {
        this.payInfo = payInfo;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it performs no check at run time and the
        // original throwable propagates as it is.
        throw (T) thrown;
    }
}
