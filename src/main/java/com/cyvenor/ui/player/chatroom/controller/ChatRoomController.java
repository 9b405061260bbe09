/*
 * Drives the chat room's server calls and keeps a shared UserList in step with them. createRoom,
 * joinRoom, quitRoom and refreshRoom each build a ChatHttpParams and send it through the single
 * HttpTask. Results go back through the callback interfaces declared at the end. Join and quit
 * events from MqttProtocolController, and the user_list from a room refresh, are written into the
 * UserList, and then the adapter, when present, is told to redraw. The list keeps a marker entry
 * as its last element, so each edit that adds users removes or rebuilds that marker to keep it at
 * the end.
 */
package com.cyvenor.ui.player.chatroom.controller;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.DeviceInfo;
import com.cyvenor.net.entity.EmptyEntity;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.player.chatroom.ChatHttpParams;
import com.cyvenor.ui.player.chatroom.adapter.ConfirmDialog;
import com.cyvenor.ui.player.chatroom.adapter.UserListAdapter;
import com.cyvenor.ui.player.chatroom.data.RoomInfoEntity;
import com.cyvenor.ui.player.chatroom.data.UserList;

/**
 * 实现房间通信控制(主要针对API)
 */

public class ChatRoomController {
    private static final String CREATE_ROOM_URL = "https://chatroom.api.example/room/create";
    private static final String JOIN_ROOM_URL = "https://chatroom.api.example/room/join";
    private static final String REFRESH_URL = "https://chatroom.api.example/video/refresh";
    private static final String QUIT_ROOM_URL = "https://chatroom.api.example/room/quit";
    private static final String VID_KEY = "vid";
    private static final String ROOM_ID_KEY = "room_id";
    private HttpTask httpTask;
    private UserListAdapter adapter;
    private UserList userList;
    private BaseFragment2 fragment;

    /**
     * Leaves adapter, userList and fragment null, so only the request methods suit this
     * constructor; onUserJoined, onUserQuit, updateRoomInfo and getSelfUserInfo read userList
     * directly.
     */
    public ChatRoomController(Context context) {
        this.httpTask = new HttpTask(context);
    }

    /**
     * The fragment supplies the Context for HttpTask and is checked again in refreshRoom's failure
     * path before any dialog is shown.
     */
    public ChatRoomController(BaseFragment2 context, UserListAdapter adapter, UserList userList) {
        this.httpTask = new HttpTask(context.getContext());
        this.adapter = adapter;
        this.userList = userList;
        this.fragment = context;
    }

    /**
     * 创建房间
     */
    public void createRoom(int vid, final CreateRoomCallback callback) {
        // Returns silently, without calling either callback method, when there is no HttpTask.
        if (httpTask == null) {
            return;
        }
        ChatHttpParams params = new ChatHttpParams();
        // The video id is sent as a body parameter under the vid key.
        params.put(VID_KEY, vid, HttpParams.Type.BODY);
        // setFlag(true) is applied to the shared HttpTask before each create, join and quit
        // request, but refreshRoom sends its request without it.
        httpTask.setFlag(true)
                .request(CREATE_ROOM_URL,
                        params,
                        new ImgoHttpCallBack<RoomInfoEntity>() {

                            @Override
                            public void success(RoomInfoEntity roomIdEntity) {
                                if (callback != null) {
                                    callback.onSuccess(roomIdEntity);
                                }
                            }

                            // Cached previews are ignored, so only the network result reaches the
                            // callback.
                            @Override
                            public void previewCache(RoomInfoEntity o) {
                            }

                            @Override
                            public void failed(@Nullable RoomInfoEntity roomIdEntity, int errCode, int status, @Nullable String message, @Nullable Throwable throwable) {
                                // The base class failure handling runs first, then the caller gets
                                // the status, the message and the getErrorType() result; that
                                // error type is what separates CreateRoomCallback from
                                // RoomCallback.
                                super.failed(roomIdEntity, errCode, status, message, throwable);
                                if (callback != null) {
                                    callback.onError(roomIdEntity, status, message, getErrorType());
                                }
                            }

                        });
    }

