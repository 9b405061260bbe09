/*
 * Shows the panel that appears after a screen recording ends: a preview image sized from the
 * screen, a close button, a retry button and a row of share buttons. Each click handler forwards
 * to the playerController or controlData of the ControlLayer given to the constructor, so that
 * layer must have both set before any tap. The constructor inflates the layout and wires every
 * listener, and loadGif can then fill the preview from the recorded file's path.
 */
package com.rallerel.player.control.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.player.R;
import com.rallerel.player.control.ControlLayer;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.DiskPolicy;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;

public class ScreenRecordShareView extends FrameLayout {

    /**
     * Codes passed as the first argument of playerController.shareScreenRecord by the share
     * buttons wired in initViews.
     */
    public static final int SHARE_FANTUAN = 1; // 分享到饭团
    public static final int SHARE_WECHAT = 2; // 分享到微信
    public static final int SHARE_WEIBO = 3; // 分享到微博
    public static final int SHARE_UNUSED_4 = 4;
    public static final int SHARE_SAVE_PIC = 5; // 保存到本地
    public static final int SHARE_FACEBOOK = 6; // facebook
    public static final int SHARE_TWITTER = 7; // twitter
    public static final int SHARE_LINE = 8; // 分享到line
    public static final int SHARE_COMMENT = 9; // 评论

    public ControlLayer controlLayer;

    public ImageView closeButton;
    public ImageView gifImage;
    public TextView retryText;
    public TextView fantuanText;
    public TextView facebookText;
    public TextView twitterText;
    public TextView lineText;
    public TextView wechatText;
    public TextView weiboText;
    public TextView savePicText;
    public TextView commentText;

    public ScreenRecordShareView(@NonNull Context context, ControlLayer controlLayer) {
        super(context);
        this.controlLayer = controlLayer;
        initViews();
    }

    /**
     * Runs from the constructor and must finish before any field below is read. It inflates the
     * layout into this view and looks up each child, so an id missing from the layout leaves that
     * field null and its setOnClickListener call throws.
     */
    public void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_screen_recorder_share, this, true);
        closeButton = findViewById(R.id.layout_screen_recorder_share_iv_close);
        gifImage = findViewById(R.id.layout_screen_recorder_share_iv_gif);
        retryText = findViewById(R.id.layout_screen_recorder_share_tv_retry);
        fantuanText = findViewById(R.id.layout_screen_recorder_share_tv_fantuan);
        facebookText = findViewById(R.id.tvShareFacebook);
        twitterText = findViewById(R.id.tvShareTwitter);
        lineText = findViewById(R.id.tvShareLine);
        wechatText = findViewById(R.id.tvShareWechat);
        weiboText = findViewById(R.id.tvShareWeibo);
        savePicText = findViewById(R.id.tvShareSavePic);
        commentText = findViewById(R.id.layout_screen_recorder_share_tv_comment);


        // 以横屏尺寸为准，预览图占屏幕的 60%
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) gifImage.getLayoutParams();
        // The longer screen side becomes the width whatever the current orientation. For example,
        // a 1080 x 2340 portrait screen gives width 2340 and height 1080, and the int cast turns
        // that into a 1404 x 648 px preview.
        int width = ScreenUtil.getScreenWidth(getContext());
        int height = ScreenUtil.getScreenHeight(getContext());
        if (width < height) {
            width = ScreenUtil.getScreenHeight(getContext());
            height = ScreenUtil.getScreenWidth(getContext());
        }
        params.width = (int) (width * 0.6);
        params.height = (int) (height * 0.6);
        gifImage.setLayoutParams(params);

        // Exits recording mode first and then reports the close, in that order, without sharing
        // anything.
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controlLayer.playerController.exitScreenRecord();
                controlLayer.playerController.onScreenRecordClosed();
            }
        });
        // Does not restart recording itself: it sets the screenRecordRetry flag on the shared
        // controlData and hides this panel, passing true, so other code can act on the flag.
        retryText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controlLayer.controlData.screenRecordRetry = true;
                controlLayer.hideScreenRecordShareView(true);
            }
        });
        // Each share button calls shareScreenRecord with its own code and the same two flags, and
        // always does so before exitScreenRecord.
        fantuanText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controlLayer.playerController.shareScreenRecord(SHARE_FANTUAN, true, false);
                controlLayer.playerController.exitScreenRecord();
            }
        });
        wechatText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controlLayer.playerController.shareScreenRecord(SHARE_WECHAT, true, false);
                controlLayer.playerController.exitScreenRecord();
            }
        });
        facebookText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controlLayer.playerController.shareScreenRecord(SHARE_FACEBOOK, true, false);
                controlLayer.playerController.exitScreenRecord();
            }
        });
        twitterText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controlLayer.playerController.shareScreenRecord(SHARE_TWITTER, true, false);
                controlLayer.playerController.exitScreenRecord();
            }
        });
        lineText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controlLayer.playerController.shareScreenRecord(SHARE_LINE, true, false);
                controlLayer.playerController.exitScreenRecord();
            }
        });
        weiboText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controlLayer.playerController.shareScreenRecord(SHARE_WEIBO, true, false);
                controlLayer.playerController.exitScreenRecord();
            }
        });
        // Unlike the other share targets, this handler does not call exitScreenRecord.
        savePicText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controlLayer.playerController.shareScreenRecord(SHARE_SAVE_PIC, true, false);
            }
        });
        // This is the only listener here whose onClick carries the crash handler library's
        // WithTryCatchRuntime annotation. It otherwise matches the other share buttons.
        commentText.setOnClickListener(new OnClickListener() {
            @Override
            @WithTryCatchRuntime
            public void onClick(View v) {
                controlLayer.playerController.shareScreenRecord(SHARE_COMMENT, true, false);
                controlLayer.playerController.exitScreenRecord();
            }
        });
    }

    public void loadGif(String path) {
        if (gifImage == null) {
            return;
        }

        // Bypasses both disk and memory cache, so a new recording at the same path is decoded
        // again rather than served from a cache.
        ImageRequestBuilder2 options = ImageRequestBuilder2.newBuilder(ImageLoader.defaultOptions)
                .setGif(true).setDiskPolicy(DiskPolicy.NONE).setSkipMemoryCache(true)
                .setPlaceholder(R.drawable.shape_placeholder).build();
        ImageLoader.loadImage(gifImage, "file://" + path, options, null);
    }
}
