/*
 * Base RecyclerView holder for feed items. createHolder inflates the layout that getLayoutId picks
 * for a view type, then builds the matching subclass, which draws its content in onBindItem. Each
 * public entry point (bind, payload refresh, attach and detach, selection, host lifecycle, state
 * saving, banner queries) builds a join point from a signature prepared in preClinit and passes a
 * closure to LibTryCatchRuntimeAspect. The work itself sits in the matching static ...Static
 * method, which takes the holder as its first argument. Those bodies forward events to every
 * FeedLayer in the layers map and manage the coupon card and the bottom guide containers. Attach
 * redraws the coupon and card from the stored feedItem, which stays null until bindData runs; with
 * a null item the card container is only cleared.
 */
package com.rallerel.oversea.ralnotix.feed.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.feed.adapter.RalnotixType;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.fragment.FeedPlaybackHost;
import com.rallerel.oversea.ralnotix.feed.layer.FeedLayer;
import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponController;
import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponScrollUtils;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.ralnotix.ui.BannerScrollListener;

import app.brightness.ViewHelper;

import app.util7.Logger2;

import aspectconvert.ArgConverter;

import aspectreflect.JoinPointFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

import holders.AddDrawCall;
import holders.AdDataStore;
import app.feed.aspect.BaseHolderBareAdvice;
import app.feed.aspect.BaseHolderBareVoidAdvice;
import app.feed.aspect.BaseHolderBundleAdvice;
import app.feed.aspect.BaseHolderFeedItemAdvice;
import app.feed.aspect.BaseHolderItemAdvice;
import app.feed.aspect.BaseHolderItemPlainAdvice;
import app.feed.aspect.BaseHolderItemResultAdvice;
import app.feed.aspect.BaseHolderItemThrowsAdvice;
import app.feed.aspect.BaseHolderLaunchAdvice;
import app.feed.aspect.BaseHolderLongFlagAdvice;
import app.feed.aspect.BaseHolderLongItemAdvice;
import app.feed.aspect.BaseHolderLongItemValueAdvice;
import app.feed.aspect.BaseHolderLongValueAdvice;
import app.feed.aspect.BaseHolderLongViewAdvice;
import app.feed.aspect.BaseHolderOpenAdvice;
import app.feed.aspect.BaseHolderPlainAdvice;
import app.feed.aspect.BaseHolderQuietAdvice;
import app.feed.aspect.BaseHolderQuietVoidAdvice;
import app.feed.aspect.BaseHolderSecondValueAdvice;
import app.feed.aspect.BaseHolderThrowsAdvice;
import app.feed.aspect.BaseHolderTwoValueAdvice;
import app.feed.aspect.BaseHolderValueAdvice;
import app.feed.aspect.BaseHolderViewAdvice;
import app.feed.aspect.BaseHolderVoidAdvice;
import app.feed.aspect.BaseHolderVoidThrowsAdvice;
import app.feed.aspect.EmptyBaseHolder;
import app.feed.aspect.LayerBaseHolder;
import holders.PassBundleCallback;

/**
 * feed流baseholder .<br/>
 * <br/>
 */
public abstract class RalnotixBaseHolder extends RecyclerView.ViewHolder implements BannerScrollListener {
    public final String tag = "RalnotixBaseHolder";
    /**
     * Found in the inflated item by id. The field is null when the layout has no such view, and
     * the cast throws ClassCastException if that view is not a FrameLayout.
     */
    public FrameLayout contentContainer;

    /**
     * Item last passed to bindData. Attach, card interception and coupon support checks read this
     * field instead of taking an argument, so it must be set before those run.
     */
    public RalnotixFeedItem.FeedItem feedItem;
    /**
     * Hosts the coupon card. clearCouponIfUnavailable empties it and handleCardViewUIStatic moves
     * it by its ConstraintLayout top margin; both of those check it for null first.
     */
    public FrameLayout cardContainer;

    /**
     * Holds at most one guide view: addBottomGuideStatic empties it before adding, and
     * removeBottomGuideStatic empties it and hides it.
     */
    public FrameLayout bottomGuideContainer;
    /**
     * Replaced by a new controller on each handleCouponViewUIStatic run that gets past the
     * availability check. recycle and detach forward to whichever controller is current, and
     * nothing in this class sets the field back to null.
     */
    public CouponController couponController;
    /**
     * Layers that receive attach, detach, selection, lifecycle, save-state and recycle events.
     * This class only reads the map, so others must fill it through getLayers. HashMap iteration
     * order is not fixed, so layers must not depend on being notified in a set order.
     */
    public HashMap<String, FeedLayer> layers = new HashMap<>(5);
    /**
     * Host given at creation; may be null, in which case card positioning keeps isPort at its
     * default of true.
     */
    public FeedPlaybackHost parentFragment;
    /**
     * Set only after all layers are notified, so while onLayerSelected or onLayerUnselected runs
     * it still holds the previous state.
     */
    public transient boolean selected;
    /**
     * The same object as itemView, kept under a second name.
     */
    public View rootView;

    /**
     * Returns the live map, not a copy. Entries added here are the ones that later events iterate
     * over.
     */
    public HashMap<String, FeedLayer> getLayers() {
        return layers;
    }

