/*
 * Binds a feed item that carries a media item to layers that can be swapped in and out of the
 * holder's content container. Each layer is registered in the inherited layers map under its class
 * name. onBindItem first rebuilds the layers to suit the item, then pushes the position and item
 * to every MultipleLayer in the map. The rebuild chooses either the video set (video, control,
 * remind) or the single image layer from the media item and detaches the other set; it then always
 * replaces the message layer according to the item type. Each private step builds an AspectJ
 * JoinPoint and passes the holder and its arguments to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch, while public static methods that take the holder
 * explicitly do the layer work. A non-null layer field goes with an attached layer and a map entry
 * under its class name, and every attach and detach path below sets or clears both together.
 */
package com.rallerel.oversea.ralnotix.feed.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.rallerel.oversea.ralnotix.feed.adapter.RalnotixType;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.fragment.FeedPlaybackHost;
import com.rallerel.oversea.ralnotix.feed.layer.MultipleGameMessageLayer;
import com.rallerel.oversea.ralnotix.feed.layer.MultipleImageLayer;
import com.rallerel.oversea.ralnotix.feed.layer.MultipleRemindLayer;
import com.rallerel.oversea.ralnotix.feed.layer.MultipleVideoControlLayer;
import com.rallerel.oversea.ralnotix.feed.layer.MultipleVideoLayer;
import com.rallerel.oversea.ralnotix.feed.layer.MultipleWelfareMessageLayer;
import com.rallerel.oversea.ralnotix.feed.layer.FeedLayer;
import com.rallerel.oversea.ralnotix.feed.layer.MultipleLayer;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import joinpoint.JoinPointFactory;

import conversion.ArgConverter;

import java.util.Map;

import org.aspectj.lang.JoinPoint;

import app.feed.aspect.MultipleHolderVoidAdvice;
import app.feed.aspect.MultipleHolderItemAdvice;
import app.feed.aspect.MultipleHolderLongItemAdvice;
import app.feed.aspect.MultipleHolderItemThrowsAdvice;
import app.feed.aspect.MultipleHolderBareAdvice;
import app.feed.aspect.MultipleHolderQuietAdvice;
import app.feed.aspect.MultipleHolderViewAdvice;

/**
 * Adds no layers at construction; every layer is created on demand during binding, so a fresh
 * holder has an empty set of media and message layers.
 */
public class RalnotixMultipleHolder extends RalnotixBaseHolder {

    public RalnotixMultipleHolder(@NonNull View itemView, FeedPlaybackHost parentFragment) {
        super(itemView, parentFragment);
    }

    public static final int ITEM_TYPE_12 = 12;
    public static final int ITEM_TYPE_13 = 13;

    /**
     * Each field stays null until its attach method builds the layer, and is set back to null on
     * detach; the null checks in the attach methods rely on this to decide between reusing and
     * rebuilding.
     */
    public MultipleImageLayer imageLayer;
    public MultipleVideoLayer videoLayer;
    public MultipleVideoControlLayer videoControlLayer;
    public MultipleRemindLayer remindLayer;
    public MultipleGameMessageLayer gameMessageLayer;
    public MultipleWelfareMessageLayer welfareMessageLayer;

    @Override
    public void onBindItem(int position, RalnotixFeedItem.FeedItem item) {
        // The order matters: initLayer must come first so that dispatchData reaches the layers
        // that fit this item. An item with no media item changes nothing and keeps the previous
        // item's layers and data.
        if (item != null && item.getMediaItem() != null) {
            initLayer(item);
            dispatchData(position , item);
        }
    }
    /**
     * Static join point descriptors, one for each wrapped private method, filled once by
     * ajc$preClinit in the static initializer before any instance can use them.
     */
    public static JoinPoint.StaticPart dispatchDataPoint;
    public static JoinPoint.StaticPart initLayerPoint;
    public static JoinPoint.StaticPart addVideoLayersPoint;
    public static JoinPoint.StaticPart detachVideoLayersPoint;
    public static JoinPoint.StaticPart addImageLayersPoint;
    public static JoinPoint.StaticPart detachImageLayersPoint;
    public static JoinPoint.StaticPart addInfoLayersPoint;

    static {
        ajc$preClinit();
    }

