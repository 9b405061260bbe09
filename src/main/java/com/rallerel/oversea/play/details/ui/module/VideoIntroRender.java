/*
 * Binds the intro row of a video details page (title, corner mark, audio-track label, like count
 * and the like, collect, download and share buttons) and forwards taps to a RenderCallback.
 * Callers push data in: setInformation stores the config and video info for a later refreshUI,
 * setAudioBean redraws the audio label at once, and setCollect sets the collect icon. The renderer
 * keeps the three data objects and the liked and collected flags as state between these calls. The
 * second info line is shown whenever the mark or the audio label is visible.
 */
package com.rallerel.oversea.play.details.ui.module;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter;
import com.rallerel.mpdt.statistics.bigdata.PlayEventReporter;
import com.rallerel.oversea.play.PlayResources;
import com.rallerel.oversea.play.vod.entity.DynamicInfoEntity;
import com.rallerel.oversea.play.report.entity.PlayerAudioEntity;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import mc.BaseViewHolder;
import com.rallerel.imgo.AppContextHolder;
import oc.RenderCallback;
import p9.LoginProvider;
import q3.KeyFrameFileNamer;
import q3.StringUtils;
import q3.ToastUtil;
import zc.DimensionUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class VideoIntroRender {

    public final BaseViewHolder viewHolder;
    public final RenderCallback callback;

// *******************************************************************

    public DynamicInfoEntity.DataBean dataBean;        //配置信息   动态接口获取
    public PlayerInfoEntity.VideoInfo videoInfo;       //视频信息   由播放接口获取

    public PlayerAudioEntity.AudioBean audioBean;      //音轨信息   从播放器回调中获取

    /**
     * Only setCollect changes this flag; a collect tap reads it to choose onCollect or onUnCollect
     * but does not flip it, so the caller must call setCollect once the request finishes.
     */
    public boolean collected;
    /**
     * Set on the first logged-in like tap and cleared by refreshUI, so each refresh allows one
     * like.
     */
    public boolean liked;
    public LoginProvider loginProvider;

    public VideoIntroRender(BaseViewHolder holder, RenderCallback callback) throws Throwable {
        this.viewHolder = holder;
        this.callback = callback;
        // Looked up once by route path through ARouter; onLikeClick uses it to require a login
        // before a like counts.
        loginProvider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
        // Must run after viewHolder is assigned, since it reads every view from the holder and
        // registers the click listeners there.
        findView();
    }
// ************************************ 埋点相关 *****************************************

    private @interface BigDataARG {
        String STATUS = "status";//视频动作：收藏/取消收藏
        String SPIN = "perman";
    }

    private @interface BigDataACT {
        String COLLECT = "1";
    }

    @WithTryCatchRuntime
    private void clickReport() {
        StringBuilder extra = new StringBuilder();
        // The status describes the action the tap starts: already collected means the tap
        // uncollects (2), otherwise it collects (1).
        if (collected) {
            extra.append(BigDataARG.STATUS).append("=2");//取消收藏
        } else {
            extra.append(BigDataARG.STATUS).append("=1");//收藏
        }
        // For an uncollected video the string is "status=1&perman=1", which URL-encoding turns
        // into "status%3D1%26perman%3D1".
        extra.append("&").append(BigDataARG.SPIN).append("=1");
        String encoded = "";
        try {
            // If encoding throws, encoded stays the empty string and the event is still reported.
            encoded = URLEncoder.encode(extra.toString(), "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }
        EventClickData eventClickData =
                new EventClickData("btclick", BigDataACT.COLLECT, encoded);
        ClickEventReporter.getInstance(AppContextHolder.getContext()).report(eventClickData);
    }

    @WithTryCatchRuntime
    private void findView() throws Throwable {
        mainTitle = (TextView) viewHolder.getView(PlayResources.IdRes.main_title);
        markText = (TextView) viewHolder.getView(PlayResources.IdRes.mark_text);
        audioText = (TextView) viewHolder.getView(PlayResources.IdRes.audio_text);
        introSecondLine = (LinearLayout) viewHolder.getView(PlayResources.IdRes.intro_second_line);
        likeText = (TextView) viewHolder.getView(PlayResources.IdRes.like_text);
        likeImg = (ImageView) viewHolder.getView(PlayResources.IdRes.like_img);
        collectImg = (ImageView) viewHolder.getView(PlayResources.IdRes.collect_img);
        likeAnim = (TextView) viewHolder.getView(PlayResources.IdRes.like_anim);
        downloadImg = (ImageView) viewHolder.getView(PlayResources.IdRes.download_img);
        shareImg = (ImageView) viewHolder.getView(PlayResources.IdRes.share_img);

        // Starts with the unliked icon; refreshUI restores it for each new video.
        likeImg.setImageResource(PlayResources.DrawableIds.like_icon);
        viewHolder.setOnClickListener(PlayResources.IdRes.like_img, this::onLikeClick);
        viewHolder.setOnClickListener(PlayResources.IdRes.download_img, this::onDownloadClick);
        viewHolder.setOnClickListener(PlayResources.IdRes.collect_img, this::onCollectClick);
        viewHolder.setOnClickListener(PlayResources.IdRes.audio_text, this::onAudioClick);
        // The share listener goes on the view directly rather than through the holder like the
        // other buttons.
        shareImg.setOnClickListener(this::onShareClick);
    }

    public TextView mainTitle; //节目名称/视频标题Cell-- 主标题
    public TextView markText;  //节目名称/视频标题Cell-- 水印
    public TextView audioText; //多音轨

    public LinearLayout introSecondLine;
    public TextView likeText;  //喜欢次数Cell
    public ImageView likeImg;  //喜欢次数Cell
    public TextView likeAnim; //喜欢次数动画 Cell
    public ImageView collectImg;  //收藏功能Cell
    public ImageView downloadImg; //下载功能Cell
    public ImageView shareImg;    //分享功能Cell

// ***************************分割线**********************************

    //视频点赞
    private void onLikeClick(View view) {
        //需求：点击喜欢后，喜欢次数+1 ，喜欢图标变化且无法取消为喜欢
        if (!loginProvider.isLogin()) {
            // Opens login and returns without setting liked, so the first tap after logging in
            // still counts.
            loginProvider.login(viewHolder.itemView.getContext(), 0);
            return;
        }
        // Repeat taps are ignored until refreshUI clears the flag.
        if (liked) return;
        liked = true;

        // Increments the count shown in likeText, so the new value depends on whatever refreshUI
        // last displayed.
        incrementLikeCount(); // 点赞次数+1
        playLikeAnimation(); // 点赞动画
        likeImg.setImageResource(PlayResources.DrawableIds.like_hl_icon); // 更改点赞图标
        
        // 调用回调
        if (callback != null) {
            callback.onLike();
        }
    }

    //视频下载
    private void onDownloadClick(View view) {
        download();
    }

    //视频收藏
    private void onCollectClick(View view) {
        // Reports before the callback, while collected still holds the state before the tap.
        clickReport();
        if (collected) {
            if (callback != null) callback.onUnCollect();
        } else {
            if (callback != null) callback.onCollect();
        }
    }

    private void onAudioClick(View view) {
        if (callback != null) callback.onAudioClick();
    }

    private void onShareClick(View view) {
        if (callback != null) callback.onShareItemClicked();
    }

    private void showGuide() {
        // Hands over the audio label and the collect button, posted from refreshAudio so both
        // views are laid out first.
        if(callback!=null) callback.onViewGuide(audioText,collectImg);
    }


// ***************************分割线**********************************

    @WithTryCatchRuntime
    public void refreshUI() throws Throwable {
        if (videoInfo != null) {
            mainTitle.setText(videoInfo.title);

            // Mark and share are hidden first and shown again only if this video qualifies, so
            // nothing stays visible from the previous video.
            markText.setVisibility(View.GONE);
            shareImg.setVisibility(View.GONE);
            if (isShareShown()) shareImg.setVisibility(View.VISIBLE);
            //角标
            if (videoInfo.cornerLabelStyle != null) {
                String color = videoInfo.cornerLabelStyle.color;
                String font = videoInfo.cornerLabelStyle.font;
                // The mark appears only when both color and font are non-empty; font becomes its
                // text and color is not applied.
                if (!StringUtils.isEmpty(color) && !StringUtils.isEmpty(font)) {
                    markText.setVisibility(View.VISIBLE);
                    markText.setText(font);
                }
            }
        }
        //likeText
        if (dataBean != null) {
            likeText.setVisibility(View.VISIBLE);
            //查看当前字符串是否是数字
            int likeCount = KeyFrameFileNamer.parseInt(dataBean.likeStr,-1);
            likeText.setText(likeCount!=-1 ? String.valueOf(dataBean.like) : dataBean.likeStr);
        }else {
            likeText.setVisibility(View.GONE);
        }
        //点赞/下载
        liked = false;
        likeImg.setImageResource(PlayResources.DrawableIds.like_icon); // 恢复点赞
        // The enabled icon needs downloadable == 1; a null videoInfo shows the disabled icon.
        downloadImg.setImageResource(videoInfo != null && videoInfo.downloadable == 1 ? PlayResources.DrawableIds.download_enable_icon : PlayResources.DrawableIds.download_disable_icon);

        // With no mark, the audio label leads the line and gets no left margin.
        setAudioMargin(markText.getVisibility()==View.GONE);

        updateSecondLineVisibility();

        // Sends a play event on every refresh, even when videoInfo is null.
        PlayEventReporter.getInstance(viewHolder.itemView.getContext()).report("v_play","", "","112","smod=1");
    }

    @WithTryCatchRuntime
    private void refreshAudio() throws Throwable {
        // No bean hides the label, and updateSecondLineVisibility may then hide the whole line.
        if (audioBean == null) {
            audioText.setVisibility(View.GONE);
        } else {
            audioText.setVisibility(View.VISIBLE);
            audioText.setText(audioBean.intlName);
            // The margin is taken from markText's visibility at this moment. refreshUI recomputes
            // the margin when the mark changes.
            boolean isAudioFirst = markText.getVisibility()==View.GONE;
            setAudioMargin(isAudioFirst);
        }
        //多音轨引导
        audioText.post(this::showGuide);

        updateSecondLineVisibility();
    }

    public final void updateSecondLineVisibility() {
        // Depends on the visibility already set on markText and audioText, so it must run after
        // both are updated.
        if (markText.getVisibility() == View.VISIBLE || audioText.getVisibility() == View.VISIBLE) {
            introSecondLine.setVisibility(View.VISIBLE);
        } else {
            introSecondLine.setVisibility(View.GONE);
        }
    }


// region ********************************** Public Methods *********************************
    /**
     * 设置动态接口配置信息
     */
    @WithTryCatchRuntime
    public void setInformation(DynamicInfoEntity.DataBean dataBean, PlayerInfoEntity.VideoInfo videoInfo) throws Throwable {
        // Only stores the data; nothing is drawn until refreshUI runs.
        this.dataBean = dataBean;
        this.videoInfo = videoInfo;
    }

    /**
     * 设置音轨信息
     */
    @WithTryCatchRuntime
    public void setAudioBean(PlayerAudioEntity.AudioBean bean) throws Throwable {
        // Unlike setInformation, this redraws the audio label at once.
        audioBean = bean;
        refreshAudio();
    }

    /**
     * 设置收藏
     * @param isCollect 是否为收藏状态
     */
    @WithTryCatchRuntime
    public void setCollect(boolean isCollect) {
        collected = isCollect;
        collectImg.setImageResource(isCollect?PlayResources.DrawableIds.collect_hl_icon:PlayResources.DrawableIds.collect_icon);
    }

    /**
     * 设置多音轨位置边距，
     * @param isStart 是否为第一项 是->显示在开始强一项  否->显示在水印后面
     */
    @WithTryCatchRuntime
    private void setAudioMargin(boolean isStart) throws Throwable {
        // The cast requires audioText to sit directly in a LinearLayout.
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) audioText.getLayoutParams();
        // 0 when the label leads the line, otherwise dp_15 pixels to keep it apart from the mark.
        ll.leftMargin = isStart ?0 :DimensionUtils.getDimensionPixelSize(PlayResources.DimenRes.dp_15);
        audioText.setLayoutParams(ll);
    }

// endregion

    public final boolean isShareShown() {
        // Share needs both the video's share flag and non-null shareInfo.
        if (videoInfo == null || !videoInfo.isShareShow()) {
            return false;
        }
        if (videoInfo == null || videoInfo.shareInfo == null) {
            return false;
        }
        return true;
    }

    public final void download() {
        // The default text for any case that offers no download and has no own tip.
        String msg = AppContextHolder.getContext().getString(PlayResources.StringRes.video_can_not_download);
        if (videoInfo != null) {
            // A downloadable video with tips routes on the tag: 9000 starts the download, 1001
            // asks for VIP, and any other tag does nothing.
            if (videoInfo.downloadable == 1 && videoInfo.downloadTips != null) {
                int tag = videoInfo.downloadTips.tag;
                if (tag == 9000) {
                    if (callback != null) callback.onDownload();
                } else if (tag == 1001) {
                    if (callback != null) callback.onShowVip();
                }
            } else if (videoInfo.downloadTips != null) {
                String tips = videoInfo.downloadTips.tips;
                if(TextUtils.isEmpty(tips)) tips = msg;
                ToastUtil.show(tips);
            }else{
                // Also reached by a downloadable video whose downloadTips is null.
                ToastUtil.show(msg);
            }
        } else {
            ToastUtil.show(msg);
        }
    }

// region 点赞相关
    public final void playLikeAnimation() {
        // 透明度渐显渐隐，同时向上平移
        // 使用ObjectAnimator实现动画
        ObjectAnimator alpha = ObjectAnimator.ofFloat(likeAnim, "alpha", 0f, 1f, 0f);
        // Moves up by the view's own height; a view with height 0 fades without moving.
        ObjectAnimator translate = ObjectAnimator.ofFloat(likeAnim, "translationY", 0, -likeAnim.getHeight());
        
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(alpha).with(translate);
        // Both animators share this duration and run together, so the fade in and out spans the
        // same 1000 ms as the rise.
        animatorSet.setDuration(1000);
        animatorSet.start();
    }

    public final void incrementLikeCount() {
        // 更新点赞数
        // 1. 获取当前点赞数
        // 2. 点赞数+1
        // 3. 更新UI显示
        String likeNumStr = likeText.getText().toString();
        int likeCount = KeyFrameFileNamer.parseInt(likeNumStr,-1);
        // Empty text counts as 0, so the first like shows 1; text such as "41" becomes "42".
        likeCount = TextUtils.isEmpty(likeText.getText().toString())? 0:likeCount;
        // Text that yields -1 is left unchanged, so a non-numeric count is never overwritten.
        if(likeCount!=-1){
            likeCount++;
            likeText.setText(String.valueOf(likeCount));
        }

    }
// endregion
}
