/*
 * Binds a vertical feed of playable posts to a RecyclerView. Each row shows a cover, a title and a
 * description with clickable topic links, author info, like and comment counts, and follow and
 * share controls. Binding goes through the payload overload of onBindViewHolder: an empty payload
 * list makes onBindViewHolderNormal reset the recycled holder and fill it completely. A string
 * payload such as LIKE or START_PLAY instead updates only that part of the row. Taps are handled
 * by the FantuanDetailAdapter$N listener classes, which read the package-private listener and
 * context fields and report a numeric type. expandPlayer and collapsePlayer share playerHeight, so
 * a collapse returns to the height recorded by the last expand.
 */
package com.cyvenor.ui.fantuan.detailplay.adapter;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.config.device.FoldScreenConfig;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.player.widget.ImgoPlayer;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.ui.fantuan.detailplay.util.LikeAnimators;
import com.cyvenor.ui.fantuan.detailplay.viewholder.FantuanDetailViewHolder;
import com.cyvenor.ui.fantuan.entity.FeedListBean;
import com.cyvenor.ui.fantuan.topic.activity.FantuanTopicDetailActivity;

import java.util.List;

/**
 * Declared with the raw ViewHolder type, so every bind and detach path casts to
 * FantuanDetailViewHolder; this holds because onCreateViewHolder only creates that type.
 */
public class FantuanDetailAdapter extends RecyclerView.Adapter {
    private static final String TAG = "RelevantAdapter";
    /**
     * Read directly by the row click classes and by the topic spans; while it is null every row
     * tap and topic tap is ignored.
     */
    OnItemClickListener listener;
    /**
     * Used for inflation, animations, resources, screen width, image loading and starting the
     * topic page.
     */
    Context context;
    /**
     * Public and shared with the caller; bind positions index straight into it, so changes to it
     * must be followed by the matching adapter notification before the next bind.
     */
    public List<FeedListBean> items;
    /**
     * When false, updatePartial returns without touching the row, for full binds as well as
     * partial ones.
     */
    private boolean activityAlive = true;
    /**
     * The player's height as recorded by expandPlayer before it grows the player; collapsePlayer
     * animates back to it. It is 0 until the first expand.
     */
    private int playerHeight = 0;

    /**
     * Payload keys read by updatePartial; only the first element of a payload list is examined.
     */
    public static final String LIKE = "like";
    public static final String FOLLOW = "follow";
    public static final String START_PLAY = "startPlay";
    public static final String BUFFER_START = "bufferStart";
    public static final String BUFFER_END = "bufferEnd";
    public static final String START_LOADING = "start_loading";

    /**
     * AB分享还原到之前默认
     */
    public static final String RESET_VIEW = "reset_view";

    /**
     * 让分享呼吸
     */
    public static final String WECHAT_HUXI = "wechat_huxi";

    public static final String TAG_NONE = "";

    public static final String TAG_BLANK = "";

    /**
     * Accepted by updatePartial but deliberately left without any row change there.
     */
    public static final String COMMENT_DATA = "comment_data";

    /**
     * DISS_COVER and SHOW_COVER both also set the preview tag to TRUE, which
     * FantuanDetailAdapter$3 checks when a cover finishes loading.
     */
    public static final String DISS_COVER = "diss_cover";
    public static final String SHOW_COVER = "show_cover";

    public FantuanDetailAdapter(Context context, List<FeedListBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public boolean isActivityAlive() {
        return activityAlive;
    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    @Override
    public FantuanDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_fantuan_feed_detail_play, parent, false);
        return new FantuanDetailViewHolder(rootView);
    }

