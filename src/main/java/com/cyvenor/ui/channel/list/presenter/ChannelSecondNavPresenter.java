/*
 * Builds and drives the secondary navigation bar of a channel page: the search box and search
 * button, plus either a row of list entries or a set of download and scan icons. handlerNav picks
 * the variant from the current tab's data and records it in navMode, which handNavColor and
 * onClick read later to decide how to tint and what to open. onVisibleChanged fetches the credits
 * sign-in icon state, and an unsigned state starts a looping shake animation scheduled through a
 * weakly referenced handler. The icon color given to handNavColor is kept in navColor so a later
 * credits response can re-tint with it.
 */
package com.cyvenor.ui.channel.list.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.nightmode.view.SkinnableImageView;
import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;
import com.rallerel.imgo.nightmode.view.SkinnableTextView;
import com.rallerel.imgo.util.ColorUtils;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import route.Router.RouterBuilder;
import com.cyvenor.common.jump.Jumper;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelListEntity;
import com.cyvenor.net.entity.CreditsNavIconEntity;
import com.cyvenor.personalcenter.main.me.helper.MeJumper;
import com.cyvenor.reporter.data.pv.lob.PvLobData;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.channel.common.adapter.SearchHintAdapter;
import com.cyvenor.ui.channel.list.data.ChannelModuleData;
import com.cyvenor.ui.channel.pictext.MarqueeLayout;
import com.cyvenor.ui.channel.utils.DrawableHelper;
import com.cyvenor.ui.download.DownloadActivity;
import com.cyvenor.ui.login.CaptureActivity;
import com.cyvenor.ui.me.newmessage.MessageCenterNewActivity;
import com.cyvenor.ui.search.SearchActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * 二级页导航模块控制
 */
public class ChannelSecondNavPresenter implements View.OnClickListener {
    /**
     * Value of navMode once list entries are built. The icon variants use the literal 1, and the
     * initial 0 matches neither, so nav tinting and non-search clicks are skipped until handlerNav
     * has built something.
     */
    private static final int MODE_LIST = 2;
    private final RelativeLayout searchLayout;
    private final Context context;
    private final ViewGroup navContainer;
    private final MarqueeLayout marqueeLayout;
    private final ImageView searchButton;

    private SearchHintAdapter navAdapter;

    /**
     * Holds which variant is in navContainer: 0 before any build, 1 for the icon variants,
     * MODE_LIST for list entries. The build methods write it, and handNavColor and onClick read
     * it.
     */
    private volatile int navMode;

    /**
     * Last value passed to onVisibleChanged; a queued animation message is dropped while this is
     * false.
     */
    private boolean visible;
    private HttpTask httpClient;
    /**
     * Same value as InnerHandler.MSG_ANIM; this is the constant the presenter uses to post and
     * remove the animation message.
     */
    private static final int MSG_ANIM = 1;

    /**
     * Icon color last given to handNavColor, reused when the credits response arrives later so the
     * sign icon gets the same tint.
     */
    @Nullable
    String navColor;
    /**
     * Sign state from the last credits response. A value of 1 stops the animation loop and selects
     * the already-signed drawable; 0 keeps the loop going after each run.
     */
    int signState;

    /**
     * Credits sign icon; requestCreditsNavIconStatus and the animation step both return early
     * while it is null.
     */
    SkinnableImageView creditsIcon;
    private InnerHandler handler;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the
     * presenter, so messages are delivered there. Holding the presenter only through a
     * WeakReference lets it be collected while a delayed message is still queued; handleMessage
     * then finds null and drops the message. It also drops messages once the hosting activity is
     * finishing.
     */
    static class InnerHandler extends Handler {
        static final int MSG_ANIM = 1;
        private WeakReference<ChannelSecondNavPresenter> presenterRef;

