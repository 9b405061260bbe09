/*
 * Shows one coupon card (title, image, price, rules, description and an obtain button) inside a
 * skinnable frame, and reports close and obtain taps to a CouponController.CouponActionListener.
 * Construction inflates the layout and sizes the card. bindData then stores the VoucherItem, fills
 * the views and restyles the button from the item's obtain state. The wrapped methods build an
 * AspectJ JoinPoint from a static part and hand an invoker holding this view to
 * LibTryCatchRuntimeAspect. The public static methods near the end take the view plus a join point
 * and do the spinner, button, sizing and binding work, setting the card status flag in
 * RalnotixMoonBox along the way.
 */
package com.rallerel.oversea.ralnotix.feed.view.coupon;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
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
import com.rallerel.oversea.ralnotix.R;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import aop.JoinPointFactory;

import java.util.Iterator;
import java.util.List;

import org.aspectj.lang.JoinPoint;

import app.util7.CollectionUtils;
import app.util7.ScreenUtil;

import closure.CouponGoodsCashCouponHeightInvoker;
import closure.CouponGoodsCashBindDataInvoker;
import closure.CouponGoodsCashUpdateButtonInvoker;
import closure.CouponGoodsCashStartRotateInvoker;
import closure.CouponGoodsCashClearRotateInvoker;
import closure.CouponGoodsCashPriceContainerInvoker;

/**
 * Child views and state are public fields because the static helper methods below get the view as
 * a parameter and read and write these fields directly.
 */
public class CouponGoodsCashView extends SkinnableFrameLayout implements View.OnClickListener {

    /**
     * One static part per wrapped method; all are filled once by initStaticParts from the static
     * block, so none is null when an instance is built.
     */
    public static JoinPoint.StaticPart joinPointRotateClear;
    public static JoinPoint.StaticPart joinPointBindData;
    public static JoinPoint.StaticPart joinPointUpdateButton;
    public static JoinPoint.StaticPart joinPointUpdatePriceContainer;
    public static JoinPoint.StaticPart joinPointStartRotate;
    public static JoinPoint.StaticPart joinPointUpdateCouponHeight;

    public LinearLayout container;
    public TextView title;
    public ImageView close;
    public CardView contentContainer;
    public MgFrescoImageView contentImg;
    public TextView price;
    public TextView priceRules;
    public TextView name;
    public ViewGroup buttonContainer;
    public TextView button;
    public ImageView loading;

    //旋转动画
    public Animation rotateAnimation;

    /**
     * Set by bindDataImpl; closeCoupon and updateButtonImpl dereference it, so bindData must run
     * before the close button is tapped or updateButton is called.
     */
    public RalnotixFeedItem.FeedItem.VoucherItem voucherItem;
    /**
     * May stay null; both click paths check it before calling.
     */
    public CouponController.CouponActionListener callBack;

    static {
        // Runs before any constructor, so the join point parts exist when init() calls
        // updatePriceContainer and updateCouponHeight.
        initStaticParts();
    }

    /**
     * Every constructor chains to the three-argument form; they declare Throwable because init()
     * calls wrapped methods that declare it.
     */
    public CouponGoodsCashView(@NonNull Context context) throws Throwable {
        this(context, null);
    }

    public CouponGoodsCashView(@NonNull Context context, @Nullable AttributeSet attrs) throws Throwable {
        this(context, attrs, 0);
    }

