/*
 * Builds and sends the HTTP requests behind a personal homepage: the user profile, a play record,
 * a paged playlist, follow or unfollow on two feed hosts, and pet info. Each public method passes
 * its arguments unchanged to a private fetch method. That method checks for a non-null TaskStarter
 * and a non-empty id, fills an ImgoHttpParams, and hands the URL, params and callback to the
 * starter's request. Results arrive only through the callback. The class keeps no state, so the
 * calls are independent and can be made in any order.
 */
package com.cyvenor.ui.personalhomepage;

import android.text.TextUtils;

import com.rallerel.imgo.entity.JsonEntity;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DeviceUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.MPetInfoEntity;
import com.cyvenor.task.TaskStarter;
import com.cyvenor.ui.personalhomepage.entity.FansFollowFantuanAddOrRemoveEntity;
import com.cyvenor.ui.personalhomepage.entity.UserInfoEntity;
import com.cyvenor.ui.personalhomepage.entity.VideoAggregationEntity;

public class Request {

    /**
     * 主页
     */
    @WithTryCatchRuntime
    public static void requestUserInfo(TaskStarter task, String artistId, String uuid, ImgoHttpCallBack<UserInfoEntity> callback) {
        // If task is null or artistId is empty, nothing is sent and the callback is never invoked,
        // so callers cannot tell a skipped request from a slow one.
        fetchUserInfo(task, artistId, uuid, callback);
    }

    /**
     * 添加播放记录
     *
     * @param task       TaskStarter
     * @param vid        String
     * @param imgoHttpCallBack ImgoHttpCallBack
     * @return boolean
     */
    @WithTryCatchRuntime
    public static boolean requestaddPlay(TaskStarter task, String vid, ImgoHttpCallBack<JsonEntity> imgoHttpCallBack) {
        // Returns false without sending when task is null or vid is empty, and true once the
        // request is handed off; true does not mean the server accepted it.
        return fetchAddPlay(task, vid, imgoHttpCallBack);
    }

    /**
     * Asks for one page of an artist's media playlist and returns a boolean with the same meaning
     * as requestaddPlay.
     */
    @WithTryCatchRuntime
    public static boolean requestPlayList(TaskStarter task, String artistId, int accountType, int page, ImgoHttpCallBack<VideoAggregationEntity> httpCallBack) {
        return fetchPlayList(task, artistId, accountType, page, httpCallBack);
    }

    /**
     * 关注艺人
     *
     * @param add      是否关注
     * @param artistId 艺人id
     * @param callback 回调
     */
    @WithTryCatchRuntime
    public static void requestAddOrRemoveFollow(TaskStarter starter, String artistId, boolean add, ImgoHttpCallBack<FansFollowFantuanAddOrRemoveEntity> callback) {
        // The add flag chooses between the add and remove endpoints; the params are the same for
        // both.
        fetchAddOrRemoveFollow(starter, artistId, add, callback);
    }

    /**
     * 关注反团
     *
     * @param add      是否关注
     * @param artistId 艺人id
     * @param callback 回调
     */
    @WithTryCatchRuntime
    public static void requestAddOrRemoveFantuan(TaskStarter starter, String artistId, boolean add, ImgoHttpCallBack<FansFollowFantuanAddOrRemoveEntity> callback) {
        // Takes the same arguments as requestAddOrRemoveFollow but reaches a different host
        // through fetchAddOrRemoveFantuan.
        fetchAddOrRemoveFantuan(starter, artistId, add, callback);
    }

    /**
     * 快点个人主页 的宠物属性
     *
     * @param toUuid   被查看的uuid
     */
    @WithTryCatchRuntime
    public static void requestUserPetInfo(TaskStarter task, String toUuid, ImgoHttpCallBack<MPetInfoEntity> callback) {
        // Sends nothing when task is null or toUuid is empty.
        fetchUserPetInfo(task, toUuid, callback);

    }

    /**
     * 个人主页
     */
    private static void fetchUserInfo(TaskStarter task, String artistId, String uuid, ImgoHttpCallBack<UserInfoEntity> callback) {
        // Only artistId is validated; uuid is not.
        if (task != null && !TextUtils.isEmpty(artistId)) {
            ImgoHttpParams params = new ImgoHttpParams();
            params.put("artistId", artistId);
            // uuid is put as given, so a null or empty value reaches the request unchecked.
            params.put("uuid", uuid);
            params.put("", 1);
            task.setFlag(true).request("https://homepage.example/v2/user/userInfo", params, callback);
        }
    }


    /**
     * 添加播放记录
     *
     * @param task       TaskStarter
     * @param vid        String
     * @param imgoHttpCallBack ImgoHttpCallBack
     * @return boolean
     */
    private static boolean fetchAddPlay(TaskStarter task, String vid, ImgoHttpCallBack<JsonEntity> imgoHttpCallBack) {
        if (task != null && !TextUtils.isEmpty(vid)) {
            ImgoHttpParams params = new ImgoHttpParams();
            params.put("", vid);
            task.setFlag(true).request("https://video-api.example/v1/video/play", params, imgoHttpCallBack);
            return true;
        }
        return false;
    }

    private static boolean fetchPlayList(TaskStarter task, String artistId, int accountType, int page, ImgoHttpCallBack<VideoAggregationEntity> httpCallBack) {
        if (task != null && !TextUtils.isEmpty(artistId)) {
            ImgoHttpParams params = new ImgoHttpParams();
            params.put("artistId", artistId);
            // accountType and page are sent without range checks, so callers decide where page
            // numbering starts.
            params.put("accountType", accountType);
            params.put("page", page);
            task.setFlag(true).request("https://homepage.example/v2/user/media/playlist", params, httpCallBack);
            return true;
        }
        return false;
    }


    private static void fetchAddOrRemoveFollow(TaskStarter starter, String artistId, boolean add, ImgoHttpCallBack<FansFollowFantuanAddOrRemoveEntity> callback) {
        if (starter != null && !TextUtils.isEmpty(artistId)) {
            ImgoHttpParams params = new ImgoHttpParams();
            // The uid is read from DeviceUtil on each call, so the value current at request time
            // is sent.
            params.put("uid", DeviceUtil.getUid());
            params.put("artistId", artistId);
            // Here add true selects addFollow and false selects removeFollow.
            starter.setFlag(true).request(add ? "https://feed-person.example/fans/addFollow" : "https://feed-person.example/fans/removeFollow", params, callback);
        }
    }

    private static void fetchAddOrRemoveFantuan(TaskStarter starter, String artistId, boolean add, ImgoHttpCallBack<FansFollowFantuanAddOrRemoveEntity> callback) {
        if (starter != null && !TextUtils.isEmpty(artistId)) {
            ImgoHttpParams params = new ImgoHttpParams();
            params.put("uid", DeviceUtil.getUid());
            params.put("artistId", artistId);
            // Differs from fetchAddOrRemoveFollow only in the host of the two endpoints.
            starter.setFlag(true).request(add ? "https://feed.example/fans/addFollow" : "https://feed.example/fans/removeFollow", params, callback);
        }
    }


    private static void fetchUserPetInfo(TaskStarter task, String toUuid, ImgoHttpCallBack<MPetInfoEntity> callback) {
        if (task != null && !TextUtils.isEmpty(toUuid)) {
            ImgoHttpParams params = new ImgoHttpParams();
            params.put("toUuid", toUuid);
            task.setFlag(true).request("", params, callback);
        }
    }

}
