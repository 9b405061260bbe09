/*
 * Keeps a single shared set of queues that decide when and where live-room gift animations are
 * shown. addGifts and addTaskGifts wrap incoming chat data and pass it to doAddGift. doAddGift
 * routes each entry to one of five lists. An entry goes straight to a registered IErlangGiftStatus
 * only when its list is empty and a status can take it; otherwise it waits in a capped queue.
 * showNextGift later pulls queue heads back out to the statuses. Nothing is accepted until ready
 * is set or while isShut is true.
 */
package com.rallerel.oversea.live.erlang.dynamic;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity;
import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.erlang.bean.ErlangMaterialListEntity;

import java.util.ArrayList;
import java.util.List;

import app.util7.DeviceInfo;
import app.util7.IdleTaskQueue;

public class ErlangLiveBigGiftManager {

    public static final String TAG = "LiveBigGiftManager";
    public static final int DEFAULT_QUEUE_SIZE = 200;
    public static final int MAX_STYLE_QUEUE_SIZE = 100;
    public static final int MAX_QUEUE_SIZE = 200;

    /**
     * Holds entries whose giftShowViewType is 1; showNextGift drains this list before every other
     * non-task queue.
     */
    public final List<GiftShowEntityWrapper> normalGifts = new ArrayList<>();
    /**
     * The registered display targets; null until the first registerGiftStatus, and every dispatch
     * path checks for null before looping.
     */
    public List<IErlangGiftStatus> giftStatusList;
    public List<LiveConfigEntity.AnimationBean> animations = new ArrayList<>();
    /**
     * When true, addGifts and addTaskGifts drop their input; set through setShutStatus and cleared
     * by reset.
     */
    public boolean isShut;

    public final List<GiftShowEntityWrapper> selfGifts = new ArrayList<>();
    /**
     * Holds entries with giftStyle 1 or 2 that matched no earlier branch in doAddGift; capped at
     * MAX_STYLE_QUEUE_SIZE rather than MAX_QUEUE_SIZE.
     */
    public final List<GiftShowEntityWrapper> styleGifts = new ArrayList<>();
    public final List<GiftShowEntityWrapper> otherGifts = new ArrayList<>();
    /**
     * Holds type-202 entries with giftStyle 1 and is drained only by showNextGift(true).
     */
    public final List<GiftShowEntityWrapper> taskGifts = new ArrayList<>();
    /**
     * 用来控制只有当全局状态机已经初始化后才能放入礼物队列
     */
    public boolean ready = false;

    /**
     * ready stays false until the runnable posted to the main thread through IdleTaskQueue runs,
     * so gifts arriving before then are discarded, not queued.
     */
    public ErlangLiveBigGiftManager() {
        IdleTaskQueue.getInstance().postToMain(new Runnable() {
            @Override
            public void run() {
                ready = true;
            }
        });
    }

    /**
     * INSTANCE is built when this holder class is first used, and both getInstance methods return
     * that same object.
     */
    public static class SingletonHolder {
        public static final ErlangLiveBigGiftManager INSTANCE = new ErlangLiveBigGiftManager();

        public static ErlangLiveBigGiftManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 获取全局单例
     */
    public static synchronized ErlangLiveBigGiftManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 添加礼物
     */
    @WithTryCatchRuntime
    public void addGifts(@Nullable final ErlangLiveChatDataEntity chatDataEntity, @Nullable final ErlangMgNightLiveGiftEntity.GiftListBean giftEntity) {
        // If either argument is null, the call returns without doing anything.
        if (chatDataEntity != null && giftEntity != null) {
            if (!ready) {
                /**
                 * 用来控制只有当全局状态机已经初始化后才能放入礼物队列
                 */
                return;
            }
            if (isShut) {
                /**
                 * 由于业务方关闭了全局的动画效果，所以收到命令直接忽略处理，不放入队列
                 */
                return;
            }
            GiftShowEntityWrapper wrapper = new GiftShowEntityWrapper();
            wrapper.chatData = chatDataEntity;
            wrapper.giftName = giftEntity.giftName;
            wrapper.tip = chatDataEntity.tip;
            wrapper.giftImage = giftEntity.giftImg;
            // animId is compared as text against configured animation ids, so animationUrl is null
            // when no AnimationBean matches.
            wrapper.animationUrl = getAnimationUrl(String.valueOf(chatDataEntity.animId));
            doAddGift(wrapper, chatDataEntity);
        }
    }

