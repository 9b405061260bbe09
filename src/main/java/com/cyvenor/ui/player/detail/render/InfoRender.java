/*
 * Binds a video's info panel inside a player list item. It finds the title, description, like,
 * comment, share, download and collect views in the view holder and fills them from the video info
 * and dynamic counts. Taps on those views become local view changes, network calls, click reports
 * and ActionListener callbacks. The constructor reads login state, finds the views and only then
 * attaches click handlers, so no handler can run before every view field is set. The owner pushes
 * data in through refreshVideoDetail, refreshCollectStatus, setCommentNum, setDownloadStatus and
 * setCommentBubble, shares collect state through the PlayerInfoLayer's collected field, and clears
 * like and description state with reset.
 */
package com.cyvenor.ui.player.detail.render;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.database.dao3.CollectRecord;
import com.rallerel.imgo.entity.CollectPreAddEntity;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConstants;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.VoidHttpCallBack;
import com.rallerel.imgo.util.CollectDbHelper;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.ColorUtils;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.SoftInputUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.util.UserVideoCollectUtil;
import com.rallerel.imgo.widget.GuidePopupWindow;
import com.rallerel.imgo.widget.drawable.DotShape;
import com.rallerel.imgo.widget.drawable.SelectorFactory;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.player.R;
import com.rallerel.player.bean.CreditsBubbleEntity;
import com.rallerel.player.bean.PlayerInfoEntity;
import com.rallerel.player.center.PlayerCenter;
import com.rallerel.player.report.reporter.BigDataReporter;
import com.rallerel.player.widget.PlayerRecyclerViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.json.JsonVoid;
import com.cyvenor.net.entity.DynamicInfoEntity;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.interactvod.InteractVodActivity;
import com.cyvenor.ui.player.detail.dataLayer.PlayerInfoLayer;
import com.cyvenor.ui.player.layout.BubblePopupWindow;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * InfoRender renders the video info views.
 */
public class InfoRender {
    private static final String TAG = "InfoRender";

    /* 收藏引导界面 */
    GuidePopupWindow collectGuidePopup;
    /**
     * Comment bubble popup, set by setCommentBubble and nulled by dismissCommentBubble; a null
     * value means no bubble is pending or shown.
     */
    BubblePopupWindow commentBubblePopup;
    ImageView commentBubbleImage;
    /**
     * Measured height of the bubble content in pixels, used to place the popup above the comment
     * entry.
     */
    int commentBubbleHeight;
    PlayerInfoLayer playerInfoLayer;
    /**
     * Becomes true once the collect guide has been shown or its preference key is found, so later
     * collect changes skip the preference lookup.
     */
    boolean collectGuideShown;
    Context context;
    PlayerRecyclerViewHolder viewHolder;
    HttpTask httpRequest;
    CollectDbHelper collectDao;
    /**
     * Read once at construction, so a later login or logout does not change which collect path
     * addOrRemoveCollect takes for this instance.
     */
    boolean loggedIn;
    public PlayerInfoEntity.VideoInfo videoInfo;
    public DynamicInfoEntity.DataBean dataBean;
    ImageView collectIcon;
    TextView collectionNameText;
    TextView detailText;
    RelativeLayout commentLayout;
    ImageView likeIcon;
    TextView likePlusOneText;
    RelativeLayout likeLayout;
    ActionListener listener;
    /**
     * Last value from setDownloadStatus; 0 keeps the download icon unselected.
     */
    private int downloadStatus;
    private int playSource;
    private TextView commentNumText;
    private ImageView shareIcon;
    private ImageView sharePresentIcon;
    private View shareRedPoint;
    private ImageView downloadIcon;
    private TextView iconStyleText;
    private TextView scoresText;
    private TextView pointText;
    private TextView fstlvlNameText;
    private TextView playTimesText;
    private TextView updateTipsText;
    private TextView praiseText;
    private ImageView expandIcon;
    private LinearLayout titleLayout;
    /**
     * True while the description is expanded; titleClick flips it and reset clears it.
     */
    private boolean detailExpanded;