    /**
     * RecyclerView binds through the payload overload, which this class overrides, so full binding
     * happens in onBindViewHolderNormal via updatePartial and not through this method.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FantuanDetailViewHolder viewHolder = (FantuanDetailViewHolder) holder;
        bindViewHolder(viewHolder, position);
    }

    public void bindViewHolder(@NonNull FantuanDetailViewHolder viewHolder, int position) {
    }

    /**
     * An empty payload list means a full bind; a non-empty list carries one of the partial-update
     * keys.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        final FantuanDetailViewHolder viewHolder = (FantuanDetailViewHolder) holder;
        updatePartial(viewHolder, position, payloads);
    }

    public void updatePartial(FantuanDetailViewHolder holder, int position, List<Object> payloads) {
        if (!isActivityAlive()) {
            LogUtil.d(TAG, "the activity which adapter rely on was destoryed.");
            return;
        }

        // Full bind: resets the holder and rebinds every field from items.get(position).
        if (payloads.isEmpty()) {
            onBindViewHolderNormal(holder, position);
        } else {
            if (holder == null) {
                return;
            }
            if (items == null || items.size() == 0) {
                return;
            }
            // The bean is read for the follow, like and follow-tip payloads; the other payloads
            // only touch views.
            FeedListBean bean = items.get(position);
            if (bean == null) {
                return;
            }

            // Payloads must be Strings because the first element is cast; any further elements are
            // ignored.
            String payload = (String) payloads.get(0);
            if (payload != null && payload.equals(FOLLOW)) {//关注
                // Once followed, row 0 hides the button at once, while other rows first show the
                // followed icon and then animate it out through hideFocusButton.
                if (bean.followed == 1) {
                    if (position == 0) {
                        holder.btnAddFocus.setVisibility(View.GONE);
                    } else {
                        holder.btnAddFocus.setImageResource(R.drawable.icon_fantuan_foucsed);
                        hideFocusButton(holder);
                    }


                } else {
                    holder.btnAddFocus.setVisibility(View.VISIBLE);
                    holder.btnAddFocus.setImageResource(R.drawable.icon_add_focus);

                }
            } else if (payload != null && payload.equals(LIKE)) {//点赞

                // The heart-beat animation runs only when the row becomes liked; the count text is
                // refreshed either way.
                if (bean.mPraise) {
                    holder.likeview.setImageResource(R.drawable.icon_fantuan_liked);
                    holder.likeview.startAnimation(AnimationUtils.loadAnimation(context, R.anim.heart_beat_scale));
                } else {
                    holder.likeview.setImageResource(R.drawable.icon_fantuan_like_normal);
                }

                holder.tvLikeCount.setText(bean.praiseNum);
            } else if (payload != null && payload.equals(BUFFER_START)) {    // 视频开始缓冲
                // While buffering, the progress bar is hidden and the loading view spins;
                // BUFFER_END reverses both.
                holder.playProgress.setVisibility(View.INVISIBLE);
                holder.loadingView.startLoading();
            } else if (payload != null && payload.equals(BUFFER_END)) {    // 视频停止缓冲
                holder.loadingView.stopLoading();
                holder.playProgress.setVisibility(View.VISIBLE);
            } else if (payload != null && payload.equals(START_PLAY)) {    // 视频开始播放了
                // The TRUE tag tells FantuanDetailAdapter$3 not to show the preview again if the
                // cover loads late. The player becomes clickable here because resetViewHolder
                // disabled it.
                holder.videoPreview.animate().alpha(0).setDuration(100).start();
                holder.videoPreview.setVisibility(View.GONE);
                holder.videoPreview.setTag(Boolean.TRUE);

                holder.loadingView.stopLoading();
                holder.playProgress.setVisibility(View.VISIBLE);

                holder.playerView.setClickable(true);
            } else if (payload != null && payload.equals(START_LOADING)) {  // 视频开始加载
                holder.loadingView.startLoading();
            } else if (payload != null && payload.equals(WECHAT_HUXI)) {  // 分享按钮呼吸效果
                // Swaps the share icon to the WeChat icon and starts the breathing scale
                // animation; RESET_VIEW puts the default icon back.
                holder.ivShareTo.setImageResource(R.drawable.icon_wechat_share);
                Animation scale = AnimationUtils.loadAnimation(context, R.anim.anim_scale_huxi);
                holder.ivShareTo.startAnimation(scale);
            } else if (payload != null && payload.equals(RESET_VIEW)) {  // 恢复分享上一层按钮 取消缓冲
                // Clears progress and loading state and restores the default share icon that
                // WECHAT_HUXI replaced.
                holder.playProgress.setVisibility(View.INVISIBLE);
                holder.playProgress.setProgress(0);
                holder.ivShareTo.setImageResource(R.drawable.icon_share_to);

                holder.loadingView.stopLoading();
            } else if (payload != null && payload.equals("dismiss_tip")) {  // 隐藏关注提示
                // Only fades the tip when it is showing, so repeated dismiss payloads do nothing.
                if (holder.tvNoticeFollow.getVisibility() != View.GONE) {
                    holder.tvNoticeFollow.animate().alpha(0).setDuration(300).start();
                    holder.tvNoticeFollow.setVisibility(View.GONE);
                }


            } else if (payload != null && payload.equals("")) {  // 展示关注提示
                //没关注的显示关注提示
                if (holder.tvNoticeFollow.getVisibility() != View.VISIBLE && bean.followed != 1) {
                    // The tip is shown only when it is not already visible and the row's author is
                    // not followed.
                    holder.tvNoticeFollow.setVisibility(View.VISIBLE);
                    holder.tvNoticeFollow.animate().alpha(1).setDuration(300).start();
                }


            } else if (payload != null && payload.equals(COMMENT_DATA)) {  // 评论数据不在这里处理
            } else if (payload != null && payload.equals(DISS_COVER)) {  // 去除封面
                // The TRUE tag stops a cover that finishes loading later from making the preview
                // visible again.
                holder.videoPreview.setVisibility(View.GONE);
                holder.videoPreview.setTag(Boolean.TRUE);
            } else if (payload != null && payload.equals(SHOW_COVER)) {  // 显示封面
                // The tag is also set to TRUE here, so a later cover load clears it without
                // changing visibility.
                holder.videoPreview.setVisibility(View.VISIBLE);
                holder.videoPreview.setTag(Boolean.TRUE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Pauses playback as a row leaves the window, so an off-screen row never keeps playing.
        FantuanDetailViewHolder playerHolder = (FantuanDetailViewHolder) holder;
        releasePlayer(playerHolder);
    }

    /**
     * 重置view holder的状态
     */
    private void resetViewHolder(FantuanDetailViewHolder mHolder) {
        // Holders are recycled, so each view that a bind or payload may change is put back to its
        // default. Without this, a new row could show the previous item's like icon, follow state,
        // cover, progress or tips.
        if (mHolder == null) {
            return;
        }

        //封面
        mHolder.videoPreview.setVisibility(View.VISIBLE);
        mHolder.videoPreview.setAlpha(1f);
        mHolder.videoPreview.setImageResource(R.drawable.bg_common_image_holder);

        //头像
        mHolder.imgHead.setImageResource(com.rallerel.player.R.drawable.icon_default_avatar_90);

        //喜欢
        mHolder.likeview.setImageResource(R.drawable.icon_fantuan_like_normal);

        //关注按钮
        mHolder.btnAddFocus.setImageResource(R.drawable.icon_add_focus);
        mHolder.btnAddFocus.setVisibility(View.VISIBLE);

        // The player stays hidden and unclickable after a reset; only the START_PLAY payload makes
        // it clickable again.
        mHolder.playerView.setVisibility(View.GONE);
        mHolder.tvUsername.setVisibility(View.VISIBLE);

        //播放进度
        mHolder.playProgress.setVisibility(View.VISIBLE);
        mHolder.playProgress.setAlpha(1f);
        mHolder.playProgress.setProgress(0);

        //分享按钮
        mHolder.ivShareTo.setImageResource(R.drawable.icon_share_to);

        //停止加载动画
        mHolder.loadingView.stopLoading();

        mHolder.tvNoticeFollow.setVisibility(View.GONE);

        //右侧功能区
        mHolder.llRightFunctionZone.setVisibility(View.VISIBLE);
        mHolder.llRightFunctionZone.setAlpha(1f);

        //评论输入框
        mHolder.etCommentInput.setVisibility(View.VISIBLE);
        mHolder.etCommentInput.setAlpha(1f);

        mHolder.llNickAndTitle.setVisibility(View.VISIBLE);
        mHolder.llNickAndTitle.setAlpha(1f);
        mHolder.tvTips.setVisibility(View.GONE);

        // Clears the previous item's player state so it does not carry into the next bind.
        mHolder.playerView.reset();
        mHolder.playerView.setClickable(false);

    }

