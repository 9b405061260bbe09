/*
 * A card view that inflates its layout into itself and draws one of two states chosen by the
 * card's liveState. State 0 shows the avatar, booking count, start time and a book button; state 1
 * shows the animated avatar and join/reply counts. Each state then fetches a list (liuyan entries
 * once booked, fanpai entries when live) and cycles it through a TextSwitcher. A HandlerThread's
 * TimerHandler ticks every five seconds and asks the main-looper UIHandler to show the next entry
 * from the shared SwitcherState. setCardInfo is the entry point, and a successful book or cancel
 * updates the card locally and redraws it through refreshCard.
 */
package com.cyvenor.ui.fantuan.userhomepage.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.nightmode.DayNightAware;
import com.rallerel.imgo.nightmode.SkinManager;
import com.rallerel.imgo.util.DateTimeUtil;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.imgo.widget.shape.ShapeBuilder;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.router.navigation.RouterBuilder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.ImgoApplication;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.ui.fantuan.entity.FansFanpaiListEntity;
import com.cyvenor.ui.fantuan.entity.FansFanpaiListEntity.FanPaiFansBean;
import com.cyvenor.ui.fantuan.entity.FansLiuyanListEntity;
import com.cyvenor.ui.fantuan.entity.FansLiuyanListEntity.LiuyanBean;
import com.cyvenor.ui.fantuan.entity.FantuanSquareBookStarEntity;
import com.cyvenor.ui.fantuan.entity.FeedListBean;
import com.cyvenor.ui.fantuan.entity.StarShowCardEntity;
import com.cyvenor.ui.fantuan.topic.activity.FantuanTopicDetailActivity;
import com.cyvenor.ui.fantuan.utils.BreathView;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.widget.banner.MZBannerView;
import com.cyvenor.widget.shadow.ShadowLayout;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 明星卡片
 */
public class StarCardView extends RelativeLayout implements DayNightAware {
    @BindView(R.id.ivBook)
    TextView mBookButton;
    @BindView(R.id.lHead)
    RelativeLayout lHead;
    @BindView(R.id.lBottom)
    RelativeLayout lBottom;
    @BindView(R.id.ivLiveTag)
    TextView mLiveTag;
    @BindView(R.id.ivLiveAvatar)
    BreathView mLivingAvatar;
    @BindView(R.id.ivAvatar)
    MgFrescoImageView mAvatar;
    @BindView(R.id.ivScrollMsg)
    TextSwitcher mScrollMsg;

    @BindView(R.id.ivName)
    TextView mStarName;
    @BindView(R.id.ivDesc)
    TextView mLiveInfo;
    @BindView(R.id.bookTitle)
    TextView mBookTitle;
    @BindView(com.cyvenor.share.R.id.ivDivider)
    View mDivider;
    @BindView(R.id.ivFansAvatar)
    MgFrescoImageView mFansAvatar;
    @BindView(R.id.ivFanPaiSwitcher)
    TextSwitcher mFanPaiSwitcher;
    @BindView(R.id.ivLatestFeed)
    TextView mLatestFeed;
    @BindView(R.id.ivFansMsg)
    TextView mFansMsg;
    @BindView(R.id.ivFansMsgGo)
    TextView mFansMsgGo;

    /**
     * Both slide animations last 1000 ms. With a 5000 ms tick, each entry sits still for roughly
     * four seconds between slides.
     */
    private static final int ANIM_DURATION_MS = 1000;
    private static final int SCROLL_INTERVAL_MS = 5000;
    /**
     * The two show codes are handled only by UIHandler on the main looper. The two tick codes
     * below are handled only by TimerHandler on the timer thread.
     */
    private static final int MSG_SHOW_FANPAI = 8193;
    private static final int MSG_SHOW_LIUYAN = 8194;
    private static final int MSG_FANPAI_TICK = 4097;
    private static final int MSG_LIUYAN_TICK = 4098;
    private RelativeLayout rootLayout;
    /**
     * Package-private so the click listener built inside the static UIHandler can read it. Stored
     * even when setCardInfo gets null, so the click handlers then see null and do nothing.
     */
    StarShowCardEntity cardEntity;
    private UIHandler uiHandler;
    /**
     * Created lazily by setLiuyanSwitcher or setFanPaiSwitcher and set back to null by
     * stopScrolling. It holds the lists and read cursors that the two get methods advance.
     */
    private SwitcherState switcherState;
    /**
     * The thread and its handler are created in startScrolling, reused while scrolling runs, and
     * quit and cleared in stopScrolling.
     */
    private HandlerThread timerThread;
    private TimerHandler timerHandler;
    /**
     * Stops init from inflating and adding the layout a second time.
     */
    private boolean inflated = false;
    /**
     * Set true once startScrolling passes its checks, even when no first tick was sent, so later
     * start calls return early until stopScrolling resets it.
     */
    private boolean timerRunning;
    private HttpTask httpClient;
    private boolean hasShadow;
    private ShadowLayout shadowHelper;
    /**
     * Captured when switching to night mode so that day mode can restore it.
     */
    private Drawable savedBackground;