    public InfoRender(Context context,
                      PlayerRecyclerViewHolder viewHolder,
                      PlayerInfoEntity.VideoInfo videoInfo,
                      DynamicInfoEntity.DataBean bean,
                      ActionListener listener, PlayerInfoLayer playerInfoLayer) {
        this.context = context;
        this.videoInfo = videoInfo;
        this.dataBean = bean;
        this.viewHolder = viewHolder;
        this.listener = listener;
        this.playerInfoLayer = playerInfoLayer;
        // One HttpTask serves the like request and every collect call; praise and
        // addOrRemoveCollect both check it for null before use.
        httpRequest = new HttpTask(context);
        collectDao = CollectDbHelper.getInstance(context);
        // Order matters: login state first, then view lookup, then listeners, because initClick
        // dereferences the view fields that initViews assigns.
        loadLoginState();
        initViews();
        initClick();
    }

    private void loadLoginState() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // A missing UserInfo counts as logged out.
        if (userInfo != null) {
            loggedIn = userInfo.isLogined();
        } else {
            loggedIn = false;
        }
    }

    @WithTryCatchRuntime
    private void updateLikeUI() {
        // Raises the displayed like count by one. -1 is the fallback handed to
        // NumberUtil.parseInt, and when it comes back the label is left as is. Empty text counts
        // as 0, so an empty label becomes "1" and "12" becomes "13".
        int praise = NumberUtil.parseInt(praiseText.getText().toString(), -1);
        if (TextUtils.isEmpty(praiseText.getText().toString())) {
            praise = 0;
        }
        if (praise != -1) {
            praiseText.setText(String.valueOf(praise + 1));
        }
        // The bean's numeric like is always raised by one, while likeStr is raised only when it
        // reads as an integer, so a non-numeric string keeps its old text.
        if (dataBean != null) {
            int like = NumberUtil.parseInt(dataBean.likeStr, -1);
            if (like != -1) {
                dataBean.likeStr = String.valueOf(like + 1);
            }
            dataBean.like = dataBean.like + 1;
        }
    }

    /**
     * Initializes the view references.
     */
    @WithTryCatchRuntime
    private void initViews() {
        expandIcon = (ImageView) viewHolder.getView(R.id.ivExpand);
        detailText = (TextView) viewHolder.getView(R.id.tvDetail);
        commentLayout = (RelativeLayout) viewHolder.getView(R.id.rlComment);
        commentNumText = (TextView) viewHolder.getView(R.id.tvCommentNum);
        shareIcon = (ImageView) viewHolder.getView(com.rallerel.imgo.activity.R.id.ivShare);
        shareRedPoint = viewHolder.getView(R.id.vShareRedPoint);
        downloadIcon = (ImageView) viewHolder.getView(R.id.ivDownload);
        collectIcon = (ImageView) viewHolder.getView(R.id.ivAddFavorite);
        collectionNameText = (TextView) viewHolder.getView(R.id.tvCollectionName);
        iconStyleText = (TextView) viewHolder.getView(com.rallerel.imgo.activity.R.id.tvIconStyle);
        titleLayout = (LinearLayout) viewHolder.getView(R.id.llTitle);
        scoresText = (TextView) viewHolder.getView(R.id.tvScores);
        pointText = (TextView) viewHolder.getView(com.rallerel.imgo.activity.R.id.tvPoint);
        fstlvlNameText = (TextView) viewHolder.getView(com.rallerel.imgo.activity.R.id.tvName);
        playTimesText = (TextView) viewHolder.getView(R.id.tvPlayTimes);
        updateTipsText = (TextView) viewHolder.getView(R.id.tvUpdateTips);
        likeLayout = (RelativeLayout) viewHolder.getView(R.id.rlLikeIcon);
        likeIcon = (ImageView) viewHolder.getView(R.id.ivLike);
        likePlusOneText = (TextView) viewHolder.getView(R.id.tvLikePlusOne);
        praiseText = (TextView) viewHolder.getView(R.id.tvPraise);
        sharePresentIcon = (ImageView) viewHolder.getView(R.id.ivSharePresent);

        // Set default icon images
        SoftInputUtil.setBackground(likeIcon, SelectorFactory.forSelected(R.drawable.icon_player_like_normal_new,
                R.drawable.icon_player_like_pressed_new));

        SoftInputUtil.setBackground(downloadIcon, SelectorFactory.forSelected(R.drawable.icon_player_nodownload_new, R.drawable.icon_player_download_normal_new));
        SoftInputUtil.setBackground(collectIcon, SelectorFactory.forSelected(R.drawable.icon_collect_normal_new,
                com.rallerel.imgo.activity.R.drawable.icon_collect_pressed_new));
        SoftInputUtil.setBackground(shareIcon, SelectorFactory.forPressed(com.cyvenor.share.R.drawable.icon_player_share_normal_new, com.cyvenor.share.R.drawable.icon_player_share_normal_new));
    }

    @WithTryCatchRuntime
    public void updateShareBubble() {
        // Both markers are hidden first so at most one ends visible. Type 1 shows a red dot until
        // the share preference is set, type 2 shows the present icon with no preference check, and
        // any other value shows neither.
        sharePresentIcon.setVisibility(View.GONE);
        shareRedPoint.setVisibility(View.GONE);
        if (GlobalConstants.shareTipType == 1 && !PrefUtils.getBoolean("pref_key_share_red_point", false)) {
            shareRedPoint.setVisibility(View.VISIBLE);
            SoftInputUtil.setBackground(shareRedPoint,
                    new ShapeDrawable(new DotShape()
                            .withColor(ContextCompat.getColor(context, com.teltenix.R.color.color_FF0000))));
        } else if (GlobalConstants.shareTipType == 2) {
            sharePresentIcon.setVisibility(View.VISIBLE);
        }
    }

    @WithTryCatchRuntime
    private void initClick() {
        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleClick();
            }
        });
        commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentClick();
                }
            }
        });
        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Liking is one way: once the icon is selected, further taps skip praise but still
                // report event type 2.
                if (!likeIcon.isSelected()) {
                    praise();
                }
                reportEvent(2, null);
            }
        });
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareClick();
            }
        });
        downloadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadClick();
            }
        });
        collectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addOrRemoveCollect();
                // Reported right after the collect action is started, before any asynchronous
                // result is known.
                reportEvent(5, null);
            }
        });
    }

    @WithTryCatchRuntime
    final void titleClick() {
        // The rotate animation plays on every toggle, but only expanding sends a report (type 1).
        if (detailExpanded) {
            expandIcon.startAnimation(AnimationUtils.loadAnimation(context, com.rallerel.imgo.activity.R.anim.rotate_second_half_circle));
            unShowDetailInfo();
            detailExpanded = false;
        } else {
            expandIcon.startAnimation(AnimationUtils.loadAnimation(context, com.rallerel.imgo.activity.R.anim.rotate_half_circle));
            showDetailInfo();
            detailExpanded = true;
            reportEvent(1, null);
        }
    }

    @WithTryCatchRuntime
    final void shareClick() {
        if (listener != null) {
            listener.onShareItemClicked();
        }
        // The red dot is cleared once: the global tip type drops to 0 and the preference is
        // written, so updateShareBubble will not show the dot again.
        if (shareRedPoint.getVisibility() == View.VISIBLE) {
            shareRedPoint.setVisibility(View.GONE);
            GlobalConstants.shareTipType = 0;
            PrefUtils.putBoolean("pref_key_share_red_point", true);
        }
        reportEvent(6, null);
    }

    @WithTryCatchRuntime
    final void downloadClick() {
        // Routing needs downloadable equal to 1 and a tips object. Tag 9000 builds params for the
        // listener, tag 1001 asks the listener for a VIP dialog, and any other tag shows a toast.
        // Every message falls back to the generic cannot-download string when the server tip is
        // empty, and event type 4 is reported on every path.
        String downloadErrTips = context.getString(com.rallerel.imgo.activity.R.string.video_can_not_download);
        if (videoInfo != null) {
            if (videoInfo.downloadable == 1 && videoInfo.downloadTips != null) {
                //可下载
                if (videoInfo.downloadTips.tag == 9000) {
                    DownloadInputParams params = getDownloadParams();
                    // A null listener also ends in the error toast, because the params have
                    // nowhere to go.
                    if (params != null && listener != null) {
                        listener.onDownloadItemClicked(params);
                    } else {
                        ToastUtils.show(downloadErrTips);
                    }
                } else if (videoInfo.downloadTips.tag == 1001) {
                    if (listener != null) {
                        listener.onVipDialogShow(!TextUtils.isEmpty(videoInfo.downloadTips.tips) ?
                                videoInfo.downloadTips.tips : downloadErrTips);
                    }
                } else {
                    ToastUtils.show(!TextUtils.isEmpty(videoInfo.downloadTips.tips) ? videoInfo.downloadTips.tips : downloadErrTips);
                }
            } else {
                // Not downloadable, or no tips object: the server tip is shown if present, else
                // the generic text.
                ToastUtils.show(videoInfo.downloadTips != null && !TextUtils.isEmpty(videoInfo.downloadTips.tips) ?
                        videoInfo.downloadTips.tips : downloadErrTips);
            }
        } else {
            ToastUtils.show(downloadErrTips);
        }
        reportEvent(4, null);
    }

    @WithTryCatchRuntime
    private void changeCollectIcon(final boolean isCollected, final boolean showAnimation) {
        // The guide task is posted after 2000 ms, or 3300 ms when the info data asks for a delayed
        // guide; the icon state below changes at once.
        int delay = 2000;

        if (playerInfoLayer != null && playerInfoLayer.infoData != null
                && playerInfoLayer.infoData.delayCollectGuide) {
            delay = 3300;
        }

        collectIcon.postDelayed(new Runnable() {
            @Override
            public void run() {
                // PlayerCenter.state is checked when the delayed task runs, not when it was
                // posted, and the guide appears only for states 0 and 2.
                boolean visible = PlayerCenter.state == 0 ||
                        PlayerCenter.state == 2;

                // 显示指引
                if (!collectGuideShown && visible) {
                    // Presence of the preference key marks the guide as seen; PrefUtils.contains
                    // is checked and the stored value is never read.
                    collectGuideShown = PrefUtils.contains("collect_guide_showed");
                    if (!collectGuideShown) {
                        ViewGroup contentView = (ViewGroup) LayoutInflater.from(context)
                                .inflate(R.layout.player_info_collect_bubble, null);
                        View anchor = contentView.findViewById(R.id.ivIndicator);
                        collectGuidePopup = UserVideoCollectUtil.showCollectGuide(context, contentView,
                                anchor, collectIcon, null, R.style.showPopupAnimation);
                        PrefUtils.putString("collect_guide_showed", "");
                        collectGuideShown = true;
                    }
                }
            }
        }, delay);

        // The heart-beat animation and selected state are applied immediately, independent of the
        // delayed guide task.
        if (showAnimation) {
            Animation anim = AnimationUtils.loadAnimation(context, com.rallerel.imgo.activity.R.anim.heart_beat_scale);
            if (collectIcon != null) {
                collectIcon.startAnimation(anim);
            }
        }
        if (isCollected) {
            if (collectIcon != null) {
                collectIcon.setSelected(true);
            }
        } else {
            if (collectIcon != null) {
                collectIcon.setSelected(false);
            }
        }
    }

    public void hideLikePlusOne() {
        likePlusOneText.setVisibility(View.GONE);
    }

    @WithTryCatchRuntime
    public void reset() {
        // Returns like, praise and description views to their starting state; the collect icon,
        // share markers and the texts set by refreshVideoDetail are left untouched.
        likeIcon.setSelected(false);
        praiseText.setText("");
        detailExpanded = false;
        detailText.setText("");
        detailText.setVisibility(View.GONE);
        expandIcon.setImageResource(R.drawable.icon_video_detail_expand);
        likePlusOneText.setVisibility(View.GONE);
    }

    @WithTryCatchRuntime
    final void praise() {
        // The icon is selected and the count raised before the request goes out, so the view shows
        // the like whatever the reply; VoidHttpCallBack discards the response.
        likeIcon.setSelected(true);
        updateLikeUI();
        Animation animation = AnimationUtils.loadAnimation(context, com.rallerel.imgo.activity.R.anim.fade_up);
        // The +1 label is visible only while the fade-up animation runs.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                likePlusOneText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                likePlusOneText.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        likePlusOneText.startAnimation(animation);

        // No request is sent without a video id. Clip and playlist ids are added only when
        // present, while device id, oaid and uid are always included.
        if (videoInfo != null && !TextUtils.isEmpty(videoInfo.videoId)) {
            HttpParams params = new HttpParams();
            params.put("vid", videoInfo.videoId);
            params.put("did", DeviceUtil.getDeviceId());
            params.put("oaid", DeviceUtil.getOaid());
            params.put("uid", DeviceUtil.getUid());
            if (!TextUtils.isEmpty(videoInfo.clipId)) {
                params.put("cid", videoInfo.clipId);
            }
            if (!TextUtils.isEmpty(videoInfo.plId)) {
                params.put("pid", videoInfo.plId);
            }
            if (httpRequest != null) {
                httpRequest.request("http://api.example/v2/like", params, new VoidHttpCallBack());
            }
        }
    }

    @WithTryCatchRuntime
    public void setCommentBubble(final CreditsBubbleEntity.DataBean.CommentBubbleBean bean) {
        // Empty bubble text means no bubble. The content is measured with unspecified specs before
        // showing, so its height is known for placing the popup.
        if (TextUtils.isEmpty(bean.bubble)) {
            return;
        }
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.player_info_comment_bubble, null);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        commentBubbleHeight = contentView.getMeasuredHeight();
        commentBubbleImage = (ImageView) contentView.findViewById(R.id.iv_comment_bubble);
        TextView bubbleText = (TextView) contentView.findViewById(R.id.tv_comment_bubble);
        bubbleText.setText(bean.bubble);
        bubbleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissCommentBubble();
                // Tapping the text closes the bubble and opens the comment view; playerInfoLayer
                // and its infoData must be non-null at that point.
                playerInfoLayer.infoData.showComment();
            }
        });
        // Outside touches dismiss the popup, and focusable is false so the bubble does not take
        // input focus from the page.
        commentBubblePopup = new BubblePopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        commentBubblePopup.setOutsideTouchable(true);
        commentBubblePopup.setFocusable(false);
        commentBubblePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        commentBubblePopup.setAnimationStyle(R.style.showPopupAnimation);
        dynamicShowCommentBubble();
    }

    @WithTryCatchRuntime
    private void dynamicShowCommentBubble() {
        if (commentBubblePopup == null) {
            return;
        }
        // The screen location is read now, before the post, while the arrow offset is computed
        // inside the posted task from getLeft and getWidth.
        final int[] location = new int[2];
        commentLayout.getLocationOnScreen(location);
        commentLayout.post(new Runnable() {
            @Override
            public void run() {
                // The arrow sits at the entry's centre minus 20 dp. With getLeft 300 px, width 100
                // px and density 3, left = 300 + 50 - 60 = 290 px.
                int left = (int) (commentLayout.getLeft() + commentLayout.getWidth() * 0.5f - 20.0f * ScreenUtil.getDensity(context));
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) commentBubbleImage.getLayoutParams();
                layoutParams.leftMargin = left;
                commentBubbleImage.setLayoutParams(layoutParams);
                // The popup is shown only when the comment view is not already open, but the
                // report key is stored either way.
                if (playerInfoLayer != null && playerInfoLayer.infoData != null &&
                        !playerInfoLayer.infoData.isCommentShowing()) {
                    // The popup's top sits 1.2 bubble heights above the entry: a 50 px bubble over
                    // an entry at y 800 is placed at y 740.
                    commentBubblePopup.showAtLocation(commentLayout, Gravity.TOP | Gravity.START,
                            location[0], (int) (location[1] - commentBubbleHeight * 1.2f));
                }
                if (context != null && context instanceof InteractVodActivity) {
                    ReportManager.getInstance().storeReportKey("c_commentpop", "v_interactPlay", null);
                } else {
                    ReportManager.getInstance().storeReportKey("c_commentpop", "v_play", null);
                }
            }
        });
        // The bubble closes on its own after 5000 ms; if the user already closed it, the null
        // field makes dismissCommentBubble do nothing.
        commentLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissCommentBubble();
            }
        }, 5000);
    }

    public void dismissCommentBubble() {
        // The field is nulled in finally, so even a dismiss that throws IllegalArgumentException
        // counts as closed, and later calls return early; the exception is only logged.
        if (commentBubblePopup != null) {
            try {
                commentBubblePopup.dismiss();
            } catch (IllegalArgumentException e) {
                MLog.e("00", TAG, e.getMessage());
            } finally {
                commentBubblePopup = null;
            }
        }
    }

    @WithTryCatchRuntime
    public void setCommentNum(int total) {
        // A count of 0 or less shows the plain comment label instead of the formatted count.
        String size = context.getResources().getString(R.string.player_vod_detail_head_comment, total);
        if (total <= 0) {
            size = context.getResources().getString(com.cyvenor.live.R.string.comment);
        }
        if (commentNumText != null) {
            commentNumText.setText(size);
        }
    }

    @WithTryCatchRuntime
    final void addOrRemoveCollect() {
        // Without an HttpTask nothing is reported and the collect state does not change.
        if (httpRequest == null) {
            return;
        }
        final int type;
        // The media type picks which ids form the local record; 2 is used when the layer has no
        // media info, which falls to the playlist-plus-video branch.
        if (playerInfoLayer != null && playerInfoLayer.infoData != null &&
                playerInfoLayer.infoData.mediaInfo != null) {
            type = playerInfoLayer.infoData.mediaInfo.type;
        } else {
            type = 2;
        }

        // Report big data
        final boolean selected = collectIcon.isSelected();
        StringBuilder feature = new StringBuilder();
        if (selected) {
            feature.append("status=");
            feature.append(2); // 取消
        } else {
            feature.append("status=");
            feature.append(1); // 添加
        }
        // The whole feature string is URL-encoded, so removing sends status%3D2%26perman%3D1 and
        // adding sends status%3D1%26perman%3D1.
        feature.append("&perman=1");
        String encodeToUTF_8 = "";
        try {
            encodeToUTF_8 = URLEncoder.encode(feature.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtil.log(TAG, e.getMessage());
        }
        EventClickData data = new EventClickData("btclick", "1", encodeToUTF_8);
        BigDataReporter2.getInstance(AppContext.getContext()).sendEvent(data);

        // Try to add or remove video collection.
        // Once success then make some visual changes on views.
        if (selected) {
            if (loggedIn) {
                // Logged-in removal deletes the local record and flips the icon only after the
                // server reports success.
                UserVideoCollectUtil.removeCollect(httpRequest, new VoidHttpCallBack() {
                    @Override
                    public void success(JsonVoid result) {
                        super.success(result);
                        CollectRecord record = new CollectRecord();
                        // Types 4, 6, 9, 10 and 11 key the record by clip id as pid with vType 1;
                        // types 5 and 7 key it by video id with vType 3; every other type uses
                        // playlist id and video id with vType 2.
                        if (type == 4 || type == 6 || type == 9 || type == 10 || type == 11) {
                            record.vType = 1;
                            record.pid = videoInfo.clipId;
                        } else if (type == 5 || type == 7) {
                            record.vType = 3;
                            record.vid = videoInfo.videoId;
                        } else {
                            record.vType = 2;
                            record.pid = videoInfo.plId;
                            record.vid = videoInfo.videoId;
                        }
                        collectDao.delete(record);
                        refreshCollectStatus(!selected, true);
                    }
                }, videoInfo.plId, videoInfo.clipId, videoInfo.videoId);
            } else {
                // For a guest the collection lives only in the local table, so removal deletes
                // there with the same id mapping, sends no request and flips the icon at once.
                CollectRecord record = new CollectRecord();
                if (type == 4 || type == 6 || type == 9 || type == 10 || type == 11) {
                    record.vType = 1;
                    record.pid = videoInfo.clipId;
                } else if (type == 5 || type == 7) {
                    record.vType = 3;
                    record.vid = videoInfo.videoId;
                } else {
                    record.vType = 2;
                    record.pid = videoInfo.plId;
                    record.vid = videoInfo.videoId;
                }

                collectDao.delete(record);
                refreshCollectStatus(!selected, true);
            }
        } else {
            if (loggedIn) { // 添加收藏（登录用户）
                // Logged-in adds store nothing locally; only the icon and the layer's collected
                // flag change on success.
                UserVideoCollectUtil.addCollect(httpRequest, new VoidHttpCallBack() {
                    @Override
                    public void success(JsonVoid result) {
                        super.success(result);
                        refreshCollectStatus(!selected, true);
                    }
                }, videoInfo.plId, videoInfo.clipId, videoInfo.videoId);

            } else { // 添加收藏（未登录用户）

                // Guest adds ask the server for a prepared record and insert it locally; a reply
                // with null data leaves the icon unchanged and shows no toast.
                UserVideoCollectUtil.preAddCollect(httpRequest, new ImgoHttpCallBack<CollectPreAddEntity>() {
                    // Cached previews are ignored; only a live success updates state.
                    @Override
                    public void previewCache(@Nullable CollectPreAddEntity result) {
                    }

                    @Override
                    public void success(@NonNull CollectPreAddEntity result) {
                        if (result.data != null) {
                            CollectRecord collectRecord = new CollectRecord();
                            collectRecord.pid = result.data.pid;
                            collectRecord.vid = result.data.vid;
                            collectRecord.type = result.data.type;
                            collectRecord.createTime = result.data.createTime;
                            collectRecord.vType = result.data.vType;
                            collectDao.insert(collectRecord);
                            refreshCollectStatus(!selected, true);
                        }
                    }

                }, videoInfo.plId, videoInfo.clipId, videoInfo.videoId);
            }
        }
    }

    /**
     * The icon is selected only when downloadable is 1 and the status is non-zero; videoInfo must
     * be set before this is called.
     */
    public void setDownloadStatus(int downloadState) {
        downloadStatus = downloadState;
        downloadIcon.setSelected(1 == videoInfo.downloadable && downloadStatus != 0);
    }

    public void setPlaySource(int playSource) {
        this.playSource = playSource;
    }

    @WithTryCatchRuntime
    private DownloadInputParams getDownloadParams() {
        // Returns null without video info, which downloadClick turns into the error toast. An
        // empty playPriority stays empty instead of being converted to a code.
        if (videoInfo != null) {
            DownloadInputParams params = new DownloadInputParams();
            params.downloadStatus = downloadStatus;
            params.videoId = videoInfo.videoId;
            params.clipId = videoInfo.clipId;
            params.plId = videoInfo.plId;
            params.playSource = playSource;
            params.pageCount = videoInfo.pageCount;
            params.fstlvlId = videoInfo.fstlvlId;
            params.playPriority = TextUtils.isEmpty(videoInfo.playPriority) ? "" : BigDataReporter.toPlayPriorityCode(videoInfo.playPriority);
            return params;
        }
        return null;
    }

    /**
     * Sends a pfc click event whose subtype is the given type; in this class 1 is expand, 2 like,
     * 4 download, 5 collect and 6 share. A null extra becomes an empty string, and the video id is
     * attached as cpid when known.
     */
    private void reportEvent(int type, String extra) {
        EventClickData eventClickData = new EventClickData("pfc", String.valueOf(type),
                extra == null ? "" : extra);
        if (videoInfo != null) {
            eventClickData.setCpid(videoInfo.videoId);
        }

        BigDataReporter2.getInstance(ImgoApplication.getContext()).report(eventClickData);
    }

    @WithTryCatchRuntime
    public void screenOrientationChanged() {
        // Only the collect guide is closed; the comment bubble is left as it is.
        if (collectGuidePopup != null && collectGuidePopup.isShowing()) {
            collectGuidePopup.dismiss();
        }
    }

    @WithTryCatchRuntime
    public void refreshVideoDetail() {

        // A like count of 0 leaves the praise label empty, which updateLikeUI later reads as 0.
        // The play count label is allStr followed by the play_count string, so allStr must be
        // non-null.
        if (dataBean != null) {
            praiseText.setText(dataBean.like == 0 ? "" : dataBean.likeStr); // 喜欢（点赞数）
            StringBuilder builder = new StringBuilder(dataBean.allStr); // 播放次数
            builder.append(context.getString(R.string.play_count));
            playTimesText.setText(builder.toString());
        } else {
            // Without dynamic data the play count label shows the placeholder and the praise label
            // keeps its previous text.
            playTimesText.setText(R.string.play_detail_no_collection_desc_yet);
        }

        // Everything below comes from videoInfo; without it the title, corner label, score and tip
        // views keep their previous content.
        if (videoInfo == null) {
            return;
        }
        collectionNameText.setText(videoInfo.title);
        if (iconStyleText != null) {
            // The corner label is shown only when both color and font are non-empty.
            if (videoInfo.cornerLabelStyle == null || TextUtils.isEmpty(videoInfo.cornerLabelStyle.color)
                    || TextUtils.isEmpty(videoInfo.cornerLabelStyle.font)) {
                iconStyleText.setVisibility(View.GONE);
            } else {
                iconStyleText.setVisibility(View.VISIBLE);
                viewHolder.setHeadCornerIcon(com.rallerel.imgo.activity.R.id.tvIconStyle,
                        parseColor(videoInfo.cornerLabelStyle.color), videoInfo.cornerLabelStyle.font);
            }
        }

        // 下载
        downloadIcon.setSelected(1 == videoInfo.downloadable && downloadStatus != 0);

        // 评分
        if (!TextUtils.isEmpty(videoInfo.scores)) {
            // The point view follows the score's visibility.
            scoresText.setVisibility(View.VISIBLE);
            scoresText.setText(videoInfo.scores);
            pointText.setVisibility(View.VISIBLE);
        } else {
            scoresText.setVisibility(View.GONE);
            pointText.setVisibility(View.GONE);
        }

        // 节目名称
        if (!TextUtils.isEmpty(videoInfo.fstlvlName)) {
            fstlvlNameText.setVisibility(View.VISIBLE);
            // The program name is followed by a middle-dot separator and the update tip is
            // preceded by one, so each can be hidden without leaving a stray separator.
            fstlvlNameText.setText(videoInfo.fstlvlName + " · ");
        } else {
            fstlvlNameText.setVisibility(View.GONE);
        }

        // 更新进度提示
        if (!TextUtils.isEmpty(videoInfo.updateTips)) {
            updateTipsText.setVisibility(View.VISIBLE);
            updateTipsText.setText(" · " + videoInfo.updateTips);
        } else {
            updateTipsText.setVisibility(View.GONE);
        }

    }

    @WithTryCatchRuntime
    public void refreshCollectStatus(final boolean isCollected, final boolean showAnimation) {
        // The layer's collected flag is written first. Toasts appear only when showAnimation is
        // true, and both branches end in changeCollectIcon.
        if (playerInfoLayer != null) {
            playerInfoLayer.collected = isCollected;
        }
        if (isCollected) {
            if (showAnimation) {
                ToastUtils.showRes(R.string.video_add_collect_success);
            }
            changeCollectIcon(isCollected, showAnimation);
        } else {
            if (showAnimation) {
                ToastUtils.showRes(R.string.video_remove_collect_success);
            }
            changeCollectIcon(isCollected, showAnimation);
        }
    }

    @WithTryCatchRuntime
    private int parseColor(String colorString) {
        // 0 is the fallback passed for unreadable colors; as an ARGB int it is fully transparent.
        return ColorUtils.parseColor(colorString, 0);
    }

    @WithTryCatchRuntime
    private void updateDesc() {
        // Empty or missing detail shows only the placeholder, and that early return also skips the
        // line-spacing change below.
        final String defaultDesc = context.getResources().getString(R.string.play_detail_no_collection_desc_yet);
        if (ListUtil.isEmpty(videoInfo.detail)) {
            detailText.setText(defaultDesc);
            detailText.setVisibility(View.VISIBLE);
            return;
        }
        StringBuffer text = new StringBuffer();
        int index = 0;
        // Entries are joined with a newline between them but none after the last, and empty
        // entries become the placeholder. For ["A", "", "B"] the text is A, the placeholder and B
        // on three lines.
        for (String desc : videoInfo.detail) {
            if (TextUtils.isEmpty(desc)) {
                desc = defaultDesc;
            }
            if (index++ < videoInfo.detail.size() - 1) {
                desc += "\n";
            }
            text.append(desc);
        }
        // Adds 24 px to each line's spacing with a 0.8 multiplier; applied each time a non-empty
        // description is shown.
        detailText.setLineSpacing(24.0f, 0.8f);
        detailText.setText(text);
        detailText.setVisibility(View.VISIBLE);
    }

    @WithTryCatchRuntime
    private void showDetailInfo() {
        Animation animation = AnimationUtils.loadAnimation(context, com.rallerel.imgo.activity.R.anim.scale_out_top);
        // The text is filled before the animation starts so it animates in with content, and the
        // title may then wrap to five lines.
        updateDesc();
        detailText.startAnimation(animation);
        collectionNameText.setMaxLines(5);
    }

    @WithTryCatchRuntime
    private void unShowDetailInfo() {
        Animation animation = AnimationUtils.loadAnimation(context, com.rallerel.imgo.activity.R.anim.scale_in_top);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing and hiding wait for the shrink animation to end, so the text stays on
                // screen while it animates out; the title then returns to one line.
                detailText.setText("");
                detailText.setVisibility(View.GONE);
                collectionNameText.setMaxLines(1);
            }
        });
        detailText.startAnimation(animation);
    }

    /**
     * ActionListener is a interface to notify user actions.
     */
    public interface ActionListener {
        void onShareItemClicked();

        /**
         * Called only with non-null params built from the current video info.
         */
        void onDownloadItemClicked(DownloadInputParams param);

        /**
         * Receives the server tip when it is non-empty, else the generic cannot-download text.
         */
        void onVipDialogShow(String message);

        void onCommentClick();
    }

    /**
     * DownloadInputParams is a entity stand for user input info for video download function.
     */
    public static class DownloadInputParams {
        public int playSource;
        /**
         * These defaults apply only to instances not built by getDownloadParams, which assigns
         * every field from the video info and stored state.
         */
        public String videoId = "";
        public String plId = "";
        public String clipId = "";
        public String fstlvlId = "";
        public int pageCount = -1;
        public int downloadStatus = 0;
        /**
         * No default; getDownloadParams sets it to an empty string or a converted priority code.
         */
        public String playPriority;
    }
}
