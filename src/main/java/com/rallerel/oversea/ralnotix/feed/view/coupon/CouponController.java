/*
 * Shows a coupon card for a feed item's voucher in a container and handles closing it, obtaining
 * the coupon, sending report URLs and retrying an obtain after login. Each method marked
 * @WithTryCatchRuntime builds an AspectJ join point from a static part made in initJoinPoints,
 * packs its receiver, arguments and that join point into an invoker, and runs it through
 * LibTryCatchRuntimeAspect; the public static methods further down take matching argument lists.
 * Those static methods share feedItem, currentView, taskStarter and waitingForLogin with the
 * instance and return early while feedItem has no voucher, and releaseController undoes the
 * constructor's beacon registration.
 */
package com.rallerel.oversea.ralnotix.feed.view.coupon;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import aopinternal.ArgConverter;
import aopreflect.JoinPointFactory;
import app.core.AppContext;
import couponaop.CouponControllerCloseCouponInvoker;
import couponaop.CouponControllerDetachedInvoker;
import couponaop.CouponControllerGetSignInvoker;
import couponaop.CouponControllerObtainCouponInvoker;
import couponaop.CouponControllerOnChangedInvoker;
import couponaop.CouponControllerRecycledInvoker;
import couponaop.CouponControllerRequestUrlsInvoker;
import couponaop.CouponControllerShowCouponInvoker;
import couponaop.CouponControllerUpdateButtonInvoker;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import app.util7.AnimUtils;
import app.util7.DeviceInfo;
import app.util7.HashUtils;
import app.util7.Logger2;
import app.util7.ScreenUtil;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.ralnotix.RalnotixBeaconTower;
import com.rallerel.oversea.ralnotix.RalnotixMoonBox;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;
import com.rallerel.oversea.login.compat.LoginEntry;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.lansaza.utils.ViewUtils;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconListener2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import org.aspectj.lang.JoinPoint;

import player.message.RalnotixMessage;

/**
 * 优惠券控制器
 */
public class CouponController implements BeaconListener2<RalnotixMessage> {
    public static final String TAG = "CouponController";

    //券类型（当前只有三种）
    public static final int ITEM_TYPE_GOODS_CASH = 9; //商品代金券
    public static final int ITEM_TYPE_VIP_CARD = 10;    //Vip卡
    /**
     * Only ITEM_TYPE_GOODS_CASH is tested anywhere in this class, so this type and
     * ITEM_TYPE_VIP_CARD both get the VIP card view in bindCouponView and empty parameters from
     * buildObtainParams.
     */
    public static final int ITEM_TYPE_COUPON = 11;

    /**
     * Written once by the static initializer: 40 dp converted to pixels with the application
     * context.
     */
    public static int marginPx;

    public final Context context;
    public final ViewGroup container;
    /**
     * Null until setFeedItem; the bind, obtain, result and report paths return early while it or
     * its voucher item is null, but the close and obtain callbacks pass it to RalnotixReporter as
     * is.
     */
    public RalnotixFeedItem.FeedItem feedItem;
    /**
     * The card built by bindCouponView; animateOutView ignores any other view, and it is reset to
     * null by releaseController and by the fade-out listener once a card is removed.
     */
    public View currentView;
    /**
     * Replaced on each obtain by the client stored in RalnotixMoonBox under cornu_task_starter, or
     * by a new HttpClient when that lookup gives null.
     */
    public HttpClient taskStarter;
    /**
     * Set when doObtainCoupon has to show the login screen; the next user-info message clears it
     * and retries the obtain, while clearLoginPending and releaseController clear it without
     * retrying.
     */
    public boolean waitingForLogin = false;

    /**
     * Given to every card in bindCouponView. Close hands the view and the screen height to
     * closeCoupon, reports voucher event 16 and sends the close report URLs; obtain starts the
     * obtain first and then reports event 15.
     */
    public final CouponActionListener couponCallBack = new CouponActionListener() {

        @Override
        public void onCouponClose(View view) {
            closeCoupon(view, ScreenUtil.getScreenHeight(context));
            RalnotixReporter.reportFeedVoucher("16", feedItem);

            requestCloseReport();
        }

        @Override
        public void onCouponObtain() {
            obtainCoupon();

            RalnotixReporter.reportFeedVoucher("15", feedItem);
        }
    };

