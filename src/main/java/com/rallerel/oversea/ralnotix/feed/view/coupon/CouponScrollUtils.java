/*
 * Answers coupon and banner questions for feed items and holders and gives screen sizes, all
 * through static methods. Each public method builds a join point from a static part that
 * initJoinPoints prepares once. It puts its arguments and that join point into an array and passes
 * a closure over them to LibTryCatchRuntimeAspect.excuteWithTryCatch, then turns the Object result
 * back into a boolean or int. The matching ...Body method takes the same arguments plus the join
 * point. Coupon checks read a feed item's voucher, goods or media item, scroll checks read a
 * holder's image layer, and the size methods prefer a configured pixel value over device metrics.
 */
package com.rallerel.oversea.ralnotix.feed.view.coupon;

import com.rallerel.oversea.ralnotix.RalnotixMoonBox;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.layer.GoodsImageLayer;
import com.rallerel.oversea.ralnotix.feed.layer.MultipleImageLayer;
import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixGoodsHolder;
import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixMultipleHolder;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import joinpoint.JoinPointFactory;

import app.core.AppContext;

import org.aspectj.lang.JoinPoint;

import app.util7.ScreenUtil;

import videoclip.MoonboxHolder;

import conversion.ValueConversions;

import closure.DealDisplayTypeClosure;
import closure.GetScreenHeightClosure;
import closure.GetScreenWidthClosure;
import closure.IsGoodsBannerScrollEndClosure;
import closure.IsGoodsBannerScrollStartClosure;
import closure.IsMultipleBannerScrollEndClosure;
import closure.IsMultipleBannerScrollStartClosure;
import closure.IsSupportCouponClosure;
import closure.IsSupportInterceptByCardClosure;
import closure.IsSupportInterceptByGoodsBannerClosure;

public class CouponScrollUtils {
    /**
     * There is one static part per wrapped method, and each wrapper passes only its own part to
     * JoinPointFactory.makeJoinPoint.
     */
    public static JoinPoint.StaticPart isSupportInterceptByCardPoint;
    public static JoinPoint.StaticPart isSupportCouponPoint;
    public static JoinPoint.StaticPart isSupportInterceptByGoodsBannerPoint;
    public static JoinPoint.StaticPart isGoodsBannerScrollEndPoint;
    public static JoinPoint.StaticPart isGoodsBannerScrollStartPoint;
    public static JoinPoint.StaticPart isMultipleBannerScrollEndPoint;
    public static JoinPoint.StaticPart isMultipleBannerScrollStartPoint;
    public static JoinPoint.StaticPart getScreenHeightPoint;
    public static JoinPoint.StaticPart getScreenWidthPoint;
    public static JoinPoint.StaticPart dealDisplayTypePoint;

    static {
        // Java runs this initializer before any static method of the class, so all ten parts are
        // set by the time a wrapper first reads one.
        initJoinPoints();
    }

