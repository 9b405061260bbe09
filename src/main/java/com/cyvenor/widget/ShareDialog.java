/*
 * Shows a share panel, pinned to the bottom or centred, over an Activity, and sends the current
 * content to the one platform the user picks. Callers supply content through setShareData,
 * shareLink, setShareDataWithBitmap or setShareFromJs. These fill shared fields and start icon
 * loads whose callbacks fill the per-slot bitmaps and their loaded flags. onCreate binds the
 * views, chooses which rows are visible from the layout mode and the abroad check, and restyles
 * buttons from a stored JSON config. A click runs one shareTo method, which may swap in
 * per-platform custom content, tags shareUrl, calls ShareHelper and reports statistics; dismiss
 * then animates out and clears the content.
 */
package com.cyvenor.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.rallerel.imgo.abroad.AbroadManager;
import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.util.DensityUtil;
import com.rallerel.imgo.util.DeviceUtils;
import com.rallerel.imgo.util.Logger;
import com.rallerel.imgo.util.PrefUtil;
import com.rallerel.imgo.util.ShareConfig;
import com.rallerel.imgo.util.StringUtil;
import com.rallerel.imgo.util.ViewUtils;
import com.rallerel.imgo.global.GlobalConfig2;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter;
import com.rallerel.mpdt.statistics.bigdata.StatisticsReporter;
import com.cyvenor.common.share.ShareHelper;
import com.cyvenor.h5.callback.param.JsParameterShare;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.callback.ImageCallback;
import com.cyvenor.ui.ImgoApplication;

import java.util.UUID;

public class ShareDialog extends Dialog implements View.OnClickListener {
    /**
     * applyPositionType tests for MODE_SCALE, while onStart and dismiss test for MODE_SLIDE_UP. A
     * value that is neither constant therefore gets bottom placement but scale animations.
     */
    public static final int MODE_SLIDE_UP = 1;
    public static final int MODE_SCALE = 2;

    /**
     * These strings are compared with equals in applyLayoutMode. A domestic mode matching none of
     * them leaves row visibility as the layout file set it, apart from hiding llAbroad.
     */
    public static final String LAYOUT_ONLY_SHARE = "share_layout_only_share";
    public static final String LAYOUT_ONLY_WEB = "share_layout_only_web";
    public static final String LAYOUT_BOTH = "share_layout_both";

    /**
     * Slot indexes tell loadShareImage and storeShareImage which bitmap field and which loaded
     * flag a finished icon load fills.
     */
    private static final int IMAGE_SLOT_PRIMARY = 0;
    private static final int IMAGE_SLOT_WECHAT = 1;
    private static final int IMAGE_SLOT_MOMENTS = 2;
    private static final int IMAGE_SLOT_WEIBO = 3;

    @Bind(R.id.shareBg)
    public View shareBg;

    @Bind(R.id.viewLine)
    public View viewLine;
    @Bind(R.id.llShareContentView)
    public LinearLayout llShareContentView;

    @Bind(R.id.llAbroad)
    public LinearLayout llAbroad;

    @Bind(R.id.llShare)
    public LinearLayout llShare;
    @Bind(R.id.llWeb)
    public LinearLayout llWeb;
    @Bind(R.id.tvShareFacebook)
    public TextView tvShareFacebook;
    @Bind(R.id.tvShareFacebookBubble)
    public TextView tvShareFacebookBubble;
    @Bind(R.id.tvShareTwiter)
    public TextView tvShareTwitter;
    @Bind(R.id.tvShareTwitterBubble)
    public TextView tvShareTwitterBubble;
    @Bind(R.id.tvAbroadWechat)
    public TextView tvAbroadWechat;
    @Bind(R.id.tvAbroadWechatBubble)
    public TextView tvAbroadWechatBubble;
    @Bind(R.id.tvAbroadWeibo)
    public TextView tvAbroadWeibo;
    @Bind(R.id.tvAbroadWeiboBubble)
    public TextView tvAbroadWeiboBubble;
    @Bind(R.id.tvAbroadCopylink)
    public TextView tvAbroadCopylink;
    @Bind(R.id.tvAbroadCopylinkBubble)
    public TextView tvAbroadCopylinkBubble;

    @Bind(R.id.tvShareWechatFriends)
    public TextView tvShareWechatFriends;
    @Bind(R.id.tvShareWechatFriendsBubble)
    public TextView tvShareWechatFriendsBubble;
    @Bind(R.id.tvShareWechat)
    public TextView tvShareWechat;
    @Bind(R.id.tvShareWechatBubble)
    public TextView tvShareWechatBubble;
    @Bind(R.id.tvShareWeibo)
    public TextView tvShareWeibo;
    @Bind(R.id.tvShareWeiboBubble)
    public TextView tvShareWeiboBubble;
    @Bind(R.id.tvShareQQ)
    public TextView tvShareQQ;
    @Bind(R.id.tvShareQQBubble)
    public TextView tvShareQQBubble;
    @Bind(R.id.tvShareQzone)
    public TextView tvShareQzone;
    @Bind(R.id.tvShareQzoneBubble)
    public TextView tvShareQzoneBubble;
    @Bind(R.id.tvShareCopyLink)
    public TextView tvShareCopyLink;
    @Bind(R.id.tvShareOpenInBrowser)
    public TextView tvShareOpenInBrowser;
    @Bind(R.id.tvShareTo)
    public TextView tvShareTo;
    /**
     * Both reporters and clickEvent are assigned only in onCreate, so they are null until the
     * dialog is first shown.
     */
    private StatisticsReporter statisticsReporter;

    private Activity activity;

    /**
     * These heights are in dp and are turned into pixels by DensityUtil.dpToPx. Only the domestic
     * LAYOUT_BOTH mode uses the full height; every other layout branch uses the short one.
     */
    private int fullHeightDp = 250;
    private int shortHeightDp = 150;

    private String layoutMode = LAYOUT_ONLY_SHARE;
    private int animationType = MODE_SLIDE_UP; // default popup show from slide up.

    /**
     * dismiss nulls shareId, shareTitle, shareDesc, shareUrl and shareIconUrl, but not shareSubId,
     * so content has to be set again before each showing.
     */
    private String shareId;
    private String shareSubId;
    private String shareTitle;
    private String shareDesc;
    private String shareUrl;
    private String shareIconUrl;

