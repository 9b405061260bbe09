/*
 * Builds the player's share panel and routes every tap on it to
 * controlLayer.playerController.onShareClick as a SHARE_TYPE_ code plus the current orientation
 * flag. initView inflates the layout once and binds the targets, the close icon and the extra
 * actions. Outside portrait mode most taps also dismiss the panel through
 * controlLayer.hideShareView. refresh() is the per-display entry point: it reapplies the share
 * configuration cached in preferences, switches the screenshot and save-picture sections by
 * orientation, loads the screenshot bitmap and then reports that the panel is shown.
 */
package com.rallerel.player.control.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.rallerel.imgo.util.ShareConfig;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.player.R;
import com.rallerel.player.control.ControlLayer;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

public class ShareView extends FrameLayout {

    public RelativeLayout fullFantuanLayout;//分享至粉团
    public ImageView closeImage;//关闭

    public TextView facebookText;//facebook
    public TextView facebookBubble;//facebook
    public TextView twitterText;//twitter
    public TextView twitterBubble;//twitter

    public TextView wechatMomentsText;//微信朋友圈
    public TextView wechatMomentsBubble;//微信朋友圈

    public TextView weiboText;//微博
    public TextView weiboBubble;//微博

    public TextView copyLinkText;//复制链接
    public TextView copyLinkBubble;//复制链接
    public RelativeLayout copyLinkLayout;//复制链接

    public RelativeLayout commentLayout;//分享评论

    /**
     * Shared owner of this panel, set once in the constructor. Its controlData supplies
     * isPortrait, isFullScreen and screenShotBitmap, and its playerController receives every click
     * report. It is dereferenced without a null check in each click listener and in refresh().
     */
    public ControlLayer controlLayer;

    /**
     * 屏幕快照图片
     */
    public ImageView screenShotImage;
    /**
     * Wraps screenShotImage; refresh() makes it visible only in portrait.
     */
    public RelativeLayout screenShotLayout;
    public TextView fullWechatText;//微信
    public TextView fullWechatBubble;//微信
    public TextView fullWeiboText;//微博
    public TextView fullWeiboBubble;//微博
    public TextView fullLineText;//line
    public TextView fullKakaoText;//kakao
    public RelativeLayout savePicLayout;//保存到本地

    /**
     * Codes passed as the first argument of onShareClick. They are not contiguous (9 jumps to 16,
     * and 19 to 21), so they are matched one by one rather than treated as a range.
     */
    public static final int SHARE_TYPE_WECHAT_FRIEND = 1;
    public static final int SHARE_TYPE_WECHAT = 2;//微信
    public static final int SHARE_TYPE_WEIBO = 3;//微博
    public static final int SHARE_TYPE_MESSAGE = 4;
    public static final int SHARE_TYPE_SINA = 5;
    public static final int SHARE_TYPE_FACEBOOK = 6;//fb
    public static final int SHARE_TYPE_TWITTER = 7;//twitter
    public static final int SHARE_TYPE_COPY_LINK = 8;//复制链接
    public static final int SHARE_TYPE_FANTUAN = 9;// 粉团
    public static final int SHARE_TYPE_SAVE_PIC = 16;//保存截图
    public static final int SHARE_TYPE_CLOSE = 17;//关闭
    public static final int SHARE_TYPE_LINE = 18;//line
    public static final int SHARE_TYPE_KAKAO = 19;//kakao
    public static final int SHARE_TYPE_COMMENT = 21;//分享评论

    /**
     * controlLayer is stored before initView runs because the comment-row visibility check in
     * initView reads it.
     */
    public ShareView(@NonNull Context context, ControlLayer controlLayer) {
        super(context);
        this.controlLayer = controlLayer;
        initView();
    }

