/*
 * Places a DanmakuView overlay inside a FrameLayout and connects the barrage switch, the barrage
 * control view, the add-barrage button and the presenter around it. Setup happens in several
 * calls: init creates the overlay and its draw callback once, initSwitch stores the player view
 * and switch, initControlView and initAddBarrage attach widgets, and attachPresenter supplies the
 * presenter that most listeners forward to. Overlay height is kept as a percentage in the
 * "pref_barrage_view_height" preference, written by the two height setters and read back by
 * initDanmakuView and hideDanmaku. Clicking a single danmaku in landscape opens a detail panel
 * whose like and jump actions reach the presenter, or the login screen when no user is logged in.
 */
package com.rallerel.player.barrage.mvp.player;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.e.a.j;
import com.rallerel.imgo.abroad.AbroadManager;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.AppConfig;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.log.workflow.LogWorkFlow;
import com.rallerel.imgo.login.ImgoLoginStatus;
import com.rallerel.imgo.login.LoginLauncher;
import com.rallerel.imgo.util.ContextUtils;
import com.rallerel.imgo.util.DensityUtil;
import com.rallerel.imgo.util.PrefUtil;
import com.rallerel.imgo.util.StringUtil;
import com.rallerel.imgo.util.ViewShotUtil;
import com.rallerel.imgo.widget.ConfirmDialog;
import com.rallerel.imgo.widget.CustomSlideSwitch;
import com.rallerel.player.R;
import com.rallerel.player.barrage.BarrageConfig;
import com.rallerel.player.barrage.entity.BarrageRenderInfo;
import com.rallerel.player.barrage.mvp.IBarrageViewFunc;
import com.rallerel.player.barrage.mvp.player.callback.PlayerCallback;
import com.rallerel.player.barrage.parser.MgtvDanmakuItemList;
import com.rallerel.player.barrage.widget.BarrageControlView;
import com.rallerel.player.barrage.widget.BarrageItemWidget;
import com.rallerel.player.barrage.widget.DanmakuItemView;
import com.rallerel.player.base.mvp.BasePlayerView;
import route.Router;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.ui.widget.DanmakuView;

public class BarragePlayerView extends FrameLayout {
    private static final String TAG = BarragePlayerView.class.getSimpleName();

    private CustomSlideSwitch btnSwitch;
    private BarrageControlView barrageControlView;
    private ImageView addBarrage;
    private DanmakuView danmakuView;
    private DanmakuItemView danmakuItemView;
    private BarrageItemWidget itemView;

    private BarragePlayerPresenter presenter;
    private BasePlayerView playerView;
    /**
     * Set to true whenever the login screen is opened from the add, like or item-like paths; the
     * control view also reads and writes it as its playing state through EditBarrageFunc.
     */
    private boolean editingBarrage;
    private ConfirmDialog bindPhoneDialog;
    private IBarrageViewFunc barrageViewFunc;
    private PlayerCallback controlCallback;

    /**
     * Changes only when the switch listener fires with a presenter attached, not when initSwitch
     * sets the switch's first state.
     */
    public boolean barrageSwitchOn;// 弹幕开关的状态
    /**
     * initialized makes init run once; paused is set only by pauseAndClearDanmaku and cleared only
     * by prepareDanmaku.
     */
    public boolean initialized = false;
    public boolean paused = false;

    public BarragePlayerView(Context context) {
        this(context, null);
    }

    public BarragePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarragePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A second call is ignored entirely, including its callback. initDanmakuView must come first
     * because initCallback registers on the view it creates.
     */
    public void init(@NonNull PlayerCallback controlCallback) {
        if (!initialized) {
            this.controlCallback = controlCallback;

            initDanmakuView();
            initCallback();
            initialized = true;
        }
    }

