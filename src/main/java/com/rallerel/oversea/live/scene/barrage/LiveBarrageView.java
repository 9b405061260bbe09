/*
 * Hosts a DanmakuView inside a frame layout and lets the live scene start, show, hide, add to,
 * prepare, invalidate and release it, and reach its presenter. Every method marked
 * WithTryCatchRuntime does no work itself. It packs this, its arguments and a join point into an
 * invoker, links the invoker, and passes it to LibTryCatchRuntimeAspect. The invoker's run calls
 * the matching static body method, which does the real work on danmakuView. The class's static
 * initializer builds the static join point parts, so they exist before any constructor runs. Every
 * constructor ends in init, which creates danmakuView and the presenter.
 */
package com.rallerel.oversea.live.scene.barrage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import aspectjinternal.ArgConverter;
import org.aspectj.runtime.reflect.Factory;
import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.ui.widget.DanmakuView;
import app.util7.ScreenUtil;

/**
 * 弹幕显示类
 */
public class LiveBarrageView extends SkinnableFrameLayout {

    /**
     * Set by createDanmakuView during construction. pauseDanmaku and releaseBody check it for
     * null; startBody, showBody, hideBody, addDanmakuBody, prepareBody and invalidateBody assume
     * it is set.
     */
    public DanmakuView danmakuView;
    /**
     * Built with this view right after danmakuView is attached. getPresenter hands it back
     * unchanged.
     */
    public LiveBarragePresenter presenter;

    public LiveBarrageView(@NonNull Context context) throws Throwable {
        super(context);
        // init must run after the superclass constructor, because it adds a child view and reads
        // getContext.
        init();
    }

    public LiveBarrageView(@NonNull Context context, @Nullable AttributeSet attrs) throws Throwable {
        super(context, attrs);
        init();
    }

