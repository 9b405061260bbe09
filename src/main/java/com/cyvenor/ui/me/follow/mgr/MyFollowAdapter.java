/*
 * Binds each MyFollowItem to a row that shows an avatar, nickname, fan count, a follow button or
 * progress view, and a divider. Row and button taps go to the base adapter's
 * OnItemChildClickListener with a ClickType code and the row's current position, and the listener
 * does the item lookup and the action. clear nulls each item's entity before the base clear, and
 * findByUid searches the current rows by user id.
 */
package com.cyvenor.ui.me.follow.mgr;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.recyclerview.BaseRecyclerAdapter;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.widget.GlideCircleImageView;
import com.rallerel.imgo.widget.RoundRectCheckButton;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.ui.me.follow.FollowUtils;

final class MyFollowAdapter extends BaseRecyclerAdapter<MyFollowItem> {

    /**
     * Codes sent as the subType of onItemChildClick: ITEM_CLICK for a tap on the row, FOLLOW_CLICK
     * for a tap on the follow button.
     */
    public static final class ClickType {

        public static final int ITEM_CLICK = 1;
        public static final int FOLLOW_CLICK = 2;

        public @interface Type2 {
        }

        private ClickType() {
        }
    }

    /**
     * Looks up each row's views once, when the row is inflated; the follow button and progress
     * view are found inside followFrame.
     */
    private static final class ViewHolder extends BaseRecyclerAdapter.ItemViewHolder {

        private GlideCircleImageView avatarView;
        private RoundRectCheckButton followButton;
        private View followProgress;

        private TextView titleView;
        private TextView subtitleView;
        private View dividerView;

        public ViewHolder(View itemView) {
            super(itemView);

            this.avatarView = (GlideCircleImageView) itemView.findViewById(R.id.ivAvatar);
            final View followFrame = itemView.findViewById(R.id.followFrame);
            this.followButton = (RoundRectCheckButton) followFrame.findViewById(R.id.btnFollow);
            this.followProgress = followFrame.findViewById(R.id.pwFollow);

            this.titleView = (TextView) itemView.findViewById(com.cyvenor.apm.R.id.tvTitle);
            this.subtitleView = (TextView) itemView.findViewById(com.rallerel.player.R.id.tvSubTitle);
            this.dividerView = itemView.findViewById(R.id.dividerLine);
        }
    }

    public MyFollowAdapter(final Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final Context context = getContext();
        // Without a context no holder is created, and null is returned.
        if (null == context) {
            return null;
        }

        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_follow, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final Context context = getContext();
        if (null == context) {
            return;
        }

        // Rows whose item or entity is null keep whatever they showed before; an item's entity is
        // null once clear has run.
        final MyFollowItem item = getItem(position);
        if (null == item) {
            return;
        }

        final MyFollowEntity data = item.getEntity();
        if (null == data) {
            return;
        }

        final ViewHolder viewHolder = (ViewHolder) holder;

        // 显示用户头像信息
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != getOnItemChildClickListener()) {
                    getOnItemChildClickListener().onItemChildClick(v, holder.getAdapterPosition(), ClickType.ITEM_CLICK, null);
                }
            }
        });
        String smallImageUrl = FollowUtils.getSmallImageUrl(data.photo);
        // An empty small-image url shows the default avatar without a border; otherwise the border
        // is enabled and the url is loaded.
        if (TextUtils.isEmpty(smallImageUrl)) {
            viewHolder.avatarView.setBorderEnable(false);
            viewHolder.avatarView.setImageResource(com.rallerel.player.R.drawable.icon_default_avatar_90);
        } else {
            viewHolder.avatarView.setBorderEnable(true);
            ImageLoader.c(viewHolder.avatarView, smallImageUrl, com.rallerel.player.R.drawable.icon_default_avatar_90);
        }

        // 显示标题（昵称）
        viewHolder.titleView.setText(data.nickName);
        // 显示副标题（粉丝数）
        viewHolder.subtitleView.setText(context.getString(com.rallerel.player.R.string.follow_mgr_my_item_desc_fans, data.fans));

        // 显示关注或取消关注按钮
        if (item.isSelf()) {
            DialogUtils.a(viewHolder.followButton, View.INVISIBLE);
            DialogUtils.a(viewHolder.followProgress, View.VISIBLE);
            viewHolder.followButton.setOnClickListener(null);
        } else {
            DialogUtils.a(viewHolder.followButton, View.VISIBLE);
            DialogUtils.a(viewHolder.followProgress, View.GONE);
            viewHolder.followButton.setChecked(item.isFollowed());
            viewHolder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != getOnItemChildClickListener()) {
                        getOnItemChildClickListener().onItemChildClick(v, holder.getAdapterPosition(), ClickType.FOLLOW_CLICK, null);
                    }
                }
            });
        }

        // 是否显示分割线
        DialogUtils.a(viewHolder.dividerView, (position != getItemCount() - 1) ? View.VISIBLE : View.GONE);
    }

    /**
     * 重写父类的方法，以清除过程中产生的数据
     */
    @Override
    public void clear() {
        // Each item's entity is nulled before the base list is emptied, so a caller still holding
        // an old item gets null from getEntity.
        if (isEmpty2()) {
            return;
        }

        for (MyFollowItem item : getDataList()) {
            item.clearEntity();
        }

        super.clear();
    }

    /**
     * 通过ID来查找Item
     */
    @Nullable
    public MyFollowItem findByUid(String uid) {
        // Scans the current rows in order; the first entity with an equal uid wins, and rows with
        // a null entity are skipped.
        if (TextUtils.isEmpty(uid)) {
            return null;
        }

        if (isEmpty2()) {
            return null;
        }

        for (MyFollowItem item : getDataList()) {
            MyFollowEntity data = item.getEntity();
            if (null == data) {
                continue;
            }

            if (TextUtils.equals(uid, data.uid)) {
                return item;
            }
        }

        return null;
    }
}