    /**
     * Boxes the position and packs the holder, position, item and join point into an array with
     * the same shape as bindDataToLayers' parameters. Any Throwable that escapes the aspect call
     * is thrown again unchecked through rethrow$, so a checked exception can leave a method that
     * declares none.
     */
    @WithTryCatchRuntime
    private void dispatchData(int i, @NonNull RalnotixFeedItem.FeedItem item) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(dispatchDataPoint, this, this, ArgConverter.boxInt(i), item);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = {this, ArgConverter.boxInt(i), item, joinPoint};
            aspectOf.excuteWithTryCatch(new MultipleHolderLongItemAdvice(objArr).linkJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Follows the same pattern as dispatchData, with an array shaped like handleMediaChange's
     * parameters; that method declares throws Throwable, so this path needs the try/catch.
     */
    @WithTryCatchRuntime
    private void initLayer(@NonNull RalnotixFeedItem.FeedItem item) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(initLayerPoint, this, this, item);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = {this, item, joinPoint};
            aspectOf.excuteWithTryCatch(new MultipleHolderItemThrowsAdvice(objArr).linkJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Only map entries that are MultipleLayer receive bindData, and other FeedLayer entries are
     * skipped. Layers are bound in the map's own iteration order, not in the order they were
     * attached.
     */
    public static final void bindDataToLayers(RalnotixMultipleHolder ralnotixMultipleHolder, int i, RalnotixFeedItem.FeedItem item, JoinPoint joinPoint) {
        for (Map.Entry<String, FeedLayer> entry : ralnotixMultipleHolder.layers.entrySet()) {
            if (entry.getValue() instanceof MultipleLayer) {
                ((MultipleLayer) entry.getValue()).bindData(i, item);
            }
        }
    }

    public static final void handleMediaChange(RalnotixMultipleHolder ralnotixMultipleHolder, RalnotixFeedItem.FeedItem item, JoinPoint joinPoint)
            throws Throwable {
        if (item.getMediaItem() == null) {
            return;
        }
        // Detaching before attaching makes a holder reused from an image item drop its image layer
        // before the video layers are added, and the other way round in the image branch.
        if (item.getMediaItem().isVideo()) {
            ralnotixMultipleHolder.detachImageLayers();
            ralnotixMultipleHolder.addVideoLayers();
        } else if (item.getMediaItem().isImageValid()) {
            ralnotixMultipleHolder.detachVideoLayers();
            ralnotixMultipleHolder.addImageLayers();
        }
        ralnotixMultipleHolder.addInfoLayers(item);
    }

    public static final void releaseVideoLayers(RalnotixMultipleHolder ralnotixMultipleHolder, JoinPoint joinPoint) {
        // Each layer is detached and its field nulled. The next attachVideoLayers therefore builds
        // a new instance instead of reusing a detached one. The entries in layers are removed
        // here as well.
        if (ralnotixMultipleHolder.videoLayer != null) {
            ralnotixMultipleHolder.videoLayer.detach();
            ralnotixMultipleHolder.videoLayer = null;
            ralnotixMultipleHolder.layers.remove(MultipleVideoLayer.class.getName());
        }
        if (ralnotixMultipleHolder.videoControlLayer != null) {
            ralnotixMultipleHolder.videoControlLayer.detach();
            ralnotixMultipleHolder.videoControlLayer = null;
            ralnotixMultipleHolder.layers.remove(MultipleVideoControlLayer.class.getName());
        }
        if (ralnotixMultipleHolder.remindLayer != null) {
            ralnotixMultipleHolder.remindLayer.detach();
            ralnotixMultipleHolder.remindLayer = null;
            ralnotixMultipleHolder.layers.remove(MultipleRemindLayer.class.getName());
        }
    }

    /**
     * Unlike dispatchData and initLayer, this wrapper and the other add and detach wrappers
     * declare throws Throwable and have no try/catch, so a failure passes straight out to
     * handleMediaChange, which declares it as well.
     */
    @WithTryCatchRuntime
    private void addVideoLayers() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(addVideoLayersPoint, this, this);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        aspectOf.excuteWithTryCatch(new MultipleHolderBareAdvice(new Object[]{this, joinPoint}).linkJoinPoint(69648));
    }

    /**
     * Passes only the holder and join point, the same shape as the parameters of the static
     * release and detach methods.
     */
    @WithTryCatchRuntime
    private void detachVideoLayers() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(detachVideoLayersPoint, this, this);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        aspectOf.excuteWithTryCatch(new MultipleHolderQuietAdvice(new Object[]{this, joinPoint}).linkJoinPoint(69648));
    }