    public LiveBarrageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) throws Throwable {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * initJoinPoints fills this and the other StaticPart fields when the class loads. At each
     * call, Factory.makeJP pairs the static part with this view and the call's arguments.
     */
    public static JoinPoint.StaticPart initJoinPoint;

    @WithTryCatchRuntime
    private void init() throws Throwable {
        // The array order {this, join point} is the order in which ViewInitCall.run casts state[0]
        // and state[1]. Changing one side without the other fails with ClassCastException.
        ViewInitCall viewInitCall = new ViewInitCall(new Object[]{this, Factory.makeJP(initJoinPoint, this, this)});
        // linkClosureAndJoinPoint ties the invoker to its join point before the aspect receives
        // it. Every wrapper in this class passes the same argument here.
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(viewInitCall.linkClosureAndJoinPoint(69648));
    }

    /**
     * Body of init. It builds the DanmakuView first and the presenter second, and lets any
     * throwable from either step propagate.
     */
    public static final void createDanmakuView(LiveBarrageView view, JoinPoint jp) throws Throwable {
        view.danmakuView = new DanmakuView(view.getContext());
        // The view spans the full width, with a fixed height of 67 dp converted to pixels for this
        // context.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.toPixelsFromDp(view.getContext(), 67.0F));
        view.addView(view.danmakuView, layoutParams);
        // The presenter is created only after addView, so view.danmakuView is already non-null
        // when presenter.init runs.
        view.presenter = new LiveBarragePresenter(view);
        view.presenter.init();
        // Turns off the DanmakuView's frame-rate overlay.
        view.danmakuView.showFPS(false);
    }

    /**
     * Not routed through the aspect. It forwards straight to danmakuView, and a null callback is
     * passed on as is.
     */
    public void setDanmakuCallback(@Nullable DrawHandler.Callback callback) {
        danmakuView.setCallback(callback);
    }

    @Nullable
    @WithTryCatchRuntime
    public LiveBarragePresenter getPresenter() throws Throwable {
        ViewPresenterGetCall call = new ViewPresenterGetCall(new Object[]{this, Factory.makeJP(getPresenterJoinPoint, this, this)});
        // The Object that excuteWithTryCatch returns is cast to LiveBarragePresenter. A null
        // result passes the cast and comes back as null, which matches the Nullable annotation.
        return (LiveBarragePresenter) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(call.linkClosureAndJoinPoint(69648));
    }

    public static JoinPoint.StaticPart startJoinPoint;

    @WithTryCatchRuntime
    public void start() throws Throwable {
        ViewStartCall callMethod = new ViewStartCall(new Object[]{this, Factory.makeJP(startJoinPoint, this, this)});
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(callMethod.linkClosureAndJoinPoint(69648));
    }

    public static final void startBody(LiveBarrageView view, JoinPoint jp) {
        // Has no null check, unlike pauseDanmaku, so it relies on createDanmakuView having already
        // set danmakuView.
        view.danmakuView.start();
    }

    public static JoinPoint.StaticPart showJoinPoint;

    @WithTryCatchRuntime
    public void show() throws Throwable {
        ViewShowCall callMethod = new ViewShowCall(new Object[]{this, Factory.makeJP(showJoinPoint, this, this)});
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(callMethod.linkClosureAndJoinPoint(69648));
    }

    public static final void showBody(LiveBarrageView view, JoinPoint jp) {
        view.danmakuView.show();
    }

    /**
     * Called directly rather than through the aspect. It does nothing when danmakuView was never
     * created.
     */
    public void pauseDanmaku() {
        if (danmakuView != null)
            danmakuView.pause();
    }

    public static JoinPoint.StaticPart hideJoinPoint;

    @WithTryCatchRuntime
    public void hide() throws Throwable {
        ViewHideCall callMethod = new ViewHideCall(new Object[]{this, Factory.makeJP(hideJoinPoint, this, this)});
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(callMethod.linkClosureAndJoinPoint(69648));
    }

    public static final void hideBody(LiveBarrageView view, JoinPoint jp) {
        view.danmakuView.hide();
    }

    public static JoinPoint.StaticPart addJoinPoint;

    /**
     * 添加弹幕
     *
     * @param item 数据
     */
    @WithTryCatchRuntime
    public void add(@NonNull BaseDanmaku item) throws Throwable {
        // item goes both into state, for ViewAddCall, and among the join point's arguments.
        ViewAddCall callMethod = new ViewAddCall(new Object[]{this, item, Factory.makeJP(addJoinPoint, this, this, item)});
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(callMethod.linkClosureAndJoinPoint(69648));
    }

    public static final void addDanmakuBody(LiveBarrageView view, BaseDanmaku item, JoinPoint jp) {
        // Before the item is added, its time is overwritten with the view's current playback time,
        // so it is placed at the present position whatever time it carried. The caller's object
        // itself is changed.
        item.setTime(view.danmakuView.getCurrentTime());
        view.danmakuView.addDanmaku(item);
    }

    public static JoinPoint.StaticPart prepareJoinPoint;

    @WithTryCatchRuntime
    public void prepare(@Nullable BaseDanmakuParser parser, @NonNull DanmakuContext config) throws Throwable {
        // parser may be null, per its annotation. It is passed on unchanged to
        // danmakuView.prepare.
        ViewPrepareCall viewPrepareCall = new ViewPrepareCall(new Object[]{this, parser, config, Factory.makeJP(prepareJoinPoint, this, this, parser, config)});
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(viewPrepareCall.linkClosureAndJoinPoint(69648));
    }

    public static final void prepareBody(LiveBarrageView view, BaseDanmakuParser parser, DanmakuContext context, JoinPoint jp) {
        view.danmakuView.prepare(parser, context);
    }

    public static JoinPoint.StaticPart invalidateDanmakuJoinPoint;

    @WithTryCatchRuntime
    public void invalidateDanmaku(@NonNull BaseDanmaku danmaku, boolean remeasure) {
        try {
            // remeasure is boxed with ArgConverter.booleanObject so it fits in the Object array.
            // ViewInvalidateCall unboxes it with ArgConverter.booleanValue.
            ViewInvalidateCall callMethod = new ViewInvalidateCall(new Object[]{this, danmaku, ArgConverter.booleanObject(remeasure), Factory.makeJP(invalidateDanmakuJoinPoint, this, this, danmaku, ArgConverter.booleanObject(remeasure))});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(callMethod.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // invalidateDanmaku declares no checked exceptions, so any throwable from the aspect
            // call is rethrown through sneakyThrow. The throw keyword only gives the catch block a
            // terminating statement, because sneakyThrow itself always throws.
            throw sneakyThrow(thrown);
        }
    }

    public static final void invalidateBody(LiveBarrageView view, BaseDanmaku danmaku, boolean remeasure, JoinPoint jp) {
        view.danmakuView.invalidateDanmaku(danmaku, remeasure);
    }

    public static JoinPoint.StaticPart releaseJoinPoint;

    @WithTryCatchRuntime
    public void release() throws Throwable {
        ViewReleaseCall callMethod = new ViewReleaseCall(new Object[]{this, Factory.makeJP(releaseJoinPoint, this, this)});
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(callMethod.linkClosureAndJoinPoint(69648));
    }

    public static final void releaseBody(LiveBarrageView view, JoinPoint jp) {
        // This guard makes release a no-op when danmakuView was never created.
        if (view.danmakuView != null) {
            view.danmakuView.release();
        }
    }

    /**
     * Builds the static join point parts used by the try-catch aspect.
     */
    private static void initJoinPoints() {
        // The Factory records the file name and the declaring class that every signature below
        // shares.
        Factory factory = new Factory("LiveBarrageView.java", LiveBarrageView.class);
        // The first makeMethodSig argument holds the java.lang.reflect.Modifier bits as text: 2 is
        // private and 1 is public. Parameter types and parameter names are each colon-separated;
        // for example, prepare lists BaseDanmakuParser:DanmakuContext with parser:config.
        initJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("2", "init", "com.rallerel.oversea.live.scene.barrage.LiveBarrageView", "", "", "", "void"), 57);
        startJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "start", "com.rallerel.oversea.live.scene.barrage.LiveBarrageView", "", "", "", "void"), 78);
        showJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "show", "com.rallerel.oversea.live.scene.barrage.LiveBarrageView", "", "", "", "void"), 86);
        hideJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "hide", "com.rallerel.oversea.live.scene.barrage.LiveBarrageView", "", "", "", "void"), 94);
        addJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "add", "com.rallerel.oversea.live.scene.barrage.LiveBarrageView", "master.flame.danmaku.danmaku.model.BaseDanmaku", "item", "", "void"), 102);
        prepareJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "prepare", "com.rallerel.oversea.live.scene.barrage.LiveBarrageView", "master.flame.danmaku.danmaku.parser.BaseDanmakuParser:master.flame.danmaku.danmaku.model.android.DanmakuContext", "parser:config", "", "void"), 111);
        invalidateDanmakuJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "invalidateDanmaku", "com.rallerel.oversea.live.scene.barrage.LiveBarrageView", "master.flame.danmaku.danmaku.model.BaseDanmaku:boolean", "danmaku:remeasure", "", "void"), 123);
        // Assigned here even though the field is declared further down the class.
        getPresenterJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "getPresenter", "com.rallerel.oversea.live.scene.barrage.LiveBarrageView", "", "", "", "com.rallerel.oversea.live.scene.barrage.LiveBarragePresenter"), 133);
        releaseJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "release", "com.rallerel.oversea.live.scene.barrage.LiveBarrageView", "", "", "", "void"), 141);
    }

    static {
        // Runs once at class load, before any constructor, so initJoinPoint is already set when a
        // constructor calls init.
        initJoinPoints();
    }

    /**
     * Declared after the static block but without an initializer, so the value that initJoinPoints
     * wrote is kept. An initializer here would run after the static block and overwrite it.
     */
    public static JoinPoint.StaticPart getPresenterJoinPoint;

    /**
     * Returns the field as is, which is null if construction never reached the presenter step.
     */
    public static final LiveBarragePresenter getPresenterBody(LiveBarrageView view, JoinPoint jp) {
        return view.presenter;
    }

    /**
     * Rethrows a checked throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged,
        // without wrapping, even when it is a checked exception.
        throw (T) thrown;
    }
}
