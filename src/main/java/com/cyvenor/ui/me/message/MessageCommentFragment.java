/*
 * List tab for comment-style messages; the activity uses it for tabs 0 and 1. It builds a
 * CommentAdapter whose type comes from the tab position. Each loaded page is turned into
 * CommentItems after keeping only messages with vtype 26, and these are added before or after
 * existing rows according to the load type. Taps open the video either in immersive play or
 * through the router to the VOD player page.
 */
package com.cyvenor.ui.me.message;

import android.view.View;

import androidx.annotation.Nullable;

import com.rallerel.imgo.UserSession;
import com.rallerel.imgo.util.CollectionUtils;
import com.rallerel.imgo.util.NetworkUtils2;
import com.rallerel.player.utils.PlayerSettings;
import route.Router.RouterBuilder;
import com.cyvenor.net.entity.MessageGetListCommentEntity;
import com.cyvenor.ui.channel.immersive.ImmersivePlayActivity;
import com.cyvenor.ui.me.message.paging.PageState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 评论
 */

public final class MessageCommentFragment extends MessageListFragmentBase {

    private CommentAdapter adapter;

    /**
     * Routed through requestPage so callers get this fragment back; requestPage must call
     * super.setTabPosition, since calling the overridden method would recurse forever.
     */
    @Override
    protected MessageListFragmentBase setTabPosition(int tabPosition) {
        return requestPage(tabPosition);
    }

    protected MessageCommentFragment requestPage(int tabPosition) {
        super.setTabPosition(tabPosition);
        return this;
    }

    @Override
    protected void onInitializeUI(View rootView) {
        super.onInitializeUI(rootView);

        // clearUnread builds a fresh adapter with its click handling, before it is attached to the
        // list.
        clearUnread();

        recyclerView.setAdapter(adapter);
    }

    @Override
    protected boolean handleResult(@Nullable PageState pagingState) {
        // If results arrive before the UI is set up, the adapter is created here so the emptiness
        // check below has something to read.
        if (null == adapter) {
            clearUnread();
        }

        // Returned unchanged whenever the page can't be used.
        boolean noData = adapter.isEmpty();
        if (null == pagingState) {
            return noData;
        }

        if (!(pagingState instanceof MessageGetListCommentEntity)) {
            return noData;
        }

        MessageGetListCommentEntity result = (MessageGetListCommentEntity) pagingState;
        // 获取数据为空则不处理
        if ((null == result.data) || (CollectionUtils.isEmpty(result.data.messageList))) {
            return noData;
        }

        // 移除空项和非 26 类型的消息
        List<MessageGetListCommentEntity.DataEntity.MessageEntity> messageList = result.data.messageList;
        Iterator<MessageGetListCommentEntity.DataEntity.MessageEntity> iterator = messageList.iterator();
        while (iterator.hasNext()) {
            MessageGetListCommentEntity.DataEntity.MessageEntity messageEntity = iterator.next();
            if (null == messageEntity) {
                iterator.remove();
                continue;
            }

            if (26 == messageEntity.vtype) {
                continue;
            }

            iterator.remove();
        }


        // items is null only when the filtered list is empty, in which case the loop body never
        // runs.
        List<CommentItem> items = (CollectionUtils.isEmpty(messageList)) ? null : new ArrayList<CommentItem>();
        // Every item records the page it came from.
        int page = pagingState.getPage();
        for (MessageGetListCommentEntity.DataEntity.MessageEntity messageEntity : messageList) {
            CommentItem item = new CommentItem(messageEntity);
            item.setPage(page);
            items.add(item);
        }

        // Load type 1 prepends the items and 2 appends them; any other type leaves the adapter
        // untouched and reports the earlier emptiness.
        byte type = getLoadType();
        if (1 == type) {
            adapter.addFirst(items);

        } else if (2 == type) {
            adapter.addLast(items);

        } else {
            return noData;
        }

        adapter.notifyDataSetChanged();
        return adapter.isEmpty();
    }

    @Override
    protected boolean isAutoRefreshEnabled() {
        // Auto refresh applies only while there is no adapter or nothing is listed.
        return (null == adapter) || (adapter.isEmpty());
    }
    private void clearUnread() {
        // CommentAdapter switches to its like mode when the message type mapped from this tab
        // position is 2.
        adapter = new CommentAdapter(getContext(), MessageConstants.TabPositions.toMessageType(getTabPosition()));
        adapter.setItemClickListener(new CommentAdapter.OnCommentItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                // onItemClick2 handles thumbnail and title taps, plus whole-row taps in like mode,
                // and opens the player with comment_id -1.
                CommentItem commentItem = adapter.getItem(position);
                if (null == commentItem) {
                    return;
                }

                MessageGetListCommentEntity.DataEntity.MessageEntity messageEntity = commentItem.getEntity();
                if (null == messageEntity) {
                    return;
                }

                // Immersive play is used only with a nonzero pid, a connected network and play
                // type 6, and the user session is reset first. Otherwise the player page is opened
                // by route with vid, pid and cid as strings.
                if( messageEntity.pid != 0 && NetworkUtils2.isConnected() && PlayerSettings.getPlayType() == 6){
                    //沉浸式播放
                    UserSession.getInstance().reset();
                    ImmersivePlayActivity.start(context, String.valueOf(messageEntity.vid), String.valueOf(messageEntity.pid));
                } else {
                    new RouterBuilder().withPath("/mgtv/VodPlayerPageActivity")
                            .withString("videoid", String.valueOf(messageEntity.vid))
                            .withString("plid", String.valueOf(messageEntity.pid))
                            .withString("clipid", String.valueOf(messageEntity.cid))
                            .withLong("comment_id", -1L)
                            .build2().navigate(context);
                }
            }

            @Override
            public void onItemClick(View view, int position) {
                // Whole-row taps outside like mode arrive here and pass the message's commentId
                // instead of -1.
                CommentItem commentItem = adapter.getItem(position);
                if (null == commentItem) {
                    return;
                }

                MessageGetListCommentEntity.DataEntity.MessageEntity messageEntity = commentItem.getEntity();
                if (null == messageEntity) {
                    return;
                }

                if( messageEntity.pid != 0 && NetworkUtils2.isConnected() && PlayerSettings.getPlayType() == 6){
                    //沉浸式播放
                    UserSession.getInstance().reset();
                    ImmersivePlayActivity.start(context, String.valueOf(messageEntity.vid), String.valueOf(messageEntity.pid));
                } else {
                    new RouterBuilder().withPath("/mgtv/VodPlayerPageActivity")
                            .withString("videoid", String.valueOf(messageEntity.vid))
                            .withString("plid", String.valueOf(messageEntity.pid))
                            .withString("clipid", String.valueOf(messageEntity.cid))
                            .withLong("comment_id", (long) messageEntity.commentId)
                            .build2().navigate(context);
                }
            }
        });
    }
}