    /**
     * Builds only the layers whose field is null, so binding a video item again to a holder that
     * already shows video keeps the existing instances. Each new layer is attached to
     * contentContainer in the order video, control, remind and then registered under its class
     * name.
     */
    public static final void attachVideoLayers(RalnotixMultipleHolder ralnotixMultipleHolder, JoinPoint joinPoint) {
        if (ralnotixMultipleHolder.videoLayer == null) {
            String name = MultipleVideoLayer.class.getName();
            // Clears any entry still left in layers under this name before the new layer is
            // registered.
            ralnotixMultipleHolder.layers.remove(name);
            MultipleVideoLayer multipleVideoLayer = new MultipleVideoLayer();
            ralnotixMultipleHolder.videoLayer = multipleVideoLayer;
            // Only the video layer receives the parent fragment here; the control and remind
            // layers are attached without setFragment.
            multipleVideoLayer.setFragment(ralnotixMultipleHolder.parentFragment);
            ralnotixMultipleHolder.videoLayer.attach(ralnotixMultipleHolder.contentContainer);
            ralnotixMultipleHolder.layers.put(name, ralnotixMultipleHolder.videoLayer);
        }
        if (ralnotixMultipleHolder.videoControlLayer == null) {
            String name2 = MultipleVideoControlLayer.class.getName();
            ralnotixMultipleHolder.layers.remove(name2);
            MultipleVideoControlLayer multipleVideoControlLayer = new MultipleVideoControlLayer();
            ralnotixMultipleHolder.videoControlLayer = multipleVideoControlLayer;
            multipleVideoControlLayer.attach(ralnotixMultipleHolder.contentContainer);
            ralnotixMultipleHolder.layers.put(name2, ralnotixMultipleHolder.videoControlLayer);
        }
        if (ralnotixMultipleHolder.remindLayer == null) {
            String name3 = MultipleRemindLayer.class.getName();
            ralnotixMultipleHolder.layers.remove(name3);
            MultipleRemindLayer multipleRemindLayer = new MultipleRemindLayer();
            ralnotixMultipleHolder.remindLayer = multipleRemindLayer;
            multipleRemindLayer.attach(ralnotixMultipleHolder.contentContainer);
            ralnotixMultipleHolder.layers.put(name3, ralnotixMultipleHolder.remindLayer);
        }
    }

    /**
     * Passes the holder and join point to the aspect in the same way as addVideoLayers.
     */
    @WithTryCatchRuntime
    private void addImageLayers() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(addImageLayersPoint, this, this);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        aspectOf.excuteWithTryCatch(new MultipleHolderViewAdvice(new Object[]{this, joinPoint}).linkJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void detachImageLayers() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(detachImageLayersPoint, this, this);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        aspectOf.excuteWithTryCatch(new MultipleHolderVoidAdvice(new Object[]{this, joinPoint}).linkJoinPoint(69648));
    }

    /**
     * Follows the video path for the single image layer: an existing instance is reused, otherwise
     * a new one is built with the parent fragment, attached and registered, after any stale map
     * entry under its name is removed.
     */
    public static final void attachImageLayer(RalnotixMultipleHolder ralnotixMultipleHolder, JoinPoint joinPoint) {
        if (ralnotixMultipleHolder.imageLayer == null) {
            String name = MultipleImageLayer.class.getName();
            ralnotixMultipleHolder.layers.remove(name);
            MultipleImageLayer multipleImageLayer = new MultipleImageLayer();
            ralnotixMultipleHolder.imageLayer = multipleImageLayer;
            multipleImageLayer.setFragment(ralnotixMultipleHolder.parentFragment);
            ralnotixMultipleHolder.imageLayer.attach(ralnotixMultipleHolder.contentContainer);
            ralnotixMultipleHolder.layers.put(name, ralnotixMultipleHolder.imageLayer);
        }
    }

    /**
     * Detaches the layer, nulls the field and removes the map entry, so the next attachImageLayer
     * builds a new instance.
     */
    public static final void detachImageLayer(RalnotixMultipleHolder ralnotixMultipleHolder, JoinPoint joinPoint) {
        if (ralnotixMultipleHolder.imageLayer != null) {
            ralnotixMultipleHolder.imageLayer.detach();
            ralnotixMultipleHolder.imageLayer = null;
            ralnotixMultipleHolder.layers.remove(MultipleImageLayer.class.getName());
        }
    }

    /**
     * Public and non-static, unlike the other detach paths, and called directly by attachInfoLayer
     * without the aspect wrapper. It clears both message layers whichever one is present, so after
     * the attach that follows at most one of them exists.
     */
    public final void detachMessageLayers() {
        if (welfareMessageLayer != null) {
            welfareMessageLayer.detach();
            welfareMessageLayer = null;
            layers.remove(MultipleWelfareMessageLayer.class.getName());
        }
        if (gameMessageLayer != null) {
            gameMessageLayer.detach();
            gameMessageLayer = null;
            layers.remove(MultipleGameMessageLayer.class.getName());
        }
    }