    /**
     * Type codes are sent by FantuanDetailAdapter$8 (0), $9 (1), $10 (2), $11 (3), $13 (4), $12
     * (5) and $2 (7).
     */
    public interface OnItemClickListener {
        /**
         * 0：头像  1：点赞区域  2：评论区域  3：分享区域
         * 4：关注按钮  5：评论输入框  7：昵称
         */
        void onItemClick(int type, FeedListBean mRelevantBottomItem, int position);
    }


    /**
     * An empty wholeStr leaves the view unchanged. If at least one topic title was linked, the
     * spanned text is set with a touch listener that routes taps to the spans; otherwise the plain
     * string is set.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setTextWithTopics(TextView textView, String wholeStr, @NonNull FeedListBean feed) {
        if (TextUtils.isEmpty(wholeStr)) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(wholeStr);
        int resultSpnned = applyTopicSpans(builder, feed);
        // applyTopicSpans returns only 0 or 1, so this tests whether any link was created.
        if (resultSpnned > 0) {
            textView.setText(builder);

            //手动把触摸事件分发给话题链接
            textView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                        int x = (int) event.getX();
                        int y = (int) event.getY();
                        // Converts view coordinates to layout coordinates. Example: x=50 with 10
                        // px of left padding and no scroll becomes 40, and this value picks the
                        // character offset on the touched line.
                        x -= textView.getTotalPaddingLeft();
                        y -= textView.getTotalPaddingTop();
                        x += textView.getScrollX();
                        y += textView.getScrollY();
                        Layout layout = textView.getLayout();
                        int line = layout.getLineForVertical(y);
                        int off = layout.getOffsetForHorizontal(line, x);
                        ClickableSpan[] link = builder.getSpans(off, off, ClickableSpan.class);
                        // ACTION_DOWN highlights the span's range and ACTION_UP fires its onClick.
                        // Only touches on a link are consumed; any other touch clears the
                        // highlight and falls through to normal TextView handling.
                        if (link.length != 0) {
                            if (action == MotionEvent.ACTION_UP) {
                                link[0].onClick(textView);
                            } else if (action == MotionEvent.ACTION_DOWN) {
                                Selection.setSelection(builder, builder.getSpanStart(link[0]), builder.getSpanEnd(link[0]));
                            }
                            return true;
                        } else {
                            Selection.removeSelection(builder);
                        }
                    }
                    return false;
                }
            });
        } else {
            textView.setText(wholeStr);
        }
    }

    /**
     * Links every occurrence of each valid topic title in the builder. A topic is valid when its
     * title has at least 3 characters and its id is numeric. Returns 1 if any span was added, and
     * 0 otherwise or when the text or topic list is empty.
     */
    private int applyTopicSpans(@NonNull SpannableStringBuilder builder, @NonNull FeedListBean feed) {
        // param check
        if (TextUtils.isEmpty(builder.toString()) || feed.topicList == null || feed.topicList.size() <= 0) {
            return 0;
        }

        int applyCount = 0;
        // The topic's position in topicList. It also advances for skipped topics, so the index
        // captured by a span always points at the topic it was built from.
        int index = 0;

        //校验数据有效性
        for (FeedListBean.ContentTopicBean topicBean : feed.topicList) {
            if (TextUtils.isEmpty(topicBean.title) || topicBean.title.length() < 3
                    || !NumberUtil.isNumeric(topicBean.topicId)) {
                index++;
                continue;
            }

            String key = topicBean.title;
            int searchIndex = 0;

            // Searches only while the remaining text can still hold the title. Example: in "#cat#
            // and #cat#" the key "#cat#" matches at 0 and 10, and searchIndex then reaches 15, so
            // 15 - 15 < 5 ends the loop.
            while (builder.toString().length() - searchIndex >= key.length()) {
                int tempIndex = builder.toString().indexOf(key, searchIndex);
                if (tempIndex == -1) {
                    break;
                }

                // The span keeps an index rather than the topic itself. On click it re-reads
                // topicList and checks the bounds, so a changed or shortened list makes the tap do
                // nothing.
                final int unalterable = index;
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        if (listener != null) {
                            if (feed.topicList == null || unalterable >= feed.topicList.size()) {
                                return;
                            }

                            FeedListBean.ContentTopicBean topicBean = feed.topicList.get(unalterable);
                            if (topicBean == null) {
                                return;
                            }

                            String originUrl = "";
                            // The click report joins the global page params, fpid, topic id and
                            // title, then appends the feed's own params before opening the topic
                            // page.
                            originUrl = originUrl + GlobalConfig3.getInstance().pageParams + "&" +
                                    "fpid=" + GlobalConfig3.getInstance().fpid + "&" +
                                    "topicid=" + topicBean.topicId + "&" +
                                    "tcont=" + topicBean.title;
                            String pgUrl = originUrl + "&" + feed.params;
                            EventClickData clickData = new EventClickData("fantuan", "65", pgUrl);
                            BigDataReporter2.getInstance(AppContext.getContext()).reportClick(clickData);
                            FantuanTopicDetailActivity.start(context, topicBean.topicId, topicBean.title);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint paint) {
                        super.updateDrawState(paint);
                        // Draws topic links in the theme colour without an underline.
                        paint.setColor(context.getResources().getColor(com.teltenix.R.color.color_v60_mgtv));
                        paint.setUnderlineText(false);
                    }
                }, tempIndex, tempIndex + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Works only as a flag that any span was applied; the number of matches is not
                // counted.
                applyCount = applyCount == 0 ? 1 : applyCount;
                // Moving past the whole match keeps occurrences from overlapping and ensures the
                // loop ends.
                searchIndex = tempIndex + key.length();
            }
            index++;
        }