    public CouponGoodsCashView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) throws Throwable {
        super(context, attrs, defStyleAttr);
        init();
    }

    // Builds the static join point parts used by the woven methods below
    private static void initStaticParts() {
        // Each makeStaticPart pairs the "method-execution" kind with a signature built from method
        // name, declaring type, parameter type and name, and return type; the leading "1" is used
        // for the public methods and "2" for the private ones.
        JoinPointFactory factory = new JoinPointFactory("CouponGoodsCashView.java", CouponGoodsCashView.class);
        joinPointBindData = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "bindData", "com.rallerel.oversea.ralnotix.feed.view.coupon.CouponGoodsCashView",
                        "com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem$FeedItem$VoucherItem", "item", "",
                        "void"), 129);
        joinPointUpdateButton = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "updateButton", "com.rallerel.oversea.ralnotix.feed.view.coupon.CouponGoodsCashView", "", "",
                        "", "void"), 152);
        joinPointStartRotate = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "startRotateAnimation", "com.rallerel.oversea.ralnotix.feed.view.coupon.CouponGoodsCashView",
                        "", "", "", "void"), 207);
        joinPointRotateClear = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "clearRotateAnimation", "com.rallerel.oversea.ralnotix.feed.view.coupon.CouponGoodsCashView",
                        "", "", "", "void"), 217);
        joinPointUpdatePriceContainer = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "updatePriceContainer", "com.rallerel.oversea.ralnotix.feed.view.coupon.CouponGoodsCashView",
                        "", "", "", "void"), 225);
        joinPointUpdateCouponHeight = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "updateCouponHeight", "com.rallerel.oversea.ralnotix.feed.view.coupon.CouponGoodsCashView",
                        "", "", "", "void"), 240);
    }

    private void init() throws Throwable {
        // attachToRoot is true, so the inflated children become children of this frame and the
        // findViewById calls below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_coupon_goods_cash, this, true);
        title = findViewById(R.id.title);
        close = findViewById(R.id.close);
        container = findViewById(R.id.container);
        contentContainer = findViewById(R.id.content_container);
        contentImg = findViewById(R.id.content_img);
        price = findViewById(R.id.price);
        priceRules = findViewById(R.id.price_rules);
        name = findViewById(R.id.name);
        buttonContainer = findViewById(R.id.button_container);
        button = findViewById(R.id.bt);
        loading = findViewById(R.id.loading);
        // Only these two views get this listener; onClick tells them apart by id.
        buttonContainer.setOnClickListener(this);
        close.setOnClickListener(this);

        // Setting a 1000 ms duration and a linear interpolator after loading overrides whatever
        // the anim resource sets, so the spinner turns at constant speed.
        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_round_rotate);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new LinearInterpolator());

        // Sizing runs once here, using the screen width and the CouponController sizes at
        // construction time.
        updatePriceContainer();
        updateCouponHeight();
    }

    @WithTryCatchRuntime
    private void updateCouponHeight() throws Throwable {
        // The join point records this view as both the executing object and the target; the
        // invoker gets the view and the join point, and the aspect runs it through
        // excuteWithTryCatch.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(joinPointUpdateCouponHeight, this, this);
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new CouponGoodsCashCouponHeightInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void updatePriceContainer() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(joinPointUpdatePriceContainer, this, this);
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new CouponGoodsCashPriceContainerInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void bindData(RalnotixFeedItem.FeedItem.VoucherItem voucherItem) throws Throwable {
        // Unlike the other wrappers, the join point also records voucherItem as its argument, and
        // the invoker array carries the item between the view and the join point.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(joinPointBindData, this, this, voucherItem);
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new CouponGoodsCashBindDataInvoker(new Object[]{this, voucherItem, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void updateButton() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(joinPointUpdateButton, this, this);
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new CouponGoodsCashUpdateButtonInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    public void setCallBack(CouponController.CouponActionListener callBack) {
        this.callBack = callBack;
    }

    @WithTryCatchRuntime
    public void startRotateAnimation() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(joinPointStartRotate, this, this);
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new CouponGoodsCashStartRotateInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void clearRotateAnimation() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(joinPointRotateClear, this, this);
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new CouponGoodsCashClearRotateInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View v) {
        // Tapping close goes to closeCoupon; tapping the button container goes to onButtonClick;
        // any other id is ignored.
        if (v.getId() == R.id.close) {
            closeCoupon();
        } else if (v.getId() == R.id.button_container)
            onButtonClick();
    }

    private void closeCoupon() {
        // Marks the item as closed by the user, writes FALSE to the card status flag, then passes
        // this view to the listener so it knows which card closed.
        voucherItem.isForceClose = true;
        RalnotixMoonBox.getMoonBox().put("cornu_get_card_status", Boolean.FALSE);
        if (callBack != null)
            callBack.onCouponClose(this);
    }

    /**
     * Only forwards the tap; the spinner and the button look change only when startRotateAnimation
     * or updateButton is called.
     */
    public final void onButtonClick() {
        if (callBack != null)
            callBack.onCouponObtain();
    }

    public final SpannableStringBuilder buildPriceText(List<RalnotixFeedItem.FeedItem.Price> priceList) {
        // A null or empty list gives an empty builder, so callers never get null.
        if (CollectionUtils.isEmpty(priceList)) return new SpannableStringBuilder();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int start = 0;
        for (RalnotixFeedItem.FeedItem.Price p : priceList) {
            // Each Price font is appended and styled over its own range; for example "¥" with size
            // 0 then "50" with size 1 gives "¥" over [0,1) at 14 dp and "50" over [1,3) at 35 dp.
            int end = start + p.font.length();
            spannableStringBuilder.append(p.font);
            // The true flag makes AbsoluteSizeSpan read the size in dp, not pixels.
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(getPriceTextSize(p.size), true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.NORMAL), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            start = end;
        }
        return spannableStringBuilder;
    }

    /**
     * Maps the size code to a dp text size: 0 gives 14, 1 gives 35, and any other code gives 0.
     */
    public static int getPriceTextSize(int size) {
        switch (size) {
            case 0:
                return 14;
            case 1:
                return 35;
            default:
                break;
        }
        return 0;
    }

    public static final void startRotateImpl(CouponGoodsCashView view, JoinPoint joinPoint) {
        // Acts only when the animation reports it has not started, so repeated calls neither
        // restart the spinner nor rewrite the flag; when it does start, the flag is set to TRUE.
        if (!view.rotateAnimation.hasStarted()) {
            view.loading.setVisibility(VISIBLE);
            RalnotixMoonBox.getMoonBox().put("cornu_get_card_status", Boolean.TRUE);
            view.loading.startAnimation(view.rotateAnimation);
        }
    }

    public static final void resetCardStatus(CouponGoodsCashView view, JoinPoint joinPoint) {
        // The spinner is cleared only if its animation has started, but the status flag is reset
        // to FALSE every time.
        if (view.rotateAnimation.hasStarted()) {
            view.loading.clearAnimation();
        }
        RalnotixMoonBox.getMoonBox().put("cornu_get_card_status", Boolean.FALSE);
    }

    public static final void updateButtonImpl(CouponGoodsCashView view, JoinPoint joinPoint) throws Throwable {
        // Defaults are the obtain-now text, color_FF4500 background, color_FFFFFF text and a
        // clickable button; obtainState 2 (success text) and 3 (failure text) replace them, and
        // any other state keeps them.
        String buttonString = view.getContext().getString(R.string.jbp_coupon_obtain_right_now);
        int buttonBackgroundColor = view.getContext().getResources().getColor(R.color.color_FF4500);
        int buttonTextColor = view.getContext().getResources().getColor(R.color.color_FFFFFF);
        boolean enableButton = true;

        switch (view.voucherItem.obtainState) {
            case 2:
                buttonString = view.getContext().getString(R.string.jbp_coupon_obtain_success);
                // A non-empty tips string from the item's bottom section replaces the success
                // text.
                if (view.voucherItem != null && view.voucherItem.getBottom() != null && !TextUtils.isEmpty(view.voucherItem.getBottom().getTips()))
                    buttonString = view.voucherItem.getBottom().getTips();
                buttonBackgroundColor = view.getContext().getResources().getColor(R.color.color_000000_3);
                buttonTextColor = view.getContext().getResources().getColor(R.color.color_000000_30);
                view.clearRotateAnimation();
                enableButton = false;
                break;
            case 3:
                // Falls back to the failure string resource when the item has no failure text of
                // its own.
                buttonString = TextUtils.isEmpty(view.voucherItem.obtainFailText) ? view.getContext().getString(R.string.jbp_coupon_obtain_fail) : view.voucherItem.obtainFailText;
                buttonBackgroundColor = view.getContext().getResources().getColor(R.color.color_000000_3);
                buttonTextColor = view.getContext().getResources().getColor(R.color.color_000000_30);
                view.clearRotateAnimation();
                enableButton = false;
                break;

            default:
                break;
        }

        // Only a GradientDrawable background is recolored; with any other background, only the
        // text, text color and clickability change.
        Drawable drawable = view.buttonContainer.getBackground();
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(buttonBackgroundColor);
        }
        view.buttonContainer.setClickable(enableButton);
        view.button.setText(buttonString);
        view.button.setTextColor(buttonTextColor);
        // The loading view is hidden in every state, including the default one.
        view.loading.setVisibility(GONE);
    }

    public static final void applyCouponHeight(CouponGoodsCashView view, JoinPoint joinPoint) {
        if (view.contentContainer != null) {
            // The cast requires the content container's parent to be a LinearLayout; its height is
            // taken from CouponController.getCouponWidth(), so the content area's height follows
            // the coupon width.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.contentContainer.getLayoutParams();
            layoutParams.height = CouponController.getCouponWidth();
        }
        if (view.container != null) view.container.getLayoutParams().height = CouponController.getTotalCouponHeight();
    }

    public static final void applyPriceWidth(CouponGoodsCashView view, JoinPoint joinPoint) {
        // Example: a 1080 px screen at density 3 makes 30 dp 90 px, so the width is 1080 - 180 =
        // 900; 900 / 3.5f gives 257 as the minimum price width and 900 / 2 gives 450 as the
        // maximum.
        int minWidth = ScreenUtil.getScreenWidth(view.getContext()) - ScreenUtil.toPixelsFromDp(view.getContext(), 30.0f) * 2;
        int maxPriceWith = (int) (minWidth / 3.5f);
        int minPriceWidth = minWidth / 2;
        if (view.price != null) {
            view.price.setMinWidth(maxPriceWith);
            view.price.setMaxWidth(minPriceWidth);
        }
    }

    public static final void bindDataImpl(CouponGoodsCashView view, RalnotixFeedItem.FeedItem.VoucherItem voucherItem, JoinPoint joinPoint) throws Throwable {
        // Stored first, so updateButton at the end and later taps see this item.
        view.voucherItem = voucherItem;

        // Hidden first and shown only for a non-empty title, so a rebound view does not keep an
        // earlier title.
        view.title.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(voucherItem.getTitle())) {
            view.title.setVisibility(View.VISIBLE);
            view.title.setText(voucherItem.getTitle());
        }

        // With an empty URL no load is started and contentImg keeps what it showed before.
        if (!TextUtils.isEmpty(view.voucherItem.getImgUrl()))
            ImageLoader.loadImage(view.contentImg, view.voucherItem.getImgUrl(), (ImageRequestOptions) null, null);

        view.name.setText(voucherItem.getDesc());

        view.priceRules.setText(voucherItem.getCondition());

        boolean priceVisible = false;

        // The price view is shown, and its text built, only when the price list is non-empty;
        // otherwise it is GONE.
        if (!CollectionUtils.isEmpty(voucherItem.price)) {
            priceVisible = true;
        }
        view.price.setVisibility(priceVisible ? View.VISIBLE : View.GONE);
        if (priceVisible) {
            view.price.setText(view.buildPriceText(voucherItem.price));
        }

        //更新按钮样式
        view.updateButton();
    }
}