    /**
     * shareExtra is read only when a WeChat share goes through shareWechatWithImage. dismiss does
     * not clear it.
     */
    private String shareExtra;

    // Bitmap loaded data
    private Bitmap bitmapPrimary;
    /**
     * A null bitmap does not mean the load is still pending. storeShareImage also stores null
     * after a failed load.
     */
    private Bitmap bitmapWechat;
    /**
     * storeShareImage sets these flags after a successful or a failed load, so true means the load
     * has finished, not that a bitmap exists. The share methods show a please-wait toast while the
     * flag they need is false.
     */
    private boolean hasPrimaryBitmap = false;
    private boolean hasWechatBitmap = false;
    private boolean hasMomentsBitmap = false;
    private boolean hasWeiboBitmap = false;
    /**
     * Set only by setShareFromJs when customInfo is present. dismiss() resets it.
     */
    private boolean hasCustomShareInfo = false;
    // Bitmap loaded data end.

    private String statsPage;
    /**
     * statsFrom and statsPage are sent with every bigDataReporter call and come only from
     * setStatsInfo, so they are null unless the caller sets them.
     */
    private String statsFrom;
    private EventClickData clickEvent;
    private BigDataReporter bigDataReporter;
    /**
     * onCreate reassigns this field from preferences, so a value set by a caller before the first
     * show is overwritten.
     */
    public boolean isWxVideoShare;

    /**
     * Chooses between the plain ShareHelper WeChat and Moments calls and their Compat variants.
     * setShareFromJs without customInfo always ends with it false.
     */
    private boolean isOriginalShare;
    /**
     * Filled from a string resource on every click and used only inside the Weibo share text.
     */
    private String shareFromText;
    private Bitmap bitmapWeibo;
    private Bitmap bitmapMoments;
    private RefreshListener refreshListener;

    /**
     * Set only together with hasCustomShareInfo, and cleared with it in dismiss. The shareTo
     * methods dereference it only after checking that flag.
     */
    private JsParameterShare jsShareParams;

    /**
     * Read only by the non-custom Weibo path, through ShareHelper.isBitmapAllowed. shareLink
     * always passes 0.
     */
    private int shareType;
    /**
     * When true, the Weibo share sends no bitmap and does not wait for an icon load.
     */
    private boolean isFullWeibo;

    /**
     * The dialog keeps the Activity to load animations, start the browser intent and hand to
     * ShareHelper. onClick does nothing once that Activity is finishing.
     */
    public ShareDialog(Activity _activity) {
        super(_activity, R.style.share_dialog);
        activity = _activity;
        isImageMode = false;
    }

    /**
     * The animation type is only stored here. It is applied to the layout in onCreate, once the
     * views exist.
     */
    public ShareDialog(Activity _activity, int _animationType) {
        super(_activity, R.style.share_dialog);
        activity = _activity;
        animationType = _animationType;
        isImageMode = false;
    }

    /**
     * This constructor sets shareUrl up front, so the open-in-browser and copy-link buttons can
     * work without a later setShareData call.
     */
    public ShareDialog(Activity _activity, String _layoutMode, RefreshListener _refreshListener, String _shareLink) {
        super(_activity, R.style.share_dialog);
        activity = _activity;
        layoutMode = _layoutMode;
        refreshListener = _refreshListener;
        shareUrl = _shareLink;
        isImageMode = false;
    }

    public String getShareExtra() {
        return shareExtra;
    }

    public void setShareExtra(String shareExtra) {
        this.shareExtra = shareExtra;
    }

    /**
     * Dialog.show runs this once per dialog instance, before the first onStart. The binding has to
     * happen before anything touches the view fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.log(ShareDialog.class, "-----onCreate()--------");
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share_view);
        ButterKnife.bind(this);
        // The panel width is the smaller screen side, so a 1080x1920 screen gives 1080 px in both
        // portrait and landscape.
        llShareContentView.getLayoutParams().width = Math.min(DensityUtil.getScreenWidth(ImgoApplication.getContext()),
                DensityUtil.getScreenHeight(ImgoApplication.getContext()));
        // Both apply calls change llShareContentView's layout params, which exist only after the
        // binding above has run.
        applyLayoutMode(layoutMode);
        applyPositionType(animationType);
        statisticsReporter = StatisticsReporter.getInstance(ImgoApplication.getContext());
        bigDataReporter = BigDataReporter.getInstance(ImgoApplication.getContext());
        clickEvent = new EventClickData("share", "");

        // The config is stored as JSON under this preference key. An empty value skips restyling,
        // and a malformed one makes fromJson throw out of onCreate.
        String shareConfig = PrefUtil.getString("pref_key_share_config", "");
        if (!TextUtils.isEmpty(shareConfig)) {
            ShareConfig shareBean = new Gson().fromJson(shareConfig, ShareConfig.class);
            applyShareConfig(shareBean);
        }

        // Only the exact string "1" turns this on. The default "0" and any other stored value
        // leave it false.
        isWxVideoShare = PrefUtil.getString("share_wx_video", "0").equals("1");
    }

    /**
     * Together with isWxVideoShare and isOriginalShare, this routes a non-custom WeChat share to
     * shareWechatWithImage.
     */
    public boolean isImageMode;

    public void setImageMode(boolean isImgMode) {
        isImageMode = isImgMode;
    }