    /**
     * 增加任务礼物
     */
    @WithTryCatchRuntime
    public void addTaskGifts(@Nullable ErlangLiveChatDataEntity chatDataEntity, @Nullable ErlangMaterialListEntity.ErlangMaterialEntity giftEntity) {
        if (chatDataEntity != null && giftEntity != null) {
            if (!ready) {
                /**
                 * 用来控制只有当全局状态机已经初始化后才能放入礼物队列
                 */
                return;
            }
            if (isShut) {
                /**
                 * 由于业务方关闭了全局的动画效果，所以收到命令直接忽略处理，不放入队列
                 */
                return;
            }
            GiftShowEntityWrapper wrapper = new GiftShowEntityWrapper();
            // Setting giftStyle to 2 changes the caller's entity and steers doAddGift: with type
            // 202 it matches no task branch, and with any other type it reaches styleGifts unless
            // giftShowViewType is 1 or the uuid is this device's.
            chatDataEntity.giftStyle = 2;
            wrapper.chatData = chatDataEntity;
            wrapper.giftName = "";
            wrapper.tip = chatDataEntity.tip;
            wrapper.giftImage = "";
            // The vertical URL is used as the animation and the horizontal URL as the material.
            wrapper.animationUrl = giftEntity.getVerticalUrl();
            wrapper.materialUrl = giftEntity.getHorizontalUrl();
            doAddGift(wrapper, chatDataEntity);
        }
    }

    public void setAnimations(List<LiveConfigEntity.AnimationBean> list) {
        // A null or empty list is ignored, so the previous animations remain; otherwise the
        // contents are replaced, not merged.
        if (null != list && !list.isEmpty()) {
            if (null == this.animations) this.animations = new ArrayList<>();
            this.animations.clear();
            this.animations.addAll(list);
        }
    }

    /**
     * 添加礼物
     */
    @WithTryCatchRuntime
    private void doAddGift(final GiftShowEntityWrapper wrapper, @Nullable ErlangLiveChatDataEntity chatDataEntity) {
        // Branches are tried in order: type 202, then view type 1, then own uuid, then style 1 or
        // 2, then the rest. The first match wins, so an activity gift sent from this device lands
        // in normalGifts, not selfGifts.
        if (ready) {
            if (chatDataEntity.type == 202) {
                // material message
                if (chatDataEntity.giftStyle == 1) {
                    synchronized (taskGifts) {
                        // The direct handoff happens only when no task is waiting, so queued tasks
                        // are not overtaken; every status that can show a task gift receives this
                        // wrapper.
                        if (null != giftStatusList && taskGifts.isEmpty()) {
                            boolean isHandle = false;
                            for (IErlangGiftStatus giftStatus : giftStatusList) {
                                if (giftStatus.canShowTaskGift()) {
                                    giftStatus.showTaskGift(wrapper);
                                    isHandle = true;
                                }
                            }
                            if (isHandle) {
                                return;
                            }
                        }
                        // The task queue is capped at MAX_QUEUE_SIZE (200), dropping the oldest
                        // entry on overflow.
                        enqueueGift(taskGifts, wrapper, false, MAX_QUEUE_SIZE);
                    }
                }
            } else if (chatDataEntity.giftShowViewType == 1) {
                // 活动礼物
                synchronized (normalGifts) {
                    addNormalGift(normalGifts, wrapper, MAX_QUEUE_SIZE);
                }
            } else if (TextUtils.equals(chatDataEntity.uuid, DeviceInfo.getUuid())) {
                // 添加自己
                synchronized (selfGifts) {
                    addNormalGift(selfGifts, wrapper, MAX_QUEUE_SIZE);
                }
            } else if (chatDataEntity.giftStyle == 1 || chatDataEntity.giftStyle == 2) {
                synchronized (styleGifts) {
                    addNormalGift(styleGifts, wrapper, MAX_STYLE_QUEUE_SIZE);
                }
            } else {
                synchronized (otherGifts) {
                    addNormalGift(otherGifts, wrapper, MAX_STYLE_QUEUE_SIZE);
                }
            }
        }
    }

