/*
 * Builds the welfare message overlay for one feed item and keeps it in step with the item's state.
 * attach inflates the layout into the container and findView caches its child views; only then is
 * the praise/share helper created from three of those views. Later calls such as bindData,
 * onStatusChange, onResume and onDestroy all read these cached fields. bindView fills every text
 * and image from the media item. showDonateView or showIntroView then choose which parts are
 * visible and, through relayoutButton, how wide the donate button is.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixMediaItem;
import com.rallerel.oversea.ralnotix.feed.praiseshare.RalnotixPraiseShareHelper;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import app.core.AppContext;
import conversion.ArgConverter;
import player.message.VideoVipMessage;
import reflect.JoinPointFactory;
import app.util7.CollectionUtils;
import app.util7.ScreenUtil;

/**
 * Message layer for public-welfare feed items. Donate mode shows a subtitle, up to three tips, a
 * donate button and an anchor row. Intro mode shows an intro text instead. Praise and share go
 * through RalnotixPraiseShareHelper. The woven methods hand their static *_aroundBody logic to
 * LibTryCatchRuntimeAspect.
 */
public class MultipleWelfareMessageLayer extends MultipleBaseMessageLayer {
    public static JoinPoint.StaticPart attachJoinPoint;
    public static JoinPoint.StaticPart bindDataJoinPoint;
    public static JoinPoint.StaticPart bindViewJoinPoint;
    public static JoinPoint.StaticPart findViewJoinPoint;
    public static JoinPoint.StaticPart onStatusChangeJoinPoint;
    public static JoinPoint.StaticPart relayoutButtonJoinPoint;
    public static JoinPoint.StaticPart videoPraiseJoinPoint;
    public ImageView avatarImage;
    public TextView bottomSubTitle;
    public RelativeLayout bottomLayout;
    public TextView bottomTitle;
    public LinearLayout cardLayout;
    public TextView donateButton;
    public LinearLayout donateTextContainer;
    public TextView donateTip1;
    public TextView donateTip2;
    public TextView donateTip3;
    public TextView introText;
    public TextView mainTitle;
    public FrameLayout praiseAnimLayout;
    public RalnotixPraiseShareHelper praiseShareHelper;
    public TextView subTitle;
    public LinearLayout videoPraiseLayout;
    public LinearLayout videoShareLayout;

    static {
        ajc$preClinit();
    }