    public void initSwitch(@NonNull CustomSlideSwitch btnSwitch, BasePlayerView playerView) {
        this.playerView = playerView;
        this.btnSwitch = btnSwitch;
        Resources res = getResources();
        Bitmap bitmapon, bitmapoff, slipon, slipoff;
        bitmapoff = BitmapFactory.decodeResource(res, R.drawable.barrageswitch_off_bg);
        bitmapon = BitmapFactory.decodeResource(res, R.drawable.barrageswitch_on_bg);
        slipon = BitmapFactory.decodeResource(res, R.drawable.barrageswitch_on_button);
        slipoff = BitmapFactory.decodeResource(res, R.drawable.barrageswitch_off_button);
        btnSwitch.setBitmaps(bitmapoff, bitmapon, slipon, slipoff);
        // The switch starts from the saved BarrageConfig state rather than from barrageSwitchOn.
        boolean switchOn = BarrageConfig.getInstance().isBarrageOn();
        btnSwitch.setChecked(switchOn);
        btnSwitch.setOnSwitchChangedListener(new CustomSlideSwitch.OnSwitchChangedListener() {
            @Override
            public void onSwitchChanged(CustomSlideSwitch paramSlideSwitch, boolean checkState) {
                // Toggles before attachPresenter still move the switch but leave the presenter and
                // barrageSwitchOn untouched.
                if (presenter != null) {
                    if (checkState) {
                        presenter.onBarrageOn();
                        barrageSwitchOn = true;
                        // Turning barrage on in landscape also brings up the player's outer
                        // header; playerView is the one passed to initSwitch.
                        if (BarragePlayerView.this.playerView.isLandscape()) {
                            BarragePlayerView.this.playerView.showOutSideHeader();
                        }
                    } else {
                        // The off branch clears barrageSwitchOn.
                        presenter.onBarrageOff();
                        barrageSwitchOn = false;
                    }
                }
            }
        });
    }

    /**
     * Does nothing before initSwitch has stored the switch.
     */
    public void setBarrageSwitchState(boolean check) {
        if (ContextUtils.isNotNull(btnSwitch)) {
            btnSwitch.setChecked(check);
        }
    }

