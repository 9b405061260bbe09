/*
 * Runs the personal page: a vertical card list, a title bar that fades in as the list scrolls, and
 * a slide layout that can reveal a child page fragment placed in extraFrameLayout. The presenter
 * and event bus feed card lists into setAndUpdateListData, which builds or updates the adapter,
 * creates the child fragment for the first type-9 card and turns sliding on or off. After a full
 * refresh, and whenever scrolling stops, the cards on screen get show events. showStep runs the
 * guide, then the activity layer dialog, then the card sync flags, in that order. Page views, the
 * corner entry icon and the message count dot are refreshed as the page is shown, hidden or
 * resumed.
 */
package com.cyvenor.personalcenter.main.me;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.device.DeviceBrand;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.guide.GuideHelper;
import com.rallerel.imgo.guide.core.GuideCore;
import com.rallerel.imgo.guide.model.GuidePage;
import com.rallerel.imgo.guide.model.HighLight;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.mgevent.event.ModuleListEvent;
import com.rallerel.imgo.mgevent.event.UserMessageEvent;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.nightmode.SkinManager;
import com.rallerel.imgo.nightmode.SkinModel;
import com.rallerel.imgo.nightmode.SkinnableActivity;
import com.rallerel.imgo.nightmode.view.SkinnableImageView;
import com.rallerel.imgo.nightmode.view.SkinnableTextView;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.DragContainerLayout;
import com.rallerel.imgo.widget.ScrollToTopHost;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.rallerel.router.route.RouterBuilder;
import com.cyvenor.apm.FrameDetector;
import com.cyvenor.apm.aop.FrameDetectAnnotation;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.BroadcastActions;
import com.cyvenor.imagelib.DiskPolicy;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.imagelib.LoadPriority;
import com.cyvenor.main.MainTabHost;
import com.cyvenor.personalcenter.PersonalCenterConfig;
import com.cyvenor.personalcenter.PersonalCenterManager;
import com.cyvenor.personalcenter.R;
import com.cyvenor.personalcenter.main.MessageCountManager;
import com.cyvenor.personalcenter.main.me.adpater.MainMeAdapter;
import com.cyvenor.personalcenter.main.me.bean.CardData;
import com.cyvenor.personalcenter.main.me.helper.CardDataHelper;
import com.cyvenor.personalcenter.main.me.helper.MeJumper;
import com.cyvenor.personalcenter.main.me.model.LayerConfigEntity;
import com.cyvenor.personalcenter.main.me.presenter.MainMePresenter;
import com.cyvenor.personalcenter.main.me.view.BottomDescCardView;
import com.cyvenor.personalcenter.main.me.view.CardTypeHelper;
import com.cyvenor.personalcenter.main.me.view.MeCardView;
import com.cyvenor.personalcenter.main.me.view.ZlPage;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.cv.lob.CornerMarkCvLob;
import com.cyvenor.reporter.data.pv.lob.OtherPvLob;
import com.cyvenor.support.ServiceLocator;
import com.cyvenor.support.statusbar.StatusBarService;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.SlideLayout;

import java.util.List;

/**
 * Implements ScrollToTopHost, so a host can call scrollToTop to close the slide and return the
 * list to its first card.
 */
@FrameDetectAnnotation(reportId = "5")
public class MainMeFragment extends BaseFragment2 implements ScrollToTopHost {

    /**
     * Stays null until the first setAndUpdateListData call, so every use outside that method
     * checks it first.
     */
    @Nullable
    MainMeAdapter adapter;

    private LinearLayoutManagerWrapper layoutManager;
    protected StatusBarService statusBarHelper;
    @Nullable
    ActivityLayerDialog activityLayerDialog;

