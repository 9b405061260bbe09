/*
 * Shows an uploader's avatar and a follow button for one feed item, and keeps the button in step
 * with the server's follow state. initData must run first: it stores the item, the uploader, the
 * HTTP client and an optional playlist store, then renderUp draws them. A tap on the button
 * follows or unfollows through Request when the user is logged in. Otherwise it opens login and
 * sets isRequesting, so that a later onResume fetches the uploader's info and completes the
 * follow. Results are written to the store under the uploader uuid, and refreshStatus reads them
 * back to mark the uploader as followed.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.nightmode.view.SkinableSimpleDraweeView;
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.oversea.ralnotix.R;
import com.rallerel.oversea.ralnotix.feed.data.Request;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.entity.FansFollowFantuanAddOrRemoveEntity;
import com.rallerel.oversea.ralnotix.feed.entity.UserInfoEntity;
import com.rallerel.oversea.ralnotix.feed.fragment.FeedPlaybackHost;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;
import com.rallerel.oversea.login.compat.LoginEntry;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.moonbox.Store;
import app.http.trace.HttpClient;
import com.cyvenor.task.http.HttpParams;

import scheme.dispatch.SchemeOpener;
import app.util7.DeviceInfo;
import app.util7.ToastUtils;

/**
 * 订阅控件
 */

public class RalnotixFollowView extends SkinnableFrameLayout {

    /**
     * Both views come from the inflated layout, and the constructor attaches their click listeners
     * before any data is bound.
     */
    public @Nullable SkinableSimpleDraweeView upAvatar;
    public @Nullable TextView subStatus;

    public HttpClient httpClient;
    public @Nullable RalnotixFeedItem.FeedItem.VideoItem.Uploader uploader;
    /**
     * Playlist store taken from the host in initData. Follow results are written here as booleans
     * keyed by uploader uuid, and refreshStatus reads them back.
     */
    public Store moonBox;
    public RalnotixFeedItem.FeedItem feedItem;
    public @Nullable SubViewListener subViewListener;
    /**
     * True only when the host's playback is inactive and the store's video_clip_feature value
     * equals jbp. In that case an avatar tap calls the listener instead of opening the uploader
     * page.
     */
    public boolean isVideoClipFeature;
    /**
     * 防止用户未登陆订阅事件
     */
    public boolean isRequesting = false;

    public RalnotixFollowView(@NonNull Context context) {
        this(context, null);
    }

