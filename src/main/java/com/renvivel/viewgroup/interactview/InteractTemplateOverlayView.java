/*
 * Shows an overlay of option buttons with an optional countdown progress bar, and routes paid
 * options through a VIP view. bindOverlay reads the overlay type, sets the background and progress
 * bar visibility, sets the title, filters the buttons by global factors, and builds a
 * ButtonAdapter laid out as a grid. The progress bar only starts for the "countDown" type. Clicks
 * go through onButtonClicked. A paid button with a cashier URL opens the VIP view and pauses the
 * bar; any other button updates the selection and notifies the listener, after 800 ms for
 * "interrupt". Auth results arrive on the EventBus while the view is attached and continue through
 * handleAuthorizedFocus. onStart, onEnd and onCancel share the paused flag, which decides whether
 * default buttons are selected at the end.
 */
package com.renvivel.viewgroup.interactview;

import a3.EventBusHelper;
import a3.EventMessage;
import a3.EventSubscriber;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bm.ButtonAdapter;

import ck.InteractEventHandler;

import cm.FactorListener;

import com.velroZo.bean.FactorCondition;
import com.velroZo.bean.GlobalFactor;
import com.velroZo.bean.IconButtonViewData;
import com.velroZo.bean.InteractAuthData;
import com.velroZo.bean.Overlay;
import com.renvivel.viewgroup.interactview.Base.InteractLifeRelativeLayout;

import fk.BubbleEventListener;

import java.util.ArrayList;
import java.util.List;

import km.AdResourceIds;

import ny.EventBus;
import ny.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import pm.AppContext;

import tl.ViewUtils2;

import tn.AccountUtils;

import zj.AuthErrorEvent;
import zj.AuthEvents;

/**
 * 可交互模板弹窗视图，支持选项按钮、倒计时、VIP支付等功能
 */
public class InteractTemplateOverlayView extends InteractLifeRelativeLayout<Overlay> implements InteractProgressBar.ProgressCallback {
    public InteractProgressBar progressBar;    // 进度条
    public List<IconButtonViewData> buttons;   // 可选按钮列表
    public RecyclerView optionList;            // 选项列表视图
    public ButtonAdapter buttonAdapter;        // 按钮适配器
    public InteractTextView titleView;         // 标题文本视图
    /**
     * Set in bindOverlay; the code compares it against "countDown", "interrupt" and "switchRole".
     */
    public String overlayType;                 // 弹窗类型
    public RelativeLayout overlayBackground;   // 弹窗背景

    /**
     * Set true by onCancel and false by onStart; while true, onEnd returns without selecting
     * defaults or unpausing the adapter.
     */
    public boolean paused;

    /**
     * The layout is inflated and attached to this view; player is kept for current-time queries,
     * fullscreen checks and auth error reporting.
     */
    public InteractTemplateOverlayView(Context context, InteractEventHandler player) {
        super(context);
        this.buttons = new ArrayList<>();
        this.player = player;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(AdResourceIds.LayoutIds.mgmi_interact_template_ovlay_layout, this, true);
        this.titleView = view.findViewById(AdResourceIds.Id.tv_title);
        this.progressBar = view.findViewById(AdResourceIds.Id.interactProgressBar);
        this.optionList = view.findViewById(AdResourceIds.Id.rv_options);
        this.overlayBackground = view.findViewById(AdResourceIds.Id.rl);
    }


    /**
     * 设置倒计时进度条
     */
    private void setInteractProgressBar(Overlay data) {
        // 只有当overlayType为countDown的时候才启用倒计时功能，其他情况下，倒计时功能都不打开
        if (data != null && "countDown".equals(overlayType)) {
            // The third argument passes whether the overlay uses its default style.
            progressBar.bind(data, this, data.isStyleDefault());
        }
    }

    @Override
    public boolean isInteractEnabled() {
        // overlayType must already be set by bindOverlay before this is called; every type except
        // "interrupt" counts as enabled.
        return !overlayType.equals("interrupt");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AuthEvents.AuthEventType event) {

        // On success the new auth data is merged into extData before the focused VIP button is
        // selected; on failure an AuthErrorEvent with a localized message goes to the player.
        if (event.getType() == AuthEvents.AuthEventType.AUTH_SUCCESS) {
            extData.updateAuthData((InteractAuthData) event.getData());
            handleAuthorizedFocus();

        } else if (event.getType() == AuthEvents.AuthEventType.AUTH_FAILED) {
            player.onAuthError(
                    new AuthErrorEvent(
                            8,
                            0,
                            "auth error",
                            AppContext.get().getResources().getString(AdResourceIds.StringIds.mgmi_interact_auth_error)
                    )
            );
        }
    }
    @Override
    public float getShowDelay() {
        return data.duration;
    }