        InnerHandler(ChannelSecondNavPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        @WithTryCatchRuntime
        public void handleMessage(@NonNull Message msg) {
            if (presenterRef == null) {
                return;
            }
            ChannelSecondNavPresenter presenter = presenterRef.get();
            if (presenter == null) {
                return;
            }
            if (presenter.isFinishing()) {
                return;
            }
            presenter.onHandleMessage(msg);
        }
    }

    /**
     * Runs one step of the sign-icon loop: it plays the shake and, if signState is still 0 when
     * the shake ends, schedules the next run through notifyStartAnim. An unsigned icon therefore
     * shakes for 1 s about every 4 s. A signState of 1, a missing icon or a hidden page stops the
     * loop, and the hidden case also clears any message still queued.
     */
    @WithTryCatchRuntime
    private void onHandleMessage(Message msg) {
        if (msg.what == MSG_ANIM) {
            if (creditsIcon == null) {
                return;
            }
            if (signState == 1) {
                // 已签到
                return;
            }
            if (!visible) {
                handler.removeMessages(MSG_ANIM);
                return;
            }
            ObjectAnimator animator = tada(creditsIcon);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // signState is read again when the animation ends, so a response with state 1
                    // that arrives mid-shake ends the loop.
                    if (signState == 0) {
                        notifyStartAnim();
                    }
                }
            });
            animator.start();
        }
    }

    /**
     * A context with no reachable activity is treated the same as a finishing one, so handler
     * messages are dropped in both cases.
     */
    @WithTryCatchRuntime
    private boolean isFinishing() {
        Activity activity = DeviceUtil.findActivity(context);
        if (activity == null || activity.isFinishing()) {
            return true;
        }
        return false;
    }

    /**
     * The presenter itself listens for clicks on the search layout and search button, and onClick
     * tells them apart by identity. Icon and list views added later register the same listener.
     */
    public ChannelSecondNavPresenter(@NonNull Activity context, @NonNull ViewGroup navContainer, @NonNull RelativeLayout searchLayout, @NonNull SearchHintAdapter navAdapter, @NonNull MarqueeLayout marqueeLayout, @NonNull ImageView searchButton, @NonNull HttpTask httpClient) {
        this.context = context;
        this.navContainer = navContainer;
        this.searchLayout = searchLayout;
        this.navAdapter = navAdapter;
        this.searchLayout.setOnClickListener(this);
        this.marqueeLayout = marqueeLayout;
        this.searchButton = searchButton;
        this.searchButton.setOnClickListener(this);
        this.httpClient = httpClient;

        this.handler = new InnerHandler(this);
    }

    /**
     * 处理导航
     */
    @WithTryCatchRuntime
    public void handlerNav(ChannelListEntity entity, final int currentTabIndex) {
        // Empty data or an out-of-range tab changes nothing, so the existing nav views and navMode
        // stay as they were.
        if (entity == null || entity.data == null || entity.data.isEmpty()) {
            return;
        }
        if (entity.data.size() <= currentTabIndex) {
            return;
        }
        ChannelListEntity.DataBean dataBean = entity.data.get(currentTabIndex);
        if (dataBean == null) {
            return;
        }
        // Cleared before rebuilding, so calling this again for another tab replaces the views
        // instead of appending to them.
        navContainer.removeAllViews();
        if (dataBean.libData != null && ! dataBean.libData.isEmpty()) {
            addLibItems(dataBean.libData);
        } else {
            // A buttonSupport above 111 selects the digit-per-icon layout. For example, "1023"
            // parses to 1023 and goes to firstScheme2, while "111" or "11" go to the fixed layout
            // of addRightFirstNav.
            int style = NumberUtil.parseInt(dataBean.buttonSupport);
            MLog.d("30", "ChannelSecondNavPresenter", "handlerNav: style=" +style);
            if (style > 111) {
                firstScheme2(dataBean.buttonSupport);
            } else {
                addRightFirstNav(dataBean.buttonSupport);
            }
        }
    }

    /**
     * Inflated without a parent, so the view has no layout params until addLibItem supplies them.
     */
    private View createLibItemView(ChannelListEntity.LibDataBean item) {
        View view = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.channel_second_nav, null);
        ImageView iv = view.findViewById(R.id.imageview);
        // The icon shows only when phoneImgUrl is exactly "list"; an empty value or any other
        // value hides it.
        if (TextUtils.isEmpty(item.phoneImgUrl)) {
            iv.setVisibility(View.GONE);
        } else if (TextUtils.equals("list", item.phoneImgUrl)) {
            // 列表样式
            iv.setVisibility(View.VISIBLE);
        } else {
            // 其它样式不展示图标
            iv.setVisibility(View.GONE);
        }
        ((SkinnableImageView)iv).setSkinWidgetId(2005);
        TextView textView = view.findViewById(butterknife.R.id.title);
        ((SkinnableTextView)textView).setSkinWidgetId(2002);
        textView.setText(item.name);
        return view;
    }

    private void addLibItem(ChannelListEntity.LibDataBean item) {
        if (item == null) {
            return;
        }

        View view = createLibItemView(item);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.channel_second_search_right_margin);
        params.leftMargin = AppContext.getContext().getResources().getDimensionPixelSize(com.teltenix.R.dimen.dp_2);

        // The item is stored as the tag so onClick can recover it when navMode is MODE_LIST.
        view.setTag(item);
        view.setOnClickListener(this);
        navContainer.addView(view, params);
    }

    private void addLibItems(List<ChannelListEntity.LibDataBean> libs) {
        if (libs == null || libs.isEmpty()) {
            return;
        }

        // Set only for a non-empty list; with an empty list navMode keeps its previous value.
        navMode = MODE_LIST;
        for (ChannelListEntity.LibDataBean item : libs) {
            addLibItem(item);
        }
    }


    /**
     * Inflates one fixed layout that holds both icons, then shows each icon according to one
     * decimal digit of buttonSupport, with 111 passed to the parser as the default.
     */
    private void addRightFirstNav(String buttonSupport) {
        int support = NumberUtil.parseInt(buttonSupport, 111);
        navMode = 1;
        View rootView = LayoutInflater.from(context).inflate(R.layout.channel_nav_right_first, navContainer, true);

        ImageView ivDownload = (ImageView) rootView.findViewById(com.rallerel.player.R.id.ivDownload);
        ImageView ivScanning = (ImageView) rootView.findViewById(R.id.ivScanning);
        View llScanning = rootView.findViewById(R.id.rlScanning);
        TextView arte = rootView.findViewById(R.id.ar_scan);
        // The AR label beside the scan icon follows CaptureActivity.arScanEnabled at build time
        // only and is not updated afterward.
        if (CaptureActivity.arScanEnabled){
            arte.setVisibility(View.VISIBLE);
        }else{
            arte.setVisibility(View.GONE);
        }

        ((SkinnableImageView)ivDownload).setSkinWidgetId(2005);
        ((SkinnableImageView)ivScanning).setSkinWidgetId(2005);

        // The tens digit controls download and the units digit controls scan. For 111 both digits
        // are 1 and both show; for 110 the scan entry is hidden. Any digit other than 1 hides its
        // icon.
        int enableDownload = (support / 10) % 10;
        ivDownload.setVisibility(enableDownload == 1 ? View.VISIBLE : View.GONE);
        int enableScan = support % 10;
        llScanning.setVisibility(enableScan == 1 ? View.VISIBLE : View.GONE);

        ivDownload.setOnClickListener(this);
        llScanning.setOnClickListener(this);
    }

    /**
     * Reads the last four decimal digits of the support value and adds one icon per digit,
     * thousands first, so the digit order in the server value is the left-to-right icon order. For
     * example, 1032 gives the digits 1, 0, 3, 2, so getNavIcon adds scan and then download, while
     * 1 and 0 add nothing. Digits above the thousands are ignored. With 123 as the parse default,
     * the icons are download and then scan.
     */
    @WithTryCatchRuntime
    private void firstScheme2(String support) {
        navMode = 1;
        int supportScheme = NumberUtil.parseInt(support, 123);

        // 每一位是一个图标类型，从高位到低位依次添加
        int units = (supportScheme / 1) % 10;
        int tens = (supportScheme / 10) % 10;
        int hundreds = (supportScheme / 100) % 10;
        int thousands = (supportScheme / 1000) % 10;

        getNavIcon(thousands);
        getNavIcon(hundreds);
        getNavIcon(tens);
        getNavIcon(units);
    }

    /**
     * Digit 2 appends the download icon and digit 3 appends the scan entry, each inflated straight
     * into navContainer. Other digits add nothing, and a repeated digit adds a second copy.
     */
    @WithTryCatchRuntime
    private void getNavIcon(int type) {
        switch (type) {
            case 2: {
                // 下载
                ImageView ivDownload = LayoutInflater.from(context)
                        .inflate(R.layout.channel_nav_right_first_download, navContainer, true)
                        .findViewById(com.rallerel.player.R.id.ivDownload);
                ((SkinnableImageView) ivDownload).setSkinWidgetId(2005);
                ivDownload.setOnClickListener(this);
                break;
            }
            case 3: {
                // 扫一扫
                View rootView = LayoutInflater.from(context)
                        .inflate(R.layout.channel_nav_right_first_scanning, navContainer, true);
                RelativeLayout rlScanning = (RelativeLayout) rootView.findViewById(R.id.rlScanning);
                ImageView ivScanning = (ImageView) rootView.findViewById(R.id.ivScanning);
                TextView arte = (TextView) rootView.findViewById(R.id.ar_scan);
                if (CaptureActivity.arScanEnabled) {
                    arte.setVisibility(View.VISIBLE);
                } else {
                    arte.setVisibility(View.GONE);
                }
                ((SkinnableImageView) ivScanning).setSkinWidgetId(2005);
                rlScanning.setOnClickListener(this);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Each time the page becomes visible, a fresh credits request is made. Becoming hidden only
     * records the flag; the next queued animation message then ends the loop.
     */
    @WithTryCatchRuntime
    public void onVisibleChanged(boolean visible) {
        this.visible = visible;
        if (visible) {
            requestCreditsNavIconStatus();
        }
    }

    /**
     * Asks the credits endpoint for the sign icon state with empty parameters. On success
     * creditsIcon is shown or hidden and its drawable is set; on failure it is hidden.
     * previewCache does nothing, so cached data is never applied.
     */
    @WithTryCatchRuntime
    private void requestCreditsNavIconStatus() {
        if (httpClient == null || creditsIcon == null) {
            return;
        }
        String url = "https://credits.api.example/credits/selectedIcon";
        ImgoHttpParams params = new ImgoHttpParams();
        httpClient.request(url, params, new ImgoHttpCallBack<CreditsNavIconEntity.DataBean>() {
            @Override
            public void previewCache(CreditsNavIconEntity.DataBean output) {

            }

            @Override
            public void success(CreditsNavIconEntity.DataBean data) {
                applySignIcon(data);
            }

            public void applySignIcon(CreditsNavIconEntity.DataBean data) {
                // Made visible first so a hidden state left by an earlier failure is undone; show
                // == 0 then hides it again.
                creditsIcon.setVisibility(View.VISIBLE);
                // Stored before the show check, so the animation loop and tinting see the latest
                // state even when the icon ends up hidden.
                signState = data.signState;
                if (data.show == 0) {
                    creditsIcon.setVisibility(View.GONE);
                    return;
                }
                if (data.signState == 1) {
                    // 已签到
                    creditsIcon.setImageResource(R.drawable.icon_channel_nav_sign_already);
                    // setSkinResource registers the same drawable with the skin system, so a later
                    // applySkin keeps the signed image.
                    creditsIcon.setSkinResource(com.rallerel.imgo.R.styleable.SkinnableImageView[0], R.drawable.icon_channel_nav_sign_already);
                } else {
                    creditsIcon.setImageResource(R.drawable.icon_channel_nav_sign);
                    creditsIcon.setSkinResource(com.rallerel.imgo.R.styleable.SkinnableImageView[0], R.drawable.icon_channel_nav_sign);

                    // Only the unsigned state starts the loop, and the first shake comes after the
                    // 3-second delay.
                    notifyStartAnim();
                }
                // The response is kept as the tag; the click handler reads jumpUrl from here.
                creditsIcon.setTag(data);
                // Re-tints with the saved navColor because setImageResource replaced any tinted
                // drawable.
                updateFirstSchemeNavColor(navColor);
            }

            @Override
            public void failed(@Nullable CreditsNavIconEntity.DataBean output, int resultCode, int errorCode, @Nullable String msg, @Nullable Throwable e) {
                hideIconOnFailure(output, resultCode, errorCode, msg, e);

            }

            public void hideIconOnFailure(@Nullable CreditsNavIconEntity.DataBean output, int resultCode, int errorCode, @Nullable String msg, @Nullable Throwable e){
                creditsIcon.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 3秒后播放签到图标动画
     */
    @WithTryCatchRuntime
    final void notifyStartAnim() {
        // Removing the message first keeps at most one animation message pending, so repeated
        // calls restart the 3000 ms wait instead of queuing several shakes.
        handler.removeMessages(MSG_ANIM);
        handler.sendEmptyMessageDelayed(MSG_ANIM, 3000);
    }

    /**
     * Builds a 1000 ms shake from keyframes at each tenth of the run. Scale dips to 0.9 over the
     * first 20 percent, grows to 1.1 by 30 percent and holds until 90 percent, then returns to 1.
     * Rotation swings between -3 and 3 degrees each tenth and ends at 0. The caller adds the end
     * listener and starts the animation.
     */
    @WithTryCatchRuntime
    private ObjectAnimator tada(View view) {
        return ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                        Keyframe.ofFloat(0, 1.f),
                        Keyframe.ofFloat(0.10f, 0.9f),
                        Keyframe.ofFloat(0.20f, 0.9f),
                        Keyframe.ofFloat(0.30f, 1.1f),
                        Keyframe.ofFloat(0.40f, 1.1f),
                        Keyframe.ofFloat(0.50f, 1.1f),
                        Keyframe.ofFloat(0.60f, 1.1f),
                        Keyframe.ofFloat(0.70f, 1.1f),
                        Keyframe.ofFloat(0.80f, 1.1f),
                        Keyframe.ofFloat(0.90f, 1.1f),
                        Keyframe.ofFloat(1f, 1.0f)),
                PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                        Keyframe.ofFloat(0, 1.f),
                        Keyframe.ofFloat(0.10f, 0.9f),
                        Keyframe.ofFloat(0.20f, 0.9f),
                        Keyframe.ofFloat(0.30f, 1.1f),
                        Keyframe.ofFloat(0.40f, 1.1f),
                        Keyframe.ofFloat(0.50f, 1.1f),
                        Keyframe.ofFloat(0.60f, 1.1f),
                        Keyframe.ofFloat(0.70f, 1.1f),
                        Keyframe.ofFloat(0.80f, 1.1f),
                        Keyframe.ofFloat(0.90f, 1.1f),
                        Keyframe.ofFloat(1f, 1.0f)),

                PropertyValuesHolder.ofKeyframe(View.ROTATION,
                        Keyframe.ofFloat(0, 0),
                        Keyframe.ofFloat(0.10f, -3),
                        Keyframe.ofFloat(0.20f, -3),
                        Keyframe.ofFloat(0.30f, 3),
                        Keyframe.ofFloat(0.40f, -3),
                        Keyframe.ofFloat(0.50f, 3),
                        Keyframe.ofFloat(0.60f, -3),
                        Keyframe.ofFloat(0.70f, 3),
                        Keyframe.ofFloat(0.80f, -3),
                        Keyframe.ofFloat(0.90f, 3),
                        Keyframe.ofFloat(1f, 0.0f))
        ).setDuration(1000);
    }

    /**
     * 处理导航栏的背景和字体颜色
     * @param bgColor 搜索框背景色
     * @param preColor 导航图标颜色
     * @param searchFont 搜索字体颜色
     */
    @WithTryCatchRuntime
    public void handNavColor(@Nullable String bgColor, @Nullable String preColor, @Nullable String searchFont) {
        // Saved before dispatching so a later credits response can reuse the icon color.
        navColor = preColor;
        if (navMode == 1) { // 直接应用对应的颜色
            updateFirstSchemeNavColor(preColor);
        } else if (navMode == MODE_LIST) { // 列表icons
            updateSecondSchemeNavColor(preColor);
        }
        // Header colors are applied in every mode, including navMode 0 before any build.
        applyHeaderColors(bgColor, searchFont);
    }

    /**
     * With no searchFont, the search layout and button revert to their skin resources and the hint
     * text gets the default color resource. With searchFont set, the box gets a rounded background
     * in bgColor (the default resource color is used when bgColor is empty, and is also passed to
     * parseColor as its fallback). The search icon is tinted with searchFont, and the same color
     * goes to the hint text.
     */
    private void applyHeaderColors(@Nullable String backgroundColor, @Nullable String searchFont) {
        int lightTextColor = context.getResources().getColor(com.teltenix.R.color.color_666666);
        int defaultBackgroundColor = AppContext.getContext().getResources().getColor(com.teltenix.R.color.color_000000_20);
        if (TextUtils.isEmpty(searchFont)) {
            ((SkinnableRelativeLayout)searchLayout).applySkin();
            ((SkinnableImageView)searchButton).applySkin();
        } else {
            lightTextColor = ColorUtils.parseColor(searchFont, lightTextColor);
            // 搜索框背景
            int roundBackgroundColor;
            if (TextUtils.isEmpty(backgroundColor)) {
                roundBackgroundColor = defaultBackgroundColor;
            } else {
                roundBackgroundColor = ColorUtils.parseColor(backgroundColor, defaultBackgroundColor);
            }
            searchLayout.setBackground(createRoundBackground(roundBackgroundColor));
            // 需要使图标着色
            Drawable searchIcon = DrawableHelper.mutateDrawable(R.drawable.channel_searchbutton_searchicon);
            // This resource color is only parseColor's fallback; the tint comes from searchFont
            // when it parses.
            int searchTint = context.getResources().getColor(com.cyvenor.apm.R.color.color_FF4500);
            ColorStateList tintList = ColorStateList.valueOf(ColorUtils.parseColor(searchFont, searchTint));
            DrawableHelper.tintDrawable(searchButton, searchIcon, tintList);
        }
        navAdapter.setTextColor(lightTextColor);
    }

    @WithTryCatchRuntime
    private void updateSecondSchemeNavColor(@Nullable String navColor) {
        int defaultColor = context.getResources().getColor(R.color.color_channel_nav_minotro_noraml);
        int tintCount = navContainer.getChildCount();
        if (TextUtils.isEmpty(navColor)) {
            for (int i = 0; i < tintCount; i++) {
                View view = navContainer.getChildAt(i);
                TextView textView = view.findViewById(butterknife.R.id.title);
                if (textView instanceof SkinnableTextView) {
                    ((SkinnableTextView)textView).applyTextSkin();
                }

                ImageView imageView = view.findViewById(R.id.imageview);
                if (imageView instanceof SkinnableImageView) {
                    ((SkinnableImageView)imageView).applySkin();
                }
            }
        } else {
            // 文字
            defaultColor = ColorUtils.parseColor(navColor, defaultColor);
            if (!TextUtils.isEmpty(navColor)) {
                ColorDrawable colorDrawable = new ColorDrawable(defaultColor);
                // ColorDrawable.setAlpha scales the color's own alpha, so an opaque #FF0000 comes
                // out with alpha 128, about half transparent, and a color that is already
                // translucent ends up fainter still.
                colorDrawable.setAlpha(128);
                defaultColor = colorDrawable.getColor();
            }
            // 图标
            for (int i = 0; i < tintCount; i++) {
                View view = navContainer.getChildAt(i);
                TextView textView = view.findViewById(butterknife.R.id.title);
                textView.setTextColor(defaultColor);
                ImageView imageView = view.findViewById(R.id.imageview);
                Drawable base = DrawableHelper.mutateDrawable(R.drawable.channel_screening_icon);
                ColorStateList tintList = ColorStateList.valueOf(defaultColor);
                DrawableHelper.tintDrawable(imageView, base, tintList);
            }
        }
    }

    /**
     * Called from handNavColor in icon mode and after each credits response. With no color, each
     * icon that is present reverts to its skin image. Otherwise the download, scan and
     * credits-sign icons get freshly mutated drawables tinted with the parsed color, and signState
     * picks which credits drawable is used.
     */
    private void updateFirstSchemeNavColor(@Nullable String navColor) {
        if (TextUtils.isEmpty(navColor)) {
            ImageView msg = (ImageView) navContainer.findViewById(R.id.ivNotice);
            if (msg instanceof SkinnableImageView) {
                ((SkinnableImageView)msg).applySkin();
            }
            ImageView ivDownload = (ImageView) navContainer.findViewById(com.rallerel.player.R.id.ivDownload);
            if (ivDownload instanceof SkinnableImageView) {
                ((SkinnableImageView)ivDownload).applySkin();
            }
            ImageView ivScan = (ImageView) navContainer.findViewById(R.id.ivScanning);
            if (ivScan instanceof SkinnableImageView) {
                ((SkinnableImageView)ivScan).applySkin();
            }
            ImageView ivCreditsSign = (ImageView) navContainer.findViewById(R.id.iv_credits_sign);
            if (ivCreditsSign instanceof SkinnableImageView) {
                ((SkinnableImageView)ivCreditsSign).applySkin();
            }
        } else {
            int color = context.getResources().getColor(com.teltenix.R.color.skin_color_title_text_primary);
            color = ColorUtils.parseColor(navColor, color);
            ColorStateList colorStateList = ColorStateList.valueOf(color);
            Drawable msgBase = DrawableHelper.mutateDrawable(R.drawable.icon_channel_nav_playbill);
            Drawable downLoadBase = DrawableHelper.mutateDrawable(R.drawable.channel_download_icon);
            Drawable scanBase = DrawableHelper.mutateDrawable(R.drawable.icon_channel_nav_scanning);
            Drawable creditsBase = DrawableHelper.mutateDrawable(signState == 1 ? R.drawable.icon_channel_nav_sign_already : R.drawable.icon_channel_nav_sign);

            DrawableHelper.tintDrawable((ImageView)navContainer.findViewById(com.rallerel.player.R.id.ivDownload), downLoadBase, colorStateList);
            DrawableHelper.tintDrawable((ImageView)navContainer.findViewById(R.id.ivScanning), scanBase, colorStateList);
            DrawableHelper.tintDrawable((ImageView)navContainer.findViewById(R.id.iv_credits_sign), creditsBase, colorStateList);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View v) {
        // Search box click: blocked in teen mode; otherwise it opens search with the hint the
        // marquee is currently showing, falling back to the first hint when that one is empty. It
        // always launches with 0 as the third argument, even when the hint is empty.
        if (v == searchLayout) {
            if (AgeDataModel.getInstance().isTeenMode()) {
                ToastUtils.show(R.string.age_mode_unavailable_teen);
                return;
            }
            String defaultSearchValue = "";
            if (marqueeLayout != null && navAdapter != null) {
                int pos = marqueeLayout.getCurrentPosition();
                defaultSearchValue = navAdapter.getHintText(pos);
                if (TextUtils.isEmpty(defaultSearchValue) && navAdapter.getCount() > 0) {
                    defaultSearchValue = navAdapter.getHintText(0);
                }
            }
            SearchActivity.launchWithKeyword(context, defaultSearchValue, 0);
        } else if (v == searchButton) {
            if (AgeDataModel.getInstance().isTeenMode()) {
                ToastUtils.show(R.string.age_mode_unavailable_teen);
                return;
            }
            String defaultSearchValue = "";
            if (marqueeLayout != null && navAdapter != null) {
                int pos = marqueeLayout.getCurrentPosition();
                defaultSearchValue = navAdapter.getHintText(pos);
                if (TextUtils.isEmpty(defaultSearchValue) && navAdapter.getCount() > 0) {
                    defaultSearchValue = navAdapter.getHintText(0);
                }
            }
            if (TextUtils.isEmpty(defaultSearchValue) || defaultSearchValue.equals(context.getString(R.string.search_videos))) {
                SearchActivity.launch(context);
            } else {
                SearchActivity.launchWithKeyword(context, defaultSearchValue, 2);
            }
        } else {
            // Icon clicks are dispatched by view id, after the teen mode check and after the
            // channel's module id is copied into the global page and PV fields.
            if (navMode == 1) {
                if (AgeDataModel.getInstance().isTeenMode()) {
                    ToastUtils.show(R.string.age_mode_unavailable_teen);
                    return;
                }
                GlobalConfig3.getInstance().pageModuleId = ChannelModuleData.getModuleId();
                PvLobData.moduleId = ChannelModuleData.getModuleId();
                switch (v.getId()) {
                    case R.id.ivNotice: // 通知消息
                        MessageCenterNewActivity.launch(context, "3");
                        break;
                    case R.id.iv_credits_sign: // 积分签到
                        // The tag comes from applySignIcon; before any successful response it is
                        // null and the click does nothing.
                        CreditsNavIconEntity.DataBean data = (CreditsNavIconEntity.DataBean) creditsIcon.getTag();
                        if (data!=null && !TextUtils.isEmpty(data.jumpUrl)){
                            new RouterBuilder()
                                    .withPath("/mgtv/WebActivity")
                                    .withString("url", data.jumpUrl)
                                    .build()
                                    .navigateFrom(context);

                            // The click is reported only when a navigation actually happens.
                            BigDataReporter2.getInstance().report(new EventClickData("score","0",""));
                        }
                        break;

                    case com.rallerel.player.R.id.ivDownload: // 下载
                        Intent intent = new Intent(context, DownloadActivity.class);
                        context.startActivity(intent);
                        break;

                    case R.id.rlScanning: // 扫一扫
                        MeJumper.jumpScann(context, false);
                        break;
                }
            } else if (navMode == MODE_LIST) {
                Object tag = v.getTag();
                if (tag instanceof ChannelListEntity.LibDataBean) {
                    ChannelListEntity.LibDataBean item = (ChannelListEntity.LibDataBean) tag;
                    String cameFrom = item.moduleId;
                    HashMap<String, String> pptExt = new HashMap<>();
                    pptExt.put("moduleid", cameFrom);
                    GlobalConfig3.getInstance().moduleId = (TextUtils.isEmpty(cameFrom)) ? "0" : cameFrom;
                    Jumper.getInstance().jumpFromChannel(context, item, pptExt);
                }
            }
        }
    }

    /**
     * Filled rounded rectangle with a 16 dp corner radius, converted to pixels for this context.
     */
    @NonNull
    private GradientDrawable createRoundBackground(@ColorInt int backgroundColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(backgroundColor);
        gradientDrawable.setCornerRadius(ScreenUtil.dpToPx(context, 16));
        return gradientDrawable;
    }

}