        return applyCount;
    }


    /**
     * Full bind of one row. The holder is reset first; then text, counts, the cover request, the
     * follow state and all click listeners are set from items.get(position).
     */
    @WithTryCatchRuntime
    public void onBindViewHolderNormal(final FantuanDetailViewHolder holder, final int position) {
        if (items == null || items.size() == 0) {
            LogUtil.warn(TAG, "onBindViewHolder mItemLists is null");
            return;
        }

        // reset view holder before bind
        resetViewHolder(holder);

        final FeedListBean bean = items.get(position);

        if (bean == null) {
            return;
        }

        //标题
        if (!TextUtils.isEmpty(bean.title) && !TextUtils.isEmpty(bean.content)) {
            holder.tvVideoTitle.setVisibility(View.VISIBLE);
            holder.tvVideoDesc.setVisibility(View.VISIBLE);
            holder.tvVideoTitle.setMaxLines(1);
            holder.tvVideoDesc.setMaxLines(1);
            holder.tvVideoTitle.setText(bean.title);
            holder.tvVideoDesc.setText(bean.content);
            setTextWithTopics(holder.tvVideoDesc, bean.content, bean);
        } else if (!TextUtils.isEmpty(bean.title)) {
            holder.tvVideoTitle.setVisibility(View.VISIBLE);
            holder.tvVideoDesc.setVisibility(View.GONE);

            holder.tvVideoTitle.setMaxLines(2);
            holder.tvVideoTitle.setText(bean.title);
        } else if (!TextUtils.isEmpty(bean.content)) {
            holder.tvVideoTitle.setVisibility(View.GONE);
            holder.tvVideoDesc.setVisibility(View.VISIBLE);
            holder.tvVideoDesc.setMaxLines(2);
            holder.tvVideoDesc.setText(bean.content);
            setTextWithTopics(holder.tvVideoDesc, bean.content, bean);
        }

        //user
        if (bean.user != null) {
            // An empty nickname makes the name INVISIBLE, which keeps its space in the layout; the
            // avatar comes from bean.fantuan and is only loaded when bean.user is present.
            if (!TextUtils.isEmpty(bean.user.nickName)) {
                holder.tvUsername.setText("@" + bean.user.nickName);
            } else {
                holder.tvUsername.setVisibility(View.INVISIBLE);
            }

            //头像
            if (bean.fantuan != null && !TextUtils.isEmpty(bean.fantuan.photo)) {
                ImageLoader.load(holder.imgHead, bean.fantuan.photo,
                        com.rallerel.player.R.drawable.icon_default_avatar_90);
            }
        }

        //评论
        holder.tvCommentCount.setText(bean.commentNum);
        if (bean.mPraise) {
            holder.likeview.setImageResource(R.drawable.icon_fantuan_liked);
        } else {
            holder.likeview.setImageResource(R.drawable.icon_fantuan_like_normal);
        }
        holder.tvLikeCount.setText(bean.praiseNum);

        //标题封面
        String url;
        // Falls back to video.image when coverUrl is empty; the loaded bitmap is sized and shown
        // by FantuanDetailAdapter$3.
        url = bean.video.coverUrl;
        if (TextUtils.isEmpty(url)) {
            url = bean.video.image;
        }
        ImageLoader.loadBitmap(context, url, new FantuanDetailAdapter$3(this, holder));

        //关注按钮
        if (bean.followed == 1) {
            holder.btnAddFocus.setVisibility(View.GONE);
        } else {
            holder.btnAddFocus.setVisibility(View.VISIBLE);
            holder.btnAddFocus.setImageResource(R.drawable.icon_add_focus);

        }

        // The listeners are rebuilt on every full bind, so each one holds this bind's bean and
        // position.
        holder.imgHead.setOnClickListener(new FantuanDetailAdapter$8(this, bean, position));

        holder.rlLikeZone.setOnClickListener(new FantuanDetailAdapter$9(this, bean, position));

        holder.llCommentZone.setOnClickListener(new FantuanDetailAdapter$10(this, holder, bean, position));

        holder.llShareZone.setOnClickListener(new FantuanDetailAdapter$11(this, holder, bean, position));

        holder.etCommentInput.setOnClickListener(new FantuanDetailAdapter$12(this, bean, position));

        holder.btnAddFocus.setOnClickListener(new FantuanDetailAdapter$13(this, bean, position));

        holder.tvUsername.setOnClickListener(new FantuanDetailAdapter$2(this, bean, position));

    }

    /**
     * Grows a visible player to a 16:9 height based on the screen width over 300 ms and records
     * its starting height in playerHeight for collapsePlayer. Example: a 1080-wide screen gives
     * 1080*9/16 = 607.
     */
    public void expandPlayer(FeedListBean bean, final FantuanDetailViewHolder holder) {
        if (holder.playerView.getVisibility() != View.VISIBLE) {//这个时候播放窗口不展示，不再做动画
            return;
        }

        int videoSize[] = LikeAnimators.parseVideoSize(bean.video.size);

        // Animates unless the parsed size has two values with the first not larger than the
        // second; a size that cannot be parsed also animates.
        if (!(videoSize != null && videoSize.length == 2 && videoSize[0] <= videoSize[1])) {
            // On fold screens the player is pushed down by the top offset; collapsePlayer sets the
            // margin back to 0.
            if (FoldScreenConfig.isFoldScreen) {
                int marginTop = ScreenUtil.getTopOffset(context);
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) holder.playerView.getLayoutParams();
                params1.topMargin = marginTop;
                holder.playerView.setLayoutParams(params1);
            }

            int endHeight = ScreenUtil.getScreenWidth(context) * 9 / 16;

            // Must be read before the animation starts, because the update listener changes the
            // height.
            playerHeight = holder.playerView.getHeight();
            ValueAnimator anim = ValueAnimator.ofInt(playerHeight, endHeight);

            anim.setDuration(300);
            anim.addUpdateListener(animation -> {
                int val = (Integer) animation.getAnimatedValue();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.playerView.getLayoutParams();
                params.height = val;
                holder.playerView.setLayoutParams(params);
            });
            anim.start();
        }
    }

    /**
     * Reverses expandPlayer from the 16:9 height back to playerHeight, so it expects an earlier
     * expand; before any expand, playerHeight is 0.
     */
    public void collapsePlayer(FeedListBean curFrontFeed, FantuanDetailViewHolder viewHolder) {
        if (viewHolder.playerView.getVisibility() != View.VISIBLE) {//这个时候播放窗口不展示，不再做动画
            return;
        }

        int videoSize[] = LikeAnimators.parseVideoSize(curFrontFeed.video.size);

        if (!(videoSize != null && videoSize.length == 2 && videoSize[0] <= videoSize[1])) {
            if (FoldScreenConfig.isFoldScreen) {
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) viewHolder.playerView.getLayoutParams();
                params1.topMargin = 0;
                viewHolder.playerView.setLayoutParams(params1);
            }

            int startHeight = ScreenUtil.getScreenWidth(context) * 9 / 16;

            ValueAnimator anim = ValueAnimator.ofInt(startHeight, playerHeight);
            anim.setDuration(300);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int val = (Integer) animation.getAnimatedValue();
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.playerView.getLayoutParams();
                    params.height = val;
                    viewHolder.playerView.setLayoutParams(params);
                }
            });

            anim.start();
        }

        // The soft keyboard is hidden whenever the player is visible, whether or not the size
        // animation ran.
        DialogUtils.hideSoftInput(context, viewHolder.itemView);

    }

    private void hideFocusButton(FantuanDetailViewHolder holder) {
        // Skips an already hidden button so the slide-out animation is not replayed.
        if (holder.btnAddFocus.getVisibility() == View.GONE) {
            return;
        }
        Animation animation;
        animation = AnimationUtils.loadAnimation(context, R.anim.anim_add_focus);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The button is hidden only once the animation ends, so it stays visible while
                // animating.
                holder.btnAddFocus.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        holder.btnAddFocus.startAnimation(animation);
    }

    public void setControlsVisible(FantuanDetailViewHolder viewHolder, boolean visible) {
        // A null holder is ignored. Showing fades the controls in over 200 ms. Hiding fades them
        // out over 300 ms, or 50 ms for the progress bar; the bottom shadow switches without a
        // fade.
        if (viewHolder != null) {
            if (visible) {
                viewHolder.llRightFunctionZone.animate().alpha(1).setDuration(200).start();
                viewHolder.llRightFunctionZone.setVisibility(View.VISIBLE);
                viewHolder.playProgress.animate().alpha(1).setDuration(200).start();
                viewHolder.playProgress.setVisibility(View.VISIBLE);
                viewHolder.llNickAndTitle.animate().alpha(1).setDuration(200).start();
                viewHolder.llNickAndTitle.setVisibility(View.VISIBLE);

                viewHolder.etCommentInput.animate().alpha(1).setDuration(200).start();
                viewHolder.etCommentInput.setVisibility(View.VISIBLE);
                viewHolder.bottomShadow.setVisibility(View.VISIBLE);
            } else {
                viewHolder.llRightFunctionZone.animate().alpha(0).setDuration(300).start();
                viewHolder.llRightFunctionZone.setVisibility(View.INVISIBLE);
                //播放进度快速消失
                viewHolder.playProgress.animate().alpha(0).setDuration(50).start();
                viewHolder.playProgress.setVisibility(View.INVISIBLE);
                viewHolder.llNickAndTitle.animate().alpha(0).setDuration(300).start();
                viewHolder.llNickAndTitle.setVisibility(View.INVISIBLE);

                viewHolder.etCommentInput.animate().alpha(0).setDuration(300).start();
                viewHolder.etCommentInput.setVisibility(View.INVISIBLE);
                viewHolder.bottomShadow.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * Runs the base detach hook, then pauses the row's player if it is playing; a paused or
     * stopped player is left as it is.
     */
    public void releasePlayer(@NonNull FantuanDetailViewHolder playerHolder) {
        super.onViewDetachedFromWindow(playerHolder);
        ImgoPlayer player = playerHolder.playerView.getVideoPlayer();
        if (player.isPlaying()) {
            player.pause();
        }
    }

}
