/*
 * Keeps the chat room's message list and its two views, the recycler view list and the fullscreen
 * panel, in step with what the user sends, what the server returns as history, and what arrives
 * over MQTT. sendMessage shows a message at once with status 0 and posts it to the send endpoint.
 * The request callback later marks that message 1 or 2 and gives it the server's id. loadHistory
 * fetches past messages and merges them through showHistory, and the handle* methods turn decoded
 * MQTT payloads into MsgInfo entries. Every path changes the shared MsgList first and then
 * refreshes the views, and sendMessage does nothing until setRoomId has been called.
 */
package com.cyvenor.ui.player.chatroom.controller;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.DeviceInfo;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.player.chatroom.ChatHttpParams;
import com.cyvenor.ui.player.chatroom.adapter.ChatFullscreenPanel;
import com.cyvenor.ui.player.chatroom.adapter.MessageAdapter;
import com.cyvenor.ui.player.chatroom.audio.AudioChatManager;
import com.cyvenor.ui.player.chatroom.data.MsgInfoEntity;
import com.cyvenor.ui.player.chatroom.data.MsgList;
import com.cyvenor.ui.player.chatroom.data.SendMsgEntity;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class ChatMessageManager {

    private static final String TAG = "b";

    private static final String SEND_MSG_URL = "https://chat-api.example/barrage/send_msg";
    private static final String HISTORY_URL = "https://chat-api.example/barrage/history";

    /**
     * Created in the constructor from the given context; sendMessage and loadHistory return early
     * when it is null.
     */
    private HttpTask requestSender;
    private MessageAdapter adapter;
    private MGRecyclerView recyclerView;
    /**
     * Shared with the adapter and panel, which render from it; each method here changes it first
     * and then notifies the views.
     */
    private MsgList messageList;
    private ChatFullscreenPanel chatPanel;

    /**
     * Read only by sendMessage; loadHistory takes its room as an argument instead.
     */
    private String roomId;

    public ChatMessageManager(Context context, MGRecyclerView recyclerView, MessageAdapter adapter, MsgList messageList, ChatFullscreenPanel chatPanel) {
        requestSender = new HttpTask(context);
        this.adapter = adapter;
        this.messageList = messageList;
        this.recyclerView = recyclerView;
        this.chatPanel = chatPanel;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Returns without showing or sending anything when no room is set, info is null or its body c
     * is empty. isLocalMsg true means the caller has already put info into the list, so only the
     * status reset and view refresh happen before the request.
     */
    public void sendMessage(MsgList.MsgInfo info, boolean isLocalMsg) {
        if (requestSender == null) {
            return;
        }

        if (TextUtils.isEmpty(roomId) || info == null || TextUtils.isEmpty(info.c)) {
            return;
        }

        // Runs before the request so the message appears at once in the pending state, status 0,
        // whatever the network later does.
        addLocalMessage(info, isLocalMsg);

        ChatHttpParams params = new ChatHttpParams();
        params.put("room_id", roomId, HttpParams.Type.BODY);
        params.put("msg_type", info.t, HttpParams.Type.BODY);
        params.put("msg_body", info.c, HttpParams.Type.BODY);

        // 音频多传一个 duration 参数
        if (info.t == MqttProtocolController.AUDIO_CHAT) {
            params.put("duration", (long) info.duration, HttpParams.Type.BODY);
        }

        // The callback closes over info, so the same object shown in the list is updated in place
        // with the server id and final status.
        requestSender.request(SEND_MSG_URL, params, new ImgoHttpCallBack() {
            @Override
            public void previewCache(Object result) {
                handlePreview((SendMsgEntity.MsgId) result);
            }

            @Override
            public void failed(@Nullable Object result, int code, int statusCode, @Nullable String msg, @Nullable Throwable throwable) {
                handleFailure((SendMsgEntity.MsgId) result, code, statusCode, msg, throwable);
            }

            @Override
            public void success(Object result) {
                handleSuccess((SendMsgEntity.MsgId) result);
            }

            // Status 1 marks a delivered message; with a null result the message keeps status 0.
            public void handleSuccess(SendMsgEntity.MsgId result) {
                if (result != null) {
                    updateSendStatus(info, result, 1);
                }
            }

            // Runs the base failed handling first, then marks the message status 2 only when the
            // failure carries a MsgId; otherwise it stays at status 0.
            public void handleFailure(@Nullable SendMsgEntity.MsgId result, int code, int statusCode, @Nullable String msg, @Nullable Throwable throwable) {
                super.failed(result, code, statusCode, msg, throwable);

                if (result != null) {
                    updateSendStatus(info, result, 2);
                }
            }

            public void handlePreview(SendMsgEntity.MsgId result) {

            }
        });
    }

    /**
     * Resets status to 0 and appends info unless it is already in the list, then refreshes both
     * views and scrolls each to the last index, e.g. position 4 when the list holds 5 messages.
     */
    public void addLocalMessage(MsgList.MsgInfo info, boolean isLocalMsg) {
        if (messageList == null) {
            return;
        }

        info.status = 0;
        if (!isLocalMsg) {
            messageList.addMessage(info);
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if (recyclerView != null) {
            recyclerView.scrollToPosition(messageList.getMessages().size() - 1);
        }

        if (chatPanel != null) {
            chatPanel.refreshMessages();
            chatPanel.scrollToPosition(messageList.getMessages().size() - 1);
        }
    }

    /**
     * Writes the server id and status into the MsgInfo already held in the list, so a refresh is
     * enough and nothing is re-inserted or scrolled.
     */
    public void updateSendStatus(MsgList.MsgInfo info, SendMsgEntity.MsgId result, int status) {
        if (messageList == null) {
            return;
        }

        info.id = result.id;
        info.status = status;

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if (chatPanel != null) {
            chatPanel.refreshMessages();
        }
    }

    /**
     * Requests the room's past messages and hands a non-null result to showHistory; there is no
     * failed override, so errors get only the base ImgoHttpCallBack handling.
     */
    public void loadHistory(String roomId) {
        if (requestSender == null) {
            return;
        }

        if (TextUtils.isEmpty(roomId)) {
            return;
        }

        ChatHttpParams params = new ChatHttpParams();
        params.put("room_id", roomId, HttpParams.Type.BODY);

        requestSender.request(HISTORY_URL, params, new ImgoHttpCallBack() {
            @Override
            public void previewCache(Object result) {
                handlePreview((MsgInfoEntity.MsgInfoList) result);
            }

            @Override
            public void success(Object result) {
                handleSuccess((MsgInfoEntity.MsgInfoList) result);
            }

            public void handleSuccess(MsgInfoEntity.MsgInfoList result) {
                if (result != null) {
                    showHistory(result);
                }
            }

            public void handlePreview(MsgInfoEntity.MsgInfoList result) {

            }
        });

    }

    /**
     * Does nothing when msg_list is missing or empty; otherwise mergeMessages folds it into the
     * list, and both views refresh and scroll to the end. entity itself must be non-null, which
     * handleSuccess ensures.
     */
    public void showHistory(MsgInfoEntity.MsgInfoList entity) {
        if (messageList == null || entity.msg_list == null || entity.msg_list.size() == 0) {
            return;
        }

        messageList.mergeMessages(entity.msg_list);

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if (recyclerView != null) {
            recyclerView.scrollToPosition(messageList.getMessages().size() - 1);
        }

        if (chatPanel != null) {
            chatPanel.refreshMessages();
            chatPanel.scrollToPosition(messageList.getMessages().size() - 1);
        }

    }

    /**
     * Drops payloads without a uid or from this device's own uid, since sendMessage already put
     * the user's own messages in the list; others become a new MsgInfo appended at the end.
     */
    public void handleTextChat(MqttProtocolController.TextChatMsg data) {
        if (messageList == null) {
            return;
        }

        if (TextUtils.isEmpty(data.uid)) {
            return;
        }

        if (data.uid.equals(DeviceInfo.getUid())) {
            return;
        }

        MsgList.MsgInfo msgInfo = new MsgList.MsgInfo();
        msgInfo.id = data.id;
        msgInfo.a = data.a;
        msgInfo.n = data.n;
        msgInfo.t = data.t;
        msgInfo.uid = data.uid;
        msgInfo.vip = data.vip;
        msgInfo.c = data.c;

        messageList.addMessage(msgInfo);

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if (recyclerView != null) {
            recyclerView.scrollToPosition(messageList.getMessages().size() - 1);
        }

        if (chatPanel != null) {
            chatPanel.refreshMessages();
            // While audio plays, the fullscreen panel keeps its scroll position, though the main
            // list still jumps to the newest message.
            if (!AudioChatManager.getInstance().isPlayingAudio()) {
                chatPanel.scrollToPosition(messageList.getMessages().size() - 1);
            }
        }

    }

    /**
     * Follows handleTextChat, but also copies duration and writes the audio body c to a file
     * before the entry is added.
     */
    public void handleAudioChat(MqttProtocolController.AudioChatMsg data) {
        if (messageList == null) {
            return;
        }

        if (TextUtils.isEmpty(data.uid)) {
            return;
        }

        if (data.uid.equals(DeviceInfo.getUid())) {
            return;
        }

        MsgList.MsgInfo msgInfo = new MsgList.MsgInfo();
        msgInfo.id = data.id;
        msgInfo.a = data.a;
        msgInfo.n = data.n;
        msgInfo.t = data.t;
        msgInfo.uid = data.uid;
        msgInfo.vip = data.vip;
        msgInfo.c = data.c;
        msgInfo.duration = data.duration;

        // The numeric message id becomes the file key, e.g. id 42 gives "42".
        String id = Integer.toString(msgInfo.id);
        String filePath = AudioChatManager.getInstance().saveAudioFile(data.c, id);
        // When the audio can't be saved there is nothing to play, so the message is not added at
        // all.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        msgInfo.filePath = filePath;

        messageList.addMessage(msgInfo);

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if (recyclerView != null) {
            recyclerView.scrollToPosition(messageList.getMessages().size() - 1);
        }

        if (chatPanel != null) {
            chatPanel.refreshMessages();
            if (!AudioChatManager.getInstance().isPlayingAudio()) {
                chatPanel.scrollToPosition(messageList.getMessages().size() - 1);
            }
        }
    }

    /**
     * Join notices carry no id or body c, and the text shown comes from msg; unlike chat messages
     * they are added even without a uid or when the uid is this device's own.
     */
    public void handleJoinRoom(MqttProtocolController.JoinRoom data) {
        if (messageList == null) {
            return;
        }

        MsgList.MsgInfo msgInfo = new MsgList.MsgInfo();
        msgInfo.a = data.a;
        msgInfo.n = data.n;
        msgInfo.t = data.t;
        msgInfo.uid = data.uid;
        msgInfo.vip = data.vip;
        msgInfo.msg = data.msg;

        messageList.addMessage(msgInfo);

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if (recyclerView != null) {
            recyclerView.scrollToPosition(messageList.getMessages().size() - 1);
        }

        if (chatPanel != null) {
            chatPanel.refreshMessages();
            if (!AudioChatManager.getInstance().isPlayingAudio()) {
                chatPanel.scrollToPosition(messageList.getMessages().size() - 1);
            }
        }
    }

    /**
     * Quit notices copy only uid, type and msg text.
     */
    public void handleQuitRoom(MqttProtocolController.QuitRoom data) {
        if (messageList == null) {
            return;
        }

        MsgList.MsgInfo msgInfo = new MsgList.MsgInfo();
        msgInfo.uid = data.uid;
        msgInfo.t = data.t;
        msgInfo.msg = data.msg;

        messageList.addMessage(msgInfo);

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if (recyclerView != null) {
            recyclerView.scrollToPosition(messageList.getMessages().size() - 1);
        }

        if (chatPanel != null) {
            chatPanel.refreshMessages();
            if (!AudioChatManager.getInstance().isPlayingAudio()) {
                chatPanel.scrollToPosition(messageList.getMessages().size() - 1);
            }
        }
    }

    /**
     * Adds a locally made notice typed 11, the same value as MqttProtocolController.JOIN_ROOM, and
     * refreshes both views without scrolling either.
     */
    public void addSystemMessage(String msg) {
        if (messageList == null) {
            return;
        }

        MsgList.MsgInfo msgInfo = new MsgList.MsgInfo();
        msgInfo.t = 11; // 和 mqtt 协议一致
        msgInfo.msg = msg;

        messageList.addMessage(msgInfo);

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if (chatPanel != null) {
            chatPanel.refreshMessages();
        }
    }

    /**
     * Play actions with empty msg text are ignored; only type and msg are kept, and vid and p from
     * the payload are dropped.
     */
    public void handlePlayAction(MqttProtocolController.PlayAction data) {
        if (messageList == null) {
            return;
        }

        if (TextUtils.isEmpty(data.msg)) {
            return;
        }

        MsgList.MsgInfo msgInfo = new MsgList.MsgInfo();
        msgInfo.t = data.t;
        msgInfo.msg = data.msg;

        messageList.addMessage(msgInfo);

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if (recyclerView != null) {
            recyclerView.scrollToPosition(messageList.getMessages().size() - 1);
        }

        if (chatPanel != null) {
            chatPanel.refreshMessages();
            if (!AudioChatManager.getInstance().isPlayingAudio()) {
                chatPanel.scrollToPosition(messageList.getMessages().size() - 1);
            }
        }

    }

}
