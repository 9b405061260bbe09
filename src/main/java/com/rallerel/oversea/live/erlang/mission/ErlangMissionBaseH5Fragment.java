/*
 * Hosts a mission web page inside a fragment, and subclasses specialise it for portrait or
 * landscape. onCreate reads the page address from the arguments, takes the activity-scoped mission
 * and live view models, and subscribes to screen-state changes, which reach the abstract
 * renderFold. onInitializeUI later finds the container, renders the current screen state and adds
 * an XWebViewFragment that shows the address. onInitializeUI and reLoadUrl each build a JoinPoint
 * and hand an invoker to LibTryCatchRuntimeAspect, and the work itself sits in the matching static
 * AroundBody methods, whose parameter order the packed argument arrays follow. onCreate must run
 * before onInitializeUI, because the UI step reads liveViewModel.
 */
package com.rallerel.oversea.live.erlang.mission;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.oversea.live.erlang.mission.viewmodel.ErlangMissionViewModel;
import com.rallerel.oversea.live.erlang.viewmodel.ErlangLiveViewModel;
import com.rallerel.oversea.xweb.XWebViewFragment;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.erlang.widget.orientation.ScreenState;

import erlang.mission.MissionBaseH5Invoker;
import erlang.mission.MissionBaseStringInvoker;
import erlang.mission.MissionCloseListener;

import kotlin.Unit;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;
import res.AppResources;
import res.R;

public abstract class ErlangMissionBaseH5Fragment extends RootFragment {

    /**
     * Argument key under which callers put the mission page address. If the key is missing,
     * missionUrl stays null and that null is passed on as the page url.
     */
    public static final String MISSION_URL_KEY = "open_mission_url";
    /**
     * Static descriptions of the two wrapped methods, filled once by the static initialiser and
     * used on each call to build a JoinPoint.
     */
    public static JoinPoint.StaticPart initUiJoinPoint;
    public static JoinPoint.StaticPart reLoadUrlJoinPoint;


    /**
     * Set in onInitializeUIAroundBody and null until then, which the portrait renderFold checks
     * before touching it.
     */
    public View webContainer;  // 容器内容
    /**
     * Created anew on each onInitializeUIAroundBody run, and it replaces whatever child fragment
     * web_container held.
     */
    public XWebViewFragment webFragment;
    /**
     * Optional: the top_space tap handler does nothing while it is null.
     */
    public MissionCloseListener closeListener;
    public String missionUrl;
    public ErlangLiveViewModel liveViewModel = null;
    public ErlangMissionViewModel missionViewModel = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ErlangMissionBaseH5Fragment.java", ErlangMissionBaseH5Fragment.class);
        initUiJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onInitializeUI", "com.rallerel.oversea.live.erlang.mission.ErlangMissionBaseH5Fragment", "android.view.View:android.os.Bundle", "contentView:savedInstanceState", "", "void"), 66);
        reLoadUrlJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "reLoadUrl", "com.rallerel.oversea.live.erlang.mission.ErlangMissionBaseH5Fragment", "java.lang.String", "url", "", "void"), 131);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getArguments()) {
            missionUrl = getArguments().getString(MISSION_URL_KEY);
        }
        // Both providers are built on the activity, so these view model instances are shared with
        // other fragments of the same activity rather than owned by this one.
        missionViewModel = new ViewModelProvider(getActivity()).get(ErlangMissionViewModel.class);
        liveViewModel = new ViewModelProvider(getActivity()).get(ErlangLiveViewModel.class);
        // Observation begins here in onCreate, before onInitializeUI has looked up webContainer,
        // so renderFold implementations can be called while that view is still missing.
        liveViewModel.observeData(this, "ERLANG_LIVE_SCREEN_STATE", true, this::onScreenStateChanged);
    }

    public abstract void renderFold(ScreenState screenState);

    /**
     * Adapts the observer callback to renderFold, satisfying its Kotlin Unit return type by
     * returning null.
     */
    public final Unit onScreenStateChanged(ScreenState screenState) {
        renderFold(screenState);
        return null;
    }

    private void onCloseClicked(View v) {
        if (null != closeListener) closeListener.onClose();
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        try {
            // The join point records this fragment and both arguments for the aspect.
            JoinPoint joinPoint = Factory.makeJP(initUiJoinPoint, this, this, contentView, savedInstanceState);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Packed in the parameter order of onInitializeUIAroundBody: fragment, view, bundle,
            // join point.
            Object[] args = {this, contentView, savedInstanceState, joinPoint};
            aspect.excuteWithTryCatch(new MissionBaseH5Invoker(args).e(69648));
        } catch (Throwable throwable) {
            // rethrow never returns; the throw in front only lets the method end without a return
            // path.
            throw rethrow(throwable);
        }
    }

    public static final void onInitializeUIAroundBody(ErlangMissionBaseH5Fragment fragment, View contentView, @Nullable Bundle savedInstanceState, JoinPoint joinPoint) {
        fragment.webContainer = contentView.findViewById(AppResources.id.web_container);
        // A tap on top_space is reported as a close, through onCloseClicked to closeListener.
        contentView.findViewById(AppResources.id.top_space).setOnClickListener(v -> fragment.onCloseClicked(v));
        // A null screen state is rendered as HALF_STATE.
        ScreenState screenState = fragment.liveViewModel.getScreenState();
        fragment.renderFold(null == screenState ? ScreenState.HALF_STATE : screenState);

        Bundle args = new Bundle();
        // The mission page opens in a web page inside the container, as the vote panel's does.
        args.putBoolean("webview_send_pv", false);
        args.putString("url", fragment.missionUrl);
        args.putInt("webview_screen_type", 1);
        args.putBoolean("port_land_auto_resize", true);
        args.putBoolean("force_hide_titlebar", true);
        args.putBoolean("webview_transparent", true);
        args.putBoolean("isad", false);
        // A new web fragment is made on each call, and replace drops the one web_container held
        // before.
        fragment.webFragment = new XWebViewFragment();
        fragment.webFragment.setArguments(args);
        // commitAllowingStateLoss runs the transaction even after the host state is saved, though
        // it may then be lost on restore. The enter animation comes from the subclass.
        fragment.getChildFragmentManager().beginTransaction()
                .setCustomAnimations(fragment.getEnterAnimation(), R.anim.fragment_slide_out_up)
                .replace(AppResources.id.web_container, fragment.webFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Enter animation resource for the web fragment, supplied by each subclass.
     */
    public abstract int getEnterAnimation();

    public void setCloseListener(MissionCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @WithTryCatchRuntime
    public void reLoadUrl(String url) {
        try {
            JoinPoint joinPoint = Factory.makeJP(reLoadUrlJoinPoint, this, this, url);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Packed in the parameter order of reLoadUrlAroundBody.
            Object[] args = {this, url, joinPoint};
            aspect.excuteWithTryCatch(new MissionBaseStringInvoker(args).e(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void reLoadUrlAroundBody(ErlangMissionBaseH5Fragment fragment, String url, JoinPoint joinPoint) {
        // Calls made before the web page is added are ignored.
        if (fragment.webFragment != null) {
            fragment.webFragment.loadUrl(url);
        }
    }

    // 不包装，直接抛出原异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable passes through as itself, while
        // the return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

}
