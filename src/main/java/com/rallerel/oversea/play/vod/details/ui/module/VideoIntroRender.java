/*
 * Binds the video detail intro block (title, corner mark, audio label, like count, and the like,
 * collect, download and share buttons) and forwards user actions to a PlayerActionListener. The
 * constructor looks up the views and wires the clicks, so every view id must exist in the holder.
 * setInformation only stores data; refreshUI then draws it, resets the like state and sends an
 * exposure report. setAudioBean redraws the audio label at once. The audio margin and the second
 * row's visibility both depend on whether the mark is shown, so both are recomputed after the mark
 * changes.
 */
package com.rallerel.oversea.play.vod.details.ui.module;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.mpdt.statistics.bigdata.ExposureReporter;
import com.rallerel.oversea.play.report.entity.PlayerAudioEntity;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.rallerel.oversea.play.vod.entity.DynamicInfoEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.core.AppContext;
import app.details.binding.BindableViewHolder;
import app.common.DimensionUtil;
import login.LoginProvider;
import player.listener.PlayerActionListener;
import app.res.ResourceIds;
import app.util7.ParseUtils;
import app.util7.StringUtils2;
import app.util7.ToastUtils;

public class VideoIntroRender {

    private final BindableViewHolder holder;
    private final PlayerActionListener listener;
    private TextView mainTitle;
    private TextView markText;
    private TextView audioText;
    private TextView likeText;
    private ImageView likeImage;
    private TextView likeAnim;
    private ImageView collectImage;
    private ImageView downloadImage;
    private ImageView shareImage;

    private LinearLayout secondLine;

    /**
     * Set by a like click and cleared by refreshUI; in between it blocks repeat likes, so only the
     * first click changes the count and calls onLike.
     */
    private boolean liked;
    /**
     * Changed only by setCollect; the collect click reads it to choose onCollect or onUnCollect
     * and the report status, but never flips it itself.
     */
    private boolean collected;
    private DynamicInfoEntity.DataBean dataBean;
    private PlayerInfoEntity.VideoInfo videoInfo;

    private PlayerAudioEntity.AudioBean audioBean;

    private LoginProvider loginService;

    public VideoIntroRender(BindableViewHolder holder, PlayerActionListener listener) {
        this.holder = holder;
        this.listener = listener;
        // Resolved through ARouter from the login provider route; the like click uses it to
        // require a signed-in user.
        loginService = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();

        findView();
    }

    @WithTryCatchRuntime
    private void findView() {
        mainTitle = holder.getView(ResourceIds.ViewIds.main_title);
        markText = holder.getView(ResourceIds.ViewIds.mark_text);

        audioText = holder.getView(ResourceIds.ViewIds.audio_text);

        secondLine = holder.getView(ResourceIds.ViewIds.intro_second_line);
        likeText = holder.getView(ResourceIds.ViewIds.like_text);
        likeImage = holder.getView(ResourceIds.ViewIds.like_img);
        collectImage = holder.getView(ResourceIds.ViewIds.collect_img);
        likeAnim = holder.getView(ResourceIds.ViewIds.like_anim);
        downloadImage = holder.getView(ResourceIds.ViewIds.download_img);
        shareImage = holder.getView(ResourceIds.ViewIds.share_img);

        likeImage.setImageResource(ResourceIds.DrawableIds.like_icon);

        // A signed-out user is sent to login and the like is dropped; otherwise the count,
        // animation and icon update locally at once, before the listener is told.
        holder.setOnClickListener(ResourceIds.ViewIds.like_img, view -> {
            if (!loginService.isLogin()) {
                loginService.login(holder.itemView.getContext(), 0);
                return;
            }

            if (liked) return;

            liked = true;
            increaseLikeCount();
            playLikeAnimation();
            likeImage.setImageResource(ResourceIds.DrawableIds.like_hl_icon);

            if (listener != null) listener.onLike();
        });
        holder.setOnClickListener(ResourceIds.ViewIds.download_img, view -> {
            handleDownload();
        });
        // Reports first, using the status from the current state, then asks the listener to
        // toggle; the icon only changes when the caller later calls setCollect.
        holder.setOnClickListener(ResourceIds.ViewIds.collect_img, view -> {
            clickReport();
            if (collected) {
                if (listener != null) listener.onUnCollect();
            } else {
                if (listener != null) listener.onCollect();
            }
        });
        holder.setOnClickListener(ResourceIds.ViewIds.audio_text, view -> {
            if (listener != null) listener.onAudioClick();
        });

        shareImage.setOnClickListener(view -> {
            if (listener != null) listener.onShareItemClicked();
        });
    }