    @Override
    public boolean isAutoShowEnabled() {
        return false;
    }

    @Override
    public float getTotalDuration() {
        return 0;
    }

    @Override
    public boolean isVipAvailable() {
        return true;
    }

    @Override
    public void onStart(String data) {
        // Clears the cancel flag. For a countdown with nothing picked yet, the adapter is paused
        // and redrawn.
        paused = false;
        // 只有当overlayType为countDown的时候才启用倒计时功能，其他情况下，倒计时功能都不打开
        if ("countDown".equals(overlayType) && buttonAdapter != null && !hasSelectedButton()) {
            buttonAdapter.setPaused(true);
            buttonAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause2(String data) {

    }

    @Override
    public void onReset(String data) {

    }

    @Override
    public void onCountdownTick(int countdown) {
        super.onCountdownTick(countdown);
        // In small-screen mode, countdown values 90 and 270 stop the bar, but only while the VIP
        // view is hidden; any other value pauses it. In fullscreen, the title is restyled and the
        // adapter gets the player's current time.
        if (!player.isFullScreen()) { // 如果是小屏
            if (countdown == 90 || countdown == 270) { // 横屏的时候继续
                if (progressBar != null && isProgressVisible()) {
                    progressBar.stop();
                }
            } else { // 竖屏的时候会正常暂停
                if (progressBar != null) {
                    progressBar.pause();
                }
            }
        } else {
            if (buttonAdapter != null) {
                titleView.refresh();
                buttonAdapter.updateTime(player.getCurrentTime());
            }
        }
    }

    @Override
    public void onEnd(String data) {
        if (paused) {
            return;
        }
        // 只有当overlayType为countDown的时候才启用倒计时功能，其他情况下，倒计时功能都不打开
        if ("countDown".equals(overlayType)) {
            // Picks every button whose defaultSelected is 1, which also fires onButtonSelected for
            // each of them.
            if (!hasSelectedButton()) {
                this.selectDefaultButtons();
            }
        }
        if (buttonAdapter != null) {
            buttonAdapter.setPaused(false);
            buttonAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onVipDismissing() {
        // Dismissing the VIP view stops the countdown bar instead of leaving it paused.
        if ("countDown".equals(overlayType)) {
            if (progressBar != null) {
                progressBar.stop();
            }
        }
    }

    @Override
    public boolean isInteractEnded() {
        return false;
    }

    @Override
    public void onCancel(String data) {
        paused = true;
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Releases the progress bar after the superclass release.
        destroy();
    }

    @Override
    @Deprecated
    public void closeVipLegacy() {
        super.closeVipLegacy();
        if ("countDown".equals(overlayType)) {
            if (progressBar != null) {
                progressBar.stop();
            }
        }
    }

    @Override
    public void reportFocusData() {
        // Syncs the button selection to the VIP view's focused button before reporting. This also
        // unpauses the adapter and pushes the list again.
        if (vipView != null) {
            updateSelection(this.buttons, vipView.getFocusData());
        }
        super.reportFocusData();
    }

    public void destroy() {
        if (progressBar != null) {
            progressBar.destroy();
        }
    }

    /**
     * 绑定弹窗数据并配置视图
     */
    public void bindOverlay(Overlay data, BubbleEventListener listener, FactorListener factorListener, List<GlobalFactor> gf, InteractLifeRelativeLayout.InteractExtData extData) {
        // super.bind runs first so that data and the listeners exist. extData and overlayType must
        // be set before populateButtons, because the adapter is built with both. Only "countDown"
        // and "interrupt" get the dimmed background; "switchRole" and "interrupt" hide the bar.
        super.bind(data, listener, factorListener);
        setExtObjec(extData);
        if (data != null) {
            overlayType = data.overlayType;
            if ("countDown".equals(overlayType)) {
                applyOverlayBackground();
                ViewUtils2.setVisibility(progressBar, View.VISIBLE);
            } else if ("interrupt".equals(overlayType)) {
                applyOverlayBackground();
                ViewUtils2.setVisibility(progressBar, View.GONE);
            } else if ("switchRole".equals(overlayType)) {
                ViewUtils2.setVisibility(progressBar, View.GONE);
            } else {
                ViewUtils2.setVisibility(progressBar, View.VISIBLE);
            }
            setTitleStyle(data);
            populateButtons(data, gf);
            // 只有当overlayType为countDown的时候才启用倒计时功能，其他情况下，倒计时功能都不打开
            setInteractProgressBar(data);
        }
    }

    /**
     * 更新按钮选择状态
     */
    public final void updateSelection(List<IconButtonViewData> buttons, IconButtonViewData currentButton) {
        if (buttons != null && currentButton != null) {
            for (IconButtonViewData btn : buttons) {
                // Buttons are matched by id, so currentButton.id must be non-null. For ids A, B, C
                // and current B, only B ends up selected.
                if (currentButton.id.equals(btn.id)) {
                    btn.isSelected = true; // 设置当前按钮选中
                } else {
                    btn.isSelected = false; // 取消其他按钮的选中状态
                }
            }
        }
        // Runs even when the arguments are null: the adapter is unpaused and given the list as it
        // is.
        if (buttonAdapter != null) {
            buttonAdapter.setPaused(false);
            buttonAdapter.setButtons(buttons);
        }
    }

    /**
     * 选中默认按钮并通知监听器
     */
    public final void selectDefaultButtons() {
        if (buttonAdapter != null && buttonAdapter.getButtons() != null) {
            for (IconButtonViewData btn : buttonAdapter.getButtons()) {
                // More than one button can carry defaultSelected 1, and each of them is selected
                // and reported.
                if (btn.defaultSelected == 1) {
                    btn.isSelected = true;
                    if (interactListener != null) {
                        interactListener.onButtonSelected(btn);
                    }
                } else {
                    btn.isSelected = false;
                }
            }
        }
    }

    public final boolean hasSelectedButton() {
        // Returns false when there is no adapter or no list.
        if (buttonAdapter != null && buttonAdapter.getButtons() != null) {
            for (IconButtonViewData btn : buttonAdapter.getButtons()) {
                if (btn.isSelected) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void handleAuthorizedFocus() {
        // 授权成功后，选中焦点按钮

        if (vipView != null && vipView.getFocusData() != null
                && vipView.getFocusData().payType == 1
                && !TextUtils.isEmpty(vipView.getFocusData().payTarget)) {

            String url = getCashierUrl(vipView.getFocusData().payTarget);
            // Continues only when getCashierUrl yields null. It then calls resumeVipPlay, selects
            // the focused button and notifies the listener.
            if (url == null) {
                resumeVipPlay();
                updateSelection(this.buttons, vipView.getFocusData());
                if ("interrupt".equals(overlayType)) {
                    // The runnable reads the VIP focus when it runs, not when it is posted.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (interactListener != null) {
                                interactListener.onButtonSelected(vipView.getFocusData());
                            }
                        }
                    }, 800);
                } else {
                    if (interactListener != null) {
                        interactListener.onButtonSelected(vipView.getFocusData());
                    }
                }
            }
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and unregistered on detach; the isRegistered check keeps a second
        // detach from unregistering twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (progressBar != null) {
            progressBar.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume the bar is stopped, and only when the VIP view is not showing.
        if (progressBar != null && isProgressVisible()) {
            progressBar.stop();
        }
    }


    /**
     * 处理按钮点击事件
     */
    public final void onButtonClicked(final IconButtonViewData data) {
        if (interactListener != null) {
            // onButtonEvent fires with code 2 for every click, before the null and payment checks.
            interactListener.onButtonEvent(data, 2);
        }
        if (data != null) {
            if (data.payType == 1 && !TextUtils.isEmpty(data.payTarget)) {
                // 如果当前按钮是需要购买的VIP按钮，则获取收银台URL
                String url = getCashierUrl(data.payTarget);
                // With a cashier URL, the click ends here and leaves the selection unchanged.
                // handleAuthorizedFocus selects the VIP focus later, once an auth success event
                // arrives.
                if (url != null) {
                    // 如果获取到收银台URL，则显示VIP弹窗
                    showVip(url, data, true);
                    // 暂停进度条
                    if (progressBar != null && ViewUtils2.isShowing(progressBar)) {
                        progressBar.pause();
                    }

                    return;
                }
            }
            updateSelection(buttons, data);
            if ("interrupt".equals(overlayType)) {
                // Same 800 ms delay for "interrupt" as in handleAuthorizedFocus.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (interactListener != null) {
                            interactListener.onButtonSelected(data);
                        }
                    }
                }, 800);
            } else {
                if (interactListener != null) {
                    interactListener.onButtonSelected(data);
                }
            }
        }
    }

