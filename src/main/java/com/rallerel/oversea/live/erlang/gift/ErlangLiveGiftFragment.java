/*
 * Runs a live room gift panel. It turns a gift list response into one page per coin type, lets the
 * viewer pick a gift, a count and a recipient, checks the balance and hands the send to the
 * presenter, then hides the panel. Data arrives through presenter callbacks and view-model
 * observers and is stored in giftEntities, nightGiftEntity and starUsers; each change is then
 * pushed to the tabs, the pagers, the coin header and the recipient strip. Portrait and landscape
 * each have their own tab layout, pager and tab provider, only one pair is visible, and
 * currentPage is re-read from the visible pager on every switch. Most instance methods are thin
 * wrappers that build an AspectJ join point and hand a closure to LibTryCatchRuntimeAspect; the
 * static methods that take the fragment first and a JoinPoint last hold the logic, in the same
 * argument order. initializeUIBody binds the views and creates the lists that initViewData then
 * uses, so that order is required.
 */
package com.rallerel.oversea.live.erlang.gift;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.google.gson.Gson;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.widget.ImageButtonDialog;
import com.rallerel.oversea.architecture.ui.BaseFragment;
import com.rallerel.oversea.live.erlang.gift.adapter.ErlangLiveGiftStarAdapter;
import com.rallerel.oversea.live.erlang.gift.adapter.ErlangLiveLandScapeTabeAdpater;
import com.rallerel.oversea.live.erlang.gift.adapter.GiftSubPagerAdapter;
import com.rallerel.oversea.live.erlang.gift.balance.ErlangLiveBalanceManager;
import com.rallerel.oversea.live.erlang.gift.mvp.ErlangLiveGiftPresenter;
import com.rallerel.oversea.live.erlang.gift.mvp.ErlangLiveGiftView;
import com.rallerel.oversea.live.erlang.gift.widget.ErlangViewPagerNoScroll;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveGiftMgNightEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveGiftSelectEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSendGiftResultEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity;
import com.rallerel.oversea.live.erlang.liveroom.report.ErlangLiveClickEvent;
import com.rallerel.oversea.live.erlang.liveroom.utils.ErlangLiveSenderGiftHelper;
import com.rallerel.oversea.live.erlang.mqtt.ErlangLiveMqttMessage;
import com.rallerel.oversea.live.erlang.viewmodel.ErlangLiveViewModel;
import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconSender;
import com.cyvenor.widget.smarttablayout.MGSmartTabLayout;

import app.beacon.SharedMessage;
import boxing.ArgConverter;
import app.core.AppContext;
import notch.NotchHelper.NotchInfo;
import ui.host.FragmentHost;
import resources.AppResources;
import app.util7.CollectionUtils;
import app.util7.PrefsKeys;
import app.util7.ScreenUtil;
import app.util7.ToastUtils;
import weaving.JoinPointFactory;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

/**
 * Acts as the presenter's view, as the click listener for every wired control, and as a
 * GiftSelectionSource that exposes its selection map.
 */