    /**
     * Night mode saves the current background before replacing it with the flat skin color. Day
     * mode puts the saved one back and then applies the rounded background through the helper.
     */
    @Override
    public void applyDayNight() {
        if (!SkinManager.getInstance().isNightMode()) {
            if (savedBackground != null) {
                rootLayout.setBackground(savedBackground);
            }
            ViewBackgroundHelper.setRoundBackground(rootLayout, AppContext.getContext().getResources().getColor(com.teltenix.R.color.skin_color_bg_primary), MZBannerView.b(3), Color.parseColor(""), MZBannerView.b(6), 0, 0);
        } else {
            savedBackground = rootLayout.getBackground();
            rootLayout.setBackgroundResource(com.teltenix.R.color.skin_color_bg_primary);
        }
    }

    /**
     * Every constructor funnels into init, which inflates the card layout only once.
     */
    public StarCardView(Context context) {
        super(context);
        init(context);
    }

    public StarCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StarCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Bound to the main looper, so view updates run on the UI thread even though ticks come from
     * the timer thread. The weak reference lets the view be collected while messages are still
     * queued.
     */
    static class UIHandler extends Handler {
        WeakReference<StarCardView> viewRef;

        public UIHandler(StarCardView view) {
            super(Looper.getMainLooper());
            viewRef = new WeakReference<>(view);
        }

