/*
 * Hosts a chat room screen that pairs a player fragment with a chat fragment and coordinates the
 * two. The launching intent is read in onIntentAction and selects a room either by video id or by
 * room id. Once the user is logged in, the room info is loaded and the result both joins the chat
 * and starts playback. A single overlay container holds one chooser or search fragment at a time,
 * with a clickable placeholder strip above it that closes it. A lazily built web view panel slides
 * in for URLs passed to onNewIntent and can ask the player to change video through a handler
 * message.
 */
package com.cyvenor.ui.player.chatroom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.h5.ImgoWebView;
import com.rallerel.imgo.h5.callback.H5Callback2;
import com.rallerel.imgo.h5.callback.H5ChangeVideoCallback;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.AnimUtil;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.mpdt.EventLogger;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.PlayerInfoEntity;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.widget.ImgoPlayer;
import com.cyvenor.h5.ImgoWebJavascriptImpl;
import json.JsonUtils;
import com.cyvenor.net.entity.VodChangeVideoInfo;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.BasePvLob;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.player.base.PlayerActivityCallback;
import com.cyvenor.ui.player.chatroom.audio.ChatRoomAudioRecorder;
import com.cyvenor.ui.player.chatroom.controller.MqttProtocolController;
import com.cyvenor.ui.player.chatroom.controller.RoomInfoController;
import com.cyvenor.ui.player.chatroom.data.RoomInfoEntity;
import com.cyvenor.ui.player.chatroom.data.UserList;
import com.cyvenor.ui.player.chatroom.widget.ChatErrorDialog;
import com.cyvenor.ui.player.chatroom.widget.ChatPlayerLayer;
import com.cyvenor.ui.search.SearchFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Router path under which this activity can be opened by route instead of by class.
 */
