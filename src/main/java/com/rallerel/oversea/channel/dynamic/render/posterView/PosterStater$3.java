/*
 * Receives show, hide and tab-color events from the poster view and passes them on to the
 * SelectedFragment of the owner's ChannelDynamicFragment. Each listener method builds a join
 * point, carrying the argument when there is one, and passes a closure to the try-catch aspect;
 * the matching do-method holds the logic. Each do-method runs the owner's fragment check and
 * returns if it fails. It then gets the selected fragment through the weak reference and returns
 * if that is null. doOnShow first updates the view model before any of these checks.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import com.rallerel.oversea.channel.dynamic.ChannelDynamicFragment;
import com.rallerel.oversea.channel.selected.SelectedFragment;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import weaving.JoinPointFactory;
import org.aspectj.lang.JoinPoint;
import boxing.BoxingUtils;

class PosterStater$3 implements PropagandaPosterView.AnimationListener {

    /**
     * The stater whose view model and fragment reference these events use. It is set once in the
     * constructor.
     */
    public final PosterStater owner;

    public PosterStater$3(PosterStater stater) {
        this.owner = stater;
    }

    public static JoinPoint.StaticPart onShowJoinPoint;
    public static JoinPoint.StaticPart onHideJoinPoint;
    public static JoinPoint.StaticPart changeTabColorJoinPoint;
    public static JoinPoint.StaticPart resetTabColorJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * Builds one static part for each of the four listener methods. The parts for onShow and
     * changeTabColor declare their parameter, so each join point carries the value passed in.
     */
    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("PosterStater.java", PosterStater$3.class);
        onShowJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onShow", "com.rallerel.oversea.channel.dynamic.render.posterView.PosterStater$3", "java.lang.String", "effectId", "", "void"), 127);
        onHideJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onHide", "com.rallerel.oversea.channel.dynamic.render.posterView.PosterStater$3", "", "", "", "void"), 141);
        changeTabColorJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "changeTabColor", "com.rallerel.oversea.channel.dynamic.render.posterView.PosterStater$3", "int", "color", "", "void"), 153);
        resetTabColorJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "resetTabColor", "com.rallerel.oversea.channel.dynamic.render.posterView.PosterStater$3", "", "", "", "void"), 165);
    }

    @WithTryCatchRuntime
    @Override
    public void onShow(String id) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(onShowJoinPoint, this, this, id);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The array holds this listener, the effect id and the join point, in the order
            // doOnShow takes them.
            Object[] args = {this, id, joinPoint};
            aspect.excuteWithTryCatch(new OnShowClosure(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onHide() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onHideJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new OnHideClosure(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void changeTabColor(int color) {
        try {
            // The int color is boxed once for the join point and once more for the closure's
            // argument array, because both hold Objects.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(changeTabColorJoinPoint, this, this, BoxingUtils.boxInt(color));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, BoxingUtils.boxInt(color), joinPoint};
            aspect.excuteWithTryCatch(new ChangeTabColorClosure(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void resetTabColor() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(resetTabColorJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ResetTabColorClosure(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void doChangeTabColor(PosterStater$3 listener, int color, JoinPoint jp) throws Throwable {
        if (PosterStater.checkFragmentIllegal(listener.owner)) {
            return;
        }
        // getFragmentRef returns a raw WeakReference, so get() yields an Object and needs the cast
        // to reach getSelectedFragment.
        SelectedFragment fragment = ((ChannelDynamicFragment) PosterStater.getFragmentRef(listener.owner).get()).getSelectedFragment();
        if (fragment == null) {
            return;
        }
        // The color is passed through unchanged. With no selected fragment, the change is dropped
        // without notice.
        fragment.onChangeTabColor(color);
    }

    public static final void doOnHide(PosterStater$3 listener, JoinPoint joinpoint) throws Throwable {
        if (PosterStater.checkFragmentIllegal(listener.owner)) {
            return;
        }
        SelectedFragment fragment = ((ChannelDynamicFragment) PosterStater.getFragmentRef(listener.owner).get()).getSelectedFragment();
        if (fragment == null) {
            return;
        }
        // This is the same path that PosterStater's notifyHideOnce, doSetPosterViewGone and
        // doRequestEffectData reach through animationListener.onHide.
        fragment.onPosterViewHide();
    }

    public static final void doOnShow(PosterStater$3 listener, String id, JoinPoint joinpoint) throws Throwable {
        // Suppression and recording run before the fragment check. They therefore happen even when
        // the event is not passed on to the selected fragment.
        PosterStater.getViewModel(listener.owner).setSuppressed(true);
        // id is the effect id that the poster view reports when it shows, which is the parameter
        // named effectId in the join-point signature.
        PosterStater.getViewModel(listener.owner).recordPosterShown(id);
        if (PosterStater.checkFragmentIllegal(listener.owner)) {
            return;
        }
        SelectedFragment fragment = ((ChannelDynamicFragment) PosterStater.getFragmentRef(listener.owner).get()).getSelectedFragment();
        if (fragment == null) {
            return;
        }
        fragment.onPosterViewShow();
    }

    public static final void doResetTabColor(PosterStater$3 listener, JoinPoint joinpoint) throws Throwable {
        if (PosterStater.checkFragmentIllegal(listener.owner)) {
            return;
        }
        SelectedFragment fragment = ((ChannelDynamicFragment) PosterStater.getFragmentRef(listener.owner).get()).getSelectedFragment();
        if (fragment == null) {
            return;
        }
        // Resets the color only if the selected fragment exists.
        fragment.resetColor();
    }

    /**
     * Throws the caught Throwable unchanged through the unchecked cast, so the listener methods
     * need no throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