    public void initControlView(@NonNull BarrageControlView barrageControlView) {
        this.barrageControlView = barrageControlView;
        barrageControlView.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });

        barrageControlView.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        // The control view sees editingBarrage under the names isPlaying and setPlaying, so it
        // shares that flag with the login paths in this class.
        barrageControlView.setIEditBarrageFuc(new BarrageControlView.EditBarrageFunc() {
            @Override
            public boolean isPlaying() {
                return editingBarrage;
            }

            @Override
            public void setPlaying(boolean isPlay) {
                editingBarrage = isPlay;
            }
        });
    }

    public void initAddBarrage(@NonNull ImageView addBarrage) {
        this.addBarrage = addBarrage;
        this.addBarrage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until initControlView has run. A logged-in user goes on to the
                // bind phone check; anyone else gets the video paused and the login screen
                // launched.
                if (barrageControlView != null) {
                    UserInfo userInfo = UserManager.getInstance().getUserInfo();
                    if (userInfo != null && userInfo.isLogined()) {
                        showBindPhoneDialog(userInfo);
                    } else {
                        LogWorkFlow.d("40", this.getClass().getName(), StringUtil.join(new String[]{"attachAddBarrage ", "pauseVideo"}));
                        presenter.pauseVideo();
                        LoginLauncher.launch(getContext(), 40);
                        editingBarrage = true;
                    }
                }
            }

            private void showBindPhoneDialog(UserInfo userInfo) {
                // The edit dialog opens directly, with onBindPhoneRequired reported to the control
                // callback, unless the user is logged in and iscert is not 1; only that case
                // reaches the confirm dialog.
                if (!ImgoLoginStatus.isLoggedIn() || userInfo == null || userInfo.iscert == 1) {
                    barrageControlView.showEditDialog();
                    controlCallback.onBindPhoneRequired();
                    return;
                }

                // One dialog is created lazily and reused; its texts and listener are set again
                // before each show.
                if (bindPhoneDialog == null) {
                    bindPhoneDialog = new ConfirmDialog(getContext());
                }

                bindPhoneDialog.setTitleText(getContext().getString(R.string.imgo_login_binding_phone_title))
                        .setLeftButton(R.string.imgo_login_binding_phone_left)
                        .setRightButton(R.string.imgo_login_binding_phone_right)
                        .setCancelableEnabled(true)
                        .setOutsideCancelable(true)
                        .setAutoClose(true)
                        .setListener(new ConfirmDialog.ConfirmDialogListener(bindPhoneDialog) {
                            @Override
                            public void onCancel() {
                                super.onCancel();
                                bindPhoneDialog.dismiss();
                            }

                            @Override
                            public void onConfirm() {
                                super.onConfirm();
                                bindPhoneDialog.dismiss();
                                // 跳转手机绑定页面
                                String path;
                                // Language code "10" is checked before the abroad flag, so it wins
                                // even when the user is abroad.
                                if ("10".equals(AppConfig.getLanguage())) {
                                    path = "https://www.example/passport/en/aphone/bindphone/index.html";
                                } else if (AbroadManager.getInstance().isAbroad()) {
                                    path = "https://www.example/passport/abroad/aphone/bindphone/index.html";
                                } else {
                                    path = "https://www.example/passport/cn/aphone/bindphone/index.html";
                                }
                                // Appends isCertification=1 when logged in and 0 otherwise, then
                                // opens the page through the web activity route.
                                String url = path + String.format("?isCertification=%s", ImgoLoginStatus.isLoggedIn() ? 1 : 0);
                                new Router.RouteBuilder()
                                        .path("/mgtv/WebActivity")
                                        .withParam("url", url)
                                        .build()
                                        .navigate();
                            }
                        });
                bindPhoneDialog.showDialog();
            }
        });
    }

    /**
     * With no positive saved percentage the overlay fills the parent. Otherwise its height is that
     * percentage of a 16:9 area across the screen width, clamped to at least 42dp and at most that
     * area minus 60dp.
     */
    private void initDanmakuView() {
        danmakuView = new DanmakuView(getContext());
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        int barragePercent = PrefUtil.getInt("pref_barrage_view_height");
        if (barragePercent > 0) {// 设置的弹幕百分比大于0
            // Integer math runs left to right: at width 1080 and 40 percent, 1080*9/16 = 607, then
            // 607*40/100 = 242 px; at density 3 the limits are 126 and 607-180 = 427, so 242 is
            // kept.
            int barrageHeight = DensityUtil.getScreenWidth(getContext()) * 9 / 16 * barragePercent / 100;
            if (barrageHeight < DensityUtil.dp2px(getContext(), 42f)) {
                barrageHeight = DensityUtil.dp2px(getContext(), 42f);
            } else if (barrageHeight > DensityUtil.getScreenWidth(getContext()) * 9 / 16 - DensityUtil.dp2px(getContext(), 60f)) {
                barrageHeight = DensityUtil.getScreenWidth(getContext()) * 9 / 16 - DensityUtil.dp2px(getContext(), 60f);
            }
            lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barrageHeight);
        }
        // The 50dp bottom margin applies in both cases.
        lp.bottomMargin = DensityUtil.dp2px(getContext(), 50f);
        addView(danmakuView, lp);
    }

    public void initDanmakuClickListener() {
        if (danmakuView != null) {
            // playerView must already be set. Only clicks in landscape on an item whose size() is
            // exactly 1 are handled. Returning true consumes the click.
            danmakuView.setOnDanmakuClickListener(new IDanmakuView.OnDanmakuClickListener() {
                @Override
                public boolean onDanmakuClick(IDanmakus danmakuItem) {
                    boolean result = false;
                    if (playerView.isLandscape()) {
                        if (danmakuItem.size() <= 1 && danmakuItem.size() >= 1) {
                            onDanmakuClicked(danmakuItem);
                            result = true;
                        }
                    }
                    return result;
                }

                @Override
                public boolean onDanmakuLongClick(IDanmakus danmakuItem) {
                    return false;
                }

                @Override
                public boolean onViewClick(IDanmakuView danmakus) {
                    return false;
                }
            });
        }
    }

    public void hideDanmaku() {
        if (null != danmakuView) {
            // A negative saved value falls back to 40 percent, but 0 is kept, giving height 0,
            // which the lower clamp lifts to 42dp.
            int barragePercent = PrefUtil.getInt("pref_barrage_view_height");
            if (barragePercent < 0) {// 没有设置过弹幕百分比
                barragePercent = 40;
            }
            int barrageHeight = (DensityUtil.getScreenWidth(getContext()) * 9 / 16) * barragePercent / 100;
            if (barrageHeight < DensityUtil.dp2px(getContext(), 42f)) {
                barrageHeight = DensityUtil.dp2px(getContext(), 42f);
            } else if (barrageHeight > DensityUtil.getScreenWidth(getContext()) * 9 / 16 - DensityUtil.dp2px(getContext(), 60f)) {
                barrageHeight = DensityUtil.getScreenWidth(getContext()) * 9 / 16 - DensityUtil.dp2px(getContext(), 60f);
            }
            if (danmakuView != null && danmakuView.getView() != null) {
                ViewGroup.LayoutParams lp = danmakuView.getView().getLayoutParams();
                lp.height = barrageHeight;
                danmakuView.getView().setLayoutParams(lp);
            }
            // Hiding also closes both detail panels and drops the click listener, so clicks are
            // ignored until initDanmakuClickListener runs again.
            hideDanmakuItemView();
            hideItemView();
            danmakuView.setOnDanmakuClickListener(null);
        }
    }

    /**
     * Saves the percentage first, then applies it to the full screen width with no 16:9 factor:
     * width 1080 and 30 percent give 324 px, clamped to between 42dp and the width minus 60dp. The
     * same saved percentage is later read by initDanmakuView and hideDanmaku against the 16:9
     * area.
     */
    public void setBarrageViewHeightOnPortrait(int barrageViewHeight) {
        PrefUtil.putInt("pref_barrage_view_height", barrageViewHeight);
        int barrageHeight = DensityUtil.getScreenWidth(getContext()) * barrageViewHeight / 100;
        if (barrageHeight < DensityUtil.dp2px(getContext(), 42f)) {
            barrageHeight = DensityUtil.dp2px(getContext(), 42f);
        } else if (barrageHeight > DensityUtil.getScreenWidth(getContext()) - DensityUtil.dp2px(getContext(), 60f)) {
            barrageHeight = DensityUtil.getScreenWidth(getContext()) - DensityUtil.dp2px(getContext(), 60f);
        }
        if (danmakuView != null && danmakuView.getView() != null) {
            ViewGroup.LayoutParams lp = danmakuView.getView().getLayoutParams();
            lp.height = barrageHeight;
            danmakuView.getView().setLayoutParams(lp);
        }
    }

    /**
     * Same as the portrait setter but measured against screen height, and without null checks, so
     * init must have created the overlay first.
     */
    public void setBarrageViewHeight(int barrageViewHeight) {
        PrefUtil.putInt("pref_barrage_view_height", barrageViewHeight);
        int barrageHeight = DensityUtil.getScreenHeight(getContext()) * barrageViewHeight / 100;
        if (barrageHeight < DensityUtil.dp2px(getContext(), 42f)) {
            barrageHeight = DensityUtil.dp2px(getContext(), 42f);
        } else if (barrageHeight > DensityUtil.getScreenHeight(getContext()) - DensityUtil.dp2px(getContext(), 60f)) {
            barrageHeight = DensityUtil.getScreenHeight(getContext()) - DensityUtil.dp2px(getContext(), 60f);
        }
        ViewGroup.LayoutParams lp = danmakuView.getView().getLayoutParams();
        lp.height = barrageHeight;
        danmakuView.getView().setLayoutParams(lp);
    }

    private void initCallback() {
        // Only prepared() is handled. It forwards to presenter.onDanmakuPrepared, so attachPresenter must
        // run before the view reports it.
        danmakuView.setCallback(new master.flame.danmaku.controller.DrawHandler.Callback() {
            @Override
            public void drawingFinished() {
            }

            @Override
            public void updateTimer(master.flame.danmaku.danmaku.model.DanmakuTimer danmakuTimer) {
            }

            @Override
            public void danmakuShown(BaseDanmaku danmakuItem) {
            }

            @Override
            public void prepared() {
                presenter.onDanmakuPrepared();
            }
        });
    }

    private void onDanmakuClicked(IDanmakus danmaku) {
        // A locked player is asked to pause before the panel opens.
        if (playerView.isPlayerLocked()) {
            playerView.onPlayerPauseRequested();
        }
        // getCollection() must hold at least one item. The first one's tag carries the BarrageRenderInfo,
        // and a null tag means nothing is shown.
        BarrageRenderInfo info = (BarrageRenderInfo) danmaku.getCollection().toArray(new BaseDanmaku[0])[0].tag;
        if (info != null) {
            j.a((Object) ("clickDanmaku renderInfo: " + info));
            // Each click replaces the previous panel with a new one held in danmakuItemView.
            hideDanmakuItemView();
            danmakuItemView = new DanmakuItemView(getContext());
            addView(danmakuItemView.getView());
            BarrageRenderInfo renderInfo = info;
            danmakuItemView.setText(renderInfo.text);
            danmakuItemView.setLiked(renderInfo.liked);
            // Type 3 items cannot seek; their like sends the flag with id 0, and their jump only
            // closes the panel.
            if (renderInfo.type == 3) {
                danmakuItemView.setSeekEnabled(false);
            } else {
                danmakuItemView.setSeekEnabled(true);
            }
            danmakuItemView.setActionListener(new DanmakuItemView.ItemActionListener() {
                @Override
                public void onClose() {
                    hideDanmakuItemView();
                    playerView.onPlayerProgress(4);
                }

                @Override
                public void onLike() {
                    UserInfo userInfo = UserManager.getInstance().getUserInfo();
                    // Without a logged-in user the like opens login instead and leaves liked
                    // unchanged.
                    if (userInfo == null || !userInfo.isLogined()) {
                        presenter.pauseVideo();
                        LoginLauncher.launch(getContext(), 40);
                        editingBarrage = true;
                        return;
                    }

                    // A second like on an already liked item only closes the panel.
                    if (renderInfo.liked) {
                        hideDanmakuItemView();
                    } else {
                        // renderInfo is the danmaku's own tag object, so liked stays set; a later
                        // click on the same danmaku shows it as liked, and a further like closes
                        // the panel.
                        renderInfo.liked = true;
                        danmakuItemView.setLiked(true);
                        danmakuItemView.attachPlayer(BarragePlayerView.this);
                        if (renderInfo.type == 3) {
                            presenter.likeBarrage(0L, renderInfo.flag);
                        } else {
                            presenter.likeBarrage(renderInfo.item.id, renderInfo.item.time);
                        }
                    }
                }

                @Override
                public void onJump() {
                    hideDanmakuItemView();
                    if (renderInfo.type != 3) {
                        showItemBarrage(renderInfo.item);
                    }
                }
            });
        }
    }

    /**
     * Each call creates a new widget and points itemView at it, so hideItemView removes only the
     * most recent one.
     */
    private void showItemBarrage(final MgtvDanmakuItemList.Item item) {
        itemView = new BarrageItemWidget(getContext());
        addView(itemView.getView());
        itemView.setText(item.content);
        itemView.setListener(new BarrageItemWidget.ItemListener() {
            @Override
            public void onClose() {
                itemView.attachPlayer(BarragePlayerView.this);
            }

            @Override
            public void onLike() {
                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                // Logged-in users send the item through the presenter; others get the video paused
                // and the login screen, with editingBarrage set.
                if (userInfo != null && userInfo.isLogined()) {
                    presenter.sendItemBarrage(item);
                    itemView.attachPlayer(BarragePlayerView.this);
                } else {
                    presenter.pauseVideo();
                    LoginLauncher.launch(getContext(), 40);
                    editingBarrage = true;
                }
            }
        });
    }

    public void hideDanmakuItemView() {
        if (danmakuItemView != null) {
            removeView(danmakuItemView.getView());
        }
    }

    public void hideItemView() {
        if (itemView != null) {
            removeView(itemView.getView());
        }
    }

    /**
     * The presenter is attached to this view's context on every call, not only the first.
     */
    public void attachPresenter(BarragePlayerPresenter presenter) {
        this.presenter = presenter;
        this.presenter.attach(getContext());
    }

    /**
     * True only once the overlay exists and reports itself prepared; prepared() also notifies the
     * presenter through the callback set in initCallback.
     */
    public boolean isDanmakuPrepared() {
        return danmakuView != null && danmakuView.isPrepared();
    }

    /**
     * Reflects only pauseAndClearDanmaku and prepareDanmaku; pauseDanmaku and stopDanmaku leave it
     * unchanged.
     */
    public boolean isPaused() {
        return paused;
    }

    public void pauseDanmaku() {
        if (danmakuView != null) {
            danmakuView.pause();
        }
    }

    public void resumeDanmaku() {
        if (danmakuView != null) {
            danmakuView.resume();
        }
    }

    /**
     * Has the same effect as pauseDanmaku; likewise showDanmaku matches resumeDanmaku, and
     * clearDanmakuView matches releaseDanmaku.
     */
    public void stopDanmaku() {
        if (danmakuView != null) {
            danmakuView.pause();
        }
    }

    public void showDanmaku() {
        if (danmakuView != null) {
            danmakuView.resume();
        }
    }

    public void clearDanmakuView() {
        if (danmakuView != null) {
            danmakuView.release();
        }
    }

    public void releaseDanmaku() {
        if (danmakuView != null) {
            danmakuView.release();
        }
    }

    /**
     * No null check, so init must have run; paused is cleared only after prepare returns.
     */
    public void prepareDanmaku(master.flame.danmaku.danmaku.parser.BaseDanmakuParser danmakuParser, DanmakuContext context) {
        danmakuView.prepare(danmakuParser, context);
        paused = false;
    }

    /**
     * Sets paused first, then releases the overlay; prepareDanmaku is what clears the flag again.
     */
    public void pauseAndClearDanmaku() {
        paused = true;
        danmakuView.release();
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        if (danmakuView != null) {
            danmakuView.addDanmaku(danmaku);
        }
    }

    public void setDanmakuVisible(boolean visible) {
        if (danmakuView != null) {
            if (visible) {
                danmakuView.show();
            } else {
                danmakuView.hide();
            }
        }
    }

    /**
     * Returns 0 before init has created the overlay.
     */
    public long getCurrentTime() {
        return danmakuView != null ? danmakuView.getCurrentTime() : 0;
    }

    public void seekDanmaku(long time) {
        // seekTo takes a boxed Long, hence the explicit Long.valueOf; this also needs init to have
        // run.
        danmakuView.seekTo(Long.valueOf(time));
    }

    public void addDanmakuItem(BaseDanmaku danmaku, boolean immediately) {
        // The immediately flag is passed straight to invalidateDanmaku; there is no null check, so
        // init must have run.
        danmakuView.invalidateDanmaku(danmaku, immediately);
    }

    /**
     * Returns null until init has created the overlay.
     */
    public Bitmap getDanmakuViewShoot() {
        Bitmap snapshot = null;
        if (danmakuView != null && danmakuView instanceof DanmakuView) {
            snapshot = ViewShotUtil.snapshot(danmakuView);
        }

        return snapshot;
    }

    /**
     * BarrageView calls this when the screen turns to portrait.
     */
    public void dismissBindPhoneDialog() {
        if (bindPhoneDialog != null) {
            bindPhoneDialog.dismiss();
        }
    }

    /**
     * Forwards to the control view only if initControlView already ran; a value stored earlier is
     * not forwarded later, so initControlView should come first.
     */
    public void setIBarrageViewFunc(IBarrageViewFunc viewFunc) {
        barrageViewFunc = viewFunc;
        if (barrageControlView != null) {
            barrageControlView.setIBarrageViewFunc(viewFunc);
        }
    }

    public CustomSlideSwitch getBtnSwitch() {
        return btnSwitch;
    }

    public BarrageControlView getBarrageControlView() {
        return barrageControlView;
    }

    public ImageView getAddBarrage() {
        return addBarrage;
    }
}
