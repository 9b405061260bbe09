/*
 * Binds one follow-feed card, made of author header, follow button, description, counts and
 * collaborating artists, to a FollowDynamicEntity, and subclasses inflate their own template into
 * templateFrame. One of bindFollowItem, bindRecommendItem or bindSimpleItem fills the header and
 * then calls the overridable bindContent, which subclasses extend to fill their template. The two
 * bind methods that take an item store it in presenter. notifyPresenterChanged compares it with
 * lastPresenter to decide whether to report it once to the OnDynamicActionListener. bindListeners
 * sends every child click to the adapter's listener with a fixed action code per view.
 */
package com.cyvenor.ui.me.follow.dynamic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.recyclerview.BaseRecyclerAdapter;
import com.rallerel.imgo.util.CollectionUtils;
import com.rallerel.imgo.util.ContextUtils;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.widget.GlideCircleImageView;
import com.rallerel.imgo.widget.RoundRectCheckButton;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.mvp.MvpTag;
import com.cyvenor.net.entity.FollowDynamicEntity;
import com.cyvenor.ui.me.follow.FollowUtils;
import com.cyvenor.ui.me.follow.feed.FollowListItem;
import com.cyvenor.ui.me.follow.recommend.BaseItem;

/**
 * 动态基类Holder，提供基础UI：
 * <ul>
 *     <li>用户信息</li>
 *     <li>关注控件</li>
 *     <li>标题</li>
 *     <li>内容布局</li>
 *     <li>点赞、评论数</li>
 *     <li>合作艺人</li>
 * </ul>
 */

public class FollowDynamicBaseHolder extends RecyclerView.ViewHolder {
    /**
     * 顶部分割控件
     */
    public View topDividerView;

    // ----- 作者信息 -----
    /**
     * 顶部内容布局
     */
    public View headerLayout;
    /**
     * 作者头像
     */
    public GlideCircleImageView avatarView;
    /**
     * 作者昵称
     */
    public TextView nameView;
    /**
     * 分享等日期信息
     */
    public TextView dateView;
    /**
     * 关注按钮的父控件
     */
    public View followFrame;
    /**
     * 关注按钮
     */
    public RoundRectCheckButton followButton;
    /**
     * 用于显示关注事件的进度控件
     */
    public View followProgress;

    /**
     * 显示标题或内容描述
     */
    public TextView descView;
    /**
     * 承载不同模板的父容器
     */
    protected FrameLayout templateFrame;

    // ----- 底部(评论、点赞) -----
    /**
     * 底部父布局
     */
    public View countLayout;

    /**
     * 评论数
     */
    public TextView commentCountView;

    /**
     * 点赞数
     */
    public TextView likeCountView;

    /**
     * 紫色角标
     */
    public ImageView starIcon;

    // ----- 推荐合作艺人 -----
    /**
     * 与作者合作的艺人，展示Layout
     */
    public View extLayout;

    /**
     * 展示文案
     */
    public TextView extTextView;

    public View extProgress;

    /**
     * 动作回调
     */
    protected OnDynamicActionListener listener;

    /**
     * 是否已通知过
     */
    protected boolean notified = false;

    /**
     * The item layout must contain every id looked up here, because later binds use these fields
     * without null checks; nested lookups start from headerLayout, followFrame, countLayout and
     * extLayout, so those parents must exist too.
     */
    public FollowDynamicBaseHolder(@NonNull View v) {
        super(v);
        notified = false;
        topDividerView = v.findViewById(R.id.topDivider);
        headerLayout = v.findViewById(R.id.headerLayout);
        avatarView = (GlideCircleImageView) headerLayout.findViewById(R.id.ivAvatar);
        nameView = (TextView) headerLayout.findViewById(R.id.tvName);
        dateView = (TextView) headerLayout.findViewById(com.rallerel.player.R.id.tvDate);
        followFrame = (View) headerLayout.findViewById(R.id.followFrame);
        followButton = (RoundRectCheckButton) followFrame.findViewById(R.id.btnFollow);
        followProgress = followFrame.findViewById(R.id.pwFollow);

        descView = (TextView) v.findViewById(com.cyvenor.personalcenter.R.id.tvDesc);
        templateFrame = (FrameLayout) v.findViewById(R.id.templateFrame);
        countLayout = v.findViewById(R.id.countLayout);
        commentCountView = (TextView) countLayout.findViewById(R.id.tvComment);
        likeCountView = (TextView) countLayout.findViewById(R.id.tvLike);
        starIcon = (ImageView) v.findViewById(R.id.iv_star_icon);
        extLayout = v.findViewById(R.id.extLayout);
        extTextView = (TextView) extLayout.findViewById(R.id.tvExt);
        extProgress = extLayout.findViewById(R.id.pwExt);
    }

    public void setListener(OnDynamicActionListener listener) {
        this.listener = listener;
    }

