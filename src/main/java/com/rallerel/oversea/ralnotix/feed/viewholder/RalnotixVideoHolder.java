/*
 * Shows a video feed item through a fixed set of layers built once in the constructor and
 * registered in the inherited layers map under their class names; nothing here replaces them
 * later. onBindItem pushes the position and item to each layer that exists. Position, share
 * trigger and fold state changes run through LibTryCatchRuntimeAspect. The overridden public
 * method builds a JoinPoint and an argument array, and a public static method that takes the
 * holder explicitly does the work, reaching the base implementation through the super$ helpers.
 * Touch events go straight to the message layer.
 */
package com.rallerel.oversea.ralnotix.feed.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.rallerel.oversea.ralnotix.clip.video.layer.VideoADLayer;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.fragment.FeedPlaybackHost;
import com.rallerel.oversea.ralnotix.feed.layer.VideoBarrageLayer;
import com.rallerel.oversea.ralnotix.feed.layer.VideoControlLayer;
import com.rallerel.oversea.ralnotix.feed.layer.VideoMessageLayer;
import com.rallerel.oversea.ralnotix.feed.layer.VideoPlayerLayer;
import com.rallerel.oversea.ralnotix.feed.layer.VideoRemindLayer;
import com.rallerel.oversea.ralnotix.feed.layer.BaseFeedLayer2;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import joinpoint.JoinPointFactory;

import conversion.ArgConverter;

import org.aspectj.lang.JoinPoint;

import app.feed.aspect.VideoHolderItemAdvice;
import app.feed.aspect.VideoHolderLongItemAdvice;
import app.feed.aspect.VideoHolderBareAdvice;

/**
 * 视频流 Holder
 */
public class RalnotixVideoHolder extends RalnotixBaseHolder {
    /**
     * Static join point descriptors for the three wrapped overrides, filled once by ajc$preClinit
     * in the static initializer.
     */
    public static JoinPoint.StaticPart refreshFoldDeviceStatePoint;
    public static JoinPoint.StaticPart payloadPositionChangePoint;
    public static JoinPoint.StaticPart payShareTriggerChangePoint;

    static {
        ajc$preClinit();
    }

    public RalnotixVideoHolder(@NonNull View itemView, FeedPlaybackHost parentFragment) {
        super(itemView, parentFragment);
        // initLayers uses contentContainer and parentFragment from the base class, so it can only
        // run after super has returned.
        initLayers(contentContainer);
    }

    public VideoPlayerLayer playerLayer;
    public VideoControlLayer controlLayer;
    public VideoRemindLayer remindLayer;
    public VideoBarrageLayer barrageLayer;
    public VideoMessageLayer messageLayer;
    /**
     * Null when the fragment was missing or not visible when the holder was built; every other
     * layer field is set in the constructor.
     */
    public VideoADLayer adLayer;

    @Override
    public void onBindItem(int position, RalnotixFeedItem.FeedItem item) {
        // Items without a video item are ignored, so the layers keep the previous item's data.
        if (item != null && item.getVideoItem() != null) {
            if (controlLayer != null) {
                controlLayer.bindData(position, item);
            }
            if (playerLayer != null) {
                playerLayer.bindData(position, item);
            }
            if (remindLayer != null) {
                remindLayer.bindData(position, item);
            }
            if (barrageLayer != null) {
                barrageLayer.bindData(position, item);
            }
            if (messageLayer != null) {
                messageLayer.bindData(position, item);
            }
            if (adLayer != null){
                adLayer.bindData(position, item);
            }
        }
    }

    /**
     * Layers are added to the container in this order: player, control, barrage, remind, the
     * optional ad layer, then message.
     */
    private void initLayers(ViewGroup contentContainer) {
        playerLayer = new VideoPlayerLayer();
        attachLayer(playerLayer, contentContainer,VideoPlayerLayer.class.getName());
        controlLayer = new VideoControlLayer();
        attachLayer(controlLayer, contentContainer,VideoControlLayer.class.getName());
        barrageLayer = new VideoBarrageLayer();
        attachLayer(barrageLayer, contentContainer,VideoBarrageLayer.class.getName());
        remindLayer = new VideoRemindLayer();
        attachLayer(remindLayer, contentContainer,VideoRemindLayer.class.getName());

        // The ad layer depends only on visibility at construction time; a holder built while its
        // fragment is hidden gets no ad layer, since nothing here adds one later.
        if(parentFragment!=null&&parentFragment.isVisible()){
            adLayer = new VideoADLayer();
            attachLayer(adLayer, contentContainer,VideoADLayer.class.getName());
        }

        messageLayer = new VideoMessageLayer();
        attachLayer(messageLayer, contentContainer,VideoMessageLayer.class.getName());
    }