    static {
        // The join point static parts have to exist before any method here builds a join point
        // from them, so they are made first while the class initializes.
        initJoinPoints();
        marginPx = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 40.0F);
    }

    public CouponController(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;

        // The controller stays registered on the global beacon, and so keeps receiving its
        // messages, until releaseController removes it.
        RalnotixBeaconTower.getRalnotixBeacon().observeForever(CouponController.this);
    }

    /**
     * The item's fields are read when each handler runs, so a later call changes what subsequent
     * binds, reports and obtain results act on.
     */
    public void setFeedItem(RalnotixFeedItem.FeedItem feedItem) {
        this.feedItem = feedItem;
    }

    @WithTryCatchRuntime
    public void showCoupon() throws Throwable {
        // Same shape as every wrapped method: join point, then an invoker carrying the controller
        // and join point, then the aspect. Instance methods pass 69648 to linkJoinPoint and static
        // requestUrls passes 65536.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showCouponJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new CouponControllerShowCouponInvoker(args).linkJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void closeCoupon(@NonNull View couponView, float startY) {
        // Anything the aspect call throws, checked or not, is rethrown unchanged through
        // sneakyThrow, so this method needs no throws clause.
        try {
            // The float is boxed because join point and invoker arguments are held as Object.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithTwoArgs(closeCouponJoinPoint, this, this, couponView, ArgConverter.boxFloat(startY));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, couponView, ArgConverter.boxFloat(startY), joinPoint};
            aspect.excuteWithTryCatch(new CouponControllerCloseCouponInvoker(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void onViewDetachedFromWindow() throws Throwable {
        // No extra arguments reach the invoker, only the controller and this join point.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onViewDetachedJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new CouponControllerDetachedInvoker(args).linkJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void onViewRecycled() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onViewRecycledJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new CouponControllerRecycledInvoker(args).linkJoinPoint(69648));
    }

    /**
     * Receives the beacon's messages, including the ACTION_CREDIT_WIDGET message this class posts
     * itself after a successful obtain; the message, possibly null, travels on as the join point's
     * argument.
     */
    @Override
    @WithTryCatchRuntime
    public void onChanged(RalnotixMessage ralnotixMessage) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(onChangedJoinPoint, this, this, ralnotixMessage);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ralnotixMessage, joinPoint};
            aspect.excuteWithTryCatch(new CouponControllerOnChangedInvoker(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String observerType() {
        return null;
    }

    /**
     * Entered from the card's obtain callback and, after a login completes, from the runnable that
     * handleUserInfoChanged posts to the container.
     */
    @WithTryCatchRuntime
    private void obtainCoupon() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(obtainCouponJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new CouponControllerObtainCouponInvoker(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Only goods cash vouchers with a bottom get signed parameters; a null bottom or any other
     * item type yields an empty ImgoHttpParams.
     */
    public final ImgoHttpParams buildObtainParams(@NonNull RalnotixFeedItem.FeedItem.VoucherItem voucherItem) throws Throwable {
        if (voucherItem.getBottom() == null) {
            return new ImgoHttpParams();
        }
        RalnotixFeedItem.FeedItem.VoucherItem.Bottom bottom = voucherItem.getBottom();

        if (voucherItem.itemType == ITEM_TYPE_GOODS_CASH) {
            String uuid = DeviceInfo.getUuid();
            String couponId = voucherItem.getId();
            // The bottom's src name acts as app key and its src id as the secret; the secret goes
            // into the sign only and is never put into the parameters, and get_src is fixed at 25.
            String appKey = bottom.getSrcName();
            String getSrc = "25";
            String secret = bottom.getSrcId();
            // computeSign takes these same five values in this order.
            String sign = getSign(appKey, couponId, getSrc, uuid, secret);

            ImgoHttpParams params = new ImgoHttpParams();
            params.put("uuid", uuid);
            params.put("coupon_id", couponId);
            params.put("get_src", getSrc);
            params.put("app_key", appKey);
            params.put("sign", sign);
            return params;
        } else {
            return new ImgoHttpParams();
        }
    }

    /**
     * The sign comes back as the invoker's Object result and is cast to String; this method
     * declares Throwable, so buildObtainParams and its callers must handle it too.
     */
    @WithTryCatchRuntime
    private String getSign(String appKey, String couponId, String getSrc, String uuid, String secret) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(getSignJoinPoint, this, this, new Object[]{appKey, couponId, getSrc, uuid, secret});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, appKey, couponId, getSrc, uuid, secret, joinPoint};
        return (String) aspect.excuteWithTryCatch(new CouponControllerGetSignInvoker(args).linkJoinPoint(69648));
    }

    /**
     * Reached only through refreshObtainButton; the state is boxed for the join point and invoker,
     * which hold arguments as Object.
     */
    @WithTryCatchRuntime
    private void updateObtainButton(@ObtainState.ObtainStateDef int obtainState, String failTips) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithTwoArgs(updateObtainButtonJoinPoint, this, this, ArgConverter.boxInt(obtainState), failTips);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ArgConverter.boxInt(obtainState), failTips, joinPoint};
            aspect.excuteWithTryCatch(new CouponControllerUpdateButtonInvoker(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Static, so the join point has null this and target and the invoker gets just the URL list,
     * client and join point; a null list or client is passed along as is.
     */
    @WithTryCatchRuntime
    public static void requestUrls(List<String> urls, HttpClient taskStarter) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithTwoArgs(requestUrlsJoinPoint, null, null, urls, taskStarter);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {urls, taskStarter, joinPoint};
            aspect.excuteWithTryCatch(new CouponControllerRequestUrlsInvoker(args).linkJoinPoint(65536));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Only the two card classes can rotate; with any other currentView, including null, nothing
     * happens.
     */
    private void startCardRotation() throws Throwable {
        if (currentView instanceof CouponVipCardView) {
            ((CouponVipCardView) currentView).startRotateAnimation();
        } else if (currentView instanceof CouponGoodsCashView) {
            ((CouponGoodsCashView) currentView).startRotateAnimation();
        }
    }

    /**
     * Does nothing without a voucher item; the client from RalnotixMoonBox may be null and is
     * passed on unchecked.
     */
    public final void requestCloseReport() {
        if (feedItem != null && feedItem.getVoucherItem() != null) {
            HttpClient taskStarter = (HttpClient) RalnotixMoonBox.getMoonBox().get("cornu_task_starter");
            List<String> urls = feedItem.getVoucherItem().getCloseReportUrls();
            requestUrls(urls, taskStarter);
        }
    }

    /**
     * Called at the end of doObtainCoupon right after the obtain request is started, so the click
     * is reported whatever the obtain result.
     */
    public final void requestClickReport() {
        if (feedItem != null && feedItem.getVoucherItem() != null) {
            HttpClient taskStarter = (HttpClient) RalnotixMoonBox.getMoonBox().get("cornu_task_starter");
            List<String> urls = feedItem.getVoucherItem().getClickReportUrls();
            requestUrls(urls, taskStarter);
        }
    }

    /**
     * Takes the screen width reported by CouponScrollUtils, subtracts 60 dp and keeps 20/63 of the
     * rest with integer division: 1080 px at density 3 gives 1080 - 180 = 900, and 900 * 20 / 63 =
     * 285.
     */
    public static int getCouponWidth() {
        int screenWidth = CouponScrollUtils.getScreenWidth(true);
        int newWidth = screenWidth - ScreenUtil.toPixelsFromDp(AppContext.getContext(), 60.0F);
        Logger2.debug(TAG, "---couponWith--- " + newWidth + "   ---screenWidth---" + screenWidth);
        return newWidth * 20 / 63;
    }

    /**
     * Maps a price piece's size code to a text size in dip: 0 gives 10, 1 gives 20 and any other
     * code 0.
     */
    public static int getLargePriceSize(int itemType) {
        switch (itemType) {
            case 0:
                return 10;
            case 1:
                return 20;
            default:
        }
        return 0;
    }

    /**
     * Same mapping for small prices: 0 gives 11, 1 gives 16, anything else 0.
     */
    public static int getSmallPriceSize(int itemType) {
        switch (itemType) {
            case 0:
                return 11;
            case 1:
                return 16;
            default:
        }
        return 0;
    }

    /**
     * 获取某个券占有的高度
     */
    public static int getTotalCouponHeight() {
        // 120 dp plus the card width; at density 3 with the 285 px width from getCouponWidth this
        // is 360 + 285 = 645 px.
        int couponHeight = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 120.0F) + getCouponWidth();
        Logger2.debug(TAG, "---totalCouponHeight---" + couponHeight);
        return couponHeight;
    }

    /**
     * Appends each piece's font text in order and styles exactly that range; with pieces "$" of
     * size 1 and "9.9" of size 0, not small, "$" covers 0 to 1 at 20 dip and "9.9" covers 1 to 4
     * at 10 dip. A null list or font throws NullPointerException.
     */
    public static SpannableStringBuilder buildPriceText(List<RalnotixFeedItem.FeedItem.Price> pieces, boolean isSmall) {
        int startL = 0;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (RalnotixFeedItem.FeedItem.Price piece : pieces) {
            int endL = startL + piece.font.length();
            builder.append(piece.font);

            int size = piece.size;
            int pixels = (isSmall) ? getSmallPriceSize(size) : getLargePriceSize(size);
            // The true flag makes the size dip, and exclusive bounds keep text added next to a
            // piece from taking its size.
            builder.setSpan(new AbsoluteSizeSpan(pixels, true), startL, endL, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // An inclusive start means text inserted at a piece's start would take the normal
            // style as well.
            builder.setSpan(new StyleSpan(Typeface.NORMAL), startL, endL, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Each range begins where the previous one ended, so the offsets track the builder's
            // length.
            startL = endL;
        }
        return builder;
    }

    /**
     * Gives other classes of the package, such as ObtainResultCallBack, a way to reach the private
     * updateObtainButton.
     */
    public static void refreshObtainButton(CouponController controller, int obtainState, String failTips) {
        controller.updateObtainButton(obtainState, failTips);
    }

    /**
     * Lets FadeOutAnimationListener post to and remove from the container.
     */
    public static ViewGroup getContainer(CouponController controller) {
        return controller.container;
    }

    /**
     * Implemented by couponCallBack; each card view gets it through setCallBack in bindCouponView.
     */
    public interface CouponActionListener {
        void onCouponClose(View view);

        void onCouponObtain();
    }

    /**
     * States written into the voucher item's obtainState by applyObtainResult. ObtainStateDef has
     * source retention and lists no values, so it is gone at runtime and does not limit what
     * callers pass.
     */
    public static final class ObtainState {
        public static final int OBTAINING = 1;
        public static final int OBTAINED = 2;
        public static final int OBTAIN_FAILED = 3;

        @Retention(RetentionPolicy.SOURCE)
        public @interface ObtainStateDef {
        }
    }


    /**
     * Made once in initJoinPoints during class initialization and reused for every call.
     */
    public static JoinPoint.StaticPart showCouponJoinPoint;
    public static JoinPoint.StaticPart obtainCouponJoinPoint;
    public static JoinPoint.StaticPart getSignJoinPoint;
    public static JoinPoint.StaticPart updateObtainButtonJoinPoint;
    public static JoinPoint.StaticPart closeCouponJoinPoint;
    public static JoinPoint.StaticPart onViewDetachedJoinPoint;
    public static JoinPoint.StaticPart onViewRecycledJoinPoint;
    public static JoinPoint.StaticPart requestUrlsJoinPoint;
    public static JoinPoint.StaticPart onChangedJoinPoint;

    /**
     * Each static part records a method-execution join point by modifier bits (1 public, 2
     * private, 9 public static), method name, declaring class, parameter types and names joined by
     * colons, and return type. These are plain strings, so they do not change when a method's real
     * signature changes.
     */
    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("CouponController.java", CouponController.class);
        showCouponJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "showCoupon", "com.rallerel.oversea.ralnotix.feed.view.coupon.CouponController", "", "", "", "void"), 91);
        obtainCouponJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "obtainCoupon", "com.rallerel.oversea.ralnotix.feed.view.coupon.CouponController", "", "", "", "void"), 118);
        getSignJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "getSign", "com.rallerel.oversea.ralnotix.feed.view.coupon.CouponController", "java.lang.String:java.lang.String:java.lang.String:java.lang.String:java.lang.String", "appKey:couponId:getSrc:uuid:appSecret", "", "java.lang.String"), 198);
        updateObtainButtonJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "updateObtainButton", "com.rallerel.oversea.ralnotix.feed.view.coupon.CouponController", "int:java.lang.String", "obtainState:failTips", "", "void"), 227);
        closeCouponJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "closeCoupon", "com.rallerel.oversea.ralnotix.feed.view.coupon.CouponController", "android.view.View:float", "view:toYDelta", "", "void"), 250);
        onViewDetachedJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onViewDetachedFromWindow", "com.rallerel.oversea.ralnotix.feed.view.coupon.CouponController", "", "", "", "void"), 274);
        onViewRecycledJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onViewRecycled", "com.rallerel.oversea.ralnotix.feed.view.coupon.CouponController", "", "", "", "void"), 279);
        requestUrlsJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "requestUrls", "com.rallerel.oversea.ralnotix.feed.view.coupon.CouponController", "java.util.List:com.cyvenor.task.TaskStarter", "urls:taskStarter", "", "void"), 320);
        onChangedJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onChanged", "com.rallerel.oversea.ralnotix.feed.view.coupon.CouponController", "com.rallerel.oversea.ralnotix.message.RalnotixMessage", "ralnotixMessage", "", "void"), 349);
    }

    public static final void animateOutView(CouponController controller, View triggerView, float toYDelta, JoinPoint thisJoinPoint) throws Throwable {
        // A stale view, such as one replaced by a later bind, is left alone, as is a view no
        // longer attached to the container.
        if (triggerView != controller.currentView) {
            return;
        }

        if (!ViewUtils.isViewAttach(controller.container, triggerView)) {
            return;
        }

        // When the animation ends, FadeOutAnimationListener removes the view and clears
        // currentView.
        triggerView.startAnimation(AnimUtils.translateAnimation(0.0F, 0.0F, 0.0F, toYDelta, 400L, new FadeOutAnimationListener(controller, triggerView)));
    }

    public static final void applyObtainResult(CouponController controller, @ObtainState.ObtainStateDef int obtainState, String failTips, JoinPoint thisJoinPoint) throws Throwable {
        // Without a voucher item the result is dropped and no button is updated.
        if (controller.feedItem == null || controller.feedItem.getVoucherItem() == null) {
            return;
        }
        // Only a successful obtain posts ACTION_CREDIT_WIDGET; this controller, being a beacon
        // observer, receives it too, and the user-info handler's default branch ignores it.
        if (obtainState == ObtainState.OBTAINED){
            RalnotixMessage beaconMessage = (RalnotixMessage) BeaconBuilder.create(RalnotixMessage.class, "ACTION_CREDIT_WIDGET")
                    .build();
            RalnotixBeaconTower.getRalnotixBeacon().post(beaconMessage);
        }

        // The state and text are stored on the voucher item the card was bound with, then the
        // current card redraws its button; a view of any other class is not updated.
        controller.feedItem.getVoucherItem().obtainState = obtainState;
        controller.feedItem.getVoucherItem().obtainFailText = failTips;

        if (controller.currentView instanceof CouponVipCardView) {
            ((CouponVipCardView)controller.currentView).updateButton();
        } else if (controller.currentView instanceof CouponGoodsCashView) {
            ((CouponGoodsCashView)controller.currentView).updateButton();
        }
    }

    public static final void doObtainCoupon(CouponController controller, JoinPoint thisJoinPoint) throws Throwable {
        if (controller.feedItem == null
                || controller.feedItem.getVoucherItem() == null
                || controller.feedItem.getVoucherItem().getBottom() == null) {
            return;
        }
        // 当前需要判断登录信息
        UserInfo userInfo = SessionManager.getInstance().getUserInfoCopy();
        // A null session copy or a logged-out user opens the default login screen and marks the
        // controller as waiting, so the next user-info message retries this obtain.
        if (userInfo == null || !userInfo.isLogined()) {
            LoginEntry.showLoginDefault();
            controller.waitingForLogin = true;
            return;
        }
        controller.startCardRotation();
        // 请求领取接口
        String obtainUrl = controller.feedItem.getVoucherItem().getBottom().getJumpUrl();

        // The bottom's jump URL is the obtain endpoint, and buildObtainParams signs the parameters
        // for goods cash vouchers only.
        ImgoHttpParams params = controller.buildObtainParams(controller.feedItem.getVoucherItem());
        // A client is looked up on every obtain, with a fresh HttpClient on the network executor
        // as fallback.
        controller.taskStarter = (HttpClient) RalnotixMoonBox.getMoonBox().get("cornu_task_starter");
        if (controller.taskStarter == null) {
            controller.taskStarter = new HttpClient(AppContext.getContext(), new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false), null);
        }
        // ObtainResultCallBack maps the response to a button state through refreshObtainButton.
        controller.taskStarter.setFlag(true)
                .request(obtainUrl, params, new ObtainResultCallBack(controller));

        controller.requestClickReport();
    }

    /**
     * Joins the five values in a fixed order and lower-cases the whole string, values included,
     * before taking the MD5 hex, which is lower-cased again. appKey Ab, couponId 7, uuid X1 and
     * secret Sk hash "app_key=ab&coupon_id=7&get_src=25&uuid=x1&app_secret=sk"; a null value
     * becomes the text null.
     */
    public static final String computeSign(CouponController controller, String appKey, String couponId, String getSrc, String uuid, String secret, JoinPoint thisJoinPoint){
        String str = "app_key=" + appKey
                + "&coupon_id=" + couponId
                + "&get_src=" + getSrc
                + "&uuid=" + uuid
                + "&app_secret=" + secret;

        return HashUtils.md5HexCharset(str.toLowerCase()).toLowerCase();
    }

    /**
     * A null client is replaced by a new HttpClient on the network executor; a null or empty list
     * sends nothing. Each element is cast to String and requested with empty parameters and a
     * ReportCallBack, so a non-String element throws ClassCastException.
     */
    public static final void sendReportUrls(List urls, HttpClient taskStarter, JoinPoint thisJoinPoint){
        if (taskStarter == null) {
            taskStarter = new HttpClient(AppContext.getContext(), new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false), null);
        }
        if (urls != null && urls.size() > 0) {
            String url = null;
            for (Object str : urls) {
                url = (String) str;
                taskStarter.request(url, new ImgoHttpParams(), new ReportCallBack());
            }
        }
    }

    /**
     * Drops a pending login retry without obtaining.
     */
    public static final void clearLoginPending(CouponController controller, JoinPoint thisJoinPoint){
        controller.waitingForLogin = false;
    }

    /**
     * Acts only on ACTION_USER_INFO_CHANGED carrying a UserInfo while a login is pending and the
     * container exists; a null message returns, but a null mAction makes the string switch throw
     * NullPointerException.
     */
    public static final void handleUserInfoChanged(CouponController controller, RalnotixMessage ralnotixMessage, JoinPoint thisJoinPoint){
        if (ralnotixMessage == null) {
            return;
        }

        switch (ralnotixMessage.mAction){
            case "ACTION_USER_INFO_CHANGED":
                if (!(ralnotixMessage.mObjectValue instanceof UserInfo)) {
                    return;
                }

                if (!controller.waitingForLogin) {
                    return;
                }

                if (controller.container == null) {
                    return;
                }

                // The flag is cleared before posting so a second user-info message cannot queue
                // another obtain; the post runs obtainCoupon later from the container's message
                // queue.
                controller.waitingForLogin = false;
                controller.container.post(() -> controller.obtainCoupon());
                break;
            default:
                break;
        }
    }

    public static final void bindCouponView(CouponController controller, JoinPoint thisJoinPoint) throws Throwable {
        // Needs the container and a voucher item; without them the old card stays in place.
        if (controller.container == null || controller.feedItem == null || controller.feedItem.getVoucherItem() == null) {
            return;
        }

        // Every earlier child, including the previous card, is removed; assigning currentView
        // below makes animateOutView ignore that old card.
        controller.container.removeAllViews();
        RalnotixFeedItem.FeedItem.VoucherItem voucherItem = controller.feedItem.getVoucherItem();


        // 1. 绑定View
        if (voucherItem.itemType == ITEM_TYPE_GOODS_CASH) {
            CouponGoodsCashView couponView = new CouponGoodsCashView(controller.context);
            couponView.bindData(voucherItem);
            couponView.setCallBack(controller.couponCallBack);
            controller.currentView = couponView;
        } else {
            CouponVipCardView couponView = new CouponVipCardView(controller.context);
            couponView.bindData(voucherItem);
            couponView.setCallBack(controller.couponCallBack);
            controller.currentView = couponView;
        }

        // The card is bound, given the callback and made current before it is added as a full-size
        // child of the container.
        ViewUtils.addFullView(controller.container, controller.currentView);
    }

    /**
     * Unregisters from the beacon so no further messages, including a pending login retry, reach
     * this controller; currentView is cleared but the container's children are left as they are.
     */
    public static final void releaseController(CouponController controller, JoinPoint thisJoinPoint) {
        RalnotixBeaconTower.getRalnotixBeacon().removeObserver(controller);
        controller.currentView = null;
        controller.waitingForLogin = false;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