    /**
     * Fills the card for a followed author: avatar, purple corner, name and follow state come
     * first, then bindContent, then the date line; unlike the other two binders it leaves
     * followFrame's visibility as it was.
     */
    public final void bindFollowItem(@NonNull Context context, @NonNull FollowDynamicEntity entity, @NonNull BaseItem followItem) {
        // Recorded so notifyPresenterChanged can compare this binding with the previous one.
        this.presenter = followItem;
        String imageURL = FollowUtils.getSmallImageUrl(entity.photo);
        // With no small avatar URL, the default avatar is shown without a border; otherwise the
        // border is enabled and the same default image is the placeholder while loading.
        if (TextUtils.isEmpty(imageURL)) {
            avatarView.setBorderEnable(false);
            avatarView.setImageResource(com.rallerel.player.R.drawable.icon_default_avatar_90);
        } else {
            avatarView.setBorderEnable(true);
            ImageLoader.loadCircleImage(avatarView, imageURL, com.rallerel.player.R.drawable.icon_default_avatar_90);
        }
        if (entity.purpleCorner == 1) {
            DialogUtils.setViewVisibility(starIcon, View.VISIBLE);
        } else {
            DialogUtils.setViewVisibility(starIcon, View.GONE);
        }

        String name = entity.nickName;
        nameView.setText(name);

        // The button's checked state mirrors the entity's followed flag; clicks are only routed
        // through bindListeners with code 3.
        followButton.setChecked(entity.isFollowed());

        bindContent(context, entity);

        String dateTitle = entity.date;
        String readCount = entity.readCount;

        // The date line joins date and read count with " · " when both are present, for example
        // date "2h" and count "100" give "2h · 100"; if only one is present it is shown alone, and
        // if both are empty the read count, also empty, is set.
        if (TextUtils.isEmpty(dateTitle)) {
            dateView.setText(readCount);
        } else if (TextUtils.isEmpty(readCount)) {
            dateView.setText(dateTitle);
        } else {
            dateView.setText(dateTitle.concat(" · ").concat(readCount));
        }
    }

    /**
     * Same header as bindFollowItem but the follow control is hidden, and bindContent runs before
     * the header is filled.
     */
    public final void bindRecommendItem(@NonNull Context context, @NonNull FollowDynamicEntity entity, @NonNull FollowListItem recommendItem) {
        this.presenter = recommendItem;
        bindContent(context, entity);

        DialogUtils.setViewVisibility(followFrame, View.GONE);

        String imageURL = FollowUtils.getSmallImageUrl(entity.photo);
        if (TextUtils.isEmpty(imageURL)) {
            avatarView.setBorderEnable(false);
            avatarView.setImageResource(com.rallerel.player.R.drawable.icon_default_avatar_90);
        } else {
            avatarView.setBorderEnable(true);
            ImageLoader.loadCircleImage(avatarView, imageURL, com.rallerel.player.R.drawable.icon_default_avatar_90);
        }
        if (entity.purpleCorner == 1) {
            DialogUtils.setViewVisibility(starIcon, View.VISIBLE);
        } else {
            DialogUtils.setViewVisibility(starIcon, View.GONE);
        }

        String name = entity.nickName;
        nameView.setText(name);

        String dateTitle = entity.date;
        String readCount = entity.readCount;

        if (TextUtils.isEmpty(dateTitle)) {
            dateView.setText(readCount);
        } else if (TextUtils.isEmpty(readCount)) {
            dateView.setText(dateTitle);
        } else {
            dateView.setText(dateTitle.concat(" · ").concat(readCount));
        }
    }

    /**
     * Plain variant with no presenter: presenter keeps whatever the last binding stored, and the
     * follow control is hidden.
     */
    public final void bindSimpleItem(@NonNull Context context, @NonNull FollowDynamicEntity entity) {
        bindContent(context, entity);

        DialogUtils.setViewVisibility(followFrame, View.GONE);

        String imageURL = FollowUtils.getSmallImageUrl(entity.photo);
        if (TextUtils.isEmpty(imageURL)) {
            avatarView.setBorderEnable(false);
            avatarView.setImageResource(com.rallerel.player.R.drawable.icon_default_avatar_90);
        } else {
            avatarView.setBorderEnable(true);
            ImageLoader.loadCircleImage(avatarView, imageURL, com.rallerel.player.R.drawable.icon_default_avatar_90);
        }

        if (entity.purpleCorner == 1) {
            DialogUtils.setViewVisibility(starIcon, View.VISIBLE);
        } else {
            DialogUtils.setViewVisibility(starIcon, View.GONE);
        }

        String name = entity.nickName;
        nameView.setText(name);

        String dateTitle = entity.date;
        String readCount = entity.readCount;

        if (TextUtils.isEmpty(dateTitle)) {
            dateView.setText(readCount);
        } else if (TextUtils.isEmpty(readCount)) {
            dateView.setText(dateTitle);
        } else {
            dateView.setText(dateTitle.concat(" · ").concat(readCount));
        }
    }