    public RalnotixFollowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RalnotixFollowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // Inflated without attaching, so the addView below adds exactly this root as the frame's
        // child.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_ralnotix_sub, this, false);
        upAvatar = root.findViewById(R.id.up_avatar);
        subStatus = root.findViewById(R.id.sub_status);
        addView(root);
        initListener();
    }

    @WithTryCatchRuntime
    private void initListener(){
        upAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 上报头像点击
                if (uploader == null) return;
                // Reports the current follow flag with the tap, before any navigation.
                RalnotixReporter.reportFeedEventWith("44", feedItem, "status=" + uploader.getIsFollow());
                jumpToPerson();
            }
        });

        subStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 上报订阅按钮点击
                RalnotixReporter.reportFeedEventWith("45", feedItem, "");
                // When the user is not logged in, checkLogin has already opened the login screen.
                // The flag lets onResume finish the follow once the user returns logged in.
                if (checkLogin()) {
                    followOrCancelUp();
                } else {
                    isRequesting = true;
                }
            }
        });
    }

    @WithTryCatchRuntime
    private void jumpToPerson(){
        if(isVideoClipFeature){// jbp 视频片段且未播放时不跳转作者主页，交给监听处理
            if(subViewListener != null){
                subViewListener.onFinish();
            }
        }else{
            if(null== uploader) return;
            String jumpUrl = uploader.getJumpUrl();
            // Opening an internal URL needs an Activity. A view hosted in another kind of context,
            // or an uploader without a jump URL, does nothing on tap.
            if (getContext() instanceof Activity && !TextUtils.isEmpty(jumpUrl)) {
                SchemeOpener.openInternalUrl((Activity) getContext(), jumpUrl);
            }

        }
    }



    @WithTryCatchRuntime
    private boolean checkLogin() {
        if (SessionManager.isLoggedIn()) {
            return true;
        }
        LoginEntry.showLoginDefault();
        return false;
    }

    @WithTryCatchRuntime
    private void followOrCancelUp(){
        if(null== uploader) return;
        // subscribe holds the state before the request, and the request asks for the opposite.
        // Example: getIsFollow() is 0, so subscribe is false and the call sends true; on success
        // the flag becomes 1, the button turns INVISIBLE and the follow toast shows.
        final boolean subscribe = uploader.getIsFollow() == 1;
        Request.requestAddOrRemoveFantuan(httpClient, uploader.getUuid(), !subscribe, new ImgoHttpCallBack<FansFollowFantuanAddOrRemoveEntity>() {
            @Override
            public void success(FansFollowFantuanAddOrRemoveEntity result) {
                if(RalnotixFollowView.this.getContext() == null)
                    return;
                uploader.setIsFollow(subscribe ? 0 : 1);       // 更新状态
                // Records the new state so that refreshStatus on a later bind can restore it.
                if(moonBox != null) moonBox.put(uploader.getUuid(),!subscribe);
                subStatus.setVisibility(uploader.getIsFollow() == 1 ? INVISIBLE : VISIBLE);
                ToastUtils.showBottomToast(RalnotixFollowView.this.getContext().getString(uploader.getIsFollow() == 1 ? R.string.follow_btn_check : R.string.follow_mgr_toast_unfollow_success));
            }

            @Override
            public void failed(@Nullable FansFollowFantuanAddOrRemoveEntity entity, int errorNo, int errorCode, @Nullable String msg, @Nullable Throwable e) {
                // Local state is left unchanged on failure, so the button keeps its old
                // visibility.
                super.failed(entity, errorNo, errorCode, msg, e);
                if(RalnotixFollowView.this.getContext() == null)
                    return;
                ToastUtils.showBottomToast(RalnotixFollowView.this.getContext().getString(R.string.toast_follow_failure));
            }
        });
    }



    @WithTryCatchRuntime
    public void initData(RalnotixFeedItem.FeedItem feedItem, HttpClient taskStarter, FeedPlaybackHost ralnotixCenter, SubViewListener subViewListener) {
        // If any level is missing, all previously bound fields stay untouched and nothing is
        // redrawn.
        if(feedItem == null || feedItem.getVideoItem() == null || feedItem.getVideoItem().getUploader() == null)
            return;
        this.feedItem = feedItem;
        uploader = feedItem.getVideoItem().getUploader();
        httpClient = taskStarter;

        this.subViewListener = subViewListener;

        // Without a host, moonBox and isVideoClipFeature keep the values from any earlier call.
        if(ralnotixCenter != null){
            moonBox = ralnotixCenter.getPlaylistData();
            String videoClipType = moonBox.getStringOrEmpty("video_clip_feature");
            isVideoClipFeature = !ralnotixCenter.isPlaybackActive() && TextUtils.equals(videoClipType, "jbp");
        }

        renderUp();
    }

    public interface SubViewListener{
        public void onFinish();
    }

    /**
     * 请求作者信息
     */
    public void fetchUserInfo(HttpClient client, String userId, String udid, ImgoHttpCallBack<UserInfoEntity> callBack) {
        // Returns without making a request, so neither callback runs and the caller's state is not
        // reset.
        if (client == null || TextUtils.isEmpty(userId)) {
            return;
        }
        HttpParams requestParam = new ImgoHttpParams();
        requestParam.put("artistId", userId);
        requestParam.put("uuid", udid);
        requestParam.put("sv", 1);
        client.prepare(true).request("https://homepage.service.example/v3/user/userInfo", requestParam, callBack);
    }

    /**
     * Re-syncs the follow state when the page comes back. A missing uploader or a logged-out user
     * clears isRequesting. Without a pending tap, it fetches only when isActivity is true. If a
     * tap is pending and the server reports the uploader as not followed, it sends the follow;
     * otherwise it stores and draws the server's value.
     */
    @WithTryCatchRuntime
    public void onResume(boolean isActivity){
        if(uploader == null){
            isRequesting = false;
            return;
        }
        if(!SessionManager.isLoggedIn()){
            isRequesting = false;
            return;
        }

        if (!isRequesting && !isActivity ) {
            return;
        }
        final String uuid = uploader.getUuid();
        fetchUserInfo(httpClient, uuid, DeviceInfo.getUuid(), new ImgoHttpCallBack<UserInfoEntity>() {
            @Override
            public void success(UserInfoEntity result) {
                if(result == null || result.data == null || uploader == null){
                    isRequesting = false;
                    return;
                }

                boolean isFollow = result.data.isFollowed == 1;
                // isFollowed equal to 1 means followed. A tap made before login is completed here
                // only when the server still reports no follow.
                if (isRequesting && !isFollow) {
                    followOrCancelUp();
                } else {
                    if(moonBox != null)
                        moonBox.put(uuid,isFollow);
                    uploader.setIsFollow(result.data.isFollowed);
                    renderUp();
                }
                // Cleared on every success path, including right after starting the follow
                // request.
                isRequesting = false;
            }

            @Override
            public void failed(@Nullable UserInfoEntity userInfoEntity, int errorNo, int errorCode, @Nullable String msg, @Nullable Throwable e) {
                super.failed(userInfoEntity, errorNo, errorCode, msg, e);
                isRequesting = false;
            }
        });
    }
    @WithTryCatchRuntime
    public void refreshStatus(){
        if(uploader == null)
            return;
        // A missing store counts as not subscribed. This method only raises the flag to followed,
        // so a store entry saying unfollowed never clears a follow that the server reported.
        boolean subscribed = moonBox != null && moonBox.getFlag(uploader.getUuid());
        if(subscribed && uploader.getIsFollow() != 1){//本地已订阅,接口返回未订阅
            uploader.setIsFollow(1);
            renderUp();
        }
    }

    @WithTryCatchRuntime
    private void renderUp(){
        if(getContext() == null)
            return;
        if(uploader != null){
            upAvatar.setImageURI(uploader.getPhoto());
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when the state changes.
            subStatus.setVisibility(uploader.getIsFollow() == 1 ? INVISIBLE : VISIBLE);
        }
    }

}