    /**
     * Called from the static block above, so all seven static parts exist before any method builds
     * a JoinPoint. Each part records a method name, its parameter types and names, and the void
     * return type.
     */
    private static void ajc$preClinit() {
        JoinPointFactory factory = new JoinPointFactory("MultipleWelfareMessageLayer.java", MultipleWelfareMessageLayer.class);
        attachJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "attach", "com.rallerel.oversea.ralnotix.feed.layer.MultipleWelfareMessageLayer", "android.view.ViewGroup", "container", "", "void"), 60);
        bindDataJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "bindData", "com.rallerel.oversea.ralnotix.feed.layer.MultipleWelfareMessageLayer", "int:com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem$FeedItem", "itemPosition:feedItem", "", "void"), 71);
        onStatusChangeJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onStatusChange", "com.rallerel.oversea.ralnotix.feed.layer.MultipleWelfareMessageLayer", "int", "status", "", "void"), 102);
        relayoutButtonJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "relayoutButton", "com.rallerel.oversea.ralnotix.feed.layer.MultipleWelfareMessageLayer", "boolean", "average", "", "void"), 111);
        findViewJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "findView", "com.rallerel.oversea.ralnotix.feed.layer.MultipleWelfareMessageLayer", "android.view.View", "view", "", "void"), 158);
        bindViewJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "bindView", "com.rallerel.oversea.ralnotix.feed.layer.MultipleWelfareMessageLayer", "com.rallerel.oversea.ralnotix.feed.entity.RalnotixMediaItem", "item", "", "void"), 187);
        videoPraiseJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "videoPraise", "com.rallerel.oversea.ralnotix.feed.layer.MultipleWelfareMessageLayer", "float:float", "x:y", "", "void"), 242);
    }

    /**
     * Always false: the visibility of this layer is set by bindData and by visibility messages in
     * onChanged.
     */
    public boolean isAutoHide() {
        return false;
    }

    @Override
    public String observerType() {
        // Returned verbatim, so any comparison against this observer type must use exactly this
        // spelling.
        return "multiple_public_welfare";
    }

    @Override
    @WithTryCatchRuntime
    public void attach(ViewGroup viewGroup) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(attachJoinPoint, this, this, viewGroup);
            final Object[] objArr = new Object[]{this, viewGroup, joinPoint};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new MultipleWelfareMessageLayerAInvoker(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    public static final void attach_aroundBody0(MultipleWelfareMessageLayer multipleWelfareMessageLayer, ViewGroup viewGroup, JoinPoint joinPoint) throws Throwable {
        multipleWelfareMessageLayer.super$attach(viewGroup);
        // Inflating with a null root means the layout's root gets no parent-generated
        // LayoutParams, so its layout_ attributes are dropped and addView below applies the
        // container's default parameters.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(AppResources.LayoutRes2.ralnotix_welfare_message_layout, null);
        viewGroup.addView(inflate);
        multipleWelfareMessageLayer.view = inflate;
        // findView must run before the helper is created, because the helper is built from
        // videoPraiseLayout, videoShareLayout and praiseAnimLayout, which stay null until findView
        // fills them.
        multipleWelfareMessageLayer.findView(inflate);
        multipleWelfareMessageLayer.praiseShareHelper = new RalnotixPraiseShareHelper(viewGroup.getContext(), multipleWelfareMessageLayer.videoPraiseLayout, multipleWelfareMessageLayer.videoShareLayout, multipleWelfareMessageLayer.praiseAnimLayout, false);
    }

    @Override
    @WithTryCatchRuntime
    public void bindData(int i, RalnotixFeedItem.FeedItem feedItem) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(bindDataJoinPoint, this, this, ArgConverter.intObject(i), feedItem);
            final Object[] objArr = new Object[]{this, ArgConverter.intObject(i), feedItem, joinPoint};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new MultipleWelfareMessageLayerBInvoker(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * A null item, or one without a media item, hides the whole layer (GONE) and skips all
     * binding. view and praiseShareHelper exist only after attach, so bindData must not run
     * before it.
     */
    public static final void bindData_aroundBody2(MultipleWelfareMessageLayer multipleWelfareMessageLayer, int i, RalnotixFeedItem.FeedItem feedItem, JoinPoint joinPoint) throws Throwable {
        multipleWelfareMessageLayer.super$bindData(i, feedItem);
        if (feedItem == null || feedItem.getMediaItem() == null) {
            multipleWelfareMessageLayer.view.setVisibility(View.GONE);
            return;
        }
        multipleWelfareMessageLayer.view.setVisibility(View.VISIBLE);
        multipleWelfareMessageLayer.bindView(feedItem.getMediaItem());
        multipleWelfareMessageLayer.praiseShareHelper.attach(feedItem);
        if (feedItem.getMediaItem().isVideo()) {
            // For video items the status field decides the mode: 0 gives the donate view and any
            // other value gives the intro view. Non-video items always get the donate view.
            // Example: a video with status 2 shows introText and hides subTitle and bottomLayout.
            if (feedItem.getMediaItem().status == 0) {
                multipleWelfareMessageLayer.showDonateView();
            } else {
                multipleWelfareMessageLayer.showIntroView();
            }
        } else {
            multipleWelfareMessageLayer.showDonateView();
        }
        // clickListener is inherited rather than declared here. It is set on each successful bind,
        // but not on the early-return path that hides the layer.
        multipleWelfareMessageLayer.cardLayout.setOnClickListener(multipleWelfareMessageLayer.clickListener);
    }

    /**
     * Donate mode shows the subtitle and anchor row, hides the intro, and fixes the button at 85
     * dp through relayoutButton(false). The method declares Throwable only because relayoutButton
     * does.
     */
    public final void showDonateView() throws Throwable {
        this.subTitle.setVisibility(View.VISIBLE);
        this.bottomLayout.setVisibility(View.VISIBLE);
        this.introText.setVisibility(View.GONE);
        relayoutButton(false);
    }

    /**
     * Intro mode reverses the donate view's visibility and lets the donate button stretch across
     * its row through relayoutButton(true).
     */
    public final void showIntroView() throws Throwable {
        this.subTitle.setVisibility(View.GONE);
        this.bottomLayout.setVisibility(View.GONE);
        this.introText.setVisibility(View.VISIBLE);
        relayoutButton(true);
    }

    @Override
    public void onChanged(VideoVipMessage videoVipMessage) {
        // Only a message whose action is exactly message_layer_visible_event has an effect, and
        // its mBooleanValue decides shown or hidden. Null messages and other actions are ignored.
        if (videoVipMessage != null && TextUtils.equals(videoVipMessage.mAction, "message_layer_visible_event")) {
            setVisible(videoVipMessage.mBooleanValue);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper is null when attach never ran, hence this guard and the matching ones in
        // onResume, onLayerUnselected and videoPraise.
        if (this.praiseShareHelper != null) {
            this.praiseShareHelper.release();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onStatusChange(int i) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onStatusChangeJoinPoint, this, this, ArgConverter.intObject(i));
            final Object[] objArr = new Object[]{this, ArgConverter.intObject(i), joinPoint};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new MultipleWelfareMessageLayerCInvoker(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    public static final void onStatusChange_aroundBody4(MultipleWelfareMessageLayer multipleWelfareMessageLayer, int i, JoinPoint joinPoint) throws Throwable {
        // Every status value switches the layer to intro mode once the superclass has handled the
        // change; the int itself is not checked here.
        multipleWelfareMessageLayer.super$onStatusChange(i);
        multipleWelfareMessageLayer.showIntroView();
    }

    /**
     * Unlike the public wrappers, this has no try/catch and declares Throwable, so anything thrown
     * here passes through showDonateView or showIntroView to their caller. findView and bindView
     * work the same way.
     */
    @WithTryCatchRuntime
    private void relayoutButton(boolean z) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(relayoutButtonJoinPoint, this, this, ArgConverter.booleanObject(z));
        final Object[] objArr = new Object[]{this, ArgConverter.booleanObject(z), joinPoint};
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new MultipleWelfareMessageLayerDInvoker(objArr).linkClosureAndJoinPoint(69648));
    }

    public static final void relayoutButton_aroundBody6(MultipleWelfareMessageLayer multipleWelfareMessageLayer, boolean z, JoinPoint joinPoint) {
        // The cast requires donateButton's parent to be a LinearLayout; any other parent supplies
        // different LayoutParams and the cast throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) multipleWelfareMessageLayer.donateButton.getLayoutParams();
        // When true, width 0 with weight 1 makes the button take the row's leftover space. When
        // false, a fixed 85 dp converted to pixels with weight 0 keeps the button at that size.
        if (z) {
            layoutParams.width = 0;
            layoutParams.weight = 1.0f;
        } else {
            layoutParams.width = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 85.0f);
            layoutParams.weight = 0.0f;
        }
        // setLayoutParams requests a new layout pass; changing the fields of the params object
        // alone would not re-measure the button.
        multipleWelfareMessageLayer.donateButton.setLayoutParams(layoutParams);
    }

    @Override
    public void onResume() {
        if (this.praiseShareHelper != null) {
            this.praiseShareHelper.onResume();
        }
    }

    @Override
    public void onLayerUnselected() {
        super.onLayerUnselected();
        if (this.praiseShareHelper != null) {
            this.praiseShareHelper.reset();
        }
    }

    @WithTryCatchRuntime
    private void findView(View view) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(findViewJoinPoint, this, this, view);
        final Object[] objArr = new Object[]{this, view, joinPoint};
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new MultipleWelfareMessageLayerEInvoker(objArr).linkClosureAndJoinPoint(69648));
    }

    public static final void findView_aroundBody8(MultipleWelfareMessageLayer multipleWelfareMessageLayer, View view, JoinPoint joinPoint) {
        // Apart from message_container, no findViewById result is null-checked. A missing id
        // leaves its field null, and the later bindView, showDonateView or relayoutButton call
        // that uses it throws.
        multipleWelfareMessageLayer.cardLayout = view.findViewById(AppResources.IdRes2.card);
        ViewGroup viewGroup = (ViewGroup) view.findViewById(AppResources.IdRes2.message_container);
        // Stops the container's LayoutTransition from also animating its parent chain when
        // children change, so only the container animates. The step is skipped when there is no
        // container or no transition.
        if (!(viewGroup == null || viewGroup.getLayoutTransition() == null)) {
            viewGroup.getLayoutTransition().setAnimateParentHierarchy(false);
        }
        multipleWelfareMessageLayer.mainTitle = view.findViewById(AppResources.IdRes2.main_title);
        multipleWelfareMessageLayer.subTitle = view.findViewById(AppResources.IdRes2.sub_title);
        multipleWelfareMessageLayer.donateTextContainer = view.findViewById(AppResources.IdRes2.donate_text_container);
        multipleWelfareMessageLayer.donateTip1 = view.findViewById(AppResources.IdRes2.donate_tip_1);
        multipleWelfareMessageLayer.donateTip2 = view.findViewById(AppResources.IdRes2.donate_tip_2);
        multipleWelfareMessageLayer.donateTip3 = view.findViewById(AppResources.IdRes2.donate_tip_3);
        multipleWelfareMessageLayer.donateButton = view.findViewById(AppResources.IdRes2.donate_button);
        // bottomLayout and praiseAnimLayout are cast explicitly, so the layout must hold a
        // RelativeLayout and a FrameLayout under those ids.
        multipleWelfareMessageLayer.bottomLayout = (RelativeLayout) view.findViewById(AppResources.IdRes2.bottom_ll);
        multipleWelfareMessageLayer.avatarImage = view.findViewById(AppResources.IdRes2.avatar);
        multipleWelfareMessageLayer.bottomTitle = view.findViewById(AppResources.IdRes2.bottom_title);
        multipleWelfareMessageLayer.bottomSubTitle = view.findViewById(AppResources.IdRes2.bottom_sub_title);
        multipleWelfareMessageLayer.introText = view.findViewById(AppResources.IdRes2.intro_text);
        multipleWelfareMessageLayer.videoShareLayout = view.findViewById(AppResources.IdRes2.video_share);
        multipleWelfareMessageLayer.videoPraiseLayout = view.findViewById(AppResources.IdRes2.video_praise);
        multipleWelfareMessageLayer.praiseAnimLayout = (FrameLayout) view.findViewById(AppResources.IdRes2.flPraiseAnim);
    }

    @WithTryCatchRuntime
    private void bindView(RalnotixMediaItem ralnotixMediaItem) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(bindViewJoinPoint, this, this, ralnotixMediaItem);
        final Object[] objArr = new Object[]{this, ralnotixMediaItem, joinPoint};
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new MultipleWelfareMessageLayerFInvoker(objArr).linkClosureAndJoinPoint(69648));
    }

    public static final void bindView_aroundBody10(MultipleWelfareMessageLayer multipleWelfareMessageLayer, RalnotixMediaItem ralnotixMediaItem, JoinPoint joinPoint) {
        multipleWelfareMessageLayer.mainTitle.setText(ralnotixMediaItem.name);
        multipleWelfareMessageLayer.subTitle.setText(ralnotixMediaItem.desc);
        // The tips show only when labels has exactly three entries. An empty list, or a size such
        // as 2 or 4, hides the whole container rather than filling part of it.
        if (CollectionUtils.isEmpty(ralnotixMediaItem.labels) || ralnotixMediaItem.labels.size() != 3) {
            multipleWelfareMessageLayer.donateTextContainer.setVisibility(View.GONE);
        } else {
            multipleWelfareMessageLayer.donateTextContainer.setVisibility(View.VISIBLE);
            multipleWelfareMessageLayer.donateTip1.setText(ralnotixMediaItem.labels.get(0));
            multipleWelfareMessageLayer.donateTip2.setText(ralnotixMediaItem.labels.get(1));
            multipleWelfareMessageLayer.donateTip3.setText(ralnotixMediaItem.labels.get(2));
        }
        // A null bottom hides the button; otherwise its font field supplies the button text.
        if (ralnotixMediaItem.bottom == null) {
            multipleWelfareMessageLayer.donateButton.setVisibility(View.GONE);
        } else {
            multipleWelfareMessageLayer.donateButton.setVisibility(View.VISIBLE);
            multipleWelfareMessageLayer.donateButton.setText(ralnotixMediaItem.bottom.font);
        }
        if (ralnotixMediaItem.anchor == null) {
            multipleWelfareMessageLayer.bottomLayout.setVisibility(View.GONE);
        } else {
            multipleWelfareMessageLayer.bottomLayout.setVisibility(View.VISIBLE);
            // An empty photo makes the avatar INVISIBLE rather than GONE, so it keeps its space
            // and the anchor texts stay in place. A non-empty photo is loaded with Glide using the
            // context from AppContext.
            if (TextUtils.isEmpty(ralnotixMediaItem.anchor.photo)) {
                multipleWelfareMessageLayer.avatarImage.setVisibility(View.INVISIBLE);
            } else {
                multipleWelfareMessageLayer.avatarImage.setVisibility(View.VISIBLE);
                Glide.with(AppContext.getContext()).load(ralnotixMediaItem.anchor.photo).into(multipleWelfareMessageLayer.avatarImage);
            }
            multipleWelfareMessageLayer.bottomTitle.setText(ralnotixMediaItem.anchor.nickName);
            multipleWelfareMessageLayer.bottomSubTitle.setText(ralnotixMediaItem.anchor.subName);
        }
        // introText is filled even in donate mode, so a later onStatusChange that switches to the
        // intro view shows this item's text without rebinding.
        multipleWelfareMessageLayer.introText.setText(ralnotixMediaItem.introductions);
    }

    @WithTryCatchRuntime
    public void videoPraise(float f, float f2) {
        try {
            // The tap coordinates are boxed in x, y order into both the join point and the
            // argument array, matching the two float parameters of videoPraise_aroundBody12.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(videoPraiseJoinPoint, this, this, ArgConverter.floatObject(f), ArgConverter.floatObject(f2));
            final Object[] objArr = new Object[]{this, ArgConverter.floatObject(f), ArgConverter.floatObject(f2), joinPoint};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new MultipleWelfareMessageLayerGInvoker(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    public static final void videoPraise_aroundBody12(MultipleWelfareMessageLayer multipleWelfareMessageLayer, float f, float f2, JoinPoint joinPoint) throws Throwable {
        // Before attach there is no helper, so a praise at (x, y) is dropped.
        if (multipleWelfareMessageLayer.praiseShareHelper != null) {
            multipleWelfareMessageLayer.praiseShareHelper.doubleClickPraise(f, f2);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred by the caller, so checked throwables pass through unchanged. The return
        // type exists only so that callers can write throw rethrow$(th).
        throw (T) thrown;
    }

    // Superclass calls for the static around bodies.
    private void super$attach(ViewGroup p0) {
        // A static method cannot use super, so this instance bridge lets attach_aroundBody0 reach
        // the base attach. The two bridges below serve bindData and onStatusChange in the same
        // way.
        super.attach(p0);
    }

    private void super$bindData(int p0, RalnotixFeedItem.FeedItem p1) {
        super.bindData(p0, p1);
    }

    private void super$onStatusChange(int p0) throws Throwable {
        super.onStatusChange(p0);
    }
}
