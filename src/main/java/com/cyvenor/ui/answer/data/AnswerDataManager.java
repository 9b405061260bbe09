/*
 * Keeps the shared state of one quiz match session: the entrance and jump type, the current room
 * id and player cap, the players known in the room, and flags recording which push messages have
 * arrived. Callers run init first, since it supplies the context and HttpTask and builds the push
 * and protocol controllers; every request method returns early while context or task is null. Each
 * request builds AnswerPlayerHttpParams from the current entrance and posts it through the task.
 * Create and join results store the room id and cap, merge the room's user list and point the
 * PushController at the room before connecting it. Push messages go from mqttCallback to
 * MqttProtocolController, whose decoded room events come back to protocolCallback, which updates
 * the list and flags, calls the registered callbacks, finishes screens and opens the result page.
 */
package com.cyvenor.ui.answer.data;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.EntranceManager;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.router.RouterUtil;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.answer.activity.AnswerPairingActivity;
import com.cyvenor.ui.answer.activity.AnswerTopicActivity;
import com.cyvenor.ui.answer.callback.AnswerEventCallbacks;
import com.cyvenor.ui.answer.controller.MqttProtocolController;
import com.cyvenor.ui.answer.controller.PushController;
import com.cyvenor.ui.answer.entity.AnswerBeginPkRoomEntity;
import com.cyvenor.ui.answer.entity.AnswerCreateRoomEntity;
import com.cyvenor.ui.answer.entity.AnswerGlodEntity;
import com.cyvenor.ui.answer.entity.AnswerJoinRankEntity;
import com.cyvenor.ui.answer.entity.AnswerJoinRoomEntity;
import com.cyvenor.ui.answer.entity.AnswerMainPageEntity;
import com.cyvenor.ui.answer.entity.AnswerPlayerHttpParams;
import com.cyvenor.ui.answer.entity.AnswerQuestionEntity;
import com.cyvenor.ui.answer.entity.AnswerQuitRoomEntity;
import com.cyvenor.ui.answer.entity.AnswerSwtichEntity;
import com.cyvenor.ui.answer.entity.AnswerTopListEntity;
import com.cyvenor.ui.answer.entity.AnswerWelfareRoomEntity;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class AnswerDataManager {

    /**
     * Log tag built from the fully qualified class name, used by every log line here.
     */
    private static final String TAG = AnswerDataManager.class.getName();
    /**
     * Created lazily by getInstance; callers that go through getInstance share all the state below
     * through this one object.
     */
    private static AnswerDataManager instance;
    /**
     * Set on each init call; the request guards test it, and the join callbacks and room events
     * finish it only when it is an AnswerPairingActivity or AnswerTopicActivity, so those closes
     * depend on which context was passed to init.
     */
    private Context context;
    /**
     * Built once in init with mqttCallback; each room entry sets its room id and calls connect,
     * and quitRoom clears connectEnabled and disconnects it.
     */
    private PushController pushController;
    /**
     * Built once in init with protocolCallback; messageArrived hands each incoming message to it,
     * and its decoded events come back through protocolCallback.
     */
    private MqttProtocolController protocolController;
    /**
     * HttpTask from init that carries every backend request here; all request methods return early
     * while it is null.
     */
    private HttpTask taskStarter;
    /**
     * Players known in the current room, kept unique by uid through isUserInList; filled from join
     * responses and pushed join and fight messages, trimmed by quit messages, reordered by score
     * in updateUserInfoScore and emptied by reset.
     */
    private List<AnswerMainPageEntity.UserInfo> userInfoList = new ArrayList<>();
    /**
     * Notified after every addUserInfo pass and after a player quits.
     */
    private AnswerEventCallbacks.UserListCallback userListCallback;
    /**
     * Receives every topic message from onTopic, whether or not a jump happens.
     */
    private AnswerEventCallbacks.QuestionCallback questionCallback;
    /**
     * Receives every fight message before its players are merged into the list.
     */
    private AnswerEventCallbacks.FightCallback fightCallback;
    /**
     * Receives every integration message unchanged.
     */
    private AnswerEventCallbacks.IntegrationCallback integrationCallback;
    /**
     * Current room: set by create and join results, by the type 3 payload in parseData and by the
     * started-room case of a failed join; sent as room_id in question, join, begin and quit
     * requests, placed in the result and share URLs, and cleared by reset.
     */
    private String roomId;
    // 跳转类型，3 为通过分享好友进入
    int jumperType = 0;
    /**
     * Player cap from room_info.max_online_player; in createPlayerPKRoom it is stored by the
     * preview handler only, while every join stores it on success.
     */
    private int maxOnlinePlayer;
    /**
     * Entry point sent with every request through AnswerPlayerHttpParams and appended to the
     * result and share URLs; starts as "tab", is replaced by parseData types 1 to 3 and by
     * setEntrance, and survives reset.
     */
    private String entrance = "tab";
    /**
     * Set by each fight message, cleared by reset, read through isFightReceived.
     */
    private boolean fightReceived  = false;
    /**
     * Only assigned from the type 3 payload of parseData; reset clears it and joinPkRoom only logs
     * it.
     */
    private String roomType;
    /**
     * One-shot gate for beginMatchPk: reset arms it and the first beginMatchPk call that gets
     * through disarms it, so further calls send nothing until the next reset.
     */
    private boolean clickBeginMatch = false;
    // 跳转答题页面
    private boolean needJumperAnswerPage = false;
    /**
     * Topic message saved only when onTopic triggers a jump, so the opened page can read it
     * through getTopicMsg; reset clears it.
     */
    private MqttProtocolController.TopicMsg topicMsg;
    /**
     * Home payload from parseData types 1 and 2 or from getMainPageData; getShareUrl returns null
     * until it holds user_info.
     */
    private AnswerMainPageEntity.MainPageData mainPageData;
    /**
     * Read only when building the share URL; nothing in this class changes it from 0.
     */
    private int useScore = 0;
    /**
     * Set by battle news and cleared by openResultPage; reset does not touch it.
     */
    private boolean battleNewsReceived = false;
    /**
     * Set by each topic message and cleared by battle news and reset.
     */
    private boolean topicReceived = false;
    /**
     * Handed to the user list callback after every addUserInfo pass; only setAnswerSwitchOn
     * changes it.
     */
    private boolean answerSwitchOn = false;
    /**
     * Held until replaced so finishLastTimeMainPage can close the previous main page.
     */
    private Activity mainPageActivity;
    /**
     * Held until replaced so finishLastTimeResultPage can close the previous result page.
     */
    private Activity resultPageActivity;
    /**
     * Set through setComboDouble and put back to 0 by every fight and battle news message.
     */
    private int comboDouble;
    /**
     * Stored for callers through the accessors below; nothing inside this class reads it.
     */
    private String extraData = null;

    /**
     * The callback only fires from onTopic when a jump is due; while it is unset the topic message
     * is not stored and the pending jump flag stays raised.
     */
    public void setJumpCallback(AnswerEventCallbacks.JumpCallback jumpCallback) {
        this.jumpCallback = jumpCallback;
    }

    /**
     * Package-private; onTopic needs it non-null before it stores topicMsg and jumps.
     */
    AnswerEventCallbacks.JumpCallback jumpCallback ;
    /**
     * Receives the flag passed to updateAnswerCallbackSwitch.
     */
    AnswerEventCallbacks.SwitchCallback switchCallback ;
    /**
     * Public constructor; an instance made here holds its own state, apart from the one
     * getInstance returns.
     */
    public AnswerDataManager() {
        userInfoList.clear();
    }

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static AnswerDataManager getInstance() {
        if (instance == null) {
            instance = new AnswerDataManager();
        }
        return instance;
    }

    /**
     * Each call replaces context and task, but the controllers are only built when still null, so
     * later calls reuse the ones made on the first call.
     */
    public void init(Context context, HttpTask task) {
        this.context = context;
        this.taskStarter = task;
        LogUtil.i(TAG, " init push:" + pushController + " protocol:" + protocolController);
        if (pushController == null) {
            // Field initializers run before any method, so mqttCallback is already assigned when
            // it is passed here.
            pushController = new PushController(this.context, mqttCallback);
        }

        if (protocolController == null) {
            // protocolCallback is likewise already assigned by its field initializer.
            protocolController = new MqttProtocolController(protocolCallback);
        }
    }

    public HttpTask getTaskStarter() {
        return taskStarter;
    }

    /**
     * Clears battleNewsReceived and opens the result web page through the router; values are
     * concatenated unencoded, so a null roomId becomes the text null in the query.
     */
    public void openResultPage(){
        battleNewsReceived = false;
        // Example: roomId "r1", jumperType 3 and entrance "tab" give the query
        // roomId=r1&type=3&entrance=tab.
        String resultUrl = "https://h5.answer.example/answer/result.html?roomId=" + roomId + "&type=" + jumperType + "&entrance=" + getEntrance();
        // The full address is passed under the key url to the router path for the web activity.
        new RouterUtil.RouterBuilder().setPath("/mgtv/WebActivity").putString("url",resultUrl).build().navigate();
    }

    /**
     * Fetches the switch setting with caching on; preview and success only log, so the result is
     * neither stored nor passed on, and a failure body is only filtered through showErrorMessage.
     */
    public void requestSwitchData() {
        LogUtil.i(TAG, "  getSwitchData  ");
        // Both guards log and return, so calling before init sends nothing and reports nothing to
        // the caller.
        if (context == null) {
            LogUtil.i(TAG, "  Context null ");
            return;
        }

        if (getTaskStarter() == null) {
            LogUtil.i(TAG, "  TaskStarter null ");
            return;
        }

        // This request passes the params as they are, while create, join, quit and reward requests
        // first move them into an HttpParams of Type.BODY.
        AnswerPlayerHttpParams httpParams = new AnswerPlayerHttpParams(entrance);
        getTaskStarter().setCacheEnabled(true)
                .startTask("https://api.answer.example/live/switch", httpParams,
                        new ImgoHttpCallBack<AnswerSwtichEntity>() {
                            // Each override forwards to an onX method with the same arguments, so
                            // the handling lives in onPreview, onSuccess and onFailed.
                            @Override
                            public void previewCache(AnswerSwtichEntity obj) {
                                onPreview(obj);
                            }

                            public void onPreview(AnswerSwtichEntity obj) {
                                LogUtil.i(TAG, " getSwitchData previewCache " + obj);
                            }

                            @Override
                            public void success(AnswerSwtichEntity obj) {
                                onSuccess(obj);
                            }

                            public void onSuccess(AnswerSwtichEntity obj) {
                                LogUtil.i(TAG, " getSwitchData success " + obj);
                            }

                            @Override
                            public void failed(@Nullable AnswerSwtichEntity obj, int resultCode,
                                               int code, @Nullable String info, @Nullable Throwable e) {
                                onFailed(obj, resultCode, code, info, e);
                            }

                            public void onFailed(@Nullable AnswerSwtichEntity obj, int resultCode,
                                                 int code, @Nullable String info, @Nullable Throwable e) {
                                // The base failed handling runs first, then the log line, then the
                                // toast filter.
                                super.failed(obj, resultCode, code, info, e);
                                LogUtil.i(TAG,
                                        "getSwitchData  failed " + obj + " info:" + info + " httpStatus:" + resultCode + " code:" + code + " e:" + e);

                                // The body may be null when nothing was parsed, so the server code
                                // and message are read only when it exists.
                                if (obj != null) {
                                    showErrorMessage(obj.code,obj.msg);
                                }
                            }
                        });
    }

    /**
     * 解析跳转数据
     */
    public int parseData(String url){
        // The argument is read as a JSON object, not as an address; its integer type field picks
        // how the rest is read and is what the method returns.
        LogUtil.i(TAG,"  parserData  "+url);
        // Empty or null input returns 0 before reset runs, so the session stays as it was and
        // jumperType keeps its old value.
        if (TextUtils.isEmpty(url)){
            return 0 ;
        }
        // reset runs before parsing, so any non-empty input, even one that fails to parse, drops
        // the room, players and pending topic and arms clickBeginMatch.
        reset();
        try {
            Gson gson = new Gson();
            JsonParser jsonParser = new JsonParser();
            // Malformed or non-object JSON throws here; the catch below absorbs it, and the method
            // still publishes the entrance and returns the previous jumperType.
            JsonObject jsonObject = jsonParser.parse(url).getAsJsonObject();
            if (jsonObject != null) {
                // Without a type field nothing else is read and the previous jumperType is
                // returned.
                JsonElement jsonElement = jsonObject.get("type");
                if (jsonElement != null) {
                    jumperType = jsonElement.getAsInt();
                    switch (jumperType) {
                        case 1:
                        case 2:
                            // Types 1 and 2 read the whole object as home data and take its
                            // entrance, which becomes null when the payload has none.
                            mainPageData = gson.fromJson(url, AnswerMainPageEntity.MainPageData.class);
                            if (mainPageData != null) {
                                entrance = mainPageData.entrance;
                            }
                            break;
                        case 3:
                            // Type 3 reads a room payload: its room id, entrance and room type
                            // become current, its user list is merged and the push client connects
                            // to that room.
                            AnswerJoinRoomEntity.RoomBean roomBeanData = gson.fromJson(url, AnswerJoinRoomEntity.RoomBean.class);
                            // The home request runs asynchronously, so mainPageData is still null
                            // for the rest of this call and only fills in when that request
                            // succeeds.
                            if (mainPageData == null) {
                                getMainPageData();
                            }
                            if (roomBeanData != null && roomBeanData.room_info != null) {
                                roomId = roomBeanData.room_info.room_id;
                                entrance = roomBeanData.entrance;
                                roomType = roomBeanData.room_type;
                                // Wrapping the room bean in a join entity sends it down the
                                // AnswerJoinRoomEntity branch of addUserInfo.
                                AnswerJoinRoomEntity dataJoinRoomEntity = new AnswerJoinRoomEntity();
                                dataJoinRoomEntity.data = roomBeanData;
                                addUserInfo(dataJoinRoomEntity);
                                if (pushController != null) {
                                    pushController.setRoomId(roomId);
                                    // connect is called without checking isConnected first, unlike
                                    // the success path of joinPkRoom.
                                    pushController.connect();
                                    LogUtil.i(TAG, "  JUMPER_FRIEND_TYPE  isConnected:" + pushController.isConnected() + " mRoomId:" + roomId + " entity:" + dataJoinRoomEntity);
                                }
                            }
                            break;
                    }
                }
            }
        }catch (Exception e){
            // Parse errors are only printed; a type other than 1, 2 or 3 also ends here, so input
            // {"type":5} returns 5 with no other change.
            e.printStackTrace();
        }

        // The entrance is handed to EntranceManager on every non-empty call, including failed
        // parses.
        EntranceManager.getInstance().setEntrance(entrance);
        LogUtil.i(TAG, "  parserData  mEntrance:" + entrance + " mJumperType:"+ jumperType +" roomid:" + roomId);

        return jumperType ;
    }

    /**
     * 获取首页信息
     */
    public void getMainPageData() {
        // Requests the home data with home_page 0 and stores obj.data on success; cached previews
        // are only logged.
        LogUtil.i(TAG, "  getMainPageData  ");
        if (context == null) {
            LogUtil.i(TAG, "  Context null ");
            return;
        }

        if (getTaskStarter() == null) {
            LogUtil.i(TAG, "  TaskStarter null ");
            return;
        }
        AnswerPlayerHttpParams httpParams = new AnswerPlayerHttpParams(entrance);
        httpParams.put("home_page", 0);
        getTaskStarter().setCacheEnabled(true)
                .startTask("https://api.answer.example/answer/home", httpParams,
                        new ImgoHttpCallBack<AnswerMainPageEntity>() {
                            @Override
                            public void previewCache(AnswerMainPageEntity obj) {
                                onPreview(obj);
                            }

                            public void onPreview(AnswerMainPageEntity obj) {
                                LogUtil.i(TAG, "getMainPageData  previewCache " + obj);

                            }

                            @Override
                            public void success(AnswerMainPageEntity obj) {
                                onSuccess(obj);
                            }

                            public void onSuccess(AnswerMainPageEntity obj) {
                                LogUtil.i(TAG, " getMainPageData success " + obj);
                                // A null body leaves the previous mainPageData in place.
                                if (obj != null){
                                    mainPageData = obj.data;
                                }
                            }

                            @Override
                            public void failed(@Nullable AnswerMainPageEntity obj, int resultCode,
                                               int code, @Nullable String info, @Nullable Throwable e) {
                                onFailed(obj, resultCode, code, info, e);
                            }

                            public void onFailed(@Nullable AnswerMainPageEntity obj, int resultCode,
                                                 int code, @Nullable String info, @Nullable Throwable e) {
                                super.failed(obj, resultCode, code, info, e);
                                LogUtil.i(TAG,
                                        " getMainPageData failed " + obj + " info:" + info + " httpStatus:" + resultCode + " code:" + code + " e:" + e);
                                if (obj != null) {
                                    // Only the codes listed in showErrorMessage show a toast.
                                    showErrorMessage(obj.code,obj.msg);
                                }
                            }
                        });

    }

    /**
     * 获取金币数据
     */
    public void getGlodData(int actionType, AnswerEventCallbacks.GlodCallback answerCallback) {
        // Posts a reward action of the given type with an empty invite code and zero life cards;
        // the caller's callback gets the entity with true on success and the possibly null entity
        // with false on failure.
        LogUtil.i(TAG, "  getGlodData  ");
        if (context == null) {
            LogUtil.i(TAG, "  Context null ");
            return;
        }

        if (getTaskStarter() == null) {
            LogUtil.i(TAG, "  TaskStarter null ");
            return;
        }

        AnswerPlayerHttpParams httpParams = new AnswerPlayerHttpParams(entrance);
        httpParams.put("action_type", actionType);
        httpParams.put("invite_code", "");
        httpParams.put("life_card_num", 0);



        // The flat params are moved into a body-type HttpParams for this request.
        HttpParams params =  new HttpParams();
        params.putParams(httpParams.getParams() , HttpParams.Type.BODY);

        getTaskStarter().setCacheEnabled(true)
                .startTask("https://api.answer.example/reward/action", params,
                        new ImgoHttpCallBack<AnswerGlodEntity>() {
                            @Override
                            public void previewCache(AnswerGlodEntity obj) {
                                onPreview(obj);
                            }

                            public void onPreview(AnswerGlodEntity obj) {
                                LogUtil.i(TAG, " getGlodData previewCache " + obj);
                            }

                            @Override
                            public void success(AnswerGlodEntity obj) {
                                onSuccess(obj);
                            }

                            public void onSuccess(AnswerGlodEntity obj) {
                                LogUtil.i(TAG, " getGlodData success " + obj);
                                // A null callback is allowed; the result is then only logged.
                                if (answerCallback != null) {
                                    answerCallback.onGlodData(obj, true);
                                }
                            }

                            @Override
                            public void failed(@Nullable AnswerGlodEntity obj, int resultCode,
                                               int code, @Nullable String info, @Nullable Throwable e) {
                                onFailed(obj, resultCode, code, info, e);
                            }

                            public void onFailed(@Nullable AnswerGlodEntity obj, int resultCode,
                                                 int code, @Nullable String info, @Nullable Throwable e) {
                                super.failed(obj, resultCode, code, info, e);
                                LogUtil.i(TAG,
                                        "getGlodData  failed " + obj + " info:" + info + " httpStatus:" + resultCode + " code:" + code + " e:" + e);
                                // The callback hears about the failure before the toast filter,
                                // even when obj is null.
                                if (answerCallback != null) {
                                    answerCallback.onGlodData(obj, false);
                                }
                                if (obj != null) {
                                    showErrorMessage(obj.code,obj.msg);
                                }
                            }
                        });
    }

    /**
     * 排行榜数据
     */

    public void getTopListData() {
        // Requests page 1 of the list with 10 entries and list_type 1; success and preview only
        // log, so nothing is kept.
        LogUtil.i(TAG, "  getTopListData  ");
        if (context == null) {
            LogUtil.i(TAG, "  Context null ");
            return;
        }

        if (getTaskStarter() == null) {
            LogUtil.i(TAG, "  TaskStarter null ");
            return;
        }

        AnswerPlayerHttpParams httpParams = new AnswerPlayerHttpParams(entrance);
        httpParams.put("pn", 1);
        httpParams.put("pc", 10);
        httpParams.put("list_type", 1);
        getTaskStarter().setCacheEnabled(true)
                .startTask("https://api.answer.example/top/list", httpParams,
                        new ImgoHttpCallBack<AnswerTopListEntity>() {
                            @Override
                            public void previewCache(AnswerTopListEntity obj) {
                                onPreview(obj);
                            }

                            public void onPreview(AnswerTopListEntity obj) {
                                LogUtil.i(TAG, "getTopListData  previewCache " + obj);
                            }

                            @Override
                            public void success(AnswerTopListEntity obj) {
                                onSuccess(obj);
                            }

                            public void onSuccess(AnswerTopListEntity obj) {
                                LogUtil.i(TAG, " getTopListData success " + obj);

                            }

                            @Override
                            public void failed(@Nullable AnswerTopListEntity obj, int resultCode,
                                               int code, @Nullable String info, @Nullable Throwable e) {
                                onFailed(obj, resultCode, code, info, e);
                            }

                            public void onFailed(@Nullable AnswerTopListEntity obj, int resultCode,
                                                 int code, @Nullable String info, @Nullable Throwable e) {
                                super.failed(obj, resultCode, code, info, e);
                                LogUtil.i(TAG,
                                        " getTopListData failed " + obj + " info:" + info + " httpStatus:" + resultCode + " code:" + code + " e:" + e);
                                if (obj != null) {
                                    showErrorMessage(obj.code,obj.msg);
                                }
                            }
                        });

    }

    /**
     * 获取题目数据
     */
    public void getQuestionData(int index, String option, String sign, AnswerEventCallbacks.QuestionDataCallback callback) {
        // Sends the current room id with the question index, chosen option and sign; the callback
        // receives the entity on success and also on failure, where it may be null.
        LogUtil.i(TAG, "  getQuestionData  " + roomId);

        if (context == null) {
            LogUtil.i(TAG, "  Context null ");
            return;
        }

        if (getTaskStarter() == null) {
            LogUtil.i(TAG, "  TaskStarter null ");
            return;
        }

        AnswerPlayerHttpParams httpParams = new AnswerPlayerHttpParams(entrance);
        // roomId comes from the field, so a create, join or type 3 parse must have set it first;
        // after reset it is null.
        httpParams.put("room_id", roomId);
        httpParams.put("index", index);
        httpParams.put("option", option);
        httpParams.put("sign", sign);

        getTaskStarter().setCacheEnabled(true)
                .startTask("https://api.answer.example/answer/question", httpParams,
                        new ImgoHttpCallBack<AnswerQuestionEntity>() {
                            @Override
                            public void previewCache(AnswerQuestionEntity obj) {
                                onPreview(obj);
                            }

                            public void onPreview(AnswerQuestionEntity obj) {
                                LogUtil.i(TAG, " question previewCache " + obj);
                            }

                            @Override
                            public void success(AnswerQuestionEntity obj) {
                                onSuccess(obj);
                            }

                            public void onSuccess(AnswerQuestionEntity obj) {
                                LogUtil.i(TAG, " question success " + obj);
                                if (callback != null) {
                                    callback.onQuestionData(obj);
                                }
                            }

                            @Override
                            public void failed(@Nullable AnswerQuestionEntity obj, int resultCode,
                                               int code, @Nullable String info, @Nullable Throwable e) {
                                onFailed(obj, resultCode, code, info, e);
                            }

                            public void onFailed(@Nullable AnswerQuestionEntity obj, int resultCode,
                                                 int code, @Nullable String info, @Nullable Throwable e) {
                                super.failed(obj, resultCode, code, info, e);
                                // The same callback method runs on failure as on success, so
                                // callers tell them apart only by the entity they get.
                                if (callback != null) {
                                    callback.onQuestionData(obj);
                                }
                                LogUtil.i(TAG, " question failed " + obj + " info:" + info + " httpStatus:" + resultCode + " code:" + code + " e:" + e);

                                if (obj != null) {
                                    showErrorMessage(obj.code,obj.msg);
                                }
                            }
                        });

    }

    /**
     * 开启新的pk房间，获取房间ID
     */
    public void createPlayerPKRoom() {
        // Creates a PK room; both the preview and the success result take the new room id, point
        // the push client at it and connect.
        LogUtil.i(TAG, "  createPlayerPKRoom ");


        if (context == null) {
            LogUtil.i(TAG, "  Context null ");
            return;
        }

        if (getTaskStarter() == null) {
            LogUtil.i(TAG, "  TaskStarter null ");
            return;
        }

        AnswerPlayerHttpParams httpParams = new AnswerPlayerHttpParams(entrance);
        HttpParams params =  new HttpParams();
        params.putParams(httpParams.getParams() , HttpParams.Type.BODY);
        // This request goes through newTask() on the task starter, while the other requests call
        // the starter directly.
        getTaskStarter().newTask().setCacheEnabled(true)
                .startTask("https://api.answer.example/room/pk/create", params,
                        new ImgoHttpCallBack<AnswerCreateRoomEntity>() {
                            @Override
                            public void previewCache(AnswerCreateRoomEntity obj) {
                                onPreview(obj);
                            }

                            // The preview does the same room setup as success and also records
                            // maxOnlinePlayer; when both a preview and a success arrive, connect
                            // is called twice.
                            public void onPreview(AnswerCreateRoomEntity resultData) {
                                if (pushController != null) {
                                    LogUtil.i(TAG, "  createPlayerPKRoom 11 isConnected: " + pushController.isConnected() + "  resultData " + resultData);
                                    if (resultData  != null && resultData.data != null && resultData.data.room_info != null) {
                                        AnswerDataManager.this.roomId = resultData.data.room_info.room_id;
                                        pushController.setRoomId(roomId);
                                        maxOnlinePlayer = resultData.data.room_info.max_online_player;
                                    }
                                    // connect runs even when the body had no room info, using
                                    // whatever roomId was set before.
                                    pushController.connect();
                                    LogUtil.i(TAG, "  createRoom isConnected: " + pushController.isConnected());
                                }
                            }

                            @Override
                            public void success(AnswerCreateRoomEntity obj) {
                                onSuccess(obj);
                            }

                            public void onSuccess(AnswerCreateRoomEntity resultData) {
                                if (pushController != null) {
                                    LogUtil.i(TAG, "  createPlayerPKRoom 11 isConnected: " + pushController.isConnected() + " resultData:" + resultData);
                                    if (resultData  != null && resultData.data != null && resultData.data.room_info != null) {
                                        AnswerDataManager.this.roomId = resultData.data.room_info.room_id;
                                        pushController.setRoomId(roomId);
                                    }
                                    // Runs whether or not room info arrived, as in the preview
                                    // handler.
                                    pushController.connect();
                                    LogUtil.i(TAG, "  createPlayerPKRoom  isConnected:" + pushController.isConnected());
                                }
                            }

                            @Override
                            public void failed(@Nullable AnswerCreateRoomEntity obj, int resultCode,
                                               int code, @Nullable String info, @Nullable Throwable e) {
                                onFailed(obj, resultCode, code, info, e);
                            }

                            public void onFailed(@Nullable AnswerCreateRoomEntity obj, int resultCode,
                                                 int code, @Nullable String info, @Nullable Throwable e) {
                                super.failed(obj, resultCode, code, info, e);
                                LogUtil.i(TAG,
                                        "createPlayerPKRoom  failed " + obj + " info:" + info + " httpStatus:" + resultCode + " code:" + code + " e:" + e);
                                if (obj != null) {
                                    showErrorMessage(obj.code,obj.msg);
                                }
                            }
                        });

    }

    /**
     * 进入pk房间
     */
    public void joinPkRoom() {
        // Joins the room held in roomId; success stores the cap and id, merges the user list and
        // connects the push client only if it is not already connected.
        LogUtil.i(TAG, "  joinPkRoom mRoomType:" + roomType);

        if (context == null) {
            LogUtil.i(TAG, "  Context null ");
            return;
        }

        if (getTaskStarter() == null) {
            LogUtil.i(TAG, "  TaskStarter null ");
            return;
        }

        AnswerPlayerHttpParams httpParams = new AnswerPlayerHttpParams(entrance);
        // Sends the current roomId, so a room id must already be set.
        httpParams.put("room_id", roomId);
        HttpParams params =  new HttpParams();
        params.putParams(httpParams.getParams() , HttpParams.Type.BODY);
        getTaskStarter().setCacheEnabled(true)
                .startTask("https://api.answer.example/room/join/pk", params,
                        new ImgoHttpCallBack<AnswerJoinRoomEntity>() {
                            @Override
                            public void previewCache(AnswerJoinRoomEntity obj) {
                                onPreview(obj);
                            }

                            public void onPreview(AnswerJoinRoomEntity resultData) {
                                LogUtil.i(TAG, "joinPkRoom  previewCache " + resultData);

                            }

                            @Override
                            public void success(AnswerJoinRoomEntity obj) {
                                onSuccess(obj);
                            }

                            public void onSuccess(AnswerJoinRoomEntity resultData) {
                                LogUtil.i(TAG, "joinPkRoom  success " + resultData);
                                if (resultData != null && resultData.data != null && resultData.data.room_info != null) {
                                    maxOnlinePlayer = resultData.data.room_info.max_online_player;
                                    roomId = resultData.data.room_info.room_id;
                                    addUserInfo(resultData);
                                }

                                // When the client is already connected, neither setRoomId nor
                                // connect is called, so it stays on whatever room it was set to
                                // earlier.
                                if (pushController != null && !pushController.isConnected()) {
                                    pushController.setRoomId(roomId);
                                    pushController.connect();
                                    LogUtil.i(TAG, " joinPkRoom 1 mRoomId " + roomId + " isConnected:" + pushController.isConnected());
                                }
                            }

                            @Override
                            public void failed(@Nullable AnswerJoinRoomEntity obj, int resultCode,
                                               int code, @Nullable String info, @Nullable Throwable e) {
                                onFailed(obj, resultCode, code, info, e);
                            }

                            public void onFailed(@Nullable AnswerJoinRoomEntity obj, int resultCode,
                                                 int code, @Nullable String info, @Nullable Throwable e) {
                                super.failed(obj, resultCode, code, info, e);
                                LogUtil.i(TAG,
                                        " joinPkRoom failed " + obj + " info:" + info + " httpStatus:" + resultCode + " code:" + code + " e:" + e);
                                // A failure body with code 2403 whose room_info.started is true is
                                // adopted as on success, and needJumperAnswerPage is raised so
                                // beginMatchPk is blocked and the next topic message triggers the
                                // jump.
                                if (obj != null && obj.data != null && obj.code == 2403 && obj.data.room_info != null && obj.data.room_info.started) {
                                    maxOnlinePlayer = obj.data.room_info.max_online_player;
                                    roomId = obj.data.room_info.room_id;
                                    addUserInfo(obj);

                                    if (pushController != null && !pushController.isConnected()) {
                                        pushController.setRoomId(roomId);
                                        pushController.connect();
                                        LogUtil.i(TAG, " joinPkRoom 1 mRoomId " + roomId + " isConnected:" + pushController.isConnected());
                                    }
                                    needJumperAnswerPage = true;


                                    // 2403 is in the showErrorMessage list, so the body message is
                                    // toasted here.
                                    showErrorMessage(obj.code,obj.msg);
                                }
                                // This checks the code argument rather than obj.code, so a failure
                                // where both are 2403 shows the body message and then the info
                                // text.
                                if (code == 2403 ) {
                                    ToastUtils.showToastLong("" + info);
                                }
                            }
                        });

    }

    /**
     * 退出房间
     */
    public void quitRoom() {
        // Stops the push client before any guard, so even without context or task the client is
        // disconnected.
        LogUtil.i(TAG, "  quitRoom ");

        if (pushController != null ) {
            // connectEnabled is cleared before disconnect, and nothing in this class sets it back
            // to true.
            pushController.connectEnabled = false;
            pushController.disconnect();
        }
        if (context == null) {
            LogUtil.i(TAG, "  Context null ");
            return;
        }

        if (getTaskStarter() == null) {
            LogUtil.i(TAG, "  TaskStarter null ");
            return;
        }


        AnswerPlayerHttpParams httpParams = new AnswerPlayerHttpParams(entrance);
        // roomId is sent but not cleared here; reset clears it.
        httpParams.put("room_id", roomId);

        HttpParams params =  new HttpParams();
        params.putParams(httpParams.getParams() , HttpParams.Type.BODY);

        LogUtil.i(TAG, "  quitRoom  111 ");
        getTaskStarter().setCacheEnabled(true)
                .startTask("https://api.answer.example/room/quit", params,
                        new ImgoHttpCallBack<AnswerQuitRoomEntity>() {
                            @Override
                            public void previewCache(AnswerQuitRoomEntity obj) {
                                onPreview(obj);
                            }

                            public void onPreview(AnswerQuitRoomEntity resultData) {
                                LogUtil.i(TAG, "quitRoom  previewCache " + resultData);

                            }

                            @Override
                            public void success(AnswerQuitRoomEntity obj) {
                                onSuccess(obj);
                            }

                            // Success only logs; no local state changes after the quit request.
                            public void onSuccess(AnswerQuitRoomEntity resultData) {
                                LogUtil.i(TAG, "quitRoom  success " + resultData);
                            }

                            @Override
                            public void failed(@Nullable AnswerQuitRoomEntity obj, int resultCode,
                                               int code, @Nullable String info, @Nullable Throwable e) {
                                onFailed(obj, resultCode, code, info, e);
                            }

                            public void onFailed(@Nullable AnswerQuitRoomEntity obj, int resultCode,
                                                 int code, @Nullable String info, @Nullable Throwable e) {
                                super.failed(obj, resultCode, code, info, e);
                                LogUtil.i(TAG,
                                        " quitRoom failed " + obj + " info:" + info + " httpStatus:" + resultCode + " code:" + code + " e:" + e);
                                if (obj != null) {
                                    showErrorMessage(obj.code,obj.msg);
                                }
                            }
                        });
    }

    /**
     * Clears per-room state before a new entry; it arms clickBeginMatch rather than clearing it
     * and leaves entrance, jumperType, maxOnlinePlayer, mainPageData, comboDouble and
     * battleNewsReceived as they were.
     */
    public void reset() {
        userInfoList.clear();
        topicMsg = null;
        needJumperAnswerPage = false;
        roomId = null;
        roomType = null;
        fightReceived = false;
        topicReceived = false;
        clickBeginMatch = true;
    }

    /**
     * 进入福利房间
     */
    public void joinWelfareRoom() {
        // Joins a welfare room chosen by the server; on success the id and cap are stored, the
        // push client is pointed at the room and connected, and the user list is merged.
        LogUtil.i(TAG, "  joinWelfareRoom  mEntrance:" + entrance);
        if (context == null) {
            LogUtil.i(TAG, "  Context null ");
            return;
        }

        if (getTaskStarter() == null) {
            LogUtil.i(TAG, "  TaskStarter null ");
            return;
        }
        AnswerPlayerHttpParams httpParams = new AnswerPlayerHttpParams(entrance);
        HttpParams params =  new HttpParams();
        params.putParams(httpParams.getParams() , HttpParams.Type.BODY);
        getTaskStarter().setCacheEnabled(true)
                .startTask("https://api.answer.example/room/join/welfare", params,
                        new ImgoHttpCallBack<AnswerWelfareRoomEntity>() {
                            @Override
                            public void previewCache(AnswerWelfareRoomEntity obj) {
                                onPreview(obj);
                            }

                            public void onPreview(AnswerWelfareRoomEntity resultData) {
                                LogUtil.i(TAG, "joinWelfareRoom  previewCache " + resultData);

                            }

                            @Override
                            public void success(AnswerWelfareRoomEntity obj) {
                                onSuccess(obj);
                            }

                            public void onSuccess(AnswerWelfareRoomEntity resultData) {
                                LogUtil.i(TAG, " joinWelfareRoom success " + resultData);
                                // A success body with code 2406 or 2601 toasts its message and
                                // closes the pairing screen, but only when the context from init
                                // is an AnswerPairingActivity; otherwise it falls through to the
                                // normal room setup.
                                if (resultData != null && resultData.code  == 2406 && context instanceof AnswerPairingActivity){
                                    ToastUtils.showToastLong(""+resultData.msg);
                                    ((AnswerPairingActivity) context).finish();
                                    return ;
                                }
                                if (resultData != null && resultData.code  == 2601 && context instanceof AnswerPairingActivity){
                                    ToastUtils.showToastLong(""+resultData.msg);
                                    ((AnswerPairingActivity) context).finish();
                                    return ;
                                }
                                if (resultData != null && resultData.data != null && resultData.data.room_info != null) {
                                    maxOnlinePlayer = resultData.data.room_info.max_online_player;
                                    roomId = resultData.data.room_info.room_id;
                                }

                                // connect runs without an isConnected check, and with the previous
                                // roomId when the body had no room info.
                                if (pushController != null) {
                                    pushController.setRoomId(roomId);
                                    pushController.connect();
                                    LogUtil.i(TAG, "  joinWelfareRoom  isConnected:" + pushController.isConnected() + " mRoomId:" + roomId);
                                }
                                // addUserInfo takes the AnswerWelfareRoomEntity branch and
                                // notifies the list callback even when nothing was added.
                                addUserInfo(resultData);

                            }

                            @Override
                            public void failed(@Nullable AnswerWelfareRoomEntity obj, int resultCode,
                                               int code, @Nullable String info, @Nullable Throwable e) {
                                onFailed(obj, resultCode, code, info, e);
                            }

                            public void onFailed(@Nullable AnswerWelfareRoomEntity obj, int resultCode,
                                                 int code, @Nullable String info, @Nullable Throwable e) {
                                super.failed(obj, resultCode, code, info, e);
                                LogUtil.i(TAG,
                                        "joinWelfareRoom  failed " + obj + " info:" + info + " httpStatus:" + resultCode + " code:" + code + " e:" + e);
                                // The body message is filtered first, so when both codes are 2406
                                // the body message and the info text are both toasted.
                                if (obj != null) {
                                    showErrorMessage(obj.code,obj.msg);
                                }
                                // These close checks use the code argument, not obj.code, and also
                                // depend on the context being the pairing screen.
                                if (code == 2406 && context instanceof AnswerPairingActivity){
                                    ToastUtils.showToastLong(""+info);
                                    ((AnswerPairingActivity) context).finish();
                                    return ;
                                }
                                if (code == 2601 && context instanceof AnswerPairingActivity){
                                    ToastUtils.showToastLong(""+info);
                                    ((AnswerPairingActivity) context).finish();
                                    return ;
                                }

                                // Same started-room adoption as in joinPkRoom, without the extra
                                // info toast.
                                if (obj != null && obj.data != null && obj.code == 2403 && obj.data.room_info != null && obj.data.room_info.started) {
                                    maxOnlinePlayer = obj.data.room_info.max_online_player;
                                    roomId = obj.data.room_info.room_id;
                                    addUserInfo(obj);

                                    if (pushController != null && !pushController.isConnected()) {
                                        pushController.setRoomId(roomId);
                                        pushController.connect();
                                    }

                                    needJumperAnswerPage = true;

                                }
                            }
                        });
    }


    /**
     * 进入话题房间
     */
    public void joinTopicRoom() {
        // Same flow as joinWelfareRoom against the topic endpoint, reusing
        // AnswerWelfareRoomEntity; its failure path closes the pairing screen for 2406 only, not
        // 2601.
        LogUtil.i(TAG, "  joinTopicRoom  mEntrance:" + entrance);
        if (context == null) {
            LogUtil.i(TAG, "  Context null ");
            return;
        }

        if (getTaskStarter() == null) {
            LogUtil.i(TAG, "  TaskStarter null ");
            return;
        }

        AnswerPlayerHttpParams httpParams = new AnswerPlayerHttpParams(entrance);
        HttpParams params =  new HttpParams();
        params.putParams(httpParams.getParams() , HttpParams.Type.BODY);
        getTaskStarter().setCacheEnabled(true)
                .startTask("https://api.answer.example/room/join/topic", params,
                        new ImgoHttpCallBack<AnswerWelfareRoomEntity>() {
                            @Override
                            public void previewCache(AnswerWelfareRoomEntity obj) {
                                onPreview(obj);
                            }

                            public void onPreview(AnswerWelfareRoomEntity resultData) {
                                LogUtil.i(TAG, "joinTopicRoom  previewCache " + resultData);

                            }

                            @Override
                            public void success(AnswerWelfareRoomEntity obj) {
                                onSuccess(obj);
                            }

                            public void onSuccess(AnswerWelfareRoomEntity resultData) {
                                LogUtil.i(TAG, " joinTopicRoom success " + resultData);
                                // Success bodies with 2406 or 2601 close the pairing screen as in
                                // joinWelfareRoom.
                                if (resultData != null && resultData.code  == 2406 && context instanceof AnswerPairingActivity){
                                    ToastUtils.showToastLong(""+resultData.msg);
                                    ((AnswerPairingActivity) context).finish();
                                    return ;
                                }
                                if (resultData != null && resultData.code  == 2601 && context instanceof AnswerPairingActivity){
                                    ToastUtils.showToastLong(""+resultData.msg);
                                    ((AnswerPairingActivity) context).finish();
                                    return ;
                                }

                                if (resultData != null && resultData.data != null && resultData.data.room_info != null) {
                                    maxOnlinePlayer = resultData.data.room_info.max_online_player;
                                    roomId = resultData.data.room_info.room_id;
                                }

                                if (pushController != null) {
                                    pushController.setRoomId(roomId);
                                    pushController.connect();
                                }
                                addUserInfo(resultData);
                                LogUtil.i(TAG, "  joinTopicRoom  isConnected:" + pushController.isConnected() + " mRoomId:" + roomId);

                            }

                            @Override
                            public void failed(@Nullable AnswerWelfareRoomEntity obj, int resultCode,
                                               int code, @Nullable String info, @Nullable Throwable e) {
                                onFailed(obj, resultCode, code, info, e);
                            }

                            public void onFailed(@Nullable AnswerWelfareRoomEntity obj, int resultCode,
                                                 int code, @Nullable String info, @Nullable Throwable e) {
                                super.failed(obj, resultCode, code, info, e);
                                LogUtil.i(TAG,
                                        "joinTopicRoom  failed " + obj + " info:" + info + " httpStatus:" + resultCode + " code:" + code + " e:" + e);
                                if (obj != null) {
                                    showErrorMessage(obj.code,obj.msg);
                                }
                                // Only 2406 closes the screen on this failure path.
                                if (code == 2406 && context instanceof AnswerPairingActivity){
                                    ToastUtils.showToastLong(""+info);
                                    ((AnswerPairingActivity) context).finish();
                                    return ;
                                }

                                // Started-room adoption as in the other joins, raising
                                // needJumperAnswerPage.
                                if (obj != null && obj.data != null && obj.code == 2403 && obj.data.room_info != null && obj.data.room_info.started) {
                                    maxOnlinePlayer = obj.data.room_info.max_online_player;
                                    roomId = obj.data.room_info.room_id;
                                    addUserInfo(obj);

                                    if (pushController != null && !pushController.isConnected()) {
                                        pushController.setRoomId(roomId);
                                        pushController.connect();
                                    }

                                    needJumperAnswerPage = true;

                                }
                            }
                        });
    }

    /**
     * PK开始
     */
    public void beginMatchPk() {
        // Asks the server to start matching in roomId at most once per reset, and only while no
        // jump to the answer page is pending.
        LogUtil.i(TAG, "  beginMatchPk isClickBeginMatch:"+ clickBeginMatch);

        if (context == null) {
            LogUtil.i(TAG, "  Context null ");
            return;
        }

        if (getTaskStarter() == null) {
            LogUtil.i(TAG, "  TaskStarter null ");
            return;
        }

        // Example: after reset the gate is true, so the first call disarms it and sends, and a
        // second call returns here; if a 2403 join raised needJumperAnswerPage, even the first
        // call returns and the gate stays armed.
        if (clickBeginMatch && !needJumperAnswerPage) {
            clickBeginMatch = false;
        } else {
            return;

        }

        AnswerPlayerHttpParams httpParams = new AnswerPlayerHttpParams(entrance);
        // Uses the current roomId, so a room must be joined or created first.
        httpParams.put("room_id", roomId);

        getTaskStarter().setCacheEnabled(true)
                .startTask("https://api.answer.example/match/begin", httpParams,
                        new ImgoHttpCallBack<AnswerBeginPkRoomEntity>() {
                            @Override
                            public void previewCache(AnswerBeginPkRoomEntity obj) {
                                onPreview(obj);
                            }

                            public void onPreview(AnswerBeginPkRoomEntity resultData) {
                                LogUtil.i(TAG, " beginMatchPk previewCache " + resultData);

                            }

                            @Override
                            public void success(AnswerBeginPkRoomEntity obj) {
                                onSuccess(obj);
                            }

                            // Success only logs; what follows the match start arrives as push
                            // messages handled in protocolCallback.
                            public void onSuccess(AnswerBeginPkRoomEntity resultData) {
                                LogUtil.i(TAG, " beginMatchPk success " + resultData);

                            }

                            @Override
                            public void failed(@Nullable AnswerBeginPkRoomEntity obj, int resultCode,
                                               int code, @Nullable String info, @Nullable Throwable e) {
                                onFailed(obj, resultCode, code, info, e);
                            }

                            public void onFailed(@Nullable AnswerBeginPkRoomEntity obj, int resultCode,
                                                 int code, @Nullable String info, @Nullable Throwable e) {
                                super.failed(obj, resultCode, code, info, e);
                                LogUtil.i(TAG,
                                        "beginMatchPk  failed " + obj + " info:" + info + " httpStatus:" + resultCode + " code:" + code + " e:" + e);
                                if (obj != null) {
                                    showErrorMessage(obj.code,obj.msg);
                                }
                            }
                        });
    }

    /**
     * 进入排行榜房间
     */
    public void joinRankRoom() {
        // Joins a rank room; it closes the pairing screen for 2406 on both paths but not for 2601,
        // and adopts a started room on 2403 like the other joins.
        LogUtil.i(TAG, "  joinRankRoom  mEntrance:" + entrance);
        if (context == null) {
            LogUtil.i(TAG, "  Context null ");
            return;
        }

        if (getTaskStarter() == null) {
            LogUtil.i(TAG, "  TaskStarter null ");
            return;
        }

        AnswerPlayerHttpParams httpParams = new AnswerPlayerHttpParams(entrance);
        HttpParams params =  new HttpParams();
        params.putParams(httpParams.getParams() , HttpParams.Type.BODY);

        getTaskStarter().setCacheEnabled(true)
                .startTask("https://api.answer.example/room/join/rank", params,
                        new ImgoHttpCallBack<AnswerJoinRankEntity>() {
                            @Override
                            public void previewCache(AnswerJoinRankEntity obj) {
                                onPreview(obj);
                            }

                            public void onPreview(AnswerJoinRankEntity resultData) {
                                LogUtil.i(TAG, "joinRankRoom  previewCache " + resultData);

                            }

                            @Override
                            public void success(AnswerJoinRankEntity obj) {
                                onSuccess(obj);
                            }

                            public void onSuccess(AnswerJoinRankEntity resultData) {
                                LogUtil.i(TAG, " joinRankRoom success mRoomId " + roomId + " resultData:" + resultData);
                                if (resultData != null && resultData.code  == 2406 && context instanceof AnswerPairingActivity){
                                    ToastUtils.showToastLong(""+resultData.msg);
                                    ((AnswerPairingActivity) context).finish();
                                    return ;
                                }

                                if (resultData != null && resultData.data != null && resultData.data.room_info != null) {
                                    maxOnlinePlayer = resultData.data.room_info.max_online_player;
                                    roomId = resultData.data.room_info.room_id;
                                }
                                // The connection state is logged before and after connect, which
                                // runs without an isConnected check.
                                if (pushController != null) {
                                    pushController.setRoomId(roomId);
                                    LogUtil.i(TAG, "  joinRankRoom  isConnected:" + pushController.isConnected() + " mRoomId:" + roomId);
                                    pushController.connect();
                                    LogUtil.i(TAG, "  joinRankRoom  isConnected:" + pushController.isConnected());
                                }
                                // Takes the AnswerJoinRankEntity branch of addUserInfo and always
                                // notifies the list callback.
                                addUserInfo(resultData);

                            }

                            @Override
                            public void failed(@Nullable AnswerJoinRankEntity obj, int resultCode,
                                               int code, @Nullable String info, @Nullable Throwable e) {
                                onFailed(obj, resultCode, code, info, e);
                            }

                            public void onFailed(@Nullable AnswerJoinRankEntity obj, int resultCode,
                                                 int code, @Nullable String info, @Nullable Throwable e) {
                                super.failed(obj, resultCode, code, info, e);
                                LogUtil.i(TAG,
                                        "joinRankRoom  failed " + obj + " info:" + info + " httpStatus:" + resultCode + " code:" + code + " e:" + e);
                                if (obj != null) {
                                    showErrorMessage(obj.code,obj.msg);
                                }
                                if (code == 2406 && context instanceof AnswerPairingActivity){
                                    ToastUtils.showToastLong(""+info);
                                    ((AnswerPairingActivity) context).finish();
                                    return ;
                                }
                                // Started-room adoption as in the other joins, raising
                                // needJumperAnswerPage.
                                if (obj != null && obj.data != null && obj.code == 2403 && obj.data.room_info != null && obj.data.room_info.started) {
                                    maxOnlinePlayer = obj.data.room_info.max_online_player;
                                    roomId = obj.data.room_info.room_id;
                                    addUserInfo(obj);

                                    if (pushController != null && !pushController.isConnected()) {
                                        pushController.setRoomId(roomId);
                                        pushController.connect();
                                    }

                                    needJumperAnswerPage = true;

                                }
                            }
                        });

    }

    /**
     * Paho callback passed to PushController in init; every push message and connection loss
     * enters the class here.
     */
    private MqttCallback mqttCallback = new MqttCallback() {
        @Override
        public void connectionLost(Throwable cause) {
            // On connection loss a toast is shown and connect is called again at once, with no
            // delay or retry limit in this code.
            LogUtil.i(TAG, "1 connectionLost " +cause);
            ToastUtils.showToastLong(R.string.answer_mqtt_connect_lost_txt);
            if (pushController != null){
                pushController.connect();
            }

        }

        @Override
        public void messageArrived(String topic, MqttMessage message) throws Exception {
            LogUtil.i(TAG, "1 messageArrived " +topic + " mqttMessage:" +message);

            // Messages with an empty topic are dropped; otherwise only the message, not the topic,
            // is handed to the protocol controller.
            if (TextUtils.isEmpty(topic)) {
                return;
            }

            if (protocolController != null) {
                protocolController.handleMessage(message);
            }

        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
            // Delivery receipts are only logged.
            LogUtil.i(TAG, "1 deliveryComplete "+token);
        }
    };


    /**
     * Converts any of five payload types into UserInfo entries and appends those whose uid is new;
     * any other type adds nothing. A null argument returns at once, and every other call ends by
     * notifying the list callback with answerSwitchOn.
     */
    private void addUserInfo(Object obj) {
        if (obj == null) {

            return;
        }

        // The MainPageData branch also copies score; the room list branches copy only uid, avatar,
        // nickname and level.
        if (obj instanceof AnswerMainPageEntity.MainPageData) {
            LogUtil.i(TAG, "AnswerMainPageEntity obj:" + obj);
            AnswerMainPageEntity.MainPageData mainPageData = (AnswerMainPageEntity.MainPageData) obj;
            if (mainPageData.user_info != null) {
                AnswerMainPageEntity.UserInfo dataInfo = new AnswerMainPageEntity.UserInfo();
                dataInfo.uid = mainPageData.user_info.uid;
                dataInfo.avatar = mainPageData.user_info.avatar;
                dataInfo.nickname = mainPageData.user_info.nickname;
                dataInfo.level = mainPageData.user_info.level;
                dataInfo.score = mainPageData.user_info.score;
                // Duplicates are found by uid only, so a player seen again keeps the first entry's
                // avatar, nickname and level.
                if (!isUserInList(dataInfo)) {
                    userInfoList.add(dataInfo);
                }
            }
        }

        if (obj instanceof AnswerWelfareRoomEntity) {
            AnswerWelfareRoomEntity resultData = (AnswerWelfareRoomEntity) obj;
            // A null or empty user list adds nothing, but the callback below still fires.
            if (resultData.data != null && resultData.data.room_info != null && resultData.data.room_info.user_list != null && !resultData.data.room_info.user_list.isEmpty()) {
                LogUtil.i(TAG, "AnswerWelfareRoomEntity s " + resultData.data.room_info.user_list.size());
                for (int i = 0; i < resultData.data.room_info.user_list.size(); i++) {
                    AnswerMainPageEntity.UserInfo userInfo = new AnswerMainPageEntity.UserInfo();
                    AnswerJoinRankEntity.User user = resultData.data.room_info.user_list.get(i);
                    LogUtil.i(TAG, "AnswerWelfareRoomEntity user:" + user);
                    if (user != null) {
                        userInfo.uid = user.uid;
                        userInfo.avatar = user.avatar;
                        userInfo.nickname = user.nickname;
                        userInfo.level = user.level;
                        if (!isUserInList(userInfo)) {
                            userInfoList.add(userInfo);
                        }
                    }
                }

            }
        }
        if (obj instanceof AnswerJoinRankEntity) {
            AnswerJoinRankEntity resultData = (AnswerJoinRankEntity) obj;
            if (resultData.data != null && resultData.data.room_info != null && resultData.data.room_info.user_list != null && !resultData.data.room_info.user_list.isEmpty()) {
                LogUtil.i(TAG, "AnswerJoinRankEntity s " + resultData.data.room_info.user_list.size());
                for (int i = 0; i < resultData.data.room_info.user_list.size(); i++) {
                    AnswerMainPageEntity.UserInfo userInfo = new AnswerMainPageEntity.UserInfo();
                    AnswerJoinRankEntity.User user = resultData.data.room_info.user_list.get(i);
                    LogUtil.i(TAG, "AnswerJoinRankEntity user:" + user);
                    if (user != null) {
                        userInfo.uid = user.uid;
                        userInfo.avatar = user.avatar;
                        userInfo.nickname = user.nickname;
                        userInfo.level = user.level;
                        if (!isUserInList(userInfo)) {
                            userInfoList.add(userInfo);
                        }
                    }
                }

            }
        }

        if (obj instanceof AnswerJoinRoomEntity) {
            AnswerJoinRoomEntity resultData = (AnswerJoinRoomEntity) obj;
            if (resultData.data != null && resultData.data.room_info != null && resultData.data.room_info.user_list != null && !resultData.data.room_info.user_list.isEmpty()) {
                LogUtil.i(TAG, "AnswerJoinRoomEntity s " + resultData.data.room_info.user_list.size());
                for (int i = 0; i < resultData.data.room_info.user_list.size(); i++) {
                    AnswerMainPageEntity.UserInfo userInfo = new AnswerMainPageEntity.UserInfo();
                    // The room entity's user list holds AnswerJoinRankEntity.User elements, mapped
                    // field by field as in the branches above.
                    AnswerJoinRankEntity.User user = resultData.data.room_info.user_list.get(i);
                    LogUtil.i(TAG, "AnswerJoinRoomEntity user:" + user);
                    if (user != null) {
                        userInfo.uid = user.uid;
                        userInfo.avatar = user.avatar;
                        userInfo.nickname = user.nickname;
                        userInfo.level = user.level;
                        if (!isUserInList(userInfo)) {
                            userInfoList.add(userInfo);
                        }
                    }
                }

            }
        }

        // A pushed join copies a into avatar and n into nickname, along with uid and level.
        if (obj instanceof MqttProtocolController.JoinRoom) {
            LogUtil.i(TAG, "JoinRoom s " + obj);
            MqttProtocolController.JoinRoom resultData = (MqttProtocolController.JoinRoom) obj;

            AnswerMainPageEntity.UserInfo userInfo = new AnswerMainPageEntity.UserInfo();
            userInfo.uid = resultData.uid;
            userInfo.avatar = resultData.a;
            userInfo.nickname = resultData.n;
            userInfo.level = resultData.level;
            if (!isUserInList(userInfo)) {
                userInfoList.add(userInfo);
            }


        }

        // Fires even when nothing was added, so listeners refresh after every call.
        if (userListCallback != null) {
            userListCallback.onUserListChanged(answerSwitchOn);
        }

    }

    /**
     * The question callback receives every topic message, whether or not onTopic also jumps.
     */
    public void setQuestionCallback(AnswerEventCallbacks.QuestionCallback questionCallback) {
        this.questionCallback = questionCallback;
    }

    /**
     * Handles the room events MqttProtocolController decodes; onRoomClosed and onBattleNews post
     * their toast and delayed finish to the main looper through a Handler.
     */
    private MqttProtocolController.RoomEventListener protocolCallback = new MqttProtocolController.RoomEventListener() {
        @Override
        public void onJoinRoom(MqttProtocolController.JoinRoom obj) {
            LogUtil.i(TAG, "1 joinRoom " + obj);
            // Adds the joining player when the uid is new and notifies the list callback.
            addUserInfo(obj);
        }

        @Override
        public void onQuitRoom(MqttProtocolController.QuitRoom obj) {
            LogUtil.i(TAG, "1 quitRoom " + obj);
            // Removes entries whose uid matches obj.uid, comparing with TextUtils.equals so null
            // uids also match.
            for (int i = 0; i < userInfoList.size(); i++) {
                if (userInfoList.get(i) != null && TextUtils.equals(userInfoList.get(i).uid, obj.uid)) {
                    userInfoList.remove(i);
                }
            }

            if (userListCallback != null) {
                // Passes null here, where addUserInfo passes answerSwitchOn.
                userListCallback.onUserListChanged(null);
            }
        }

        @Override
        public void onRoomClosed(final MqttProtocolController.QuitRoom quitRoom) {
            LogUtil.i(TAG, "roomFinish msg:" + quitRoom);
            // Only the screen held as context is finished, and only if it is a pairing or topic
            // activity.
            if (context != null && context instanceof AnswerPairingActivity) {
                ((AnswerPairingActivity) context).finish();
            }
            if (context != null && context instanceof AnswerTopicActivity) {
                ((AnswerTopicActivity) context).finish();
            }
            // The toast is posted to the main looper, so it runs after the current main-thread
            // work; a null message shows nothing.
            new Handler(AppContext.getContext().getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (quitRoom != null) {
                        LogUtil.i(TAG, "showToastLong msg:" + quitRoom);
                        ToastUtils.showToastLong(quitRoom.msg);
                    }
                }
            });

        }

        @Override
        public void onIntegrationRoom(MqttProtocolController.InitegrationRoom obj) {
            LogUtil.i(TAG, "1 initegrationRoom " + obj);
            // Forwarded unchanged; updateUserInfoScore is not called here, so score merging is up
            // to the callback.
            if (integrationCallback != null) {
                integrationCallback.onIntegration(obj);
            }

        }

        @Override
        public void onTopic(MqttProtocolController.TopicMsg obj) {
            LogUtil.i(TAG, "1 topicMsg  mQuestionCallback:" + questionCallback + " mNeedJumperAnswerPage:" + needJumperAnswerPage + " msg:" + obj);
            // Set before the jump check, so isTopicReceived reads true even when no jump happens.
            topicReceived = true;
            boolean needJumperTopicPage = false;
            // A jump is due when a 2403 adoption left needJumperAnswerPage raised or when the
            // pairing screen held as context is resumed.
            if (context instanceof AnswerPairingActivity && ((AnswerPairingActivity) context).isResumed) {
                needJumperTopicPage = true;
            }
            if (needJumperAnswerPage || needJumperTopicPage) {
                // Without a jump callback nothing is stored and needJumperAnswerPage stays raised,
                // so the next topic message tries again.
                if (jumpCallback != null) {
                    topicMsg = obj;
                    needJumperAnswerPage = false;
                    // The next page reads the message through getTopicMsg, since the callback gets
                    // null.
                    jumpCallback.onJump(null);
                }
            }
            if (questionCallback != null) {
                questionCallback.onTopic(obj);
            }

        }

        @Override
        public void onFight(MqttProtocolController.FightMsg obj) {
            LogUtil.i(TAG, "1 fightMsg " + fightCallback + " msg:" + obj);
            // Each fight message resets the combo before anything else.
            setComboDouble(0);
            fightReceived = true;
            if (fightCallback != null) {
                fightCallback.onFight(obj);
            }
            // Players listed in the message are added as they are, not copied, and the list
            // callback is not notified for these additions.
            if (obj != null && obj.user_list != null && obj.user_list.size() != 0) {
                for (int i = 0; i < obj.user_list.size(); i++) {
                    AnswerMainPageEntity.UserInfo info = obj.user_list.get(i);
                    if (!isUserInList(info)) {
                        userInfoList.add(info);
                    }
                }

            }
        }

        @Override
        public void onBattleNews(MqttProtocolController.BattleNews obj) {

            // Battle news resets the combo and topicReceived before marking the flag.
            setComboDouble(0);
            topicReceived = false;
            LogUtil.i(TAG, " battleNews mRoomId " + roomId + " roomID:" + roomId + " mJumperType:" + jumperType + " battleNews " + obj);

            battleNewsReceived = true;
            // Only when the topic screen is the context and resumed are the result page opened and
            // the screen closed.
            if (context instanceof AnswerTopicActivity && ((AnswerTopicActivity) context).isResumed) {
                // openResultPage clears battleNewsReceived again, so after this branch
                // isBattleNewsReceived reads false; it stays true only when the topic screen was
                // not resumed.
                openResultPage();
                // The topic screen is finished 400 ms after the result page was launched.
                new Handler(AppContext.getContext().getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((AnswerTopicActivity)context).finish();
                    }
                },400);
                LogUtil.i(TAG, "1 battleNews   finish ");
            }
            // The room is quit in every case, which disconnects the push client and posts the quit
            // request.
            AnswerDataManager.getInstance().quitRoom();
        }


    };


    /**
     * Logs each entry and returns the list field itself, so changes made by callers change this
     * manager's state.
     */
    public List<AnswerMainPageEntity.UserInfo> getUserInfoList() {
        for (int i = 0; i < userInfoList.size(); i++) {
            LogUtil.i(TAG, "getUserInfoList i:" + i + " " + userInfoList.get(i));
        }
        return userInfoList;
    }

    /**
     * Linear search by uid using TextUtils.equals, so two null uids count as equal; info must be
     * non-null whenever the list has entries.
     */
    public boolean isUserInList(AnswerMainPageEntity.UserInfo info) {
        if (userInfoList.size() == 0) {
            return false;
        }
        for (int i = 0; i < userInfoList.size(); i++) {
            if (userInfoList.get(i) != null && TextUtils.equals(info.uid, userInfoList.get(i).uid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Raises the matching player's answer_sum_score to obj.sum_score, never lowering it, then
     * sorts lists of more than two players by that score, highest first.
     */
    public  void updateUserInfoScore(MqttProtocolController.InitegrationRoom obj) {
        int total = userInfoList.size();
        LogUtil.i(TAG, "updateUserInfoScore data:" + obj);
        for (int i = 0; i < total; i++) {
            // Example: a stored 30 with a message of 25 stays 30, and a message of 40 sets it to
            // 40.
            if (TextUtils.equals(userInfoList.get(i).uid, obj.uid) && obj.sum_score > userInfoList.get(i).answer_sum_score) {
                userInfoList.get(i).answer_sum_score = obj.sum_score;
            }
        }

        // With one or two players the order stays as inserted.
        if (total > 2) {

            // The sorted array refills the same list object, so references taken from
            // getUserInfoList see the new order.
            AnswerMainPageEntity.UserInfo[] userInfoList = this.userInfoList.toArray(new AnswerMainPageEntity.UserInfo[AnswerDataManager.this.userInfoList.size()]);
            // Arrays.sort on objects is stable, so players with equal scores keep their previous
            // order.
            Arrays.sort(userInfoList, new ScoreComparator());
            this.userInfoList.clear();
            for (int i = 0; i < userInfoList.length; i++) {
                this.userInfoList.add(userInfoList[i]);
            }

        }
    }

    /**
     * Raw Comparator that casts both arguments to UserInfo and orders by answer_sum_score
     * descending.
     */
    static class ScoreComparator implements Serializable, Comparator {
        private static final long serialVersionUID = 1400589959359173537L;           //排序
        @Override
        public int compare(Object lhs, Object rhs) {
            int ret = 0;
            Integer score = ((AnswerMainPageEntity.UserInfo) lhs).answer_sum_score;
            Integer nextScore = ((AnswerMainPageEntity.UserInfo) rhs).answer_sum_score;

            // Example: 50 against 30 gives a difference of 20, so -1 puts 50 first; 30 against 50
            // gives 1; equal scores give 0.
            if ((score - nextScore) > 0) {
                ret = -1;
            } else if ((score - nextScore) < 0) {
                ret = 1;
            } else {
                ret = 0;
            }
            return ret;
        }
    }

    /**
     * Holds the message saved by the last jump from onTopic; null after reset or when no jump
     * happened.
     */
    public MqttProtocolController.TopicMsg getTopicMsg() {
        return topicMsg;
    }

    public void setUserListCallback(AnswerEventCallbacks.UserListCallback callback) {
        userListCallback = callback;
    }

    public void setFightCallback(AnswerEventCallbacks.FightCallback callback) {
        fightCallback = callback;
    }

    public void setIntegrationCallback(AnswerEventCallbacks.IntegrationCallback callback) {
        integrationCallback = callback;
    }

    public int getComboDouble() {
        return comboDouble;
    }

    /**
     * Logs each change; fight and battle news messages call this with 0.
     */
    public void setComboDouble(int comboDouble) {
        LogUtil.i(TAG, " setComboDouble  doubleNumber:" + comboDouble);
        this.comboDouble = comboDouble;
    }


    public boolean isTopicReceived() {
        return topicReceived;
    }

    public int getMaxOnlinePlayer() {
        return maxOnlinePlayer;
    }


    public String getEntrance() {
        return entrance;
    }

    public void setEntrance(String mEntrance) {
        this.entrance = mEntrance;
    }

    public int getJumperType() {
        return jumperType;
    }

    public boolean isNeedJumperAnswerPage() {
        return needJumperAnswerPage;
    }

    public boolean isFightReceived() {
        return fightReceived;
    }


    public String getRoomType() {
        return roomType;
    }

    public String getRoomId(){
        return roomId;
    }

    /**
     * True after a type 3 payload in parseData; the value survives reset.
     */
    public boolean isJumperTypeThree() {
        return jumperType == 3;
    }

    /**
     * Builds the invite address from the cached home user's nickname and avatar, the room id,
     * useScore and entrance; returns null until home data with user_info is loaded.
     */
    public String getShareUrl(){
        String url = null;
        if (mainPageData != null && mainPageData.user_info != null){
            String userName = mainPageData.user_info.nickname;
            // The one-argument URLEncoder.encode uses the platform default charset; only the name
            // is encoded, while the avatar, room id and entrance are appended as they are.
            String encodeName = URLEncoder.encode(userName);
            url = "https://h5.answer.example/answer/invite.html?roomId=" + roomId + "&name=" + encodeName + "&usePic=" +mainPageData.user_info.avatar +"&useScore=" + useScore + "&entrance=" + entrance;
        }
        LogUtil.i(TAG,"getshare url:"+url);
        return url;
    }

    /**
     * Keeps the activity until replaced; finishLastTimeMainPage finishes it.
     */
    public void setMainPageActivity(Activity activity) {
        this.mainPageActivity = activity;
    }

    public void setResultPageActivity(Activity activity) {
        this.resultPageActivity = activity;
    }

    /**
     * Finishes the remembered main page if any; the reference is kept afterwards, and exceptions
     * are only printed and logged.
     */
    public void finishLastTimeMainPage() {
        try {
            LogUtil.i(TAG,"finishLastTimeMainPage  "+mainPageActivity);
            if (mainPageActivity != null) {
                mainPageActivity.finish();
            }
        }catch (Exception e){
            e.printStackTrace();
            LogUtil.i(TAG,"finishLastTimeMainPage Exception: " + e.getMessage());

        }
    }

    /**
     * Same as finishLastTimeMainPage for the remembered result page.
     */
    public void finishLastTimeResultPage() {
        try{
            LogUtil.i(TAG,"finishLastTimeResultPage  "+resultPageActivity);
            if (resultPageActivity != null) {
                resultPageActivity.finish();
            }
        }catch (Exception e){
            e.printStackTrace();
            LogUtil.i(TAG,"finishLastTimeResultPage Exception: " + e.getMessage());
        }
    }

    public boolean isBattleNewsReceived() {
        return battleNewsReceived;
    }

    public void setSwitchCallback(AnswerEventCallbacks.SwitchCallback switchCallback) {
        this.switchCallback = switchCallback;
    }

    /**
     * Forwards the flag to the switch callback when one is set; it does not change answerSwitchOn.
     */
    public void updateAnswerCallbackSwitch(boolean isClose) {
        LogUtil.i(TAG, "updateAnswerCallbackSwitch  isSwtich:" +isClose+ " mSwtichCallback:" + switchCallback);
        if (switchCallback != null) {
            switchCallback.onSwitch(isClose);
        }
    }


    /**
     * Toasts msg only for codes 2401 to 2406 and 2501 or 2502; any other code shows nothing, so
     * 2403 toasts and 2601 does not.
     */
    public void showErrorMessage(int code , String msg) {
        if (code == 2401
                || code  == 2402
                || code  == 2403
                || code  == 2405
                || code  == 2404
                || code  == 2406
                || code  == 2501
                || code  == 2502) {
            ToastUtils.show(msg);
        }
    }

    public boolean isAnswerSwitchOn() {
        return answerSwitchOn;
    }

    /**
     * Later addUserInfo passes hand this value to the list callback.
     */
    public void setAnswerSwitchOn(boolean answerSwitchOn) {
        this.answerSwitchOn = answerSwitchOn;
    }

    public String getExtraData() {
        return extraData;
    }

    /**
     * Stored only for callers; no method here reads it.
     */
    public void setExtraData(String data){
        extraData = data;
    }

}
