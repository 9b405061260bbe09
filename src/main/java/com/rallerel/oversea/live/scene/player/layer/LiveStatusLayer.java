/*
 * Shows one full-size status overlay at a time over the live player: end of play, error, loading,
 * try-look or flow. onChanged wraps each LiveMessage in a StatusLayerMessageInvoker and hands it
 * to LibTryCatchRuntimeAspect; the invoker calls handleLiveMessage, which picks the layout by
 * action. Showing, hiding and clearing take the same route: an instance method builds a JoinPoint
 * from a static part plus an invoker, and the matching static method does the view work. container
 * and currentLayout hold the shared state, and initView must run before any message so that
 * container exists.
 */
package com.rallerel.oversea.live.scene.player.layer;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.player.layout.FlowLayout;
import com.rallerel.oversea.live.scene.player.layout.BaseLayout;
import com.rallerel.oversea.live.scene.player.layout.LiveErrorLayout;
import com.rallerel.oversea.live.scene.player.layout.LiveLoadingLayout;
import com.rallerel.oversea.live.scene.player.layout.LiveTryLookLayout;
import com.rallerel.oversea.live.scene.player.layout.PlayEndLayout;
import com.rallerel.oversea.lansaza.utils.ViewUtils;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import joinpoint.JoinPointFactory;
import player.message.LiveMessage;
import org.aspectj.lang.JoinPoint;
import res.AppResources;
import live.scene.storage.LiveStorage;

/**
 * 播放器界面的显示视图
 */
public class LiveStatusLayer extends LiveLayer {
    /**
     * Static parts for the four wrapped methods, set once by initStaticParts when the class loads
     * and read each time a JoinPoint is built.
     */
    public static JoinPoint.StaticPart onChangedStaticPart;
    public static JoinPoint.StaticPart showDialogLayoutStaticPart;
    public static JoinPoint.StaticPart hideDialogLayoutStaticPart;
    public static JoinPoint.StaticPart cleanDisplayLayoutStaticPart;
    /**
     * The layout most recently passed to addDialogLayout, null until then; it keeps its value
     * after a hide or clear, so it may name a layout whose view is detached.
     */
    public BaseLayout currentLayout;
    /**
     * This class's own FrameLayout, created in initView; it hides the superclass field of the same
     * name, which initView reaches as super.container. It is null before initView.
     */
    public FrameLayout container;

    static {
        // Runs at class load, so the static parts exist before any instance method asks for a
        // JoinPoint.
        initStaticParts();
    }

