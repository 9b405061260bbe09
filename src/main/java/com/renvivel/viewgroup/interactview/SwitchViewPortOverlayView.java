/*
 * Shows an Overlay's option buttons in a horizontal cycling pager and switches between them.
 * bindOverlay keeps only the buttons whose show conditions hold against the global factors, marks
 * the first as selected, builds a ViewPortAdapter on that list, then sizes the pager and places a
 * title. A tap on the view or the pager moves to the next button in a cycle through
 * onButtonSelected. That method either opens the VIP view for a pay button that has a cashier URL,
 * or notifies the listener and moves the selection. Auth results arrive through EventBus while
 * attached, and account messages through EventBusHelper.
 */
package com.renvivel.viewgroup.interactview;

import messagebus.EventBusHelper;
import messagebus.EventMessage;
import messagebus.EventSubscriber;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import adapter.ViewPortAdapter;
import controller.InteractEventHandler;
import factor.FactorListener;
import ek.BubbleUtils;
import listener.BubbleEventListener;
import res.AdResourceIds;
import app.AppContext;
import util.DimenUtils;
import util.ViewUtils2;
import account.AccountUtils;
import model.AuthErrorEvent;
import model.AuthEvents;

import com.velroZo.bean.FactorCondition;
import com.velroZo.bean.GlobalFactor;
import com.velroZo.bean.IconButtonViewData;
import com.velroZo.bean.InteractAuthData;
import com.velroZo.bean.Overlay;
import com.velroZo.bean.TextViewData;
import com.renvivel.viewgroup.interactview.Base.InteractLifeRelativeLayout;
import com.renvivel.viewgroup.viewpage.HorizontalInfiniteCycleViewPager;
import com.renvivel.viewgroup.viewpage.InfiniteCyclePageTransformListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SwitchViewPortOverlayView extends InteractLifeRelativeLayout<Overlay> {
    public int pageIndex;
    public HorizontalInfiniteCycleViewPager viewPager;
    public ViewGroup container;
    public ViewPortAdapter adapter;
    /**
     * The filtered buttons, shared with the adapter. Their isSelected flags hold the current
     * choice, which selectNext reads.
     */
    public List<IconButtonViewData> buttons = new ArrayList<>();

    public SwitchViewPortOverlayView(Context context, InteractEventHandler ICountdownController) {
        super(context);
        this.player = ICountdownController;

        // With attachToRoot true, inflate returns the root it was given, so container is this view
        // itself.
        container = (ViewGroup) LayoutInflater.from(context).inflate(AdResourceIds.LayoutIds.mgmi_interact_switch_viewport_layout,
                this, true);
        viewPager = (HorizontalInfiniteCycleViewPager) container.findViewById(AdResourceIds.Id.rv_options);
        // Both the layout and the pager get a click listener, so a tap on either advances the
        // selection.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectNext();
            }
        });
        viewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectNext();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AuthEvents.AuthEventType e) {
        if (e.getType() == AuthEvents.AuthEventType.TYPE_SUCCESS) {
            extData.updateAuthData((InteractAuthData) e.getData());
            handlePayReturn();
        } else if (e.getType() == AuthEvents.AuthEventType.TYPE_FAIL) {
            player.onError(new AuthErrorEvent(8, 0, "auth error", AppContext.getContext().getResources().getString(AdResourceIds.StringIds.mgmi_interact_auth_error)));
        }
    }

    @Override
    public void reportFocusData() {
        // Runs only when a VIP view exists. After the base report, the selection is synced to that
        // view's focused button.
        if (vipView != null) {
            super.reportFocusData();
            updateSelection(buttons, vipView.getFocusData());
        }
    }

    public void bindOverlay(Overlay optionOverlay, BubbleEventListener interactListener, FactorListener factorListener, List<GlobalFactor> globalFactors, InteractExtData extData) {
        // The layout sizing below runs even when optionOverlay is null, as long as the pager has
        // RelativeLayout params.
        super.bind(optionOverlay, interactListener, factorListener);
        this.setExtObjec(extData);
        if (optionOverlay != null) {
            setupViewPager(optionOverlay, globalFactors);
        }
        if (viewPager != null && viewPager.getLayoutParams() != null && viewPager.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams rl = (LayoutParams) viewPager.getLayoutParams();
            int width = BubbleUtils.scaleSize(148);
            // The 1f factor forces float math. Example: a scaled width of 148 gives a height of
            // 85, so the pager is 296 by 170 pixels.
            int height = (int) (1f * width * 85 / 148);
            rl.width = width * 2;
            rl.height = height * 2;
            // The pager is raised by half a card height, then lowered by 5 dp. Example: -42.5 plus
            // 10 pixels at density 2 gives -32.5, which the int cast truncates to -32.
            rl.topMargin = (int) (-height * 0.5 + DimenUtils.dip2px(AppContext.getContext(), 5));
            //设置标题样式
            TextViewData titleData = null;
            // A title with text goes to the InteractTextView; otherwise the plain base title view
            // is shown.
            if (optionOverlay != null && optionOverlay.title != null && !TextUtils.isEmpty(optionOverlay.title.text)) {
                titleData = optionOverlay.title;
                InteractTextView titleTv = (InteractTextView) container.findViewById(AdResourceIds.Id.tv_title);
                ViewUtils2.setVisibility(titleTv, View.VISIBLE);
                if (titleData != null) {
                    titleTv.setData(titleData, false);
                }

                if (titleTv.getLayoutParams() != null) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) titleTv.getLayoutParams();
                    // Places the title at 80 percent of the pager's height below the pager's top.
                    // Example: -32 + 0.8 * 170 = 104.
                    lp.topMargin = (int) (rl.topMargin + 0.8 * rl.height);
                }
            } else {
                TextView titleTv = (TextView) container.findViewById(AdResourceIds.Id.base_tv_title);
                ViewUtils2.setVisibility(titleTv, View.VISIBLE);
                if (titleTv.getLayoutParams() != null) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) titleTv.getLayoutParams();
                    lp.topMargin = (int) (rl.topMargin + 0.8 * rl.height);
                }

            }
        }

    }

    /**
     * Marks each button whose id equals focusData.id and clears the rest; focusData.id must be
     * non-null. The pager call at the end runs even when either argument is null.
     */
    public final void updateSelection(List<IconButtonViewData> buttonData, IconButtonViewData focusData) {
        if (buttonData != null && focusData != null) {
            for (int i = 0; i < buttonData.size(); i++) {
                if (focusData.id.equals(buttonData.get(i).id)) {
                    buttonData.get(i).isSelected = true;
                } else {
                    buttonData.get(i).isSelected = false;
                }
            }
        }
        viewPager.g();
    }

    /**
     * Used after an auth success. It acts only for a pay button (payType 1 with a target), and
     * only when getCashierUrl returns null. In that case it resumes playback, switches and
     * reselects; otherwise it does nothing.
     */
    public final void handlePayReturn() {
        if (vipView == null || vipView.getFocusData() == null) {
            return;
        }
        IconButtonViewData buttonData = vipView.getFocusData();
        //支付返回
        if (buttonData.payType == 1 && !TextUtils.isEmpty(buttonData.payTarget)) {
            String cashierUrl = getCashierUrl(buttonData.payTarget);
            if (cashierUrl == null) {
                resumeVipPlay();
                if (interactListener != null) {
                    interactListener.onButtonSwitch(buttonData);
                }
                updateSelection(buttons, buttonData);
            }
        }
    }

    public final void onButtonSelected(IconButtonViewData buttonData) {
        // The click is reported before the pay check, so it is sent even when the VIP view opens
        // instead.
        interactListener.onButtonClick(buttonData, 2);
        if (buttonData.payType == 1 && !TextUtils.isEmpty(buttonData.payTarget)) {
            String cashierUrl = getCashierUrl(buttonData.payTarget);
            // Returns without switching or moving the selection; handlePayReturn completes the
            // switch after a later auth success.
            if (cashierUrl != null) {
                showVip(cashierUrl, buttonData, true);
                return;
            }
        }
        if (interactListener != null) {
            interactListener.onButtonSwitch(buttonData);
        }
        updateSelection(buttons, buttonData);
    }

    /**
     * Index 0 becomes selected and all others are cleared; a null or empty list is left as is.
     */
    public final void selectFirst(List<IconButtonViewData> data) {
        if (data == null || data.size() <= 0) return;
        for (int i = 0; i < data.size(); i++) {
            if (i == 0) {
                data.get(i).isSelected = true;
            } else {
                data.get(i).isSelected = false;
            }
        }
    }

    public final void setupViewPager(Overlay optionOverlay, List<GlobalFactor> globalFactors) {
        if (optionOverlay == null) return;
        buttons.clear();
        // With null globalFactors no button is kept, so no adapter is set.
        if (globalFactors != null) {
            for (IconButtonViewData button : optionOverlay.buttons) {
                if (FactorCondition.isFactorReach(button.showConditionList, globalFactors)) {
                    buttons.add(button);
                }
            }
        }
        selectFirst(buttons);
        if (buttons != null && buttons.size() > 0) {
            adapter = new ViewPortAdapter(getContext(), buttons, viewPager);
            adapter.setExtData(extData);
            viewPager.setAdapter(adapter);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Forwards center enter and leave events to the adapter, which must exist before the first
        // transform.
        viewPager.setOnInfiniteCyclePageTransformListener(new InfiniteCyclePageTransformListener() {
            @Override
            public void onPageEnterCenter(View view) {
                adapter.onEnterCenter(view);
            }

            @Override
            public void onPreTransform(View view, float v) {
            }

            @Override
            public void onPageLeaveCenter(View view) {
                adapter.onLeaveCenter(view);
            }

            @Override
            public void onPostTransform(View view, float v) {
            }
        });
    }

    public final void selectNext() {
        if (buttons == null || buttons.size() <= 0) {
            return;
        }
        // Example: with three buttons and index 2 selected, buttons.get(0) is chosen. If no button
        // is selected, nothing happens.
        for (int i = 0; i < buttons.size(); i++) {
            if (buttons.get(i).isSelected) {
                //循环播放
                if (i == buttons.size() - 1) {
                    onButtonSelected(buttons.get(0));
                } else {
                    onButtonSelected(buttons.get(i + 1));
                }
                return;
            }
        }
    }

    @Override
    public float getShowDelay() {
        // Reads data directly, so an overlay must be bound before this is called.
        return data.duration;
    }

    @Override
    public boolean isVipAvailable() {
        return true;
    }

    @Override
    public void onCountdownTick(int time) {
        super.onCountdownTick(time);
    }

    @Override
    public void onStateChanged() {
        super.onStateChanged();
    }

    @Override
    public boolean isInteractEnded() {
        return data.skipType == 1;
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
    public boolean isInteractEnabled() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    /**
     * Static helper used by viewportObserver to pause the given view's player.
     */
    private static void refreshFromAuth(SwitchViewPortOverlayView switchViewPortOverlayView) {
        switchViewPortOverlayView.pausePlayer();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public EventSubscriber<EventMessage> viewportObserver = new EventSubscriber<EventMessage>() {
        @Override
        public void onChanged(EventMessage eventMessage) {
            // Only messages keyed by the current account id as a string count; for account 42 the
            // key is "42". Values "2" and "5" pause the player, and others are ignored.
            if (eventMessage.key.equals("" + AccountUtils.getAccountId())) {
                if (eventMessage.value.equals("" + 2) || eventMessage.value.equals("" + 5)) {
                    refreshFromAuth(SwitchViewPortOverlayView.this);
                }
            }
        }
    };

    @Override
    public void registerListener() {
        // The same viewportObserver instance must reach unregisterListener for removeObserver to
        // match it.
        EventBusHelper.get(EventMessage.class).observe(viewportObserver);

    }

    @Override
    public void unregisterListener() {
        EventBusHelper.get(EventMessage.class).removeObserver(viewportObserver);

    }
}