    public void initView() {
        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child and the
        // findViewById calls below search it.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_player_share_layout, this, true);
        screenShotLayout = (RelativeLayout) findViewById(R.id.rlShareScreenShotLayout);
        screenShotImage = (ImageView) findViewById(R.id.ivShareScreenShot);
        closeImage = (ImageView) findViewById(R.id.ivShareClose);
        // Close leaves full screen first when active, then reports SHARE_TYPE_CLOSE with true as
        // the third argument whatever the orientation, where the share items pass isPortrait.
        // Finally it hides the panel.
        closeImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlLayer.controlData.isFullScreen) {
                    controlLayer.playerController.exitFullScreen();
                }
                controlLayer.playerController.onShareClick(SHARE_TYPE_CLOSE, false, true);
                controlLayer.hideShareView();
            }
        });
        // A tap on the panel itself, outside any item, dismisses it only when not in portrait; in
        // portrait the panel stays until the close icon is used.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!controlLayer.controlData.isPortrait) {
                    controlLayer.hideShareView();
                }
            }
        });
        fullFantuanLayout = (RelativeLayout) findViewById(R.id.rlFullShareFantuan);
        // Same pattern as every share item below: report the type with false as the second
        // argument and isPortrait as the third, then hide the panel only in landscape, so in
        // portrait it stays open for further actions.
        fullFantuanLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controlLayer.playerController.onShareClick(SHARE_TYPE_FANTUAN, false, controlLayer.controlData.isPortrait);
                if (!controlLayer.controlData.isPortrait) {
                    controlLayer.hideShareView();
                }
            }
        });
        facebookText = (TextView) findViewById(R.id.tvShareFacebook);
        // Badge shown by setupShareItem when the cached configuration gives this target a
        // non-empty rightTitle.
        facebookBubble = (TextView) findViewById(R.id.tvFullShareFacebookBubble);
        facebookText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controlLayer.playerController.onShareClick(SHARE_TYPE_FACEBOOK, false, controlLayer.controlData.isPortrait);
                if (!controlLayer.controlData.isPortrait) {
                    controlLayer.hideShareView();
                }
            }
        });
        twitterText = findViewById(R.id.tvShareTwiter);
        twitterBubble = findViewById(R.id.tvFullShareTwiterBubble);
        twitterText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controlLayer.playerController.onShareClick(SHARE_TYPE_TWITTER, false, controlLayer.controlData.isPortrait);
                if (!controlLayer.controlData.isPortrait) {
                    controlLayer.hideShareView();
                }
            }
        });
        fullWechatText = findViewById(R.id.tvFullShareWechat);
        fullWechatBubble = findViewById(R.id.tvFullShareWechatBubble);
        fullWechatText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controlLayer.playerController.onShareClick(SHARE_TYPE_WECHAT, false, controlLayer.controlData.isPortrait);
                if (!controlLayer.controlData.isPortrait) {
                    controlLayer.hideShareView();
                }
            }
        });
        fullWeiboText = findViewById(R.id.tvFullShareWeibo);
        fullWeiboBubble = findViewById(R.id.tvFullShareWeiboBubble);
        fullWeiboText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controlLayer.playerController.onShareClick(SHARE_TYPE_WEIBO, false, controlLayer.controlData.isPortrait);
                if (!controlLayer.controlData.isPortrait) {
                    controlLayer.hideShareView();
                }
            }
        });
        // These two targets have no badge view, so the configuration cannot add a badge to them.
        fullLineText = findViewById(R.id.tvFullShareLine);
        fullLineText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controlLayer.playerController.onShareClick(SHARE_TYPE_LINE, false, controlLayer.controlData.isPortrait);
                if (!controlLayer.controlData.isPortrait) {
                    controlLayer.hideShareView();
                }
            }
        });
        fullKakaoText = findViewById(R.id.tvFullShareKakao);
        fullKakaoText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controlLayer.playerController.onShareClick(SHARE_TYPE_KAKAO, false, controlLayer.controlData.isPortrait);
                if (!controlLayer.controlData.isPortrait) {
                    controlLayer.hideShareView();
                }
            }
        });
        savePicLayout = (RelativeLayout) findViewById(R.id.rlFullShareSavePic);
        savePicLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controlLayer.playerController.onShareClick(SHARE_TYPE_SAVE_PIC, false, controlLayer.controlData.isPortrait);
                if (!controlLayer.controlData.isPortrait) {
                    controlLayer.hideShareView();
                }
            }
        });
        copyLinkLayout = (RelativeLayout) findViewById(R.id.rlFullShareCopyLink);
        // The tap is bound to the text view inside copyLinkLayout, not to the layout itself.
        copyLinkText = findViewById(R.id.tvAbroadCopylink);
        copyLinkBubble = findViewById(R.id.tvAbroadCopylinkBubble);
        copyLinkText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controlLayer.playerController.onShareClick(SHARE_TYPE_COPY_LINK, false, controlLayer.controlData.isPortrait);
                if (!controlLayer.controlData.isPortrait) {
                    controlLayer.hideShareView();
                }
            }
        });

        // The comment row may be absent from the inflated layout, hence the null check. Unlike the
        // share items, tapping it never hides the panel.
        commentLayout = (RelativeLayout) findViewById(R.id.rlFullShareComment);
        if (commentLayout != null) {
            commentLayout.setOnClickListener(new OnClickListener() {
                @WithTryCatchRuntime
                @Override
                public void onClick(View v) {
                    controlLayer.playerController.onShareClick(SHARE_TYPE_COMMENT, false, controlLayer.controlData.isPortrait);
                }
            });
            // Visibility is decided once at construction: VISIBLE only when controlLayer and
            // controlData exist and the player is portrait. refresh() does not update it later.
            if (controlLayer != null && controlLayer.controlData != null && controlLayer.controlData.isPortrait) {
                commentLayout.setVisibility(VISIBLE);
            } else {
                commentLayout.setVisibility(GONE);
            }
        }

    }

    /**
     * 读取本地缓存的分享配置
     */
    public void loadShareConfig() {
        // Reads the JSON cached under "pref_key_share_config". A missing or empty value skips
        // parsing, leaves shareConfig null and changes nothing.
        String configStr = PrefUtils.getString("pref_key_share_config", "");
        ShareConfig shareConfig = null;
        if (!TextUtils.isEmpty(configStr)) {
            Gson gson = new Gson();
            shareConfig = gson.fromJson(configStr, ShareConfig.class);
        }

        // Items are applied only when isLeagel() returns true, and then in list order.
        if (shareConfig != null && shareConfig.isLeagel()) {
            List<ShareConfig.ShareListBean> shareList = shareConfig.shareList;
            for (ShareConfig.ShareListBean shareList1 : shareList) {
                setupShareItem(shareList1);
            }
        }
    }

    /**
     * 按配置更新分享项的图标、标题和角标
     */
    public void setupShareItem(ShareConfig.ShareListBean shareItem) {
        // Null entries in the configured list are skipped here rather than in the loop.
        if (shareItem == null) {
            return;
        }
        // Only items whose _default is 0 are restyled; others keep the layout's look. Codes not
        // listed in the switch fall through silently.
        if (shareItem._default == 0) {
            switch (shareItem.code) {
                case "wb"://微博
                    Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_share_weibo_color);
                    // setCompoundDrawables draws with the drawable's own bounds, and a freshly
                    // loaded drawable has empty bounds. setBounds to the minimum size is needed
                    // for the icon to appear above the text.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    weiboText.setCompoundDrawables(null, drawable, null, null);

                    // A null or empty title keeps the current label. A non-empty rightTitle makes
                    // the badge visible, and nothing here hides it again, so a badge shown once
                    // stays visible through later refreshes.
                    if (!TextUtils.isEmpty(shareItem.title)) {
                        weiboText.setText(shareItem.title);
                    }
                    if (!TextUtils.isEmpty(shareItem.rightTitle)) {
                        weiboBubble.setVisibility(VISIBLE);
                        weiboBubble.setText(shareItem.rightTitle);
                    }
                    break;
                case "pyq"://朋友圈
                    Drawable drawableWeChat = ContextCompat.getDrawable(getContext(), R.drawable.icon_share_friends_color);
                    drawableWeChat.setBounds(0, 0, drawableWeChat.getMinimumWidth(), drawableWeChat.getMinimumHeight());
                    wechatMomentsText.setCompoundDrawables(null, drawableWeChat, null, null);

                    if (!TextUtils.isEmpty(shareItem.title)) {
                        wechatMomentsText.setText(shareItem.title);
                    }
                    if (!TextUtils.isEmpty(shareItem.rightTitle)) {
                        wechatMomentsBubble.setVisibility(VISIBLE);
                        wechatMomentsBubble.setText(shareItem.rightTitle);
                    }
                    break;
                case "facebook":
                    Drawable drawableFB = ContextCompat.getDrawable(getContext(), R.drawable.icon_share_facebook_color);
                    drawableFB.setBounds(0, 0, drawableFB.getMinimumWidth(), drawableFB.getMinimumHeight());
                    facebookText.setCompoundDrawables(null, drawableFB, null, null);

                    if (!TextUtils.isEmpty(shareItem.title)) {
                        facebookText.setText(shareItem.title);
                    }
                    if (!TextUtils.isEmpty(shareItem.rightTitle)) {
                        facebookBubble.setVisibility(VISIBLE);
                        facebookBubble.setText(shareItem.rightTitle);
                    }
                    break;
                case "twitter":
                    Drawable drawableTwitter = ContextCompat.getDrawable(getContext(), R.drawable.icon_share_twitter_color);
                    drawableTwitter.setBounds(0, 0, drawableTwitter.getMinimumWidth(), drawableTwitter.getMinimumHeight());
                    twitterText.setCompoundDrawables(null, drawableTwitter, null, null);

                    if (!TextUtils.isEmpty(shareItem.title)) {
                        twitterText.setText(shareItem.title);
                    }
                    if (!TextUtils.isEmpty(shareItem.rightTitle)) {
                        twitterBubble.setVisibility(VISIBLE);
                        twitterBubble.setText(shareItem.rightTitle);
                    }
                    break;
                case "fzlj"://复制链接
                    Drawable drawableCopyLink = ContextCompat.getDrawable(getContext(), R.drawable.icon_share_copylink_color);
                    drawableCopyLink.setBounds(0, 0, drawableCopyLink.getMinimumWidth(), drawableCopyLink.getMinimumHeight());
                    copyLinkText.setCompoundDrawables(null, drawableCopyLink, null, null);

                    if (!TextUtils.isEmpty(shareItem.title)) {
                        copyLinkText.setText(shareItem.title);
                    }
                    if (!TextUtils.isEmpty(shareItem.rightTitle)) {
                        copyLinkBubble.setVisibility(VISIBLE);
                        copyLinkBubble.setText(shareItem.rightTitle);
                    }
                    break;
            }

        }

    }

    public void refresh() {

        // The configuration is reapplied on every refresh, before orientation-dependent visibility
        // is set.
        loadShareConfig();

        // Landscape hides the screenshot preview and the save-picture action, while the fan-group
        // entry is visible in both orientations.
        if (!controlLayer.controlData.isPortrait) {
            screenShotLayout.setVisibility(GONE);
            fullFantuanLayout.setVisibility(VISIBLE);
            savePicLayout.setVisibility(GONE);
        } else {
            screenShotLayout.setVisibility(VISIBLE);
            fullFantuanLayout.setVisibility(VISIBLE);
            savePicLayout.setVisibility(VISIBLE);
        }
        // Takes whatever bitmap controlData currently holds; a null bitmap clears the image.
        screenShotImage.setImageBitmap(controlLayer.controlData.screenShotBitmap);
        // The controller is notified last, after all views reflect the current orientation.
        controlLayer.playerController.onShareViewShown(controlLayer.controlData.isPortrait);
    }

}