    /**
     * Built in onInitializeUI; lifecycle and event callbacks null-check it in case they arrive
     * before that.
     */
    @Nullable
    private MainMePresenter presenter;
    /**
     * Login state as last seen; whenLoginChanged compares against it so the collect sync runs only
     * on a change to logged in.
     */
    private boolean isLoggedIn;
    /**
     * Made once, on the first type-9 card; later lists only refresh it and never replace it.
     */
    Fragment zlFragment;
    SlideLayout slideLayout;
    /**
     * Reset on each list update and set again only if the new list holds a type-9 card; it decides
     * whether scrollToTop closes the slide.
     */
    boolean hasZlCard;
    /**
     * Set by the slide listener; its negation is passed to the presenter on resume and on module
     * list requests.
     */
    boolean isSlideOpen;
    /**
     * The same list object given to the adapter; onRemoveZlCard removes from it in place and then
     * pushes it back with update.
     */
    List<CardData.CardDataBean> cardList;
    FrameLayout rootLayout;
    CustomizeTitleBar titleBar;
    RecyclerView recyclerView;
    View titleBarPlaceholder;
    LinearLayout titleLayout;
    ImageView scanIcon;
    TextView scanText;
    ImageView apperienceEnterIcon;
    ImageView apperienceCloseIcon;
    DragContainerLayout apperienceContainer;
    FrameLayout extraFrameLayout;
    RelativeLayout messageLayout;
    ImageView messageIcon;
    TextView messageDot;
    @Nullable
    Unbinder unbinder;

    /**
     * Preference key that marks the guide as shown, so showNewPetGuide displays it at most once
     * while the preference is kept.
     */
    private static final String KEY_GUIDE_SHOWN = "key_me_mango_zai_guide_show";

    // Progress of the guide / activity layer sequence shown on this page
    private static final int STEP_IDLE = 0;
    private static final int STEP_GUIDE = 1;
    private static final int STEP_LAYER = 2;
    private static final int STEP_DONE = 3;

    /**
     * Posted 2000 ms after a full list refresh, so cards report show events once layout has
     * settled.
     */
    private static final int MSG_SHOW_EVENT = 16;
    /**
     * onHandleMessage expects msg.obj to be an Integer for this code and passes it to
     * updateMessagePoll.
     */
    private static final int MSG_UPDATE_POLL = 32;

    /**
     * When this static field is non-empty, a toast with the device bucket info appears each time
     * the page becomes visible.
     */
    public static String bucketTip = "";

    /**
     * Starts at STEP_IDLE; showNewPetGuide, showActivityLayer and showPlayHistoryMergeLayer move
     * it forward.
     */
    private int showStep = 0;
    /**
     * True while the scrolled-past styling is applied, so the skin colors are restored only once
     * on the way back up and not on every scroll frame.
     */
    public boolean isTitleDark = false;
    /**
     * Cleared when the user closes the corner entry, when its image is empty, or on a load error;
     * after that showApperienceEnter keeps the entry hidden.
     */
    public boolean showApperience = true;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // Show events go out only when scrolling settles, not on every frame, so they cover
            // the cards the user actually stopped on.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                sendShowEvent();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int scrollY = recyclerView.computeVerticalScrollOffset();
            int screenHeight = ScreenUtil.getStatusBarHeight(getActivity() == null ? AppContext.getContext() : getActivity());
            int titleBarHgt = ScreenUtil.getStatusBarHeight(getActivity());
            // Both heights here are the status bar height. For example, with a height of 72 px and
            // scrollY 30, offY is 42 and alpha is 30/72, about 0.42; with scrollY 100, offY is -28
            // and the fully opaque dark styling applies. At offY exactly 0 neither branch runs and
            // the state is left as it was.
            int offY = titleBarHgt - scrollY;

