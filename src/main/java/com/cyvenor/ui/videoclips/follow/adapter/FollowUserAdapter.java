/*
 * Shows a paged list of users and forwards taps to a FollowUserFragment.UserItemListener by row
 * position. bindItem fills a row with name, avatar, optional introduction and a follow or followed
 * button, and hides the button on the current user's own row. refresh resets to page 1 and clears
 * the rows, then loadPage requests pageNum. A non-empty page is appended and advances pageNum; a
 * response for any page other than the current pageNum is dropped. LoadListener receives the total
 * row count, or 0, -1 or the current size on failure.
 */
package com.cyvenor.ui.videoclips.follow.adapter;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.UserUtil;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.imgo.widget.ViewHolder;
import com.rallerel.imgo.widget.shape.RoundRectShape2;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.videoclips.bean.FollowUserListEntity;
import com.cyvenor.ui.videoclips.follow.fragment.FollowUserFragment;
import com.cyvenor.widget.CommonRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注adapter
 */
public class FollowUserAdapter extends CommonRecyclerAdapter {
    private Context context;
    private FollowUserFragment.UserItemListener listener;
    private int listType;
    /**
     * Holds the rows of all pages loaded so far; it is handed to setItems after each successful
     * page.
     */
    private List<FollowUserListEntity.UserEntity> users;
    /**
     * The next page to request. It starts at 1 and rises only after a page that returned rows.
     */
    private int pageNum = 1;

    @Override
    public void setUI(ViewHolder viewHolder, int position, Object data, @NonNull List<Object> payloads) {
        // Every item must be a FollowUserListEntity.UserEntity, or this cast fails.
        bindItem(viewHolder, position, (FollowUserListEntity.UserEntity) data, payloads);
    }

    public FollowUserAdapter(Context context, int listType, FollowUserFragment.UserItemListener listener) {
        // The list starts empty; rows arrive through setItems in loadPage.
        super(null, LayoutInflater.from(context));
        this.users = new ArrayList<>();
        this.context = context;
        this.listType = listType;
        this.listener = listener;
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        return R.layout.item_videoclips_follow_fans;
    }

