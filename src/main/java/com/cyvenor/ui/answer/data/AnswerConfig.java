/*
 * Central constants for the answer feature: the MQTT broker address that MqttConnection connects
 * to, HTTP endpoints derived from one API base, invite and share page addresses, generic type and
 * action values, and integer request codes. Changing a value here changes it for every class that
 * reads the constant.
 */
package com.cyvenor.ui.answer.data;

public class AnswerConfig {

    public static final String MQTT_URL = "tcp://answer.bz.videoapp.example:1883";

    public static final String API_BASE_URL = "https://answer.api.videoapp.example";

    /**
     * Each endpoint below is built by appending a path to API_BASE_URL, so changing the base moves
     * all of them together.
     */
    public static final String HOME_URL = API_BASE_URL + "/answer/home";

    public static final String REWARD_ACTION_URL = API_BASE_URL + "/reward/action";

    public static final String TOP_LIST_URL = API_BASE_URL + "/top/list";

    public static final String QUESTION_URL = API_BASE_URL + "/answer/question";

    public static final String PK_CREATE_URL = API_BASE_URL + "/room/pk/create";

    public static final String PK_JOIN_URL = API_BASE_URL + "/room/join/pk";

    public static final String ROOM_QUIT_URL = API_BASE_URL + "/room/quit";

    public static final String WELFARE_JOIN_URL = API_BASE_URL + "/room/join/welfare";

    public static final String TOPIC_JOIN_URL = API_BASE_URL + "/room/join/topic";

    public static final String MATCH_BEGIN_URL = API_BASE_URL + "/match/begin";

    public static final String RANK_JOIN_URL = API_BASE_URL + "/room/join/rank";

    public static final String LIVE_SWITCH_URL = API_BASE_URL + "/live/switch";

    public static final String INVITE_URL = "https://app.tvportal.example/answer/invite.html";

    public static final String SHARE_IMAGE_URL = "https://app.tvportal.example/answer/images/share.png";


    public static final int TYPE_ONE = 1;

    public static final int TYPE_TWO = 2;

    public static final int TYPE_THREE = 3;

    public static final int TYPE_FOUR = 4;

    /**
     * Action strings kept alongside the numeric type values; nothing in this class ties either set
     * to a particular endpoint.
     */
    public static final String ACTION_JOIN = "join";

    public static final String ACTION_CREATE = "create";

    /**
     * The PK, room and match codes form a chain: 2401 create, 2402 PK join, 2403 quit, 2404
     * welfare join, 2405 topic join, 2406 match begin. Inserting an entry in the middle shifts
     * every later code.
     */
    public static final int CODE_PK_CREATE = 2401;

    public static final int CODE_PK_JOIN = CODE_PK_CREATE + 1;

    public static final int CODE_ROOM_QUIT = CODE_PK_JOIN + 1;

    public static final int CODE_WELFARE_JOIN = CODE_ROOM_QUIT + 1;

    public static final int CODE_TOPIC_JOIN = CODE_WELFARE_JOIN + 1;

    public static final int CODE_MATCH_BEGIN = CODE_TOPIC_JOIN + 1;

    /**
     * Set outside that chain, so it does not move when the chain changes.
     */
    public static final int CODE_RANK_JOIN = 2601;

    public static final int CODE_QUESTION = 2501;

    public static final int CODE_ANSWER_HOME = 2502;

    public static final int CODE_REWARD_ACTION = 10006;
}