    /**
     * 绑定所有控件的点击事件
     */
    public void bindListeners(final BaseRecyclerAdapter.OnItemChildClickListener listener, final int position) {
        // Each view reports a fixed action code so one listener can tell them apart: 1 header, 2
        // avatar, 3 follow button, 4 description, 5 comment count, 6 like count, 7 artist text;
        // subclasses add 8 and 9. position is captured now, so this must run again when the holder
        // is rebound to another row.
        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemChildClick(v, position, 1, null);
                }
            }
        });

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemChildClick(v, position, 2, null);
                }
            }
        });

        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemChildClick(v, position, 3, null);
                }
            }
        });

        descView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemChildClick(v, position, 4, null);
                }
            }
        });

        commentCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemChildClick(v, position, 5, null);
                }
            }
        });

        likeCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemChildClick(v, position, 6, null);
                }
            }
        });

        extTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemChildClick(v, position, 7, null);
                }
            }
        });
    }

    /**
     * Shared body binding; subclasses call this first and then fill their template. A null entity
     * hides description, template, counts and artist row but leaves the header as it was.
     */
    protected void bindContent(@NonNull Context context, @Nullable FollowDynamicEntity entity) {
        if (entity == null) {
            DialogUtils.setViewVisibility(descView, View.GONE);
            DialogUtils.setViewVisibility(templateFrame, View.GONE);
            DialogUtils.setViewVisibility(countLayout, View.GONE);
            DialogUtils.setViewVisibility(extLayout, View.GONE);
            return;
        }

        DialogUtils.setViewVisibility(templateFrame, View.VISIBLE);
        DialogUtils.setViewVisibility(countLayout, View.VISIBLE);
        // 设置标题描述
        String desp = TextUtils.isEmpty(entity.title) ? entity.content : entity.title;
        if (TextUtils.isEmpty(desp)) {
            DialogUtils.setViewVisibility(descView, View.GONE);
        } else {
            DialogUtils.setViewVisibility(descView, View.VISIBLE);
            descView.setText(desp);
        }

        if (entity.purpleCorner == 1) {
            DialogUtils.setViewVisibility(starIcon, View.VISIBLE);
        } else {
            DialogUtils.setViewVisibility(starIcon, View.GONE);
        }

        // The like icon switches between pressed and default drawables according to isPraise, set
        // as the left compound drawable of the like count.
        Drawable likeDrawable = ContextCompat.getDrawable(context, entity.isPraise() ? com.rallerel.player.R.drawable.ic_comment_up_press : com.rallerel.player.R.drawable.ic_comment_up_default);
        DialogUtils.setCompoundDrawables(likeCountView, likeDrawable, null, null, null);

        commentCountView.setText(FollowUtils.formatCount(entity.commentCount));
        likeCountView.setText(FollowUtils.formatCount(entity.praiseCount));
        // At most the first three artists are read; null entries and empty nicknames are skipped,
        // and the names are joined with "、". For example ["A", null, "C", "D"] gives "A、C...",
        // because the list holds three or more entries.
        if (CollectionUtils.isEmpty(entity.alliances)) {
            DialogUtils.setViewVisibility(extLayout, View.GONE);
        } else {
            DialogUtils.setViewVisibility(extLayout, View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            int count = entity.alliances.size();
            int MAX_COUNT = Math.min(count, 3);
            for (int i = 0; i < MAX_COUNT; i++) {
                FollowDynamicEntity.ArtistEntity art = entity.alliances.get(i);
                if (art != null && !TextUtils.isEmpty(art.nickName)) {
                    if (builder.length() > 0) {
                        builder.append("、");
                    }
                    builder.append(art.nickName);
                }
            }

            // The suffix depends on the full list size, not on how many names were appended, so
            // exactly three entries also get "...".
            if (count >= 3) {
                builder.append("...");
            }

            // The joined names are inserted into a format string resource rather than shown raw.
            extTextView.setText(context.getString(com.rallerel.player.R.string.follow_recommend_card_desc_ext, builder.toString()));
        }
    }

    /**
     * 当前与上次绑定的数据是否相同
     *
     * @return true：相同
     */
    protected boolean isSamePresenter() {
        // A missing previous or current item counts as different; otherwise equality is decided by
        // ContextUtils.isEqual.
        if (lastPresenter == null || presenter == null) {
            return false;
        } else {
            return ContextUtils.isEqual(lastPresenter, presenter);
        }
    }

    /**
     * Calls onAction at most once per holder, because notified becomes true after the first call
     * and the constructor is the only place here that clears it; that first call is skipped when
     * there is no listener or the item equals lastPresenter. lastPresenter is updated on every
     * call.
     */
    protected void notifyPresenterChanged() {
        if (!notified) {
            if (listener != null && !isSamePresenter()) {
                listener.onAction(presenter);
            }
        }
        lastPresenter = presenter;
        notified = true;
    }

    /**
     * The item bound before the latest notifyPresenterChanged call; it is null until the first
     * call.
     */
    protected MvpTag lastPresenter;
    /**
     * The item stored by bindFollowItem or bindRecommendItem.
     */
    protected MvpTag presenter;

    public interface OnDynamicActionListener {
        void onAction(MvpTag mvpTag);
    }

}