    /**
     * Passes the item along with the holder and join point, matching attachInfoLayer's parameters.
     */
    @WithTryCatchRuntime
    private void addInfoLayers(RalnotixFeedItem.FeedItem item) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(addInfoLayersPoint, this, this, item);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArr = {this, item, joinPoint};
        aspectOf.excuteWithTryCatch(new MultipleHolderItemAdvice(objArr).linkJoinPoint(69648));
    }

    /**
     * Message layers are never reused; both are detached and a new one is built only for a welfare
     * or entertainment item type. For example, a holder that showed a welfare item and now binds
     * an entertainment item ends with only gameMessageLayer, and any other item type leaves it
     * with neither.
     */
    public static final void attachInfoLayer(RalnotixMultipleHolder ralnotixMultipleHolder, RalnotixFeedItem.FeedItem item, JoinPoint joinPoint) {
        if (item == null || item.getMediaItem() == null) {
            return;
        }
        ralnotixMultipleHolder.detachMessageLayers();
        if (item.getItemType() == RalnotixType.PUBLIC_WELFARE.getItemType()) {
            MultipleWelfareMessageLayer multipleWelfareMessageLayer = new MultipleWelfareMessageLayer();
            ralnotixMultipleHolder.welfareMessageLayer = multipleWelfareMessageLayer;
            multipleWelfareMessageLayer.setFragment(ralnotixMultipleHolder.parentFragment);
            ralnotixMultipleHolder.welfareMessageLayer.attach(ralnotixMultipleHolder.contentContainer);
            ralnotixMultipleHolder.layers.put(MultipleWelfareMessageLayer.class.getName(), ralnotixMultipleHolder.welfareMessageLayer);
        } else if (item.getItemType() == RalnotixType.ENTERTAINMENT.getItemType()) {
            MultipleGameMessageLayer multipleGameMessageLayer = new MultipleGameMessageLayer();
            ralnotixMultipleHolder.gameMessageLayer = multipleGameMessageLayer;
            multipleGameMessageLayer.setFragment(ralnotixMultipleHolder.parentFragment);
            ralnotixMultipleHolder.gameMessageLayer.attach(ralnotixMultipleHolder.contentContainer);
            ralnotixMultipleHolder.layers.put(MultipleGameMessageLayer.class.getName(), ralnotixMultipleHolder.gameMessageLayer);
        }
    }

    @Override
    public void payloadTouchChange(RalnotixFeedItem.FeedItem item, float x, float y) {
        super.payloadTouchChange(item, x, y);
        if (item == null) {
            return;
        }
        // Sends the touch point to the message layer that matches the item's type; if that layer
        // is null, only the base class sees the touch.
        if (item.getItemType() == RalnotixType.PUBLIC_WELFARE.getItemType()) {
            if (welfareMessageLayer != null) {
                welfareMessageLayer.videoPraise(x, y);
            }
        } else if (item.getItemType() == RalnotixType.ENTERTAINMENT.getItemType()) {
            if (gameMessageLayer != null) {
                gameMessageLayer.videoPraise(x, y);
            }
        }
    }

    /**
     * Passes the fold state to whichever media layer is attached; the message, control and remind
     * layers are not refreshed here.
     */
    @Override
    public void refreshFoldDeviceState(RalnotixFeedItem.FeedItem feedItem) {
        super.refreshFoldDeviceState(feedItem);
        if (imageLayer != null) {
            imageLayer.refreshFoldDeviceState(feedItem);
        }
        if (videoLayer != null) {
            videoLayer.refreshFoldDeviceState(feedItem);
        }
    }

    /**
     * Runs once from the static initializer. Each static part records a method's name, declaring
     * type, parameter types and names, and return type, and must be set before its wrapper method
     * is first called.
     */
    private static void ajc$preClinit() {
        JoinPointFactory factory = new JoinPointFactory("RalnotixMultipleHolder.java", RalnotixMultipleHolder.class);
        dispatchDataPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "dispatchData", "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixMultipleHolder", "int:com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem$FeedItem", "itemPosition:data", "", "void"), 63);
        initLayerPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "initLayer", "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixMultipleHolder", "com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem$FeedItem", "data", "", "void"), 75);
        addVideoLayersPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "addVideoLayers", "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixMultipleHolder", "", "", "", "void"), 101);
        detachVideoLayersPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "detachVideoLayers", "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixMultipleHolder", "", "", "", "void"), 127);
        addImageLayersPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "addImageLayers", "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixMultipleHolder", "", "", "", "void"), 143);
        detachImageLayersPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "detachImageLayers", "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixMultipleHolder", "", "", "", "void"), 155);
        addInfoLayersPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "addInfoLayers", "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixMultipleHolder", "com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem$FeedItem", "data", "", "void"), 166);
    }

    // Rethrows a checked Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Because the generic cast is unchecked, the Throwable is thrown again unchanged; the
        // RuntimeException return type only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }
}
