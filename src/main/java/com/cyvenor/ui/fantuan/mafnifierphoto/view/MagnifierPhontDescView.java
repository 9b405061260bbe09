/*
 * Overlay for a magnified feed photo: page counter, a collapsible title and content block, and
 * share, comment, praise and download controls. setData fills every child from a FeedListBean and
 * installs click handlers that all forward to one OnComponentItemClickListener with a
 * ComponentType code; setCurrentPosition and refreshPraise later update single parts. Title and
 * content text goes through handleSpecialText, which builds a SpannableStringBuilder, adds
 * clickable topic spans first, then label icons and link spans, and falls back to plain text when
 * nothing was added. The toggle button's own label records whether the description block is
 * expanded.
 */
package com.cyvenor.ui.fantuan.mafnifierphoto.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.NumberUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.fantuan.entity.FeedListBean;
import com.cyvenor.ui.fantuan.recommend.CenteredImageSpan;

import java.util.List;

/**
 * 放大图控制view
 */
public class MagnifierPhontDescView extends RelativeLayout {

    private TextView curPositionView;
    private TextView totalPositionView;
    TextView showToggleText;
    private ImageView showToggleIcon;
    private LinearLayout showToggleLayout;
    private ImageView shareIcon;
    private RelativeLayout commentLayout;
    private TextView commentText;
    private RelativeLayout praiseLayout;
    private TextView praiseText;
    private ImageView praiseIcon;
    private ImageView downloadIcon;
    private LinearLayout descLayout;
    private TextView titleText;
    private TextView contentText;
    /**
     * Used for inflating, string lookups and resources; if it is null, initView leaves every child
     * field null.
     */
    Context context;
    /**
     * Bean from the last non-null setData; refreshPraise reads it, so it does nothing before that
     * first call.
     */
    private FeedListBean feedData;
    /**
     * Read at click time by every handler, so it may be set before or after setData; clicks are
     * dropped while it is null.
     */
    OnComponentItemClickListener componentItemClickListener;

    public MagnifierPhontDescView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MagnifierPhontDescView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public MagnifierPhontDescView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @WithTryCatchRuntime
    public void initView() {
        if (context == null) {
            return;
        }
        // The layout is inflated without a parent and then added as this view's child, so every
        // field below points into that child.
        View rootView = LayoutInflater.from(context).inflate(R.layout.fantuan_magnifierphoto_descview, null);
        curPositionView = rootView.findViewById(R.id.tv_cur_pos);
        totalPositionView = rootView.findViewById(R.id.tv_total_pos);
        showToggleText = rootView.findViewById(R.id.tv_show);
        showToggleIcon = rootView.findViewById(R.id.iv_show);
        showToggleLayout = rootView.findViewById(R.id.ll_show);
        shareIcon = rootView.findViewById(R.id.iv_share);
        commentLayout = rootView.findViewById(R.id.rl_comment);
        commentText = rootView.findViewById(R.id.tv_comment);
        praiseLayout = rootView.findViewById(R.id.rl_praise);
        praiseText = rootView.findViewById(R.id.tv_praise);
        praiseIcon = rootView.findViewById(R.id.iv_praise);
        downloadIcon = rootView.findViewById(R.id.iv_download);
        descLayout = rootView.findViewById(R.id.ll_desc);
        // These two ids come from other modules' R classes but are still looked up inside the same
        // inflated layout.
        contentText = rootView.findViewById(com.rallerel.player.R.id.tv_content);
        titleText = rootView.findViewById(com.cyvenor.apm.R.id.tv_title);
        addView(rootView);
    }

    /**
     * 刷新点赞
     */
    public void refreshPraise() {
        if (feedData != null) {
            praiseText.setText(feedData.praiseNum);
            praiseIcon.setImageResource(feedData.mPraise ? com.rallerel.player.R.drawable.ic_comment_up_press : R.drawable.icon_image_show_praise);
        }
    }

    /**
     * 刷新位置
     */
    public void setCurrentPosition(int currentPosition) {
        // The position is zero-based: 0 shows as "1".
        curPositionView.setText(String.valueOf(currentPosition + 1));
    }

