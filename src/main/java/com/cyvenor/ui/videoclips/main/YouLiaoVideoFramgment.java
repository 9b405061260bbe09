/*
 * Hosts a horizontal pager whose pages are built by the pager itself, with a MainPlayListFragment
 * supplied through a factory, and keeps the shared PlayListManager, the play list entrance and the
 * parent's main tab in step with page changes, login state and bus events. setUpSetting on attach
 * registers for EventBus, prepares YouLiaoInjecter, adds a login listener and a play listener, and
 * onDestroy undoes each of these steps. Starting playback begins a handler-driven loop that
 * fetches credits toasts and reschedules itself by the delay the server returns. NoahEvent types
 * from EventBus are turned into PlayListEvent objects sent through sendEvent, and onEventMessage
 * applies the visibility carried by events of category 1245184 and code 8.
 */
package com.cyvenor.ui.videoclips.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConfig2;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.vod.CreditsTaskToastEntity;
import com.rallerel.imgo.widget.ScrollToTopHost;
import com.rallerel.player.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.PlayListEvent;
import com.cyvenor.noah.comp_play_list.PlayListFragment;
import com.cyvenor.noah.comp_play_list.manager.PlayListManager;
import com.cyvenor.noah.compc_play.player.listener.PlayStateListener;
import com.cyvenor.noah.module_main.Page.MainHorizontalViewPager;
import com.cyvenor.noah.module_main.Page.MainPlayListFragment;
import com.cyvenor.noah.module_main.Page.base.BaseHorizontalViewPager;
import com.cyvenor.noah.pro_framework.service.event.NoahEvent;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.main.MainFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YouLiaoVideoFramgment extends BaseFragment2 implements ScrollToTopHost {
    
    /**
     * Handler message code for the credits toast loop: it is queued on play start, removed on
     * pause and requeued with a delay from the response.
     */
    private static final int TOAST_WHAT = 0x0900;
    
    private MainHorizontalViewPager viewPager;
    
    /**
     * Keeps the shared PlayListManager attached only while logged in; the passed info is ignored
     * and login state is read again on each change.
     */
    private UserManager.UserInfoListener userInfoListener = new UserManager.UserInfoListener() {
        @Override
        public void onUserInfoChanged(@Nullable UserInfo changedInfo) {
            if (isLoggedIn()) {
                PlayListManager.getInstance().attach(getActivity());
            } else {
                PlayListManager.getInstance().detach(getActivity());
            }
        }
    };
    
    /**
     * Start queues one immediate credits request; pause removes any pending one, so no request
     * fires while paused.
     */
    private PlayStateListener playListListener = new PlayStateListener() {
        @Override
        public void onPlayStart() {
            sendEmptyMessage(TOAST_WHAT);
        }
        
        @Override
        public void onPlayPause() {
            removeMessages(TOAST_WHAT);
        }
        
        @Override
        public void onCommentSuccess() {
            requestCommentToast();
        }
        
        @Override
        public void onPlayComplete() {
        }
    };
    
    @Override
    protected int obtainLayoutResourceId() {
        return com.rallerel.imgo.activity.R.layout.fragment_youliao;
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // super.onAttach runs first so getActivity() returns the host when setUpSetting calls
        // attach.
        setUpSetting();
    }
    
    @WithTryCatchRuntime
    private void setUpSetting(){
        // EventBus throws if the same subscriber registers twice, so a repeated attach must skip
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        YouLiaoInjecter.getInstance().init();
        YouLiaoInjecter.getInstance().initPlayList();
        UserManager.getInstance().addListener(userInfoListener);
        // The listener only reacts to later changes, so the current login state is applied once
        // here.
        if (UserManager.isLogin()) {
            PlayListManager.getInstance().attach(getActivity());
        }
        PlayListManager.getInstance().setPlayListener(playListListener);
    }
    
    
    @Override
    protected void onInitializeUI(View view, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(view, savedInstanceState);
        setPlayListVisible(true);
        // The layout root must be a MainHorizontalViewPager or this cast throws
        // ClassCastException.
        viewPager = (MainHorizontalViewPager) view;
        viewPager.setScrollListener(new BaseHorizontalViewPager.ScrollListener() {
            @Override
            public void onPageChanged(int page) {
                // Page 2 hides both the entrance and the main tab, page 1 shows both, and any
                // other index changes nothing.
                if (page == 2) {
                    YouLiaoVideoFramgment.this.setPlayListVisible(false);
                    YouLiaoVideoFramgment.this.showMainTab(false);
                } else if (page == 1) {
                    YouLiaoVideoFramgment.this.setPlayListVisible(true);
                    YouLiaoVideoFramgment.this.showMainTab(true);
                }
            }
        });
        viewPager.setCreateFragmentListener(new MainHorizontalViewPager.CreateFragmentListener() {
            @Override
            public PlayListFragment createFragment() {
                return new MainPlayListFragment();
            }
        });
        // Pages are child fragments, so they live and die with this fragment.
        viewPager.initAdapter(getChildFragmentManager());
    }
    
    /**
     * 切换主页tab的显示状态
     */
    private void showMainTab(boolean visible) {
        Fragment parent = getParentFragment();
        // Does nothing when not nested directly in a MainFragment, including when there is no
        // parent, since instanceof is false for null.
        if (parent instanceof MainFragment) {
            ((MainFragment) parent).showTab(visible);
        }
    }
    
    /**
     * Sends type 5 and always shows a toast: the server text if the entity has one, otherwise the
     * string resource. There is no login check here.
     */
    private void requestCommentToast() {
        HttpParams params = new ImgoHttpParams();
        params.put("type", 0x05);
        getTaskStarter()
                .setCacheEnabled(true)
                .startTask("https://credits.service.example/credits/toast", params, new ImgoHttpCallBack<CreditsTaskToastEntity>() {
                    
                    @Override
                    public void previewCache(CreditsTaskToastEntity creditsTaskToastEntity) {
                    
                    }
                    
                    @Override
                    public void success(CreditsTaskToastEntity creditsTaskToastEntity) {
                        String successToast = getResources().getString(R.string.toast_commentsuccess_str);
                        ToastUtils.show((creditsTaskToastEntity != null && creditsTaskToastEntity.hasToast()) ? creditsTaskToastEntity.data.toast : successToast);
                        
                    }
                    
                    @Override
                    public void failed(@Nullable CreditsTaskToastEntity creditsTaskToastEntity, int errorType, int errorCode,
                            @Nullable String errorMsg, @Nullable Throwable throwable) {
                        // 异常情况下，依然需要提示用户评论成功
                        ToastUtils.show(getResources().getString(R.string.toast_commentsuccess_str));
                    }
                });
    }
    
    
    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Only TOAST_WHAT is handled; other codes are left to the base class.
        switch (msg.what) {
            case TOAST_WHAT:
                requestCreditsToast();
                break;
        }
    }
    
    /**
     * Sends type 2. When logged out it returns without sending a request or scheduling another
     * message, so the loop ends.
     */
    public void requestCreditsToast() {
        if (!UserManager.isLogin()) {
            return;
        }
        HttpParams params = new ImgoHttpParams();
        params.put("type", 0x02);
        getTaskStarter()
                .setCacheEnabled(true)
                .startTask("https://credits.service.example/credits/toast", params, new ImgoHttpCallBack<CreditsTaskToastEntity>() {

                    @Override
                    public void previewCache(CreditsTaskToastEntity creditsTaskToastEntity) {

                    }

                    @Override
                    public void success(CreditsTaskToastEntity creditsTaskToastEntity) {
                        // A missing entity or data ends the loop without scheduling another
                        // request.
                        if (creditsTaskToastEntity == null || creditsTaskToastEntity.data == null) {
                            return;
                        }
                        if (creditsTaskToastEntity.hasToast()) {
                            ToastUtils.show(creditsTaskToastEntity.data.toast);
                        }
                        // Only status 0 with a positive duration continues the loop; for example,
                        // status 0 and duration 30 requeue TOAST_WHAT after 30000 ms. Any other
                        // result removes pending messages until playback starts again.
                        if (creditsTaskToastEntity.data.status == 0 && creditsTaskToastEntity.data.duration > 0) {
                            // 按返回的间隔（秒）再次请求
                            long duration = creditsTaskToastEntity.data.duration * 1000L;
                            if (duration > 0) {
                                sendEmptyMessageDelayed(TOAST_WHAT, duration);
                            }
                        } else {
                            removeMessages(TOAST_WHAT);
                        }
                    }
                });
    }
    
    /**
     * Both branches differ only in the flag; the event always carries code 8.
     */
    private void postVisibilityEvent(boolean visible) {
        PlayListEvent event = new PlayListEvent(8);
  
        if (visible) {
            event.setVisible(true);
            sendEvent(event);
        } else {
            event.setVisible(false);
            sendEvent(event);
        }
    }
    
    /**
     * Receives every object posted to the default EventBus on the main thread. Types 1017, 1018
     * and 1999 change the play list visibility, 1033 and 1034 change the main tab, and all other
     * objects are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void parseMessage(Object msg) {
        if (msg instanceof NoahEvent) {
            int msgType = ((NoahEvent) msg).getType();
            if (msgType == 1017) {
                postVisibilityEvent(true);
            } else if (msgType == 1018) {
                postVisibilityEvent(false);
            } else if (msgType == 1999) {
                postVisibilityEvent(false);
            } else if (msgType == 1033) {
                showMainTab(false);
            } else if (msgType == 1034) {
                showMainTab(true);
            }
        }
    }

    @Override
    public void onEventMessage(@NonNull BaseEvent mgBaseEvent) {
        int topType = mgBaseEvent.getCategory();
        int eventType = mgBaseEvent.getEventCode();
        if (1245184 == topType) {
            switch (eventType) {
                case 8:
                    PlayListEvent playListEvent = (PlayListEvent) mgBaseEvent;
                    setPlayListVisible(playListEvent.visible);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 是否显示播放列表入口
     */
    private void setPlayListVisible(boolean visible) {
        // Skipped while detached, when there is no activity to pass.
        if (getActivity() != null) {
            PlayListManager.getInstance().setEntranceVisible(getActivity(), visible);
        }
    }


    @Override
    protected void onSelectChangeInParent(boolean selected) {
        boolean ableShowPlayList = PlayListManager.isAbleShowPlayList();
        // Shows the entrance only when this fragment is selected, currently visible and
        // PlayListManager allows it; any false condition hides it.
        if (selected && fragmentVisible && ableShowPlayList) {
            postVisibilityEvent(true);
        } else {
            postVisibilityEvent(false);
        }
        // Global config is reapplied on every selection change, whether selected or not.
        PlayListManager.getInstance().applyGlobalConfig(GlobalConfig2.getConfig());
    }
    
    @Override
    public void scrollToTop() {
        // Does nothing before onInitializeUI has set the pager.
        if (viewPager != null) {
            viewPager.scrollToTop();
        }
    }
    
    
    
    @Override
    @WithTryCatchRuntime
    public void onDestroy() {
        // Super runs first, then the steps of setUpSetting are undone; clearing the play listener
        // stops the shared manager from calling into this fragment after it is destroyed.
        superOnDestroy();
        UserManager.getInstance().removeListener(userInfoListener);
        PlayListManager.getInstance().setPlayListener(null);
        PlayListManager.getInstance().detach(getActivity());
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    
    private void superOnDestroy() {
        super.onDestroy();
    }
    
    public boolean onBack() {
        // True only when the pager exists and handles the back press itself.
        return viewPager != null && viewPager.onBack();
    }
    
    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        // Only while page 1 is current: becoming visible hides the main tab and becoming hidden
        // shows it again.
        if (viewPager != null && viewPager.getCurrentItem() == 1) {
            if (visible) {
                showMainTab(false);
            } else {
                showMainTab(true);
            }
        }
    }
}