@Route(path = "/mgtv/ChatRoomActivity")
public class ChatRoomActivity extends BaseActivity implements PlayerActivityCallback, ChatFragment.ChatFragmentListener,
        PlayerFragment.PlayerFragmentListener {
    public static final int TYPE_FIXED_ROOM = 17;
    public static final String EXTRA_RESERVED_KEY = "";
    public static final String EXTRA_SPARE_KEY = "";
    public static final String EXTRA_JUMP_TYPE = "jump_type";
    public static final String EXTRA_ROOM_INFO = "room_info";
    public static final String EXTRA_VIDEO_ID = "";
    public static final String EXTRA_CLIP_ID = "clipId";
    public static final String EXTRA_PL_ID = "";
    public static final String EXTRA_VIDEO_NAME = "video_name";
    public static final String EXTRA_ROOM_ID = "room_id";
    public static final String EXTRA_DATA_TYPE = "dataType";
    /**
     * Jump type meaning the room is looked up by video id; clip id, extra parameter and data type
     * then also drive playback.
     */
    public static final int JUMP_TYPE_CLIP = 1;
    /**
     * Jump type meaning the room is looked up directly by room id; it is the default when the
     * intent carries no jump type.
     */
    public static final int JUMP_TYPE_ROOM = 2;
    private static final String TAG = "ChatRoomActivity";
    /**
     * Message code posted by the H5 change-video callback and consumed in onHandleMessage.
     */
    private static final int MSG_CHANGE_VIDEO = 19;
    /**
     * Strip shown above the overlay fragment; its height is set by showVideoChooser or showSearch,
     * and tapping it closes the overlay.
     */
    @BindView(R.id.flPlaceHolder)
    View mFlPlaceHolder;
    @BindView(R.id.interact_others)
    View mInteractOthers;
    @BindView(R.id.rlOtherH5)
    RelativeLayout mRlOtherH5;
    /**
     * Written by the H5 callback and read later on the handler in applyVodChange, so the latest
     * parsed value wins.
     */
    @TrackedField
    private VodChangeVideoInfo changeVideoInfo;
    private String pendingUrl;
    /**
     * Player handed over by onPlayerCreated; showVideoChooser falls back to its video id when the
     * fragment's current id is empty.
     */
    private ImgoPlayer player;
    public int jumpType = JUMP_TYPE_ROOM;
    public int videoId;
    public String clipId;
    public String extraParam;
    public int dataType;
    public String roomId;
    /**
     * Set to true in onInitializeUI and consumed by the first logged-in onResume, so the room
     * loads once there. onPause clears it, so later loads come from the login listener.
     */
    private boolean needReloadRoom;
    private CommonDialog loginDialog;
    @TrackedField
    private PlayerFragment playerFragment;
    @TrackedField
    private ChatFragment chatFragment;
    /**
     * Closes the overlay fragment and, only if one was actually removed, restores the player
     * layout.
     */
    private View.OnClickListener placeHolderClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.flPlaceHolder) {
                if (removeTopFragment()) {
                    restorePlayerLayout();
                }
            }
        }
    };
    /**
     * Registered in onInitializeUI and removed in onDestroy. A login reloads the room, and a
     * logout brings back the blocking login dialog.
     */
    private UserManager.UserInfoListener userInfoListener = new UserManager.UserInfoListener() {
        @Override
        public void onUserInfoChanged(@Nullable UserInfo user) {
            if (UserManager.isLoggedIn()) {
                loadRoomInfo();
            } else {
                showLoginDialog();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_player_chatroom;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initH5Web();
    }

    /**
     * A logged-out user gets the login dialog on every resume. A logged-in user triggers the room
     * load only while needReloadRoom is still set.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!UserManager.isLoggedIn()) {
            showLoginDialog();
        } else if (needReloadRoom) {
            loadRoomInfo();
            needReloadRoom = false;
        }
    }

    /**
     * Keeps one dialog instance and returns early if it is already showing, so repeated resumes or
     * logout events do not stack dialogs. The dialog cannot be dismissed by back or outside touch:
     * the left button finishes the activity and the right one opens login.
     */
    private void showLoginDialog() {
        if (loginDialog == null) {
            loginDialog = new CommonDialog(this);
        }
        if (loginDialog.isShowing()) {
            return;
        }
        loginDialog.setContent((CharSequence) getResources().getString(R.string.chatroom_login_notify))
                .setLeftButton(getResources().getString(R.string.chatroom_quit))
                .setRightButton(getResources().getString(R.string.chatroom_login))
                .setCloseOnClick(true)
                .setCancelableOnBack(false)
                .setCancelableOnOutside(false)
                .setButtonListener(new CommonDialog.DialogButtonListener(loginDialog) {
                    @Override
                    public void onLeftButtonClicked() {
                        DialogUtils.dismiss(loginDialog);
                        ChatRoomActivity.this.finish();
                    }

                    @Override
                    public void onRightButtonClicked() {
                        LoginEntry.showLoginFromPage(-1);
                        DialogUtils.dismiss(loginDialog);
                    }
                });
        loginDialog.setCancelable(false);
        loginDialog.setCanceledOnTouchOutside(false);
        loginDialog.showDialog();
    }

    /**
     * Does not call super. An open H5 panel is closed first; otherwise the chat fragment decides,
     * so the activity only closes if that fragment finishes it.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.getVisibility() == View.VISIBLE) {
            hideH5Web();
        } else {
            if (chatFragment != null) {
                chatFragment.handleBackPressed();
            }
        }
    }

    /**
     * Fragments are created and added only on a fresh start. After recreation,
     * onRestoreInstanceState looks them up again by container id instead of adding duplicates. The
     * login listener is registered here for both paths.
     */
    @Override
    public void onInitializeUI(@Nullable Bundle savedInstanceState) {
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(null);
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
        }
        mFlPlaceHolder.setOnClickListener(placeHolderClickListener);
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            playerFragment = PlayerFragment.newInstance();
            chatFragment = new ChatFragment();
            fragmentTransaction.add(R.id.flPlayerFragment, playerFragment);
            fragmentTransaction.add(R.id.flChatFragment, chatFragment);
            fragmentTransaction.commitAllowingStateLoss();
            playerFragment.setListener(this);
        }
        UserManager.getInstance().addUserInfoListener(userInfoListener);
        // Marks the room for loading on the upcoming onResume.
        needReloadRoom = true;
        // A logged-out entry logs an event and reports a room page view before the login dialog
        // appears.
        if (!UserManager.isLoggedIn()) {
            String req = "";
            String rsp =  "";
            EventLogger.log(req, rsp);
            BasePvLob pvInfo = new BasePvLob();
            ReportManager.getInstance().reportPv("v_room", pvInfo);
        }
    }

    /**
     * Builds a new controller per call. Clip jumps query by videoId, and room jumps query by
     * roomId but return silently when it is empty. Code 206 counts as a partial success: the
     * returned entity is still applied and any message is shown in a dialog that keeps the room
     * open.
     */
    private void loadRoomInfo() {
        RoomInfoController controller = new RoomInfoController(this);
        if (jumpType == JUMP_TYPE_CLIP) {
            controller.loadByVideoId(videoId, new RoomInfoController.RoomInfoCallback() {
                @Override
                public void onSuccess(RoomInfoEntity entity) {
                    onRoomInfoLoaded(entity);
                }

                @Override
                public void onFailure(RoomInfoEntity entity, int interfaceCode, String content,
                              ImgoHttpCallBack.ErrorType errorType) {
                    // The clip callback drops results that arrive after the activity is destroyed.
                    if (destroyed) {
                        return;
                    }
                    if (interfaceCode == 206) {
                        onRoomInfoLoaded(entity);
                    }
                    if (!TextUtils.isEmpty(content)) {
                        showErrorDialog(content, interfaceCode);
                    }
                }
            });
        } else if (jumpType == JUMP_TYPE_ROOM) {
            if (TextUtils.isEmpty(roomId)) {
                return;
            }
            controller.loadByRoomId(roomId, new RoomInfoController.RoomInfoSimpleCallback() {
                @Override
                public void onSuccess(RoomInfoEntity entity) {
                    onRoomInfoLoaded(entity);
                }

                @Override
                public void onFailure(RoomInfoEntity entity, int interfaceCode, String content) {
                    if (interfaceCode == 206) {
                        onRoomInfoLoaded(entity);
                    }
                    if (!TextUtils.isEmpty(content)) {
                        showErrorDialog(content, interfaceCode);
                    }
                }
            });
        }
    }

    /**
     * Ignores any response lacking a room id. Otherwise the chat joins that room with the server
     * message, and the player receives the room info in a bundle under EXTRA_ROOM_INFO. Clip jumps
     * start clip playback with clipId, extraParam and dataType, while room jumps play the room's
     * vid.
     */
    private void onRoomInfoLoaded(RoomInfoEntity entity) {
        if (entity == null || entity.data == null || entity.data.room_info == null || TextUtils.isEmpty(entity.data.room_info.room_id)) {
            return;
        }
        if (chatFragment != null) {
            chatFragment.joinRoom(entity.data.room_info.room_id, clipId, entity.msg);
        }
        if (playerFragment != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(EXTRA_ROOM_INFO, entity.data.room_info);
            if (jumpType == JUMP_TYPE_CLIP) {
                playerFragment.startClipPlay(bundle, entity.data.room_info.vid, clipId, extraParam, dataType);
            } else {
                playerFragment.startRoomPlay(bundle, entity.data.room_info.vid);
            }
        }
    }

    /**
     * The fragments restored by the FragmentManager are fetched again by container id, and the
     * player fragment's listener is pointed back at this activity instance.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        FragmentManager fm = getSupportFragmentManager();
        playerFragment = (PlayerFragment) fm.findFragmentById(R.id.flPlayerFragment);
        chatFragment = (ChatFragment) fm.findFragmentById(R.id.flChatFragment);
        playerFragment.setListener(this);
    }

    /**
     * Stores the jump type, room id and data type under the same keys as the intent extras.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_JUMP_TYPE, jumpType);
        outState.putString(EXTRA_ROOM_ID, roomId);
        outState.putInt(EXTRA_DATA_TYPE, dataType);
    }

    /**
     * Reads the launch parameters. Absent extras become JUMP_TYPE_ROOM, video id 0 and data type
     * 1; absent strings stay null.
     */
    @Override
    public void onIntentAction(Intent intent, @Nullable Bundle savedInstanceState) {
        jumpType = intent.getIntExtra(EXTRA_JUMP_TYPE, JUMP_TYPE_ROOM);
        roomId = intent.getStringExtra(EXTRA_ROOM_ID);
        videoId = intent.getIntExtra(EXTRA_VIDEO_ID, 0);
        clipId = intent.getStringExtra(EXTRA_CLIP_ID);
        extraParam = intent.getStringExtra(EXTRA_PL_ID);
        dataType = intent.getIntExtra(EXTRA_DATA_TYPE, 1);
    }

    /**
     * Starts the room with every launch parameter. FLAG_ACTIVITY_NEW_TASK is added when the
     * context is not an Activity, as Android requires for starts from such contexts.
     */
    public static void startRoomFull(Context context, int jumpType, String roomId, int videoId, String clipId,
                                     String extraParam, String videoName, int dataType) {
        Intent intent = new Intent(context, ChatRoomActivity.class);
        intent.putExtra(EXTRA_JUMP_TYPE, jumpType);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        intent.putExtra(EXTRA_VIDEO_ID, videoId);
        intent.putExtra(EXTRA_CLIP_ID, clipId);
        intent.putExtra(EXTRA_PL_ID, extraParam);
        intent.putExtra(EXTRA_DATA_TYPE, dataType);
        intent.putExtra(EXTRA_VIDEO_NAME, videoName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Puts only video, clip, extra parameter and name; jump type, room id and data type fall back
     * to what onIntentAction reads when they are absent.
     */
    public static void startRoomClip(Context context, int videoId, String clipId, String extraParam, String videoName) {
        Intent intent = new Intent(context, ChatRoomActivity.class);
        intent.putExtra(EXTRA_VIDEO_ID, videoId);
        intent.putExtra(EXTRA_CLIP_ID, clipId);
        intent.putExtra(EXTRA_PL_ID, extraParam);
        intent.putExtra(EXTRA_VIDEO_NAME, videoName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * A "url" extra opens the H5 panel and is cleared once handed over. Any other new intent
     * switches the current video with data type 0 rather than relaunching the room.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        pendingUrl = intent.getStringExtra("url");
        if (!StringUtil2.isEmpty((CharSequence) pendingUrl)) {
            loadH5Url(pendingUrl);
            pendingUrl = null;
        } else {
            switchRoom(intent.getIntExtra(EXTRA_VIDEO_ID, 0),
                    intent.getStringExtra(EXTRA_CLIP_ID),
                    intent.getStringExtra(EXTRA_PL_ID),
                    intent.getStringExtra(EXTRA_VIDEO_NAME));
        }
    }

    /**
     * Minimal start that carries only the jump type and room id.
     */
    public static void startRoom(@NonNull Context context, int type, @NonNull String roomId) {
        Intent intent = new Intent(context, ChatRoomActivity.class);
        intent.putExtra(EXTRA_JUMP_TYPE, type);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Stops the shared audio recorder so it does not keep recording while the screen is paused,
     * and disarms the pending room reload.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ChatRoomAudioRecorder.getInstance().stop();
        needReloadRoom = false;
    }

    /**
     * Relays a play action from the chat protocol to the player. Like the following relays, it
     * relies on playerFragment having been set in onInitializeUI or onRestoreInstanceState.
     */
    @Override
    public void onPlayAction(MqttProtocolController.PlayAction action) {
        playerFragment.handlePlayAction(action);
    }

    @Override
    public void onUserListUpdated(UserList userList) {
        if (userList == null) {
            return;
        }
        playerFragment.updateUsers(userList.getUsers());
    }

    @Override
    public void onPlaybackRequested() {
        playerFragment.startPlayback();
    }

    /**
     * Full screen is entered before the player fragment is told about the switch.
     */
    @Override
    public void onRoomSwitched() {
        onFullscreenEnter();
        playerFragment.onRoomSwitched();
    }

    /**
     * Updates the stored ids, then both changes and records the video with the given data type. It
     * closes any chooser or search overlay afterwards, without restoring the player layout.
     */
    public void switchRoomWithType(int videoId, String clipId, String extraParam, String videoName, int dataType) {
        this.videoId = videoId;
        this.clipId = clipId;
        this.extraParam = extraParam;
        playerFragment.changeVideo(this.videoId, this.clipId, this.extraParam, videoName);
        playerFragment.updateVideo(videoId, clipId, extraParam, dataType);
        removeTopFragment();
    }

    /**
     * Same as switchRoomWithType, but uses changeVideoWithType and always passes data type 0.
     */
    public void switchRoom(int videoId, String clipId, String extraParam, String videoName) {
        this.videoId = videoId;
        this.clipId = clipId;
        this.extraParam = extraParam;
        playerFragment.changeVideoWithType(this.videoId, this.clipId, this.extraParam, videoName, 0);
        playerFragment.updateVideo(videoId, clipId, extraParam, 0);
        removeTopFragment();
    }

    @Override
    public void onBack() {
        onBackPressed();
    }

    /**
     * Sizes the placeholder to a 16:9 strip before showing the chooser: a width of 1080 gives 1080
     * * 9 / 16 = 607 with integer division. In full screen the screen height is used, measured
     * before quitting full screen. Missing category, list or series data yields an empty chooser
     * whose dismissal re-requests the current video.
     */
    @Override
    public void showVideoChooser(final CategoryBean category, String selectedId,
                                 final List<PlayerVideoBean> videoList, String clipTypeId,
                                 List<PlayerInfoEntity.VideoInfo.SeriesBean> series) {
        if (playerFragment.isFullScreen()) {
            mFlPlaceHolder.getLayoutParams().height = ScreenUtil.getScreenHeight((Context) this) * 9 / 16;
            playerFragment.quitFullScreen();
        } else {
            mFlPlaceHolder.getLayoutParams().height = ScreenUtil.getScreenWidth((Context) this) * 9 / 16;
        }
        mFlPlaceHolder.setVisibility(View.VISIBLE);
        ChooseFragment chooseFragment;
        if (category == null || videoList == null || series == null) {
            chooseFragment = ChooseFragment.newEmptyInstance();
            chooseFragment.setDismissListener(new ChooseFragment.ChooseCallbacks.DismissListener() {
                @Override
                public void onDismiss() {
                    playerFragment.changeVideo(videoId, clipId, extraParam, playerFragment.getVideoName());
                    if (removeTopFragment()) {
                        restorePlayerLayout();
                    }
                }
            });
        } else {
            // A current id that is empty or "0" is replaced by the player's own video id before
            // entries are marked selected.
            String activeId = playerFragment.getPlayerData().getCurrentVideoId();
            if (TextUtils.isEmpty(activeId) || TextUtils.equals(activeId, "0")) {
                activeId = player.getVideoId();
            }
            // Marks exactly the entries whose id equals activeId as selected and clears the rest.
            for (PlayerVideoBean video : videoList) {
                if (TextUtils.equals(video.videoId, activeId)) {
                    video.selected = true;
                } else {
                    video.selected = false;
                }
            }
            ArrayList<PlayerVideoBean> videoArray = videoList instanceof ArrayList ? (ArrayList<PlayerVideoBean>) videoList : new ArrayList<PlayerVideoBean>();
            ArrayList<PlayerInfoEntity.VideoInfo.SeriesBean> seriesArray = series instanceof ArrayList ? (ArrayList<PlayerInfoEntity.VideoInfo.SeriesBean>) series : new ArrayList<PlayerInfoEntity.VideoInfo.SeriesBean>();
            Bundle args = new Bundle();
            args.putSerializable("key_choose_fragment_data_template", category);
            args.putSerializable("key_choose_fragment_video_list", videoArray);
            args.putSerializable("key_choose_fragment_series", seriesArray);
            chooseFragment = ChooseFragment.newInstance(args);
            chooseFragment.setChooseVideoListener(new ChooseFragment.ChooseCallbacks.ChooseVideoListener() {
                @Override
                public void onVideoChosen(PlayerVideoBean video, List<PlayerVideoBean> videoList) {
                    // Video ids must be numeric text or parseInt throws. Selection state is moved
                    // to the chosen entry after the switch.
                    switchRoomWithType(Integer.parseInt(video.videoId), video.clipId, video.plId,
                            video.title, 0);
                    for (PlayerVideoBean v : videoList) {
                        v.selected = false;
                    }
                    video.selected = true;
                }
            });
            // Preview callbacks are attached only for category data types 1, 3 and 105.
            if (category.dataType == 1 ||
                    category.dataType == 3 ||
                    category.dataType == 105) {
                chooseFragment.setPreviewListener(new ChooseFragment.ChooseCallbacks.PreviewListener() {
                    @Override
                    public void onPreviewStart(RecyclerView listView) {
                        startChooserPreview(category, videoList, listView);
                    }

                    @Override
                    public void onPreviewEnd(RecyclerView listView) {
                        endChooserPreview(category, videoList, listView);
                    }
                });
            }
        }
        // Replace, not add, keeps at most one overlay fragment in the layer container.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom, com.teltenix.R.anim.fragment_slide_out_up);
        transaction.replace(R.id.fl_fragment_player_chat_room_layer, chooseFragment);
        transaction.commitAllowingStateLoss();
    }

    private void startChooserPreview(CategoryBean category, List<PlayerVideoBean> videoList, RecyclerView listView) {
        playerFragment.startPreview(category, videoList, listView);
    }

    private void endChooserPreview(CategoryBean category, List<PlayerVideoBean> videoList, RecyclerView listView) {
        playerFragment.endPreview(category, videoList, listView);
    }

    /**
     * Leaves full screen, then shows search in the overlay container under a shorter placeholder:
     * a width of 1080 gives 1080 * 9 / 40 = 243.
     */
    @Override
    public void showSearch() {
        if (playerFragment.isFullScreen()) {
            playerFragment.quitFullScreen();
        }
        SearchFragment fragment = new SearchFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom, com.teltenix.R.anim.fragment_slide_out_up);
        transaction.replace(R.id.fl_fragment_player_chat_room_layer, fragment);
        transaction.commitAllowingStateLoss();
        mFlPlaceHolder.getLayoutParams().height = ScreenUtil.getScreenWidth((Context) this) * 9 / 40;
        mFlPlaceHolder.setVisibility(View.VISIBLE);
        fragment.setEmbedded(true);
    }

    @Override
    public void onFinishRequested() {
        finish();
    }

    /**
     * The player fragment is told only when chat is hidden.
     */
    @Override
    public void onChatToggled(boolean isShowing) {
        chatFragment.setChatShowing(isShowing);
        if (!isShowing) {
            playerFragment.onChatHidden();
        }
    }

    /**
     * A null player is ignored, so the previous one stays in use.
     */
    @Override
    public void onPlayerCreated(ImgoPlayer player) {
        if (player == null) {
            return;
        }
        this.player = player;
        chatFragment.setPlayer(player);
    }

    /**
     * Ignored while system auto-rotate is off, and only the 90 and 270 degree angles are
     * forwarded. The chat's player layer is informed first when one exists.
     */
    @Override
    public void onOrientationChanged(int orientation) {
        if (!ScreenUtil.isAutoRotateEnabled(this)) {
            return;
        }
        if (orientation == 90 || orientation == 270) {
            ChatPlayerLayer playerLayer = chatFragment.getPlayerLayer();
            if (playerLayer != null) {
                playerLayer.onOrientationChanged(orientation);
            }
            playerFragment.onOrientationChanged(orientation);
        }
    }

    @Override
    public void onFullscreenExit() {
        ChatPlayerLayer playerLayer = chatFragment.getPlayerLayer();
        playerFragment.onFullscreenExit();
        playerLayer.onFullscreenExit();
    }

    /**
     * The chat layer is told only if the player fragment actually ended up in full screen.
     */
    @Override
    public void onFullscreenEnter() {
        ChatPlayerLayer playerLayer = chatFragment.getPlayerLayer();
        playerFragment.onFullscreenEnter();
        if (playerFragment.isFullScreen()) {
            playerLayer.onFullscreenEnter();
        }
    }

    /**
     * The event is logged even when no dialog can be shown. For code 206 the dialog stays
     * cancellable and confirming leaves the room open. For any other code it is modal and
     * confirming finishes the activity. Confirming also stores the current time in preferences.
     */
    private void showErrorDialog(String message, final int interfaceCode) {
        String req = "";
        String rsp =  "";
        EventLogger.log(req, rsp);
        if (destroyed || isFinishing()) {
            return;
        }
        ChatErrorDialog errorDialog = new ChatErrorDialog(this);
        errorDialog.setContent((CharSequence) message)
                .setConfirmButton(R.string.player_iknow)
                .setCloseOnClick(true)
                .setCancelableOnBack(false)
                .setCancelableOnOutside(false)
                .setCallback(new ChatErrorDialog.ChatErrorDialogCallback(errorDialog) {
                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        PrefUtils.putLong("pref_pvsource_app_background_time", System.currentTimeMillis());
                        // 206 keeps the room open, any other code closes it
                        if (interfaceCode != 206) {
                            ChatRoomActivity.this.finish();
                        }
                    }
                });
        if (interfaceCode != 206) {
            errorDialog.setCancelable(false);
            errorDialog.setCanceledOnTouchOutside(false);
        }
        errorDialog.showDialog();
    }

    @Override
    public void onVideoInfoChanged(PlayerInfoEntity.VideoInfo video) {
        if (chatFragment != null) {
            chatFragment.setVideoInfo(video);
        }
    }

    /**
     * Safe no-op before the player fragment exists.
     */
    public void restorePlayerLayout() {
        if (playerFragment != null) {
            playerFragment.restoreLayout();
        }
    }

    /**
     * Returns true only when a visible overlay fragment was removed, so callers restore the player
     * layout just in that case. The placeholder is made INVISIBLE, which keeps its space in the
     * layout.
     */
    public boolean removeTopFragment() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fl_fragment_player_chat_room_layer);
        if (fragment != null && !fragment.isHidden()) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom, com.teltenix.R.anim.fragment_slide_out_up);
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        } else {
            return false;
        }
        mFlPlaceHolder.setVisibility(View.INVISIBLE);
        return true;
    }

    /**
     * The listener is removed before super so no login change reaches a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        UserManager.getInstance().removeUserInfoListener(userInfoListener);
        super.onDestroy();
    }

    /**
     * Back first closes an overlay and consumes the key. Only without an overlay does it fall
     * through to the base handling.
     */
    @Override
    public boolean onKeyDownEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (removeTopFragment()) {
                restorePlayerLayout();
                return true;
            }
        }
        return super.onKeyDownEvent(keyCode, event);
    }

    /**
     * Relays an event to the player; it does nothing before the fragment exists.
     */
    public void forwardPlayerEvent(String event, String param) {
        if (playerFragment != null) {
            playerFragment.handleEvent(event, param);
        }
    }

    /**
     * Relays a config entry to the player; it does nothing before the fragment exists.
     */
    public void forwardPlayerConfig(String action, String time, String code, String intro) {
        if (playerFragment != null) {
            playerFragment.handleConfig(action, time, code, intro);
        }
    }

    /**
     * Results are passed to both the web view and the player fragment, since either may have
     * started the request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (webView != null) {
            webView.onActivityResult(requestCode, resultCode, intent, false);
        }
        if (playerFragment != null) {
            playerFragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Stays null if creation in initH5Web failed; every user checks for null first.
     */
    @Nullable
    private ImgoWebView webView;

    /**
     * Clears the global page source when it holds the same value that hideH5Web reports. The web
     * view is built once, wired for close and change-video callbacks, and added hidden along with
     * its mask. Any creation failure is caught and leaves webView null.
     */
    private void initH5Web() {
        if (TextUtils.equals(GlobalConfig3.getInstance().pvSourcePage, "2001")) {
            GlobalConfig3.getInstance().pvSourcePage = "";
        }
        if (webView == null) {
            try {
                webView = new ImgoWebView(this, new ImgoWebJavascriptImpl() {
                });
                webView.setH5ChangeVideoCallBack(h5ChangeVideoCallback);
                webView.setCloseActivity(false);
                webView.setH5LifeCycleCallback(new H5Callback2() {
                    @Override
                    public void onCloseH5() {
                        hideH5Web();
                    }
                });
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mRlOtherH5.addView(webView, layoutParams);
                mRlOtherH5.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
                mInteractOthers.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Acts only while the panel is not visible, so a URL arriving while it is open is ignored. The
     * view slides up from its own height to 0 over 200 ms and becomes visible when the animation
     * finishes. The mask behind it closes the panel when tapped.
     */
    private void loadH5Url(String url) {
        if (webView != null && mRlOtherH5.getVisibility() != View.VISIBLE) {
            mRlOtherH5.setVisibility(View.VISIBLE);
            webView.startAnimation(AnimUtil.createTranslateAnimation(0.0F, 0.0F, webView.getHeight(), 0.0F
                    , 200L, new AnimUtil.AbstractTaskRunnable() {
                        @Override
                        public void runTask() {
                            super.runTask();
                            webView.setVisibility(View.VISIBLE);
                        }
                    }));
            mInteractOthers.setVisibility(View.VISIBLE);
            mInteractOthers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideH5Web();
                }
            });
            webView.loadUrl(url);
        }
    }

    /**
     * Acts only while the panel is visible. It first reports the page source with the current
     * video and clip ids, then slides the view down over 200 ms. Only when the animation ends does
     * it hide the view, the mask and the container.
     */
    private void hideH5Web() {
        if (webView != null && mRlOtherH5.getVisibility() == View.VISIBLE) {
            PVSourceEvent.getInstance(ImgoApplication.getContext()).reportSource("2001", Integer.toString(videoId), clipId);
            webView.startAnimation(AnimUtil.createTranslateAnimation(0.0F, 0.0F, 0.0F, webView.getHeight()
                    , 200L, new AnimUtil.AbstractTaskRunnable() {
                        @Override
                        public void runTask() {
                            super.runTask();
                            webView.setVisibility(View.GONE);
                            mRlOtherH5.setVisibility(View.INVISIBLE);
                            mInteractOthers.setVisibility(View.GONE);
                        }
                    }));
        }
    }

    /**
     * Parses the page's JSON into changeVideoInfo and posts MSG_CHANGE_VIDEO so the switch runs in
     * onHandleMessage. Parse failures are caught and printed, so nothing is posted.
     */
    private H5ChangeVideoCallback h5ChangeVideoCallback = new H5ChangeVideoCallback() {
        @Override
        public void onChangeVideo(String info) {
            try {
                changeVideoInfo = JsonUtils.fromJson(info, VodChangeVideoInfo.class);
                if (changeVideoInfo != null) {
                    ChatRoomActivity.this.sendMessage(MSG_CHANGE_VIDEO);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onChangeVideoError(String info) {

        }
    };

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        if (msg.what == MSG_CHANGE_VIDEO) {
            applyVodChange();
        }
    }

    /**
     * The collection id becomes the clip id, with extra parameter and name left empty. The panel
     * is hidden even when nothing was applied.
     */
    private void applyVodChange() {
        if (playerFragment != null && changeVideoInfo != null) {
            videoId = changeVideoInfo.videoId;
            clipId = Integer.toString(changeVideoInfo.collectionId);
            playerFragment.changeVideo(changeVideoInfo.videoId,
                    clipId, "", "");
        }
        hideH5Web();
    }

    /**
     * Rotating to landscape closes the H5 panel.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideH5Web();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 4128 shows a toast when the first result is denied or the result array is
        // empty, which Android delivers for an interrupted request.
        if (requestCode == 4128) {
            if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtils.show(getString(com.teltenix.R.string.audio_record_permission_denied_toast));
            }
        }
    }

}