    // 清除所有按钮的选中状态
    public final void clearSelection(List<IconButtonViewData> buttons) {
        if (buttons != null && buttons.size() > 0) {
            for (IconButtonViewData btn : buttons) {
                btn.isSelected = false; // 取消选中状态
            }
        }
    }

    /**
     * 应用弹窗背景颜色
     */
    public final void applyOverlayBackground() {
        GradientDrawable gd = new GradientDrawable();
        // Black with alpha 102 of 255, which is about 40% opacity.
        gd.setColor(Color.parseColor("#000000"));
        gd.setAlpha(102);
        overlayBackground.setBackground(gd);
    }

    /**
     * 填充按钮列表并设置适配器
     */
    public final void populateButtons(Overlay data, List<GlobalFactor> gf) {
        if (data == null) {
            return;
        }
        // The list is rebuilt on each bind. With gf set, only buttons whose showConditionList is
        // reached are kept; a null gf keeps all of them. data.buttons must be non-null.
        this.buttons.clear();
        for (IconButtonViewData btn : data.buttons) {
            if (gf != null) {
                if (FactorCondition.isFactorReach(btn.showConditionList, gf)) {
                    buttons.add(btn);
                }
            } else {
                this.buttons.add(btn);
            }
        }
        clearSelection(buttons);
        if (this.buttons != null && this.buttons.size() > 0) {
            buttonAdapter = new ButtonAdapter(getContext(), overlayType, data.defaultStyle);
            buttonAdapter.setButtonClickListener(new ButtonAdapter.ButtonClickListener() {
                @Override
                public void onButtonClick(IconButtonViewData btnData) {
                    onButtonClicked(btnData);
                }
            });
            buttonAdapter.setExtData(extData);
            // The span count equals the button count, so all buttons fit in one row; three buttons
            // give three columns.
            optionList.setLayoutManager(new GridLayoutManager(getContext(), buttons.size()));
            optionList.setAdapter(buttonAdapter);
            // Countdown overlays start with the adapter unpaused, and all other types start
            // paused.
            if ("countDown".equals(overlayType)) {
                buttonAdapter.setPaused(false);
            } else {
                buttonAdapter.setPaused(true);
            }
            buttonAdapter.setCurrentTime(player.getCurrentTime());
            buttonAdapter.setButtons(buttons);
        }
    }

    private void setTitleStyle(Overlay data) {
        if (data != null) {
            // 设置标题文本内容
            titleView.setData(data.title, false);
        }
    }

    /**
     * 判断进度条是否可见
     *
     * @return 进度条是否可见
     */
    public final boolean isProgressVisible() {
        // Counts as visible only when the bar exists and the VIP view is not showing.
        return progressBar != null && !ViewUtils2.isShowing(vipView);
    }

    @Override
    public void registerListener() {
        EventBusHelper.getBus(EventMessage.class).subscribe(eventListener);
    }

    @Override
    public void unregisterListener() {
        EventBusHelper.getBus(EventMessage.class).unsubscribe(eventListener);
    }

    public EventSubscriber<EventMessage> eventListener = new EventSubscriber<EventMessage>() {
        @Override
        public void onChanged(EventMessage eventMessage) {
            // Reacts only to messages for the current account, compared as a string. Types "2" and
            // "5" pause the player, and the non-short-circuit | evaluates both comparisons.
            if (eventMessage.accountId.equals("" + AccountUtils.getAccountId())) {
                boolean vod = eventMessage.type.equals("2");
                boolean live = eventMessage.type.equals("5");
                if (vod | live) {
                    pausePlayer();
                }
            }
        }
    };
}
