/*
 * Decodes MQTT chat-room payloads as JSON and routes each to a typed MessageListener callback by
 * its numeric "t" field. dispatchMessage parses the text once into a tree to read t, then parses
 * it again with Gson into the class for that type. Types not listed in the switch are ignored.
 * Malformed JSON, a non-object root or a non-numeric t throw inside the try and are only printed,
 * so nothing is dispatched. The nested classes mirror the payload shapes, and ChatMessageManager
 * turns several of them into list entries.
 */
package com.cyvenor.ui.player.chatroom.controller;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mg.mgdc.interfaces.JsonInterface;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttProtocolController {

    private static final String TAG = "MqttProtocolController";

    /**
     * These mirror MsgType and stay compile-time constants, because MsgType's fields are set from
     * literals, which the switch's case labels require.
     */
    public static final int PLAY_ACTION_1 = MsgType.PLAY_1;
    public static final int PLAY_ACTION_2 = MsgType.PLAY_2;
    public static final int PLAY_ACTION_3 = MsgType.PLAY_3;
    public static final int PLAY_ACTION_4 = MsgType.PLAY_4;
    /**
     * Type codes matched against each payload's t field.
     */
    public static final int JOIN_ROOM = 11;
    public static final int QUIT_ROOM = 12;
    public static final int FAIL_ROOM = 13;
    public static final int ROOM_STATUS = 31;
    public static final int TEXT_CHAT = 21;
    public static final int AUDIO_CHAT = 22;

    /**
     * May be null; each dispatch checks it, though the payload is still parsed without a listener.
     */
    private MessageListener listener;

    public MqttProtocolController(MessageListener listener) {
        this.listener = listener;
    }

    public interface MessageListener {

        void onPlayAction(PlayAction data);

        void onJoinRoom(JoinRoom data);

        void onQuitRoom(QuitRoom data);

        void onFailRoom(FailRoom data);

        void onRoomStatus(RoomStatus data);

        void onTextChatMsg(TextChatMsg data);

        void onAudioChatMsg(AudioChatMsg data);
    }

    public void dispatchMessage(MqttMessage message) {
        if (message == null) {
            return;
        }

        byte[] payload = message.getPayload();
        if (payload == null || payload.length == 0) {
            return;
        }

        // Decoded with the platform default charset, which is UTF-8 on Android.
        String s = new String(payload);
        if (TextUtils.isEmpty(s)) {
            return;
        }

        try {
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            // getAsJsonObject throws when the root is not an object, e.g. an array, and the catch
            // below absorbs it.
            JsonObject jsonObject = parser.parse(s).getAsJsonObject();
            if (jsonObject == null) {
                return;
            }

            JsonElement t = jsonObject.get("t");
            if (t != null) {
                // getAsInt fails on a non-numeric t such as "abc" and lands in the catch; a
                // missing t skips dispatch silently.
                int msgType = t.getAsInt();
                switch (msgType) {
                    case JOIN_ROOM:
                        // The whole payload is parsed again into the typed class, whose fields
                        // take the JSON keys of the same names.
                        JoinRoom joinRoom = gson.fromJson(s, JoinRoom.class);
                        if (listener != null) {
                            listener.onJoinRoom(joinRoom);
                        }
                        break;

                    case QUIT_ROOM:
                        QuitRoom quitRoom = gson.fromJson(s, QuitRoom.class);
                        if (listener != null) {
                            listener.onQuitRoom(quitRoom);
                        }
                        break;

                    case FAIL_ROOM:
                        FailRoom failRoom = gson.fromJson(s, FailRoom.class);
                        if (listener != null) {
                            listener.onFailRoom(failRoom);
                        }
                        break;

                    case TEXT_CHAT:
                        TextChatMsg textChatMsg = gson.fromJson(s, TextChatMsg.class);
                        if (listener != null) {
                            listener.onTextChatMsg(textChatMsg);
                        }
                        break;

                    case AUDIO_CHAT:
                        AudioChatMsg audioChatMsg = gson.fromJson(s, AudioChatMsg.class);
                        if (listener != null) {
                            listener.onAudioChatMsg(audioChatMsg);
                        }
                        break;

                    case ROOM_STATUS:
                        RoomStatus roomStatus = gson.fromJson(s, RoomStatus.class);
                        if (listener != null) {
                            listener.onRoomStatus(roomStatus);
                        }
                        break;

                    // All four play codes share one payload shape, and its t field tells them
                    // apart.
                    case PLAY_ACTION_1:
                    case PLAY_ACTION_2:
                    case PLAY_ACTION_3:
                    case PLAY_ACTION_4:
                        PlayAction playAction = gson.fromJson(s, PlayAction.class);
                        if (listener != null) {
                            listener.onPlayAction(playAction);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Play action codes 1 to 4, reused by the PLAY_ACTION_ constants above.
     */
    public static class MsgType {
        public static final int PLAY_1 = 1;
        public static final int PLAY_2 = 2;
        public static final int PLAY_3 = 3;
        public static final int PLAY_4 = 4;
    }

    // Field names match the keys of the JSON payload
    public static class RoomStatus implements JsonInterface {

        private static final long serialVersionUID = -3066674025531469854L;

        public int t;
        public String msg;

    }

    public static class QuitRoom implements JsonInterface {

        private static final long serialVersionUID = 2334217905169806374L;

        public int t;
        public String uid;
        public String msg;

    }

    public static class FailRoom implements JsonInterface {

        private static final long serialVersionUID = -5833275330184290037L;

        public int t;
        public String uid;
        public String msg;

    }

    /**
     * Besides uid and msg, join notices carry a, n and vip, which handleJoinRoom copies into the
     * list entry.
     */
    public static class JoinRoom implements JsonInterface {

        private static final long serialVersionUID = 4176109839807570531L;

        public int t;
        public String uid;
        public String a;
        public String n;
        public int vip;
        public String msg;

    }

    /**
     * For text messages c is the body shown in the list; for the AudioChatMsg subclass
     * ChatMessageManager saves c as an audio file.
     */
    public static class TextChatMsg implements JsonInterface {

        private static final long serialVersionUID = -5757358145217880360L;

        public int t;
        public int id;
        public String uid;
        public String a;
        public String n;
        public String c;
        public int vip;

    }

    /**
     * Inherits every text chat field and adds duration, so an audio payload is a text payload plus
     * duration.
     */
    public static class AudioChatMsg extends TextChatMsg {

        private static final long serialVersionUID = 7557016705219045290L;

        public int duration;

    }

    /**
     * vid and p are parsed, but ChatMessageManager.handlePlayAction keeps only t and msg; toString
     * lists all four fields.
     */
    public static class PlayAction implements JsonInterface {

        private static final long serialVersionUID = -7294143222267764556L;

        public int t;
        public int vid;
        public int p;
        public String msg;

        @Override
        public String toString() {
            return "PlayAction{" +
                    "t: " + t +
                    ", vid: " + vid +
                    ", p: " + p +
                    ", msg: " + msg +
                    '}';
        }

    }

}