    /**
     * With an empty list, the wrapper is offered to every free status whose priority rule accepts
     * it, and is queued only if none does.
     */
    @WithTryCatchRuntime
    private void addNormalGift(List<GiftShowEntityWrapper> list, GiftShowEntityWrapper wrapper, int queueSize) {
        // 如果没有排队的礼物，就看看有没有空位
        if (null != giftStatusList && list.isEmpty()) {
            boolean isHandle = false;
            // 检测优先级
            for (IErlangGiftStatus giftStatus : giftStatusList) {
                if (giftStatus.canShowGift()) {
                    // A level-1 status shows only wrappers with priority 1, and a level-0 status
                    // shows any wrapper. Statuses at other levels never take a gift here. Example:
                    // a priority-0 wrapper with only a level-1 slot free is queued.
                    if (giftStatus.getPriorityLevel() == 1 && wrapper.priority == 1) {
                        giftStatus.showGift(wrapper);
                        isHandle = true;
                    } else if (giftStatus.getPriorityLevel() == 0) {
                        giftStatus.showGift(wrapper);
                        isHandle = true;
                    }
                }
            }
            if (isHandle) {
                return;
            }
        }

        // 要么有人排队，或者没有空位，那么加入队列
        enqueueGift(list, wrapper, false, queueSize);
    }

    /**
     * toFront is honoured only for messages from this device's uuid; all callers in this class
     * pass false, so entries are appended.
     */
    public final void enqueueGift(List<GiftShowEntityWrapper> list, GiftShowEntityWrapper wrapper, boolean toFront, int queueSize) {
        if (null != list) {
            if (TextUtils.equals(wrapper.chatData.uuid, DeviceInfo.getUuid())) {
                // 自己的消息插到最前面
                if (toFront) {
                    // Trimming happens before the front insert so the trimmed head is an old
                    // entry, not the one just added.
                    trimQueue(list, queueSize);
                    list.add(0, wrapper);
                } else {
                    list.add(wrapper);
                    trimQueue(list, queueSize);
                }
            } else {
                list.add(wrapper);
                trimQueue(list, queueSize);
            }
        }
    }

    /**
     * Removes at most one head entry per call. With add-then-trim, a list at its cap of 100 grows
     * to 101 and then drops its oldest entry back to 100.
     */
    public final void trimQueue(List<GiftShowEntityWrapper> list, int queueSize) {
        if (null != list && list.size() > queueSize) {
            list.remove(0);
        }
    }


    /**
     * Clears the five queues only; registered statuses, animations, ready and isShut are
     * untouched.
     */
    @WithTryCatchRuntime
    public void clean() {
        // 清空请空所有队列
        normalGifts.clear();
        selfGifts.clear();
        styleGifts.clear();
        otherGifts.clear();
        taskGifts.clear();
    }

    @WithTryCatchRuntime
    public void reset() {
        // Also forgets registered statuses and animations, so statuses must register again and
        // setAnimations must run before gifts can be handed out or resolve animation URLs.
        isShut = false;

        clean();
        if (null != giftStatusList) {
            giftStatusList.clear();
        }
        if (null != animations) {
            animations.clear();
        }
    }

