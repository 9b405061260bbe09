/*
 * Shows one voucher as a card with a title, a rounded image, an action button with a loading
 * spinner and a close control, and reports taps to a CouponController.CouponActionListener.
 * Building the view inflates the layout, looks up the child views, prepares the spinner animation
 * and sizes the card from CouponController values. bindData stores the voucher and refreshes the
 * title, image and button, whose text, color and clickability follow the voucher's obtainState. As
 * in CouponScrollUtils, each annotated method passes itself, its arguments and a join point to
 * LibTryCatchRuntimeAspect. The static helpers that take the view first accept those same
 * arguments.
 */
package com.rallerel.oversea.ralnotix.feed.view.coupon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.ralnotix.RalnotixMoonBox;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.AppResources;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import joinpoint.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

import app.util7.ScreenUtil;

import closure.BindDataClosure;
import closure.ClearRotateAnimationClosure;
import closure.StartRotateAnimationClosure;
import closure.UpdateButtonClosure;
import closure.UpdateCouponHeightClosure;

public class CouponVipCardView extends SkinnableFrameLayout implements View.OnClickListener {

    /**
     * These child views are assigned in init from the inflated layout. The static helpers
     * dereference them without null checks, except containerLayout and contentCard.
     */
    public TextView buttonText;
    public ImageView loadingView;
    public LinearLayout containerLayout;
    public CardView contentCard;
    public MgFrescoImageView contentImage;
    public ViewGroup buttonContainer;
    public ImageView closeView;
    public TextView titleView;

    /**
     * Set by applyVoucher. updateButtonState and forceCloseCard read it directly, so a voucher
     * must be bound before the button is refreshed or the close view is tapped.
     */
    public RalnotixFeedItem.FeedItem.VoucherItem voucherItem;
    /**
     * Optional listener. With none set, a close tap still marks the voucher and clears the flag,
     * while an obtain tap does nothing.
     */
    public CouponController.CouponActionListener callBack;

    /**
     * A single instance, loaded in init and shared by the start and stop helpers, which both check
     * hasStarted on it.
     */
    public Animation rotateAnimation;

    /**
     * Both shorter constructors chain into the three-argument one, so init runs once per instance
     * whichever constructor is used.
     */
    public CouponVipCardView(@NonNull Context context) throws Throwable {
        this(context, null);
    }

    public CouponVipCardView(@NonNull Context context, @Nullable AttributeSet attrs) throws Throwable {
        this(context, attrs, 0);
    }