    /**
     * Only looks up the three containers; any of them is null if the inflated layout lacks that
     * id. Binding happens later through bindData.
     */
    public RalnotixBaseHolder(@NonNull View itemView, FeedPlaybackHost parentFragment) {
        super(itemView);
        this.parentFragment = parentFragment;
        this.rootView = itemView;
        contentContainer = (FrameLayout) itemView.findViewById(AppResources.IdRes2.fr_content);
        bottomGuideContainer = (FrameLayout) itemView.findViewById(AppResources.IdRes2.bottom_guide_container);
        cardContainer = itemView.findViewById(AppResources.IdRes2.card_view);
    }

    /**
     * Chooses both layout and holder class from viewType. Example: VIDEO_NORMAL gives the vod
     * layout with RalnotixVideoHolder, and LIVE_SCENE gives the live layout with EmptyBaseHolder.
     * The context argument is used only for LayerBaseHolder; inflation uses the parent's context.
     */
    public static RalnotixBaseHolder createHolder(Context context, @NonNull ViewGroup parent, int viewType, FeedPlaybackHost parentFragment) {
        // attachToRoot is false because RecyclerView adds the item view to the list itself.
        // Inflating with true would attach it twice.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId((viewType)), parent,
                false);
        if (viewType == RalnotixType.VIDEO_NORMAL.getDisplayType()) {
            return new RalnotixVideoHolder(itemView, parentFragment);
        } else if (viewType == RalnotixType.LIVE_SCENE.getDisplayType()) {
            return new EmptyBaseHolder(itemView, parentFragment);
        } else if (viewType == RalnotixType.AUDIO_NORMAL.getDisplayType()) {
            return new RalnotixAudioHolder(itemView, parentFragment);
        } else if (viewType == 1001) {
            return new LayerBaseHolder(context, itemView, parentFragment);
        } else if (viewType == RalnotixType.PUBLIC_WELFARE.getDisplayType()) {
            return new RalnotixMultipleHolder(itemView, parentFragment);
        }
        // Any type not matched above falls through to the goods holder, just as getLayoutIdStatic
        // falls through to the goods layout, so an unknown type still gets a matching layout and
        // holder pair.
        return new RalnotixGoodsHolder(itemView, parentFragment);
    }

    /**
     * Returns false, leaving the card alone, only when data and its voucher item are non-null, the
     * stored feedItem supports coupons and the voucher is not force-closed. In every other case,
     * null data included, it empties cardContainer and returns true so the caller stops. Example:
     * a voucher with isForceClose set makes both the coupon and the card handler return early with
     * an empty card.
     */
    public final boolean clearCouponIfUnavailable(RalnotixFeedItem.FeedItem data) throws Throwable {
        if (data != null && data.getVoucherItem() != null && CouponScrollUtils.isSupportCoupon(feedItem) && !data.getVoucherItem().isForceClose) {
            return false;
        }
        if (cardContainer != null) {
            cardContainer.removeAllViews();
        }
        return true;
    }

    /**
     * Subclass hook called by bindDataStatic after feedItem is stored and before the coupon and
     * card handling, so an override may read feedItem.
     */
    public abstract void onBindItem(int position, RalnotixFeedItem.FeedItem data);

    /**
     * Not routed through the aspect. It notifies each layer and then the current coupon
     * controller, but keeps both the map and the controller reference, so a reused holder keeps
     * sending later events to them.
     */
    public void recycle() throws Throwable {
        Iterator<Map.Entry<String, FeedLayer>> iterator = layers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, FeedLayer> next = iterator.next();
            // Every non-null value in the map is a FeedLayer, so this test only skips null
            // entries. The same check appears in each loop below.
            if (next.getValue() instanceof FeedLayer) {
                next.getValue().onViewRecycled();
            }
        }

        if (couponController != null) {
            couponController.onViewRecycled();
        }
    }

    static {
        // Runs when the class loads, before any wrapper can build a join point. The signature
        // fields below have no initializers, so the values set in preClinit are not overwritten
        // afterwards.
        preClinit();
    }

    /**
     * Static join point descriptors, one per woven method, filled by preClinit. Each wrapper
     * passes its descriptor to JoinPointFactory.makeJP together with the receiver and the
     * arguments.
     */
    public static JoinPoint.StaticPart bindDataSignature;
    public static JoinPoint.StaticPart payloadCardDataSignature;
    public static JoinPoint.StaticPart handleCouponViewUISignature;
    public static JoinPoint.StaticPart getLayoutIdSignature;
    public static JoinPoint.StaticPart onViewAttachedToWindowSignature;
    public static JoinPoint.StaticPart notifyViewAttachedToWindowBeforeSignature;
    public static JoinPoint.StaticPart notifyViewDetachedFromWindowBeforeSignature;
    public static JoinPoint.StaticPart onViewDetachedFromWindowSignature;
    public static JoinPoint.StaticPart selectedSignature;
    public static JoinPoint.StaticPart unselectedSignature;
    public static JoinPoint.StaticPart saveStateSignature;
    public static JoinPoint.StaticPart lifeCycleStartSignature;
    public static JoinPoint.StaticPart payloadFoldDeviceStateSignature;
    public static JoinPoint.StaticPart lifeCycleResumeSignature;
    public static JoinPoint.StaticPart lifeCyclePauseSignature;
    public static JoinPoint.StaticPart lifeCycleStopSignature;
    public static JoinPoint.StaticPart lifeCycleDestroySignature;
    public static JoinPoint.StaticPart interceptByCardSignature;
    public static JoinPoint.StaticPart interceptByBannerSignature;
    public static JoinPoint.StaticPart bannerScrollEndSignature;
    public static JoinPoint.StaticPart bannerScrollStartSignature;
    public static JoinPoint.StaticPart refreshFoldDeviceStateSignature;
    public static JoinPoint.StaticPart payloadPositionChangeSignature;
    public static JoinPoint.StaticPart payloadTouchChangeSignature;
    public static JoinPoint.StaticPart payShareTriggerChangeSignature;
    public static JoinPoint.StaticPart addBottomGuideSignature;
    public static JoinPoint.StaticPart removeBottomGuideSignature;
    public static JoinPoint.StaticPart handleCardViewUISignature;

    // Method bodies, run by the try-catch aspect through the advice closures below.
    public static final void bindDataStatic(RalnotixBaseHolder holder, int itemPosition, RalnotixFeedItem.FeedItem data, JoinPoint joinPoint) throws Throwable {
        // Stored first so that onBindItem, the coupon support check and later attach calls all see
        // the new item.
        holder.feedItem = data;
        holder.onBindItem(itemPosition, data);
        // Coupon before card: each handler calls clearCouponIfUnavailable, and only when it
        // returns false is a controller built and the card moved.
        holder.handleCouponViewUI(data);
        holder.handleCardViewUI(data);
    }

    /**
     * Partial refresh: it redraws the coupon and card but skips onBindItem and leaves feedItem as
     * it was, so the coupon support check still looks at the item bound earlier.
     */
    public static final void payloadCardDataStatic(RalnotixBaseHolder holder, RalnotixFeedItem.FeedItem data, JoinPoint joinPoint) throws Throwable {
        holder.handleCouponViewUI(data);
        holder.handleCardViewUI(data);
    }

    /**
     * Same redraw as payloadCardData, then refreshFoldDeviceState. That call goes through the
     * public wrapper, so an override in a subclass runs here.
     */
    public static final void payloadFoldDeviceStateStatic(RalnotixBaseHolder holder, RalnotixFeedItem.FeedItem data, JoinPoint joinPoint) throws Throwable {
        holder.handleCouponViewUI(data);
        holder.handleCardViewUI(data);
        holder.refreshFoldDeviceState(data);
    }

    /**
     * Does nothing in this class. The wrappers for this and the next three bodies are public and
     * non-final, so subclasses can replace them.
     */
    public static final void refreshFoldDeviceStateStatic(RalnotixBaseHolder holder, RalnotixFeedItem.FeedItem data, JoinPoint joinPoint) {
    }

    public static final void payloadPositionChangeStatic(RalnotixBaseHolder holder, int position, RalnotixFeedItem.FeedItem data, JoinPoint joinPoint) {
    }

    public static final void payloadTouchChangeStatic(RalnotixBaseHolder holder, RalnotixFeedItem.FeedItem data, float x, float y, JoinPoint joinPoint) {
    }

    public static final void payShareTriggerChangeStatic(RalnotixBaseHolder holder, JoinPoint joinPoint) {
    }

    /**
     * Puts view into bottomGuideContainer as its only child and makes the container visible.
     */
    public static final void addBottomGuideStatic(RalnotixBaseHolder holder, View view, JoinPoint joinPoint) {
        // An Android view can have only one parent, and adding one that already has a parent
        // throws, so the view is first removed from wherever it sits.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        // With no container in the layout the view is still taken off its old parent but is added
        // nowhere.
        if (holder.bottomGuideContainer != null) {
            holder.bottomGuideContainer.removeAllViews();
            holder.bottomGuideContainer.setVisibility(View.VISIBLE);
            ViewHelper.addViewSafely(holder.bottomGuideContainer, view);
        }
    }

    /**
     * Empties and hides the guide container; also called at the end of every detach, so a guide
     * never stays on a detached item.
     */
    public static final void removeBottomGuideStatic(RalnotixBaseHolder holder, JoinPoint joinPoint) {
        if (holder.bottomGuideContainer != null) {
            holder.bottomGuideContainer.removeAllViews();
            holder.bottomGuideContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a coupon controller on cardContainer for data and shows it, unless
     * clearCouponIfUnavailable has already emptied the card.
     */
    public static final void handleCouponViewUIStatic(RalnotixBaseHolder holder, RalnotixFeedItem.FeedItem data, JoinPoint joinPoint) throws Throwable {
        if (holder.clearCouponIfUnavailable(data)) {
            return;
        }
        // A new controller is made on every bind, payload refresh and attach that gets this far;
        // the old one is dropped without any call to it.
        holder.couponController = new CouponController(holder.itemView.getContext(), holder.cardContainer);
        holder.couponController.setFeedItem(data);
        holder.couponController.showCoupon();
    }

    /**
     * Sets the card's top margin, after the same availability check as the coupon, so data is
     * non-null from here on.
     */
    public static final void handleCardViewUIStatic(RalnotixBaseHolder holder, RalnotixFeedItem.FeedItem data, JoinPoint joinPoint) throws Throwable {
        if (holder.clearCouponIfUnavailable(data)) {
            return;
        }
        if (holder.cardContainer != null) {
            // The cast assumes cardContainer sits in a ConstraintLayout; other parent layouts
            // would throw ClassCastException here.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.cardContainer.getLayoutParams();
            if (params != null) {
                // Defaults to true and takes parentFragment.isPlaybackActive() when a host exists;
                // this flag picks which screen height CouponScrollUtils returns.
                boolean isPort = true;
                if (holder.parentFragment != null) {
                    isPort = holder.parentFragment.isPlaybackActive();
                }

                // Before the card has been shown, its top margin equals the full screen height.
                if (!data.cardHasShow) {
                    if (params.topMargin != CouponScrollUtils.getScreenHeight(isPort)) {
                        params.topMargin = CouponScrollUtils.getScreenHeight(isPort);
                    }
                } else {
                    // After it has been shown, the margin leaves room for the coupons. Example:
                    // screen height 2000, total coupon height 300 and marginPx 40 give 2000 - 300
                    // - 40 = 1660.
                    int topMargin = CouponScrollUtils.getScreenHeight(isPort) - CouponController.getTotalCouponHeight() - CouponController.marginPx;
                    if (params.topMargin != topMargin) {
                        params.topMargin = topMargin;
                    }
                }
                // Always written back, even when the margin did not change, so the new value
                // reaches the layout pass.
                holder.cardContainer.setLayoutParams(params);
            }
        }
    }

    /**
     * Only maps a view type to a layout. Example: AUDIO_NORMAL gives the audio layout,
     * PUBLIC_WELFARE gives the multiple layout, and both LIVE_SCENE and 1001 give the live layout.
     */
    public static final int getLayoutIdStatic(int viewType, JoinPoint joinPoint) {
        if (viewType == RalnotixType.VIDEO_NORMAL.getDisplayType())
            return AppResources.LayoutRes2.item_ralnotix_feed_vod;
        else if (viewType == RalnotixType.LIVE_SCENE.getDisplayType() || viewType == 1001)
            return AppResources.LayoutRes2.item_ralnotix_feed_live;
        else if (viewType == RalnotixType.AUDIO_NORMAL.getDisplayType())
            return AppResources.LayoutRes2.item_ralnotix_feed_audio;
        else if (viewType == RalnotixType.PUBLIC_WELFARE.getDisplayType())
            return AppResources.LayoutRes2.item_ralnotix_feed_multiple;
        return AppResources.LayoutRes2.item_ralnotix_feed_goods;
    }

    /**
     * Redraws the coupon and card from the stored feedItem, since the item may be shown again
     * without a new bind. Only then does it notify layers, first with the before-attach step and
     * then with the attach step.
     */
    public static final void onViewAttachedToWindowStatic(RalnotixBaseHolder holder, JoinPoint joinPoint) throws Throwable {
        holder.handleCouponViewUI(holder.feedItem);
        holder.handleCardViewUI(holder.feedItem);
        // Every layer gets onViewAttachedToWindowBefore before any layer gets
        // onViewAttachedToWindow, so a layer can rely on all the others having finished the first
        // phase.
        holder.notifyViewAttachedToWindowBefore();
        Iterator<Map.Entry<String, FeedLayer>> iterator = holder.layers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, FeedLayer> next = iterator.next();
            if (next.getValue() instanceof FeedLayer) {
                next.getValue().onViewAttachedToWindow();
            }
        }
    }

    /**
     * First phase of attach: calls onViewAttachedToWindowBefore on each layer.
     */
    public static final void notifyViewAttachedToWindowBeforeStatic(RalnotixBaseHolder holder, JoinPoint joinPoint) {
        Iterator<Map.Entry<String, FeedLayer>> iterator = holder.layers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, FeedLayer> next = iterator.next();
            if (next.getValue() instanceof FeedLayer) {
                next.getValue().onViewAttachedToWindowBefore();
            }
        }
    }

    /**
     * First phase of detach: calls onViewDetachedFromWindowBefore on each layer.
     */
    public static final void notifyViewDetachedFromWindowBeforeStatic(RalnotixBaseHolder holder, JoinPoint joinPoint) {
        Iterator<Map.Entry<String, FeedLayer>> iterator = holder.layers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, FeedLayer> next = iterator.next();
            if (next.getValue() instanceof FeedLayer) {
                next.getValue().onViewDetachedFromWindowBefore();
            }
        }
    }

    /**
     * Detach runs in reverse order of concern: before-detach on all layers, then detach on all
     * layers, then the coupon controller, then removal of the bottom guide.
     */
    public static final void onViewDetachedFromWindowStatic(RalnotixBaseHolder holder, JoinPoint joinPoint) throws Throwable {
        holder.notifyViewDetachedFromWindowBefore();
        Iterator<Map.Entry<String, FeedLayer>> iterator = holder.layers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, FeedLayer> next = iterator.next();
            if (next.getValue() instanceof FeedLayer) {
                next.getValue().onViewDetachedFromWindow();
            }
        }
        // Only the current controller is notified; the reference is kept, and the next attach
        // builds a new controller anyway.
        if (holder.couponController != null) {
            holder.couponController.onViewDetachedFromWindow();

        }
        holder.removeBottomGuide();
    }

    /**
     * Logs the position, tells each layer it was selected, then sets the selected flag.
     */
    public static final void onHolderSelectedStatic(RalnotixBaseHolder holder, int position, JoinPoint joinPoint) {
        Logger2.debug("testuser", "onHolderSelected position:" + position);

        Iterator<Map.Entry<String, FeedLayer>> iterator = holder.layers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, FeedLayer> next = iterator.next();
            if (next.getValue() instanceof FeedLayer) {
                next.getValue().onLayerSelected();
            }
        }
        holder.selected = true;
    }

    /**
     * Mirror of selection: logs, tells each layer, then clears the flag.
     */
    public static final void onHolderUnselectedStatic(RalnotixBaseHolder holder, int position, JoinPoint joinPoint) {
        Logger2.debug("testuser", "onHolderUnselected position:" + position);
        Iterator<Map.Entry<String, FeedLayer>> iterator = holder.layers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, FeedLayer> next = iterator.next();
            if (next.getValue() instanceof FeedLayer) {
                next.getValue().onLayerUnselected();
            }
        }
        holder.selected = false;
    }

    /**
     * Hands the same bundle to every layer, so layers share one bundle and must use keys that do
     * not clash.
     */
    public static final void onSaveInstanceStateStatic(RalnotixBaseHolder holder, Bundle bundle, JoinPoint joinPoint) {
        Iterator<Map.Entry<String, FeedLayer>> iterator = holder.layers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, FeedLayer> next = iterator.next();
            if (next.getValue() instanceof FeedLayer) {
                next.getValue().onSaveInstanceState(bundle);
            }
        }
    }

    /**
     * Forwards the host's start event to each layer; the resume, pause, stop and destroy bodies
     * below do the same with their own layer callbacks.
     */
    public static final void lifeCycleOnStartStatic(RalnotixBaseHolder holder, JoinPoint joinPoint) {
        Iterator<Map.Entry<String, FeedLayer>> iterator = holder.layers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, FeedLayer> next = iterator.next();
            if (next.getValue() instanceof FeedLayer) {
                next.getValue().onStart();
            }
        }
    }

    /**
     * Forwards resume to each layer.
     */
    public static final void lifeCycleOnResumeStatic(RalnotixBaseHolder holder, JoinPoint joinPoint) {
        Iterator<Map.Entry<String, FeedLayer>> iterator = holder.layers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, FeedLayer> next = iterator.next();
            if (next.getValue() instanceof FeedLayer) {
                next.getValue().onResume();
            }
        }
    }

    /**
     * Forwards pause to each layer.
     */
    public static final void lifeCycleOnPauseStatic(RalnotixBaseHolder holder, JoinPoint joinPoint) {
        Iterator<Map.Entry<String, FeedLayer>> iterator = holder.layers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, FeedLayer> next = iterator.next();
            if (next.getValue() instanceof FeedLayer) {
                next.getValue().onPause();
            }
        }
    }

    /**
     * Forwards stop to each layer.
     */
    public static final void lifeCycleOnStopStatic(RalnotixBaseHolder holder, JoinPoint joinPoint) {
        Iterator<Map.Entry<String, FeedLayer>> iterator = holder.layers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, FeedLayer> next = iterator.next();
            if (next.getValue() instanceof FeedLayer) {
                next.getValue().onStop();
            }
        }
    }

    /**
     * Forwards destroy to each layer; the layers map and controller are not cleared afterwards.
     */
    public static final void lifeCycleOnDestroyStatic(RalnotixBaseHolder holder, JoinPoint joinPoint) {
        Iterator<Map.Entry<String, FeedLayer>> iterator = holder.layers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, FeedLayer> next = iterator.next();
            if (next.getValue() instanceof FeedLayer) {
                next.getValue().onDestroy();
            }
        }
    }

    /**
     * Decided by CouponScrollUtils from the stored feedItem, which is null before the first bind.
     */
    public static final boolean interceptByCardStatic(RalnotixBaseHolder holder, JoinPoint joinPoint) throws Throwable {
        return CouponScrollUtils.isSupportInterceptByCard(holder.feedItem);
    }

    /**
     * Same pattern as card interception, using the goods banner check on the stored feedItem.
     */
    public static final boolean interceptByBannerStatic(RalnotixBaseHolder holder, JoinPoint joinPoint) throws Throwable {
        return CouponScrollUtils.isSupportInterceptByGoodsBanner(holder.feedItem);
    }

    /**
     * Only goods and multiple holders have a banner to ask about; every other holder type answers
     * false.
     */
    public static final boolean isBannerScrollEndStatic(RalnotixBaseHolder holder, JoinPoint joinPoint) throws Throwable {
        if (holder instanceof RalnotixGoodsHolder) {
            return CouponScrollUtils.isGoodsBannerScrollEnd(((RalnotixGoodsHolder) holder));
        } else if (holder instanceof RalnotixMultipleHolder) {
            return CouponScrollUtils.isMultipleBannerScrollEnd(((RalnotixMultipleHolder) holder));
        }
        return false;
    }

    /**
     * Same dispatch by holder type as the end check; other holder types answer false.
     */
    public static final boolean isBannerScrollStartStatic(RalnotixBaseHolder holder, JoinPoint joinPoint) throws Throwable {
        if (holder instanceof RalnotixGoodsHolder) {
            return CouponScrollUtils.isGoodsBannerScrollStart(((RalnotixGoodsHolder) holder));
        } else if (holder instanceof RalnotixMultipleHolder) {
            return CouponScrollUtils.isMultipleBannerScrollStart(((RalnotixMultipleHolder) holder));
        }
        return false;
    }

    // Builds the join point signatures used by the woven methods.
    private static void preClinit() {
        // The factory is bound to this class. Each makeSJP call records a method-execution join
        // point with the method's name, declaring type, colon-separated parameter types and names,
        // and return type. If a method or parameter is renamed, its string here must change too.
        JoinPointFactory factory = new JoinPointFactory("RalnotixBaseHolder.java", RalnotixBaseHolder.class);

        bindDataSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "bindData", "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder", "int:com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem$FeedItem", "itemPosition:data", "", "void"), 68);
        payloadCardDataSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "payloadCardData", "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder", "com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem$FeedItem", "data", "", "void"), 80);
        payloadFoldDeviceStateSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "payloadFoldDeviceState", "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder", "com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem$FeedItem", "data", "", "void"), 90);
        refreshFoldDeviceStateSignature = factory.makeSJP("method-execution", factory.makeMethodSig("4", "refreshFoldDeviceState", "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder", "com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem$FeedItem", "data", "", "void"), 103);
        payloadPositionChangeSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "payloadPositionChange", "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder", "int:com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem$FeedItem", "position:data", "", "void"), 111);
        payloadTouchChangeSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "payloadTouchChange", "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder", "com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem$FeedItem:float:float", "data:x:y", "", "void"), 118);
        payShareTriggerChangeSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "payShareTriggerChange", "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder", "", "", "", "void"), 125);
        addBottomGuideSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "addBottomGuide", "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder", "android.view.View", "view", "", "void"), 132);
        removeBottomGuideSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "removeBottomGuide", "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder", "", "", "", "void"), 144);
        handleCardViewUISignature = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handleCardViewUI", "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder", "com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem$FeedItem", "data", "", "void"), 152);
        handleCouponViewUISignature = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handleCouponViewUI", "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder", "com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem$FeedItem", "data", "", "void"), 194);
        getLayoutIdSignature = factory.makeSJP("method-execution", factory.makeMethodSig("9", "getLayoutId", "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder", "int", "viewType", "", "int"), 237);
        onViewAttachedToWindowSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onViewAttachedToWindow", "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder", "", "", "", "void"), 272);
        notifyViewAttachedToWindowBeforeSignature = factory.makeSJP("method-execution", factory.makeMethodSig("2", "notifyViewAttachedToWindowBefore", "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder", "", "", "", "void"), 286);
        notifyViewDetachedFromWindowBeforeSignature = factory.makeSJP("method-execution", factory.makeMethodSig("2", "notifyViewDetachedFromWindowBefore", "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder", "", "", "", "void"), 297);
        onViewDetachedFromWindowSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onViewDetachedFromWindow", "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder", "", "", "", "void"), 308);
        selectedSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onHolderSelected", "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder", "int", "position", "", "void"), 324);
        unselectedSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onHolderUnselected", "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder", "int", "position", "", "void"), 337);
        saveStateSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSaveInstanceState", "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder", "android.os.Bundle", "outState", "", "void"), 350);
        lifeCycleStartSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "lifeCycleOnStart", "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder", "", "", "", "void"), 361);
        lifeCycleResumeSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "lifeCycleOnResume", "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder", "", "", "", "void"), 372);
        lifeCyclePauseSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "lifeCycleOnPause", "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder", "", "", "", "void"), 383);
        lifeCycleStopSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "lifeCycleOnStop", "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder", "", "", "", "void"), 394);
        lifeCycleDestroySignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "lifeCycleOnDestroy", "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder", "", "", "", "void"), 405);
        interceptByCardSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "interceptByCard", "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder", "", "", "", "boolean"), 417);
        interceptByBannerSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "interceptByBanner", "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder", "", "", "", "boolean"), 423);
        bannerScrollEndSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isBannerScrollEnd", "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder", "", "", "", "boolean"), 429);
        bannerScrollStartSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isBannerScrollStart", "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder", "", "", "", "boolean"), 443);
    }

    @WithTryCatchRuntime
    private void notifyViewAttachedToWindowBefore() throws Throwable {
        // Each wrapper follows this pattern: build a join point from the static descriptor,
        // receiver and arguments, then pack an args array laid out like the matching static body's
        // parameters (holder, arguments, join point) and give the closure to the aspect.
        JoinPoint joinPoint = JoinPointFactory.makeJP(notifyViewAttachedToWindowBeforeSignature, this, this);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        // Private step called from the attach body, so its layer notifications pass through the
        // aspect on their own.
        aspectOf.excuteWithTryCatch(new BaseHolderBareAdvice(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void notifyViewDetachedFromWindowBefore() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJP(notifyViewDetachedFromWindowBeforeSignature, this, this);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        // Private step called from the detach body before the layers' main detach callbacks.
        aspectOf.excuteWithTryCatch(new BaseHolderQuietAdvice(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Static wrapper: the join point has null this and target, and the aspect's result is unboxed
     * with ArgConverter.intValue. createHolder calls it before any holder exists.
     */
    @WithTryCatchRuntime
    public static int getLayoutId(int viewType) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(getLayoutIdSignature, null, null, ArgConverter.intObject(viewType));
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {ArgConverter.intObject(viewType), joinPoint};
            return ArgConverter.intValue(aspectOf.excuteWithTryCatch(new BaseHolderLongValueAdvice(args).linkClosureAndJoinPoint(65536)));
        } catch (Throwable thrown) {
            // getLayoutId declares no checked exceptions, so any Throwable from the aspect call is
            // rethrown through sneakyThrow instead of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void bindData(int itemPosition, RalnotixFeedItem.FeedItem data) throws Throwable {
        // The position is boxed with ArgConverter so that it can travel in the Object arguments of
        // the join point and the args array.
        JoinPoint joinPoint = JoinPointFactory.makeJP(bindDataSignature, this, this, ArgConverter.intObject(itemPosition), data);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, ArgConverter.intObject(itemPosition), data, joinPoint};
        aspectOf.excuteWithTryCatch(new BaseHolderLongItemValueAdvice(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void payloadCardData(RalnotixFeedItem.FeedItem data) throws Throwable {
        // Used for partial updates that leave feedItem and the subclass content unchanged.
        JoinPoint joinPoint = JoinPointFactory.makeJP(payloadCardDataSignature, this, this, data);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, data, joinPoint};
        aspectOf.excuteWithTryCatch(new BaseHolderItemResultAdvice(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void payloadFoldDeviceState(RalnotixFeedItem.FeedItem data) throws Throwable {
        // Entry point for fold-state payloads; its body also calls refreshFoldDeviceState.
        JoinPoint joinPoint = JoinPointFactory.makeJP(payloadFoldDeviceStateSignature, this, this, data);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, data, joinPoint};
        aspectOf.excuteWithTryCatch(new BaseHolderFeedItemAdvice(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void refreshFoldDeviceState(RalnotixFeedItem.FeedItem data) {
        // Declares no checked exceptions, so failures are rethrown through sneakyThrow.
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(refreshFoldDeviceStateSignature, this, this, data);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, data, joinPoint};
            aspectOf.excuteWithTryCatch(new BaseHolderItemAdvice(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void payloadPositionChange(int position, RalnotixFeedItem.FeedItem data) throws Throwable {
        // Does nothing in this class beyond building the join point; the position and item are
        // passed along so that an override can use them.
        JoinPoint joinPoint = JoinPointFactory.makeJP(payloadPositionChangeSignature, this, this, ArgConverter.intObject(position), data);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, ArgConverter.intObject(position), data, joinPoint};
        aspectOf.excuteWithTryCatch(new BaseHolderLongItemAdvice(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void payloadTouchChange(RalnotixFeedItem.FeedItem data, float x, float y) {
        try {
            // The touch coordinates are boxed in the same order in both the join point arguments
            // and the args array: item, x, then y.
            JoinPoint joinPoint = JoinPointFactory.makeJP(payloadTouchChangeSignature, this, this, new Object[]{data, ArgConverter.floatObject(x), ArgConverter.floatObject(y)});
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, data, ArgConverter.floatObject(x), ArgConverter.floatObject(y), joinPoint};
            aspectOf.excuteWithTryCatch(new BaseHolderTwoValueAdvice(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void payShareTriggerChange() throws Throwable {
        // A wrapper around an empty body; subclasses can override it.
        JoinPoint joinPoint = JoinPointFactory.makeJP(payShareTriggerChangeSignature, this, this);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspectOf.excuteWithTryCatch(new BaseHolderVoidAdvice(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void addBottomGuide(View view) throws Throwable {
        // Only public way to show a guide; removeBottomGuide and every detach take it away again.
        JoinPoint joinPoint = JoinPointFactory.makeJP(addBottomGuideSignature, this, this, view);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, view, joinPoint};
        aspectOf.excuteWithTryCatch(new BaseHolderViewAdvice(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void removeBottomGuide() throws Throwable {
        // Called at the end of each detach as well as directly.
        JoinPoint joinPoint = JoinPointFactory.makeJP(removeBottomGuideSignature, this, this);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspectOf.excuteWithTryCatch(new BaseHolderPlainAdvice(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void handleCardViewUI(RalnotixFeedItem.FeedItem data) throws Throwable {
        // Private, reached only from bind, payload refreshes and attach, and always after
        // handleCouponViewUI.
        JoinPoint joinPoint = JoinPointFactory.makeJP(handleCardViewUISignature, this, this, data);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, data, joinPoint};
        aspectOf.excuteWithTryCatch(new BaseHolderItemThrowsAdvice(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void handleCouponViewUI(RalnotixFeedItem.FeedItem data) throws Throwable {
        // Private; builds the controller that recycle and detach later notify.
        JoinPoint joinPoint = JoinPointFactory.makeJP(handleCouponViewUISignature, this, this, data);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, data, joinPoint};
        aspectOf.excuteWithTryCatch(new BaseHolderItemPlainAdvice(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void onViewAttachedToWindow() throws Throwable {
        // Entry point that the list calls when the item view is attached.
        JoinPoint joinPoint = JoinPointFactory.makeJP(onViewAttachedToWindowSignature, this, this);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspectOf.excuteWithTryCatch(new BaseHolderThrowsAdvice(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void onViewDetachedFromWindow() throws Throwable {
        // Entry point that the list calls when the item view is detached.
        JoinPoint joinPoint = JoinPointFactory.makeJP(onViewDetachedFromWindowSignature, this, this);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspectOf.excuteWithTryCatch(new BaseHolderVoidThrowsAdvice(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Declares no checked exceptions, so a caller's selection loop does not need a try block;
     * failures are rethrown through sneakyThrow.
     */
    @WithTryCatchRuntime
    public void onHolderSelected(int position) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(selectedSignature, this, this, ArgConverter.intObject(position));
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ArgConverter.intObject(position), joinPoint};
            aspectOf.excuteWithTryCatch(new BaseHolderLongViewAdvice(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Counterpart of onHolderSelected with the same exception handling.
     */
    @WithTryCatchRuntime
    public void onHolderUnselected(int position) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(unselectedSignature, this, this, ArgConverter.intObject(position));
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ArgConverter.intObject(position), joinPoint};
            aspectOf.excuteWithTryCatch(new BaseHolderLongFlagAdvice(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void onSaveInstanceState(Bundle bundle) throws Throwable {
        // Gives every layer the caller's bundle to write into.
        JoinPoint joinPoint = JoinPointFactory.makeJP(saveStateSignature, this, this, bundle);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, bundle, joinPoint};
        aspectOf.excuteWithTryCatch(new BaseHolderBundleAdvice(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void lifeCycleOnStart() throws Throwable {
        // Each lifecycle wrapper forwards one host event to the layers.
        JoinPoint joinPoint = JoinPointFactory.makeJP(lifeCycleStartSignature, this, this);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspectOf.excuteWithTryCatch(new BaseHolderBareVoidAdvice(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void lifeCycleOnResume() throws Throwable {
        // Resume counterpart of lifeCycleOnStart.
        JoinPoint joinPoint = JoinPointFactory.makeJP(lifeCycleResumeSignature, this, this);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspectOf.excuteWithTryCatch(new BaseHolderQuietVoidAdvice(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void lifeCycleOnPause() throws Throwable {
        // Pause counterpart of lifeCycleOnStart.
        JoinPoint joinPoint = JoinPointFactory.makeJP(lifeCyclePauseSignature, this, this);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspectOf.excuteWithTryCatch(new BaseHolderLaunchAdvice(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void lifeCycleOnStop() throws Throwable {
        // Stop counterpart of lifeCycleOnStart.
        JoinPoint joinPoint = JoinPointFactory.makeJP(lifeCycleStopSignature, this, this);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspectOf.excuteWithTryCatch(new BaseHolderOpenAdvice(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void lifeCycleOnDestroy() throws Throwable {
        // Destroy counterpart; after it the holder still keeps its layers and controller.
        JoinPoint joinPoint = JoinPointFactory.makeJP(lifeCycleDestroySignature, this, this);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspectOf.excuteWithTryCatch(new AddDrawCall(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Implements BannerScrollListener without a throws clause. The aspect's Object result is
     * unboxed with ArgConverter.booleanValue.
     */
    @Override
    @WithTryCatchRuntime
    public boolean interceptByCard() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(interceptByCardSignature, this, this);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return ArgConverter.booleanValue(aspectOf.excuteWithTryCatch(new PassBundleCallback(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same shape as interceptByCard, backed by the goods banner check.
     */
    @Override
    @WithTryCatchRuntime
    public boolean interceptByBanner() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(interceptByBannerSignature, this, this);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return ArgConverter.booleanValue(aspectOf.excuteWithTryCatch(new AdDataStore(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Listener query; true only for goods or multiple holders whose banner CouponScrollUtils
     * reports at its end.
     */
    @Override
    @WithTryCatchRuntime
    public boolean isBannerScrollEnd() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(bannerScrollEndSignature, this, this);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return ArgConverter.booleanValue(aspectOf.excuteWithTryCatch(new BaseHolderValueAdvice(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Listener query for the banner being at its start, with the same holder-type dispatch.
     */
    @Override
    @WithTryCatchRuntime
    public boolean isBannerScrollStart() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(bannerScrollStartSignature, this, this);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return ArgConverter.booleanValue(aspectOf.excuteWithTryCatch(new BaseHolderSecondValueAdvice(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the compiler accepts the call
        // without a throws clause. The cast is erased, so the original throwable, checked or not,
        // propagates unchanged. The RuntimeException return type exists only so callers can write
        // throw sneakyThrow(...) and keep their method bodies valid.
        throw (T) thrown;
    }
}