        @WithTryCatchRuntime
        @Override
        public void handleMessage(Message msg) {
            // A cleared reference means the view is gone, so the message is dropped.
            if (viewRef.get() == null) {
                return;
            }
            StarCardView view = viewRef.get();
            FanPaiFansBean fp;
            switch (msg.what) {
                // Takes the next fanpai entry in round-robin order and formats its nickName and
                // date into the tips string. TextSwitcher.setText fills the hidden child and
                // slides it in.
                case MSG_SHOW_FANPAI:
                    fp = view.getFanpaiShowText();
                    if (fp == null) {
                        return;
                    }
                    String tips = String.format(view.getResources().getString(R.string.fantuan_starpage_fanpai_tips), fp.nickName, fp.date);
                    view.mFanPaiSwitcher.setText(tips);
                    break;
                // Entries that have topics are written with highlight spans straight into the
                // switcher's hidden child, so that child can also get a click listener. Entries
                // without topics go through plain setText.
                case MSG_SHOW_LIUYAN:
                    LiuyanBean bean = view.getLiuyanShowBean();
                    if (bean == null) {
                        return;
                    }
                    if (bean.topicList != null && bean.topicList.size() != 0) {
                        SpannableStringBuilder builder = new SpannableStringBuilder(bean.content);
                        // getNextView is the child that is currently off screen. Filling it and
                        // then calling showNext animates it in, the same way setText does.
                        TextView tv = (TextView) view.mScrollMsg.getNextView();

                        if (tv != null) {
                            viewRef.get().highlightTopics(builder, bean.topicList);

                            tv.setText(builder);

                            // 设置TextView可点击
                            tv.setMovementMethod(LinkMovementMethod.getInstance());
                            // Mirrors the whole-card click: it reports event code 117 for
                            // liveState 0, 120 for liveState 1, and an empty code otherwise, then
                            // opens the topic detail page.
                            tv.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    StarCardView v = viewRef.get();
                                    if (v == null) {
                                        return;
                                    }
                                    if (v.cardEntity != null && v.cardEntity.data != null && v.cardEntity.data.topic != null) {
                                        String cid = GlobalConfig3.getInstance().fpn + "&fpid=" + GlobalConfig3.getInstance().fpid;
                                        String params = cid + "&" + v.cardEntity.data.params;
                                        String ec = "";
                                        if (v.cardEntity.data.liveState == 0) {
                                            ec = "117";
                                        } else if (v.cardEntity.data.liveState == 1) {
                                            ec = "120";
                                        }

                                        EventClickData data = new EventClickData("fantuan", ec, params);
                                        BigDataReporter2.getInstance(AppContext.getContext()).reportClick(data);


                                        FantuanTopicDetailActivity.start(ImgoApplication.getContext(), v.cardEntity.data.topic.topicId, v.cardEntity.data.topic.title);
                                    }
                                }
                            });
                            view.mScrollMsg.showNext();
                        }

                    } else {
                        view.mScrollMsg.setText(bean.content);
                    }
                    // The fan avatar follows every shown liuyan entry, in both the highlighted and
                    // the plain branch.
                    ImageLoader.loadImage(view.mFansAvatar, bean.photo, R.drawable.icon_default_avatar_70);
                    break;
            }
        }
    }

    /**
     * Runs on the timer thread's looper. Each tick posts one show message to the UI handler and
     * re-posts itself 5000 ms later, so a single initial send starts a cycle that runs until
     * stopScrolling.
     */
    static class TimerHandler extends Handler {
        private WeakReference<StarCardView> viewRef;

        public TimerHandler(StarCardView view, Looper looper) {
            super(looper);
            viewRef = new WeakReference<>(view);
        }

        @WithTryCatchRuntime
        @Override
        public void handleMessage(Message msg) {
            if (viewRef.get() == null) {
                return;
            }
            StarCardView view = viewRef.get();
            switch (msg.what) {
                case MSG_FANPAI_TICK:
                    if (view.uiHandler != null) {
                        view.uiHandler.sendEmptyMessage(MSG_SHOW_FANPAI);
                    }
                    // Re-posts only while the view still holds this handler. stopScrolling clears
                    // that field, which ends the cycle even if a tick is running at that moment.
                    if (view.timerHandler != null) {
                        view.timerHandler.sendEmptyMessageDelayed(MSG_FANPAI_TICK, SCROLL_INTERVAL_MS);

                    }
                    break;
                case MSG_LIUYAN_TICK:
                    if (view.uiHandler != null) {
                        view.uiHandler.sendEmptyMessage(MSG_SHOW_LIUYAN);
                    }
                    if (view.timerHandler != null) {
                        view.timerHandler.sendEmptyMessageDelayed(MSG_LIUYAN_TICK, SCROLL_INTERVAL_MS);

                    }
                    break;
            }
        }
    }

    /**
     * Binds the views from the inflated root, then installs the whole-card click that reports the
     * event and opens the topic page. It also creates the HTTP task that every request here uses.
     */
    @WithTryCatchRuntime
    private void init(Context context) {
        if (inflated) {
            return;
        }
        // Inflated with no parent, so the XML root's layout_ attributes are not applied, and
        // addView then gives it default layout params.
        rootLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.fantuan_item_starcard_live, null);

        ButterKnife.bind(this, rootLayout);
        addView(rootLayout);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cardEntity != null && cardEntity.data != null && cardEntity.data.topic != null) {
                    String cid = GlobalConfig3.getInstance().fpn + "&fpid=" + GlobalConfig3.getInstance().fpid;
                    String params = cid + "&" + cardEntity.data.params;
                    String ec = "";
                    if (cardEntity.data.liveState == 0) {
                        ec = "117";
                    } else if (cardEntity.data.liveState == 1) {
                        ec = "120";
                    }

                    EventClickData data = new EventClickData("fantuan", ec, params);
                    BigDataReporter2.getInstance(AppContext.getContext()).reportClick(data);

                    FantuanTopicDetailActivity.start(ImgoApplication.getContext(), cardEntity.data.topic.topicId, cardEntity.data.topic.title);
                }
            }
        });
        timerRunning = false;
        hasShadow = false;
        shadowHelper = null;
        httpClient = new HttpTask(ImgoApplication.getContext());
        inflated = true;
    }

    /**
     * A null-safe visibility toggle that only calls setVisibility when the state would change.
     * Hiding uses GONE, so hidden views take no space.
     */
    private void setViewVisible(@Nullable View view, boolean visible) {
        if (!hasView(view)) {
            return;
        }

        if (visible) {
            if (view.getVisibility() != VISIBLE) {
                view.setVisibility(VISIBLE);
            }
        } else {
            if (view.getVisibility() == VISIBLE) {
                view.setVisibility(GONE);
            }
        }
    }

    /**
     * liveState 0 shows the card for a star who is not live, and 1 shows the live card. Any other
     * value leaves the card as it was.
     */
    private void setCardType(int type) {
        switch (type) {
            case 0:
                showLiveCard();
                break;
            case 1:
                showLivingCard();
                break;
        }
    }

    /**
     * bookState 0 gives the order label with white text on a filled pill with 14 dp corners.
     * bookState 1 gives the ordered label in gray on a light pill. Other values keep the old text
     * and background, but the click listener is always re-installed.
     */
    private void setupBookButton() {
        if (cardEntity.data.bookState == 0) {
            mBookButton.setText(R.string.item_timeline_order);
            mBookButton.setTextColor(getResources().getColor(com.teltenix.R.color.white));
            mBookButton.setBackgroundDrawable(new ShapeDrawable(new ShapeBuilder()
                .setFillColor(getResources().getColor(com.teltenix.R.color.color_v60_mgtv))
                .setCornerRadius(ScreenUtil.dip2px(ImgoApplication.getContext(), 14.0F))));
        } else if (cardEntity.data.bookState == 1) {
            mBookButton.setText(R.string.item_timeline_ordered);
            mBookButton.setBackgroundDrawable(new ShapeDrawable(new ShapeBuilder()
                .setFillColor(getResources().getColor(com.teltenix.R.color.color_000000_5))
                .setCornerRadius(ScreenUtil.dip2px(ImgoApplication.getContext(), 14.0F))));
            mBookButton.setTextColor(AppContext.getContext().getResources().getColor(com.teltenix.R.color.base_middle_gray));
        }

        mBookButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onBookClicked();
            }
        });
    }

    /**
     * Called after a successful book toggle. bookState 0 tears down the scrolling bottom area and
     * shows the content title instead. bookState 1 refetches liuyan entries, and the bottom area
     * comes back only if the response has entries.
     */
    private void refreshCard() {
        if (cardEntity == null || cardEntity.data == null) {
            return;
        }

        setupBookButton();

        if (cardEntity.data.bookState == 0) {
            setViewVisible(lBottom, false);
            stopScrolling();
            setViewVisible(mDivider, true);
            setViewVisible(mBookTitle, true);
            mBookTitle.setText(cardEntity.data.content);
        } else if (cardEntity.data.bookState == 1) {
            requestLiuyanList();
        }
    }

    /**
     * Layout for liveState 0. It fills the head with the static avatar, the title, and a "count +
     * label / start time" info line, then decides the bottom area from bookState.
     */
    private void showLiveCard() {
        setViewVisible(lHead, true);

        setViewVisible(mAvatar, true);
        ImageLoader.loadImage(mAvatar, cardEntity.data.icon, R.drawable.icon_default_avatar_70);

        setViewVisible(mLivingAvatar, false);

        setViewVisible(mStarName, true);
        mStarName.setText(cardEntity.data.title);

        setViewVisible(mLiveTag, false);
        setViewVisible(mLiveInfo, true);
        String bookNum = cardEntity.data.bookNum;
        String pre = getResources().getString(R.string.item_timeline_ordered_num);
        // startTime is in seconds and is turned into milliseconds, for example 1700000000 becomes
        // 1700000000000. The long literal keeps the multiplication in long arithmetic.
        String time = DateTimeUtil.format(cardEntity.data.startTime * 1000L, DateTimeUtil.DEFAULT_PATTERN);
        mLiveInfo.setText(bookNum + pre + "/" + time);

        setViewVisible(mBookButton, true);
        setupBookButton();

        // The bottom area and the divider are hidden first. They reappear only for an unbooked
        // card with content, or after the liuyan list arrives.
        setViewVisible(lBottom, false);
        setViewVisible(mDivider, false);

        if (cardEntity.data.bookState == 1) {
            setViewVisible(mBookTitle, false);
            requestLiuyanList();
        } else if (cardEntity.data.bookState == 0) {
            // need display title
            if (!TextUtils.isEmpty(cardEntity.data.content)) {
                setViewVisible(mDivider, true);
                setViewVisible(mBookTitle, true);
                mBookTitle.setText(cardEntity.data.content);
            } else {
                setViewVisible(mBookTitle, false);
            }
        }

    }

    /**
     * Stores the list and resets its cursor before the null checks, so the first tick after a new
     * list shows entry 0.
     */
    @WithTryCatchRuntime
    private void setLiuyanSwitcher(final FansLiuyanListEntity entity) {
        if (switcherState == null) {
            switcherState = new SwitcherState();
        }
        switcherState.liuyanIndex = 0;
        switcherState.liuyanData = entity;

        if (lBottom == null) {
            return;
        }
        if (mScrollMsg == null) {
            return;
        }

        setViewVisible(mDivider, true);
        setViewVisible(lBottom, true);
        setViewVisible(mBookTitle, false);
        setViewVisible(mFansAvatar, true);
        setViewVisible(mFansMsg, true);
        setViewVisible(mFansMsgGo, true);
        // The compose button acts only when the topic title and nikeName are both non-empty. It
        // reports event code 20 and then routes to the publish screen with the fantuan id, name
        // and topic.
        mFansMsgGo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cardEntity != null && cardEntity.data != null && cardEntity.data.topic != null
                    && !TextUtils.isEmpty(cardEntity.data.topic.title)
                    && !TextUtils.isEmpty(cardEntity.data.nikeName)) {

                    String cid = GlobalConfig3.getInstance().fpn + "&fpid=" + GlobalConfig3.getInstance().fpid;
                    String params = cid + "&" + cardEntity.data.params;
                    EventClickData data = new EventClickData("fantuan", "20", params);
                    BigDataReporter2.getInstance(AppContext.getContext()).reportClick(data);

                    new RouterBuilder()
                            .setPath("/mgtv/FantuanPublishActivity")
                            .putExtra("activity_type", 48)
                            .putExtra("extra_fantuan_id", cardEntity.data.fantuanId)
                            .putExtra("extra_name", cardEntity.data.nikeName)
                            .putExtra("extra_fantuan_topic", cardEntity.data.topic.title)
                            .build()
                            .navigate();
                }
            }
        });
        setViewVisible(mScrollMsg, true);
        // A ViewSwitcher holds at most two children, and setFactory adds two new ones, so the old
        // children must be removed first or adding them would throw.
        mScrollMsg.removeAllViews();
        mScrollMsg.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView tv = new TextView(getContext());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                tv.setTextColor(getResources().getColor(com.teltenix.R.color.skin_color_title_text_minor));
                tv.setGravity(Gravity.LEFT);
                tv.setMaxLines(2);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                return tv;
            }
        });
        // A tap on the switcher itself only reports event code 128. Entries shown with topics also
        // get their own child click listener in UIHandler.
        mScrollMsg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String cid = GlobalConfig3.getInstance().fpn + "&fpid=" + GlobalConfig3.getInstance().fpid;
                String params = cid + "&" + (cardEntity != null && cardEntity.data != null ? cardEntity.data.params : "");
                EventClickData data = new EventClickData("fantuan", "128", params);
                BigDataReporter2.getInstance(AppContext.getContext()).reportClick(data);
            }
        });

        // The incoming text rises from one own-height below, with Y going from 1 to 0. The
        // outgoing text moves up by one height, from 0 to -1, which gives vertical scrolling.
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        anim.setDuration(ANIM_DURATION_MS);
        mScrollMsg.setInAnimation(anim);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        out.setDuration(ANIM_DURATION_MS);
        mScrollMsg.setOutAnimation(out);

        // If scrolling is already running, this returns early. The running cycle keeps going and
        // simply reads the new list and the reset cursor on its next tick.
        startScrolling();

    }

    /**
     * Layout for liveState 1. It sets visibility on the bound views directly and then requests the
     * fanpai list for the bottom area.
     */
    private void showLivingCard() {
        lHead.setVisibility(VISIBLE);

        mAvatar.setVisibility(GONE);
        mLivingAvatar.setVisibility(VISIBLE);

        mStarName.setVisibility(VISIBLE);

        mLiveTag.setVisibility(VISIBLE);
        mLiveInfo.setVisibility(VISIBLE);

        mBookButton.setVisibility(GONE);
        mBookTitle.setVisibility(GONE);
        lBottom.setVisibility(GONE);
        mDivider.setVisibility(GONE);

        mStarName.setText(cardEntity.data.title);
        String joinText = String.format(getResources().getString(R.string.fantuan_starcoming_liveinfo_join_num), cardEntity.data.interactNum);
        String openText = null;
        // The reply part is added only when openCardNum parses to more than 0. For example, "3"
        // gives join text + ", " + reply text, while "0" or an empty value gives the join text
        // alone.
        if (!TextUtils.isEmpty(cardEntity.data.openCardNum) && Integer.parseInt(cardEntity.data.openCardNum) > 0) {
            openText = String.format(getResources().getString(R.string.fantuan_starcoming_liveinfo_reply_num), cardEntity.data.openCardNum);
        }
        mLiveInfo.setText(joinText + ((openText == null) ? "" : (", " + openText)));

        mLivingAvatar.setImage(cardEntity.data.icon);

        requestFanpaiList();
    }

    /**
     * Needs a SwitcherState with at least one list. The first tick is sent immediately, chosen by
     * liveState: 1 needs non-empty fanpai entries, and 0 needs bookState 1 and non-empty liuyan
     * entries.
     */
    private void startScrolling() {
        if (timerRunning) {
            return;
        }
        if (switcherState == null) {
            return;
        }
        if (switcherState.fanpaiData == null && switcherState.liuyanData == null) {
            return;
        }

        // A fresh UI handler is made on every start because stopScrolling throws the previous one
        // away.
        uiHandler = new UIHandler(this);

        if (timerThread == null) {
            timerThread = new HandlerThread("StarCardView");
            timerThread.start();
        }
        if (timerHandler == null) {
            timerHandler = new TimerHandler(this, timerThread.getLooper());
        }

        if (cardEntity.data.liveState == 1) {
            if (switcherState.fanpaiData != null && switcherState.fanpaiData.data != null && switcherState.fanpaiData.data.flopList != null && switcherState.fanpaiData.data.flopList.size() > 0) {
                timerHandler.sendEmptyMessage(MSG_FANPAI_TICK);
            }
        } else if (cardEntity.data.liveState == 0) {
            if (cardEntity.data.bookState == 1 && switcherState.liuyanData != null && switcherState.liuyanData.data != null && switcherState.liuyanData.data.list != null && switcherState.liuyanData.data.list.size() > 0) {
                timerHandler.sendEmptyMessage(MSG_LIUYAN_TICK);
            }
        }

        timerRunning = true;
    }

    /**
     * Clears the UI handler first, so a tick already running on the timer thread skips its show
     * message. Then it removes pending ticks, drops the handler so the tick cannot re-post, quits
     * the thread, and discards the lists and cursors.
     */
    private void stopScrolling() {
        if (!timerRunning) {
            return;
        }
        if (switcherState == null) {
            return;
        }

        uiHandler = null;
        if (timerHandler != null) {
            timerHandler.removeMessages(MSG_LIUYAN_TICK);
            timerHandler.removeMessages(MSG_FANPAI_TICK);
            timerHandler = null;
        }
        if (timerThread != null) {
            timerThread.quit();
            timerThread = null;
        }
        switcherState = null;
        timerRunning = false;

        // Removing the children leaves the switchers empty. The set methods call setFactory again,
        // which recreates the children before the next scroll.
        if (mScrollMsg != null) {
            mScrollMsg.removeAllViews();
        }
        if (mFanPaiSwitcher != null) {
            mFanPaiSwitcher.removeAllViews();
        }
    }

    @WithTryCatchRuntime
    private void setFanPaiSwitcher(final FansFanpaiListEntity entity) {
        if (switcherState == null) {
            switcherState = new SwitcherState();
        }
        switcherState.fanpaiIndex = 0;
        switcherState.fanpaiData = entity;

        if (mFanPaiSwitcher == null) {
            return;
        }
        if (lBottom == null) {
            return;
        }

        setViewVisible(mDivider, true);
        setViewVisible(lBottom, true);
        setViewVisible(mFansAvatar, false);
        setViewVisible(mFansMsg, false);
        setViewVisible(mFansMsgGo, false);
        setViewVisible(mScrollMsg, false);
        setViewVisible(mFanPaiSwitcher, true);

        mFanPaiSwitcher.removeAllViews();
        mFanPaiSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView tv = new TextView(getContext());
                tv.setGravity(Gravity.LEFT);
                tv.setSingleLine(true);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                tv.setTextColor(getResources().getColor(com.cyvenor.apm.R.color.color_FF4500));
                tv.setEllipsize(TextUtils.TruncateAt.END);
                return tv;
            }
        });

        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        anim.setDuration(ANIM_DURATION_MS);
        mFanPaiSwitcher.setInAnimation(anim);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        out.setDuration(ANIM_DURATION_MS);
        mFanPaiSwitcher.setOutAnimation(out);

        startScrolling();

        {
            setViewVisible(mFansAvatar, false);
            setViewVisible(mLatestFeed, true);
            if (switcherState.fanpaiData != null && switcherState.fanpaiData.data != null && switcherState.fanpaiData.data.feed != null) {
                List<FeedListBean.ContentTopicBean> topicList = switcherState.fanpaiData.data.feed.topicList;
                if (topicList == null || topicList.size() == 0) {
                    mLatestFeed.setText(switcherState.fanpaiData.data.feed.content);
                } else {
                    SpannableStringBuilder builder = new SpannableStringBuilder(switcherState.fanpaiData.data.feed.content);
                    highlightTopics(builder, topicList);

                    mLatestFeed.setText(builder);
                }
            }
        }
    }

    /**
     * The public entry point. A null entity or null data is stored and nothing is drawn; otherwise
     * liveState picks the layout.
     */
    @WithTryCatchRuntime
    public void setCardInfo(final StarShowCardEntity entity) {
        cardEntity = entity;
        if (entity == null) {
            return;
        }
        if (entity.data == null) {
            return;
        }
        setCardType(entity.data.liveState);
    }

    /**
     * Round-robin read with a post-increment cursor that wraps when it reaches the list size. With
     * 3 entries it returns indexes 0, 1, 2, and then the cursor 3 is not below 3, so it resets and
     * returns 0. The wrap also covers a new list that is shorter than the old cursor.
     */
    private FanPaiFansBean getFanpaiShowText() {
        if (switcherState == null || switcherState.fanpaiData == null) {
            return null;
        }
        if (switcherState.fanpaiData.data == null || switcherState.fanpaiData.data.flopList == null) {
            return null;
        }
        if (switcherState.fanpaiData.data.flopList.size() <= 0) {
            return null;
        }
        if (switcherState.fanpaiData.data.flopList.size() <= switcherState.fanpaiIndex) {
            switcherState.fanpaiIndex = 0;
        }

        FanPaiFansBean ret = switcherState.fanpaiData.data.flopList.get(switcherState.fanpaiIndex++);

        return ret;
    }

    /**
     * The same round-robin as the fanpai getter, over the liuyan entries, with its own cursor.
     */
    private LiuyanBean getLiuyanShowBean() {
        if (switcherState == null || switcherState.liuyanData == null) {
            return null;
        }
        if (switcherState.liuyanData.data == null || switcherState.liuyanData.data.list == null) {
            return null;
        }
        if (switcherState.liuyanData.data.list.size() <= 0) {
            return null;
        }

        List<LiuyanBean> beans = switcherState.liuyanData.data.list;

        if (beans.size() <= switcherState.liuyanIndex) {
            switcherState.liuyanIndex = 0;
        }

        LiuyanBean ret = beans.get(switcherState.liuyanIndex++);

        return ret;
    }

    //翻牌粉丝列表
    private void requestFanpaiList() {
        if (cardEntity == null || cardEntity.data == null || cardEntity.data.fantuanId == null) {
            return;
        }
        if (httpClient == null) {
            return;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("fantuanId", cardEntity.data.fantuanId);

        //参数：fantuanId
        httpClient
            .setCacheable(true)
            .execute("https://fan.example/v2/fantuan/flopBroadcast", params, new ImgoHttpCallBack<FansFanpaiListEntity>() {
                @Override
                public void success(final FansFanpaiListEntity entity) {
                    setFanPaiSwitcher(entity);
                }

                @Override
                public void previewCache(final FansFanpaiListEntity entity) {
                }
            });
    }

    /**
     * A successful response with no entries is ignored, so the bottom area stays as the caller
     * left it.
     */
    private void requestLiuyanList() {
        if (cardEntity == null || cardEntity.data == null || cardEntity.data.fantuanId == null) {
            return;
        }
        if (httpClient == null) {
            return;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("fantuanId", cardEntity.data.fantuanId);

        //参数：fantuanId
        httpClient
            .setCacheable(true)
            .execute("https://fan.example/v2/fantuan/fansMessage", params, new ImgoHttpCallBack<FansLiuyanListEntity>() {
                @Override
                public void success(final FansLiuyanListEntity entity) {
                    if (entity == null || entity.data == null) {
                        return;
                    }
                    if (entity.data.list == null || entity.data.list.size() <= 0) {
                        return;
                    }
                    setLiuyanSwitcher(entity);
                }

                @Override
                public void previewCache(final FansLiuyanListEntity entity) {
                }
            });
    }

    private void refreshShadow() {
        if (hasShadow) {
            if (shadowHelper == null) {
                return;
            }
        } else {
            return;
        }
    }

    /**
     * Guests are sent to login instead. bookState is captured at click time, so the reply toggles
     * from the state that was actually sent. opType 1 books with event code 115, and -1 cancels
     * with event code 116.
     */
    private void onBookClicked() {
        if (UserManager.isLogin()) {
            HttpParams params = new ImgoHttpParams();
            StarShowCardEntity.DataBean data = cardEntity.data;
            if (data == null) {
                return;
            }
            params.put("", data.id);
            final int bookState = data.bookState;//0 - NOT book, 1  - already book
            String cid = GlobalConfig3.getInstance().fpn + "&fpid=" + GlobalConfig3.getInstance().fpid;//大数据上报
            String params2 = cid + "&" + cardEntity.data.params;
            String ec = "";
            if (bookState == 0) {
                params.put("opType", 1);// 预约
                ec = "115";
            } else {
                params.put("opType", -1);// 取消预约
                ec = "116";
            }
            EventClickData eventData = new EventClickData("fantuan", ec, params2);
            BigDataReporter2.getInstance(AppContext.getContext()).reportClick(eventData);
            httpClient
                .setCacheable(true)
                .setReadTimeout(2000)
                .setConnectTimeout(2000)
                .usePost()
                .execute("https://fan.example/square/bookStar", params, new ImgoHttpCallBack<FantuanSquareBookStarEntity>() {
                    @Override
                    public void previewCache(FantuanSquareBookStarEntity previewCache) {
                    }

                    @Override
                    public void success(FantuanSquareBookStarEntity result) {
                        if (result == null) {
                            return;
                        }
                        ToastUtils.show(result.toast);
                        if (result.code == 200) {
                            if (cardEntity == null || cardEntity.data == null) {
                                return;
                            }
                            StarShowCardEntity.DataBean data = cardEntity.data;
                            // Empty counts start at "0". Booking adds one, and cancelling
                            // subtracts one without going below zero: "5" becomes "6" on booking,
                            // and a cancel at "0" stays "0". When the count is non-numeric or
                            // fails to parse, only bookState flips.
                            if (TextUtils.isEmpty(data.bookNum)) {
                                data.bookNum = "0";
                            }
                            if (NumberUtil.isNumeric(data.bookNum)) {
                                try {
                                    int cur = Integer.parseInt(data.bookNum);
                                    if (bookState == 0) {
                                        data.bookNum = "" + (cur + 1);
                                        data.bookState = 1;
                                    } else {
                                        if (cur > 0) {
                                            data.bookNum = "" + (cur - 1);
                                        }
                                        data.bookState = 0;
                                    }
                                } catch (NumberFormatException e) {
                                    if (bookState == 0) {
                                        data.bookState = 1;
                                    } else {
                                        data.bookState = 0;
                                    }
                                }
                            } else {
                                if (bookState == 0) {
                                    data.bookState = 1;
                                } else {
                                    data.bookState = 0;
                                }
                            }
                            refreshCard();
                        }
                    }

                    // Failures show the message and send an error report with the traced URL when
                    // one is available, and with the error and status codes as strings.
                    @Override
                    public void failed(@Nullable FantuanSquareBookStarEntity data, final int statuType, int errorCode, @Nullable final String message, @Nullable Throwable exception) {
                        ToastUtil.show(message);
                        String url = getTraceObject() != null ? getTraceObject().getUrl() : null;
                        BigDataErrorReporter.getInstance().reportError(message, url, String.valueOf(errorCode), String.valueOf(statuType));
                    }
                });
        } else {
            LoginEntry.showLoginFromPage(7201);
        }
    }

    public void noop() {
    }

    /**
     * 高亮话题
     *
     * @param builder
     * @param topicList
     */
    private int highlightTopics(@NonNull SpannableStringBuilder builder, @NonNull List<FeedListBean.ContentTopicBean> topicList) {
        if (TextUtils.isEmpty(builder.toString())) {
            return 0;
        }
        if (topicList == null || topicList.size() <= 0) {
            return 0;
        }

        for (FeedListBean.ContentTopicBean topic : topicList) {
            if (TextUtils.isEmpty(topic.title) || topic.title.length() < 3 || !NumberUtil.isNumeric(topic.topicId)) {
                continue;
            }
            String keyword = topic.title;
            int searchedIndex = 0;
            int startIndex;

            // total length, search the topic
            while (builder.toString().length() - searchedIndex >= keyword.length()) {
                startIndex = builder.toString().indexOf(keyword, searchedIndex);
                if (startIndex == -1) {
                    break;
                }

                searchedIndex = startIndex + keyword.length();
                // The exclusive-exclusive flag means text inserted at either edge of a match is
                // not colored.
                builder.setSpan(new CustomForegroundColorSpan(getResources().getColor(com.cyvenor.apm.R.color.color_FF4500)), startIndex, startIndex + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return 0;
    }

    private boolean hasView(@Nullable View view) {
        return view != null;
    }

    /**
     * Read and written only on the main thread: the set methods run there and UIHandler uses the
     * main looper, while the timer thread only posts messages.
     */
    private class SwitcherState {
        public FansFanpaiListEntity fanpaiData;
        public int fanpaiIndex;
        public FansLiuyanListEntity liuyanData;
        public int liuyanIndex;
    }

    /**
     * Adds no behavior to ForegroundColorSpan. highlightTopics creates one of these for each
     * matched keyword.
     */
    private class CustomForegroundColorSpan extends ForegroundColorSpan {

        /**
         * Constructor
         *
         * @param color The color of the text
         */
        public CustomForegroundColorSpan(int color) {
            super(color);
        }
    }

}
