package com.rallerel.oversea.live.scene.player.layout;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.rallerel.oversea.live.scene.bean.LiveChatDataEntity;
import com.rallerel.oversea.live.scene.detail.adapter.HotChatAdapter;
import com.rallerel.oversea.live.scene.widget.LiveBarrageLinearLayoutManager;
import com.rallerel.oversea.live.scene.widget.NoBottomFadgeRecyclerView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import res.AppResources;
import app.util7.DeviceInfo;
import app.util7.Logger2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LiveBarrageLayout extends BaseLayout implements View.OnClickListener {
    public static final int MAX_VISIBLE_MESSAGES = 300;
    public static final int SOFT_LIMIT_MESSAGE_COUNT = 275;
    public boolean autoScrollEnabled = true;
    public List<LiveChatDataEntity> messages = new ArrayList<>();
    public NoBottomFadgeRecyclerView hotChatRecycler;
    public HotChatAdapter hotChatAdapter;
    public LiveBarrageLinearLayoutManager layoutManager;
    public TextView unreadNewsView;
    public FrameLayout chatContainer;
    public FrameLayout bigGiftPlaceholder;
    public FrameLayout barrageContainer;
    public final InnerHandler messageHandler = new InnerHandler(this);
    public boolean stickToBottom = true;
    public boolean paused;


    public LiveBarrageLayout(@NonNull Context context) {
        super(context);
        initView();
    }

    @Override
    public int getLayoutId() {
        int id = AppResources.LayoutIds.live_barrage_layout_new;
        return id;
    }

    public final void initView() {
         hotChatRecycler = getView().findViewById(AppResources.ViewIds.recycler_hot_chat);
         unreadNewsView = getView().findViewById(AppResources.ViewIds.txt_unread_news);
         chatContainer = getView().findViewById(AppResources.ViewIds.chat_ll);
         bigGiftPlaceholder = getView().findViewById(AppResources.ViewIds.big_gift_placehodler);
         barrageContainer = getView().findViewById(AppResources.ViewIds.live_barrage_container);
         initData();
    }


    @WithTryCatchRuntime
    private void initData() {
        unreadNewsView.setOnClickListener(this);
        layoutManager = new LiveBarrageLinearLayoutManager(context);
        hotChatRecycler.setLayoutManager(layoutManager);
        hotChatAdapter = new HotChatAdapter(context, messages);
        hotChatRecycler.setAdapter(hotChatAdapter);
        addFullScreenRecycleData();
        hotChatRecycler.addOnScrollListener(new InnerChatScrollChange(this));
        if (hotChatRecycler.getItemAnimator() instanceof SimpleItemAnimator) {
            hotChatRecycler.setItemAnimator(null);
        }
    }

    @WithTryCatchRuntime
    private void addFullScreenRecycleData() {
        // 未读提示放在底部居中
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) unreadNewsView.getLayoutParams();
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.leftMargin = 0;
        unreadNewsView.setLayoutParams(layoutParams);
    }



    @WithTryCatchRuntime
    private void handlerUpdateWordNews() {
        if (hotChatRecycler != null && autoScrollEnabled) {
            int recycleItemCount = hotChatAdapter.getCount() - 1;
            if (layoutManager != null) {
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                if (lastVisiblePosition == -1 && recycleItemCount != -1) {
                    hotChatAdapter.notifyDataSetChanged();
                } else if (lastVisiblePosition != recycleItemCount && recycleItemCount != -1) {
                    // 不在底部时只在跟随状态下滚动
                    if (lastVisiblePosition != recycleItemCount && stickToBottom) {
                        scrollToBottom();
                    }
                } else {
                    int oldSize = messages.size();
                    messages.addAll(InnerHandler.getOtherMessages(messageHandler));
                    messages.addAll(InnerHandler.getOwnMessages(messageHandler));
                    InnerHandler.getOtherMessages(messageHandler).clear();
                    InnerHandler.getOwnMessages(messageHandler).clear();
                    // 截断消息列表
                    if (messages.size() > MAX_VISIBLE_MESSAGES) {
                        Logger2.debug("BARRAGE_LIVE", "remove");
                        List<LiveChatDataEntity> keepList = new ArrayList<>(messages.subList(messages.size() - MAX_VISIBLE_MESSAGES / 12, messages.size()));
                        messages.clear();
                        hotChatAdapter.notifyDataSetChanged();
                        messages.addAll(keepList);
                        hotChatAdapter.notifyItemRangeInserted(0, keepList.size());
                        scrollToBottom();
                    } else {
                        hotChatAdapter.notifyItemRangeInserted(oldSize, messages.size() - oldSize);
                        scrollToBottom();
                    }
                }
            }
            if ((InnerHandler.getOtherMessages(messageHandler).size() == 0 && InnerHandler.getOwnMessages(messageHandler).size() == 0) || stickToBottom) {
                unreadNewsView.setVisibility(View.GONE);
            } else {
                if (paused) {
                    return;
                }
                unreadNewsView.setVisibility(View.VISIBLE);
                synchronized (LiveBarrageLayout.class) {
                    unreadNewsView.setText(context.getString(AppResources.StringRes2.live_new_msg));
                }
            }
        }
    }


    @WithTryCatchRuntime
    private void scrollToBottom() {
        if (hotChatRecycler != null) {
            hotChatRecycler.post(new ScrollToBottomTask(this));
        }
    }

    public boolean isAtBottom() {
        if (null != layoutManager
                && hotChatAdapter != null
                && layoutManager.findLastVisibleItemPosition() != hotChatAdapter.getItemCount() - 1
                && hotChatAdapter.getItemCount() - 1 != -1) {
            return false;
        } else {
            return true;
        }
    }

    @WithTryCatchRuntime
    private void forceUpdateWordNews(boolean needSmooth) {
        List<LiveChatDataEntity> otherChatList = InnerHandler.getOtherMessages(messageHandler);
        List<LiveChatDataEntity> selfChatList = InnerHandler.getOwnMessages(messageHandler);
        messages.addAll(otherChatList);
        messages.addAll(selfChatList);
        otherChatList.clear();
        selfChatList.clear();

        if (messages.size() > MAX_VISIBLE_MESSAGES) {
            List<LiveChatDataEntity> keepList = new ArrayList<>(messages.subList(messages.size() - MAX_VISIBLE_MESSAGES / 12, messages.size()));
            messages.clear();
            messages.addAll(keepList);
        }

        hotChatAdapter.notifyDataSetChanged();

        hotChatRecycler.postDelayed(new ScrollToLatestTask(this, needSmooth), 50);
        unreadNewsView.setVisibility(View.GONE);
    }



    @Override
    @WithTryCatchRuntime
    public void onClick(View view) {
        if (view.getId() == AppResources.ViewIds.txt_unread_news) {
            stickToBottom = true;
            forceUpdateWordNews(true);
        }
    }



    @Override
    @WithTryCatchRuntime
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getView().setVisibility(View.GONE);
        } else {
            getView().setVisibility(View.VISIBLE);
        }
    }

    @WithTryCatchRuntime
    public void addNewWord(@Nullable LiveChatDataEntity wordNews) {
        if (wordNews != null) {
            messageHandler.enqueueMessage(wordNews);
        }
    }

    @WithTryCatchRuntime
    public void cleanMsg() {
        if (messageHandler != null) {
            InnerHandler.getOwnMessages(messageHandler).clear();
            InnerHandler.getOtherMessages(messageHandler).clear();
        }
        if (messages != null && hotChatAdapter != null) {
            messages.clear();
            hotChatAdapter.notifyDataSetChanged();
        }
        if (unreadNewsView != null) {
            unreadNewsView.setVisibility(View.GONE);
        }
    }

    @WithTryCatchRuntime
    public void destroyView() {
        if (messageHandler != null) {
            messageHandler.releaseHandler();
        }
    }

    @WithTryCatchRuntime
    public void setBarragePrefixType(String type) {
        if (hotChatAdapter != null) {
            hotChatAdapter.setDisplayMode(type);
        }
    }

    public static class InnerHandler extends Handler {
        public static final int MSG_ADD_MESSAGE = 1;
        public static final int MSG_CHECK_PENDING = 2;
        public static final int MSG_RESERVED = 3;
        public static final int CHECK_INTERVAL_MS = 500;
        public static final int MAX_OTHER_MESSAGES = 200;
        public final WeakReference<LiveBarrageLayout> handlerLayoutRef;
        public final List<LiveChatDataEntity> otherMessages = Collections.synchronizedList(new ArrayList<>());
        public final List<LiveChatDataEntity> ownMessages = Collections.synchronizedList(new ArrayList<>());
        public boolean released;

        public InnerHandler(@NonNull LiveBarrageLayout layout) {
            this.handlerLayoutRef = new WeakReference<>(layout);
            // 启动定时检查
            sendEmptyMessageDelayed(MSG_CHECK_PENDING, CHECK_INTERVAL_MS);
        }

        public void enqueueMessage(@NonNull LiveChatDataEntity message) {
            Message.obtain(this, MSG_ADD_MESSAGE, message).sendToTarget();
        }

        public void releaseHandler() {
            released = true;

            // 移除所有延迟消息（定时检查）
            removeCallbacksAndMessages(null);

            // 清理消息队列
            if (otherMessages != null) {
                otherMessages.clear();
            }
            if (ownMessages != null) {
                ownMessages.clear();
            }

        }
        @Override
        @WithTryCatchRuntime
        public void handleMessage(@NonNull Message msg) {
            LiveBarrageLayout layout = handlerLayoutRef.get();
            if (layout == null) return;
            switch (msg.what) {
                case MSG_ADD_MESSAGE:
                    if (msg.obj instanceof LiveChatDataEntity) {
                        if (otherMessages.size() > MAX_OTHER_MESSAGES) {
                            List<LiveChatDataEntity> keepList = new ArrayList<>(otherMessages.subList(MAX_OTHER_MESSAGES / 4, otherMessages.size()));
                            otherMessages.clear();
                            otherMessages.addAll(keepList);
                        }
                        // 自己发送的消息单独存放
                        if (TextUtils.equals(((LiveChatDataEntity) msg.obj).uuid, DeviceInfo.getUuid())) {
                            ownMessages.add((LiveChatDataEntity) msg.obj);
                        } else {
                            otherMessages.add((LiveChatDataEntity) msg.obj);
                        }
                    }
                    break;
                case MSG_CHECK_PENDING:
                    // 定时检查是否需要更新
                    if (otherMessages.size() > 0 || ownMessages.size() > 0) {
                        layout.handlerUpdateWordNews();
                    }
                    // 重新调度定时检查
                    removeMessages(MSG_CHECK_PENDING);
                    if (!released) {
                        sendEmptyMessageDelayed(MSG_CHECK_PENDING, CHECK_INTERVAL_MS);
                    }
                    break;
            }
        }


        public static List<LiveChatDataEntity> getOtherMessages(InnerHandler handler) {
            return handler.otherMessages;
        }

        public static List<LiveChatDataEntity> getOwnMessages(InnerHandler handler) {
            return handler.ownMessages;
        }
    }

    public static class InnerChatScrollChange extends RecyclerView.OnScrollListener {
        public final WeakReference<LiveBarrageLayout> scrollLayoutRef;

        public InnerChatScrollChange(@NonNull LiveBarrageLayout activity) {
            super();
            this.scrollLayoutRef = new WeakReference<>(activity);
        }

        @Override
        @WithTryCatchRuntime
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LiveBarrageLayout layout = scrollLayoutRef.get();
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                layout.stickToBottom = false;
            }
            if (layout.stickToBottom == false && newState == RecyclerView.SCROLL_STATE_IDLE) {
                layout.stickToBottom = layout.isAtBottom();
                layout.hideUnreadNews();
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }

    public void pauseWordNews() {
        paused = true;
        unreadNewsView.setVisibility(View.GONE);
    }

    public void resumeWordNews() {
        paused = false;

        // 在恢复时，进行未读新闻显示更新
        handlerUpdateWordNews();
    }

    public void scrollByDelta(final int dy) {
        if (hotChatRecycler != null) {
            hotChatRecycler.post(new Runnable() {
                @Override
                public void run() {
                    hotChatRecycler.scrollBy(0, dy);
                }
            });
        }
    }

    public final void hideUnreadNews() {
        if (unreadNewsView != null && stickToBottom) {
            unreadNewsView.setVisibility(View.GONE);
        }
    }

}