public class ErlangLiveGiftFragment extends BaseFragment implements ErlangLiveGiftView,
        View.OnClickListener, GiftSelectionSource {
    /**
     * Static join point descriptors, one per wrapped method. They are filled once by
     * initJoinPoints from the static initializer and handed to JoinPointFactory each time the
     * matching wrapper runs.
     */
    public static JoinPoint.StaticPart initViewByDataJoinPoint;
    public static JoinPoint.StaticPart updateViewByDataJoinPoint;
    public static JoinPoint.StaticPart updateStarListJoinPoint;
    public static JoinPoint.StaticPart gotoSchemaEnterJoinPoint;
    public static JoinPoint.StaticPart checkMaxSingleJoinPoint;
    public static JoinPoint.StaticPart bindViewsJoinPoint;
    public static JoinPoint.StaticPart callbackStarListJoinPoint;
    public static JoinPoint.StaticPart callbackSendGiftJoinPoint;
    public static JoinPoint.StaticPart callbackLiveSourceJoinPoint;
    public static JoinPoint.StaticPart getSelectGiftBeanJoinPoint;
    public static JoinPoint.StaticPart getSelectStarIdJoinPoint;
    public static JoinPoint.StaticPart clickCoinJoinPoint;
    public static final String FRAGMENT_CLASS_NAME = "com.cyvenor.ui.liveroom.detail.fragment.LiveGiftFragment";
    /**
     * Message codes handled by onHandleMessage: MSG_SHOW_GIFT runs showGiftFragment and
     * MSG_HIDE_GIFT runs hideGiftFragmentInternal. hideGiftPanelAccess posts the hide code instead
     * of hiding directly.
     */
    public static final int MSG_SHOW_GIFT = 17;
    public static final int MSG_HIDE_GIFT = 18;
    public static JoinPoint.StaticPart addOrSubSendNumJoinPoint;
    public static JoinPoint.StaticPart onVisibleChangedJoinPoint;
    public static JoinPoint.StaticPart onLandScapeJoinPoint;
    public static JoinPoint.StaticPart showMyPackageJoinPoint;
    public static JoinPoint.StaticPart isShowJoinPoint;
    public static JoinPoint.StaticPart resizeViewMarginJoinPoint;
    public static JoinPoint.StaticPart changeConfigChangeJoinPoint;
    public static JoinPoint.StaticPart showStarListJoinPoint;
    public static JoinPoint.StaticPart showBalanceDialogJoinPoint;
    public static JoinPoint.StaticPart onInitializeUIJoinPoint;
    public static JoinPoint.StaticPart requestGiftListJoinPoint;
    public static JoinPoint.StaticPart createSelfGiftChatJoinPoint;
    public static JoinPoint.StaticPart onClickJoinPoint;
    public static JoinPoint.StaticPart showSoftKeyboardDialogJoinPoint;
    public static JoinPoint.StaticPart showGiftFragmentJoinPoint;
    public static JoinPoint.StaticPart onPortraitJoinPoint;
    public static JoinPoint.StaticPart gotoCoinEnterJoinPoint;
    /**
     * Preference key recording that the virtual gift tip was shown. showVirtualTipsInternal stores
     * true before the first display, so the tip appears at most once for as long as the preference
     * is kept.
     */
    public static final String VIRTUAL_TIPS_KEY = "live_virtual_show_tips";
    public static JoinPoint.StaticPart initDataListJoinPoint;
    public static JoinPoint.StaticPart updateLiveConfigJoinPoint;
    public static JoinPoint.StaticPart hideGiftFragmentJoinPoint;
    public static JoinPoint.StaticPart showVirtualTipsJoinPoint;
    public static JoinPoint.StaticPart onInitializeDataJoinPoint;
    public static JoinPoint.StaticPart callbackGiftJoinPoint;
    public static JoinPoint.StaticPart hideGiftFragmentInternalJoinPoint;
    public static JoinPoint.StaticPart onDestroyViewJoinPoint;
    public static JoinPoint.StaticPart initViewModelJoinPoint;
    public static JoinPoint.StaticPart updateMyPageViewJoinPoint;
    public static JoinPoint.StaticPart doClickTabJoinPoint;
    public static JoinPoint.StaticPart updateScoreJoinPoint;
    /**
     * Room source set by callbackLiveSource. Sending is refused while it is null, and every click
     * report reads cameraId and activityId from it, with empty strings when it is absent.
     */
    public ErlangLiveSourceEntity liveSourceEntity;
    public ErlangLiveSenderGiftHelper senderGiftHelper;
    public ErlangLiveGiftStarAdapter starAdapter;
    public ErlangMgNightLiveGiftEntity nightGiftEntity;
    /**
     * One entry per non-null coin info in the last gift response, each holding the gifts priced in
     * that coin. Its index is the page number shared by both pagers and by currentPage, and the
     * list object is created once and refilled in place.
     */
    public List<ErlangLiveGiftMgNightEntity> giftEntities;
    public GiftSubPagerAdapter pagerAdapter;
    public LiveConfigEntity liveConfig;
    public CustomProvider portraitProvider;
    public LandCustomProvider landscapeProvider;
    public ErlangLiveLandScapeTabeAdpater landscapeTabAdapter;
    /**
     * Selected gift per coin type and orientation. InnerSelectedItem stores an entry when a grid
     * item is chosen, getSelectedGiftBean reads it back, and each new gift response clears the
     * map.
     */
    public Map<ErlangLiveGiftSelectEntity, ErlangMgNightLiveGiftEntity.GiftListBean> giftSelectionMap;
    /**
     * Index into giftEntities of the page whose coin header is shown. It is set by tab clicks,
     * copied from the visible pager on every orientation switch, and clamped after a new response.
     * updateScoreBody and updateViewByDataBody index with it after only an emptiness check, so it
     * must stay below the list size.
     */
    public int currentPage;
    public ErlangLiveGiftTipsDialog tipsDialog;
    public ErlangSoftKeyboardDialog softKeyboardDialog;
    public FragmentHost fragmentHost;
    public BeaconSender<SharedMessage> beaconReceiver;
    public ErlangLiveViewModel viewModel;
    // 表示当前是否全屏
    public boolean isFullScreen;
    /**
     * Set from outside through setAnimating. While it is true, a send does not start another gift
     * fly-out animation.
     */
    public boolean isAnimating;
    public ErlangViewPagerNoScroll portraitPager;
    public ImageView bigCoinIcon;
    public TextView coinCountText;
    public Button sendGiftButton;
    public TextView sendCountText;
    public FrameLayout buyLessLayout;
    public FrameLayout buyMoreLayout;
    public RecyclerView starRecyclerView;
    public LinearLayout giftTopLayout;
    public MGSmartTabLayout portraitTabLayout;
    public ErlangViewPagerNoScroll landscapePager;
    public MGSmartTabLayout landscapeTabLayout;
    public LinearLayout contentLayout;
    public LinearLayout dragLayout;
    public View lineOneView;
    public View lineTwoView;
    public View lineMiddleView;
    public ImageView goldEnterIcon;
    public TextView coinNameText;
    public TextView myPackageText;
    public ImageView arrowIcon;
    public LinearLayout menuLayout;
    public LinearLayout packageLayout;
    /**
     * Camera id of the last gift list request. requestGiftListBody compares against it and skips a
     * new request for the same camera.
     */
    public String cameraId;
    /**
     * Created with the fragment, which is passed as its view, so presenter results come back
     * through callbackGift and callbackSendGift.
     */
    public ErlangLiveGiftPresenter giftPresenter = new ErlangLiveGiftPresenter(this);
    /**
     * Recipients from the gift response. The same list object is handed to the star adapter, so it
     * is cleared and refilled in place rather than replaced.
     */
    public List<ErlangMgNightLiveGiftEntity.UserListBean> starUsers = new ArrayList<>();
    /**
     * Touch positions for the drag listener on dragLayout, read and written through the static
     * getters and setters. Both start at zero.
     */
    public float startY = 0.0F;
    public float lastY = 0.0F;

    static {
        // Builds every join point descriptor when the class loads, before any wrapper can use one.
        initJoinPoints();
    }

    /**
     * Static accessors like this let nested static listener classes read or change fragment state
     * through an instance they hold. The setters return the value they store, as an assignment
     * expression would.
     */
    public static Map getGiftSelectionMapOf(ErlangLiveGiftFragment fragment) {
        return fragment.giftSelectionMap;
    }

    /**
     * Shows the package label and its arrow only when the response sets hasPackage. Before any
     * response, or before both views are bound, their visibility is left unchanged.
     */
    public static final void updateMyPageViewBody(ErlangLiveGiftFragment fragment, JoinPoint joinPoint) {
        View packageText = fragment.myPackageText;
        if (packageText != null && fragment.arrowIcon != null) {
            ErlangMgNightLiveGiftEntity entity = fragment.nightGiftEntity;
            if (entity != null) {
                packageText.setVisibility(entity.hasPackage ? View.VISIBLE : View.GONE);
                fragment.arrowIcon.setVisibility(fragment.nightGiftEntity.hasPackage ? View.VISIBLE : View.GONE);
            }
        }
    }

    public static Map setGiftSelectionMap(ErlangLiveGiftFragment fragment, Map map) {
        fragment.giftSelectionMap = map;
        return map;
    }

    /**
     * Writes the balance for the current page's coin type, as formatted by
     * ErlangLiveBalanceManager.getCoinShow, into the count text. It does nothing before views are
     * bound, with no pages, or when the page has no coin info.
     */
    public static final void updateScoreBody(ErlangLiveGiftFragment fragment, JoinPoint joinPoint) {
        if (fragment.coinCountText != null) {
            if (CollectionUtils.isEmpty(fragment.giftEntities)) {
                return;
            }
            ErlangLiveGiftMgNightEntity entity = fragment.giftEntities.get(fragment.currentPage);
            if (entity.mCoinInfoBean == null) {
                return;
            }
            fragment.coinCountText.setText(ErlangLiveBalanceManager.getInstance().getCoinShow(entity.mCoinInfoBean.coinType));
        }
    }

    public static float getLastY(ErlangLiveGiftFragment fragment) {
        return fragment.lastY;
    }

    /**
     * The recipient strip shows only with two or more recipients. With zero or one there is
     * nothing to pick, and getDefaultStarId chooses the single user or returns empty. Example: one
     * user gives GONE; three users give VISIBLE plus an adapter refresh.
     */
    public static final void updateStarListBody(ErlangLiveGiftFragment fragment, JoinPoint joinPoint) {
        if (!fragment.starUsers.isEmpty() && fragment.starUsers.size() != 1) {
            fragment.starRecyclerView.setVisibility(View.VISIBLE);
            fragment.starAdapter.notifyDataSetChanged();
        } else {
            fragment.starRecyclerView.setVisibility(View.GONE);
        }
    }

    public static float setLastY(ErlangLiveGiftFragment fragment, float y) {
        fragment.lastY = y;
        return y;
    }

    /**
     * Repaints the coin header for currentPage: the coin name, the balance via updateScore, the
     * coin icon with a small coin drawable as placeholder, and the top-up entry. The top-up entry
     * always gets a listener bound to this page but is visible only when the coin has a URL.
     */
    public static final void updateViewByDataBody(ErlangLiveGiftFragment fragment, JoinPoint joinPoint) throws Throwable {
        if (CollectionUtils.isEmpty(fragment.giftEntities)) {
            return;
        }
        ErlangLiveGiftMgNightEntity entity = fragment.giftEntities.get(fragment.currentPage);
        ErlangMgNightLiveGiftEntity.CoinInfoBean coinInfoBean = entity.mCoinInfoBean;
        if (coinInfoBean == null) {
            return;
        }
        TextView coinName = fragment.coinNameText;
        if (coinName != null) {
            coinName.setText(coinInfoBean.coinName);
        }
        fragment.updateScore();
        ImageView coinIcon = fragment.bigCoinIcon;
        if (coinIcon != null) {
            ImageLoader.display(coinIcon, entity.mCoinInfoBean.coinIcon, AppResources.Drawable2.liveroom_coin_small);
        }
        View goldEnter = fragment.goldEnterIcon;
        if (goldEnter != null) {
            goldEnter.setOnClickListener(new CoinEnterClickListener(fragment, entity));
            if (!TextUtils.isEmpty(entity.mCoinInfoBean.coinUrl)) {
                fragment.goldEnterIcon.setVisibility(View.VISIBLE);
            } else {
                fragment.goldEnterIcon.setVisibility(View.GONE);
            }
        }
        // When checkMaxSingle is false (the selected gift allows only single sends, or nothing is
        // selected), the count is reset to 1 so a larger count from another page does not carry
        // over.
        if (fragment.sendCountText != null && !fragment.checkMaxSingle()) {
            fragment.sendCountText.setText("1");
        }
    }

    /**
     * getRootViewOf, fetchRootView, obtainRootView and rootViewOf all return getView(), which is
     * null before the view exists and after it is destroyed.
     */
    public static View getRootViewOf(ErlangLiveGiftFragment fragment) {
        return fragment.getView();
    }

    public static View fetchRootView(ErlangLiveGiftFragment fragment) {
        return fragment.getView();
    }

    /**
     * Static bridges to private instance methods, so nested classes and listeners holding a
     * fragment reference can trigger them.
     */
    public static void callHideGiftFragment(ErlangLiveGiftFragment fragment) throws Throwable {
        fragment.hideGiftFragment();
    }

    public static View obtainRootView(ErlangLiveGiftFragment fragment) {
        return fragment.getView();
    }

    public static void callDoClickTab(ErlangLiveGiftFragment fragment, boolean isLand, int selectPosition) {
        fragment.doClickTab(isLand, selectPosition);
    }

    public static void callGotoSchemaEnter(ErlangLiveGiftFragment fragment, String url) {
        fragment.gotoSchemaEnter(url);
    }

    /**
     * Steps the count in sendCountText by one and keeps it within 1..999. Examples: 5 plus one
     * gives 6; 999 plus one gives 1000, clamped to 999; 5 minus one gives 4; 1 minus one gives 0,
     * which fails the check, so the count stays 1. The text must hold a plain integer, or
     * Integer.parseInt throws NumberFormatException.
     */
    public static final void addOrSubSendNumBody(ErlangLiveGiftFragment fragment, boolean isAdd, JoinPoint joinPoint) {
        int parseInt = Integer.parseInt(fragment.sendCountText.getText().toString());
        int count = 1;
        if (isAdd) {
            count = 1 + parseInt;
            if (count > 999) {
                count = 999;
            }
        } else if (--parseInt >= 1) {
            count = parseInt;
        }
        fragment.sendCountText.setText(String.valueOf(count));
    }

    /**
     * Rebuilds all panel state from a gift response. Old pages and selections are dropped first,
     * so a null response leaves the panel with no pages.
     */
    public static final void callbackGiftBody(ErlangLiveGiftFragment fragment, ErlangMgNightLiveGiftEntity entities,
            JoinPoint joinPoint) throws Throwable {
        // Makes sure giftEntities exists, then empties it in place. The pager adapters built in
        // initViewData were given this same list object.
        fragment.initDataList();
        fragment.giftEntities.clear();
        Map<ErlangLiveGiftSelectEntity, ErlangMgNightLiveGiftEntity.GiftListBean> selectionMap = fragment.giftSelectionMap;
        if (selectionMap != null) {
            selectionMap.clear();
        }
        fragment.nightGiftEntity = entities;
        if (entities != null && !CollectionUtils.isEmpty(entities.coinInfo)) {
            // One page per non-null coin info, in response order. Each page starts with an empty
            // gift list that the following loop fills.
            for (ErlangMgNightLiveGiftEntity.CoinInfoBean coinInfoBean : fragment.nightGiftEntity.coinInfo) {
                if (coinInfoBean != null) {
                    ErlangLiveGiftMgNightEntity giftMgNightEntity = new ErlangLiveGiftMgNightEntity();
                    giftMgNightEntity.mCoinInfoBean = coinInfoBean;
                    giftMgNightEntity.mGiftListBean = new ArrayList<>();
                    fragment.giftEntities.add(giftMgNightEntity);
                }
            }
            if (!CollectionUtils.isEmpty(fragment.nightGiftEntity.giftList)) {
                for (ErlangMgNightLiveGiftEntity.GiftListBean entity : fragment.nightGiftEntity.giftList) {
                    if (entity == null) {
                        continue;
                    }
                    List<ErlangMgNightLiveGiftEntity.GiftListBean.PriceInfoBean> priceInfoBeans = entity.priceInfo;
                    if (CollectionUtils.isEmpty(priceInfoBeans)) {
                        continue;
                    }
                    // A gift is added to every page whose coin type matches one of its price
                    // entries. A gift priced in two coins therefore shows on both pages, and a
                    // gift with two entries for the same coin is added to that page twice. Gifts
                    // with no price entries appear on no page.
                    for (ErlangMgNightLiveGiftEntity.GiftListBean.PriceInfoBean priceInfoBean : priceInfoBeans) {
                        if (priceInfoBean != null) {
                            for (ErlangLiveGiftMgNightEntity giftMgNightEntity : fragment.giftEntities) {
                                // mCoinInfoBean is non-null here, because only non-null coin infos
                                // were wrapped into pages above.
                                if (giftMgNightEntity.mCoinInfoBean.coinType == priceInfoBean.coinType) {
                                    giftMgNightEntity.mGiftListBean.add(entity);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Recipients are replaced only when the response carries a non-empty user list; otherwise
        // the previous recipients stay.
        if (entities != null && !CollectionUtils.isEmpty(entities.userList)) {
            // 星星用户
            fragment.callbackStarList(entities.userList);
        }
        if (!CollectionUtils.isEmpty(fragment.giftEntities)) {
            // Keeps the selected page valid when the response has fewer coin types. Example:
            // currentPage 3 with two pages becomes 1. An empty list skips this block, so
            // currentPage keeps its old value.
            if (fragment.currentPage >= fragment.giftEntities.size()) {
                fragment.currentPage = fragment.giftEntities.size() - 1;
            }
            // Both tab providers are rebuilt with the new coin names before the adapters are
            // notified, so tab titles and page counts come from the same list.
            fragment.initViewByData();
            PagerAdapter landAdapter = fragment.landscapeTabAdapter;
            if (landAdapter != null) {
                landAdapter.notifyDataSetChanged();
            }
            PagerAdapter portraitAdapter = fragment.pagerAdapter;
            if (portraitAdapter != null) {
                portraitAdapter.notifyDataSetChanged();
            }
        }
        // These run even when no pages were built. The package entry follows the new response,
        // while updateViewByData returns early on an empty list.
        fragment.updateMyPageView();
        fragment.updateViewByData();
    }

    public static final void callbackLiveSourceBody(ErlangLiveGiftFragment fragment, ErlangLiveSourceEntity entity,
            JoinPoint joinPoint) {
        fragment.liveSourceEntity = entity;
    }

    /**
     * Handles a send result. It reports the send, passing "1" when a gift bean came back and "2"
     * when it is null, and refreshes the balance. For a result with both gift and response, it
     * shows a toast and, with a known room source, posts the self chat line.
     */
    public static final void callbackSendGiftBody(ErlangLiveGiftFragment fragment, ErlangMgNightLiveGiftEntity.GiftListBean entity,
            int count, ErlangLiveSendGiftResultEntity resultEntity, JoinPoint joinPoint) throws Throwable {
        ErlangLiveSourceEntity source = fragment.liveSourceEntity;
        if (source != null) {
            String cameraId = source.cameraId;
            ErlangLiveClickEvent.reportSendGift(cameraId, source.activityId, entity == null ? "2" : "1", String.valueOf(count));
        }
        fragment.updateScore();
        if (entity != null && resultEntity != null) {
            // For coin type 2, a non-empty vipDrawTipN on the gift is shown instead of the server
            // toast. Every other case falls back to resultEntity.toast via
            // ErlangLiveGiftToastUtil.
            if (!TextUtils.isEmpty(entity.vipDrawTipN) && resultEntity.coinType == 2) {
                ToastUtils.show(entity.vipDrawTipN);
            } else {
                ErlangLiveGiftToastUtil.showToast(fragment.getActivity(), resultEntity.toast);
            }
            if (fragment.liveSourceEntity != null) {
                fragment.createSelfGiftChat(resultEntity);
            }
        }
    }

    /**
     * Replaces recipients only for a non-empty list, so a null or empty update keeps the old ones.
     * The strip is refreshed immediately only while resumed; otherwise initViewData and
     * showStarList refresh it when they run.
     */
    public static final void callbackStarListBody(ErlangLiveGiftFragment fragment,
            List<ErlangMgNightLiveGiftEntity.UserListBean> entities, JoinPoint joinPoint) throws Throwable {
        if (CollectionUtils.isEmpty(entities)) {
            return;
        }
        fragment.starUsers.clear();
        fragment.starUsers.addAll(entities);
        if (fragment.isResumed()) {
            fragment.updateStarList();
        }
    }

    /**
     * Stores the new mode, then switches to the landscape layout for full screen or the portrait
     * layout otherwise. An open count keyboard dialog is dismissed on every switch.
     */
    public static final void onFullScreenChanged(ErlangLiveGiftFragment fragment, boolean isFull, JoinPoint joinPoint)
            throws Throwable {
        fragment.setFullScreen(isFull);
        if (isFull) {
            fragment.onLandScape();
        } else {
            fragment.onPortrait();
        }
        Dialog dialog = fragment.softKeyboardDialog;
        if (dialog != null && dialog.isShowing()) {
            fragment.softKeyboardDialog.dismiss();
        }
    }

    /**
     * Decides whether the count may differ from 1. It returns true only when currentPage is in
     * range, the page has coin info, the selection map exists, a gift is selected for that coin in
     * the current orientation, and that gift's maxSingle is not 1. Any missing piece gives false,
     * which makes the count controls show the cannot-send-more toast.
     */
    public static final boolean canIncreaseSendCount(ErlangLiveGiftFragment fragment, JoinPoint joinPoint) throws Throwable {
        List<ErlangLiveGiftMgNightEntity> list = fragment.giftEntities;
        boolean canIncrease = false;
        if (list != null) {
            int page = fragment.currentPage;
            if (page >= 0 && page < list.size()) {
                ErlangLiveGiftMgNightEntity entity = fragment.giftEntities.get(fragment.currentPage);
                if (entity != null) {
                    ErlangMgNightLiveGiftEntity.CoinInfoBean coinInfoBean = entity.mCoinInfoBean;
                    if (coinInfoBean != null && fragment.giftSelectionMap != null) {
                        ErlangMgNightLiveGiftEntity.GiftListBean selectGiftBean = fragment.getSelectGiftBean(coinInfoBean.coinType);
                        if (selectGiftBean != null && selectGiftBean.maxSingle != 1) {
                            canIncrease = true;
                        }
                    }
                }
            }
        }
        return canIncrease;
    }

    /**
     * Opens the top-up route for the current page's coin after reporting the tap. Coin types 0 and
     * 1 send different report codes; other types send no report but still navigate. Logged-out
     * users get neither.
     */
    public static final void onCoinClickedInternal(ErlangLiveGiftFragment fragment, JoinPoint joinPoint) {
        if (!SessionManager.isLoggedIn()) {
            return;
        }
        if (!CollectionUtils.isEmpty(fragment.giftEntities) && fragment.currentPage < fragment.giftEntities.size()) {
            ErlangLiveGiftMgNightEntity entity = fragment.giftEntities.get(fragment.currentPage);
            if (entity != null) {
                ErlangMgNightLiveGiftEntity.CoinInfoBean coinInfoBean = entity.mCoinInfoBean;
                if (coinInfoBean != null) {
                    int coinType = coinInfoBean.coinType;
                    // Empty fallback for activityId when no room source is known; the cameraId
                    // side uses a literal empty string for the same case.
                    String empty = "";
                    if (coinType == 0) {
                        ErlangLiveSourceEntity source = fragment.liveSourceEntity;
                        ErlangLiveClickEvent.reportNormal(source == null ? "" : source.cameraId,
                                source != null ? source.activityId : empty, "28");
                    } else if (coinType == 1) {
                        ErlangLiveSourceEntity source = fragment.liveSourceEntity;
                        ErlangLiveClickEvent.reportNormal(source == null ? "" : source.cameraId,
                                source != null ? source.activityId : empty, "27");
                    }
                    if (SessionManager.isLoggedIn()) {
                        ErlangMgNightLiveGiftEntity.CoinInfoBean currentCoin = entity.mCoinInfoBean;
                        fragment.gotoCoinEnter(currentCoin.coinUrl, currentCoin.coinType);
                    }
                }
            }
        }
    }

    public static ErlangLiveGiftFragment newInstance() {
        return new ErlangLiveGiftFragment();
    }

    /**
     * Parses the result's barrage content as a LiveItemMqttMessage with Gson, converts it to chat
     * data, and posts it on the shared beacon under the action MSG_SELF_SEND_GIF. It is skipped
     * when there is no barrage, its t is 0, its content is empty, or no beacon sender exists.
     * Malformed JSON makes Gson throw JsonSyntaxException.
     */
    public static final void createSelfGiftChatBody(ErlangLiveGiftFragment fragment, ErlangLiveSendGiftResultEntity resultEntity,
            JoinPoint joinPoint) {
        if (resultEntity != null) {
            ErlangLiveSendGiftResultEntity.ResultBarrage barrage = resultEntity.barrage;
            if (barrage != null && barrage.t != 0 && !TextUtils.isEmpty(barrage.content) && fragment.beaconReceiver != null) {
                ErlangLiveChatDataEntity chatData = ErlangLiveChatDataEntity.converChatData(new Gson()
                        .fromJson(resultEntity.barrage.content, ErlangLiveMqttMessage.LiveItemMqttMessage.class));
                BeaconBuilder message = new SharedMessage();
                message.mAction = "MSG_SELF_SEND_GIF";
                message.mObjectValue = chatData;
                ((BeaconSender) fragment.beaconReceiver).post(message);
            }
        }
    }

    /**
     * Selects a page from a tab tap. It restyles the tabs of the provider for the given
     * orientation, stores the page, reports by coin type (1 and 0 use different codes), and
     * repaints the header when the page has coin info. selectPosition must be a valid index into
     * giftEntities, or list.get throws IndexOutOfBoundsException.
     */
    public static final void doClickTabAccess(ErlangLiveGiftFragment fragment, boolean isLand, int selectPosition,
            JoinPoint joinPoint) throws Throwable {
        if (isLand) {
            LandCustomProvider provider = fragment.landscapeProvider;
            if (provider != null) {
                LandCustomProvider.selectTabOf(provider, selectPosition);
            }
        } else {
            CustomProvider provider = fragment.portraitProvider;
            if (provider != null) {
                provider.highlightTab(selectPosition);
            }
        }
        // currentPage is updated before the list check, so it changes even when giftEntities is
        // null.
        fragment.currentPage = selectPosition;
        List<ErlangLiveGiftMgNightEntity> list = fragment.giftEntities;
        if (list == null) {
            return;
        }
        ErlangLiveGiftMgNightEntity giftMgNightEntity = list.get(selectPosition);
        if (giftMgNightEntity != null) {
            ErlangMgNightLiveGiftEntity.CoinInfoBean coinInfoBean = giftMgNightEntity.mCoinInfoBean;
            if (coinInfoBean != null) {
                int coinType = coinInfoBean.coinType;
                String empty = "";
                if (coinType == 1) {
                    ErlangLiveSourceEntity source = fragment.liveSourceEntity;
                    ErlangLiveClickEvent.reportNormal(source == null ? "" : source.cameraId,
                            source != null ? source.activityId : empty, "24");
                } else if (coinType == 0) {
                    ErlangLiveSourceEntity source = fragment.liveSourceEntity;
                    ErlangLiveClickEvent.reportNormal(source == null ? "" : source.cameraId,
                            source != null ? source.activityId : empty, "25");
                }
                fragment.updateViewByData();
            }
        }
    }

    /**
     * Looks up the selected gift for a coin type in the current orientation. Orientation is taken
     * from the portrait pager: VISIBLE means portrait, GONE or INVISIBLE means landscape. Portrait
     * and landscape selections are stored separately, so after a switch the result can be a
     * different gift or null.
     */
    public static final ErlangMgNightLiveGiftEntity.GiftListBean getSelectedGiftBean(ErlangLiveGiftFragment fragment,
            int coinType, JoinPoint joinPoint) {
        if (CollectionUtils.isEmptyMap(fragment.giftSelectionMap)) {
            return null;
        }
        // A fresh key is built for every lookup. It finds the stored entry only if
        // ErlangLiveGiftSelectEntity compares keys by coin type and orientation.
        ErlangLiveGiftSelectEntity giftSelectEntity = new ErlangLiveGiftSelectEntity();
        giftSelectEntity.mCoinType = coinType;
        ErlangMgNightLiveGiftEntity.GiftListBean giftListBean;
        if (fragment.portraitPager.getVisibility() == View.VISIBLE) {
            giftSelectEntity.isLand = false;
            giftListBean = fragment.giftSelectionMap.get(giftSelectEntity);
        } else {
            giftSelectEntity.isLand = true;
            giftListBean = fragment.giftSelectionMap.get(giftSelectEntity);
        }
        return giftListBean;
    }

    /**
     * Picks the recipient: the first user marked default, else the first user, else an empty
     * string, which makes the send click stop. Example: A, B (default), C gives B; A, B with no
     * default gives A.
     */
    public static final String getDefaultStarId(ErlangLiveGiftFragment fragment, JoinPoint joinPoint) {
        if (!CollectionUtils.isEmpty(fragment.starUsers)) {
            for (ErlangMgNightLiveGiftEntity.UserListBean bean : fragment.starUsers) {
                if (bean.isDefaultUser()) {
                    return bean.id;
                }
            }
            return fragment.starUsers.get(0).id;
        }
        return "";
    }

    /**
     * Routes a top-up tap. A non-empty coin URL is opened directly. Without one, coin type 1 opens
     * a fixed task-centre page and coin type 0 calls gotoCoinCenter with the room's activity id,
     * or empty when there is no source. Other coin types without a URL do nothing.
     */
    public static final void gotoCoinEnterBody(ErlangLiveGiftFragment fragment, String jumpUrl, int coinType,
            JoinPoint joinPoint) {
        if (TextUtils.isEmpty(jumpUrl)) {
            if (coinType == 1) {
                fragment.gotoSchemaEnter("https://tasks.example/apprentice/#/taskCenter/UserTaskCenter");
            } else if (coinType == 0) {
                ErlangLiveSourceEntity source = fragment.liveSourceEntity;
                fragment.gotoCoinCenter(source == null ? "" : source.activityId);
            }
        } else {
            fragment.gotoSchemaEnter(jumpUrl);
        }
    }

    public static final void gotoSchemaEnterBody(ErlangLiveGiftFragment fragment, String url, JoinPoint joinPoint) {
        if (!TextUtils.isEmpty(url)) {
            fragment.getActivity();
        }
    }

    /**
     * Hides the panel at once with commitNowAllowingStateLoss, which also works after state has
     * been saved. It acts only while the activity exists and is not finishing.
     */
    public static final void hideFragmentInternal(ErlangLiveGiftFragment fragment, JoinPoint joinPoint) {
        Activity activity = fragment.getActivity();
        if (activity != null && !activity.isFinishing()) {
            FragmentManager fragmentManager = fragment.getFragmentManager();
            if (fragmentManager != null) {
                fragmentManager.beginTransaction().hide(fragment).commitNowAllowingStateLoss();
            }
            // 归位
            View rootView = fragment.getView();
            // Also resets the vertical offset of the root view, which the drag handler may have
            // moved, so the next show starts from its resting place.
            if (rootView != null) {
                rootView.setTranslationY(0.0F);
            }
        }
    }

    /**
     * Wrapper pattern used throughout: create a join point carrying this and the boxed arguments,
     * then pass a closure holding this, the same arguments and the join point to
     * excuteWithTryCatch. Primitives are boxed via ArgConverter and unboxed on return where a
     * value is expected.
     */
    @WithTryCatchRuntime
    private void addOrSubSendNum(boolean isAdd) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.createOneArgJoinPoint(addOrSubSendNumJoinPoint, this, this, ArgConverter.boxBoolean(isAdd));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, ArgConverter.boxBoolean(isAdd), joinPoint};
        aspect.excuteWithTryCatch(new AddOrSubSendNumClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Registers one static part per wrapped method, recording the method-execution kind, the name,
     * the declaring class, the parameter types and names, and the return type. These strings
     * describe the methods to the join points, so they have to be edited together with any rename
     * or parameter change.
     */
    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("ErlangLiveGiftFragment.java", ErlangLiveGiftFragment.class);
        bindViewsJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("2", "onBindViews", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment",
                "android.view.View", "contentView", "", "void"), 246);
        onInitializeUIJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("4", "onInitializeUI", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment",
                "android.view.View:android.os.Bundle", "contentView:savedInstanceState", "", "void"), 274);
        callbackGiftJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("1", "callbackGift", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment",
                "com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity", "entities", "", "void"),
                590);
        updateMyPageViewJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("2", "updateMyPageView", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment", "", "", "",
                "void"), 651);
        updateScoreJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("1", "updateScore", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment", "", "", "",
                "void"), 664);
        updateViewByDataJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("2", "updateViewByData", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment", "", "", "",
                "void"), 682);
        gotoSchemaEnterJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("2", "gotoSchemaEnter", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment",
                "java.lang.String", "url", "", "void"), 748);
        callbackSendGiftJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("1", "callbackSendGift", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment",
                "com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity$GiftListBean:int:com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSendGiftResultEntity",
                "entity:count:resultEntity", "", "void"), 767);
        createSelfGiftChatJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("2", "createSelfGiftChat", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment",
                "com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSendGiftResultEntity", "resultEntity", "",
                "void"), 793);
        callbackLiveSourceJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("1", "callbackLiveSource", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment",
                "com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity", "entity", "", "void"), 813);
        onClickJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("1", "onClick", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment", "android.view.View",
                "v", "", "void"), 819);
        checkMaxSingleJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("2", "checkMaxSingle", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment", "", "", "",
                "boolean"), 899);
        initDataListJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("2", "initDataList", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment", "", "", "",
                "void"), 338);
        getSelectGiftBeanJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("2", "getSelectGiftBean", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment", "int",
                "coinType", "",
                "com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity$GiftListBean"), 919);
        getSelectStarIdJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("2", "getSelectStarId", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment", "", "", "",
                "java.lang.String"), 942);
        showSoftKeyboardDialogJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("2", "showSoftKeyboardDialog", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment", "",
                "", "", "void"), 958);
        showGiftFragmentJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("2", "showGiftFragment", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment", "", "", "",
                "void"), 987);
        clickCoinJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("2", "clickCoin", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment", "", "", "",
                "void"), 1016);
        addOrSubSendNumJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("2", "addOrSubSendNum", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment", "boolean",
                "isAdd", "", "void"), 1051);
        showMyPackageJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("2", "showMyPackage", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment",
                "java.util.List", "list", "", "void"), 1073);
        hideGiftFragmentJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("2", "hideGiftFragment", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment", "", "", "",
                "void"), 1093);
        hideGiftFragmentInternalJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("2", "hideGiftFragmentInternal", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment", "",
                "", "", "void"), 1098);
        onVisibleChangedJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("1", "onVisibleChanged", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment", "boolean",
                "visible", "", "void"), 1114);
        onInitializeDataJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("4", "onInitializeData", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment",
                "android.os.Bundle", "savedInstanceState", "", "void"), 350);
        isShowJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("1", "isShow", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment", "", "", "",
                "boolean"), 1125);
        changeConfigChangeJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("1", "changeConfigChange", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment",
                "boolean", "isFull", "", "void"), 1147);
        onPortraitJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("2", "onPortrait", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment", "", "", "",
                "void"), 1164);
        onLandScapeJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("2", "onLandScape", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment", "", "", "",
                "void"), 1188);
        resizeViewMarginJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("2", "resizeViewMargin", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment", "boolean",
                "isLand", "", "void"), 1214);
        showStarListJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("1", "showStarList", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment",
                "boolean:boolean", "show:isLand", "", "void"), 1254);
        showBalanceDialogJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("1", "showBalanceDialog", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment", "int",
                "type", "", "void"), 1280);
        gotoCoinEnterJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("2", "gotoCoinEnter", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment",
                "java.lang.String:int", "jumpUrl:coinType", "", "void"), 1337);
        updateLiveConfigJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("1", "updateLiveConfig", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment",
                "com.rallerel.oversea.live.scene.bean.LiveConfigEntity", "data", "", "void"), 1358);
        showVirtualTipsJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("1", "showVirtualTips", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment", "", "", "",
                "void"), 1366);
        initViewModelJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("2", "initViewModel", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment", "", "", "",
                "void"), 422);
        onDestroyViewJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("1", "onDestroyView", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment", "", "", "",
                "void"), 1381);
        doClickTabJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("2", "doClickTab", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment", "boolean:int",
                "isLand:selectPosition", "", "void"), 478);
        initViewByDataJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("2", "initViewByData", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment", "", "", "",
                "boolean"), 516);
        updateStarListJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("2", "updateStarList", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment", "", "", "",
                "void"), 546);
        callbackStarListJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("1", "callbackStarList", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment",
                "java.util.List", "userListBeans", "", "void"), 560);
        requestGiftListJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeSignature("1", "requestGiftList", "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment",
                "java.lang.String:java.lang.String", "cameraId:activityId", "", "void"), 577);
    }

    /**
     * Posts MSG_HIDE_GIFT, which onHandleMessage turns into hideGiftFragmentInternal, instead of
     * hiding inline.
     */
    public static final void hideGiftPanelAccess(ErlangLiveGiftFragment fragment, JoinPoint joinPoint) {
        fragment.sendMessage(MSG_HIDE_GIFT);
    }

    /**
     * Creates giftEntities only when it is null. Later calls keep the same list object, which the
     * pager adapters were given.
     */
    public static final void initGiftList(ErlangLiveGiftFragment fragment, JoinPoint joinPoint) {
        if (fragment.giftEntities == null) {
            fragment.giftEntities = new ArrayList<>();
        }
    }

    /**
     * Reports whether the count may go above 1 for the current selection. The count buttons, the
     * count text tap and updateViewByDataBody all rely on it.
     */
    @WithTryCatchRuntime
    private boolean checkMaxSingle() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.createNoArgJoinPoint(checkMaxSingleJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return ArgConverter.unboxBoolean(aspect.excuteWithTryCatch(new CheckMaxSingleClosure(args).linkClosureAndJoinPoint(69648)));
    }

    /**
     * Entry for taps on the coin icon, balance or coin name; the logic lives in
     * onCoinClickedInternal.
     */
    @WithTryCatchRuntime
    private void clickCoin() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.createNoArgJoinPoint(clickCoinJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new ClickCoinClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Posts the sender's own chat line built from a send result; callbackSendGiftBody calls it
     * only when a room source is known.
     */
    @WithTryCatchRuntime
    private void createSelfGiftChat(ErlangLiveSendGiftResultEntity resultEntity) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.createOneArgJoinPoint(createSelfGiftChatJoinPoint, this, this, resultEntity);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, resultEntity, joinPoint};
        aspect.excuteWithTryCatch(new CreateSelfGiftChatClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Declares no checked exceptions but passes on any Throwable from the aspect unchanged through
     * sneakyRethrow. Callers of this and the other catch-and-rethrow wrappers can therefore still
     * receive checked exceptions.
     */
    @WithTryCatchRuntime
    private void doClickTab(boolean isLand, int selectPosition) {
        try {
            JoinPoint joinPoint = JoinPointFactory.createTwoArgJoinPoint(doClickTabJoinPoint, this, this,
                    ArgConverter.boxBoolean(isLand), ArgConverter.boxInt(selectPosition));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ArgConverter.boxBoolean(isLand), ArgConverter.boxInt(selectPosition), joinPoint};
            aspect.excuteWithTryCatch(new DoClickTabClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyRethrow(throwable);
        }
    }

    /**
     * Builds new portrait and landscape tab providers titled with each page's coin name and
     * installs them on whichever tab layouts are bound. An empty list returns false and leaves the
     * providers alone, so initViewData can install empty ones. Example: coins X and Y give two-tab
     * providers titled X and Y.
     */
    public static final boolean initViewByDataBody(ErlangLiveGiftFragment fragment, JoinPoint joinPoint) {
        if (!CollectionUtils.isEmpty(fragment.giftEntities)) {
            List<String> titles = new ArrayList<>();
            for (ErlangLiveGiftMgNightEntity entity : fragment.giftEntities) {
                // Every page has a non-null mCoinInfoBean, because callbackGiftBody wraps only
                // non-null coin infos.
                titles.add(entity.mCoinInfoBean.coinName);
            }
            CustomProvider provider = fragment.portraitProvider = fragment.new CustomProvider(fragment.getActivity(), titles);
            MGSmartTabLayout portraitTabs = fragment.portraitTabLayout;
            if (portraitTabs != null) {
                portraitTabs.setCustomTabView(provider);
            }
            LandCustomProvider landProvider = fragment.landscapeProvider = fragment.new LandCustomProvider(fragment.getActivity(), titles);
            MGSmartTabLayout landTabs = fragment.landscapeTabLayout;
            if (landTabs != null) {
                landTabs.setCustomTabView(landProvider);
            }
            return true;
        }
        return false;
    }

    /**
     * Gets the activity-scoped ErlangLiveViewModel and subscribes to room source, live config,
     * gift data and screen state. Screen state is observed twice, once with the flag true and once
     * false, through separate observers.
     */
    public static final void observeViewModel(ErlangLiveGiftFragment fragment, JoinPoint joinPoint) {
        (fragment.viewModel = fragment.activityViewModel(ErlangLiveViewModel.class))
                .observeData(fragment, "ERLANG_LIVE_SOURCE", true, new LiveSourceObserver(fragment));
        fragment.viewModel.observeData(fragment, "ERLANG_LIVE_CONFIG", true, new LiveConfigObserver(fragment));
        fragment.viewModel.observeData(fragment, "ERLANG_GIF_DATA", true, new GiftDataObserver(fragment));
        fragment.viewModel.observeData(fragment, "ERLANG_LIVE_SCREEN_STATE", true, new ScreenStateObserver(fragment));
        fragment.viewModel.observeData(fragment, "ERLANG_LIVE_SCREEN_STATE", false, new ScreenChangeObserver(fragment));
    }

    /**
     * Answers visibility from BaseFragment.isVisibleToUser rather than from the fragment's hidden
     * state.
     */
    public static final boolean isRealVisible(ErlangLiveGiftFragment fragment, JoinPoint joinPoint) {
        return fragment.isVisibleToUser();
    }

    /**
     * Returns the selected gift for a coin type in the current orientation, or null when none is
     * selected; it is used by the send click and by the count check.
     */
    @WithTryCatchRuntime
    private ErlangMgNightLiveGiftEntity.GiftListBean getSelectGiftBean(int coinType) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.createOneArgJoinPoint(getSelectGiftBeanJoinPoint, this, this, ArgConverter.boxInt(coinType));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, ArgConverter.boxInt(coinType), joinPoint};
        return (ErlangMgNightLiveGiftEntity.GiftListBean) aspect.excuteWithTryCatch(new GetSelectGiftBeanClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Returns the recipient id for a send; empty means no recipient is known.
     */
    @WithTryCatchRuntime
    private String getSelectStarId() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.createNoArgJoinPoint(getSelectStarIdJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return (String) aspect.excuteWithTryCatch(new GetSelectStarIdClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void gotoCoinEnter(String jumpUrl, int coinType) {
        try {
            JoinPoint joinPoint = JoinPointFactory.createTwoArgJoinPoint(gotoCoinEnterJoinPoint, this, this, jumpUrl, ArgConverter.boxInt(coinType));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, jumpUrl, ArgConverter.boxInt(coinType), joinPoint};
            aspect.excuteWithTryCatch(new GotoCoinEnterClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyRethrow(throwable);
        }
    }

    @WithTryCatchRuntime
    private void gotoSchemaEnter(String url) {
        try {
            JoinPoint joinPoint = JoinPointFactory.createOneArgJoinPoint(gotoSchemaEnterJoinPoint, this, this, url);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, url, joinPoint};
            aspect.excuteWithTryCatch(new GotoSchemaEnterClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyRethrow(throwable);
        }
    }

    @WithTryCatchRuntime
    private void hideGiftFragment() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.createNoArgJoinPoint(hideGiftFragmentJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new HideGiftFragmentClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void hideGiftFragmentInternal() {
        try {
            JoinPoint joinPoint = JoinPointFactory.createNoArgJoinPoint(hideGiftFragmentInternalJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new HideGiftFragmentInternalClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyRethrow(throwable);
        }
    }

    /**
     * Looks up every panel view once. An id missing from the layout leaves its field null, and
     * several setup steps (initializeUIBody, initViewData, the orientation handlers) use these
     * fields without checks, so the layout must contain all of them.
     */
    public static final void bindViews(ErlangLiveGiftFragment fragment, View view, JoinPoint joinPoint) {
        fragment.portraitPager = (ErlangViewPagerNoScroll) view.findViewById(AppResources.ViewIds.viewpager);
        fragment.bigCoinIcon = (ImageView) view.findViewById(AppResources.ViewIds.bigCoin);
        fragment.coinCountText = (TextView) view.findViewById(AppResources.ViewIds.countCoin);
        fragment.sendGiftButton = (Button) view.findViewById(AppResources.ViewIds.sendGif);
        fragment.sendCountText = (TextView) view.findViewById(AppResources.ViewIds.sendGiftCount);
        fragment.buyLessLayout = (FrameLayout) view.findViewById(AppResources.ViewIds.buyless);
        fragment.buyMoreLayout = (FrameLayout) view.findViewById(AppResources.ViewIds.buymore);
        fragment.starRecyclerView = (RecyclerView) view.findViewById(AppResources.ViewIds.stars);
        fragment.giftTopLayout = (LinearLayout) view.findViewById(AppResources.ViewIds.giftopll);
        fragment.portraitTabLayout = (MGSmartTabLayout) view.findViewById(AppResources.ViewIds.ivTabLayoutPortrait);
        fragment.landscapePager = (ErlangViewPagerNoScroll) view.findViewById(AppResources.ViewIds.viewpagerLandScape);
        fragment.landscapeTabLayout = (MGSmartTabLayout) view.findViewById(AppResources.ViewIds.ivTabLayoutLandScape);
        fragment.contentLayout = (LinearLayout) view.findViewById(AppResources.ViewIds.ll_content);
        fragment.dragLayout = (LinearLayout) view.findViewById(AppResources.ViewIds.ll_drag_view);
        fragment.lineOneView = view.findViewById(AppResources.ViewIds.view_line_one);
        fragment.lineTwoView = view.findViewById(AppResources.ViewIds.view_line_two);
        fragment.lineMiddleView = view.findViewById(AppResources.ViewIds.view_line_middle);
        fragment.goldEnterIcon = (ImageView) view.findViewById(AppResources.ViewIds.iv_gold_enter);
        fragment.coinNameText = (TextView) view.findViewById(AppResources.ViewIds.countName);
        fragment.myPackageText = (TextView) view.findViewById(AppResources.ViewIds.my_package);
        fragment.arrowIcon = (ImageView) view.findViewById(AppResources.ViewIds.arrow);
        fragment.menuLayout = (LinearLayout) view.findViewById(AppResources.ViewIds.ll_menu_view);
        fragment.packageLayout = (LinearLayout) view.findViewById(AppResources.ViewIds.ll_package_view);
    }

    @WithTryCatchRuntime
    private void initDataList() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.createNoArgJoinPoint(initDataListJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new InitDataListClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private boolean initViewByData() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.createNoArgJoinPoint(initViewByDataJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return ArgConverter.unboxBoolean(aspect.excuteWithTryCatch(new InitViewByDataClosure(args).linkClosureAndJoinPoint(69648)));
    }

    @WithTryCatchRuntime
    private void initViewModel() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.createNoArgJoinPoint(initViewModelJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new InitViewModelClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Dispatches every click by view id. The send branch needs a room source, a logged-in user, a
     * page in range with coin info, and a selection with price entries; when any piece is missing,
     * the click ends silently.
     */
    public static final void onViewClickedInternal(ErlangLiveGiftFragment fragment, View view, JoinPoint joinPoint) throws Throwable {
        int id = view.getId();
        if (id == AppResources.ViewIds.sendGif) {
            if (fragment.liveSourceEntity == null) {
                return;
            }
            // 检测登录
            if (!SessionManager.isLoggedIn()) {
                return;
            }
            String sendCount = fragment.sendCountText.getText().toString();
            List<ErlangLiveGiftMgNightEntity> list = fragment.giftEntities;
            if (list != null) {
                int page = fragment.currentPage;
                if (page >= 0 && page < list.size()) {
                    ErlangLiveGiftMgNightEntity giftMgNightEntity = fragment.giftEntities.get(fragment.currentPage);
                    if (giftMgNightEntity != null) {
                        ErlangMgNightLiveGiftEntity.CoinInfoBean coinInfoBean = giftMgNightEntity.mCoinInfoBean;
                        if (coinInfoBean != null && fragment.giftSelectionMap != null) {
                            int coinType = coinInfoBean.coinType;
                            ErlangMgNightLiveGiftEntity.GiftListBean selectGiftBean = fragment.getSelectGiftBean(coinType);
                            if (selectGiftBean != null && !CollectionUtils.isEmpty(selectGiftBean.priceInfo)) {
                                // Takes the price entry that matches the page's coin type; when
                                // several match, the last one wins.
                                ErlangMgNightLiveGiftEntity.GiftListBean.PriceInfoBean mPriceInfoBean = null;
                                for (ErlangMgNightLiveGiftEntity.GiftListBean.PriceInfoBean priceInfoBean : selectGiftBean.priceInfo) {
                                    if (priceInfoBean.coinType == coinType) {
                                        mPriceInfoBean = priceInfoBean;
                                    }
                                }
                                if (mPriceInfoBean != null) {
                                    // Total cost is the unit price times the count, computed in
                                    // BigDecimal. Example: price 2.5 and count 4 give 10.0; a
                                    // balance of 8 is below that, so the balance dialog opens and
                                    // nothing is sent.
                                    BigDecimal balance = new BigDecimal(mPriceInfoBean.price)
                                            .multiply(new BigDecimal(Integer.parseInt(sendCount)));
                                    // The balance from ErlangLiveBalanceManager and the cost are
                                    // compared as doubles.
                                    if (new BigDecimal(ErlangLiveBalanceManager.getInstance().getCoin(coinType)).doubleValue()
                                            < balance.doubleValue()) {
                                        fragment.showBalanceDialog(coinType);
                                        return;
                                    }
                                    // An empty recipient id, meaning no recipients are known,
                                    // stops the send without any message.
                                    String beStarId = fragment.getSelectStarId();
                                    if (TextUtils.isEmpty(beStarId)) {
                                        return;
                                    }
                                    ErlangLiveGiftPresenter presenter = fragment.giftPresenter;
                                    ErlangLiveSourceEntity source = fragment.liveSourceEntity;
                                    // The cost is passed as an int; intValue drops any fraction,
                                    // so 10.5 becomes 10.
                                    presenter.sendGift(selectGiftBean, source.activityId, source.cameraId, coinType,
                                            Integer.parseInt(sendCount), beStarId, balance.intValue());
                                    // 送礼物动画
                                    if (!fragment.isAnimating) {
                                        fragment.senderGiftHelper.startGiftViewAnim(selectGiftBean.giftImg);
                                    }
                                    // The panel closes as soon as the request is made; the result
                                    // arrives later in callbackSendGift.
                                    fragment.hideGiftFragment();
                                    return;
                                }
                            }
                            return;
                        }
                    }
                }
            }
            return;
        }
        // Both count buttons are blocked with the cannot-send-more toast when the selection allows
        // only single sends or nothing is selected.
        if (id == AppResources.ViewIds.buymore) {
            if (!fragment.checkMaxSingle()) {
                ToastUtils.showRes(AppResources.StringRes2.erl_live_can_not_send_more);
                return;
            }
            fragment.addOrSubSendNum(true);
        } else if (id == AppResources.ViewIds.buyless) {
            if (!fragment.checkMaxSingle()) {
                ToastUtils.showRes(AppResources.StringRes2.erl_live_can_not_send_more);
                return;
            }
            fragment.addOrSubSendNum(false);
        } else if (id != AppResources.ViewIds.bigCoin && id != AppResources.ViewIds.countCoin && id != AppResources.ViewIds.countName) {
            if (id != AppResources.ViewIds.my_package && id != AppResources.ViewIds.arrow) {
                if (id == AppResources.ViewIds.sendGiftCount) {
                    if (!fragment.checkMaxSingle()) {
                        ToastUtils.showRes(AppResources.StringRes2.erl_live_can_not_send_more);
                        return;
                    }
                    fragment.showSoftKeyboardDialog();
                } else if (view == fragment.getView() && fragment.isShow()) {
                    fragment.hideGiftFragment();
                }
            } else {
                // The package label and its arrow both open the package view, passing the current
                // recipients.
                fragment.showMyPackage(fragment.starUsers);
            }
        } else {
            fragment.clickCoin();
        }
    }

    /**
     * Runs the base onDestroyView first, then closes whichever dialogs are showing; the keyboard
     * dialog is detached before it is dismissed.
     */
    public static final void destroyDialogs(ErlangLiveGiftFragment fragment, JoinPoint joinPoint) throws Throwable {
        fragment.superOnDestroyView();
        Dialog dialog = fragment.tipsDialog;
        if (dialog != null && dialog.isShowing()) {
            fragment.tipsDialog.dismiss();
        }
        Dialog keyboardDialog = fragment.softKeyboardDialog;
        if (keyboardDialog != null && keyboardDialog.isShowing()) {
            fragment.softKeyboardDialog.detach();
            fragment.softKeyboardDialog.dismiss();
        }
    }

    /**
     * Sets up data-bound views after the base class. The order matters: the view model, page 0,
     * the portrait adapter and providers, the landscape adapter, the recipient strip, then the
     * orientation layout that uses all of them.
     */
    public static final void initViewData(ErlangLiveGiftFragment fragment, Bundle savedInstanceState, JoinPoint joinPoint)
            throws Throwable {
        fragment.superOnInitializeData(savedInstanceState);
        fragment.initViewModel();
        fragment.currentPage = 0;
        // Both pager adapters receive the same giftEntities list and an InnerSelectedItem, which
        // holds the fragment only weakly.
        GiftSubPagerAdapter subPagerAdapter = fragment.pagerAdapter = new GiftSubPagerAdapter(fragment.getChildFragmentManager(),
                fragment.giftEntities, new InnerSelectedItem(fragment), fragment);
        fragment.portraitPager.setAdapter(subPagerAdapter);
        // With no pages yet, empty providers are installed, so setCustomTabView and highlightTab
        // below never get null; callbackGift replaces them later.
        if (!fragment.initViewByData()) {
            fragment.portraitProvider = fragment.new CustomProvider(fragment.getActivity(), new ArrayList<>());
            fragment.landscapeProvider = fragment.new LandCustomProvider(fragment.getActivity(), new ArrayList<>());
        }
        fragment.portraitTabLayout.setCustomTabView(fragment.portraitProvider);
        fragment.portraitTabLayout.setViewPager(fragment.portraitPager);
        fragment.portraitTabLayout.setOnPageChangeListener(new PortraitPageChangeListener(fragment));
        ErlangLiveLandScapeTabeAdpater landAdapter = fragment.landscapeTabAdapter = new ErlangLiveLandScapeTabeAdpater(fragment.getChildFragmentManager(),
                fragment.giftEntities, new InnerSelectedItem(fragment));
        fragment.landscapePager.setAdapter(landAdapter);
        fragment.landscapeTabLayout.setCustomTabView(fragment.landscapeProvider);
        fragment.landscapeTabLayout.setViewPager(fragment.landscapePager);
        fragment.landscapeTabLayout.setOnPageChangeListener(new LandPageChangeListener(fragment));
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(fragment.getActivity(), RecyclerView.HORIZONTAL, false);
        fragment.starRecyclerView.setLayoutManager(layoutManager);
        // The star adapter gets the starUsers list object and the full-screen mode current at
        // creation; showStarList updates its margins on later switches.
        ErlangLiveGiftStarAdapter adapter = fragment.starAdapter = new ErlangLiveGiftStarAdapter(fragment.starUsers,
                LayoutInflater.from(fragment.getActivity()), fragment.isFullScreen);
        fragment.starRecyclerView.setAdapter(adapter);
        fragment.updateStarList();
        // The orientation layout is applied only after the star adapter exists, because
        // showStarList notifies it.
        if (fragment.isFullScreen) {
            fragment.onLandScape();
        } else {
            fragment.onPortrait();
        }
        // The send animation helper is created here, so a send before this point would have no
        // helper.
        fragment.senderGiftHelper = new ErlangLiveSenderGiftHelper(fragment.getActivity());
        // 开始选中 竖屏 0的位置
        fragment.portraitPager.setCurrentItem(0);
        // Both orientations start on page 0 and their tabs are styled to match, in step with
        // currentPage set above.
        fragment.portraitProvider.highlightTab(0);
        fragment.landscapePager.setCurrentItem(0);
        LandCustomProvider.selectTabOf(fragment.landscapeProvider, 0);
        fragment.updateMyPageView();
    }

    /**
     * Binds views and wires clicks. The beacon sender is fetched first, since
     * createSelfGiftChatBody and showGiftPackageInternal post through it.
     */
    public static final void initializeUIBody(ErlangLiveGiftFragment fragment, View view, Bundle savedInstanceState,
            JoinPoint joinPoint) throws Throwable {
        fragment.beaconReceiver = fragment.beaconSender(SharedMessage.class);
        fragment.onBindViews(view);
        if (fragment.getView() != null) {
            // The root view gets the click listener so the onClick root branch can close the panel
            // on outside taps.
            fragment.getView().setOnClickListener(fragment);
        }
        fragment.contentLayout.setOnClickListener(fragment);
        fragment.sendGiftButton.setOnClickListener(fragment);
        fragment.buyLessLayout.setOnClickListener(fragment);
        fragment.buyMoreLayout.setOnClickListener(fragment);
        fragment.coinCountText.setOnClickListener(fragment);
        fragment.bigCoinIcon.setOnClickListener(fragment);
        fragment.coinNameText.setOnClickListener(fragment);
        // A new empty selection map for each created view; InnerSelectedItem creates one as well
        // if it is still null.
        fragment.giftSelectionMap = new HashMap<>();
        fragment.myPackageText.setOnClickListener(fragment);
        fragment.arrowIcon.setOnClickListener(fragment);
        fragment.sendCountText.setOnClickListener(fragment);
        // The count starts at 1 for every new view.
        fragment.sendCountText.setText("1");
        fragment.initDataList();
        // Must follow onBindViews, because the touch listener is attached to dragLayout.
        fragment.initTouchListener();
    }

    /**
     * Switches to the landscape layout and hides the portrait tabs, pager and divider lines. The
     * landscape tabs are shown only with two or more coin pages and are otherwise INVISIBLE, which
     * keeps their space.
     */
    public static final void onLandScapeBody(ErlangLiveGiftFragment fragment, JoinPoint joinPoint) throws Throwable {
        fragment.portraitTabLayout.setVisibility(View.GONE);
        fragment.lineOneView.setVisibility(View.GONE);
        fragment.lineTwoView.setVisibility(View.GONE);
        fragment.portraitPager.setVisibility(View.GONE);
        if (!CollectionUtils.isEmpty(fragment.giftEntities) && fragment.giftEntities.size() > 1) {
            fragment.landscapeTabLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.landscapeTabLayout.setVisibility(View.INVISIBLE);
        }
        fragment.landscapePager.setVisibility(View.VISIBLE);
        // Landscape uses the color_CBCBCB resource for both the balance and the count text; the
        // portrait handler changes only the count text color.
        fragment.coinCountText.setTextColor(fragment.getResources().getColor(AppResources.Color2.color_CBCBCB));
        fragment.giftTopLayout.setBackgroundResource(AppResources.Drawable2.bg_livegift_shape_ellipse_new);
        fragment.sendCountText.setTextColor(fragment.getResources().getColor(AppResources.Color2.color_CBCBCB));
        fragment.showStarList(true, true);
        // 更新当前的Page
        fragment.currentPage = fragment.landscapePager.getCurrentItem();
        // currentPage was just taken from the landscape pager, so the header repaints for the page
        // that pager shows; each pager keeps its own position.
        fragment.updateViewByData();
        fragment.resizeViewMargin(true);
    }

    /**
     * Mirror of the landscape switch: the portrait tabs are visible only with two or more coin
     * pages, and the portrait pager is shown.
     */
    public static final void onPortraitBody(ErlangLiveGiftFragment fragment, JoinPoint joinPoint) throws Throwable {
        fragment.landscapeTabLayout.setVisibility(View.GONE);
        fragment.landscapePager.setVisibility(View.GONE);
        if (!CollectionUtils.isEmpty(fragment.giftEntities) && fragment.giftEntities.size() > 1) {
            fragment.portraitTabLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.portraitTabLayout.setVisibility(View.INVISIBLE);
        }
        fragment.portraitPager.setVisibility(View.VISIBLE);
        fragment.giftTopLayout.setBackgroundResource(AppResources.Drawable2.bg_livegift_shape_ellipse_new);
        fragment.sendCountText.setTextColor(fragment.getResources().getColor(AppResources.Color2.color_FFFFFF_80));
        fragment.showStarList(true, false);
        // 更新当前的Page
        fragment.currentPage = fragment.portraitPager.getCurrentItem();
        fragment.updateViewByData();
        // The first divider follows the recipient strip, so it disappears when there is at most
        // one recipient.
        fragment.lineOneView.setVisibility(fragment.starRecyclerView.getVisibility());
        fragment.lineTwoView.setVisibility(View.VISIBLE);
        fragment.resizeViewMargin(false);
    }

    @WithTryCatchRuntime
    private void onBindViews(View view) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.createOneArgJoinPoint(bindViewsJoinPoint, this, this, view);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, view, joinPoint};
        aspect.excuteWithTryCatch(new OnBindViewsClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void onLandScape() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.createNoArgJoinPoint(onLandScapeJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new OnLandScapeClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void onPortrait() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.createNoArgJoinPoint(onPortraitJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new OnPortraitClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Runs the base handling first, then repaints the header when the panel becomes visible. A
     * non-null coinCountText stands for bound views, so changes before binding are ignored.
     */
    public static final void onVisibilityChangedInternal(ErlangLiveGiftFragment fragment, boolean visible, JoinPoint joinPoint)
            throws Throwable {
        fragment.superOnVisibleChanged(visible);
        if (visible && fragment.coinCountText != null) {
            fragment.updateViewByData();
        }
    }

    /**
     * Requests gifts only when both ids are non-empty and the camera differs from the last
     * request. Example: camera A, then A with another activity id, is requested once; A then B is
     * requested twice.
     */
    public static final void requestGiftListBody(ErlangLiveGiftFragment fragment, String cameraId, String activityId,
            JoinPoint joinPoint) throws Throwable {
        if (!TextUtils.isEmpty(cameraId) && !TextUtils.isEmpty(activityId)) {
            if (TextUtils.equals(fragment.cameraId, cameraId)) {
                return;
            }
            fragment.cameraId = cameraId;
            fragment.giftPresenter.requestGiftList(cameraId, activityId);
        }
    }

    /**
     * Sets side margins for the menu and package rows and the middle divider. Portrait gives 15dp
     * on both sides. Landscape gives 40dp left and 15dp right, or 25dp right on a notched screen.
     * The divider spans the full width in landscape.
     */
    public static final void applyTabMargins(ErlangLiveGiftFragment fragment, boolean isLand, JoinPoint joinPoint) {
        View menu = fragment.menuLayout;
        if (menu != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) menu.getLayoutParams();
            int margin40dp = ScreenUtil.toPixelsFromDp(fragment.getActivity(), 40.0F);
            int margin15dp = ScreenUtil.toPixelsFromDp(fragment.getActivity(), 15.0F);
            // The notch extra goes into margin15dp, which in landscape only affects the right
            // margin.
            if (isLand && NotchInfo.hasNotch) {
                margin15dp += ScreenUtil.toPixelsFromDp(fragment.getActivity(), 10.0F);
            }
            layoutParams.leftMargin = !isLand ? margin15dp : margin40dp;
            layoutParams.rightMargin = margin15dp;
            fragment.menuLayout.setLayoutParams(layoutParams);
        }
        View packageView = fragment.packageLayout;
        if (packageView != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) packageView.getLayoutParams();
            int margin40dp = ScreenUtil.toPixelsFromDp(fragment.getActivity(), 40.0F);
            int margin15dp = ScreenUtil.toPixelsFromDp(fragment.getActivity(), 15.0F);
            if (isLand && NotchInfo.hasNotch) {
                margin15dp += ScreenUtil.toPixelsFromDp(fragment.getActivity(), 10.0F);
            }
            layoutParams.leftMargin = !isLand ? margin15dp : margin40dp;
            layoutParams.rightMargin = margin15dp;
            fragment.packageLayout.setLayoutParams(layoutParams);
        }
        View middleLine = fragment.lineMiddleView;
        if (middleLine != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) middleLine.getLayoutParams();
            int margin15dp = ScreenUtil.toPixelsFromDp(fragment.getActivity(), 15.0F);
            layoutParams.leftMargin = isLand ? 0 : margin15dp;
            layoutParams.rightMargin = isLand ? 0 : margin15dp;
            fragment.lineMiddleView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Applies the margins for the given orientation; both orientation handlers call it last.
     */
    @WithTryCatchRuntime
    private void resizeViewMargin(boolean isLand) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.createOneArgJoinPoint(resizeViewMarginJoinPoint, this, this, ArgConverter.boxBoolean(isLand));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, ArgConverter.boxBoolean(isLand), joinPoint};
        aspect.excuteWithTryCatch(new ResizeViewMarginClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void showGiftFragment() {
        try {
            JoinPoint joinPoint = JoinPointFactory.createNoArgJoinPoint(showGiftFragmentJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowGiftFragmentClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyRethrow(throwable);
        }
    }

    @WithTryCatchRuntime
    private void showMyPackage(List<ErlangMgNightLiveGiftEntity.UserListBean> list) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.createOneArgJoinPoint(showMyPackageJoinPoint, this, this, list);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, list, joinPoint};
        aspect.excuteWithTryCatch(new ShowMyPackageClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void showSoftKeyboardDialog() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.createNoArgJoinPoint(showSoftKeyboardDialogJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new ShowSoftKeyboardDialogClosure(args).linkClosureAndJoinPoint(69648));
    }

    public static View rootViewOf(ErlangLiveGiftFragment fragment) {
        return fragment.getView();
    }

    /**
     * Opens the insufficient-balance dialog for a coin type, using the last coin info that
     * matches. An unknown type opens nothing. Type 1 has its own title and confirm text; other
     * types name the coin in the title. The confirm listener receives the coin's URL.
     */
    public static final void showCoinTipDialog(ErlangLiveGiftFragment fragment, int coinType, JoinPoint joinPoint) {
        ErlangMgNightLiveGiftEntity entity = fragment.nightGiftEntity;
        if (entity != null && !CollectionUtils.isEmpty(entity.coinInfo)) {
            ErlangMgNightLiveGiftEntity.CoinInfoBean coinInfoBean = null;
            for (ErlangMgNightLiveGiftEntity.CoinInfoBean coinInfo : fragment.nightGiftEntity.coinInfo) {
                if (coinType == coinInfo.coinType) {
                    coinInfoBean = coinInfo;
                }
            }
            if (coinInfoBean == null) {
                return;
            }
            String jumpUrl = coinInfoBean.coinUrl;
            ImageButtonDialog dialog = new ImageButtonDialog(fragment.getActivity());
            String title;
            int confirmTextRes;
            if (coinType == 1) {
                title = fragment.getString(AppResources.StringRes2.erl_tips_not_credit);
                confirmTextRes = AppResources.StringRes2.erl_confirm_recharge_credit;
            } else {
                title = fragment.getString(AppResources.StringRes2.erl_tips_not_coin, coinInfoBean.coinName);
                confirmTextRes = AppResources.StringRes2.erl_confirm_recharge;
            }
            dialog.setTitleText(title).setRightTextRes(confirmTextRes).setLeftTextRes(AppResources.StringRes2.cancel)
                    .setListener(new RechargeDialogListener(fragment, dialog, coinType, jumpUrl)).showSafely();
        }
    }

    public static float getStartY(ErlangLiveGiftFragment fragment) {
        return fragment.startY;
    }

    /**
     * Shows the panel with slide-in and slide-out animations and commits immediately. It is
     * skipped without a view, without an activity, or while the activity is finishing.
     */
    public static final void showFragmentInternal(ErlangLiveGiftFragment fragment, JoinPoint joinPoint) {
        if (fragment.getView() == null) {
            return;
        }
        Activity activity = fragment.getActivity();
        if (activity != null && !activity.isFinishing()) {
            FragmentManager fragmentManager = fragment.getFragmentManager();
            if (fragmentManager != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(AppResources.AnimRes.fragment_slide_in_bottom, AppResources.AnimRes.fragment_slide_out_up);
                transaction.show(fragment).commitNowAllowingStateLoss();
            }
        }
    }

    @WithTryCatchRuntime
    private void updateMyPageView() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.createNoArgJoinPoint(updateMyPageViewJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new UpdateMyPageViewClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void updateStarList() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.createNoArgJoinPoint(updateStarListJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new UpdateStarListClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void updateViewByData() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.createNoArgJoinPoint(updateViewByDataJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new UpdateViewByDataClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Posts an empty message with the given what after delayMillis; onHandleMessage handles
     * MSG_SHOW_GIFT and MSG_HIDE_GIFT.
     */
    public static boolean callSendMessageDelayed(ErlangLiveGiftFragment fragment, int what, long delayMillis) {
        return fragment.sendMessageDelayed(Message.obtain(null, what), delayMillis);
    }

    /**
     * Reports the tap before the login check, so logged-out taps are counted too. Logged-in users
     * get the panel hidden and MSG_SHOW_GIFT_PACKAGE posted with the recipient list.
     */
    public static final void showGiftPackageInternal(ErlangLiveGiftFragment fragment,
            List<ErlangMgNightLiveGiftEntity.UserListBean> userList, JoinPoint joinPoint) throws Throwable {
        ErlangLiveSourceEntity source = fragment.liveSourceEntity;
        ErlangLiveClickEvent.reportNormal(source == null ? "" : source.cameraId,
                source != null ? source.activityId : "", "56");
        if (!SessionManager.isLoggedIn()) {
            return;
        }
        fragment.hideGiftFragment();
        SharedMessage message = BeaconBuilder.create(SharedMessage.class, "MSG_SHOW_GIFT_PACKAGE").setData(userList).build();
        fragment.beaconReceiver.post(message);
    }

    public static float setStartY(ErlangLiveGiftFragment fragment, float y) {
        fragment.startY = y;
        return y;
    }

    /**
     * Shows the count keyboard unless it is already showing or the activity is gone. The dialog is
     * created once and reused, with a callback bound to this fragment.
     */
    public static final void showSoftKeyboardInternal(ErlangLiveGiftFragment fragment, JoinPoint joinPoint) throws Throwable {
        Dialog dialog = fragment.softKeyboardDialog;
        if ((dialog == null || !dialog.isShowing()) && fragment.getActivity() != null
                && !fragment.getActivity().isFinishing()) {
            if (fragment.softKeyboardDialog == null) {
                fragment.softKeyboardDialog = new ErlangSoftKeyboardDialog(fragment.getActivity(),
                        new SendCountKeyboardCallback(fragment));
            }
            fragment.softKeyboardDialog.show();
        }
    }

    public static ErlangSoftKeyboardDialog getSoftKeyboardDialogOf(ErlangLiveGiftFragment fragment) {
        return fragment.softKeyboardDialog;
    }

    /**
     * Positions the recipient strip: 2dp top and 50dp left in landscape, 14dp top and 25dp left in
     * portrait. It is visible only when show is requested and there are at least two recipients.
     * The adapter is told the orientation and refreshed.
     */
    public static final void updateStarListLayout(ErlangLiveGiftFragment fragment, boolean visible, boolean isLand,
            JoinPoint joinPoint) throws Throwable {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            View starList = fragment.starRecyclerView;
            if (starList != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) starList.getLayoutParams();
                if (isLand) {
                    params.topMargin = ScreenUtil.toPixelsFromDp(fragment.getActivity(), 2.0F);
                    params.leftMargin = ScreenUtil.toPixelsFromDp(fragment.getActivity(), 50.0F);
                } else {
                    params.topMargin = ScreenUtil.toPixelsFromDp(fragment.getActivity(), 14.0F);
                    params.leftMargin = ScreenUtil.toPixelsFromDp(fragment.getActivity(), 25.0F);
                }
                fragment.starRecyclerView.setLayoutParams(params);
                fragment.starRecyclerView.setVisibility(visible && fragment.starUsers.size() > 1 ? View.VISIBLE : View.GONE);
                ErlangLiveGiftStarAdapter adapter = fragment.starAdapter;
                if (adapter != null) {
                    adapter.updateMarginView(isLand);
                    fragment.starAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    public static ErlangLiveSourceEntity getLiveSourceOf(ErlangLiveGiftFragment fragment) {
        return fragment.liveSourceEntity;
    }

    /**
     * Shows the virtual gift tip once, while the activity is alive. The preference is set before
     * show(), so the tip is not offered again even if that first display fails.
     */
    public static final void showVirtualTipsInternal(ErlangLiveGiftFragment fragment, JoinPoint joinPoint) throws Throwable {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            Dialog dialog = fragment.tipsDialog;
            if ((dialog == null || !dialog.isShowing()) && !PrefsKeys.getBooleanOrFalse(VIRTUAL_TIPS_KEY)) {
                PrefsKeys.putBoolean(VIRTUAL_TIPS_KEY, true);
                if (fragment.tipsDialog == null) {
                    fragment.tipsDialog = new ErlangLiveGiftTipsDialog(fragment.getActivity());
                }
                fragment.tipsDialog.show();
            }
        }
    }

    public static void callGotoCoinEnter(ErlangLiveGiftFragment fragment, String jumpUrl, int coinType) {
        fragment.gotoCoinEnter(jumpUrl, coinType);
    }

    public static final void setLiveConfigInternal(ErlangLiveGiftFragment fragment, LiveConfigEntity liveConfig,
            JoinPoint joinPoint) {
        fragment.liveConfig = liveConfig;
    }

    /**
     * Returns the full gift list from the last response, across all coin pages, or null before any
     * response arrives.
     */
    public List<ErlangMgNightLiveGiftEntity.GiftListBean> getGiftList() {
        ErlangMgNightLiveGiftEntity entity = nightGiftEntity;
        if (entity != null) {
            return entity.giftList;
        }
        return null;
    }

    /**
     * Presenter entry for a gift list response; null is allowed and leaves the panel with no
     * pages.
     */
    @Override
    @WithTryCatchRuntime
    public void callbackGift(@Nullable ErlangMgNightLiveGiftEntity entities) {
        try {
            JoinPoint joinPoint = JoinPointFactory.createOneArgJoinPoint(callbackGiftJoinPoint, this, this, entities);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, entities, joinPoint};
            aspect.excuteWithTryCatch(new CallbackGiftClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyRethrow(throwable);
        }
    }

    /**
     * Stores the room source; it is needed before any send or click report carries room ids.
     */
    @WithTryCatchRuntime
    public void callbackLiveSource(@Nullable ErlangLiveSourceEntity entity) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.createOneArgJoinPoint(callbackLiveSourceJoinPoint, this, this, entity);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, entity, joinPoint};
        aspect.excuteWithTryCatch(new CallbackLiveSourceClosure(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    @WithTryCatchRuntime
    public void callbackSendGift(ErlangMgNightLiveGiftEntity.GiftListBean entity, int count,
            ErlangLiveSendGiftResultEntity resultEntity) {
        try {
            JoinPoint joinPoint = JoinPointFactory.createArrayJoinPoint(callbackSendGiftJoinPoint, this, this,
                    new Object[]{entity, ArgConverter.boxInt(count), resultEntity});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, entity, ArgConverter.boxInt(count), resultEntity, joinPoint};
            aspect.excuteWithTryCatch(new CallbackSendGiftClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyRethrow(throwable);
        }
    }

    /**
     * Entry for recipient updates; an empty or null list keeps the current recipients.
     */
    @WithTryCatchRuntime
    public void callbackStarList(@Nullable List<ErlangMgNightLiveGiftEntity.UserListBean> entities) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.createOneArgJoinPoint(callbackStarListJoinPoint, this, this, entities);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, entities, joinPoint};
        aspect.excuteWithTryCatch(new CallbackStarListClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Public entry for a full-screen change, taking the new mode.
     */
    @WithTryCatchRuntime
    public void changeConfigChange(boolean isFull) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.createOneArgJoinPoint(changeConfigChangeJoinPoint, this, this, ArgConverter.boxBoolean(isFull));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, ArgConverter.boxBoolean(isFull), joinPoint};
        aspect.excuteWithTryCatch(new ChangeConfigChangeClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Needs dragLayout bound, so it runs only after onBindViews.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initTouchListener() {
        dragLayout.setOnTouchListener(new DragTouchListener(this));
    }

    public void gotoCoinCenter(String activityId) {}

    @WithTryCatchRuntime
    public boolean isShow() {
        try {
            JoinPoint joinPoint = JoinPointFactory.createNoArgJoinPoint(isShowJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return ArgConverter.unboxBoolean(aspect.excuteWithTryCatch(new IsShowClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw sneakyRethrow(throwable);
        }
    }

    @Override
    public int obtainLayoutResourceId() {
        return AppResources.LayoutIds.fragment_erlang_live_gift_new;
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = JoinPointFactory.createOneArgJoinPoint(onClickJoinPoint, this, this, v);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.excuteWithTryCatch(new OnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyRethrow(throwable);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroyView() {
        try {
            JoinPoint joinPoint = JoinPointFactory.createNoArgJoinPoint(onDestroyViewJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new OnDestroyViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyRethrow(throwable);
        }
    }

    /**
     * Only the show and hide codes are acted on; other message codes are ignored.
     */
    @Override
    public void onHandleMessage(Message message) {
        int what = message.what;
        if (what == MSG_SHOW_GIFT) {
            showGiftFragment();
        } else if (what == MSG_HIDE_GIFT) {
            hideGiftFragmentInternal();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = JoinPointFactory.createOneArgJoinPoint(onInitializeDataJoinPoint, this, this, savedInstanceState);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            aspect.excuteWithTryCatch(new OnInitializeDataClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyRethrow(throwable);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeUI(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = JoinPointFactory.createTwoArgJoinPoint(onInitializeUIJoinPoint, this, this, view, savedInstanceState);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, view, savedInstanceState, joinPoint};
            aspect.excuteWithTryCatch(new OnInitializeUIClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyRethrow(throwable);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onVisibleChanged(boolean visible) {
        try {
            JoinPoint joinPoint = JoinPointFactory.createOneArgJoinPoint(onVisibleChangedJoinPoint, this, this, ArgConverter.boxBoolean(visible));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ArgConverter.boxBoolean(visible), joinPoint};
            aspect.excuteWithTryCatch(new OnVisibleChangedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyRethrow(throwable);
        }
    }

    /**
     * Returns the fragment's own map object, so callers see later selections and clears.
     */
    @Override
    public Map<ErlangLiveGiftSelectEntity, ErlangMgNightLiveGiftEntity.GiftListBean> getGiftSelectionMap() {
        return giftSelectionMap;
    }

    @WithTryCatchRuntime
    public void requestGiftList(String cameraId, String activityId) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.createTwoArgJoinPoint(requestGiftListJoinPoint, this, this, cameraId, activityId);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, cameraId, activityId, joinPoint};
        aspect.excuteWithTryCatch(new RequestGiftListClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Set from outside to suppress overlapping send animations.
     */
    public void setAnimating(boolean animating) {
        isAnimating = animating;
    }

    public void setFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
    }

    @Override
    @WithTryCatchRuntime
    public void showBalanceDialog(int type) {
        try {
            JoinPoint joinPoint = JoinPointFactory.createOneArgJoinPoint(showBalanceDialogJoinPoint, this, this, ArgConverter.boxInt(type));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ArgConverter.boxInt(type), joinPoint};
            aspect.excuteWithTryCatch(new ShowBalanceDialogClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyRethrow(throwable);
        }
    }

    /**
     * Public entry to position and show or hide the recipient strip for an orientation.
     */
    @WithTryCatchRuntime
    public void showStarList(boolean show, boolean isLand) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.createTwoArgJoinPoint(showStarListJoinPoint, this, this,
                ArgConverter.boxBoolean(show), ArgConverter.boxBoolean(isLand));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, ArgConverter.boxBoolean(show), ArgConverter.boxBoolean(isLand), joinPoint};
        aspect.excuteWithTryCatch(new ShowStarListClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void showVirtualTips() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.createNoArgJoinPoint(showVirtualTipsJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new ShowVirtualTipsClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void updateLiveConfig(@NonNull LiveConfigEntity liveConfig) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.createOneArgJoinPoint(updateLiveConfigJoinPoint, this, this, liveConfig);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, liveConfig, joinPoint};
        aspect.excuteWithTryCatch(new UpdateLiveConfigClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Refreshes the balance text for the current page; it runs after every send result and
     * whenever the header repaints.
     */
    @WithTryCatchRuntime
    public void updateScore() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.createNoArgJoinPoint(updateScoreJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new UpdateScoreClosure(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public boolean needNightModeChangeState() {
        return true;
    }

    /**
     * Throws any Throwable without wrapping it. The unchecked cast to T lets a checked exception
     * pass where only unchecked ones are declared, and the RuntimeException return type lets
     * callers write throw sneakyRethrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Receives grid selections from both pager adapters. It holds the fragment through a
     * WeakReference, so the adapters do not keep it alive, and selections made after the fragment
     * is collected are ignored.
     */
    public static class InnerSelectedItem implements GiftItemSelectionListener {
        public static JoinPoint.StaticPart onItemSelectedJoinPoint;
        public WeakReference<ErlangLiveGiftFragment> fragmentRef;

        static {
            initJoinPoints();
        }

        public InnerSelectedItem(ErlangLiveGiftFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        public static void initJoinPoints() {
            JoinPointFactory factory = new JoinPointFactory("ErlangLiveGiftFragment.java", InnerSelectedItem.class);
            onItemSelectedJoinPoint = factory.makeStaticPart("method-execution",
                    factory.makeSignature("1", "onItemSelected",
                    "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment$InnerSelectedItem",
                    "boolean:boolean:int:com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity$GiftListBean",
                    "isUserSelect:isLand:pageType:entity", "", "void"), 1407);
        }

        /**
         * Stores the chosen gift under its coin type and orientation, creating the map if needed.
         * It shows the virtual tip for a user's own virtual choice and resets the count to 1 for
         * single-send gifts.
         */
        public static final void onItemSelectedBody(InnerSelectedItem item, boolean isUserSelect, boolean isLand, int mCoinType,
                ErlangMgNightLiveGiftEntity.GiftListBean giftListBean, JoinPoint joinPoint) throws Throwable {
            if (item.fragmentRef.get() != null) {
                if (ErlangLiveGiftFragment.getGiftSelectionMapOf(item.fragmentRef.get()) == null) {
                    ErlangLiveGiftFragment.setGiftSelectionMap(item.fragmentRef.get(), new HashMap<>());
                }
                ErlangLiveGiftSelectEntity selectEntity = new ErlangLiveGiftSelectEntity();
                selectEntity.mCoinType = mCoinType;
                selectEntity.isLand = isLand;
                ErlangLiveGiftFragment.getGiftSelectionMapOf(item.fragmentRef.get()).put(selectEntity, giftListBean);
                // 虚拟礼物
                if (giftListBean.isVirtual == 1 && isUserSelect) {
                    // Fires only when isVirtual is 1 and the user made the choice, so selections
                    // with isUserSelect false do not show the tip.
                    item.fragmentRef.get().showVirtualTips();
                }
                // A gift with maxSingle 1 forces the count text back to 1, matching the rule
                // enforced by checkMaxSingle.
                if (giftListBean.maxSingle == 1 && item.fragmentRef.get().sendCountText != null) {
                    item.fragmentRef.get().sendCountText.setText("1");
                }
            }
        }

        @Override
        @WithTryCatchRuntime
        public void onItemSelected(boolean isUserSelect, boolean isLand, int mCoinType, ErlangMgNightLiveGiftEntity.GiftListBean giftListBean) {
            try {
                JoinPoint joinPoint = JoinPointFactory.createArrayJoinPoint(onItemSelectedJoinPoint, this, this,
                        new Object[]{ArgConverter.boxBoolean(isUserSelect), ArgConverter.boxBoolean(isLand), ArgConverter.boxInt(mCoinType), giftListBean});
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] args = {this, ArgConverter.boxBoolean(isUserSelect), ArgConverter.boxBoolean(isLand),
                        ArgConverter.boxInt(mCoinType), giftListBean, joinPoint};
                aspect.excuteWithTryCatch(new ItemSelectedClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyRethrow(throwable);
            }
        }

        private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Builds portrait tab views from coin names. tabViews maps each position to its view as tabs
     * are created, so highlightTab can restyle them later.
     */
    public class CustomProvider implements MGSmartTabLayout.TabViewProvider {
        public static JoinPoint.StaticPart updateMarginJoinPoint;
        public Map<Integer, View> tabViews = new HashMap<>();
        public List<String> titles;
        public Context context;

        static {
            initJoinPoints();
        }

        public CustomProvider(Context context, List<String> titles) {
            this.titles = titles;
            this.context = context;
        }

        private static void initJoinPoints() {
            JoinPointFactory factory = new JoinPointFactory("ErlangLiveGiftFragment.java", CustomProvider.class);
            updateMarginJoinPoint = factory.makeStaticPart("method-execution",
                    factory.makeSignature("2", "updateMargin",
                    "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment$CustomProvider",
                    "boolean:android.view.View:boolean", "star:view:end", "", "void"), 1465);
        }

        /**
         * Sets the tab title's side margins. The first tab gets 12dp left and 16dp right, the last
         * gets 16dp left and 12dp right, the others 16dp on both sides. With a single tab, the
         * first-tab case wins, giving 12dp left and 16dp right.
         */
        public static final void updateMarginBody(CustomProvider provider, boolean star, View view, boolean end, JoinPoint joinPoint) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            if (star) {
                params.rightMargin = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 16.0F);
                params.leftMargin = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 12.0F);
            } else if (end) {
                params.rightMargin = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 12.0F);
                params.leftMargin = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 16.0F);
            } else {
                params.rightMargin = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 16.0F);
                params.leftMargin = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 16.0F);
            }
            view.setLayoutParams(params);
        }

        @WithTryCatchRuntime
        private void updateMargin(boolean star, View view, boolean end) {
            try {
                JoinPoint joinPoint = JoinPointFactory.createArrayJoinPoint(updateMarginJoinPoint, this, this,
                        new Object[]{ArgConverter.boxBoolean(star), view, ArgConverter.boxBoolean(end)});
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] args = {this, ArgConverter.boxBoolean(star), view, ArgConverter.boxBoolean(end), joinPoint};
                aspect.excuteWithTryCatch(new CustomTabMarginClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyRethrow(throwable);
            }
        }

        /**
         * Styles the tab at position with the color_FF4500 resource at 14dp and every other tab
         * with color_888888 at 13dp.
         */
        public void highlightTab(int position) {
            for (Map.Entry<Integer, View> entry : tabViews.entrySet()) {
                View view = entry.getValue();
                if (view == null) {
                    continue;
                }
                TextView textView = (TextView) view.findViewById(AppResources.ViewIds.tvTitle);
                // A tab without a title view ends the whole pass, so tabs visited after it keep
                // their old style.
                if (textView == null) {
                    return;
                }
                if (entry.getKey().intValue() == position) {
                    textView.setTextColor(AppContext.getContext().getResources().getColor(AppResources.Color2.color_FF4500));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                    continue;
                }
                textView.setTextColor(AppContext.getContext().getResources().getColor(AppResources.Color2.color_888888));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
            }
        }

        /**
         * Inflates a tab, sets its margins by position, and records it under that position.
         * position must be below titles.size(), or titles.get throws.
         */
        @Override
        public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
            View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.erlang_item_live_common_tab, container, false);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView textView = (TextView) view.findViewById(AppResources.ViewIds.tvTitle);
            updateMargin(position == 0, textView, !CollectionUtils.isEmpty(titles) && position == titles.size() - 1);
            textView.setGravity(Gravity.CENTER);
            textView.setText(titles.get(position));
            tabViews.put(position, view);
            return view;
        }

        private <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Landscape version of CustomProvider, with its own layout. Its text sizes are set without a
     * unit, which TextView interprets as sp.
     */
    public class LandCustomProvider implements MGSmartTabLayout.TabViewProvider {
        public static JoinPoint.StaticPart createTabViewJoinPoint;
        public static JoinPoint.StaticPart updateMarginJoinPoint;
        public Map<Integer, View> tabViews = new HashMap<>();
        public List<String> titles;
        public Context context;

        static {
            initJoinPoints();
        }

        public LandCustomProvider(Context context, List<String> titles) {
            this.titles = titles;
            this.context = context;
        }

        /**
         * Static bridge to the private selectTab, used by doClickTabAccess and initViewData.
         */
        public static void selectTabOf(LandCustomProvider provider, int position) {
            provider.selectTab(position);
        }

        private static void initJoinPoints() {
            JoinPointFactory factory = new JoinPointFactory("ErlangLiveGiftFragment.java", LandCustomProvider.class);
            createTabViewJoinPoint = factory.makeStaticPart("method-execution",
                    factory.makeSignature("1", "createTabView",
                    "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment$LandCustomProvider",
                    "android.view.ViewGroup:int:androidx.viewpager.widget.PagerAdapter", "container:position:adapter",
                    "", "android.view.View"), 1516);
            updateMarginJoinPoint = factory.makeStaticPart("method-execution",
                    factory.makeSignature("2", "updateMargin",
                    "com.rallerel.oversea.live.erlang.gift.ErlangLiveGiftFragment$LandCustomProvider",
                    "boolean:android.view.View:boolean", "star:view:end", "", "void"), 1544);
        }

        /**
         * Inflates a landscape tab, sets its margins by position, sizes the text at 13sp and
         * records the view under its position. position must be below titles.size().
         */
        public static final View createTabViewBody(LandCustomProvider provider, ViewGroup container, int position,
                PagerAdapter adapter, JoinPoint joinPoint) throws Throwable {
            View view = LayoutInflater.from(provider.context).inflate(AppResources.LayoutIds.item_common_tab, container, false);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView textView = (TextView) view.findViewById(AppResources.ViewIds.tvTitle);
            provider.updateMargin(position == 0, textView, !CollectionUtils.isEmpty(provider.titles) && position == provider.titles.size() - 1);
            textView.setTextSize(13.0F);
            textView.setGravity(Gravity.CENTER);
            textView.setText(provider.titles.get(position));
            provider.tabViews.put(position, view);
            return view;
        }

        /**
         * Same styling rules as highlightTab, with sizes in sp; a tab without a title view also
         * ends the pass early.
         */
        private void selectTab(int position) {
            for (Map.Entry<Integer, View> entry : tabViews.entrySet()) {
                View view = entry.getValue();
                if (view == null) {
                    continue;
                }
                TextView textView = (TextView) view.findViewById(AppResources.ViewIds.tvTitle);
                if (textView == null) {
                    return;
                }
                if (entry.getKey().intValue() == position) {
                    textView.setTextSize(14.0F);
                    textView.setTextColor(AppContext.getContext().getResources().getColor(AppResources.Color2.color_FF4500));
                    continue;
                }
                textView.setTextSize(13.0F);
                textView.setTextColor(AppContext.getContext().getResources().getColor(AppResources.Color2.color_888888));
            }
        }

        /**
         * Same margin rule as the portrait provider: 12dp on the outer side of the first and last
         * tabs and 16dp everywhere else.
         */
        public static final void landUpdateMarginBody(LandCustomProvider provider, boolean star, View view, boolean end,
                JoinPoint joinPoint) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            if (star) {
                params.rightMargin = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 16.0F);
                params.leftMargin = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 12.0F);
            } else if (end) {
                params.rightMargin = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 12.0F);
                params.leftMargin = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 16.0F);
            } else {
                params.rightMargin = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 16.0F);
                params.leftMargin = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 16.0F);
            }
            view.setLayoutParams(params);
        }

        @WithTryCatchRuntime
        private void updateMargin(boolean star, View view, boolean end) throws Throwable {
            JoinPoint joinPoint = JoinPointFactory.createArrayJoinPoint(updateMarginJoinPoint, this, this,
                    new Object[]{ArgConverter.boxBoolean(star), view, ArgConverter.boxBoolean(end)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ArgConverter.boxBoolean(star), view, ArgConverter.boxBoolean(end), joinPoint};
            aspect.excuteWithTryCatch(new LandTabMarginClosure(args).linkClosureAndJoinPoint(69648));
        }

        @Override
        @WithTryCatchRuntime
        public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
            try {
                JoinPoint joinPoint = JoinPointFactory.createArrayJoinPoint(createTabViewJoinPoint, this, this,
                        new Object[]{container, ArgConverter.boxInt(position), adapter});
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] args = {this, container, ArgConverter.boxInt(position), adapter, joinPoint};
                return (View) aspect.excuteWithTryCatch(new LandTabViewClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyRethrow(throwable);
            }
        }

        private <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Lets the static bodies run the BaseFragment implementations, since super can only be used
     * inside an instance method.
     */
    private void superOnDestroyView() {
        super.onDestroyView();
    }

    private void superOnInitializeData(Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
    }

    private void superOnVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
    }
}