    /**
     * 加入房间
     */
    public void joinRoom(String roomId, final RoomCallback callback) {
        if (httpTask == null) {
            return;
        }
        // A null or empty room id ends the call with no request and no callback.
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        ChatHttpParams params = new ChatHttpParams();
        // Unlike the other room requests, the room id goes through the two-argument put instead of
        // being marked as a body parameter.
        params.put(ROOM_ID_KEY, roomId);
        httpTask.setFlag(true)
                .request(JOIN_ROOM_URL,
                        params,
                        new ImgoHttpCallBack<RoomInfoEntity>() {

                            @Override
                            public void success(RoomInfoEntity roomIdEntity) {
                                if (callback != null) {
                                    callback.onSuccess(roomIdEntity);
                                }
                            }

                            @Override
                            public void previewCache(RoomInfoEntity o) {
                            }

                            @Override
                            public void failed(@Nullable RoomInfoEntity roomIdEntity, int errCode, int status, @Nullable String message, @Nullable Throwable throwable) {
                                super.failed(roomIdEntity, errCode, status, message, throwable);
                                if (callback != null) {
                                    // Reports only status and message, because RoomCallback has no
                                    // error type argument.
                                    callback.onError(roomIdEntity, status, message);
                                }
                            }

                        });
    }

    /**
     * 退出房间
     */
    public void quitRoom(String roomId) {
        if (httpTask == null) {
            return;
        }
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        ChatHttpParams params = new ChatHttpParams();
        params.put(ROOM_ID_KEY, roomId, HttpParams.Type.BODY);
        // The EmptyEntity callback does nothing on success and overrides no failure handler, so
        // the caller learns nothing about how the quit went.
        httpTask.setFlag(true)
                .request(QUIT_ROOM_URL,
                        params,
                        new ImgoHttpCallBack<EmptyEntity>() {

                            @Override
                            public void success(EmptyEntity o) {
                            }

                            @Override
                            public void previewCache(EmptyEntity o) {
                            }

                        });
    }

    /**
     * 用户加入
     */
    public UserList onUserJoined(final MqttProtocolController.JoinRoom joinRoom) {
        // updateUserStatus returns false when no non-marker entry has this uid, so only a new uid
        // is appended; a known uid is just switched to online in place.
        if (userList.updateUserStatus(joinRoom.uid, UserList.STATUS_ONLINE) == false) {
            // The marker is taken out and re-added after the new user so it stays last; for
            // example, [A, B, marker] plus a join by C becomes [A, B, C, marker].
            userList.removeMarker();

            UserList.UserInfo userInfo = new UserList.UserInfo();
            userInfo.uid = joinRoom.uid;
            userInfo.avatar = joinRoom.a;
            userInfo.nickname = joinRoom.n;
            userInfo.vip = joinRoom.vip;
            userInfo.status = UserList.STATUS_ONLINE;
            userList.addUser(userInfo);

            UserList.UserInfo marker = new UserList.UserInfo();
            marker.status = UserList.STATUS_MARKER;
            userList.addUser(marker);
        }
        // Redraws even when only an existing entry's status changed.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return userList;
    }

    /**
     * 用户退出
     */
    public UserList onUserQuit(final MqttProtocolController.QuitRoom quitRoom) {
        // Only a known uid is marked idle, and an unknown uid changes nothing and skips the
        // redraw. The user stays in the list, so a later join just switches them back to online.
        if (userList.updateUserStatus(quitRoom.uid, UserList.STATUS_IDLE) == true) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        return userList;
    }

