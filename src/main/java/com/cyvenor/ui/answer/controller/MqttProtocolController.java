/*
 * Turns raw MQTT messages into typed events. dispatch reads the payload as JSON, switches on its
 * integer "t" field, deserializes the whole payload with Gson into the matching nested class and
 * passes the result to the single MqttListener. For TYPE_TOPIC it also Base64-decodes and decrypts
 * the sign field with ByteCipher, then parses the plaintext with fastjson into the answer field
 * before delivery. Parse errors are caught and printed, so a malformed message never reaches the
 * listener. Unknown type codes are ignored.
 */
package com.cyvenor.ui.answer.controller;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rallerel.imgo.util.Logger2;
import com.mg.mgdc.interfaces.JsonInterface;
import com.cyvenor.ui.answer.data.ByteCipher;
import com.cyvenor.ui.answer.entity.AnswerMainPageEntity;

import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttProtocolController {

    private static final String TAG = "MqttProtocolController";

    /**
     * These are the values of the "t" field. 11, 12 and 13 go to onJoinRoom, onQuitRoom and
     * onKick, and 21 to 24 go to onFight, onTopic, onIntegration and onBattleNews.
     */
    public static final int TYPE_JOIN_ROOM = 11;

    public static final int TYPE_QUIT_ROOM = 12;

    public static final int TYPE_KICK = 13;

    public static final int TYPE_FIGHT = 21;

    public static final int TYPE_TOPIC = 22;

    public static final int TYPE_INTEGRATION = 23;

    public static final int TYPE_BATTLE_NEWS = 24;

    /**
     * May be null. Messages are then still parsed, but the result is discarded.
     */
    private MqttListener listener;

    public MqttProtocolController(MqttListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is called on the same thread that calls dispatch. A null message, an empty
     * payload or a payload without a "t" key returns silently.
     */
    public void dispatch(MqttMessage message) {
        if (null == message) {
            return;
        }
        final byte[] payload = message.getPayload();
        if (null == payload || payload.length == 0) {
            return;
        }
        // Decodes with the platform default charset, which is UTF-8 on Android.
        final String json = new String(payload);
        if (TextUtils.isEmpty(json)) {
            return;
        }

        try {
            final Gson gson = new Gson();
            final JsonParser parser = new JsonParser();
            // getAsJsonObject throws for an array or primitive payload, and getAsInt below throws
            // for a non-numeric "t". Both cases land in the outer catch and drop the message.
            JsonObject object = parser.parse(json).getAsJsonObject();
            if (object == null) {
                return;
            }
            JsonElement element = object.get("t");
            if (element == null) {
                return;
            }
            final int type = element.getAsInt();

            switch (type) {
                case TYPE_JOIN_ROOM:
                    // The full JSON text is parsed again by Gson rather than reused from object,
                    // so each class sees every top-level key. Gson ignores keys with no matching
                    // field, and a missing key leaves its field at the Java default.
                    JoinRoom joinRoom = gson.fromJson(json, JoinRoom.class);
                    if (listener != null) {
                        listener.onJoinRoom(joinRoom);
                    }
                    break;
                case TYPE_QUIT_ROOM:
                    QuitRoom quitRoom = gson.fromJson(json, QuitRoom.class);
                    if (listener != null) {
                        listener.onQuitRoom(quitRoom);
                    }
                    break;
                case TYPE_KICK:
                    // Kick events share the QuitRoom shape and differ only in which listener
                    // method receives them.
                    QuitRoom kick = gson.fromJson(json, QuitRoom.class);
                    if (listener != null) {
                        listener.onKick(kick);
                    }
                    break;
                case TYPE_FIGHT:
                    FightMsg fightMsg = gson.fromJson(json, FightMsg.class);
                    if (listener != null) {
                        listener.onFight(fightMsg);
                    }
                    break;
                case TYPE_TOPIC:
                    TopicMsg topicMsg = gson.fromJson(json, TopicMsg.class);
                    try {
                        // Only a non-null sign is decrypted. decryptToString returns null on bad
                        // Base64 or a failed length check, and a null or empty result leaves
                        // answer as Gson set it.
                        if (null != topicMsg && null != topicMsg.sign) {
                            String result = ByteCipher.decryptToString(topicMsg.sign, "YOUR_SIGN_KEY");
                            Logger2.info(TAG, "answer sign:" + topicMsg.sign + "   answerMsg:" + result);
                            if (!TextUtils.isEmpty(result)) {
                                topicMsg.answer = JSON.parseObject(result, AnswerMsg.class);
                                Logger2.info(TAG, " answer:" + topicMsg.answer);
                            }
                        }
                    } catch (Exception e) {
                        // A decryption or fastjson failure is logged and swallowed, so the
                        // question is still delivered, only without a decrypted answer.
                        Logger2.info(TAG, "answer ee:" + e.getMessage());
                        e.printStackTrace();
                    }
                    if (listener != null) {
                        listener.onTopic(topicMsg);
                    }
                    break;
                case TYPE_INTEGRATION:
                    InitegrationRoom initegrationRoom = gson.fromJson(json, InitegrationRoom.class);
                    if (listener != null) {
                        listener.onIntegration(initegrationRoom);
                    }
                    break;
                case TYPE_BATTLE_NEWS:
                    BattleNews battleNews = gson.fromJson(json, BattleNews.class);
                    if (listener != null) {
                        listener.onBattleNews(battleNews);
                    }
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Payload of a TYPE_TOPIC message. Gson fills the fields from the JSON, and dispatch then
     * overwrites answer whenever sign decrypts to non-empty text.
     */
    public static class TopicMsg implements JsonInterface {

        private static final long serialVersionUID = -8068331909656913920L;

        public int t;

        public int all;// 总数

        public int i;// 第几个

        public String q;

        /**
         * A list of QuestionMsg objects read from the "o" array; toString skips null entries in
         * it.
         */
        public List<QuestionMsg> o;

        public String kind;

        /**
         * Base64 text that dispatch passes to ByteCipher.decryptToString.
         */
        public String sign;

        public AnswerMsg answer;

        @Override
        public String toString() {
            StringBuffer sbf = new StringBuffer();
            sbf.append(" t:" + t);
            sbf.append(" all:" + all);
            // The loop below declares a local i that shadows this field, which is why the field is
            // read through this.
            sbf.append(" i:" + this.i);
            sbf.append(" q:" + q);
            sbf.append(" kind:" + kind);
            sbf.append(" sign:" + sign);
            sbf.append(" answer:" + answer);
            if (o != null && !o.isEmpty()) {
                for (int i = 0; i < o.size(); i++) {
                    QuestionMsg questionMsg = o.get(i);
                    if (null != questionMsg) {
                        sbf.append(" questionMsg:" + questionMsg);
                    }
                }
            }
            return sbf.toString();
        }
    }

    /**
     * An element of TopicMsg.o, filled by Gson from objects carrying "k" and "v" keys.
     */
    public static class QuestionMsg implements JsonInterface {

        private static final long serialVersionUID = -8637438291078624707L;

        public String k;

        public String v;

        @Override
        public String toString() {
            StringBuffer sbf = new StringBuffer();
            sbf.append(" k:" + k);
            sbf.append(" v:" + v);
            return sbf.toString();
        }
    }

    /**
     * Built by fastjson from the decrypted sign text inside dispatch, not from the message's
     * top-level keys.
     */
    public static class AnswerMsg implements JsonInterface {

        private static final long serialVersionUID = -4337314205268544512L;

        public String msg;

        public String ts;// 时间戳

        @Override
        public String toString() {
            StringBuffer sbf = new StringBuffer();
            sbf.append(" ts:" + ts);
            sbf.append(" msg:" + msg);
            return sbf.toString();
        }
    }

    /**
     * The base shape for room events. QuitRoom, FightMsg and InitegrationRoom extend it, so their
     * Gson parses also read these keys, and their toString methods start with this one's output.
     */
    public static class JoinRoom implements JsonInterface {

        private static final long serialVersionUID = 5852258383017636330L;

        public int t;

        public String uid;

        public String a;

        public String n;

        public int level;

        public String msg;

        @Override
        public String toString() {
            StringBuffer sbf = new StringBuffer();
            sbf.append(" t:" + t);
            sbf.append(" uid:" + uid);
            sbf.append(" a:" + a);
            sbf.append(" n:" + n);
            sbf.append(" level:" + level);
            sbf.append(" msg:" + msg);
            return sbf.toString();
        }
    }

    /**
     * Adds two integer fields for TYPE_INTEGRATION and appends them after the inherited fields in
     * toString.
     */
    public static class InitegrationRoom extends JoinRoom {

        private static final long serialVersionUID = -6575420945834406788L;

        public int s;

        public int sum_score;

        @Override
        public String toString() {
            StringBuffer sbf = new StringBuffer();
            sbf.append(super.toString());

            sbf.append(" s:" + s);
            sbf.append(" sum_score:" + sum_score);
            return sbf.toString();
        }
    }

    public static class FightMsg extends JoinRoom {

        private static final long serialVersionUID = 400483460132734522L;

        /**
         * Gson fills this from a "user_list" array of AnswerMainPageEntity.UserInfo objects, and
         * toString prints it through the list's own toString.
         */
        public List<AnswerMainPageEntity.UserInfo> user_list;

        @Override
        public String toString() {
            StringBuffer sbf = new StringBuffer();
            sbf.append(super.toString());

            sbf.append(" user:" + user_list);

            return sbf.toString();
        }
    }

    /**
     * Adds no fields; it exists so that quit and kick events have their own type in MqttListener.
     */
    public static class QuitRoom extends JoinRoom {

        private static final long serialVersionUID = -3324080344625086657L;

    }

    /**
     * Payload of TYPE_BATTLE_NEWS: the type code plus the entries of a "ranklist" array.
     */
    public static class BattleNews implements JsonInterface {

        private static final long serialVersionUID = -6649441269564417363L;

        public int t;

        public List<BattleNewsList> ranklist;

        @Override
        public String toString() {
            StringBuffer sbf = new StringBuffer();
            sbf.append(" t:" + t);
            if (ranklist != null && !ranklist.isEmpty()) {
                for (int i = 0; i < ranklist.size(); i++) {
                    BattleNewsList battleNewsList = ranklist.get(i);
                    if (null != battleNewsList) {
                        sbf.append(" battleNewsList:" + battleNewsList);
                    }
                }
            }
            return sbf.toString();
        }
    }

    /**
     * One ranklist entry. toString leaves out index and level.
     */
    public static class BattleNewsList implements JsonInterface {

        private static final long serialVersionUID = -7622321896070202841L;

        public int index;

        public String uid;

        public String nickname;

        public String reward;

        public int score;

        public int level;


        @Override
        public String toString() {
            StringBuffer sbf = new StringBuffer();
            sbf.append(" uid:" + uid);
            sbf.append(" nickname:" + nickname);
            sbf.append(" reward:" + reward);
            sbf.append(" score:" + score);
            return sbf.toString();
        }
    }

    /**
     * Each method is called synchronously inside dispatch's try block, so an exception thrown by
     * an implementation is caught and printed there.
     */
    public interface MqttListener {
        void onJoinRoom(JoinRoom msg);

        void onQuitRoom(QuitRoom msg);

        void onKick(QuitRoom msg);

        void onFight(FightMsg msg);

        void onTopic(TopicMsg msg);

        void onIntegration(InitegrationRoom msg);

        void onBattleNews(BattleNews msg);
    }
}