    private static void initStaticParts() {
        // Each static part pairs a method signature with a kind string; the resulting join points
        // are handed to the invokers, though the static handlers here do not read them.
        JoinPointFactory factory = new JoinPointFactory("LiveStatusLayer.java", LiveStatusLayer.class);
        onChangedStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onChanged", "com.rallerel.oversea.live.scene.player.layer.LiveStatusLayer",
                "com.rallerel.oversea.live.scene.base.LiveMessage", "liveMessage", "", "void"), 67);
        showDialogLayoutStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "showDialogLayout", "com.rallerel.oversea.live.scene.player.layer.LiveStatusLayer",
                "com.rallerel.oversea.live.scene.player.layout.BaseLayout", "liveBaseLayout", "", "void"), 120);
        hideDialogLayoutStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "hideDialogLayout", "com.rallerel.oversea.live.scene.player.layer.LiveStatusLayer",
                "com.rallerel.oversea.live.scene.player.layout.BaseLayout", "liveBaseLayout", "", "void"), 139);
        cleanDisplayLayoutStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "cleanDisplayLayout", "com.rallerel.oversea.live.scene.player.layer.LiveStatusLayer", "", "",
                "", "void"), 149);
    }

    /**
     * Removes every child of this layer's container, status layout included; reached from
     * cleanDisplayLayout through StatusLayerCleanInvoker, and currentLayout is left as it was.
     */
    public static final void clearContainer(LiveStatusLayer layer, JoinPoint joinPoint) {
        layer.container.removeAllViews();
    }

    /**
     * Detaches the layout's view from container when it is a direct child; a null layout, or a
     * view already removed such as by clearContainer, leaves the container unchanged.
     */
    public static final void removeDialogLayout(LiveStatusLayer layer, BaseLayout baseLayout,
            JoinPoint joinPoint) {
        if (baseLayout == null) {
            return;
        }
        // containsView also returns false while container is still null, so nothing is removed
        // before initView.
        if (layer.containsView(layer.container, baseLayout.getView())) {
            ViewUtils.removeViewIfPresent(layer.container, baseLayout.getView());
        }
    }

    /**
     * Maps a message action to a status change; a null message or an unknown action does nothing.
     * Each show case builds a fresh layout, and showDialogLayout replaces whatever was shown.
     */
    public static final void handleLiveMessage(LiveStatusLayer layer, LiveMessage liveMessage,
            JoinPoint joinPoint) throws Throwable {
        if (liveMessage == null) {
            return;
        }
        // A switch on a String throws NullPointerException if mAction is null.
        switch (liveMessage.mAction) {
            case "show_live_end":
                layer.showDialogLayout(new PlayEndLayout(layer.context));
                break;
            case "status_hide_all":
                layer.cleanDisplayLayout();
                break;
            case "show_error":
                LiveErrorLayout liveErrorLayout = new LiveErrorLayout(layer.context);
                // TextUtils.isEmpty is true for null as well as empty text, so both give an error
                // layout with its text cleared.
                if (TextUtils.isEmpty(liveMessage.mStringValue)) {
                    liveErrorLayout.clearText();
                } else {
                    liveErrorLayout.showText(liveMessage.mStringValue);
                }
                layer.showDialogLayout(liveErrorLayout);
                break;
            case "show_loading":
                LiveLoadingLayout loadingLayout = new LiveLoadingLayout(layer.context);
                loadingLayout.setLoadingText(layer.context.getString(AppResources.StringRes2.live_loading));
                loadingLayout.setLoadingIconSkin();
                layer.showDialogLayout(loadingLayout);
                break;
            case "hide_showing_view":
                // If nothing was ever shown, currentLayout is null and removeDialogLayout returns
                // at once.
                layer.hideDialogLayout(layer.currentLayout);
                break;
            case "show_try_look":
                LiveTryLookLayout tryLookLayout = new LiveTryLookLayout(layer.context);
                // The stored values must be a String, a String and a LiveSourceEntity, or these
                // casts throw ClassCastException.
                tryLookLayout.setChannelAndActivity((String) LiveStorage.get("key_camera_id"),
                        (String) LiveStorage.get("key_activity_id"));
                // With the try-look flag set the layout shows the try-look state, otherwise the
                // VIP view; both get the same stored source.
                if (LiveStorage.getBoolean("key_is_trylooking")) {
                    tryLookLayout.showTryLook((LiveSourceEntity) LiveStorage.get("key_source"));
                } else {
                    tryLookLayout.showLookVipView((LiveSourceEntity) LiveStorage.get("key_source"));
                }
                layer.showDialogLayout(tryLookLayout);
                break;
            case "show_flow":
                layer.showDialogLayout(new FlowLayout(layer.context));
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the shown layout with baseLayout: resets the old one if it is a LiveTryLookLayout,
     * hides it, records the new one, then adds its view. Example: loading is shown and show_error
     * arrives, so the loading view is removed and the error view added, leaving one child. A null
     * baseLayout changes nothing.
     */
    public static final void addDialogLayout(LiveStatusLayer layer, BaseLayout baseLayout,
            JoinPoint joinPoint) throws Throwable {
        if (baseLayout == null) {
            return;
        }

        BaseLayout currentLayout = layer.currentLayout;
        if (currentLayout != null) {
            // The reset runs before the hide, while the try-look view is still attached.
            if (currentLayout instanceof LiveTryLookLayout) {
                ((LiveTryLookLayout) currentLayout).reset();
            }
            // This hide goes through hideDialogLayout and the aspect again, nested inside the
            // current call; if the old view was already cleared it does nothing.
            layer.hideDialogLayout(layer.currentLayout);
        }
        layer.currentLayout = baseLayout;
        // MATCH_PARENT in both directions makes the new view cover the whole container.
        ViewUtils.addViewWithParams(
            layer.container,
            baseLayout.getView(),
            new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            )
        );
    }

    // The body runs through the crash-guard aspect, which catches its exceptions.
    @WithTryCatchRuntime
    private void hideDialogLayout(BaseLayout baseLayout) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(hideDialogLayoutStaticPart, this, this, baseLayout);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        // The array order, layer then layout then JoinPoint, is the order StatusLayerRemoveInvoker
        // casts it back in.
        Object[] state = {this, baseLayout, joinPoint};
        aspect.excuteWithTryCatch(new StatusLayerRemoveInvoker(state).linkJoinPoint(69648));
    }

    /**
     * Shows newLayout in place of the current one; addDialogLayout does the work through
     * StatusLayerLayoutInvoker.
     */
    @WithTryCatchRuntime
    private void showDialogLayout(BaseLayout newLayout) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(showDialogLayoutStaticPart, this, this, newLayout);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        // Packed as layer, layout, JoinPoint to match the casts in StatusLayerLayoutInvoker.
        Object[] state = {this, newLayout, joinPoint};
        aspect.excuteWithTryCatch(new StatusLayerLayoutInvoker(state).linkJoinPoint(69648));
    }

    /**
     * Empties the container through StatusLayerCleanInvoker and clearContainer; currentLayout is
     * not changed.
     */
    @WithTryCatchRuntime
    public void cleanDisplayLayout() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(cleanDisplayLayoutStaticPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] state = {this, joinPoint};
        aspect.excuteWithTryCatch(new StatusLayerCleanInvoker(state).linkJoinPoint(69648));
    }

    /**
     * True only when both views exist and child is a direct child of parent; indexOfChild gives -1
     * otherwise, so a grandchild counts as absent.
     */
    public boolean containsView(ViewGroup parent, View child) {
        return parent != null && child != null && parent.indexOfChild(child) >= 0;
    }

    @Override
    public void initView() {
        // Every later show, hide or clear works on this FrameLayout, not on the parent's
        // container.
        container = new FrameLayout(context);
        // The container covers the whole parent.
        super.container.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public String observerType() {
        // Tags this layer as the status layer among the LiveLayer2 types.
        return LiveLayer2.statusType;
    }

    @Override
    @WithTryCatchRuntime
    public void onChanged(LiveMessage liveMessage) {
        // excuteWithTryCatch is declared to throw Throwable while onChanged declares nothing, so
        // the catch hands any throwable to rethrow.
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(onChangedStaticPart, this, this, liveMessage);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, liveMessage, joinPoint};
            aspect.excuteWithTryCatch(new StatusLayerMessageInvoker(state).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow always throws; the throw keyword only satisfies Java's flow rules so no
            // return is needed.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onScreenOrientationChange(int orientationDirection) {

    }

    @Override
    public void release() {}

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so this unchecked cast does nothing at run time and the original throwable,
        // checked or not, propagates unchanged.
        throw (T) thrown;
    }
}