    /**
     * Because it is public, a later call builds all ten parts again with a new factory and
     * replaces the existing ones.
     */
    public static void initJoinPoints() {
        // Each makeMethodSignature call below names the declaring class, the parameter types and
        // names, and the return type of the method it describes. When a method has several
        // parameters, as dealDisplayType does, the types and names are joined with colons.
        JoinPointFactory factory = new JoinPointFactory("CouponScrollUtils.java", CouponScrollUtils.class);
        isSupportInterceptByCardPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("9", "isSupportInterceptByCard",
                "com.rallerel.oversea.ralnotix.feed.view.coupon.CouponScrollUtils",
                "com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem$FeedItem", "feedItem", "", "boolean"),
                26);
        isSupportCouponPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("9", "isSupportCoupon", "com.rallerel.oversea.ralnotix.feed.view.coupon.CouponScrollUtils",
                "com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem$FeedItem", "feedItem", "", "boolean"),
                43);
        isSupportInterceptByGoodsBannerPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("9", "isSupportInterceptByGoodsBanner",
                "com.rallerel.oversea.ralnotix.feed.view.coupon.CouponScrollUtils",
                "com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem$FeedItem", "feedItem", "", "boolean"),
                57);
        isGoodsBannerScrollEndPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("9", "isGoodsBannerScrollEnd", "com.rallerel.oversea.ralnotix.feed.view.coupon.CouponScrollUtils",
                "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixGoodsHolder", "goodsHolder", "", "boolean"),
                74);
        isGoodsBannerScrollStartPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("9", "isGoodsBannerScrollStart",
                "com.rallerel.oversea.ralnotix.feed.view.coupon.CouponScrollUtils",
                "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixGoodsHolder", "goodsHolder", "", "boolean"),
                86);
        isMultipleBannerScrollEndPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("9", "isMultipleBannerScrollEnd",
                "com.rallerel.oversea.ralnotix.feed.view.coupon.CouponScrollUtils",
                "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixMultipleHolder", "holder", "", "boolean"), 97);
        isMultipleBannerScrollStartPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("9", "isMultipleBannerScrollStart",
                "com.rallerel.oversea.ralnotix.feed.view.coupon.CouponScrollUtils",
                "com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixMultipleHolder", "holder", "", "boolean"),
                108);
        getScreenHeightPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("9", "getScreenHeight", "com.rallerel.oversea.ralnotix.feed.view.coupon.CouponScrollUtils",
                "boolean", "isFromMain", "", "int"), 121);
        getScreenWidthPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("9", "getScreenWidth", "com.rallerel.oversea.ralnotix.feed.view.coupon.CouponScrollUtils",
                "boolean", "isFromMain", "", "int"), 144);
        dealDisplayTypePoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("9", "dealDisplayType", "com.rallerel.oversea.ralnotix.feed.view.coupon.CouponScrollUtils",
                "boolean:boolean", "isLandscape:isFromMain", "", "int"), 169);
    }

    /**
     * 是否支持卡片上方拦截插入显示
     */
    @WithTryCatchRuntime
    public static boolean isSupportInterceptByCard(RalnotixFeedItem.FeedItem feedItem) throws Throwable {
        // Both the executing object and the target are null because the method is static. feedItem
        // is recorded as the join point's only argument.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(isSupportInterceptByCardPoint, null, null, feedItem);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        // The array order, the argument first and then the join point, matches the parameters of
        // isSupportInterceptByCardBody.
        Object[] args = {feedItem, joinPoint};
        // excuteWithTryCatch returns an Object, which booleanValue turns back into the primitive
        // this method returns.
        return ValueConversions.booleanValue(aspect.excuteWithTryCatch(
                new IsSupportInterceptByCardClosure(args).linkClosureAndJoinPoint(65536)));
    }

    /**
     * Returns true only when the item and its voucher exist, the voucher passes isSupportCoupon,
     * the card has not been shown and the voucher is not force-closed. Every other case, including
     * a null item, gives false.
     */
    public static final boolean isSupportInterceptByCardBody(RalnotixFeedItem.FeedItem feedItem, JoinPoint joinPoint)
            throws Throwable {
        boolean supported = false;
        if (feedItem != null && feedItem.getVoucherItem() != null) {
            // This goes through the isSupportCoupon wrapper and its aspect rather than calling the
            // body directly, which is why this body declares throws Throwable.
            if (!isSupportCoupon(feedItem)) {
                return false;
            }
            // CouponVipCardView's close button sets isForceClose on the voucher, so once the user
            // closes a card this check stays false for that item.
            if (!feedItem.cardHasShow && !feedItem.getVoucherItem().isForceClose) {
                supported = true;
            }
        }
        return supported;
    }

    /**
     * 是否启用优惠券
     */
    @WithTryCatchRuntime
    public static boolean isSupportCoupon(RalnotixFeedItem.FeedItem feedItem) throws Throwable {
        // Also reached from isSupportInterceptByCardBody, so every card-intercept check runs this
        // wrapper's aspect as well.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(isSupportCouponPoint, null, null, feedItem);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {feedItem, joinPoint};
        return ValueConversions.booleanValue(aspect.excuteWithTryCatch(
                new IsSupportCouponClosure(args).linkClosureAndJoinPoint(65536)));
    }

    /**
     * Only voucher itemType 9, 10 or 11 counts. For example, itemType 10 gives true, while 12 or a
     * missing voucher gives false.
     */
    public static final boolean isSupportCouponBody(RalnotixFeedItem.FeedItem feedItem, JoinPoint joinPoint) {
        boolean supported = false;
        if (feedItem != null && feedItem.getVoucherItem() != null) {
            int itemType = feedItem.getVoucherItem().itemType;
            if (itemType == 9 || itemType == 10 || itemType == 11) {
                supported = true;
            }
        }
        return supported;
    }

    /**
     * 是否支持banner拦截显示
     */
    @WithTryCatchRuntime
    public static boolean isSupportInterceptByGoodsBanner(RalnotixFeedItem.FeedItem feedItem) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(isSupportInterceptByGoodsBannerPoint, null, null, feedItem);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {feedItem, joinPoint};
        return ValueConversions.booleanValue(aspect.excuteWithTryCatch(
                new IsSupportInterceptByGoodsBannerClosure(args).linkClosureAndJoinPoint(65536)));
    }

    /**
     * The goods item wins over the media item: if a goods item exists, its answer is returned even
     * when false. The media item is consulted only when there is no goods item.
     */
    public static final boolean isSupportInterceptByGoodsBannerBody(RalnotixFeedItem.FeedItem feedItem,
            JoinPoint joinPoint) {
        if (feedItem == null) {
            return false;
        }
        if (feedItem.getGoodsItem() != null) {
            return feedItem.getGoodsItem().isSupportInterceptByBanner();
        }
        if (feedItem.getMediaItem() != null) {
            return feedItem.getMediaItem().isSupportInterceptByBanner();
        }
        return false;
    }

    /**
     * Same wrapper pattern as above, with the holder as the join point's only argument.
     */
    @WithTryCatchRuntime
    public static boolean isGoodsBannerScrollEnd(RalnotixGoodsHolder goodsHolder) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(isGoodsBannerScrollEndPoint, null, null, goodsHolder);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {goodsHolder, joinPoint};
        return ValueConversions.booleanValue(aspect.excuteWithTryCatch(
                new IsGoodsBannerScrollEndClosure(args).linkClosureAndJoinPoint(65536)));
    }

    /**
     * Asks the holder's GoodsImageLayer. A null holder and a holder without an image layer both
     * read as not at the end.
     */
    public static final boolean isGoodsBannerScrollEndBody(RalnotixGoodsHolder goodsHolder, JoinPoint joinPoint) {
        if (goodsHolder != null) {
            GoodsImageLayer layer = goodsHolder.imageLayer;
            if (layer != null) {
                return layer.isScrollEnd();
            }
        }
        return false;
    }

    @WithTryCatchRuntime
    public static boolean isGoodsBannerScrollStart(RalnotixGoodsHolder goodsHolder) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(isGoodsBannerScrollStartPoint, null, null, goodsHolder);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {goodsHolder, joinPoint};
        return ValueConversions.booleanValue(aspect.excuteWithTryCatch(
                new IsGoodsBannerScrollStartClosure(args).linkClosureAndJoinPoint(65536)));
    }

    /**
     * Has the same null handling as the end check, so false does not tell a caller whether a layer
     * exists.
     */
    public static final boolean isGoodsBannerScrollStartBody(RalnotixGoodsHolder goodsHolder, JoinPoint joinPoint) {
        if (goodsHolder != null) {
            GoodsImageLayer layer = goodsHolder.imageLayer;
            if (layer != null) {
                return layer.isScrollStart();
            }
        }
        return false;
    }

    @WithTryCatchRuntime
    public static boolean isMultipleBannerScrollEnd(RalnotixMultipleHolder holder) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(isMultipleBannerScrollEndPoint, null, null, holder);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {holder, joinPoint};
        return ValueConversions.booleanValue(aspect.excuteWithTryCatch(
                new IsMultipleBannerScrollEndClosure(args).linkClosureAndJoinPoint(65536)));
    }

    /**
     * Works like the goods end check but reads the MultipleImageLayer, and gives false for a
     * missing holder or layer.
     */
    public static final boolean isMultipleBannerScrollEndBody(RalnotixMultipleHolder holder, JoinPoint joinPoint) {
        if (holder != null) {
            MultipleImageLayer layer = holder.imageLayer;
            if (layer != null) {
                return layer.isScrollEnd();
            }
        }
        return false;
    }

    @WithTryCatchRuntime
    public static boolean isMultipleBannerScrollStart(RalnotixMultipleHolder holder) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(isMultipleBannerScrollStartPoint, null, null, holder);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {holder, joinPoint};
        return ValueConversions.booleanValue(aspect.excuteWithTryCatch(
                new IsMultipleBannerScrollStartClosure(args).linkClosureAndJoinPoint(65536)));
    }

    /**
     * Works like the goods start check but reads the MultipleImageLayer of the multiple-image
     * holder.
     */
    public static final boolean isMultipleBannerScrollStartBody(RalnotixMultipleHolder holder, JoinPoint joinPoint) {
        if (holder != null) {
            MultipleImageLayer layer = holder.imageLayer;
            if (layer != null) {
                return layer.isScrollStart();
            }
        }
        return false;
    }

    /**
     * 屏幕高，优先使用配置的值
     *
     * @return 不一定是设备真实屏幕高度
     */
    @WithTryCatchRuntime
    public static int getScreenHeight(boolean isFromMain) {
        // Unlike the boolean wrappers, this method declares no throws clause. The try block sends
        // any Throwable from the aspect through rethrow instead.
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getScreenHeightPoint, null, null,
                    ValueConversions.booleanObject(isFromMain));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {ValueConversions.booleanObject(isFromMain), joinPoint};
            return ValueConversions.intValue(aspect.excuteWithTryCatch(
                    new GetScreenHeightClosure(args).linkClosureAndJoinPoint(65536)));
        } catch (Throwable throwable) {
            // Writing throw before rethrow tells Java this branch never completes normally, so no
            // return value is needed after the catch.
            throw rethrow(throwable);
        }
    }

    public static final int getScreenHeightBody(boolean isFromMain, JoinPoint joinPoint) {
        // A value of 0 or below counts as unset and falls back to the device height plus the
        // status bar height. For example, a configured 2400 returns 2400, while 0 or -5 on a
        // 2200-pixel screen with an 80-pixel status bar returns 2280.
        int configured;
        // isFromMain picks which store supplies the override: RalnotixMoonBox when true,
        // MoonboxHolder otherwise. A missing store counts as 0, meaning not configured.
        if (isFromMain) {
            if (RalnotixMoonBox.getMoonBox() != null) {
                configured = RalnotixMoonBox.getMoonBox().getIntOrZero("configuration_height_px");
            } else {
                configured = 0;
            }
        } else if (MoonboxHolder.getMoonbox() != null) {
            configured = MoonboxHolder.getMoonbox().getIntOrZero("configuration_height_px");
        } else {
            configured = 0;
        }
        // 未配置时按屏幕尺寸计算
        return configured <= 0
                ? ScreenUtil.getScreenHeight(AppContext.getContext()) + ScreenUtil.getStatusBarHeight(AppContext.getContext())
                : configured;
    }

    /**
     * 屏幕宽，优先使用配置的值
     *
     * @return 不一定是设备真实屏幕宽度
     */
    @WithTryCatchRuntime
    public static int getScreenWidth(boolean isFromMain) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getScreenWidthPoint, null, null,
                    ValueConversions.booleanObject(isFromMain));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {ValueConversions.booleanObject(isFromMain), joinPoint};
            return ValueConversions.intValue(aspect.excuteWithTryCatch(
                    new GetScreenWidthClosure(args).linkClosureAndJoinPoint(65536)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final int getScreenWidthBody(boolean isFromMain, JoinPoint joinPoint) {
        int configured;
        // Picks the store the same way getScreenHeightBody does: RalnotixMoonBox when isFromMain
        // is true, MoonboxHolder otherwise. A missing store gives 0.
        if (isFromMain) {
            if (RalnotixMoonBox.getMoonBox() != null) {
                configured = RalnotixMoonBox.getMoonBox().getIntOrZero("configuration_width_px");
            } else {
                configured = 0;
            }
        } else if (MoonboxHolder.getMoonbox() != null) {
            configured = MoonboxHolder.getMoonbox().getIntOrZero("configuration_width_px");
        } else {
            configured = 0;
        }
        // Unlike the height, the fallback adds no status bar. A configured 0 on a 1080-pixel-wide
        // screen returns 1080, and any positive configured value is returned as is.
        return configured <= 0 ? ScreenUtil.getScreenWidth(AppContext.getContext()) : configured;
    }

    @WithTryCatchRuntime
    public static int dealDisplayType(boolean isLandscape, boolean isFromMain) {
        // Uses the same rethrow pattern as getScreenHeight, since this method also declares no
        // throws clause.
        try {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(dealDisplayTypePoint, null, null,
                ValueConversions.booleanObject(isLandscape), ValueConversions.booleanObject(isFromMain));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        // Both booleans are boxed in parameter order, isLandscape first and isFromMain second,
        // followed by the join point.
        Object[] args = {ValueConversions.booleanObject(isLandscape), ValueConversions.booleanObject(isFromMain), joinPoint};
        return ValueConversions.intValue(aspect.excuteWithTryCatch(
                new DealDisplayTypeClosure(args).linkClosureAndJoinPoint(65536)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns 0 for every combination of isLandscape and isFromMain and reads neither argument.
     */
    public static final int dealDisplayTypeBody(boolean isLandscape, boolean isFromMain, JoinPoint joinPoint) {
        return 0;
    }

    /**
     * The cast to the type variable T is unchecked and erased at run time, so the original
     * Throwable, checked or not, is thrown unchanged. The declared RuntimeException is never
     * actually returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