    public void bindItem(ViewHolder holder, final int position, final FollowUserListEntity.UserEntity entity, @NonNull List<Object> payloads) {
        // A null entity leaves the row untouched.
        if (entity == null) {
            return;
        }
        holder.setText(R.id.ivName, entity.nickname);
        if (!TextUtils.isEmpty(entity.avatar)) {
            String avatar = null;
            // The avatar field is JSON: "l" is used, and "xl" only when "l" is empty. So
            // {"l":"","xl":"u"} gives "u". A parse error or a missing "l" leaves avatar null.
            try {
                JSONObject jsonObject = new JSONObject(entity.avatar);
                avatar = jsonObject.getString("l");
                avatar = TextUtils.isEmpty(avatar) ? jsonObject.getString("xl") : avatar;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Loaded with icon_default_avatar_90 passed as the default image.
            ImageLoader.load((MgFrescoImageView) holder.getView(R.id.ivAvatar), avatar,
                    com.rallerel.player.R.drawable.icon_default_avatar_90);
            holder.getView(R.id.ivAvatar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onUserClick(position);
                    }
                }
            });
        } else {
            // Without an avatar, the gray default is shown and any avatar click listener is removed.
            holder.setImageResource(R.id.ivAvatar, R.drawable.icon_default_avatar_90_gray);
            // Clearing the listener means a recycled row with no avatar does not keep an earlier
            // row's avatar click.
            holder.getView(R.id.ivAvatar).setOnClickListener(null);
        }
        // The info layout, name layout and avatar all report the same position, captured when the
        // row was bound.
        holder.getView(R.id.ivInfoLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUserClick(position);
                }
            }
        });

        if (!TextUtils.isEmpty(entity.introduction)) {
            holder.setText(R.id.ivIntro, entity.introduction);
            holder.setVisibility(R.id.ivIntro, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.ivIntro, View.GONE);
        }
        holder.getView(R.id.llNameLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUserClick(position);
                }
            }
        });

        final TextView ivtag = (TextView) holder.getView(R.id.ivTag);
        // Without a tag view, the follow button logic is skipped for this row.
        if (ivtag == null) {
            return;
        }


        // Own row: the button is hidden and gets no click listener.
        boolean isMe = (entity.uuid != null && entity.uuid.equals(UserUtil.getUuid()));
        if (isMe) {
            ivtag.setVisibility(View.GONE);
        }
        if (!isMe) {
            // Not followed: follow_btn_uncheck on a color_v60_mgtv pill with a 15 dp radius.
            // Followed: follow_btn_check on a color_fantuan_follow_btn_bg pill. Both clear any
            // compound drawables.
            if (!entity.followed) { // 未关注
                String name = context.getResources().getString(com.rallerel.player.R.string.follow_btn_uncheck);
                ivtag.setBackgroundDrawable(
                        new ShapeDrawable(new RoundRectShape2().withColor(context.getResources().getColor(com.teltenix.R.color.color_v60_mgtv))
                                .setRadius(ScreenUtil.dpToPx(context, 15.0F))));
                ivtag.setText(name);
                ivtag.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {//已关注
                String name = context.getResources().getString(com.rallerel.player.R.string.follow_btn_check);

                holder.setText(R.id.ivTag, name);
                holder.setBackground(R.id.ivTag, new ShapeDrawable(new RoundRectShape2()
                        .withColor(context.getResources().getColor(R.color.color_fantuan_follow_btn_bg))
                        .setRadius(ScreenUtil.dpToPx(context, 15.0F))));
                ivtag.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // Only the button reports onFollowButtonClick; the other views report onUserClick.
            ivtag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFollowButtonClick(position);
                    }
                }
            });
            ivtag.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Clears the rows at once so the old list disappears before the new page 1 arrives. Returns
     * loadPage's result, which is false when httpTask is null.
     */
    public boolean refresh(HttpTask httpTask, String url, String userId, LoadListener listener) {
        pageNum = 1;
        if (users != null) {
            users.clear();
        }
        if (getItems() != null) {
            getItems().clear();
        }
        notifyDataSetChanged();
        return loadPage(httpTask, url, userId, listener);
    }

    public boolean loadPage(HttpTask httpTask, String url, final String userId, final LoadListener listener) {
        if (httpTask == null) {
            return false;
        }
        ImgoHttpParams httpParams = new ImgoHttpParams();
        httpParams.put("userId", userId);
        httpParams.put("pageNum", pageNum);
        // Captured so handleSuccess can drop stale responses. For example, if page 3 is pending
        // when refresh resets pageNum to 1, the page 3 response is ignored.
        final int requestedPage = pageNum;

        httpTask.setCacheEnabled(true).request(url, httpParams, new ImgoHttpCallBack<FollowUserListEntity>() {
            @Override
            public void success(final FollowUserListEntity data) {
                handleSuccess(data);
            }

            @Override
            public void previewCache(FollowUserListEntity data) {
                handlePreview(data);
            }

            @Override
            public void failed(@Nullable FollowUserListEntity data, int source, int errNo, @Nullable String msg, @Nullable Throwable tr) {
                handleFailure(data, source, errNo, msg, tr);
            }

            public void handleSuccess(final FollowUserListEntity data) {
                // Locks on the adapter, so pageNum and users are checked and changed as one step.
                synchronized (FollowUserAdapter.this) {
                    if (requestedPage != pageNum) {
                        return;
                    }
                    if (data != null && data.data != null && data.data.list != null && data.data.list.size() > 0) {
                        // A first page replaces whatever rows were shown before.
                        if (pageNum == 1) {
                            if (users != null) {
                                users.clear();
                            }
                            if (getItems() != null) {
                                getItems().clear();
                            }
                            notifyDataSetChanged();
                        }
                        if (users != null) {
                            users.addAll(data.data.list);
                            setItems(users);
                        }
                        // The total across all pages. For example, pages of 20 and 15 rows give
                        // onLoadSuccess(35).
                        int count = 0;
                        if (users != null && users.size() > 0) {
                            count = users.size();
                        }
                        if (listener != null) {
                            listener.onLoadSuccess(count);
                        }
                        ++pageNum;
                    } else {
                        // An empty or null page leaves pageNum as it is. On page 1 the list is
                        // cleared and onLoadFailed(0) is sent; on later pages -1 is sent to mean
                        // no more rows.
                        if (pageNum == 1) {
                            if (users != null) {
                                users.clear();
                            }
                            if (getItems() != null) {
                                getItems().clear();
                            }

                            notifyDataSetChanged();
                        }
                        if (listener != null) {
                            if (pageNum == 1)
                                listener.onLoadFailed(0);
                            else
                                listener.onLoadFailed(-1);
                        }
                    }
                }

            }

            private void handlePreview(FollowUserListEntity data) {
            }

            // Skips the stale-page check and leaves pageNum as it is, so a retry asks for the same
            // page. It reports the rows already held; for example, 35 loaded rows give
            // onLoadFailed(35).
            public void handleFailure(@Nullable FollowUserListEntity data, int source, int errNo, @Nullable String msg, @Nullable Throwable tr) {
                if (listener != null) {
                    if (users != null) {
                        listener.onLoadFailed(users.size());
                    } else {
                        listener.onLoadFailed(0);
                    }
                }
            }
        });
        // true only means the request was sent, not that it succeeded.
        return true;
    }

    /**
     * 初始化加载数据回调
     */
    public interface LoadListener {
        /**
         * count is the total number of rows held after the page was appended.
         */
        void onLoadSuccess(int count);

        /**
         * count is 0 for an empty first page, -1 for an empty later page, and the current row
         * count on a network failure.
         */
        void onLoadFailed(int count);
    }

}