    /**
     * Used by every layer: sets the fragment, attaches to the container and registers under the
     * given name, so reusing a name replaces that map entry.
     */
    public final void attachLayer(BaseFeedLayer2 layer, ViewGroup contentContainer,String name) {
        layer.setFragment(parentFragment);
        layer.attach(contentContainer);
        layers.put(name, layer);
    }

    @Override
    @WithTryCatchRuntime
    public void payloadPositionChange(int position, RalnotixFeedItem.FeedItem data) {
        try {
            // Packs the holder, boxed position, item and join point in the same shape as
            // applyPositionChange's parameters; any Throwable is thrown again unchecked through
            // rethrow$.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(payloadPositionChangePoint, this, this, ArgConverter.boxInt(position), data);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = {this, ArgConverter.boxInt(position), data, joinPoint};
            aspectOf.excuteWithTryCatch(new VideoHolderLongItemAdvice(objArr).linkJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void payloadTouchChange(RalnotixFeedItem.FeedItem item,float x, float y) {
        // Unlike the multiple-media holder, every touch goes to the single message layer whatever
        // the item type.
        super.payloadTouchChange(item, x, y);
        if (messageLayer!= null){
            messageLayer.videoPraise(x,y);
        }
    }

    /**
     * The base handling runs first through super$payloadPositionChange, then the player layer
     * receives the newly selected position and item.
     */
    public static final void applyPositionChange(RalnotixVideoHolder ralnotixVideoHolder, int i, RalnotixFeedItem.FeedItem item, JoinPoint joinPoint)
            throws Throwable {
        ralnotixVideoHolder.super$payloadPositionChange(i, item);
        if (ralnotixVideoHolder.playerLayer != null) {
            ralnotixVideoHolder.playerLayer.refreshSelectPosition(i, item);
        }
    }

    /**
     * Only the message layer is told about a share trigger change; nothing here calls the base
     * class.
     */
    public static final void applyShareTriggerChange(RalnotixVideoHolder ralnotixVideoHolder, JoinPoint joinPoint) throws Throwable {
        if (ralnotixVideoHolder.messageLayer != null){
            ralnotixVideoHolder.messageLayer.updateShareTrigger();
        }
    }

    public static final void applyFoldDeviceState(RalnotixVideoHolder ralnotixVideoHolder, RalnotixFeedItem.FeedItem item, JoinPoint joinPoint)
            throws Throwable {
        // The base class refreshes first, then the player and ad layers; the control, barrage,
        // remind and message layers are not told.
        ralnotixVideoHolder.super$refreshFoldDeviceState(item);
        if (ralnotixVideoHolder.playerLayer != null) {
            ralnotixVideoHolder.playerLayer.refreshFoldDeviceState(item);
        }
        if (ralnotixVideoHolder.adLayer != null) {
            ralnotixVideoHolder.adLayer.refreshFoldDeviceState(item);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void payShareTriggerChange() {
        try {
            // Passes only the holder and join point, matching applyShareTriggerChange's
            // parameters.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(payShareTriggerChangePoint, this, this);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = {this, joinPoint};
            aspectOf.excuteWithTryCatch(new VideoHolderBareAdvice(objArr).linkJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void refreshFoldDeviceState(RalnotixFeedItem.FeedItem feedItem) {
        try {
            // Packs the holder, item and join point in the same shape as applyFoldDeviceState's
            // parameters.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(refreshFoldDeviceStatePoint, this, this, feedItem);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = {this, feedItem, joinPoint};
            aspectOf.excuteWithTryCatch(new VideoHolderItemAdvice(objArr).linkJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Runs once from the static initializer and must finish before any wrapped override builds its
     * JoinPoint.
     */
    private static void ajc$preClinit() {
        JoinPointFactory factory = new JoinPointFactory("RalnotixVideoHolder.java", RalnotixVideoHolder.class);
        refreshFoldDeviceStatePoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("4", "refreshFoldDeviceState", "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixVideoHolder", "com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem$FeedItem", "data", "", "void"), 89);
        payloadPositionChangePoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "payloadPositionChange", "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixVideoHolder", "int:com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem$FeedItem", "position:data", "", "void"), 101);
        payShareTriggerChangePoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "payShareTriggerChange", "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixVideoHolder", "", "", "", "void"), 120);
    }

    // Rethrows a checked Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Because the generic cast is unchecked, the Throwable is thrown again unchanged; the
        // return type only allows the throw rethrow$(...) form.
        throw (T) thrown;
    }

    // Gives the static advice bodies access to the superclass implementations
    private void super$payloadPositionChange(int p0, RalnotixFeedItem.FeedItem p1) throws Throwable {
        super.payloadPositionChange(p0, p1);
    }

    /**
     * Calls the base refreshFoldDeviceState for applyFoldDeviceState, which is static and so
     * cannot use super itself.
     */
    private void super$refreshFoldDeviceState(RalnotixFeedItem.FeedItem p0) {
        super.refreshFoldDeviceState(p0);
    }
}
