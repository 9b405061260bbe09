/*
 * Builds an interactive overlay from an Overlay bean and turns the gestures of its child views
 * into status, success and fail callbacks on the bound listener. bindOverlay first removes all
 * views and derives the shared state: the slide direction, the buttons named in the sequence, and
 * the error threshold. It then adds icons, buttons, texts and countdown bars, keyed by id in
 * childViews, so that pause, resume and countdown ticks can be passed on to them. Drag buttons go
 * through a ViewDragHelper whose callback snaps a released button either to its destination or
 * back to its start. Multi-tap rounds collect clicked buttons, and pay-gated buttons detour
 * through getCashierUrl and showVip, with bus auth events resuming that flow.
 */
package com.renvivel.viewgroup.interactview;

import a3.EventBusHelper;
import a3.EventMessage;
import a3.EventSubscriber;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.customview.widget.ViewDragHelper;

import ck.InteractEventHandler;
import cm.FactorListener;
import ek.BubbleUtils;
import fk.BubbleEventListener;
import km.R;
import ny.EventBus;
import ny.Subscribe;
import pm.AppContext;
import tl.ViewUtils2;
import tn.AccountUtils;
import zj.AuthErrorEvent;
import zj.AuthEvents;

import com.velroZo.bean.CountDown;
import com.velroZo.bean.FactorCondition;
import com.velroZo.bean.Feedback;
import com.velroZo.bean.GlobalFactor;
import com.velroZo.bean.IconButtonViewData;
import com.velroZo.bean.ImageViewData;
import com.velroZo.bean.InteractAuthData;
import com.velroZo.bean.Interative;
import com.velroZo.bean.Overlay;
import com.velroZo.bean.TextViewData;
import com.renvivel.viewgroup.interactview.Base.InteractBaseRelativeLayout;
import com.renvivel.viewgroup.interactview.Base.InteractGestureRelativeLayout;
import com.renvivel.viewgroup.interactview.Base.InteractLifeRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class InteractCustomizeOverlayView extends InteractLifeRelativeLayout<Overlay> {

    /**
     * Incremented once per unmatched multi-tap round in advanceMultiTapStep and compared against
     * errorThreshold; reset to zero by showVip and destroy.
     */
    public int clickCount;//用户已点击次数
    /**
     * Filled in tap order by setClickData. A button tapped twice appears twice, so the size check
     * against sequenceButtons can pass with a repeat, which the later checks then reject.
     */
    public List<IconButtonViewData> clickedButtons;//所有已点击的data
    /**
     * Rebuilt by filterSequenceButtons only when both the sequence and the buttons are non-empty;
     * otherwise the earlier contents stay.
     */
    public List<IconButtonViewData> sequenceButtons;//sequence中符合条件的所有数据
    /**
     * Assigned from overlay.sequence just before an ordered check in the multi-tap path.
     */
    public List<String> expectedClickIds;//预期的Ids

    public ViewDragHelper dragHelper;
    /**
     * When true, onTouchEvent stops feeding events to dragHelper but still consumes them; set by
     * lockTouch and cleared by init.
     */
    public boolean touchLocked;
    /**
     * Keyed by bean id, so a later child with the same id replaces the earlier map entry, and only
     * the later one then gets lifecycle calls.
     */
    public Map<String, InteractBaseRelativeLayout> childViews = new HashMap<>();
    public DragCallback dragCallback = new DragCallback();
    /**
     * Replaced by the overlay's profile on bind and compared against "tap" and "mutilTap" in the
     * pay and feedback paths.
     */
    public String clickMode = "defaultClick";
    /**
     * Copied from the first button's feedback.errorCount; zero sends every unmatched round to
     * handlePayClick and never to a failure.
     */
    public int errorThreshold;
    /**
     * Latches so that a long-click success or failure fires only once; only the pay-enabled branch
     * of handleClick clears it.
     */
    public boolean longPressed;

    /**
     * Records a child's start position on capture and its latest position on each move, so that
     * onViewReleased can choose between snapping to the target and returning.
     */
    public class DragCallback extends ViewDragHelper.Callback {

        public int posLeft;
        public int posTop;
        /**
         * Written on every tryCaptureView call, including calls for children that are then
         * rejected.
         */
        public int startLeft;
        public int startTop;
        public boolean isDrag;

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, @Px int dx, @Px int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            // Kept for the release check, which uses this last reported position rather than
            // reading the child's current layout.
            posLeft = left;
            posTop = top;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            super.onEdgeDragStarted(edgeFlags, pointerId);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            isDrag = false;
            if (releasedChild instanceof InteractGestureRelativeLayout) {
                InteractButtonView v = (InteractButtonView) releasedChild;
                if (v.getIconButtonData() != null) {
                    Interative interative = v.getIconButtonData().interactive;
                    if (interative != null) {
                        // The target rect is the bean's dest edges mapped through
                        // BubbleUtils.toViewX/toViewY, and DragAreaUtils.isInRect decides from the
                        // child's last position and size whether the drop counts.
                        if (DragAreaUtils.isInRect(posLeft,
                                posTop,
                                releasedChild.getWidth(),
                                releasedChild.getHeight(),
                                BubbleUtils.toViewX(interative.destLeft),
                                BubbleUtils.toViewY(interative.destTop),
                                BubbleUtils.toViewX(interative.destRight),
                                BubbleUtils.toViewY(interative.destBottom)))
                        {
                            // Starts an animated settle onto the target's top-left corner; the
                            // animation is stepped in computeScroll.
                            dragHelper.settleCapturedViewAt(BubbleUtils.toViewX(interative.destLeft), BubbleUtils.toViewY(interative.destTop));
                            // hasFeedback is false here, so handleClick reports status 0 before
                            // success unless it branches into showVip.
                            handleClick(((InteractButtonView) releasedChild).getIconButtonData(), false);

                        } else {
                            // Status 1 is always reported on a missed drop, but onFail is held
                            // back when the overlay's skipType is 1.
                            if (interactListener != null) {
                                interactListener.onStatusChanged(((InteractButtonView) releasedChild).getIconButtonData(), 1);
                            }
                            if (data.skipType != 1 && interactListener != null) {
                                interactListener.onFail(((InteractButtonView) releasedChild).getIconButtonData());
                            }
                            // Animates the button back to where tryCaptureView recorded it.
                            dragHelper.settleCapturedViewAt(startLeft, startTop);
                        }
                        // Needed so computeScroll runs and drives the settle started above.
                        invalidate();
                    }
                }
            }
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            startLeft = child.getLeft();
            startTop = child.getTop();
            if (child instanceof InteractButtonView && ((InteractButtonView)child).getGestureType().equals("drag")) {
                isDrag = true;
                return true;
            } else {
                return false;
            }
        }

        public boolean isDragging() {
            return isDrag;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return top;
        }
    }

    /**
     * The layout is inflated into this view before init, and init creates the drag helper and the
     * click lists that bindOverlay relies on.
     */
    public InteractCustomizeOverlayView(Context context, InteractEventHandler playerManager) {
        super(context);
        this.player = playerManager;
        LayoutInflater.from(getContext()).inflate(R.layout.mgmi_interact_custom_layout, this, true);
        init();
    }

    private void setClickData(IconButtonViewData iconButtonViewData) {
        // Appends without a duplicate check; nulls are ignored.
        if (clickedButtons != null && iconButtonViewData != null) {
            clickedButtons.add(iconButtonViewData);
        }
    }

    public final void init() {
        clickedButtons = new ArrayList<>();
        sequenceButtons = new ArrayList<>();
        touchLocked = false;
        // A sensitivity of 1.0f keeps the helper's default touch slop.
        dragHelper = ViewDragHelper.create(this, 1.0f, dragCallback);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration makes the @Subscribe Event method receive auth events while attached; the
        // detach guard skips unregistering when no registration exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The order matters: the sequence filter and the threshold must be set before any button can
     * report a tap, and because icons are added first, later children draw above them. With a null
     * overlay, only the base bind and the ext data are applied, and the old children and clickMode
     * stay.
     */
    public void bindOverlay(Overlay inter, BubbleEventListener interactListener, FactorListener factorListener, List<GlobalFactor> globalFactors, InteractExtData interactExtData) {
        super.bind(inter, interactListener, factorListener);
        setExtObjec(interactExtData);
        if (inter != null) {
            //strategy
            this.clickMode = inter.profile;
            removeAllViews();
            // The direction is read from the first button only and passed to every icon and
            // button.
            String slideDirection = getSlideDirection(inter.buttons);
            filterSequenceButtons(inter.sequence, inter.buttons);
            errorThreshold = getErrorCount(inter.buttons);
            addIconViews(inter, globalFactors, slideDirection);
            addButtons(inter, globalFactors, slideDirection);
            addTextViews(inter, globalFactors);
            addCountDownBars(inter);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AuthEvents.AuthEventType authEventType) {
        if (authEventType.getType() == AuthEvents.AuthEventType.TYPE_AUTH_SUCCESS) {
            extData.updateAuthData((InteractAuthData) authEventType.getData());
            handleFocusedPay();
        } else if (authEventType.getType() == AuthEvents.AuthEventType.TYPE_AUTH_FAILED) {
            //authFailed
            player.onError(new AuthErrorEvent(8, 0, "auth error", AppContext.getContext().getResources().getString(R.string.mgmi_interact_auth_error)));
        }
    }

    /**
     * Acts only when vipView holds focus data with payType 1 and a pay target. If getCashierUrl
     * now returns null, playback resumes, and the result follows vipView.isPaySuccess: a success
     * notifies success (status 0 is skipped in "tap" mode), while a failure gives status 1, clears
     * the round and shows feedback. A non-null URL does nothing here.
     */
    public final void handleFocusedPay() {
        if (vipView != null && vipView.getFocusData() != null) {
            IconButtonViewData data = vipView.getFocusData();
            boolean isPaySuccess = vipView.isPaySuccess();
            if (vipView.getFocusData().payType == 1 && !TextUtils.isEmpty(vipView.getFocusData().payTarget)){
                String url = getCashierUrl(data.payTarget);
                if (url == null) {
                    resumeVipPlay();
                    if (isPaySuccess) {
                        if (interactListener != null) {
                            if (clickMode != null && !"tap".equals(clickMode)) {
                                interactListener.onStatusChanged(data, 0);
                            }
                            interactListener.onSuccess(data);
                        }
                    } else {
                        if (interactListener != null) {
                            interactListener.onStatusChanged(data, 1);
                        }
                        clearClickedButtons(data, data.interactive.feedback);
                        addFeedbackView(data.interactive.feedback);
                    }
                }
            }
        }
    }

    /**
     * Handles an unmatched multi-tap round. When a cashier URL is available, showVip opens with
     * isOutsideForStopPlaying false; otherwise status 1 is reported, the round is cleared and the
     * feedback image is added.
     */
    public final void handlePayClick(IconButtonViewData data) {
        if (data.payType == 1 && !TextUtils.isEmpty(data.payTarget)){
            String url = getCashierUrl(data.payTarget);
            if (url != null) {//payEnable
                clearClickedButtons(data, data.interactive.feedback);
                showVip(url, data, false);//已经完成交互，而且出现支付
            } else {
                if (interactListener != null) {
                    interactListener.onStatusChanged(data, 1);
                }
                clearClickedButtons(data, data.interactive.feedback);
                addFeedbackView(data.interactive.feedback);
            }
        } else {
            if (interactListener != null) {
                interactListener.onStatusChanged(data, 1);
            }
            clearClickedButtons(data, data.interactive.feedback);
            addFeedbackView(data.interactive.feedback);
        }
    }

    public final void addButtons(Overlay inter, List<GlobalFactor> globalFactors, String slideDirection) {
        if (inter != null && inter.buttons != null) {
            for (IconButtonViewData buttonViewData : inter.buttons) {
                // Mutates the bean: a duration of zero or less becomes the overlay duration, so
                // the later end-time checks see the full span.
                if (buttonViewData.duration <= 0) {
                    buttonViewData.duration = inter.duration;
                }
                // A null factor list shows every button; otherwise each button's showConditionList
                // must be met by FactorCondition.isFactorReach.
                if (globalFactors != null) {
                    if (FactorCondition.isFactorReach(buttonViewData.showConditionList, globalFactors)) {
                        addButtonView(buttonViewData, inter, slideDirection);
                    }
                } else {
                    addButtonView(buttonViewData, inter, slideDirection);
                }
            }
        }
    }

    public final void addButtonView(IconButtonViewData buttonViewData, Overlay inter, String slideDirection) {
        // For example, with startTime 2, duration 8 and an overlay duration of 10, 2+8 >= 10, so
        // under skipType 1 the flag is true, and auto-show is disabled because the button lasts to
        // the end.
        final InteractButtonView button = new InteractButtonView(getContext(), inter.skipType == 1 && buttonViewData.startTime + buttonViewData.duration >= inter.duration);
        button.setTaskPollingManager(taskPollingManager);
        if (buttonViewData.startTime + buttonViewData.duration >= data.duration) {
            button.disableAutoShow();
        }
        button.bindDefault(buttonViewData, clickMode, slideDirection, 0);
        button.setInteractGestureListener(new BubbleEventListener() {
            @Override
            public void onStatusChanged(IconButtonViewData data, int status) {
                if (interactListener != null) {
                    interactListener.onStatusChanged(data, status);
                }
            }

            @Override
            public void onDrag(IconButtonViewData data) {
            }

            @Override
            public void onFail(IconButtonViewData data) {
                // A long-click failure is reported once until longPressed is cleared, while
                // failures from other gesture types are reported each time.
                if ("longClick".equals(button.getGestureType()) && !longPressed) {
                    longPressed = true;
                    notifyLongClick(data);
                } else if (!"longClick".equals(button.getGestureType())) {
                    notifyLongClick(data);
                }
            }

            @Override
            public void onSuccess(final IconButtonViewData data) {
                if (data == null) {
                    return;
                }
                // Each multi-tap success is recorded, and until the count reaches the size of
                // sequenceButtons only status 2 is sent. With an empty sequenceButtons list the
                // sizes never match after an add, so every tap stays at status 2.
                if ("mutilTap".equals(button.getGestureType())) {//连点
                    setClickData(data);
                    if (clickedButtons != null && sequenceButtons != null && sequenceButtons.size() == clickedButtons.size()) {
                        Overlay overlay = InteractCustomizeOverlayView.this.data;
                        if (overlay != null) {
                            //忽略顺序
                            if (overlay.inSequence == 0) {
                                if (isAllButtonsClicked()) {
                                    finishSequence();
                                } else {
                                    advanceMultiTapStep();
                                }
                            } else {
                                //遵从顺序
                                expectedClickIds = overlay.sequence;
                                if (expectedClickIds != null && expectedClickIds.size() > 0) {
                                    if (isClickOrderMatched()) {
                                        finishSequence();
                                    } else {
                                        advanceMultiTapStep();
                                    }
                                } else {
                                    advanceMultiTapStep();
                                }
                            }
                        }
                    } else {
                        if (interactListener != null) {
                            interactListener.onStatusChanged(data, 2);
                        }
                    }
                } else if ("longClick".equals(button.getGestureType()) && !longPressed) {//长按
                    longPressed = true;
                    handleClick(data, false);
                } else if (!"longClick".equals(button.getGestureType())) {//单击
                    // A plain "tap" reports status 2 itself and then calls handleClick with
                    // hasFeedback true, so that status 0 is not also sent.
                    if ("tap".equals(button.getGestureType())) {
                        if (interactListener != null) {
                            interactListener.onStatusChanged(data, 2);
                        }
                        handleClick(data, true);
                    } else {
                        handleClick(data, false);
                    }
                }
            }
        });
        childViews.put(buttonViewData.id, button);
        addView(button);
    }

    /**
     * Follows the same duration default and factor filtering as addButtons, but for image beans.
     */
    public final void addIconViews(Overlay inter, List<GlobalFactor> globalFactors, String slideDirection) {
        if (inter != null && inter.icons != null) {
            for (ImageViewData icon : inter.icons) {
                if (icon.duration <= 0) {
                    icon.duration = inter.duration;
                }
                if (globalFactors != null) {
                    if (FactorCondition.isFactorReach(icon.showConditionList, globalFactors)) {
                        addImageView(icon, inter, slideDirection);
                    }
                } else {
                    addImageView(icon, inter, slideDirection);
                }
            }
        }
    }

    /**
     * Only in "mutilTap" mode is the feedback bean turned into an image child and registered by
     * its id; in other modes nothing is added.
     */
    public final void addFeedbackView(Feedback feedback) {
        if ("mutilTap".equals(clickMode) && feedback != null) {
            InteractImageView image = new InteractImageView(getContext(), true);
            ImageViewData imageViewData = BubbleUtils.toImageViewData(feedback);
            image.setTaskPollingManager(taskPollingManager);
            image.bindData(imageViewData, clickMode, "", true);
            childViews.put(imageViewData.id, image);
            addView(image);
        }
    }

    public final void addImageView(ImageViewData icon, Overlay inter, String slideDirection) {
        // Unlike the button flag, this one is negated and compares the duration alone, without
        // startTime, against the overlay duration.
        InteractImageView image = new InteractImageView(getContext(), !(inter.skipType == 1 && icon.duration >= inter.duration));
        if (icon.startTime + icon.duration >= data.duration) {
            image.disableAutoShow();
        }
        image.setTaskPollingManager(taskPollingManager);
        image.bindData(icon, clickMode, slideDirection, true);
        childViews.put(icon.id, image);
        addView(image);
    }

    public final void addTextViews(Overlay inter, List<GlobalFactor> globalFactors) {
        if (inter != null && inter.texts != null) {
            for (TextViewData texts : inter.texts) {
                if (texts.duration <= 0) {
                    texts.duration = inter.duration;
                }
                if (globalFactors != null) {
                    if (FactorCondition.isFactorReach(texts.showConditionList, globalFactors)) {
                        addTextView(inter, texts);
                    }
                } else {
                    addTextView(inter, texts);
                }
            }
        }
    }

    public final void addTextView(Overlay inter, TextViewData texts) {
        // Uses the same negated flag as images, and auto-show is disabled when the text's end time
        // reaches the overlay duration.
        InteractTextView text = new InteractTextView(getContext(), !(inter.skipType == 1 && texts.duration >= inter.duration));
        if (texts.startTime + texts.duration >= data.duration) {
            text.disableAutoShow();
        }
        text.setTaskPollingManager(taskPollingManager);
        text.bind(texts);
        childViews.put(texts.id, text);
        addView(text);
    }

    public final void addCountDownBars(Overlay inter) {
        if (inter != null && inter.countDown != null) {
            for (CountDown countDown : inter.countDown) {
                if (countDown.duration <= 0) {
                    countDown.duration = inter.duration;
                }
                // Each bar is built with a true flag whatever the skipType, and it is attached
                // through ViewUtils2.addView rather than addView.
                InteractProgressCustomBar countDownBar = new InteractProgressCustomBar(getContext(), true);
                if (countDown.startTime + countDown.duration >= data.duration) {
                    countDownBar.disableAutoShow();
                }
                countDownBar.setTaskPollingManager(taskPollingManager);
                countDownBar.setCountDown(countDown);
                childViews.put(countDown.id, countDownBar);
                ViewUtils2.addView(this, countDownBar);
            }
        }
    }

    /**
     * The result follows the order of buttons, not of the sequence, and empty ids are skipped. For
     * example, buttons [a,b,c] and sequence [c,a] give [a,c], and a repeated id in the sequence
     * adds the same button twice.
     */
    public final void filterSequenceButtons(List<String> sequence, List<IconButtonViewData> buttons) {
        //遍历sequence & button ,过滤出sequence相关的button
        if (sequence != null && sequence.size() != 0 && buttons != null && buttons.size() != 0) {
            sequenceButtons.clear();
            for (IconButtonViewData data : buttons) {
                for (String s : sequence) {
                    if (!TextUtils.isEmpty(s) && s.equals(data.id)) {
                        sequenceButtons.add(data);
                    }
                }
            }
        }
    }

    /**
     * Returns "" when there is no first button or it has no interactive block.
     */
    public final String getSlideDirection(List<IconButtonViewData> buttons) {
        if (buttons != null && buttons.size() > 0 && buttons.get(0).interactive != null) {
            return buttons.get(0).interactive.slideDirection;
        }
        return "";
    }

    /**
     * Returns 0, meaning no failure limit, when the first button lacks interactive or feedback
     * data.
     */
    public final int getErrorCount(List<IconButtonViewData> buttons) {
        if (buttons != null && buttons.size() > 0 && buttons.get(0).interactive != null && buttons.get(0).interactive.feedback != null) {
            return buttons.get(0).interactive.feedback.errorCount;
        }
        return 0;
    }

    /**
     * Uses contains and therefore the bean's equals, ignoring order; an empty sequenceButtons list
     * yields true, since nothing is missing.
     */
    public final boolean isAllButtonsClicked() {
        if (sequenceButtons != null) {
            for (IconButtonViewData data : sequenceButtons) {
                if (!clickedButtons.contains(data)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Compares by position. Clicked [a,b] against expected [a,b] matches, but a length difference
     * or one swapped pair returns false.
     */
    public final boolean isClickOrderMatched() {
        if (clickedButtons != null && expectedClickIds != null
                && clickedButtons.size() == expectedClickIds.size()) {
            for (int i = 0; i <= clickedButtons.size() - 1; i++) {
                IconButtonViewData data = clickedButtons.get(i);
                if (data == null || !data.id.equals(expectedClickIds.get(i))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        if (childViews != null && childViews.size() > 0) {
            for (Map.Entry<String, InteractBaseRelativeLayout> entry : childViews.entrySet()) {
                InteractBaseRelativeLayout view = entry.getValue();
                if (view instanceof InteractGestureRelativeLayout) {
                    view.onPause();
                } else if (view instanceof InteractLifeRelativeLayout) {
                    ((InteractLifeRelativeLayout) view).onPause();
                }
            }
        }
    }

    @Override
    public void onShown() {
        EventBusHelper.get(EventMessage.class).observe(eventListener);
    }

    @Override
    public void onHidden() {
        EventBusHelper.get(EventMessage.class).removeObserver(eventListener);
    }

    @Override
    public void onResume() {
        if (childViews != null && childViews.size() > 0) {
            for (Map.Entry<String, InteractBaseRelativeLayout> entry : childViews.entrySet()) {
                InteractBaseRelativeLayout view = entry.getValue();
                if (view instanceof InteractGestureRelativeLayout) {
                    view.onResume();
                } else if (view instanceof InteractLifeRelativeLayout) {
                    ((InteractLifeRelativeLayout) view).onResume();
                }
            }
        }
    }

    @Override
    public void onCountdownTick(int countdown) {
        super.onCountdownTick(countdown);
        if (childViews != null && childViews.size() > 0) {
            for (Map.Entry<String, InteractBaseRelativeLayout> entry : childViews.entrySet()) {
                InteractBaseRelativeLayout view = entry.getValue();
                if (view instanceof InteractLifeRelativeLayout) {
                    ((InteractLifeRelativeLayout) view).onCountdownTick(countdown);
                }
            }
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        destroy();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true even when locked makes this layout consume every touch that reaches it.
        if (!touchLocked) {
            dragHelper.processTouchEvent(event);
        }
        return true;
    }

    /**
     * Pauses the player only for messages carrying the current account id with state "2" or "5".
     */
    public EventSubscriber eventListener = new EventSubscriber<EventMessage>() {
        @Override
        public void onChanged(EventMessage eventMessage) {
            if (eventMessage.accountId.equals(AccountUtils.getAccountId())) {
                if (eventMessage.state.equals("2") || eventMessage.state.equals("5")) {
                    pausePlayer();
                }
            }
        }
    };

    /**
     * Resets the counters and the lists, so a later bind starts with no click history.
     */
    public void destroy() {
        if (childViews != null) {
            childViews.clear();
        }
        if (clickedButtons != null) {
            clickedButtons.clear();
        }
        clickCount = 0;
        errorThreshold = 0;
    }

    /**
     * With payType 1, a pay target and a cashier URL, the pending long press is cleared, the round
     * is emptied and showVip opens with isOutsideForStopPlaying true. In every other case status 0
     * (unless hasFeedback) and onSuccess are sent.
     */
    public final void handleClick(IconButtonViewData data, boolean hasFeedback) {
        if (data.payType == 1 && !TextUtils.isEmpty(data.payTarget)){
            String url = getCashierUrl(data.payTarget);
            if (url != null) {//payEnable
                longPressed = false;
                clearClickedButtons(data, data.interactive.feedback);
                showVip(url, data, true);//已经完成交互，而且出现支付
            } else {
                if (!hasFeedback && interactListener != null) {
                    interactListener.onStatusChanged(data, 0);
                }
                if (interactListener != null) {
                    interactListener.onSuccess(data);
                }
            }
        } else {
            if (!hasFeedback && interactListener != null) {
                interactListener.onStatusChanged(data, 0);
            }
            if (interactListener != null) {
                interactListener.onSuccess(data);
            }
        }
    }

    /**
     * Always uses the first sequence button as the data for the round. With an errorThreshold of
     * 2, rounds 1 and 2 go to handlePayClick and round 3 gives clickCount 3 > 2, which goes to
     * notifyLongClick.
     */
    public final void advanceMultiTapStep() {
        if (interactListener != null && sequenceButtons != null && sequenceButtons.size() > 0) {
            clickCount++;
            if (errorThreshold == 0) {
                if (sequenceButtons.get(0) != null && sequenceButtons.get(0).interactive != null) {
                    handlePayClick(sequenceButtons.get(0));
                }
            } else {
                if (clickCount > errorThreshold) {
                    notifyLongClick(sequenceButtons.get(0));
                } else {
                    if (sequenceButtons.get(0) != null && sequenceButtons.get(0).interactive != null) {
                        handlePayClick(sequenceButtons.get(0));
                    }
                }
            }
        }
    }

    /**
     * The first clicked button stands in for the whole completed sequence when handleClick reports
     * success.
     */
    public final void finishSequence() {
        if (interactListener != null && clickedButtons != null && clickedButtons.size() > 0) {
            handleClick(clickedButtons.get(0), false);
        }
    }

    /**
     * Sends status 1 then onFail; it is the shared failure path for drags, for thresholds and for
     * any gesture, not only long clicks.
     */
    public final void notifyLongClick(IconButtonViewData data) {
        if (interactListener != null) {
            interactListener.onStatusChanged(data, 1);
        }
        if (interactListener != null) {
            interactListener.onFail(data);
        }
    }

    /**
     * Empties clickedButtons so the next multi-tap round counts from zero.
     */
    public final void clearClickedButtons(IconButtonViewData data, Feedback feedback) {
        if (clickedButtons != null) {
            clickedButtons.clear();
        }
    }

    public void lockTouch() {
        touchLocked = true;
    }

    @Override
    public boolean isInteractEnabled() {
        return true;
    }

    @Override
    public float getShowDelay() {
        return data == null ? (0) : (data.duration);
    }

    @Override
    public boolean isAutoShowEnabled() {
        return false;
    }

    @Override
    public boolean isInteractEnded() {
        return data.skipType == 1;
    }

    @Override
    public float getTotalDuration() {
        return 0f;
    }

    @Override
    public boolean isVipAvailable() {
        return true;
    }

    @Override
    public void showVip(String vipUrl, IconButtonViewData data, boolean isOutsideForStopPlaying) {
        clickCount = 0;//reset clickCount
        super.showVip(vipUrl, data, isOutsideForStopPlaying);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // continueSettling(true) steps a running settle by one frame, and invalidating keeps
        // computeScroll firing until the helper reports that the settle is done.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }
}
