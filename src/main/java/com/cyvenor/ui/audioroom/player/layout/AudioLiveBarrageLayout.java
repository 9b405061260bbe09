/*
 * Shows a room's chat list plus a big-gift overlay, holding incoming chat entries in a pending
 * buffer and merging them into the displayed list only when the view is shown and the list is at
 * its last item. addNewWord filters each entry and posts it to InnerHandler, which buffers it and,
 * 50 ms after the latest arrival, calls handlerUpdateWordNews, or forceUpdateWordNews when the
 * entry's uuid matches this device. A scroll listener retries the merge whenever scrolling stops,
 * and the unread label shows the buffered count and flushes everything on tap. Which instance is
 * visible depends on its fullScreen flag and the screen orientation.
 */
package com.cyvenor.ui.audioroom.player.layout;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.screen.FoldScreenConfig;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.audioroom.detail.adapter.AudioHotChatAdapter;
import com.cyvenor.ui.audioroom.utils.AudioLiveBigGiftHelper;
import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;
import com.rallerel.oversea.live.scene.bean.LiveGiftEntity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AudioLiveBarrageLayout extends AudioLiveBaseLayout implements View.OnClickListener {

    /**
     * Cap on displayed entries; handlerUpdateWordNews trims back to exactly this many, while
     * forceUpdateWordNews trims to 250 once it is exceeded.
     */
    private static final int MAX_MESSAGE_COUNT = 300;

    /**
     * A fullScreen instance starts hidden, is anchored as a bottom-left box, and after a
     * configuration change is visible only in landscape; the other kind is visible only in
     * portrait.
     */
    private final boolean fullScreen;
    @BindView(R.id.chat_ll)
    FrameLayout mChatLl;
    @BindView(R.id.recycler_hot_chat)
    RecyclerView mRecyclerHotChat;
    @BindView(R.id.txt_unread_news)
    TextView txtUnreadNews;

    private AudioHotChatAdapter hotChatAdapter;
    private LinearLayoutManagerWrapper layoutManager;

    private boolean barrageEnabled = true;
    /**
     * Handed to the adapter; trimming clears and refills this instance instead of reassigning the
     * field, so the list the adapter was given is the one that changes.
     */
    private List<LiveChatDataEntity> chatList = new ArrayList<>();

    /**
     * Built during field initialisation, before initData runs; it holds this layout weakly and
     * does nothing once the layout is collected.
     */
    private final InnerHandler handler = new InnerHandler(this);

    private AudioLiveBigGiftHelper bigGiftHelper;

    public AudioLiveBarrageLayout(@NonNull Context context, boolean fullScreen) {
        super(context);
        this.fullScreen = fullScreen;
        initData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.live_barrage_layout;
    }

    @WithTryCatchRuntime
    @SuppressWarnings("all")
    private void initData() {
        bigGiftHelper = new AudioLiveBigGiftHelper((ViewGroup) getRootView().findViewById(R.id.big_gift_placehodler), fullScreen);
        txtUnreadNews.setOnClickListener(this);
        layoutManager = new LinearLayoutManagerWrapper(context);
        mRecyclerHotChat.setLayoutManager(layoutManager);
        hotChatAdapter = new AudioHotChatAdapter(context, chatList, fullScreen);
        mRecyclerHotChat.setAdapter(hotChatAdapter);
        addFullScreenRecycleData();
        getRootView().setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        mRecyclerHotChat.addOnScrollListener(new InnerChatScrollChange(this));
    }

    @WithTryCatchRuntime
    @SuppressWarnings("all")
    private void addFullScreenRecycleData() {
        // The chat box is 330x180 dp, 69 dp above the bottom-left corner.
        if (fullScreen) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mChatLl.getLayoutParams();
            layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
            layoutParams.bottomMargin = ScreenUtil.dip2px(context, 69.0F);
            layoutParams.width = ScreenUtil.dip2px(context, 330.0F);
            layoutParams.height = ScreenUtil.dip2px(context, 180.0F);

            Rect localRect = new Rect();
            getRootView().getWindowVisibleDisplayFrame(localRect);
            // On fold screens the box is shifted right by the left inset.
            if (FoldScreenConfig.isFoldScreen) {
                layoutParams.leftMargin = ScreenUtil.getLeftInset(context);
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    @SuppressWarnings("all")
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getRootView().setVisibility(fullScreen ? View.VISIBLE : View.GONE);
        } else {
            getRootView().setVisibility(!fullScreen ? View.VISIBLE : View.GONE);
        }
        // After flipping visibility, gifts are cleared and the buffer is flushed so the newly
        // shown list is up to date.
        cleanBigGift();
        forceUpdateWordNews();
    }

    @WithTryCatchRuntime
    @SuppressWarnings("all")
    public void addNewWord(@Nullable LiveChatDataEntity wordNews) {
        // Null entries are dropped, and entries of type 2 or 3 are dropped while the gift helper
        // reports closed.
        if (wordNews != null && !(bigGiftHelper.isClosed() && (wordNews.type == 2 || wordNews.type == 3))) {
            handler.postWord(wordNews);
        }
    }

    static class InnerHandler extends Handler {
        private static final int MSG_ADD_WORD = 1;
        private static final int MSG_UPDATE_WORD = 2;
        private static final int MSG_FORCE_UPDATE = 3;

        private final WeakReference<AudioLiveBarrageLayout> layoutRef;
        /**
         * Entries are added only in handleMessage, on this handler's looper; the layout's update
         * methods read and clear it.
         */
        private final List<LiveChatDataEntity> pendingWords = Collections.synchronizedList(new ArrayList<>());

        InnerHandler(@NonNull AudioLiveBarrageLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

        void postWord(@NonNull LiveChatDataEntity word) {
            Message.obtain(this, MSG_ADD_WORD, word).sendToTarget();
        }

        @Override
        @WithTryCatchRuntime
        @SuppressWarnings("all")
        public void handleMessage(@NonNull Message msg) {
            AudioLiveBarrageLayout layout = layoutRef.get();
            if (layout == null) {
                return;
            }
            switch (msg.what) {
                case MSG_ADD_WORD:
                    if (msg.obj instanceof LiveChatDataEntity) {
                        pendingWords.add((LiveChatDataEntity) msg.obj);
                        // Debounce: each new entry cancels any scheduled update and schedules a
                        // fresh one 50 ms later, so ten entries within 50 ms cause one update; a
                        // later entry from someone else also replaces a pending forced update with
                        // a normal one.
                        removeMessages(MSG_UPDATE_WORD);
                        removeMessages(MSG_FORCE_UPDATE);
                        // the user's own messages are shown immediately
                        sendMessageDelayed(Message.obtain(this, TextUtils.equals(((LiveChatDataEntity) msg.obj).uuid, DeviceUtil.getUuid()) ? MSG_FORCE_UPDATE : MSG_UPDATE_WORD), 50L);
                    }
                    break;
                case MSG_UPDATE_WORD:
                    layout.handlerUpdateWordNews();
                    break;
                case MSG_FORCE_UPDATE:
                    layout.forceUpdateWordNews();
                    break;
                default:
                    break;
            }
        }
    }

    @WithTryCatchRuntime
    @SuppressWarnings("all")
    private void handlerUpdateWordNews() {
        // Returning here leaves entries pending; they are merged by a later call, such as a scroll
        // stop, changeBarrage(true) or a tap on the label.
        if (mRecyclerHotChat == null || !barrageEnabled || getRootView().getVisibility() != View.VISIBLE) {
            return;
        }
        // Index of the last entry, or -1 when the list is empty.
        int lastChatCount = hotChatAdapter.getCount() - 1;
        if (layoutManager != null) {
            int lastItemVisible = layoutManager.findLastCompletelyVisibleItemPosition();
            // In this branch pending entries are not merged, only the existing data is redrawn.
            if (lastItemVisible == -1 && lastChatCount != -1) {
                // 当前列表未填充完全，因此不用滚动，仅仅调用notifyDataSetChanged进行填充
                hotChatAdapter.notifyDataSetChanged();
            } else if (lastItemVisible == lastChatCount || lastChatCount == -1) {
                // 消息列表和消息数据对齐时，更新数据，并通知列表刷新
                chatList.addAll(handler.pendingWords);
                // Example: 290 shown plus 30 pending gives 320, so removeCount is 20 and the
                // newest 300 are kept.
                if (chatList.size() > MAX_MESSAGE_COUNT) {
                    int removeCount = chatList.size() - MAX_MESSAGE_COUNT;
                    List<LiveChatDataEntity> renewWordNewsEntities = new ArrayList<>(chatList.subList(removeCount, chatList.size()));
                    chatList.clear();
                    chatList.addAll(renewWordNewsEntities);
                }
                handler.pendingWords.clear();
                hotChatAdapter.notifyDataSetChanged();
                mRecyclerHotChat.scrollToPosition(hotChatAdapter.getCount() - 1);
            }
        }
        // The label reflects whatever is still buffered: empty hides it, 99 shows "99", and 100 or
        // more shows "99+".
        if (handler.pendingWords.size() == 0) {
            txtUnreadNews.setVisibility(View.GONE);
        } else {
            txtUnreadNews.setVisibility(View.VISIBLE);
            synchronized (AudioLiveBarrageLayout.class) {
                int unreadNewsCount = handler.pendingWords.size();
                String text;
                if (unreadNewsCount >= 100) {
                    text = "99+";
                } else {
                    text = String.valueOf(unreadNewsCount);
                }
                txtUnreadNews.setText(context.getString(R.string.live_unread_msg, text));
            }
        }
    }

    @WithTryCatchRuntime
    @SuppressWarnings("all")
    private void forceUpdateWordNews() {
        // Merges regardless of scroll position, visibility or barrageEnabled, then jumps to the
        // newest entry.
        chatList.addAll(handler.pendingWords);
        if (chatList.size() > MAX_MESSAGE_COUNT) {
            // Example: 320 entries exceed the cap, so the newest 250 are kept.
            List<LiveChatDataEntity> renewWordNewsEntities = new ArrayList<>(chatList.subList(chatList.size() - 250, chatList.size()));
            chatList.clear();
            chatList.addAll(renewWordNewsEntities);
        }
        handler.pendingWords.clear();
        hotChatAdapter.notifyDataSetChanged();
        mRecyclerHotChat.scrollToPosition(hotChatAdapter.getCount() - 1);
        txtUnreadNews.setVisibility(View.GONE);
    }

    @Override
    @WithTryCatchRuntime
    @SuppressWarnings("all")
    public void onClick(View view) {
        // Tapping the unread label shows all buffered entries at once.
        if (view.getId() == R.id.txt_unread_news) {
            forceUpdateWordNews();
        }
    }

    static class InnerChatScrollChange extends RecyclerView.OnScrollListener {

        private final WeakReference<AudioLiveBarrageLayout> layoutRef;

        InnerChatScrollChange(@NonNull AudioLiveBarrageLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }


        @Override
        @WithTryCatchRuntime
        @SuppressWarnings("all")
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            AudioLiveBarrageLayout layout = layoutRef.get();
            if (layout == null) {
                return;
            }
            // When scrolling settles, the merge is retried; if the user has returned to the last
            // item, the buffered entries appear.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                layout.handlerUpdateWordNews();
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }

    @WithTryCatchRuntime
    @SuppressWarnings("all")
    public void addBigGift(@Nullable LiveChatDataEntity liveChatDataEntity, @Nullable StarListEntity.StarEntity star, @Nullable LiveGiftEntity gift, boolean onlyOneStar) {
        // The only bigGiftHelper call here guarded against null; the show, hide and reset methods
        // below call it directly.
        if (bigGiftHelper != null) {
            bigGiftHelper.show(liveChatDataEntity, star, gift, onlyOneStar);
        }
    }

    @WithTryCatchRuntime
    @SuppressWarnings("all")
    public void changeBarrage(boolean openBarrage) {
        // Disabling hides the list and the label; the update call below then returns at its
        // barrageEnabled check, while re-enabling lets it merge any buffered entries.
        barrageEnabled = openBarrage;
        if (!openBarrage) {
            mRecyclerHotChat.setVisibility(View.GONE);
            txtUnreadNews.setVisibility(View.GONE);
        } else {
            mRecyclerHotChat.setVisibility(View.VISIBLE);
        }
        handlerUpdateWordNews();
    }

    @WithTryCatchRuntime
    @SuppressWarnings("all")
    public void showBigGiftView(boolean show) {
        // Opening or closing the helper also changes what addNewWord accepts, because entries of
        // type 2 or 3 are dropped while it is closed.
        if (show) {
            bigGiftHelper.open();
        } else {
            bigGiftHelper.closeBigGift();
        }
    }

    @WithTryCatchRuntime
    @SuppressWarnings("all")
    public void cleanBigGift() {
        // Also called from onConfigurationChanged so gifts do not carry over between orientations.
        bigGiftHelper.reset();
    }
}