            if (offY < 0) {
                tagAlpha(1);
                scanText.setTextColor(getResources().getColor(R.color.skin_color_text_minor));
                scanIcon.setImageResource(R.drawable.my_icon_richscan);
                messageIcon.setImageResource(R.drawable.icon_message_center);
                // A transparent status bar with light mode off, to match the dark icons switched
                // on just above.
                statusBarHelper.setStatusBarColor(getActivity(), 0);
                statusBarHelper.setStatusBarLightMode(getActivity(), false);
                isTitleDark = true;
            } else if (offY > 0) {
                float alpha = scrollY * 1f / screenHeight;
                tagAlpha(alpha);
                // Restores the skin colors only after a switch to dark, which is what isTitleDark
                // records.
                if (isTitleDark) {
                    ((SkinnableTextView) scanText).applySkin();
                    ((SkinnableImageView) scanIcon).applySkin();
                    ((SkinnableImageView) messageIcon).applySkin();
                    ((SkinnableActivity) getActivity()).refreshStatusBar();
                    isTitleDark = false;
                }
            }
        }
    };

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_main_me;
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        rootLayout = contentView.findViewById(R.id.fl_main_me_root);
        titleBar = contentView.findViewById(R.id.titleBar);
        messageLayout = contentView.findViewById(R.id.lMsgLayout);
        messageIcon = contentView.findViewById(R.id.ivMessage);
        messageDot = contentView.findViewById(R.id.ivMessageDot);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        titleBarPlaceholder = contentView.findViewById(R.id.title_bar_placeholder);
        titleLayout = contentView.findViewById(R.id.title);
        scanIcon = contentView.findViewById(R.id.my_icon_richscan);
        scanText = contentView.findViewById(R.id.tvScan);
        apperienceEnterIcon = contentView.findViewById(R.id.apperience_enter);
        apperienceCloseIcon = contentView.findViewById(R.id.apperience_close);
        apperienceContainer = contentView.findViewById(R.id.rl_apperience_enter);
        extraFrameLayout = contentView.findViewById(R.id.extraFrameLayout);

        layoutManager = new LinearLayoutManagerWrapper(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(scrollListener);

        slideLayout = contentView.findViewById(R.id.wrap_slideLayout);
        // On OPEN the slide layout moves down by the measured title height; on close it moves back
        // to 0. With no cards, the bottom description and the child page are not touched.
        slideLayout.setOnSlideListener(status -> {
            if (status == SlideLayout.Status.OPEN) {
                isSlideOpen = true;
                translationScrollLayout(slideLayout, titleLayout.getMeasuredHeight());
                if (cardList == null || cardList.isEmpty()) {
                    return;
                }
                changeBottomDesc(true);
                // An open slide asks the child page to react to being opened, and a closed slide
                // makes it refresh, so it shows fresh content the next time it is revealed.
                if (zlFragment != null && zlFragment instanceof ZlPage) {
                    ((ZlPage) zlFragment).onSlideOpened();
                }
            } else {
                isSlideOpen = false;
                translationScrollLayout(slideLayout, 0);
                if (cardList == null || cardList.isEmpty()) {
                    return;
                }
                changeBottomDesc(false);
                if (zlFragment != null && zlFragment instanceof ZlPage) {
                    ((ZlPage) zlFragment).refresh();
                }
            }
        });
        this.presenter = new MainMePresenter(getActivity(), this);
        initTitleBar(contentView);
        statusBarHelper = ((StatusBarService) ServiceLocator.getService(getActivity(), 2));
    }

    @WithTryCatchRuntime
    private void updateMessagePoll(int total) {
        if (total > 0) {
            messageDot.setVisibility(View.VISIBLE);
            messageDot.setText(String.valueOf(total));
        } else {
            messageDot.setVisibility(View.GONE);
        }
    }

    @WithTryCatchRuntime
    final void changeBottomDesc(boolean isShow) {
        int lastVisible = this.layoutManager.findLastCompletelyVisibleItemPosition();
        // The cast assumes the holder at that position is a CardViewHolder.
        MainMeAdapter.CardViewHolder viewHolder =
                (MainMeAdapter.CardViewHolder) recyclerView.findViewHolderForAdapterPosition(lastVisible);
        if (viewHolder != null) {
            MeCardView view = viewHolder.getCardView();
            if (view instanceof BottomDescCardView) {
                ((BottomDescCardView) view).showBottomDesc(isShow);
            }
        }
    }

    @WithTryCatchRuntime
    private void initTitleBar(View contentView) {
        // Makes the placeholder as tall as the status bar so the title content sits below it; on
        // systems older than M in night mode it is also painted black.
        titleBarPlaceholder.getLayoutParams().height = ScreenUtil.getStatusBarHeight(getActivity() == null ? AppContext.getContext() : getActivity());
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M && SkinManager.getInstance().isNightMode()) {
            titleBarPlaceholder.setBackgroundColor(0xff000000);
        }
        titleBar.setItemVisibility((byte) 1, View.GONE);
        titleBar.setItemVisibility((byte) 2, View.GONE);
        scanIcon.setOnClickListener(v -> MeJumper.jumpScann(getActivity(), false));
        ((SkinnableImageView) scanIcon).setSkinWidgetId(2014);
        ((SkinnableTextView) scanText).setSkinWidgetId(2014);
        ((SkinnableImageView) messageIcon).setSkinWidgetId(2014);
        // Tapping the scan icon or its surrounding ll_scan container opens the same scan screen.
        contentView.findViewById(R.id.ll_scan).setOnClickListener(v -> MeJumper.jumpScann(getActivity(), false));
        // Shows the current unread count right away, before any update message arrives.
        updateMessagePoll(MessageCountManager.getInstance().getTotalCount());
        messageLayout.setOnClickListener(v -> MeJumper.jumpMessageCenter(activity));
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        // Reads the login state once here; whenLoginChanged later uses it as the baseline.
        super.onInitializeData(savedInstanceState);
        isLoggedIn = UserManager.isLogin();
        showApperienceEnter();
    }

    @Override
    @WithTryCatchRuntime
    public void onResume() {
        // The page view is reported and the presenter resumed only when the fragment is visible;
        // onMePageShow runs either way.
        super.onResume();

        if (isFragmentVisible()) {
            Context context = getContext();
            PVSourceEvent.getInstance(context).setPvSource("5", "", "", "", "");
            OtherPvLob otherPvLob = new OtherPvLob();
            otherPvLob.stid = GlobalConfig3.getInstance().stid;
            otherPvLob.spid = GlobalConfig3.getInstance().spid;
            ReportManager.getInstance().reportPv("user_ihome", otherPvLob);

            if (this.presenter != null) {
                // Passes false while the slide is open, so the presenter knows the child page is
                // covering the list.
                this.presenter.onResume(!isSlideOpen);
            }
        }

        PersonalCenterManager.getInstance().onMePageShow();
    }

    @Override
    @WithTryCatchRuntime
    public void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        FrameDetector.getInstance().onVisibleChanged(this, isVisibleToUser);
        if (isVisibleToUser) {
            if ((DeviceBrand.isHuawei() || DeviceBrand.isHonor()) && this.presenter != null) {
                this.presenter.onResume(true);
            }

            if (recyclerView != null && !isSlideOpen) {
                recyclerView.scrollToPosition(0);
                tagAlpha(0);
            }

            if (!TextUtils.isEmpty(bucketTip)) {
                // The toast shows "true" when ImgoHttpParams.VALUE_PRE equals 1 and "false"
                // otherwise.
                boolean isGet = ImgoHttpParams.VALUE_PRE == 1;
                ToastUtils.show(context.getString(R.string.bucket_tips, DeviceUtil.getBucketInfo(), String.valueOf(isGet)));
            }
            updateMessagePoll(MessageCountManager.getInstance().getTotalCount());
        }
        // Walks every adapter position, but only cards laid out on screen have a holder; other
        // positions give null and are skipped.
        for (int i = 0, size = this.layoutManager.getItemCount(); i < size; i++) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
            if (holder instanceof MainMeAdapter.CardViewHolder) {
                MainMeAdapter.CardViewHolder cardHolder = (MainMeAdapter.CardViewHolder) holder;
                if (cardHolder.getCardView() != null) {
                    cardHolder.getCardView().onVisibleChanged(isVisibleToUser);
                }
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    protected void onHandleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SHOW_EVENT:
                sendShowEvent();
                break;

            case MSG_UPDATE_POLL:
                // Unboxes msg.obj, so a message sent with this code and no Integer payload would
                // fail here.
                updateMessagePoll((Integer)msg.obj);
                break;

            default:
                break;
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onEventMessage(@NonNull BaseEvent event) {
        int of = event.getEventCode();
        int cate = event.getCategory();

        if (cate == 1638400 && event instanceof ModuleListEvent) {
            if (of == 1 && presenter != null) {
                // Re-requests the module list, again marking whether the slide is open.
                presenter.requestModuleList(!isSlideOpen);
            }
            return;
        }

        if (cate == 458752 && event instanceof UserMessageEvent) {
            if (of == 1 && adapter != null) {
                // Lets the list scroll again before the user message card is redrawn.
                adapter.setCanScroll(true);
                refreshUserMessageCardView();
            }
            return;
        }

        if (cate == 2359296) {
            if (of == 2) {
                showApperienceEnter();
            }
            return;
        }

        if (2424832 == cate) {
            if (of == 3) {
                // Code 3 reloads the cached card data as a full refresh from source 1; code 2
                // carries the anchor view for the guide in event.data.
                CardData cardData = CardDataHelper.getInstance().getCachedCardData();
                if (cardData != null && cardData.data != null && !cardData.data.list.isEmpty()) {
                    if (adapter != null) {
                        adapter.setCanScroll(true);
                    }
                    setAndUpdateListData(cardData.data.list, 1, true);
                }
            } else if (of == 2 && event.data instanceof View) {
                showNewPetGuide((View) event.data, messageLayout);
            }
        }
    }


    @WithTryCatchRuntime
    private void refreshUserMessageCardView() {
        if (adapter == null) {
            return;
        }
        List<CardData.CardDataBean> list = adapter.getData();
        if (list == null) {
            return;
        }
        int pos = 0;
        for (CardData.CardDataBean cardDataBean : list) {
            int cardType = CardTypeHelper.getCardType(cardDataBean);
            if (cardType == 2) {
                adapter.notifyItemChanged(pos);
                break;
            }
            pos++;
        }
    }

    @WithTryCatchRuntime
    public void setAndUpdateListData(List<CardData.CardDataBean> data, int from, boolean isRefreshAll) {
        hasZlCard = false;
        cardList = data;
        if (adapter == null) {
            // The first call creates and attaches the adapter; later calls reuse it with update.
            adapter = new MainMeAdapter(getActivity(), cardList);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.update(cardList);
        }

        boolean canScroll = (from != 2);
        adapter.setCanScroll(canScroll);

        if (from == 2) {
            // Runs after the adapter holds the new list, so the sync step in the sequence can flag
            // its cards.
            showUserGuide();
        }

        // Only the first type-9 card counts because of the break; its module data must not be
        // empty for the child page to be created.
        for (CardData.CardDataBean card : cardList) {
            int cardType = CardTypeHelper.getCardType(card);
            if (cardType == 9) {
                hasZlCard = true;
                if (this.zlFragment == null) {
                    initalZlFragment(card);
                } else if (isRefreshAll && zlFragment instanceof ZlPage && from == 2) {
                    ((ZlPage) zlFragment).refresh();
                }
                break;
            }
        }

        if (!hasZlCard || from == 0) {
            slideLayout.setEnabled(false);
        } else {
            slideLayout.setEnabled(true);
        }
        // Removing any pending message before posting again means several refreshes within 2 s
        // produce one show-event pass, 2 s after the last one.
        if (isRefreshAll) {
            removeMessage(MSG_SHOW_EVENT);
            sendMessageDelayed(MSG_SHOW_EVENT, 2000);
        }
    }

    @WithTryCatchRuntime
    final void sendShowEvent() {
        int start = this.layoutManager.findFirstVisibleItemPosition();
        int end = this.layoutManager.findLastVisibleItemPosition();

        if (start < 0 || end < 0) {
            return;
        }
        for (int i = start; i <= end; ++i) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
            if (holder instanceof MainMeAdapter.CardViewHolder) {
                MainMeAdapter.CardViewHolder h = (MainMeAdapter.CardViewHolder) holder;
                if (h.getCardView() != null) {
                    h.getCardView().sendShowEvent(0);
                }
            }
        }
    }

    @WithTryCatchRuntime
    private void initalZlFragment(CardData.CardDataBean data) {
        FragmentTransaction t = getChildFragmentManager().beginTransaction();
        if (zlFragment == null) {
            zlFragment = PersonalCenterConfig.getInstance().createZlFragment();
            Bundle b = new Bundle();
            b.putString("", data.moduleData.get(0).pageUrl);
            zlFragment.setArguments(b);

            if (zlFragment instanceof ZlPage) {
                ((ZlPage) zlFragment).setCallback(new ZlPage.Callback() {
                    @Override
                    public void onBackToTop() {
                        if (slideLayout != null) {
                            slideLayout.closeSlide(true);
                        }
                        if (recyclerView != null) {
                            recyclerView.smoothScrollToPosition(0);
                        }
                        changeBottomDesc(false);
                    }

                    @Override
                    public void onRemoveZlCard() {
                        if (hasZlCard) {
                            for (CardData.CardDataBean card : cardList) {
                                int cardType = CardTypeHelper.getCardType(card);
                                if (cardType == 9) {
                                    cardList.remove(card);
                                    // Stopping right after the removal keeps the for-each loop
                                    // from going on over a changed list, which would throw
                                    // ConcurrentModificationException.
                                    break;
                                }
                            }
                            adapter.update(cardList);
                            slideLayout.setEnabled(false);
                        }
                    }
                });
            }
            t.add(R.id.extraFrameLayout, zlFragment);
            t.addToBackStack(null);
            t.commitAllowingStateLoss();
        } else {
            t.show(zlFragment);
        }
    }

    @WithTryCatchRuntime
    final void tagAlpha(float alpha) {
        if (titleBar != null) {
            titleBar.setAlpha(alpha);
        }
        if (titleBarPlaceholder != null) {
            titleBarPlaceholder.setAlpha(alpha);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroyView() {
        // The presenter is torn down before super.onDestroyView, while the views still exist; the
        // ButterKnife binding is released afterwards.
        if (this.presenter != null) {
            this.presenter.onDestory();
        }
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    @WithTryCatchRuntime
    protected boolean needNightModeChangeState() {
        // Opts this fragment in to onNightModeChange callbacks.
        return true;
    }

    @Override
    @WithTryCatchRuntime
    protected void onNightModeChange(SkinModel skin) {
        super.onNightModeChange(skin);

        // Acts only on API 21 and 22: it redraws the first card and sets the same placeholder
        // background that initTitleBar sets, black in night mode and transparent otherwise.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                if (adapter != null) {
                    adapter.notifyItemChanged(0);
                }

                if (SkinManager.getInstance().isNightMode()) {
                    titleBarPlaceholder.setBackgroundColor(0xff000000);
                } else {
                    titleBarPlaceholder.setBackgroundColor(0);
                }
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view reports a page view, broadcasts a refresh, re-requests the module
        // list and restores the status bar style.
        if (!hidden) {
            PVSourceEvent.getInstance(getContext()).setPvSource("5", "", "", "", "");

            // pv上报
            OtherPvLob otherPvLob = new OtherPvLob();
            otherPvLob.stid = GlobalConfig3.getInstance().stid;
            otherPvLob.spid = GlobalConfig3.getInstance().spid;
            ReportManager.getInstance().reportPv("user_ihome", otherPvLob);

            BroadcastActions.sendRefresh("", false, true, null);
            if (this.presenter != null) {
                this.presenter.requestModuleList(!isSlideOpen);
            }

            PersonalCenterManager.getInstance().onMePageShow();

            if (getActivity() instanceof SkinnableActivity) {
                // With the slide open the status bar keeps light mode off; otherwise the activity
                // reapplies its skinned status bar.
                if (isSlideOpen) {
                    statusBarHelper.setStatusBarLightMode(getActivity(), false);
                } else {
                    ((SkinnableActivity) getActivity()).refreshStatusBar();
                }
            }
        }
    }

    @WithTryCatchRuntime
    private boolean showNewPetGuide(View mangoPetView, View moreView) {
        boolean isNewPetGuideShown = PrefUtils.getBoolean(KEY_GUIDE_SHOWN, false);
        if (getActivity() == null
                || (getActivity() instanceof MainTabHost && ((MainTabHost) getActivity()).isOtherLayerShowing())) {
            return false;
        }

        if (isNewPetGuideShown || this.showStep >= STEP_GUIDE) {
            this.showStep = STEP_GUIDE;
            return false;
        }

        // The step moves forward before the views are checked, so a missing anchor still lets the
        // sequence go on to the activity layer.
        this.showStep = STEP_GUIDE;
        if (mangoPetView == null || moreView == null) {
            return false;
        }

        // The flag is saved before showing, so the guide is not offered again even if it is
        // dismissed at once.
        PrefUtils.putBoolean(KEY_GUIDE_SHOWN, true);
        GuideCore guideCore = GuideHelper.with(getActivity());

        // The more view is highlighted with a 15 dp circle; the pet view gets a 13 dp circle only
        // when the pet is enabled, and the layout resource is chosen by the same check.
        GuidePage guidePage = GuidePage.newInstance().addHighLight(moreView, HighLight.Shape.CIRCLE,
                ScreenUtil.dip2px(getActivity(), 15)
        );
        if(!DeviceUtil.isMangoPetDisabled()) {
            guidePage.addHighLight(mangoPetView, HighLight.Shape.CIRCLE,
                    ScreenUtil.dip2px(getActivity(), 13)
            );
        }
        // Tapping anywhere dismisses the guide over a dimmed background.
        guidePage.setEverywhereCancelable(true).setBackgroundColor(AppContext.getContext().getResources().getColor(R.color.color_000000_70));

        if (DeviceUtil.isMangoPetDisabled()) {
            guidePage.setLayoutRes(R.layout.layout_guide_msg, new int[0]);
        } else {
            guidePage.setLayoutRes(R.layout.layout_guide_msg_zai, new int[0]);
        }
        guideCore.setLabel("mango_pet").alwaysShow(true)
                .addGuidePage(guidePage).show();

        return true;
    }

    @WithTryCatchRuntime
    private void showUserGuide() {
        if (this.showStep >= STEP_GUIDE) {
            showActivityLayer();
        }
    }

    @WithTryCatchRuntime
    private void showActivityLayer() {
        if (getActivity() == null
                || (getActivity() instanceof MainTabHost && ((MainTabHost) getActivity()).isOtherLayerShowing())) {
            return;
        }
        LayerConfigEntity.DataBean.LayerBean layer = LayerConfig.getInstance().getMyLayer();
        boolean show = layer != null && !TextUtils.isEmpty(layer.img)
                && (!(getActivity() instanceof MainTabHost) || !((MainTabHost) getActivity()).isOtherLayerShowing());
        if (!show || this.showStep >= STEP_LAYER) {
            showPlayHistoryMergeLayer();
            return;
        }
        this.showStep = STEP_LAYER;
        DialogUtils.dismiss(activityLayerDialog);
        // The dialog shows the layer image for the duration the layer config gives.
        activityLayerDialog = new ActivityLayerDialog(getActivity(), layer.img);
        activityLayerDialog.setShowDuration(layer.duration);
        activityLayerDialog.setOnLayerClickListener(new ActivityLayerDialog.OnLayerClickListener() {
            @Override
            @SuppressLint("DefaultLocale")
            @WithTryCatchRuntime
            public void onImageClick() {
                // The dialog is closed before navigating; the landing route opens only when a
                // landing value exists.
                DialogUtils.dismiss(activityLayerDialog);
                if (StringUtil2.isNotEmpty(layer.landing)) {
                    new RouterBuilder()
                            .path("/mgtv/ImgoOpenActivity")
                            .withString("schema_url", layer.landing)
                            .build()
                            .navigation(activity);
                }
                LayerConfig.getInstance().reportClick(layer);
                LayerConfig.getInstance().reportClick("1", String.format("", layer.aid, layer.layer_type, layer.position, layer.bz), 0);
            }

            @Override
            @SuppressLint("DefaultLocale")
            @WithTryCatchRuntime
            public void onCloseClick() {
                DialogUtils.dismiss(activityLayerDialog);
                LayerConfig.getInstance().reportClose(layer);
                LayerConfig.getInstance().reportClick("2", String.format("", layer.aid, layer.layer_type, layer.position, layer.bz), 0);
            }
        });
        if (isFragmentVisible()) {
            activityLayerDialog.show();
            // The exposure is reported only when the dialog is really shown.
            CornerMarkCvLob props = new CornerMarkCvLob();
            props.aid = layer.aid;
            props.lt = layer.layer_type;
            props.p = layer.position;
            props.bz = layer.bz;
            ReportManager.getInstance().reportCv("c_cornermarker", "user_ihome", props);
            LayerConfig.getInstance().reportPv(layer);
            this.showStep = STEP_DONE;
        }
    }

    @WithTryCatchRuntime
    private void showPlayHistoryMergeLayer() {
        this.showStep = STEP_DONE;
        if (adapter == null || adapter.getData() == null || adapter.getData().isEmpty()) {
            return;
        }
        for (CardData.CardDataBean dataBean : adapter.getData()) {
            dataBean.isCheckSync = true;
        }
    }

    @Override
    @WithTryCatchRuntime
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds ButterKnife only when the base class returned a view; the binding is released in
        // onDestroyView.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        if (root != null) {
            unbinder = ButterKnife.bind(this, root);
        }
        return root;
    }

    @WithTryCatchRuntime
    public void whenLoginChanged(boolean isLogin) {
        if (isLoggedIn != isLogin) {
            isLoggedIn = isLogin;
            if (isLoggedIn && this.presenter != null) {
                this.presenter.syncLocalCollects(getTaskStarter(), context);
            }
        }
        updateMessagePoll(MessageCountManager.getInstance().getTotalCount());
    }

    @WithTryCatchRuntime
    private void showApperienceEnter() {
        LayerConfigEntity.DataBean.LayerBean entity = LayerConfig.getInstance().getChannelIcon(5, 0);
        if (entity == null || !showApperience) {
            if (apperienceContainer != null) {
                apperienceContainer.setVisibility(View.GONE);
            }
        } else {
            try {
                String url = entity.landing;
                if (!TextUtils.isEmpty(entity.img)) {
                    ImageRequestBuilder2 builder = new ImageRequestBuilder2.Builder().setLoadType(1).setAutoPlay(true).setDiskPolicy(DiskPolicy.SOURCE).setPriority(LoadPriority.HIGH).build();
                    ImageLoader.loadImage(apperienceEnterIcon, entity.img, builder, null);
                    apperienceEnterIcon.setOnClickListener(v -> {
                        // The report uses the icon config as it is at tap time, while the route
                        // uses the url captured when the entry was set up.
                        final LayerConfigEntity.DataBean.LayerBean info = LayerConfig.getInstance().getChannelIcon(5, 0);
                        LayerConfig.getInstance().reportClick(info);
                        LayerConfig.getInstance().reportClick("1", String.format("", entity.aid, entity.layer_type, entity.position, entity.bz), 0);

                        new RouterBuilder()
                                .path("/mgtv/WebActivity")
                                .withString("url", url)
                                .build().navigation(getActivity() == null ? AppContext.getContext() : getActivity());
                    });
                    apperienceCloseIcon.setOnClickListener(v -> {
                        final LayerConfigEntity.DataBean.LayerBean info = LayerConfig.getInstance().getChannelIcon(5, 0);
                        LayerConfig.getInstance().reportClose(info);
                        LayerConfig.getInstance().reportClick("", String.format("", entity.aid, entity.layer_type, entity.position, entity.bz), 0);

                        // Closing hides the entry and clears showApperience, so later calls keep
                        // it hidden.
                        apperienceContainer.setVisibility(View.GONE);
                        showApperience = false;
                    });

                    if (apperienceContainer.getVisibility() != View.VISIBLE) {
                        LayerConfig.getInstance().reportPv(entity);
                        apperienceContainer.setVisibility(View.VISIBLE);

                        CornerMarkCvLob props = new CornerMarkCvLob();
                        props.aid = entity.aid;
                        props.lt = entity.layer_type;
                        props.p = entity.position;
                        props.bz = entity.bz;
                        ReportManager.getInstance().reportCv("c_cornermarker", "user_ihome", props);
                    }
                } else {
                    // An entry without an image is hidden and won't be tried again by this
                    // fragment.
                    showApperience = false;
                    apperienceContainer.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Any failure while setting up the entry hides it and stops further attempts.
                showApperience = false;
                if (apperienceContainer != null) {
                    apperienceContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void scrollToTop() {
        // The slide is closed only when a type-9 card exists, since otherwise it stays disabled.
        if (hasZlCard) {
            slideLayout.closeSlide(true);
        }
        recyclerView.smoothScrollToPosition(0);
        changeBottomDesc(false);
    }

    @WithTryCatchRuntime
    final void translationScrollLayout(View targetView, int destY) {
        if (targetView == null) {
            LogUtil.d(tag, "translationScrollLayout targetView null.");
            return;
        }

        ObjectAnimator animator = ObjectAnimator
                .ofFloat(targetView, "translationY", targetView.getTranslationY(), destY);
        animator.setDuration(200);
        animator.start();
    }
}