    public CouponVipCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) throws Throwable {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() throws Throwable {
        // Inflating with attachToRoot true makes the layout's views children of this frame, which
        // lets the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(AppResources.layout.layout_coupon_vip_card, this, true);
        this.containerLayout = findViewById(AppResources.id.container);
        this.titleView = findViewById(AppResources.id.title);
        this.closeView = findViewById(AppResources.id.close);
        this.contentCard = findViewById(AppResources.id.content_container);
        this.contentImage = findViewById(AppResources.id.content_img);
        this.buttonContainer = findViewById(AppResources.id.button_container);
        this.buttonText = findViewById(AppResources.id.bt);
        this.loadingView = findViewById(AppResources.id.loading);
        // Both click targets share this view as their listener, and onClick tells them apart by
        // id.
        this.buttonContainer.setOnClickListener(this);
        this.closeView.setOnClickListener(this);

        // Duration and interpolator are set after loading, so the spinner turns at a steady linear
        // rate over one second whatever the resource declares.
        rotateAnimation = AnimationUtils.loadAnimation(getContext(), AppResources.anim.anim_round_rotate);
        rotateAnimation.setDuration(1000L);
        rotateAnimation.setInterpolator(new LinearInterpolator());

        // Kept after the lookups, so the child fields are already assigned before any height
        // update reads them.
        updateCouponHeight();
    }

    public static JoinPoint.StaticPart bindDataPoint;

    @WithTryCatchRuntime
    public void bindData(RalnotixFeedItem.FeedItem.VoucherItem item) throws Throwable {
        // this is passed as both the executing object and the target, with item as the only
        // argument.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(bindDataPoint, this, this, item);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, item, joinPoint};
        aspect.excuteWithTryCatch(new BindDataClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * item must be non-null, because getTitle is called on it directly. The title is first set to
     * INVISIBLE, which keeps its space, so a reused view bound to a voucher with an empty title
     * does not keep showing the old text.
     */
    public static final void applyVoucher(CouponVipCardView view, RalnotixFeedItem.FeedItem.VoucherItem item,
            JoinPoint joinPoint) throws Throwable {
        view.voucherItem = item;
        view.titleView.setVisibility(INVISIBLE);
        if (!TextUtils.isEmpty(item.getTitle())) {
            view.titleView.setVisibility(VISIBLE);
            view.titleView.setText(item.getTitle());
        }
        // Loads the image URL of the voucher stored just above, using the rounded placeholder
        // options from getImageConfig.
        ImageLoader.loadImage(view.contentImage, view.voucherItem.getImgUrl(), view.getImageConfig(), null);
        // The button is refreshed last because updateButtonState reads the voucherItem set above.
        view.updateButton();
    }

    /**
     * Builds a new options object from the loader defaults on each call. The 12 dp corner radius
     * is converted for the current display, for example to 36 px at density 3.
     */
    public ImageRequestOptions getImageConfig() {
        return ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_CONFIG)
                .setPlaceholder(AppResources.drawable.shape_search_activity_viewholder_bg)
                .setRoundCorner(true)
                .setCornerRadius(ScreenUtil.dpToPx(getContext(), 12.0F))
                .build();
    }

    public static JoinPoint.StaticPart updateButtonPoint;

    @WithTryCatchRuntime
    public void updateButton() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(updateButtonPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new UpdateButtonClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Starts from the default obtain-now look: orange background, white text and clickable. Only
     * obtainState 2 or 3 overrides it, and any other value keeps the default.
     */
    public static final void updateButtonState(CouponVipCardView view, JoinPoint joinPoint) throws Throwable {
        String text;
        int buttonColor;
        int buttonTextColor;
        boolean canClick = true;
        text = view.getContext().getString(AppResources.string.jbp_coupon_obtain_right_now);
        buttonColor = view.getContext().getResources().getColor(AppResources.color.color_FF4500);
        buttonTextColor = view.getContext().getResources().getColor(AppResources.color.color_FFFFFF);
        // 2：领取成功，3：领取失败
        if (view.voucherItem.obtainState == 2) {
            text = view.getContext().getString(AppResources.string.jbp_coupon_obtain_success);
            buttonColor = view.getContext().getResources().getColor(AppResources.color.color_000000_3);
            buttonTextColor = view.getContext().getResources().getColor(AppResources.color.color_000000_30);
            canClick = false;
            if (null != view.voucherItem && null != view.voucherItem.getBottom() &&
                    !TextUtils.isEmpty(view.voucherItem.getBottom().getTips())) {
                // On success, the bottom tips text replaces the standard success string when the
                // tips are present and non-empty.
                text = view.voucherItem.getBottom().getTips();
            }
            // Success and failure both stop the spinner before the button is redrawn.
            view.clearRotateAnimation();
        } else if (view.voucherItem.obtainState == 3) {
            // A null or empty obtainFailText falls back to the jbp_coupon_obtain_fail string.
            // Otherwise the voucher's own failure text is shown.
            text = TextUtils.isEmpty(view.voucherItem.obtainFailText) ?
                    view.getContext().getString(AppResources.string.jbp_coupon_obtain_fail) : view.voucherItem.obtainFailText;
            buttonColor = view.getContext().getResources().getColor(AppResources.color.color_000000_3);
            buttonTextColor = view.getContext().getResources().getColor(AppResources.color.color_000000_30);
            canClick = false;
            view.clearRotateAnimation();
        }
        // Only a GradientDrawable background is recolored. Any other background keeps its color,
        // while the text, text color and clickability still update.
        final Drawable drawable = view.buttonContainer.getBackground();
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(buttonColor);
        }
        // With clickable false, taps on the container no longer reach onClick, so a voucher that
        // is already obtained or failed cannot be requested again from this button.
        view.buttonContainer.setClickable(canClick);
        view.buttonText.setText(text);
        view.buttonText.setTextColor(buttonTextColor);
        // The spinner is hidden in every state, including the default one.
        view.loadingView.setVisibility(GONE);
    }

    public static JoinPoint.StaticPart updateCouponHeightPoint;

    @WithTryCatchRuntime
    private void updateCouponHeight() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(updateCouponHeightPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new UpdateCouponHeightClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Sets the container's height from CouponController.getTotalCouponHeight and the card's height
     * from getCouponWidth. A null view is skipped.
     */
    public static final void applyCouponHeights(CouponVipCardView view, JoinPoint joinPoint) {
        if (null != view.containerLayout) {
            ViewGroup.LayoutParams params = view.containerLayout.getLayoutParams();
            params.height = CouponController.getTotalCouponHeight();
        }
        if (null != view.contentCard) {
            ViewGroup.LayoutParams params = view.contentCard.getLayoutParams();
            params.height = CouponController.getCouponWidth();
        }
    }

    public static JoinPoint.StaticPart startRotateAnimationPoint;

    @WithTryCatchRuntime
    public void startRotateAnimation() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(startRotateAnimationPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new StartRotateAnimationClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Returns at once if the animation has already started, so repeated calls neither restart the
     * spin nor rewrite the flag. Otherwise it shows the spinner, sets cornu_get_card_status to
     * true in RalnotixMoonBox and starts rotating.
     */
    public static final void startLoadingAnimation(CouponVipCardView view, JoinPoint joinPoint) {
        if (view.rotateAnimation.hasStarted()) {
            return;
        }
        view.loadingView.setVisibility(VISIBLE);
        RalnotixMoonBox.getMoonBox().put("cornu_get_card_status", Boolean.TRUE);
        view.loadingView.startAnimation(view.rotateAnimation);
    }

    /**
     * Clears the animation only when it has started, but always resets cornu_get_card_status to
     * false.
     */
    public static final void stopLoadingAnimation(CouponVipCardView view, JoinPoint joinPoint) {
        if (view.rotateAnimation.hasStarted()) {
            view.loadingView.clearAnimation();
        }
        RalnotixMoonBox.getMoonBox().put("cornu_get_card_status", Boolean.FALSE);
    }

    public static JoinPoint.StaticPart clearRotateAnimationPoint;

    @WithTryCatchRuntime
    private void clearRotateAnimation() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(clearRotateAnimationPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new ClearRotateAnimationClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * 成为关闭状态
     */
    private void forceCloseCard() {
        // Marking the voucher force-closed makes CouponScrollUtils.isSupportInterceptByCardBody
        // return false for this item from then on. The loading flag is also reset before the
        // listener is told.
        voucherItem.isForceClose = true;
        RalnotixMoonBox.getMoonBox().put("cornu_get_card_status", Boolean.FALSE);
        if (null != callBack) {
            callBack.onCouponClose(this);
        }
    }

    /**
     * 获取优惠券
     */
    private void onButtonClicked() {
        // Only notifies the listener; the button text and spinner are not changed here.
        if (null != callBack) {
            callBack.onCouponObtain();
        }
    }


    @Override
    public void onClick(View v) {
        // Matches on resource ids because both views share this listener; any other id is ignored.
        if (v.getId() == AppResources.id.close) {
            forceCloseCard();
        } else if (v.getId() == AppResources.id.button_container) {
            onButtonClicked();
        }
    }

    public void setCallBack(CouponController.CouponActionListener listener) {
        this.callBack = listener;
    }

    static {
        // Java runs this before the first instance is built, so the five static parts are set when
        // the wrappers first build join points.
        initJoinPoints();
    }

    /**
     * Creates a part for each annotated wrapper. forceCloseCard, onButtonClicked and onClick have
     * none and run without the aspect.
     */
    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("CouponVipCardView.java", CouponVipCardView.class);
        bindDataPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "bindData", "com.rallerel.oversea.ralnotix.feed.view.coupon.CouponVipCardView",
                "com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem$FeedItem$VoucherItem", "item", "", "void"), 101);
        updateButtonPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "updateButton", "com.rallerel.oversea.ralnotix.feed.view.coupon.CouponVipCardView",
                "", "", "", "void"), 131);
        startRotateAnimationPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "startRotateAnimation", "com.rallerel.oversea.ralnotix.feed.view.coupon.CouponVipCardView",
                "", "", "", "void"), 186);
        clearRotateAnimationPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "clearRotateAnimation", "com.rallerel.oversea.ralnotix.feed.view.coupon.CouponVipCardView",
                "", "", "", "void"), 196);
        updateCouponHeightPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "updateCouponHeight", "com.rallerel.oversea.ralnotix.feed.view.coupon.CouponVipCardView",
                "", "", "", "void"), 204);
    }
}