    /**
     * 获取房间信息
     */
    public void refreshRoom(String roomId, final RoomInfoListener listener) {
        if (httpTask == null) {
            return;
        }
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        ChatHttpParams params = new ChatHttpParams();
        params.put(ROOM_ID_KEY, roomId, HttpParams.Type.BODY);
        httpTask.request(REFRESH_URL,
                params,
                new ImgoHttpCallBack<RoomInfoEntity.ChatRoomInfo>() {

                    @Override
                    public void success(RoomInfoEntity.ChatRoomInfo infoEntity) {
                        // The listener sees room_info before updateRoomInfo rewrites the user
                        // list; with a null listener the user list is not refreshed at all.
                        if (listener != null && infoEntity != null) {
                            listener.onRoomInfo(infoEntity.room_info);
                            updateRoomInfo(infoEntity.room_info);
                        }
                    }

                    @Override
                    public void previewCache(RoomInfoEntity.ChatRoomInfo roomInfo) {
                    }

                    @Override
                    public void failed(@Nullable RoomInfoEntity.ChatRoomInfo roomInfo, int errCode, int status, @Nullable String message, @Nullable Throwable throwable) {
                        super.failed(roomInfo, errCode, status, message, throwable);
                        // Nothing is shown when the fragment is gone or its activity is missing or
                        // finishing, since the dialog needs a live activity.
                        if (fragment == null || fragment.isDestroyed() || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                            return;
                        } else if (!TextUtils.isEmpty(message) && status != 206) {
                            // Reached only for a non-empty message with a status other than 206,
                            // so every other failure is silent. The dialog cannot be dismissed by
                            // the back key or an outside touch, leaving its single button as the
                            // way out, and confirming it finishes the hosting activity.
                            ConfirmDialog confirmDialog = new ConfirmDialog(fragment.getActivity());
                            confirmDialog.setContentText(message)
                                    .setButtonText(R.string.player_iknow)
                                    .setBold(true)
                                    .setCancelable2(false)
                                    .setCanceledOnTouchOutside2(false)
                                    .setListener(new ConfirmDialog.WeakDismissListener(confirmDialog) {
                                        @Override
                                        public void onConfirm() {
                                            super.onConfirm();
                                            //退出当前页面
                                            fragment.getActivity().finish();
                                        }
                                    });
                            confirmDialog.setCancelable(false);
                            confirmDialog.setCanceledOnTouchOutside(false);
                            confirmDialog.showIfValid();

                        }
                    }
                });
    }

    public void updateRoomInfo(final RoomInfoEntity.ChatRoomInfo.RoomInfo roomInfo) {
        // A null room_info or a missing or empty user_list keeps the current list instead of
        // clearing it.
        if (roomInfo == null || roomInfo.user_list == null || roomInfo.user_list.size() == 0) {
            return;
        }
        UserList.UserInfo marker = new UserList.UserInfo();
        marker.status = UserList.STATUS_MARKER;
        // The list is replaced, not merged: it is cleared, the server users are copied in order,
        // then a fresh marker is appended, so a server list of [A, B] yields [A, B, marker].
        userList.clearUsers();
        userList.addUsers(roomInfo.user_list);
        userList.addUser(marker);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 通过uid获取
     */
    public UserList.UserInfo getSelfUserInfo() {
        // Returns null when the device has no uid and also when no entry matches it; marker
        // entries carry no uid and never match.
        if (TextUtils.isEmpty(DeviceInfo.getUid())) {
            return null;
        }
        UserList.UserInfo userInfo = null;
        // Scans in list order and keeps the first entry whose uid equals the device uid.
        for (UserList.UserInfo info : userList.getUsers()) {
            if (info == null) {
                continue;
            }
            if (DeviceInfo.getUid().equals(info.uid)) {
                userInfo = info;
                break;
            }
        }
        return userInfo;
    }

    /**
     * Used by joinRoom; onError may receive a null entity and a null message.
     */
    public interface RoomCallback {
        void onSuccess(RoomInfoEntity roomIdEntity);

        void onError(RoomInfoEntity roomIdEntity, int status, String message);
    }

    /**
     * Used by createRoom; onError also carries the ErrorType from ImgoHttpCallBack.
     */
    public interface CreateRoomCallback {
        void onSuccess(RoomInfoEntity roomIdEntity);

        void onError(RoomInfoEntity roomIdEntity, int status, String message, ImgoHttpCallBack.ErrorType errorType);
    }

    /**
     * Called by refreshRoom only on success with a non-null response, but room_info itself may
     * still be null.
     */
    public interface RoomInfoListener {
        void onRoomInfo(RoomInfoEntity.ChatRoomInfo.RoomInfo info);
    }

    private static final String LOG_TAG = "c";
}