    /**
     * onStart runs on every show, not only the first, so each showing undoes the hiding done by
     * dismiss and plays the enter animations.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Views are hidden at the end of dismiss(), so show them again.
        llShareContentView.setVisibility(View.VISIBLE);
        shareBg.setVisibility(View.VISIBLE);

        // The background always fades in. The panel slides up for MODE_SLIDE_UP and scales in for
        // any other type.
        shareBg.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
        if (animationType == MODE_SLIDE_UP) {
            llShareContentView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_in_up));
        } else {
            llShareContentView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scale_in));
        }
    }

    /**
     * The real Dialog dismissal waits for the fade-out to finish, while the share content below is
     * cleared at once, during the exit animation.
     */
    @Override
    public void dismiss() {
        Animation fadeOut = AnimationUtils.loadAnimation(activity, R.anim.fade_out);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llShareContentView.setVisibility(View.INVISIBLE);
                shareBg.setVisibility(View.INVISIBLE);
                ButterKnife.unbind(this);
                ShareDialog.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // The listener is attached only to the background fade, so its end alone triggers the
        // dismissal, whatever the panel animation is doing.
        shareBg.startAnimation(fadeOut);
        if (animationType == MODE_SLIDE_UP) {
            llShareContentView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_out_down));
        } else {
            llShareContentView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scale_out));
        }

        // These resets run synchronously, right after onClick has called its shareTo method, so
        // async work started by a share must not read these fields later.
        shareId = null;
        shareDesc = null;
        shareTitle = null;
        shareIconUrl = null;
        shareUrl = null;
        jsShareParams = null;
        hasCustomShareInfo = false;
        // Each slot's bitmap is recycled and nulled, and its flag cleared, so the next showing
        // waits for fresh icon loads. A load callback that arrives after this still stores its
        // result and sets its flag.
        if (bitmapPrimary != null) {
            bitmapPrimary.recycle();
            bitmapPrimary = null;
        }
        hasPrimaryBitmap = false;

        if (bitmapWechat != null) {
            bitmapWechat.recycle();
            bitmapWechat = null;
        }
        hasWechatBitmap = false;

        if (bitmapWeibo != null) {
            bitmapWeibo.recycle();
            bitmapWeibo = null;
        }
        hasWeiboBitmap = false;

        if (bitmapMoments != null) {
            bitmapMoments.recycle();
            bitmapMoments = null;
        }
        hasMomentsBitmap = false;
    }


    /**
     * A null config, or one that isLeagel rejects, leaves every button with its layout defaults.
     * Otherwise each item in shareList is applied in order, and a later item with the same code
     * overwrites the earlier one.
     */
    private void applyShareConfig(ShareConfig result) {
        if (result == null || !result.isLeagel()) {
            return;
        }
        for (ShareConfig.ShareListBean config : result.shareList) {
            applyShareItem(config);
        }
    }

    /**
     * Only items whose _default is 0 restyle a button. Null items and every other _default value
     * are skipped.
     */
    private void applyShareItem(ShareConfig.ShareListBean config) {
        if (config == null) {
            return;
        } else if (config._default != 0) {
            return;
        }
        // The same code can style a different view depending on the region. For example, "wx"
        // styles tvAbroadWechat abroad and tvShareWechat at home, and unknown codes do nothing.
        if (AbroadManager.getInstance().isAbroad()) {
            switch (config.code) {
                case "facebook": {
                    Drawable dwFacebook = ContextCompat.getDrawable(getContext(), R.drawable.icon_share_facebook_color);
                    // setCompoundDrawables draws with the drawable's own bounds, so the bounds are
                    // set to its minimum size first; otherwise the icon could draw with empty
                    // bounds.
                    dwFacebook.setBounds(0, 0, dwFacebook.getMinimumWidth(), dwFacebook.getMinimumHeight());
                    tvShareFacebook.setCompoundDrawables(null, dwFacebook, null, null);
                    // An empty title keeps the text from the layout rather than blanking the
                    // button.
                    if (!TextUtils.isEmpty(config.title)) {
                        tvShareFacebook.setText(config.title);
                    }
                    // A bubble is only ever made visible here, never hidden, so a later item with
                    // an empty rightTitle keeps an earlier bubble showing.
                    if (!TextUtils.isEmpty(config.rightTitle)) {
                        tvShareFacebookBubble.setVisibility(View.VISIBLE);
                        tvShareFacebookBubble.setText(config.rightTitle);
                    }
                    break;
                }
                case "twitter": {
                    Drawable dwTwitter = ContextCompat.getDrawable(getContext(), R.drawable.icon_share_twitter_color);
                    dwTwitter.setBounds(0, 0, dwTwitter.getMinimumWidth(), dwTwitter.getMinimumHeight());
                    tvShareTwitter.setCompoundDrawables(null, dwTwitter, null, null);
                    if (!TextUtils.isEmpty(config.title)) {
                        tvShareTwitter.setText(config.title);
                    }
                    if (!TextUtils.isEmpty(config.rightTitle)) {
                        tvShareTwitterBubble.setVisibility(View.VISIBLE);
                        tvShareTwitterBubble.setText(config.rightTitle);
                    }
                    break;
                }
                case "wx": {
                    Drawable dwWx = ContextCompat.getDrawable(getContext(), R.drawable.icon_share_wechat_color);
                    dwWx.setBounds(0, 0, dwWx.getMinimumWidth(), dwWx.getMinimumHeight());
                    tvAbroadWechat.setCompoundDrawables(null, dwWx, null, null);
                    if (!TextUtils.isEmpty(config.title)) {
                        tvAbroadWechat.setText(config.title);
                    }
                    if (!TextUtils.isEmpty(config.rightTitle)) {
                        tvAbroadWechatBubble.setVisibility(View.VISIBLE);
                        tvAbroadWechatBubble.setText(config.rightTitle);
                    }
                    break;
                }
                case "wb": {
                    Drawable dwWb = ContextCompat.getDrawable(getContext(), R.drawable.icon_share_weibo_color);
                    dwWb.setBounds(0, 0, dwWb.getMinimumWidth(), dwWb.getMinimumHeight());
                    tvAbroadWeibo.setCompoundDrawables(null, dwWb, null, null);
                    if (!TextUtils.isEmpty(config.title)) {
                        tvAbroadWeibo.setText(config.title);
                    }
                    if (!TextUtils.isEmpty(config.rightTitle)) {
                        tvAbroadWeiboBubble.setVisibility(View.VISIBLE);
                        tvAbroadWeiboBubble.setText(config.rightTitle);
                    }
                    break;
                }
                case "fzlj": {
                    Drawable dwCopyLink = ContextCompat.getDrawable(getContext(), R.drawable.icon_share_copylink_color);
                    dwCopyLink.setBounds(0, 0, dwCopyLink.getMinimumWidth(), dwCopyLink.getMinimumHeight());
                    tvAbroadCopylink.setCompoundDrawables(null, dwCopyLink, null, null);
                    if (!TextUtils.isEmpty(config.title)) {
                        tvAbroadCopylink.setText(config.title);
                    }
                    if (!TextUtils.isEmpty(config.rightTitle)) {
                        tvAbroadCopylinkBubble.setVisibility(View.VISIBLE);
                        tvAbroadCopylinkBubble.setText(config.rightTitle);
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        } else {
            // The domestic codes cover the Moments, WeChat, Weibo, QQ and Qzone buttons. The
            // copy-link and open-in-browser buttons are not configurable.
            switch (config.code) {
                case "pyq": {
                    Drawable dwFriend = ContextCompat.getDrawable(getContext(), R.drawable.icon_share_friends_color);
                    dwFriend.setBounds(0, 0, dwFriend.getMinimumWidth(), dwFriend.getMinimumHeight());
                    tvShareWechatFriends.setCompoundDrawables(null, dwFriend, null, null);
                    if (!TextUtils.isEmpty(config.title)) {
                        tvShareWechatFriends.setText(config.title);
                    }
                    if (!TextUtils.isEmpty(config.rightTitle)) {
                        tvShareWechatFriendsBubble.setVisibility(View.VISIBLE);
                        tvShareWechatFriendsBubble.setText(config.rightTitle);
                    }
                    break;
                }
                case "wx": {
                    Drawable dwWx = ContextCompat.getDrawable(getContext(), R.drawable.icon_share_wechat_color);
                    dwWx.setBounds(0, 0, dwWx.getMinimumWidth(), dwWx.getMinimumHeight());
                    tvShareWechat.setCompoundDrawables(null, dwWx, null, null);
                    if (!TextUtils.isEmpty(config.title)) {
                        tvShareWechat.setText(config.title);
                    }
                    if (!TextUtils.isEmpty(config.rightTitle)) {
                        tvShareWechatBubble.setVisibility(View.VISIBLE);
                        tvShareWechatBubble.setText(config.rightTitle);
                    }
                    break;
                }
                case "wb": {
                    Drawable dwWb = ContextCompat.getDrawable(getContext(), R.drawable.icon_share_weibo_color);
                    dwWb.setBounds(0, 0, dwWb.getMinimumWidth(), dwWb.getMinimumHeight());
                    tvShareWeibo.setCompoundDrawables(null, dwWb, null, null);
                    if (!TextUtils.isEmpty(config.title)) {
                        tvShareWeibo.setText(config.title);
                    }
                    if (!TextUtils.isEmpty(config.rightTitle)) {
                        tvShareWeiboBubble.setVisibility(View.VISIBLE);
                        tvShareWeiboBubble.setText(config.rightTitle);
                    }
                    break;
                }
                case "qq": {
                    Drawable dwQq = ContextCompat.getDrawable(getContext(), R.drawable.icon_share_qq_color);
                    dwQq.setBounds(0, 0, dwQq.getMinimumWidth(), dwQq.getMinimumHeight());
                    tvShareQQ.setCompoundDrawables(null, dwQq, null, null);
                    if (!TextUtils.isEmpty(config.title)) {
                        tvShareQQ.setText(config.title);
                    }
                    if (!TextUtils.isEmpty(config.rightTitle)) {
                        tvShareQQBubble.setVisibility(View.VISIBLE);
                        tvShareQQBubble.setText(config.rightTitle);
                    }
                    break;
                }
                case "qqkj": {
                    Drawable dwQzone = ContextCompat.getDrawable(getContext(), R.drawable.icon_share_qqzone_color);
                    dwQzone.setBounds(0, 0, dwQzone.getMinimumWidth(), dwQzone.getMinimumHeight());
                    tvShareQzone.setCompoundDrawables(null, dwQzone, null, null);
                    if (!TextUtils.isEmpty(config.title)) {
                        tvShareQzone.setText(config.title);
                    }
                    if (!TextUtils.isEmpty(config.rightTitle)) {
                        tvShareQzoneBubble.setVisibility(View.VISIBLE);
                        tvShareQzoneBubble.setText(config.rightTitle);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Abroad, only LAYOUT_ONLY_WEB is special and every other mode, LAYOUT_BOTH included, shows
     * the abroad row. At home, each of the three modes has its own branch.
     */
    private void applyLayoutMode(String mode) {
        layoutMode = mode;
        if (AbroadManager.getInstance().isAbroad()) {
            if (LAYOUT_ONLY_WEB.equals(layoutMode)) {
                llShareContentView.getLayoutParams().height = DensityUtil.dpToPx(activity, (float) shortHeightDp);
                llWeb.setVisibility(View.VISIBLE);
                llAbroad.setVisibility(View.GONE);
                llShare.setVisibility(View.GONE);

                viewLine.setVisibility(View.GONE);
                tvShareTo.setVisibility(View.GONE);

                // INVISIBLE rather than GONE keeps the two web buttons' space in the row while
                // hiding them.
                tvShareOpenInBrowser.setVisibility(View.INVISIBLE);
                tvShareCopyLink.setVisibility(View.INVISIBLE);
            } else {
                llShareContentView.getLayoutParams().height = DensityUtil.dpToPx(activity, (float) shortHeightDp);
                llWeb.setVisibility(View.GONE);
                llShare.setVisibility(View.GONE);
                llAbroad.setVisibility(View.VISIBLE);

                viewLine.setVisibility(View.GONE);
                tvShareTo.setVisibility(View.VISIBLE);
            }
        } else {
            // The abroad row is hidden for every domestic mode, including one that matches none of
            // the branches below.
            llAbroad.setVisibility(View.GONE);
            if (LAYOUT_BOTH.equals(layoutMode)) {
                // Only this mode shows the share and web rows together, with the divider between
                // them, so it takes the taller height.
                llShareContentView.getLayoutParams().height = DensityUtil.dpToPx(activity, (float) fullHeightDp);
                llWeb.setVisibility(View.VISIBLE);
                llShare.setVisibility(View.VISIBLE);

                viewLine.setVisibility(View.VISIBLE);
                tvShareOpenInBrowser.setVisibility(View.VISIBLE);
                tvShareCopyLink.setVisibility(View.VISIBLE);
                tvShareTo.setVisibility(View.VISIBLE);
            } else if (LAYOUT_ONLY_SHARE.equals(layoutMode)) {
                llShareContentView.getLayoutParams().height = DensityUtil.dpToPx(activity, (float) shortHeightDp);
                llShare.setVisibility(View.VISIBLE);
                llWeb.setVisibility(View.GONE);

                viewLine.setVisibility(View.GONE);
                tvShareTo.setVisibility(View.VISIBLE);
            } else if (LAYOUT_ONLY_WEB.equals(layoutMode)) {
                llShareContentView.getLayoutParams().height = DensityUtil.dpToPx(activity, (float) shortHeightDp);
                llWeb.setVisibility(View.VISIBLE);
                llShare.setVisibility(View.GONE);

                viewLine.setVisibility(View.GONE);
                tvShareTo.setVisibility(View.GONE);

                tvShareOpenInBrowser.setVisibility(View.INVISIBLE);
                tvShareCopyLink.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Before onCreate the panel field is null, so this only records the type, and onCreate applies
     * it later. Called afterwards, it also moves the panel immediately.
     */
    public void applyPositionType(int _animationType) {
        animationType = _animationType;
        if (llShareContentView != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) llShareContentView.getLayoutParams();
            if (_animationType == MODE_SCALE) {
                // In RelativeLayout, a subject of -1 (TRUE) turns a rule on and 0 removes it. Both
                // rules are written so that switching modes never leaves the panel centred and
                // bottom-aligned at once.
                lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            } else {
                lp.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                // The single-argument addRule sets the rule to TRUE, matching the -1 used above.
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            llShareContentView.setLayoutParams(lp);
        }
    }

    /**
     * Read by shareToWeibo on both its custom and its non-custom paths.
     */
    public void setFullWeibo(boolean isFullWeibo) {
        this.isFullWeibo = isFullWeibo;
    }

    /**
     * Share info.
     *
     * @param _shareId     shareId
     * @param _shareTitle  title
     * @param _shareDesc   desc
     * @param _shareUrl    url
     * @param _shareIcon   Icon
     * @param _isOriShare whether is original share
     */
    public void shareLink(String _shareId, String _subShareId, String _shareTitle, String _shareDesc, String _shareUrl, String _shareIcon, boolean _isOriShare) {
        // Forwards with shareType 0, so the Weibo bitmap check uses type 0 for content set this
        // way.
        setShareData(_shareId, _subShareId, _shareTitle, _shareDesc, _shareUrl, _shareIcon, _isOriShare, 0);
    }

    /**
     * All fields are assigned before the icon load starts, so the load callback only touches the
     * primary slot. A cached image may finish before this method returns.
     */
    public void setShareData(String sid, String subId, String title, String desc, String url, String icon, boolean isOriShare, int shareType) {
        shareId = sid;
        shareSubId = subId;
        shareTitle = title;
        shareDesc = desc;
        shareUrl = url;
        shareIconUrl = icon;
        isOriginalShare = isOriShare;
        this.shareType = shareType;
        loadShareImage(icon, IMAGE_SLOT_PRIMARY);
    }

    /**
     * Neither starts a load nor touches shareIconUrl. The given bitmap marks the primary slot as loaded.
     */
    public void setShareDataWithBitmap(String shareId, String subId, String title, String desc, String url, Bitmap bitmap, boolean isOriShare) {
        // Unlike setShareData, this leaves shareType and shareIconUrl as they were. A later
        // recycled-bitmap reload in shareToWechat would then use that older icon URL.
        this.shareId = shareId;
        this.shareSubId = subId;
        this.shareTitle = title;
        this.shareDesc = desc;
        this.shareUrl = url;
        this.bitmapPrimary = bitmap;
        hasPrimaryBitmap = true;
        isOriginalShare = isOriShare;
    }

    /**
     * Share info from js
     *
     * @param shareParam param
     */
    public void setShareFromJs(JsParameterShare shareParam, boolean isOriShare) {
        // A null shareParam changes only isOriginalShare. The other fields keep whatever content
        // was set before.
        isOriginalShare = isOriShare;
        if (shareParam != null) {
            JsParameterShare.CustomInfo customInfo = shareParam.customInfo;
            if (customInfo == null) {
                // Without customInfo, the JS content is shared as a plain link with empty ids, and
                // isOriginalShare becomes false because shareLink passes false.
                shareLink("", "", shareParam.title, shareParam.desc, shareParam.shareUrl, shareParam.shareIcon, false);
            } else {
                // The custom path starts no primary-slot load, so its shares read only the WeChat,
                // Moments or Weibo slots below. QQ, Qzone, Facebook and Twitter send icon URLs
                // instead.
                hasCustomShareInfo = true;
                jsShareParams = shareParam;
                shareTitle = jsShareParams.title;
                shareDesc = jsShareParams.desc;
                shareIconUrl = jsShareParams.shareIcon;
                shareUrl = jsShareParams.shareUrl;
                // A platform missing from customInfo never starts its load, so its loaded flag
                // stays false and a share to it shows the please-wait toast.
                if (customInfo.wechat != null) {
                    loadShareImage(customInfo.wechat.icon, IMAGE_SLOT_WECHAT);
                }
                if (customInfo.wechatMoments != null) {
                    loadShareImage(customInfo.wechatMoments.icon, IMAGE_SLOT_MOMENTS);
                }
                if (customInfo.weibo != null) {
                    loadShareImage(customInfo.weibo.icon, IMAGE_SLOT_WEIBO);
                }
            }
        }
    }

    /**
     * The callback captures only the slot, so a result is always filed under the slot the load was
     * started for, however late it arrives.
     */
    private void loadShareImage(String icon, final int slot) {
        ImageLoader.load(ImgoApplication.getContext(), (Object) icon, new ImageCallback() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                storeShareImage(slot, bitmap);
            }

            @Override
            public void onFailed() {
                storeShareImage(slot, null);
            }
        });
    }

    /**
     * Success and failure both mark the slot loaded. After a failure, the shares proceed with a
     * null bitmap instead of waiting.
     */
    private void storeShareImage(int slot, Bitmap bitmap) {
        switch (slot) {
            case ShareDialog.IMAGE_SLOT_PRIMARY:
                bitmapPrimary = bitmap;
                hasPrimaryBitmap = true;
                break;
            case ShareDialog.IMAGE_SLOT_WECHAT:
                bitmapWechat = bitmap;
                hasWechatBitmap = true;
                break;
            case ShareDialog.IMAGE_SLOT_MOMENTS:
                bitmapMoments = bitmap;
                hasMomentsBitmap = true;
                break;
            case ShareDialog.IMAGE_SLOT_WEIBO:
                bitmapWeibo = bitmap;
                hasWeiboBitmap = true;
                break;
            default:
                break;
        }
    }

    /**
     * Every share button, refresh and the background all land here. Apart from the two early
     * returns, each click ends with dismiss, so the background acts as a close tap.
     */
    @OnClick({R.id.tvShareFacebook, R.id.tvShareWechat, R.id.tvShareTwiter,
            R.id.tvAbroadWechat, R.id.tvAbroadCopylink, R.id.tvAbroadWeibo,
            R.id.tvShareWechatFriends, R.id.tvShareWeibo, R.id.tvShareQQ, R.id.tvShareQzone,
            R.id.tvShareCopyLink, R.id.tvShareRefresh, R.id.tvShareOpenInBrowser, R.id.shareBg})

    @Override
    public void onClick(View view) {
        // When the Activity is gone or finishing, the click is dropped without even dismissing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // This id is used only by the copy-link branch. Each shareTo method draws its own UUID for
        // tagging and reporting.
        String _tempId = UUID.randomUUID().toString();
        // The title is sanitized before any branch runs. The custom paths then replace it with
        // per-platform titles that skip this step.
        shareTitle = StringUtil.sanitize(shareTitle);
        shareFromText = getContext().getString(R.string.share_from_imgo_tv);

        switch (view.getId()) {
            case R.id.tvShareFacebook: {
                shareToFacebook();
                break;
            }
            case R.id.tvShareTwiter: {
                shareToTwitter();
                break;
            }
            case R.id.tvAbroadWechat:
            case R.id.tvShareWechat: {
                shareToWechat();
                break;
            }
            case R.id.tvAbroadWeibo:
            case R.id.tvShareWeibo:
                shareToWeibo();
                break;
            case R.id.tvAbroadCopylink:
            case R.id.tvShareCopyLink:
                // The link gets a fresh dc parameter on each copy, so a shareUrl of "u" becomes
                // "u?dc=" followed by the UUID.
                ViewUtils.copyToClipboard(ImgoApplication.getContext(), shareUrl + "?dc=" + _tempId);
                // Both copy-link buttons copy the link, but only the abroad one reports the click,
                // with code "8".
                if (view.getId() == R.id.tvAbroadCopylink) {
                    bigDataReporter.report(clickEvent, "8", statsFrom, statsPage, _tempId);
                }
                break;
            case R.id.tvShareWechatFriends :
                shareToMoments();
                break;
            case R.id.tvShareQQ:
                shareToQq();
                break;
            case R.id.tvShareQzone:
                shareToQzone();
                break;
            // Refresh notifies the listener, when there is one, and then closes the dialog like
            // the other actions.
            case R.id.tvShareRefresh:
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
                break;
            case R.id.tvShareOpenInBrowser:
                // With no URL there is nothing to open, so the method returns and the dialog stays
                // open.
                if (!TextUtils.isEmpty(shareUrl)) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(shareUrl));
                    activity.startActivity(intent);
                } else {
                    return;
                }
                break;
            default:
                break;
        }
        // dismiss runs after the share call has been handed the current fields, since it nulls
        // them.
        dismiss();
    }

    /**
     * Like the other shareTo methods, this uses custom per-platform content only when
     * setShareFromJs stored customInfo with a QQ entry; otherwise it keeps the current fields.
     */
    private void shareToQq() {
        final String tmpId = UUID.randomUUID().toString();
        if (hasCustomShareInfo && jsShareParams.customInfo != null && jsShareParams.customInfo.qq != null) {
            shareTitle = jsShareParams.customInfo.qq.title;
            shareDesc = jsShareParams.customInfo.qq.desc;
            shareUrl = jsShareParams.customInfo.qq.url;
            shareIconUrl = jsShareParams.customInfo.qq.icon;
        }
        // shareUrl is overwritten with the tagged URL, so the statistics report and the share both
        // carry the same tmpId.
        shareUrl = ShareHelper.buildShareUrl("qq", shareUrl, tmpId);

        statisticsReporter.report(DeviceUtils.getDeviceId(),
                DeviceUtils.getClientId(), shareId, "5",
                shareUrl, GlobalConfig2.shareReportParam);

        // QQ and Qzone share the same helper call: the last argument picks the target, 0 here and
        // 1 in shareToQzone. The URL is also appended to the description.
        ShareHelper.shareQqOrQzone(activity, new StringBuilder(shareTitle).toString(), shareDesc + shareUrl, shareIconUrl, shareUrl, 0);
        // The two reporters use different codes for the same action: QQ sends "5" to
        // statisticsReporter but "4" to bigDataReporter. Qzone swaps them.
        bigDataReporter.report(clickEvent, "4", statsFrom, statsPage, tmpId);
    }

    private void shareToQzone() {
        final String tmpId = UUID.randomUUID().toString();
        if (hasCustomShareInfo && jsShareParams.customInfo != null && jsShareParams.customInfo.qqZone != null) {
            shareTitle = jsShareParams.customInfo.qqZone.title;
            shareDesc = jsShareParams.customInfo.qqZone.desc;
            shareUrl = jsShareParams.customInfo.qqZone.url;
            shareIconUrl = jsShareParams.customInfo.qqZone.icon;
        }
        shareUrl = ShareHelper.buildShareUrl("qzone", shareUrl, tmpId);

        statisticsReporter.report(DeviceUtils.getDeviceId(),
                DeviceUtils.getClientId(), shareId, "4",
                shareUrl, GlobalConfig2.shareReportParam);

        ShareHelper.shareQqOrQzone(activity, new StringBuilder(shareTitle).toString(), shareDesc + shareUrl, shareIconUrl, shareUrl, 1);
        bigDataReporter.report(clickEvent, "5", statsFrom, statsPage, tmpId);
    }

    /**
     * On both paths the share waits for an icon load: the WeChat slot with custom content, the
     * primary slot otherwise. The reports at the end are sent even when only the toast was shown.
     */
    private void shareToWechat() {
        String tmpId = UUID.randomUUID().toString();
        // With custom info but no WeChat entry, the JS-level fields are used as they are, but the
        // WeChat slot was never loaded, so this ends in the toast.
        if (hasCustomShareInfo) { // Share with customShareInfo
            if (jsShareParams.customInfo != null && jsShareParams.customInfo.wechat != null) {
                shareTitle = jsShareParams.customInfo.wechat.title;
                shareDesc = jsShareParams.customInfo.wechat.desc;
                shareUrl = jsShareParams.customInfo.wechat.url;
                shareIconUrl = jsShareParams.customInfo.wechat.icon;
            }
            shareUrl = ShareHelper.buildShareUrl("wechat", shareUrl, tmpId);

            // The image variant needs both isWxVideoShare and isImageMode. Otherwise
            // isOriginalShare chooses between shareWechat and shareWechatCompat.
            if (hasWechatBitmap) {
                if (isOriginalShare) {
                    // In this branch the image share sends the WeChat slot's bitmap.
                    if (isWxVideoShare && isImageMode) {
                        ShareHelper.shareWechatWithImage(activity, shareId, shareSubId, getShareExtra(), new StringBuilder(shareTitle).toString(), shareDesc, bitmapWechat, shareUrl, false);
                    } else {
                        ShareHelper.shareWechat(activity, new StringBuilder(shareTitle).toString(), shareDesc, bitmapWechat, shareUrl);
                    }
                } else {
                    ShareHelper.shareWechatCompat(activity, new StringBuilder(shareTitle).toString(), shareDesc, bitmapWechat, shareUrl);
                }
            } else {
                Toast.makeText(activity, R.string.initailizing_please_wait, Toast.LENGTH_LONG).show();
           }
        } else { // Share with original param
            shareUrl = ShareHelper.buildShareUrl("wechat", shareUrl, tmpId);
            if (hasPrimaryBitmap) {
                if (isOriginalShare) {
                    if (isWxVideoShare && isImageMode) {
                        // Reload the icon when the bitmap has already been recycled
                        if (bitmapPrimary != null && bitmapPrimary.isRecycled()) {
                            // A recycled primary bitmap is loaded again from shareIconUrl. Because
                            // the load finishes after onClick has run dismiss, which nulls these
                            // fields, the share uses copies taken now.
                            final String reloadId = shareId;
                            final String reloadSubId = shareSubId;
                            final String reloadTitle = new StringBuilder(shareTitle).toString();
                            final String reloadDesc = shareDesc;
                            final String reloadUrl = shareUrl;
                            // On failure the share still goes out, with a null bitmap, so the
                            // click never ends silently once the reload has started.
                            ImageLoader.load(ImgoApplication.getContext(), (Object) shareIconUrl, new ImageCallback() {
                                @Override
                                public void onLoaded(Bitmap resource) {
                                    // The reloaded bitmap is stored back in the primary slot, so a
                                    // later share reuses it.
                                    bitmapPrimary = resource;
                                    ShareHelper.shareWechatWithImage(activity, reloadId, reloadSubId, getShareExtra(), reloadTitle, reloadDesc, bitmapPrimary, reloadUrl, false);
                                }

                                @Override
                                public void onFailed() {
                                    ShareHelper.shareWechatWithImage(activity, reloadId, reloadSubId, getShareExtra(), reloadTitle, reloadDesc, null, reloadUrl, false);
                                }
                            });
                        } else {
                            ShareHelper.shareWechatWithImage(activity, shareId, shareSubId, getShareExtra(), new StringBuilder(shareTitle).toString(), shareDesc, bitmapPrimary, shareUrl, false);
                        }
                    } else {
                        ShareHelper.shareWechat(activity, new StringBuilder(shareTitle).toString(), shareDesc, bitmapPrimary, shareUrl);
                    }
                } else {
                    ShareHelper.shareWechatCompat(activity, new StringBuilder(shareTitle).toString(), shareDesc, bitmapPrimary, shareUrl);
                }
            } else {
                Toast.makeText(activity, R.string.initailizing_please_wait, Toast.LENGTH_LONG).show();
            }
        }

        // Reported for every WeChat click, whether the share ran or the please-wait toast was
        // shown.
        statisticsReporter.report(DeviceUtils.getDeviceId(),
                DeviceUtils.getClientId(), shareId, "2",
                shareUrl, GlobalConfig2.shareReportParam);
        bigDataReporter.report(clickEvent, "2", statsFrom, statsPage, tmpId);
    }

    /**
     * Mirrors shareToWechat but with the Moments slot and helpers, and without the image or
     * recycled-bitmap paths. A Moments click reports code "1" to both reporters.
     */
    private void shareToMoments() {
        String tmpId = UUID.randomUUID().toString();
        if (hasCustomShareInfo) { // Share with customShareInfo
            if (jsShareParams.customInfo != null && jsShareParams.customInfo.wechatMoments != null) {
                shareTitle = jsShareParams.customInfo.wechatMoments.title;
                shareDesc = jsShareParams.customInfo.wechatMoments.desc;
                shareUrl = jsShareParams.customInfo.wechatMoments.url;
                shareIconUrl = jsShareParams.customInfo.wechatMoments.icon;
            }
            shareUrl = ShareHelper.buildShareUrl("moments", shareUrl, tmpId);

            if (hasMomentsBitmap) {
                if (isOriginalShare) {
                    ShareHelper.shareMoments(activity, new StringBuilder(shareTitle).toString(), shareDesc, bitmapMoments, shareUrl);
                } else {
                    ShareHelper.shareMomentsCompat(activity, new StringBuilder(shareTitle).toString(), shareDesc, bitmapMoments, shareUrl);
                }
            } else {
                Toast.makeText(activity, R.string.initailizing_please_wait, Toast.LENGTH_LONG).show();
            }
        } else { // Share with original param
            shareUrl = ShareHelper.buildShareUrl("moments", shareUrl, tmpId);
            if (hasPrimaryBitmap) {
                if (isOriginalShare) {
                    ShareHelper.shareMoments(activity, new StringBuilder(shareTitle).toString(), shareDesc, bitmapPrimary, shareUrl);
                } else {
                    ShareHelper.shareMomentsCompat(activity, new StringBuilder(shareTitle).toString(), shareDesc, bitmapPrimary, shareUrl);
                }
            } else {
                Toast.makeText(activity, R.string.initailizing_please_wait, Toast.LENGTH_LONG).show();
            }
        }

        statisticsReporter.report(DeviceUtils.getDeviceId(),
                DeviceUtils.getClientId(), shareId, "1",
                shareUrl, GlobalConfig2.shareReportParam);
        bigDataReporter.report(clickEvent, "1", statsFrom, statsPage, tmpId);
    }

    /**
     * The share text is the title, the from-text in brackets and the URL. A title "Clip",
     * from-text "X" and URL "u" give "Clip (X) u".
     */
    private void shareToWeibo() {
        String tmpId = UUID.randomUUID().toString();
        if (hasCustomShareInfo) {
            if (jsShareParams.customInfo != null && jsShareParams.customInfo.weibo != null) {
                shareTitle = jsShareParams.customInfo.weibo.title;
                shareDesc = jsShareParams.customInfo.weibo.desc;
                shareUrl = jsShareParams.customInfo.weibo.url;
                shareIconUrl = jsShareParams.customInfo.weibo.icon;
            }
            shareUrl = ShareHelper.buildShareUrl("weibo", shareUrl, tmpId);

            // Full mode shares at once with a null bitmap, without checking whether the Weibo icon
            // load has finished.
            if (isFullWeibo) {
                ShareHelper.shareWeibo(activity, shareTitle, new StringBuilder(shareTitle).append(" (").append(shareFromText).append(") ").append(shareUrl).toString(), shareUrl, shareIconUrl, null, isFullWeibo);
            } else {
                if (hasWeiboBitmap) {
                    ShareHelper.shareWeibo(activity, shareTitle, new StringBuilder(shareTitle).append(" (").append(shareFromText).append(") ").append(shareUrl).toString(), shareUrl, shareIconUrl, bitmapWeibo, false);
                } else {
                    Toast.makeText(activity, R.string.initailizing_please_wait, Toast.LENGTH_LONG).show();
                }
            }
        } else {
            shareUrl = ShareHelper.buildShareUrl("weibo", shareUrl, tmpId);
            if (isFullWeibo) {
                ShareHelper.shareWeibo(activity, shareTitle, new StringBuilder(shareTitle).append(" (").append(shareFromText).append(") ").append(shareUrl).toString(), shareUrl, shareIconUrl, null, isFullWeibo);
            } else {
                // Non-full mode waits for the primary load, then sends bitmapPrimary only when
                // isBitmapAllowed accepts shareType, and otherwise sends null.
                if (hasPrimaryBitmap) {
                    // The image is only passed for share types that allow it
                    Bitmap bitmap = null;
                    if(ShareHelper.isBitmapAllowed(shareType)){
                        bitmap = bitmapPrimary;
                    }
                    ShareHelper.shareWeibo(activity, shareTitle, new StringBuilder(shareTitle).append(" (").append(shareFromText).append(") ").append(shareUrl).toString(), shareUrl, shareIconUrl, bitmap, false);
                } else {
                    Toast.makeText(activity, R.string.initailizing_please_wait, Toast.LENGTH_LONG).show();
                }
            }
        }

        statisticsReporter.report(DeviceUtils.getDeviceId(),
                DeviceUtils.getClientId(), shareId, "3",
                shareUrl, GlobalConfig2.shareReportParam);
        bigDataReporter.report(clickEvent, "3", statsFrom, statsPage, tmpId);
    }

    /**
     * Facebook and Twitter do not wait for any bitmap and pass the icon URL. They report only to
     * bigDataReporter, with codes "6" and "7".
     */
    private void shareToFacebook() {
        String tmpId = UUID.randomUUID().toString();
        if (hasCustomShareInfo && jsShareParams.customInfo != null && jsShareParams.customInfo.facebook != null) {
            shareTitle = jsShareParams.customInfo.facebook.title;
            shareDesc = jsShareParams.customInfo.facebook.desc;
            shareUrl = jsShareParams.customInfo.facebook.url;
            shareIconUrl = jsShareParams.customInfo.facebook.icon;
        }
        shareUrl = ShareHelper.buildShareUrl("facebook", shareUrl, tmpId);
        ShareHelper.shareFacebook(activity, shareTitle, shareUrl, shareIconUrl);
        bigDataReporter.report(clickEvent, "6", statsFrom, statsPage, tmpId);
    }

    private void shareToTwitter() {
        String tmpId = UUID.randomUUID().toString();
        if (hasCustomShareInfo && jsShareParams.customInfo != null && jsShareParams.customInfo.twitter != null) {
            shareTitle = jsShareParams.customInfo.twitter.title;
            shareDesc = jsShareParams.customInfo.twitter.desc;
            shareUrl = jsShareParams.customInfo.twitter.url;
            shareIconUrl = jsShareParams.customInfo.twitter.icon;
        }
        shareUrl = ShareHelper.buildShareUrl("twitter", shareUrl, tmpId);
        ShareHelper.shareTwitter(activity, shareTitle, shareUrl, shareIconUrl);
        bigDataReporter.report(clickEvent, "7", statsFrom, statsPage, tmpId);
    }

    /**
     * Set before any click or showAndReport call, since the values are read at report time and are
     * never cleared by dismiss.
     */
    public void setStatsInfo(String from, String page) {
        statsFrom = from;
        statsPage = page;
    }

    /**
     * Dialog.show runs onCreate on first display, so the reporter exists by the time it is checked
     * here. Passing false shows the dialog without the "9" report.
     */
    public void showAndReport(boolean report) {
        super.show();
        if (bigDataReporter != null && report) {
            bigDataReporter.report(clickEvent, "9", statsFrom, statsPage, "");
        }
    }

    /**
     * Called on the main thread from onClick when the refresh button is tapped, just before the
     * dialog dismisses.
     */
    public interface RefreshListener {
        void onRefresh();
    }
}
