/*
 * Renders the VIP purchase panel inside a feed item from a server-supplied component list, and
 * falls back to a fixed default layout when no usable list exists. showVipView asks the
 * VipAuthListener for PayInfo and passes its preview config to showPayInfoView, which groups
 * components into rows; createComponent then inflates one child per row into contentContainer.
 * Button and link clicks, and timed auto-clicks posted through InnerHandler on the main looper,
 * all end in jumpAction, which cancels pending messages and hands the Action to the listener.
 * renderButton, the handler, clearTick and the onPause/onResume methods share incentiveItem and
 * incentiveButton to run the incentive countdown.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.imgo.nightmode.view.ThrottledClickListener;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.ralnotix.R;
import com.rallerel.oversea.ralnotix.clip.video.report.VideoClipReporter;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;
import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponScrollUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.widget.MGLinearLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.model2.Action;
import app.model2.ComponentsItem;
import app.model2.PayInfo;
import app.model2.PreviewInfo2;
import app.util7.CollectionUtils;
import app.util7.ScreenUtil;
import app.util7.ToastUtils;

public class RalnotixVipView extends SkinnableFrameLayout {

    /**
     * Message that fires an automatic jump; its obj carries the Action to pass to jumpAction.
     */
    public static final int MSG_AD_TIMER = 0x111;
    /**
     * Message sent once a second while an incentive button counts down its auto_delay.
     */
    public static final int MSG_INCENTIVE_TICK = 0x112;
    /**
     * Auto-click delay used when an action's auto_delay is zero or negative.
     */
    public static final long DEFAULT_AD_DELAY_MS = 500L;

    private VipAuthListener vipAuthListener;
    private MGLinearLayout contentContainer;
    /**
     * Component and button of the tagged incentive button rendered last; the countdown handler,
     * clearTick, awardToast and awardFail read them.
     */
    private ComponentsItem incentiveItem;
    private TextView incentiveButton;
    private MgFrescoImageView bgImage;
    /**
     * Created in init, so any rendering method can post messages after construction.
     */
    private InnerHandler handler;
    /**
     * Preview config last passed to showPayInfoView; setVipBg reads its background from here.
     */
    private PreviewInfo2 payInfo;

    public RalnotixVipView(Context context) {
        super(context);
        init(context);
    }

    public RalnotixVipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Both constructors call this, so the inflated layout and the handler exist before any show
     * method runs. The layout is inflated with this view as parent and attached immediately.
     */
    @WithTryCatchRuntime
    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.layout_ralnotix_vipbuy, this, true);
        ConstraintLayout mRoot = findViewById(R.id.root);
        contentContainer = findViewById(R.id.content_container);
        bgImage = findViewById(R.id.ivBg);
        handler = new InnerHandler(this);
    }

    /**
     * Posts to the main looper, so all rendering it triggers stays on the UI thread. It holds the
     * view only weakly and returns without work once the view has been collected. The countdown
     * branch reads the enclosing view's incentive fields and handler directly.
     */
    public class InnerHandler extends Handler {

        WeakReference<RalnotixVipView> viewRef;
        public InnerHandler(RalnotixVipView view) {
            super(Looper.getMainLooper());
            viewRef = new WeakReference<>(view);
        }

        @WithTryCatchRuntime
        @Override
        public void handleMessage(@NonNull Message msg) {
            if(viewRef == null) return;
            RalnotixVipView view = viewRef.get();
            if(view == null) return;
            if(msg.what == MSG_AD_TIMER && msg.obj instanceof Action){
                view.jumpAction((Action) msg.obj);
                return;
            }
            if(msg.what == MSG_INCENTIVE_TICK){
                if(incentiveItem == null || incentiveItem.getActionValue() == null || incentiveButton == null){
                    return;
                }
                // The remaining count is written back into the Action, so pausing and resuming
                // continues from the stored value. With auto_delay 3 the button shows 3, then 2
                // and 1 after the first two ticks, and the third tick reaches 0 and calls
                // clearTick, about three seconds after the first label.
                int autoDelay = incentiveItem.getActionValue().getAuto_delay();
                autoDelay --;
                incentiveItem.getActionValue().setAuto_delay(autoDelay);

                // Reaching zero ends the countdown and performs the jump through clearTick instead
                // of rescheduling.
                if(incentiveItem.getActionValue().getAuto_delay() <= 0){
                    clearTick();
                    return;
                }
                incentiveButton.setText(getResources().getString(
                        R.string.ralnotix_incentive_ad_button_text,
                        incentiveItem.getTextValue(),
                        incentiveItem.getActionValue().getAuto_delay()));

                // Each tick schedules the next one a second later, forming a chain that runs until
                // the count ends or the messages are removed.
                Message tickMsg = handler.obtainMessage();
                tickMsg.what = MSG_INCENTIVE_TICK;
                sendMessageDelayed(tickMsg,1000);
            }
        }
    }

    public void setIVipAuthListener(VipAuthListener vipAuthListener){
        this.vipAuthListener = vipAuthListener;
    }

    /**
     * Returns null when no listener is set, which makes showVipView fall back to the default
     * layout.
     */
    @WithTryCatchRuntime
    public PayInfo getPayInfo(){
        PayInfo payInfo = null;
        if(vipAuthListener != null){
            payInfo = vipAuthListener.getPayInfo();
        }
        return payInfo;
    }

    public void show() {
    }

    /**
     * Entry point for rendering: clears previous children and tells the listener to reset before
     * building new content. The default layout is used when PayInfo or its preview-end alias is
     * null, or when showPayInfoView returns false for a null config or an empty component list.
     */
    @WithTryCatchRuntime
    public void showVipView() {
        if(contentContainer != null){
            contentContainer.removeAllViews();
        }
        if(vipAuthListener != null){
            vipAuthListener.onViewReset();
        }
        PayInfo payInfo = getPayInfo();
        if(payInfo == null || payInfo.getPreviewEndAlias() == null || !showPayInfoView(payInfo.getPreviewEndAlias())){
            showVipDefaultView();
        }
    }

    public void hide() {
    }

    /**
     * Stops only the incentive countdown; a pending MSG_AD_TIMER auto-jump stays queued. onResume
     * restarts the count from the remaining stored value.
     */
    @WithTryCatchRuntime
    public void onPause() {
        if(handler != null){
            handler.removeMessages(MSG_INCENTIVE_TICK);
        }
    }

    /**
     * Does nothing unless an incentive component still has a positive auto_delay.
     */
    public void onResume() {
        startIncentiveTick();
    }

    /**
     * Drops both pending message types, so no auto-jump or tick runs after the view leaves the
     * window.
     */
    @WithTryCatchRuntime
    public void onViewDetachedFromWindow() {
        if(handler != null){
            handler.removeMessages(MSG_AD_TIMER);
            handler.removeMessages(MSG_INCENTIVE_TICK);
        }
    }

    /**
     * Default layout with one button. It clears any partial content left by a failed
     * showPayInfoView before adding itself, then reports the popup as shown.
     */
    @WithTryCatchRuntime
    private void showVipDefaultView(){
        View child = LayoutInflater.from(getContext()).inflate(R.layout.layout_ralnotix_vipbuy_default, null);
        TextView button = child.findViewById(R.id.default_button);
        button.setOnClickListener(new ThrottledClickListener(v -> onDefaultButtonClick(v)));
        if(contentContainer != null && contentContainer.getChildCount() > 0){
            contentContainer.removeAllViews();
        }
        addLayout(child);
        setVipBg();
        reportPopupShown();
    }

    /**
     * Loads the vertical-mode background with cross-fade disabled. When the default layout calls
     * it, it reuses a payInfo left by an earlier showPayInfoView call; if there was none, no image
     * is loaded.
     */
    @WithTryCatchRuntime
    public void setVipBg() {
        if(payInfo != null && payInfo.getBgRef() != null){
            ImageRequestOptions imageRequestOptions = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS).withCrossFade(false).build();
            ImageLoader.loadImage(bgImage, payInfo.getBgRef().getVerticalModeBgValue(), imageRequestOptions, null);
        }
    }

    /**
     * Stores the config even when it then returns false for an empty component list. Returns true
     * once rows are built, even if no row produced a view.
     */
    @WithTryCatchRuntime
    public boolean showPayInfoView(PreviewInfo2 previewInfo) {
        if(previewInfo == null){
            return false;
        }
        this.payInfo = previewInfo;
        List<ComponentsItem> components = payInfo.getComponentsRef();
        if(CollectionUtils.isEmpty(components)){
            return false;
        }

        // rows keyed by line number; at most two components per row
        SparseArray<List<ComponentsItem>> linesArray = new SparseArray<>();

        List<String> vipAuthList = new ArrayList<>();
        List<Action> actions = new ArrayList<>();

        for(ComponentsItem item : components){
            if(item == null){
                continue;
            }

            // Rows are keyed by line number; the first component on a line opens the row.
            if(linesArray.get(item.getLineNumValue()) == null){
                List<ComponentsItem> itemComponents = new ArrayList<>();
                itemComponents.add(item);
                linesArray.put(item.getLineNumValue(), itemComponents);
                if(item.getActionValue() != null){
                    actions.add(item.getActionValue());
                }
            } else {
                // A second component on the same line joins the row. Third and later ones are
                // dropped from rendering and their actions are not collected, though their show
                // values still are below. For line numbers 2, 2, 2 only the first two items form
                // the row.
                if(linesArray.get(item.getLineNumValue()).size() == 1){
                    List<ComponentsItem> itemComponents = linesArray.get(item.getLineNumValue());
                    itemComponents.add(item);
                    linesArray.put(item.getLineNumValue(), itemComponents);
                    if(item.getActionValue() != null){
                        actions.add(item.getActionValue());
                    }
                }
            }

            // Show values of every non-null component are gathered and sent to the listener in one
            // onAuthList call after the rows are built.
            if(!CollectionUtils.isEmpty(item.getShowValue())){
                vipAuthList.addAll(item.getShowValue());
            }
        }

        createComponent(linesArray);
        setVipBg();

        if(!CollectionUtils.isEmpty(vipAuthList)){
            notifyAuthList(vipAuthList);
        }

        if(!CollectionUtils.isEmpty(actions)){
            // Exposure reports cover only the actions of components kept in a row.
            reportCvByTag(actions);
        }
        return true;
    }

    /**
     * Both exposure events are sent for the default layout; reports made before setFeedInfo pass a
     * null feed item.
     */
    public void reportPopupShown(){
        VideoClipReporter.reportCvLob("c_cornucopiatryendopenvippop","v_ralnotix", feedItem);
        VideoClipReporter.reportCvLob("c_cornucopialoginvippop","v_ralnotix", feedItem);
    }

    /**
     * Starts the visible incentive countdown only when auto_click is 1 and auto_delay is positive.
     * Earlier ticks are removed first, so a re-rendered button runs a single chain. The first
     * label shows the full count, and the first tick arrives one second later.
     */
    @WithTryCatchRuntime
    private void IncentiveAdAutoClickDelay(@NonNull ComponentsItem data, TextView button){
        if(data.getActionValue() != null && data.getActionValue().getAuto_click() == 1 && data.getActionValue().getAuto_delay() > 0 && handler != null){
            handler.removeMessages(MSG_INCENTIVE_TICK);
            button.setText(getResources().getString(
                    R.string.ralnotix_incentive_ad_button_text,
                    data.getTextValue(),
                    data.getActionValue().getAuto_delay()));

            Message msg = handler.obtainMessage();
            msg.what = MSG_INCENTIVE_TICK;
            handler.sendMessageDelayed(msg,1000);
        }
    }

    /**
     * Schedules an automatic jump when auto_click is 1. The delay is auto_delay in seconds, so 3
     * gives 3000 ms, while zero or a negative value gives DEFAULT_AD_DELAY_MS. The action object
     * travels in the message and reaches jumpAction unchanged.
     */
    @WithTryCatchRuntime
    private void autoClickDelay(@NonNull ComponentsItem data){
        if(data.getActionValue() != null && data.getActionValue().getAuto_click() == 1 && handler != null){
            Message msg = handler.obtainMessage();
            msg.what = MSG_AD_TIMER;
            msg.obj = data.getActionValue();
            handler.sendMessageDelayed(msg,data.getActionValue().getAuto_delay() > 0 ? data.getActionValue().getAuto_delay() * 1000L : DEFAULT_AD_DELAY_MS);
        }
    }

    /**
     * Each row is appended in order at wrap-content size, so the container's child order matches
     * the row order createComponent walks; setButtonSingle relies on this to find the row above.
     */
    @WithTryCatchRuntime
    private void addLayout(View child){
        if(contentContainer != null){
            LinearLayout.LayoutParams layoutParams = new MGLinearLayout.LayoutParams(
                    MGLinearLayout.LayoutParams.WRAP_CONTENT,
                    MGLinearLayout.LayoutParams.WRAP_CONTENT
            );
            contentContainer.addView(child,layoutParams);
        }
    }

    @WithTryCatchRuntime
    private void setTitle(ComponentsItem data){
        View child = LayoutInflater.from(getContext()).inflate(R.layout.layout_ralnotix_vipbuy_c_title, null);
        TextView titleTv = child.findViewById(R.id.title);
        titleTv.setText(data.getTextValue());
        addLayout(child);
    }

    @WithTryCatchRuntime
    private void setSubTitle(ComponentsItem data){
        View child = LayoutInflater.from(getContext()).inflate(R.layout.layout_ralnotix_vipbuy_c_subtitle, null);
        TextView subtitle = child.findViewById(R.id.subtitle);
        subtitle.setText(data.getTextValue());
        // Keeps the subtitle 100 dp narrower than the screen width.
        subtitle.setMaxWidth(CouponScrollUtils.getScreenWidth(false) - ScreenUtil.toPixelsFromDp(getContext(),100));
        addLayout(child);
    }

    @WithTryCatchRuntime
    private void setLink(@NonNull ComponentsItem data){
        View child = LayoutInflater.from(getContext()).inflate(R.layout.layout_ralnotix_vipbuy_c_link, null);
        TextView link = child.findViewById(R.id.link);
        link.setText(data.getTextValue());
        child.setOnClickListener(new ThrottledClickListener(v -> onLinkButtonClick(data, v)));
        autoClickDelay(data);
        addLayout(child);
    }

    @WithTryCatchRuntime
    private void setIcon(@NonNull ComponentsItem data){
        View child = LayoutInflater.from(getContext()).inflate(R.layout.layout_ralnotix_vipbuy_c_icon, null);
        ImageView logo = child.findViewById(R.id.ivIcon);
        // The lock drawable is the placeholder while the icon URL loads.
        ImageLoader.load(logo,data.getUrl(),R.drawable.icon_ralnotix_vip_lock);
        addLayout(child);
    }

    /**
     * Removing both message types first means an automatic jump cannot fire after a user click or
     * a finished countdown, and a user click cannot follow a fired automatic jump with a second
     * queued one.
     */
    @WithTryCatchRuntime
    private void jumpAction(Action action){
        if(handler != null){
            handler.removeMessages(MSG_AD_TIMER);
            handler.removeMessages(MSG_INCENTIVE_TICK);
        }
        if(vipAuthListener != null){
            vipAuthListener.onVipAction(action);
        }
    }

    /**
     * The layout is adjusted after the first layout pass, when measured widths exist, and the
     * listener removes itself so it runs once.
     */
    @WithTryCatchRuntime
    private void setButtonSingle(@NonNull ComponentsItem data,boolean linkStartOrEnd){
        View child = LayoutInflater.from(getContext()).inflate(R.layout.layout_ralnotix_vipbuy_single_button, null);
        TextView button = child.findViewById(R.id.btn);
        TextView tips = child.findViewById(R.id.tips);
        TextView bubble = child.findViewById(R.id.bubble);
        renderButton(button,tips,bubble,data);
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @WithTryCatchRuntime
            @Override
            public void onGlobalLayout() {
                int index = contentContainer.indexOfChild(child);
                LinearLayout.LayoutParams childLayoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                LinearLayout.LayoutParams buttonLayoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
                // With linkStartOrEnd set, the row above is the double-button row, and the button
                // is widened to the sum of its two buttons plus 15 dp of gap; widths of 140 and
                // 150 px give 290 px plus 15 dp.
                if(linkStartOrEnd && index >= 1){
                    // stretch the single button to the width of the double-button row above it
                    View lastChild = contentContainer.getChildAt(index -1);
                    TextView buttonLeft = lastChild.findViewById(R.id.btnLeft);
                    TextView buttonRight = lastChild.findViewById(R.id.btnRight);
                    buttonLayoutParams.width = buttonLeft.getMeasuredWidth() + buttonRight.getMeasuredWidth() + ScreenUtil.toPixelsFromDp(getContext(),15);
                    button.setLayoutParams(buttonLayoutParams);
                } else {
                    // Otherwise the button is centred by a left margin: a 300 px row holding a 200
                    // px button gets 50 px.
                    childLayoutParams.leftMargin = (child.getMeasuredWidth() - button.getMeasuredWidth()) / 2;
                    child.setLayoutParams(childLayoutParams);
                }
                child.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        addLayout(child);
    }

    /**
     * A selected value of 1 picks the selected colour and background; any other value picks the
     * unselected pair. Width is capped at the screen width minus 30 dp.
     */
    @WithTryCatchRuntime
    private void renderButton(TextView button,TextView tips,TextView bubble, ComponentsItem data){
        if(button == null || tips == null || bubble == null || data == null){
            return;
        }
        button.setText(data.getTextValue());
        button.setTextColor(1 == data.getSelectedValue() ? getContext().getResources().getColor(R.color.color_804919) : getContext().getResources().getColor(R.color.color_F6C371));
        button.setBackgroundResource(data.getSelectedValue() == 1 ? R.drawable.bg_vod_vip_btn_selected : R.drawable.bg_vod_vip_btn_unselected);
        button.setMaxWidth(ScreenUtil.getScreenWidth(getContext()) - ScreenUtil.toPixelsFromDp(getContext(), 30));
        // A tagged action makes this the incentive button, replacing any earlier one. Its click is
        // not throttled and does not jump directly: clearTick zeroes the count, restores the label
        // and performs the jump.
        if(data.getActionValue() != null && data.getActionValue().isTag()){
            incentiveItem = data;
            incentiveButton = button;

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(incentiveItem == null || incentiveItem.getActionValue() == null) return;
                    incentiveItem.getActionValue().setUser_click(1);
                    clearTick();
                    notifyAuthList(incentiveItem.getClickValue());
                    reportActionEvent(incentiveItem.getActionValue());
                }
            });
            IncentiveAdAutoClickDelay(data,button);
        }else{
            // Ordinary buttons jump on click and may also auto-jump after their delay.
            button.setOnClickListener(new ThrottledClickListener(v -> onVipButtonClick(data, v)));
            autoClickDelay(data);
        }

        // Tips and the bubble are hidden when their text is empty; the bubble animates only when
        // visible.
        tips.setVisibility(TextUtils.isEmpty(data.getTipsValue()) ? GONE : VISIBLE);
        tips.setText(data.getTipsValue());
        bubble.setVisibility(TextUtils.isEmpty(data.getSuperscriptValue()) ? GONE : VISIBLE);
        bubble.setText(data.getSuperscriptValue());
        startBubbleAnimation(bubble);
    }

    /**
     * Reads exactly two items; createComponent passes only two-button rows here.
     */
    @WithTryCatchRuntime
    private void setButtonDouble(@NonNull List<ComponentsItem> data){
        View child = LayoutInflater.from(getContext()).inflate(R.layout.layout_ralnotix_vipbuy_double_bt, null);
        TextView buttonLeft = child.findViewById(R.id.btnLeft);
        TextView tipsLeft = child.findViewById(R.id.tipsLeft);
        TextView bubbleLeft = child.findViewById(R.id.bubbleLeft);

        TextView buttonRight = child.findViewById(R.id.btnRight);
        TextView tipsRight = child.findViewById(R.id.tipsRight);
        TextView bubbleRight = child.findViewById(R.id.bubbleRight);
        renderButton(buttonLeft,tipsLeft,bubbleLeft,data.get(0));
        renderButton(buttonRight,tipsRight,bubbleRight,data.get(1));
        addLayout(child);
    }

    /**
     * The action gets user_click 1 before jumpAction hands it to the listener; the click values
     * then go to onAuthList and the tag is reported.
     */
    private void onVipButtonClick(ComponentsItem data, View v) {
        data.getActionValue().setUser_click(1);
        jumpAction(data.getActionValue());
        notifyAuthList(data.getClickValue());
        reportActionEvent(data.getActionValue());
    }

    /**
     * Same sequence as a button click, triggered by the whole link row.
     */
    private void onLinkButtonClick(ComponentsItem data, View v) {
        data.getActionValue().setUser_click(1);
        jumpAction(data.getActionValue());
        notifyAuthList(data.getClickValue());
        reportActionEvent(data.getActionValue());
    }

    /**
     * Builds a fresh action with tag 9999 flagged as a user click; nothing happens when no
     * listener is set.
     */
    private void onDefaultButtonClick(View v) {
        if(vipAuthListener != null){
            Action action = new Action();
            action.setTag(9999);
            action.setUser_click(1);
            jumpAction(action);
            reportVipEvent("39");
        }
    }

    @WithTryCatchRuntime
    private void startBubbleAnimation(TextView bubble){
        if(bubble.getVisibility() == View.VISIBLE){
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_vod_vip_button_bubble);
            bubble.startAnimation(anim);
        }
    }

    /**
     * SparseArray iterates keys in ascending order, so rows render top to bottom by line number
     * whatever the input order, and i is the row's position, not its line number.
     */
    @WithTryCatchRuntime
    private void createComponent(SparseArray<List<ComponentsItem>> origin){
        if(origin == null) return;
        if(origin.size() <= 0) return;
        // index of the last row that held two buttons
        int twinLineNumber = -1;
        for(int i=0;i<origin.size();i++){
            List<ComponentsItem> data = origin.valueAt(i);
            if(data.size() == 1){
                ComponentsItem item = data.get(0);
                if(twinLineNumber != -1 && i == (twinLineNumber + 1) && "button".equals(item.getCodeValue())){
                    setButtonSingle(item,true);
                } else {
                    setView(item);
                }
            } else if(data.size() == 2) {

                // A two-item row renders only when both items are buttons; otherwise it adds no
                // view and twinLineNumber keeps its old value.
                if("button".equals(data.get(0).getCodeValue()) && "button".equals(data.get(1).getCodeValue())){
                    setButtonDouble(data);
                    twinLineNumber = i;
                }
            }
        }
    }

    /**
     * Unknown codes are ignored and add no view.
     */
    @WithTryCatchRuntime
    private void setView(ComponentsItem data) {
        if(data == null){
            return;
        }
        switch (data.getCodeValue()){
            case "title":
                setTitle(data);
                break;
            case "subtitle":
                setSubTitle(data);
                break;
            case "icon":
                setIcon(data);
                break;
            case "link":
                setLink(data);
                break;
            case "button":
                setButtonSingle(data,false);
                break;
            default:
                break;
        }
    }

    public void reportVipEvent(String preIndex){
        RalnotixReporter.reportFeedEventWith(preIndex, feedItem,"");
    }

    @WithTryCatchRuntime
    public void reportCvByTag(List<Action> actions) {
        if(!CollectionUtils.isEmpty(actions)){
            for(Action action : actions){
                if(10001 == action.getTag()){
                    RalnotixReporter.reportCvLobEvent("c_cornucopiatryendopenvippop","v_ralnotix", feedItem);
                } else if(10010 == action.getTag()){
                    RalnotixReporter.reportCvLobEvent("c_cornucopialoginvippop","v_ralnotix", feedItem);
                }
            }
        }
    }

    /**
     * Null actions and negative tags are skipped; 10001 reports index 39 and 10010 reports 40.
     */
    public void reportActionEvent(Action action){
        int tag = action == null ? -1 : action.getTag();
        if(tag < 0){
            return;
        }
        if(10001 == tag){
            reportVipEvent("39");
        } else if(10010 == tag){
            reportVipEvent("40");
        }
    }

    /**
     * Skips empty lists and a missing listener.
     */
    private void notifyAuthList(List<String> showRef) {
        if(CollectionUtils.isEmpty(showRef) || vipAuthListener == null){
            return;
        }
        vipAuthListener.onAuthList(showRef);
    }

    /**
     * Both toasts use texts carried by the current incentive action; without one they do nothing.
     */
    public void awardToast() {
        if(incentiveItem != null && incentiveItem.getActionValue() != null){
            ToastUtils.showBottomToast(incentiveItem.getActionValue().getAd_no_stock());
        }
    }

    public void awardFail() {
        if(incentiveItem != null && incentiveItem.getActionValue() != null){
            ToastUtils.showBottomToast(incentiveItem.getActionValue().getAd_timeout());
        }
    }

    /**
     * Restarts the chain one second out, replacing any pending tick.
     */
    public void startIncentiveTick(){
        if(incentiveItem == null || incentiveItem.getActionValue() == null || incentiveItem.getActionValue().getAuto_delay() <= 0){
            return;
        }
        handler.removeMessages(MSG_INCENTIVE_TICK);
        Message msg = handler.obtainMessage();
        msg.what = MSG_INCENTIVE_TICK;
        handler.sendMessageDelayed(msg,1000);
    }

    /**
     * Runs both when the count reaches zero and on an incentive click. It sets auto_delay to 0 so
     * onResume does not restart the count, restores the plain label, then jumps.
     */
    @WithTryCatchRuntime
    private void clearTick() {
        handler.removeMessages(MSG_INCENTIVE_TICK);
        if(incentiveItem == null || incentiveButton == null || incentiveItem.getActionValue() == null){
            return;
        }
        incentiveItem.getActionValue().setAuto_delay(0);
        incentiveButton.setText(incentiveItem.getTextValue());
        jumpAction(incentiveItem.getActionValue());
    }

    public void setFeedInfo(RalnotixFeedItem.FeedItem feedItem) {
        this.feedItem = feedItem;
    }

    /**
     * Host callbacks: onViewReset before each rebuild, getPayInfo for the content, onVipAction for
     * each jump, and onAuthList for show and click value lists.
     */
    public interface VipAuthListener{
        void onViewReset();
        void onDismiss();
        void onVipAction(Action action);
        PayInfo getPayInfo();
        void onAuthList(List<String> authList);
    }

    /**
     * Feed item passed to the reports; null until setFeedInfo is called.
     */
    private RalnotixFeedItem.FeedItem feedItem;
}