    @WithTryCatchRuntime
    public void setAudioBean(PlayerAudioEntity.AudioBean bean) {
        this.audioBean = bean;
        refreshAudio();
    }

    @WithTryCatchRuntime
    public void setInformation(DynamicInfoEntity.DataBean dataBean, PlayerInfoEntity.VideoInfo videoInfo) {
        this.dataBean = dataBean;
        this.videoInfo = videoInfo;
    }

    @WithTryCatchRuntime
    private void refreshAudio() {
        // A null bean hides the label, so setAudioBean(null) clears it.
        if (audioBean == null) {
            audioText.setVisibility(View.GONE);
        } else {
            audioText.setVisibility(View.VISIBLE);
            audioText.setText(audioBean.intlName);
            // The margin uses the mark's current visibility; refreshUI recomputes it when the mark
            // changes.
            setAudioMargin(markText.getVisibility() == View.GONE);
        }
        // Posted so showGuide runs later from the view's message queue, after the current pass; it
        // is queued even when the label is hidden.
        audioText.post(() -> showGuide());
        updateSecondLineVisibility();
    }

    @WithTryCatchRuntime
    private void setAudioMargin(boolean isStart) {
        // Assumes the parent gives MarginLayoutParams; with no mark shown the label sits flush at
        // 0, otherwise it gets a 15dp gap after the mark.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) audioText.getLayoutParams();
        params.leftMargin = isStart ? 0 : DimensionUtil.getPixelSize(ResourceIds.DimenIds.dp_15);
        audioText.setLayoutParams(params);
    }

    @WithTryCatchRuntime
    public void setCollect(boolean isCollect) {
        this.collected = isCollect;
        collectImage.setImageResource(isCollect ? ResourceIds.DrawableIds.collect_hl_icon : ResourceIds.DrawableIds.collect_icon);
    }

    @WithTryCatchRuntime
    public void refreshUI() {
        if (videoInfo != null) {
            mainTitle.setText(videoInfo.title);

            // Mark and share start hidden on every refresh so values from a previous video don't
            // linger; each is shown again only when its data qualifies.
            markText.setVisibility(View.GONE);

            shareImage.setVisibility(View.GONE);
            if (hasShare()) {
                shareImage.setVisibility(View.VISIBLE);
            }

            PlayerInfoEntity.VideoInfo.CornerLabelStyleBean cornerLabelStyle = videoInfo.cornerLabelStyle;
            if (cornerLabelStyle != null) {
                String color = cornerLabelStyle.color;
                String font = cornerLabelStyle.font;
                // The mark needs both a color and a font string; only font is shown as text, and
                // the color is only checked for presence.
                if (!StringUtils2.isEmptyText(color) && !StringUtils2.isEmptyText(font)) {
                    markText.setVisibility(View.VISIBLE);
                    markText.setText(font);
                }
            }
        }
        if (dataBean != null) {
            likeText.setVisibility(View.VISIBLE);
            // When likeStr parses as an int, the numeric like field is shown; otherwise the
            // preformatted string is shown as is, e.g. likeStr "1.2K" fails to parse and appears
            // unchanged.
            int likeCount = ParseUtils.parseIntOrDefault(dataBean.likeStr, -1);
            likeText.setText(likeCount != -1 ? String.valueOf(dataBean.like) : dataBean.likeStr);
        } else {
            likeText.setVisibility(View.GONE);
        }

        // Resetting here lets a fresh video be liked again, since the click handler returns early
        // while liked is true.
        liked = false;
        likeImage.setImageResource(ResourceIds.DrawableIds.like_icon);

        // Only downloadable == 1 gets the enabled icon; any other value, or no videoInfo, shows
        // the disabled one.
        downloadImage.setImageResource(videoInfo != null && videoInfo.downloadable == 1 ? ResourceIds.DrawableIds.download_enable_icon : ResourceIds.DrawableIds.download_disable_icon);
        // Runs after the mark is decided above so the audio margin and the second row match it.
        setAudioMargin(markText.getVisibility() == View.GONE);
        updateSecondLineVisibility();

        //上报视频详情曝光数据
        ExposureReporter.getInstance(holder.itemView.getContext()).sendExposureWithLabel(
                "v_play",
                "",
                "",
                "112",
                "smod=1"
        );

    }

