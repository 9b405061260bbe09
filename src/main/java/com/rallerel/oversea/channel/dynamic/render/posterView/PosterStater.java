/*
 * Controls a promotional poster overlay inside a ChannelDynamicFragment. It asks a fragment-scoped
 * view model for effect data, observes the view model's state, and inflates, shows or hides the
 * poster view from a ViewStub in response. Annotated methods go through the try-catch aspect with
 * a static join point for each method; static do-methods hold the logic, and static accessors give
 * the listener classes the view, view model, fragment reference and private checks. The flags
 * idle, forceStopped, effectRequested and foldState gate each step, and observe must be called
 * before state changes reach renderPosterView.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import androidx.lifecycle.ViewModelProvider;

import com.rallerel.oversea.channel.dynamic.ChannelDynamicFragment;
import com.rallerel.oversea.channel.dynamic.business.magic.entity.MagicAnimationResult;
import com.rallerel.oversea.channel.dynamic.business.magic.entity.MagicEffectState;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.lang.ref.WeakReference;

import weaving.JoinPointFactory;
import res.R;
import logging.Logger;
import app.util2.DeviceHelper;
import app.AppContext;
import org.aspectj.lang.JoinPoint;
import boxing.BoxingUtils;

public class PosterStater {

    /**
     * These values are compared with foldState. foldState starts at -1 and the constructor then
     * sets it to one of them.
     */
    public static final int FOLD_STATE = 1;
    public static final int UNFOLD_STATE = 2;

    /**
     * Taken from a ViewModelProvider on the fragment, so the same fragment yields the same
     * instance.
     */
    public final PropagandaPosterViewModel viewModel;
    public final ViewStub posterViewStub;
    /**
     * Weak, so this object does not keep the fragment alive. Each read has to cope with get()
     * returning null.
     */
    public final WeakReference<ChannelDynamicFragment> fragmentRef;
    /**
     * Null until the stub is first inflated in doRenderPosterView. Later renders reuse the same
     * view.
     */
    public PropagandaPosterView posterView;
    /**
     * Set by doForceStop and never cleared in this class. Once set, later renders and requests
     * turn into hides.
     */
    public boolean forceStopped;
    public int foldState = -1;
    /**
     * Set true by doRequestEffectData and by notifyHideOnce, and never reset here. So
     * notifyHideOnce sends onHide at most once, and not at all after a request.
     */
    public boolean effectRequested = false;
    /**
     * Starts true, so requests, renders and notifyHideOnce do nothing until setIdle(false) is
     * called.
     */
    public boolean idle = true;
    /**
     * Both listeners are created once and reused on every render, so the poster view always gets
     * the same instances.
     */
    public final PropagandaPosterView.ClickListener clickListener = new PosterStater$1(this);
    public final PropagandaPosterView.AnimationListener animationListener = new PosterStater$3(this);

    public PosterStater(ChannelDynamicFragment fragment, View view) {
        fragmentRef = new WeakReference<>(fragment);
        posterViewStub = view.findViewById(R.id.poster_view_stub);
        viewModel = new ViewModelProvider(fragment).get(PropagandaPosterViewModel.class);
        // Example: on a device that DeviceHelper reports as a fold screen, this starts at
        // UNFOLD_STATE (2). isUnfolded is then true, and renders hide the poster until
        // setFoldState passes FOLD_STATE.
        foldState = DeviceHelper.isFoldScreen(AppContext.getContext()) ? UNFOLD_STATE : FOLD_STATE;
    }

    // Each woven method runs its body through the crash-handler aspect.
    @WithTryCatchRuntime
    public void forceStop() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(forceStopJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ForceStopClosure(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void setIdle(boolean idle) {
        this.idle = idle;
    }

    @WithTryCatchRuntime
    public void observe() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(observeJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ObserveClosure(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void notifyHideOnce() {
        if (!idle && !effectRequested) {
            effectRequested = true;
            // The hide goes through the listener, so the selected fragment gets onPosterViewHide
            // as it does for any other hide.
            animationListener.onHide();
        }
    }

    public final void postDelayedHide() {
        if (posterView != null) {
            // View.postDelayed queues the runnable on the view. 1000 ms later PosterStater$2 makes
            // the poster gone unless the fragment check fails. Without a view, nothing is
            // scheduled.
            posterView.postDelayed(new PosterStater$2(this), 1000);
        }
    }

    @WithTryCatchRuntime
    private void renderPosterView(MagicAnimationResult result) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(renderPosterViewJoinPoint, this, this, result);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, result, joinPoint};
            aspect.excuteWithTryCatch(new RenderPosterViewClosure(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void setPosterViewGone() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(setPosterViewGoneJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new SetPosterViewGoneClosure(args).linkJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void requestEffectData(MagicEffectState bannerItemInfo) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(requestEffectDataJoinPoint, this, this, bannerItemInfo);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, bannerItemInfo, joinPoint};
            aspect.excuteWithTryCatch(new RequestEffectDataClosure(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final boolean isUnfolded() {
        return foldState == UNFOLD_STATE;
    }

    @WithTryCatchRuntime
    public void setFoldState(int foldState) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(setFoldStateJoinPoint, this, this, BoxingUtils.boxInt(foldState));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, BoxingUtils.boxInt(foldState), joinPoint};
            aspect.excuteWithTryCatch(new SetFoldStateClosure(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private String getJumpUrl() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getJumpUrlJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        // The aspect returns an Object, so the result is cast back to String.
        return (String) aspect.excuteWithTryCatch(new GetJumpUrlClosure(args).linkJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private boolean isFragmentIllegal() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(isFragmentIllegalJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        // BoxingUtils.toBoolean turns the aspect's Object result into a primitive boolean.
        return BoxingUtils.toBoolean(aspect.excuteWithTryCatch(new IsFragmentIllegalClosure(args).linkJoinPoint(69648)));
    }

    /**
     * Static bridges from here down to getFragmentRef let the listener classes reach this stater's
     * private checks and fields.
     */
    public static boolean checkFragmentIllegal(PosterStater stater) throws Throwable {
        return stater.isFragmentIllegal();
    }

    public static PropagandaPosterView getPosterView(PosterStater stater) {
        return stater.posterView;
    }

    public static void hideDelayed(PosterStater stater) {
        stater.postDelayedHide();
    }

    public static void hidePosterView(PosterStater stater) throws Throwable {
        stater.setPosterViewGone();
    }

    public static PropagandaPosterViewModel getViewModel(PosterStater stater) {
        return stater.viewModel;
    }

    public static WeakReference getFragmentRef(PosterStater stater) {
        return stater.fragmentRef;
    }

    /**
     * Returns "" when the fragment check fails, the reference is cleared, or the fragment has no
     * channel data. doRenderPosterView then passes false as the jump flag.
     */
    public static final String resolveJumpUrl(PosterStater stater, JoinPoint joinpoint) throws Throwable {
        String defaultUrl = "";
        ChannelDynamicFragment fragment = stater.fragmentRef.get();
        if (stater.isFragmentIllegal() || fragment == null || fragment.getChannelData() == null) return defaultUrl;
        return fragment.getChannelData().jumpUrl;
    }

    /**
     * True when the weak reference is cleared or the fragment is detached or destroyed.
     */
    public static final boolean isFragmentGone(PosterStater stater, JoinPoint joinpoint) {
        ChannelDynamicFragment fragment = stater.fragmentRef.get();
        return fragment == null || fragment.isDetached() || fragment.isDestroyed();
    }

    /**
     * Checks run in this order: force stop or unfold, then a missing reference, then a cleared
     * fragment or one that cannot show a poster. Each of these makes the poster gone, which also
     * fires onHide, and returns.
     */
    public static final void doRenderPosterView(PosterStater stater, MagicAnimationResult result, JoinPoint joinpoint) throws Throwable {
        if (stater.forceStopped || stater.isUnfolded()) {
            Logger.d("0","PosterStater", "renderPosterView isForceStop or isUnfold");
            stater.setPosterViewGone();
            return;
        }
        if (stater.fragmentRef == null) {
            stater.setPosterViewGone();
            return;
        }
        ChannelDynamicFragment fragment = stater.fragmentRef.get();
        if (fragment == null || !fragment.canShowPoster()) {
            stater.setPosterViewGone();
            return;
        }
        // A poster shows only when not idle and the view model accepts this result. Otherwise
        // nothing changes, so a poster already on screen stays.
        if (stater.viewModel != null && !stater.idle && stater.viewModel.isShowPosterView(result, false)) {
            if (stater.posterViewStub != null && stater.posterView == null) {
                // A ViewStub can be inflated only once, which is why the view is kept and
                // inflation happens only while posterView is null.
                stater.posterView = (PropagandaPosterView) stater.posterViewStub.inflate();
            }
            // A poster that is still loading is left as is rather than shown again.
            if (stater.posterView != null && !stater.posterView.isLoading()) {
                stater.posterView.setFragment(stater.fragmentRef.get());
                stater.posterView.setOnClickListener(stater.clickListener);
                stater.posterView.setOnAnimationListener(stater.animationListener);
                String url = stater.getJumpUrl();
                // The second argument tells show whether a jump URL exists. For example, an empty
                // URL gives false.
                stater.posterView.show(stater.viewModel.getHomePageEffectInfo(), !TextUtils.isEmpty(url), false);
            }
        }

    }

    public static final void doSetPosterViewGone(PosterStater stater, JoinPoint joinpoint) {
        if (stater.posterView != null) {
            stater.posterView.setGone();
        }
        // onHide fires even when no poster view was ever inflated, so the selected fragment hears
        // of the hide in either case.
        stater.animationListener.onHide();
    }

    public static final void doRequestEffectData(PosterStater stater, MagicEffectState bannerItemInfo, JoinPoint joinpoint) throws Throwable {
        if (stater.idle) return;
        // Set before the stop and unfold check, so even a request that ends in a hide stops a
        // later notifyHideOnce from sending onHide.
        stater.effectRequested = true;
        if (stater.forceStopped || stater.isUnfolded()) {
            Logger.d("0","PosterStater", "requestEffectData isForceStop or isUnfold");
            stater.animationListener.onHide();
            return;
        }
        if (stater.viewModel != null) {
            stater.viewModel.requestEffectData(bannerItemInfo, false);
        }
    }

    /**
     * The flag is set first, so a render that arrives after the cancel also hides the poster.
     */
    public static final void doForceStop(PosterStater stater, JoinPoint joinpoint) throws Throwable {
        stater.forceStopped = true;
        Logger.d("0","PosterStater", "forceStop");
        if (stater.viewModel != null) {
            stater.viewModel.cancelPendingRequest();
        }
        if (stater.posterView != null) {
            stater.posterView.forceStop();
        }
    }

    public static final void doObserve(PosterStater stater, JoinPoint joinpoint) {
        if (stater.viewModel == null || stater.fragmentRef == null) return;
        // The fragment is the LifecycleOwner, so updates follow its lifecycle. Each state's result
        // goes to renderPosterView.
        stater.viewModel.stateLiveData.observe(stater.fragmentRef.get(), state -> stater.renderPosterView(state.result));
    }

    public static final void doSetFoldState(PosterStater stater, int foldState, JoinPoint joinpoint) throws Throwable {
        Logger.d("0","PosterStater", "foldState--" + foldState);
        // The new value is stored before the view is told, so isUnfolded below reads it.
        stater.foldState = foldState;
        if (stater.posterView != null) {
            stater.posterView.setFoldState(foldState);
        }
        // On unfold, any pending request is cancelled. A showing poster then stops through
        // foldStop; otherwise the poster is made gone. Passing FOLD_STATE only stores the value
        // and forwards it to the view.
        if (stater.isUnfolded()) {
            if (stater.viewModel != null) {
                stater.viewModel.cancelPendingRequest();
            }
            if (stater.posterView != null && stater.posterView.isShowing()) {
                stater.posterView.foldStop();
            } else {
                stater.setPosterViewGone();
            }
        }
    }

    /**
     * Throws the caught Throwable unchanged through the unchecked cast, so the public methods need
     * no throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static JoinPoint.StaticPart isFragmentIllegalJoinPoint;
    public static JoinPoint.StaticPart getJumpUrlJoinPoint;
    public static JoinPoint.StaticPart renderPosterViewJoinPoint;
    public static JoinPoint.StaticPart setPosterViewGoneJoinPoint;
    public static JoinPoint.StaticPart observeJoinPoint;
    public static JoinPoint.StaticPart forceStopJoinPoint;
    public static JoinPoint.StaticPart setFoldStateJoinPoint;
    public static JoinPoint.StaticPart requestEffectDataJoinPoint;

    static {
        initJoinPoints();
    }

    // Static join points for the try-catch aspect.
    public static void initJoinPoints() {
        // Each static part records the method's name, declaring type, parameter type and name, and
        // return type. The closures link to these parts when the aspect runs them.
        JoinPointFactory factory = new JoinPointFactory("PosterStater.java", PosterStater.class);
        isFragmentIllegalJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "isFragmentIllegal", "com.rallerel.oversea.channel.dynamic.render.posterView.PosterStater", "", "", "", "boolean"), 74);
        getJumpUrlJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "getJumpUrl", "com.rallerel.oversea.channel.dynamic.render.posterView.PosterStater", "", "", "", "java.lang.String"), 98);
        renderPosterViewJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "renderPosterView", "com.rallerel.oversea.channel.dynamic.render.posterView.PosterStater", "com.rallerel.oversea.channel.dynamic.business.magic.entity.MagicAnimationResult", "result", "", "void"), 181);
        setPosterViewGoneJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "setPosterViewGone", "com.rallerel.oversea.channel.dynamic.render.posterView.PosterStater", "", "", "", "void"), 211);
        observeJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "observe", "com.rallerel.oversea.channel.dynamic.render.posterView.PosterStater", "", "", "", "void"), 223);
        forceStopJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "forceStop", "com.rallerel.oversea.channel.dynamic.render.posterView.PosterStater", "", "", "", "void"), 233);
        setFoldStateJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "setFoldState", "com.rallerel.oversea.channel.dynamic.render.posterView.PosterStater", "int", "foldState", "", "void"), 248);
        requestEffectDataJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "requestEffectData", "com.rallerel.oversea.channel.dynamic.render.posterView.PosterStater", "com.rallerel.oversea.channel.dynamic.business.magic.entity.MagicEffectState", "bannerItemInfo", "", "void"), 277);
    }

}