    @WithTryCatchRuntime
    public void setShutStatus(boolean isShut) {
        this.isShut = isShut;
        // Queues are cleared for either value, so reopening also starts empty, and each registered
        // status is told the new state.
        clean();
        if (null != giftStatusList) {
            for (IErlangGiftStatus giftStatus : giftStatusList) {
                giftStatus.setShutStatus(this.isShut);
            }
        }
    }


    /**
     * With isTask true, only the taskGifts head is served; every status that can show a task gift
     * receives it, and repeated removal of the same wrapper has no further effect.
     */
    public void showNextGift(boolean isTask) {
        if (isTask) {
            synchronized (taskGifts) {
                GiftShowEntityWrapper wrapper = taskGifts.size() > 0 ? taskGifts.get(0) : null;
                if (null != wrapper) {
                    if (null != giftStatusList) {
                        for (IErlangGiftStatus giftStatus : giftStatusList) {
                            if (giftStatus.canShowTaskGift()) {
                                giftStatus.showTaskGift(wrapper);
                                taskGifts.remove(wrapper);
                            }
                        }
                    }
                }
            }
        } else {
            // Sizes are checked before locking, giving the order normal, self, style, other. The
            // last branch runs even when otherGifts is empty, in which case showFirstGift does
            // nothing.
            if (normalGifts.size() > 0) {
                synchronized (normalGifts) {
                    showFirstGift(normalGifts);
                }
            } else if (selfGifts.size() > 0) {
                synchronized (selfGifts) {
                    showFirstGift(selfGifts);
                }
            } else if (styleGifts.size() > 0) {
                synchronized (styleGifts) {
                    showFirstGift(styleGifts);
                }
            } else {
                synchronized (otherGifts) {
                    showFirstGift(otherGifts);
                }
            }
        }
    }

    /**
     * The head goes to the first status that can show a gift, with no priority check, and is
     * removed before showGift. If no status is free, it stays at the head.
     */
    public final void showFirstGift(List<GiftShowEntityWrapper> list) {
        GiftShowEntityWrapper wrapper = list.size() > 0 ? list.get(0) : null;
        if (null != wrapper) {
            if (null != giftStatusList) {
                for (IErlangGiftStatus giftStatus : giftStatusList) {
                    if (giftStatus.canShowGift()) {
                        list.remove(wrapper);
                        giftStatus.showGift(wrapper);
                        break;
                    }
                }
            }
        }
    }

    /**
     * IErlangGiftStatus 取消回调
     */
    @WithTryCatchRuntime
    public void unRegistGiftStatus(IErlangGiftStatus giftStatus) {
        if (null != giftStatusList) {
            giftStatusList.remove(giftStatus);
        }
    }

    /**
     * The list is created lazily, and a status already present (by equals) is not added twice.
     */
    public void registerGiftStatus(IErlangGiftStatus giftStatus) {
        if (null == giftStatusList) {
            giftStatusList = new ArrayList<>();
        }
        if (!giftStatusList.contains(giftStatus)) {
            giftStatusList.add(giftStatus);
        }
    }

    /**
     * A linear search returns the first bean whose anId equals id, or null when none matches or no
     * animations are set.
     */
    public final String getAnimationUrl(String id) {
        if (null != animations && !animations.isEmpty()) {
            for (LiveConfigEntity.AnimationBean bean : animations) {
                if (TextUtils.equals(id, bean.anId)) {
                    return bean.anUrl;
                }
            }
        }
        return null;
    }


    /**
     * Display data for one queued gift; priority defaults to 0 unless set, so by default only
     * level-0 statuses accept it directly.
     */
    public static class GiftShowEntityWrapper {
        public ErlangLiveChatDataEntity chatData;
        public String giftName;
        public String tip;
        public String giftImage;
        public String animationUrl;
        public String materialUrl;
        public int priority;
    }
}