    /**
     * Requires videoInfo, its share flag and a non-null shareInfo; refreshUI uses the result to
     * show the share button.
     */
    public final boolean hasShare() {
        return videoInfo != null &&
                videoInfo.isShareShow() &&
                videoInfo != null &&
                videoInfo.shareInfo != null;
    }

    /**
     * Alpha goes 0 to 1 to 0 while the view rises by its own height, both over 1000 ms; if
     * likeAnim has no height yet it fades without moving.
     */
    public final void playLikeAnimation() {
        ObjectAnimator fade = ObjectAnimator.ofFloat(likeAnim, "alpha", 0f, 1f, 0f);
        ObjectAnimator translate = ObjectAnimator.ofFloat(likeAnim, "translationY", 0f, -likeAnim.getHeight());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(fade).with(translate);
        animatorSet.setDuration(1000);
        animatorSet.start();
    }

    /**
     * Reads the count back from the label, not from data: empty text counts as 0, so "" becomes
     * "1"; non-numeric text such as "1.2K" parses to -1 and is left unchanged.
     */
    public final void increaseLikeCount() {
        int oldCount = ParseUtils.parseIntOrDefault(likeText.getText().toString(), -1);
        if (TextUtils.isEmpty(likeText.getText().toString())) {
            oldCount = 0;
        }
        if (oldCount != -1) {
            likeText.setText(String.valueOf(oldCount + 1));
        }
    }

    /**
     * Only a downloadable video with downloadTips reaches the listener: tag 9000 calls onDownload,
     * tag 1001 calls onShowVip, and any other tag does nothing. Downloadable without tips, or no
     * videoInfo, shows the default toast; not downloadable with tips shows tips.tips, or the
     * default when that is empty.
     */
    public final void handleDownload() {
        String toastText = AppContext.getContext().getString(ResourceIds.StringIds.video_can_not_download);
        if (videoInfo != null) {
            if (videoInfo.downloadable == 1 && videoInfo.downloadTips != null) {
                if (videoInfo.downloadTips.tag == 9000) {
                    if (listener != null) listener.onDownload();
                } else if (videoInfo.downloadTips.tag == 1001) {
                    if (listener != null) listener.onShowVip();
                }
            } else if (videoInfo.downloadTips != null) {
                String tips = videoInfo.downloadTips.tips;
                ToastUtils.showBottomToast(TextUtils.isEmpty(tips) ? toastText : tips);
            } else {
                ToastUtils.showBottomToast(toastText);
            }
        } else {
            ToastUtils.showBottomToast(toastText);
        }
    }

    /**
     * The row holding mark and audio collapses only when neither of them is visible.
     */
    public final void updateSecondLineVisibility() {
        if (markText.getVisibility() == View.VISIBLE || audioText.getVisibility() == View.VISIBLE) {
            secondLine.setVisibility(View.VISIBLE);
        } else {
            secondLine.setVisibility(View.GONE);
        }
    }

    /**
     * Hands the listener the audio label and collect icon as the views for its guide; does nothing
     * without a listener.
     */
    public final void showGuide() {
        if (listener != null) listener.onViewGuide(audioText, collectImage);
    }

    @WithTryCatchRuntime
    private void clickReport() {
        // Status 2 is sent when the item is already collected, 1 otherwise.
        StringBuilder sb = new StringBuilder();
        if (collected) {
            sb.append("status=2");
        } else {
            sb.append("status=1");
        }
        sb.append("&perman=1");
        String param = "";
        try {
            // The whole query is encoded as one value, so "status=1&perman=1" becomes
            // "status%3D1%26perman%3D1"; if encoding throws, an empty param is sent.
            param = URLEncoder.encode(sb.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        EventClickData eventClickData = new EventClickData("btclick", "1", param);
        ClickEventReporter2.getInstance(AppContext.getContext()).sendClick(eventClickData);
    }
}