    @WithTryCatchRuntime
    public void setData(FeedListBean feedListBean, int currentPosition, int total, boolean showTitle) {
        // A null bean changes nothing, leaving the earlier data, texts and click handlers in
        // place.
        if (feedListBean != null) {
            feedData = feedListBean;
            curPositionView.setText(String.valueOf(currentPosition + 1));
            totalPositionView.setText(String.valueOf(total));
            // The icon is reset before changeTitleStatus starts its rotation for the requested
            // state.
            showToggleIcon.setImageResource(R.drawable.fantuan_photo_show);
            changeTitleStatus(showTitle);
            commentText.setText(feedListBean.commentNum);
            praiseText.setText(feedListBean.praiseNum);
            praiseIcon.setImageResource(feedListBean.mPraise ? com.rallerel.player.R.drawable.ic_comment_up_press : R.drawable.icon_image_show_praise);
            // Label tags are shown only on the first visible block: the title when it has text,
            // otherwise the content.
            if (TextUtils.isEmpty(feedListBean.title)) {
                titleText.setText("");
                titleText.setVisibility(GONE);
                if (!TextUtils.isEmpty(feedListBean.content)) {
                    contentText.setVisibility(VISIBLE);
                    handleSpecialText(contentText, feedListBean.content, feedListBean, 6, true);
                } else {
                    contentText.setText("");
                    contentText.setVisibility(GONE);
                }
            } else {
                titleText.setVisibility(VISIBLE);
                handleSpecialText(titleText, feedListBean.title, feedListBean, 6, true);
                if (!TextUtils.isEmpty(feedListBean.content)) {
                    contentText.setVisibility(VISIBLE);
                    // Content under a title is built without label tags, so labels appear once.
                    handleSpecialText(contentText, feedListBean.content, feedListBean, 6, false);
                } else {
                    contentText.setText("");
                    contentText.setVisibility(GONE);
                }
            }

            //事件监听
            showToggleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle text equals the hide string only while the block is collapsed, so
                    // isHide is the state before this click. The listener gets that value, and the
                    // view then flips: a click while collapsed calls changeTitleStatus(true) and
                    // expands.
                    boolean isHide = showToggleText.getText().toString().equals(context.getString(R.string.fantuan_photo_hide)); //是否收起
                    if (componentItemClickListener != null) {
                        componentItemClickListener.onComponentItemClick(ComponentType.SHOW_TOGGLE, feedListBean, isHide);
                    }
                    changeTitleStatus(isHide);
                }
            });
            // Each handler captures this call's bean, so clicks report the item from the latest
            // setData; for these types the extra argument is always null.
            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (componentItemClickListener != null) {
                        componentItemClickListener.onComponentItemClick(ComponentType.SHARE, feedListBean, null);
                    }
                }
            });
            commentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (componentItemClickListener != null) {
                        componentItemClickListener.onComponentItemClick(ComponentType.COMMENT, feedListBean, null);
                    }
                }
            });
            praiseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (componentItemClickListener != null) {
                        componentItemClickListener.onComponentItemClick(ComponentType.PRAISE, feedListBean, null);
                    }
                }
            });
            downloadIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (componentItemClickListener != null) {
                        componentItemClickListener.onComponentItemClick(ComponentType.DOWNLOAD, feedListBean, null);
                    }
                }
            });
            descLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (componentItemClickListener != null) {
                        componentItemClickListener.onComponentItemClick(ComponentType.DESC, feedListBean, null);
                    }
                }
            });
        }
    }

    /**
     * 收缩动画
     */
    @WithTryCatchRuntime
    public void changeTitleStatus(boolean show) {
        // Expanding shows the description and sets the toggle label to the show string; collapsing
        // hides it and sets the hide string, which the toggle click handler relies on.
        if (show) {
            descLayout.setVisibility(View.VISIBLE);
            showToggleText.setText(context.getString(R.string.fantuan_photo_show));
            // Rotates the arrow about its centre from 180 to 0 degrees in 200 ms; fill-after keeps
            // the final angle after the animation ends.
            Animation animation = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(200);
            animation.setFillAfter(true);
            showToggleIcon.startAnimation(animation);
        } else {
            descLayout.setVisibility(View.GONE);
            showToggleText.setText(context.getString(R.string.fantuan_photo_hide));
            // The reverse turn, 0 to 180 degrees, leaves the arrow flipped while collapsed.
            Animation animation = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(200);
            animation.setFillAfter(true);
            showToggleIcon.startAnimation(animation);
        }
    }


    /**
     * Bit flags. Callers combine them in flags, and each span builder returns the bit for the kind
     * it added; setData passes 6, which is both bits.
     */
    private static final int FLAG_TOPIC = 0x0000002;
    private static final int FLAG_LINK = 0x0000004;

    /**
     * 处理符文本  @link addLabelAndLinkSpans
     */
    @WithTryCatchRuntime
    private void handleSpecialText(TextView textView, String text, @NonNull FeedListBean feedData, int flags, boolean needShowTag) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // For each label of type 1 or 2, in list order, the text is rebuilt with a prefix in
        // front. addLabelAndLinkSpans later puts the label icons at the start of the text.
        if (needShowTag) {
            if (feedData.label != null) { //如果有标签则 显示标签
                for (Integer type : feedData.label) {
                    if (type == 1) {
                        text = "" + text;
                    } else if (type == 2) {
                        text = "" + text;
                    }
                }
            }
        }
        SpannableStringBuilder specialText = new SpannableStringBuilder(text);
        int inValidFalgs = 0;
        // With flags 6, 6 & 2 = 2 and 6 & 4 = 4, so both steps run. Topics are matched first,
        // against text without link replacements; SpannableStringBuilder moves spans already set
        // when later replacements change text before them.
        if ((flags & FLAG_TOPIC) == FLAG_TOPIC) { //topic 先处理
            inValidFalgs = inValidFalgs | addTopicSpans(specialText, feedData);
        }
        if ((flags & FLAG_LINK) == FLAG_LINK) { //link textSpannable 也要处理
            inValidFalgs = inValidFalgs | addLabelAndLinkSpans(specialText, feedData, needShowTag);
        }
        // A non-zero result means at least one span was added, so the spannable is shown with a
        // SpanTouchListener. Otherwise plain text is set and any earlier touch listener stays on
        // the view.
        if (inValidFalgs > 0) {
            textView.setText(specialText);
            textView.setOnTouchListener(new SpanTouchListener(specialText));
        } else {
            textView.setText(text);
        }
    }

    /**
     * 插入话题TOPIC span
     */
    private int addTopicSpans(@NonNull SpannableStringBuilder specialText, @NonNull FeedListBean feedData) {
        // Stays 0 unless at least one topic span is placed, then becomes FLAG_TOPIC.
        int validFlag = 0;

        String text = specialText.toString();
        if (!TextUtils.isEmpty(text)) {
            if (feedData.topicList != null && feedData.topicList.size() > 0) { //add topic
                for (FeedListBean.ContentTopicBean contentTopicBean : feedData.topicList) {
                    // Topics whose title is empty or shorter than three characters, or whose
                    // topicId fails NumberUtil.isValidNumber, are skipped.
                    if (!TextUtils.isEmpty(contentTopicBean.title) && contentTopicBean.title.length() >= 3 && NumberUtil.isValidNumber(contentTopicBean.topicId)) {
                        String searchText = contentTopicBean.title;
                        final FeedListBean.ContentTopicBean curTopic = contentTopicBean;
                        // Start index for the next search in the current text.
                        int thisIndex = 0;
                        while (true) {
                            // Stops when the remaining tail is shorter than the title: text length
                            // 10, thisIndex 8 and title length 3 leave 2 characters, so no further
                            // match is possible.
                            if (specialText.toString().length() - thisIndex < searchText.length()) {
                                break;
                            }
                            int currentIndex = specialText.toString().indexOf(searchText, thisIndex);
                            if (currentIndex == -1) {
                                break;
                            }
                            // Searching resumes after the match, so overlapping occurrences are
                            // not marked; every non-overlapping one gets its own span.
                            thisIndex = currentIndex + searchText.length();
                            specialText.setSpan(new ClickableLinkSpan(context, "", null) {
                                @Override
                                public void onClick(View widget) {
                                    if (componentItemClickListener != null) {
                                        // The topic bean captured for this title is passed as the
                                        // extra object.
                                        componentItemClickListener.onComponentItemClick(ComponentType.TOPIC, feedData, curTopic);
                                        widget.invalidate();
                                    }
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    // Topic text is drawn in the color_FF4500 resource colour,
                                    // without an underline.
                                    ds.setColor(context.getResources().getColor(com.cyvenor.apm.R.color.color_FF4500));
                                    ds.setUnderlineText(false);
                                }
                            }, currentIndex, currentIndex + searchText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            if (validFlag == 0) {
                                validFlag = FLAG_TOPIC;
                            }
                        }
                    }
                }
            }
        }
        return validFlag;
    }


    /**
     * 插入顶（热）标签或网页链接相关span
     * specialText 需要包含需要显示的文字信息
     */
    @SuppressWarnings("deprecation")
    private int addLabelAndLinkSpans(SpannableStringBuilder specialText, @NonNull FeedListBean feedData, boolean needShowTag) {
        // Returns FLAG_LINK once any label icon or link replacement is added, else 0.
        int validFalg = 0;
        // Index of the next label icon. It starts at 0 and advances two per recognised label,
        // giving icons at 0, 2, 4 and so on.
        int locationOffset = 0;
        if (needShowTag) {
            if (feedData.label != null) { //如果有标签则 显示标签
                for (Integer type : feedData.label) {
                    if (type == 1) {
                        // Type 1 gets the top icon and type 2 the hot icon, each over one
                        // character; other types are skipped without moving the offset.
                        specialText.setSpan(new ImageSpan(context, com.rallerel.player.R.drawable.icon_fantuan_comments_top), locationOffset, locationOffset + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        locationOffset = locationOffset + 2;
                        if (validFalg == 0) {
                            validFalg = FLAG_LINK;
                        }
                    } else if (type == 2) {
                        specialText.setSpan(new ImageSpan(context, com.rallerel.player.R.drawable.icon_fantuan_comments_hot), locationOffset, locationOffset + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        locationOffset = locationOffset + 2;
                        if (validFalg == 0) {
                            validFalg = FLAG_LINK;
                        }
                    }
                }
            }
        }
        final List<FeedListBean.ExternalLinkBean> linkList = feedData.externalLink;
        // With no links, only the label result is returned.
        if (linkList == null || linkList.isEmpty()) {
            return validFalg;
        }

        for (FeedListBean.ExternalLinkBean link : linkList) {
            // Links with an empty replaceLink are skipped; an empty title falls back to the
            // fantuan_hyper_link string.
            if (!TextUtils.isEmpty(link.replaceLink)) {
                String targetText;
                if (TextUtils.isEmpty(link.title)) {
                    targetText = context.getString(R.string.fantuan_hyper_link);
                } else
                    targetText = link.title;
                int indexOfReplaceLink;
                // Each pass searches from the start and replaces the first remaining occurrence of
                // replaceLink with two spaces, the title and one space.
                while ((indexOfReplaceLink = specialText.toString().indexOf(link.replaceLink)) != -1) {
                    specialText.replace(indexOfReplaceLink, indexOfReplaceLink + link.replaceLink.length(), "  " + targetText + " ");

                    // Each occurrence gets its own drawable, bounded to its minimum size so the
                    // span has dimensions to lay out and draw.
                    Drawable weblinkDrawable = this.context.getResources().getDrawable(R.drawable.icon_fantuan_weblink);
                    weblinkDrawable.setBounds(0, 0, weblinkDrawable.getMinimumWidth(), weblinkDrawable.getMinimumHeight()); //设置边界
                    CenteredImageSpan span2 = new CenteredImageSpan(weblinkDrawable);
                    // For title "Web" placed at index 10, the replacement "  Web " covers 10 to
                    // 16. The icon covers index 11, and the clickable span below runs from 11 to
                    // 16: icon, title and trailing space.
                    specialText.setSpan(span2, indexOfReplaceLink + 1, indexOfReplaceLink + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // The span is built with oriLink, not the placeholder, and its callback
                    // forwards the received url with ComponentType.LINK.
                    ClickableLinkSpan clickableLinkSpan = new ClickableLinkSpan(context, link.oriLink, new ClickableLinkSpan.LinkClickListener() {

                        @Override
                        public void onLinkClick(String url) {
                            if (componentItemClickListener != null) {
                                componentItemClickListener.onComponentItemClick(ComponentType.LINK, feedData, url);
                            }
                        }
                    });
                    specialText.setSpan(clickableLinkSpan, indexOfReplaceLink + 1, indexOfReplaceLink + 3 + +targetText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                    if (validFalg == 0) {
                        validFalg = FLAG_LINK;
                    }
                }
            }
        }
        return validFalg;
    }


    /**
     * Replaces any earlier listener; passing null silences all clicks.
     */
    public void setOnComponentItemClick(OnComponentItemClickListener listener) {
        componentItemClickListener = listener;
    }


    /**
     * sourceObj is a Boolean for SHOW_TOGGLE, the ContentTopicBean for TOPIC, a url String for
     * LINK, and null for SHARE, COMMENT, PRAISE, DOWNLOAD and DESC.
     */
    public interface OnComponentItemClickListener {
        /**
         * 组件类型 点击了
         *
         * @param type      ComponentType.SHOW_TOGGLE 返回 boolean 是否处于收起状态
         *                  ComponentType.TOPIC 返回 话题
         *                  ComponentType.LINK 返回 链接
         * @param feedData  对应的参数
         */
        void onComponentItemClick(int type, FeedListBean feedData, Object sourceObj);
    }

    /**
     * Codes 0 to 7 passed as the type argument of onComponentItemClick.
     */
    public static class ComponentType {
        public static final int SHOW_TOGGLE = 0;
        public static final int SHARE = 1;
        public static final int COMMENT = 2;
        public static final int PRAISE = 3;
        public static final int DOWNLOAD = 4;
        public static final int TOPIC = 5;
        public static final int LINK = 6;
        public static final int DESC = 7;
    }
}
