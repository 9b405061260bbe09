/*
 * Runs collect (favorite) operations for a video or album: status checks, add, remove, and a
 * pre-check and pre-add pair tied to collects kept in the local download-record store. Each
 * annotated entry point packs its arguments and a join point into a closure and runs it through
 * the try-catch aspect, rethrowing any throwable unchecked. The send methods and
 * removeCollectLocally build request params with putIds and pass a reply callback that reports to
 * the CollectCallback; their trailing JoinPoint is not read. The class initializer must build the
 * static join point parts before any entry point runs.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.subscribe;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.collect.CollectAddWithLoginCall;
import app.collect.CollectAddWithoutLoginCall;
import app.collect.CollectRemoveWithLoginCall;
import app.collect.CollectRemoveWithoutLoginCall;
import app.collect.CollectStatusWithLoginCall;
import app.collect.CollectStatusWithoutLoginCall;

import conversion.ArgConverter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.play_api.CollectCheckNewEntity;
import com.rallerel.oversea.lansaza.kandan.LocalDataStore;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.AppContext;

import app.data2.DownloadRecord;

import java.util.List;

import joinpoint.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

import app.route2.CollectCallback;

import app.http.trace.HttpClient;

import app.util7.CollectionUtils;

/**
 * 收藏工具类
 *
 */
public class CollectUtil {

    /**
     * 默认类型值
     */
    public static int defaultVType = 3;

    /**
     * 检查收藏状态
     *
     * @param starter  任务启动器
     * @param vid      视频id
     * @param pid      专辑id
     * @param callback 回调
     */
    @WithTryCatchRuntime
    public static void checkStatusWithLogin(HttpClient starter, String vid, String pid, String cid, CollectCallback callback) {
        // Builds a join point from the static part and the same arguments, packs both into a
        // closure with the arguments, and runs it through the aspect's try-catch wrapper; every
        // entry point passes the same flag to linkClosureAndJoinPoint.
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new CollectRemoveWithLoginCall(new Object[]{starter, vid, pid, cid, callback, JoinPointFactory.makeJoinPoint(checkStatusWithLoginPoint, null, null, new Object[]{starter, vid, pid, cid, callback})}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            // Any throwable the wrapper lets out is rethrown unchanged, checked ones included.
            throw sneakyThrow(throwable);
        }
    }


    /**
     * 检查收藏状态
     *
     *
     * @param starter  任务启动器
     * @param vid      视频id
     * @param pid      专辑id
     * @param callback 回调
     */
    @WithTryCatchRuntime
    public static void checkStatusWithoutLogin(@NonNull HttpClient starter, String vid, String pid, String cid, int vType, @NonNull CollectCallback callback) {
        try {
            // The int vType is boxed because the packed arguments are an Object array; the Integer
            // entry points below pass theirs as given, null included.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new CollectAddWithLoginCall(new Object[]{starter, vid, pid, cid, ArgConverter.intObject(vType), callback, JoinPointFactory.makeJoinPoint(checkStatusWithoutLoginPoint, null, null, new Object[]{starter, vid, pid, cid, ArgConverter.intObject(vType), callback})}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    /**
     * 添加收藏
     *
     *
     * @param starter  任务启动器
     * @param vid      视频id
     * @param pid      专辑id
     * @param callback 回调
     */
    @WithTryCatchRuntime
    public static void addCollectWithLogin(@NonNull HttpClient starter, String vid, String pid, String cid, Integer vType, @NonNull CollectCallback callback) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new CollectAddWithoutLoginCall(new Object[]{starter, vid, pid, cid, vType, callback, JoinPointFactory.makeJoinPoint(addCollectWithLoginPoint, null, null, new Object[]{starter, vid, pid, cid, vType, callback})}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 添加收藏
     *
     * @param starter  任务启动器
     * @param vid      视频id
     * @param pid      专辑id
     * @param callback 回调
     */
    @WithTryCatchRuntime
    public static void addCollectWithoutLogin(@NonNull HttpClient starter, String vid, String pid, String cid, Integer vType, @NonNull CollectCallback callback) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new CollectStatusWithoutLoginCall(new Object[]{starter, vid, pid, cid, vType, callback, JoinPointFactory.makeJoinPoint(addCollectWithoutLoginPoint, null, null, new Object[]{starter, vid, pid, cid, vType, callback})}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 未登录取消收藏
     *
     * @param vid    视频id
     * @param pid    专辑id
     * @param vType  vType
     * @param callback 取消回调
     */
    @WithTryCatchRuntime
    public static void removeCollectWithoutLogin(String vid, String pid, String cid, Integer vType, @NonNull CollectCallback callback) {
        try {
            // This entry point packs no HTTP client, because it takes none.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new CollectRemoveWithoutLoginCall(new Object[]{vid, pid, cid, vType, callback, JoinPointFactory.makeJoinPoint(removeCollectWithoutLoginPoint, null, null, new Object[]{vid, pid, cid, vType, callback})}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 取消收藏
     *
     *
     * @param starter  任务启动器
     * @param vid      视频id
     * @param pid      专辑id
     * @param callback 回调
     */
    @WithTryCatchRuntime
    public static void removeCollectWithLogin(@NonNull HttpClient starter, String vid, String pid, String cid, @NonNull CollectCallback callback) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new CollectStatusWithLoginCall(new Object[]{starter, vid, pid, cid, callback, JoinPointFactory.makeJoinPoint(removeCollectWithLoginPoint, null, null, new Object[]{starter, vid, pid, cid, callback})}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    /**
     * 检查收藏状态
     *
     * @param starter  任务启动器
     * @param vid      视频id
     * @param pid      专辑id
     * @param callback 回调
     */
    public static final void sendCheckCollect(@NonNull HttpClient starter, String vid, String pid, String cid, @NonNull CollectCallback callback, JoinPoint joinPoint) {
        // Every request here starts from the same three id params, each sent as an empty string
        // when null or empty.
        ImgoHttpParams params = new ImgoHttpParams();
        putIds(params, vid, cid, pid);
        // Check and both pre calls set the client's flag to true first; add and remove do not.
        // CheckCallback reports the reply with the local-collect flag false.
        starter.setFlag(true).request("https://collect.api.example/sub/collect/check",
                params, new CheckCallback(callback));
    }

    /**
     * 取消收藏
     *
     * @param starter  任务启动器
     * @param vid      视频id
     * @param pid      专辑id
     * @param callback 回调
     */
    public static final void sendRemoveCollect(@NonNull HttpClient starter, String vid, String pid, String cid, @NonNull CollectCallback callback, JoinPoint joinPoint) {
        ImgoHttpParams params = new ImgoHttpParams();
        putIds(params, vid, cid, pid);
        // RemoveCallback reports success through removeSuccess.
        starter.request("https://collect.api.example/sub/collect/remove",
                params, new RemoveCallback(callback));
    }

    /**
     * 收藏
     *
     * @param starter  任务启动器
     * @param vid      视频id
     * @param pid      专辑id
     * @param vType    vType
     * @param callback 收藏回调
     */
    public static final void sendAddCollect(@NonNull HttpClient starter, String vid, String pid, String cid, Integer vType, @NonNull CollectCallback callback, JoinPoint joinPoint) {
        ImgoHttpParams params = new ImgoHttpParams();
        // Only add and pre-add send vType; the check, pre-check and remove requests send no vType
        // param.
        params.put("vType", vType);
        putIds(params, vid, cid, pid);
        // AddCallback maps success and failure to collectSuccess and collectFail.
        starter.request("https://collect.api.example/sub/collect/add",
                params, new AddCallback(callback));
    }

    /**
     * 删除收藏(本地收藏视频列表)
     *
     * @param vid      视频id
     * @param pid      专辑id
     * @param vType    vType
     * @param callback 收藏回调
     */
    public static final void removeCollectLocally(String vid, String pid, String cid, Integer vType, @NonNull CollectCallback callback, JoinPoint joinPoint) {

        // Builds a lookup record in the store's reused fields: filePath holds vid, title holds pid
        // or, when pid is empty, cid, and progress holds vType.
        DownloadRecord record = new DownloadRecord();
        record.filePath = vid;
        record.title = TextUtils.isEmpty(pid) ? cid : pid;
        record.progress = vType;
        // Comparing the Integer vType with int constants unboxes it, so a null vType throws a
        // NullPointerException. For the vid-keyed types 3 and 5 progress is cleared, so the record
        // carries no type; e.g. vType 4 keeps progress 4.
        if (vType == TYPE_VID_FIVE || vType == TYPE_VID_THREE) {
            record.progress = null;
        }
        // The store is fetched with the application context on each call.
        LocalDataStore.getInstance(AppContext.getContext()).removeVideoCollect(record);
        // Success is reported straight after the store call; nothing here reports failure.
        callback.removeSuccess();
    }

    /**
     * 本地添加收藏视频
     *
     * @param starter  任务启动器
     * @param vid      视频id
     * @param pid      专辑id
     * @param cid      所属频道id
     * @param type     类型
     * @param callback 收藏回调
     */
    public static final void sendPreAddCollect(@NonNull HttpClient starter, String vid, String pid, String cid, Integer type, @NonNull CollectCallback callback, JoinPoint joinPoint) {
        ImgoHttpParams params = new ImgoHttpParams();
        // The type argument is sent under the vType key.
        params.put("vType", type);
        putIds(params, vid, cid, pid);

        HttpClient client = starter.setFlag(true);
        // PreAddCallback saves the returned record to the local store before it reports
        // collectSuccess.
        client.request("https://collect.api.example/sub/collect/pre-add",
                params, new PreAddCallback(callback));
    }

    /**
     * 预检查收藏状态
     *
     *
     * @param starter  任务启动器
     * @param vid      视频id
     * @param pid      专辑id
     * @param cid      所属频道id
     * @param type     类型
     * @param callback 收藏回调
     */
    public static final void sendPreCheckCollect(@NonNull HttpClient starter, String vid, String pid, String cid, int type, @NonNull CollectCallback callback, JoinPoint joinPoint) {

        //首先先确定收藏记录是否存在本地数据，存在则进行上报
        DownloadRecord record = new DownloadRecord();
        // Fills only the fields that identify a local collect of the given type: 1 and 4 match by
        // progress plus title (cid for 1, pid for 4), and 3 and 5 match by vid in filePath. Any
        // other type leaves the record empty.
        if (type == TYPE_PID_ONE) {
            record.progress = TYPE_PID_ONE;
            record.title = cid;
        } else if (type == TYPE_VID_THREE) {
            record.filePath = vid;
        } else if (type == TYPE_PID_FOUR) {
            record.progress = TYPE_PID_FOUR;
            record.title = pid;
        } else if (type == TYPE_VID_FIVE) {
            record.filePath = vid;
        }

        String collectData = null;

        // Queries the store with this partial record; when nothing matches, collectData stays
        // null.
        List<DownloadRecord> records = LocalDataStore.getInstance(AppContext.getContext()).queryVideoCollects(record);

        // When records match, only the first is sent, as a one-element Gson array read back from
        // title, progress, filePath and thumbnailUrl; e.g. title p1, progress 4, filePath v1 and
        // thumbnailUrl t give [{"pid":"p1","vType":4,"vid":"v1","createTime":"t"}].
        if (!CollectionUtils.isEmpty(records)) {

            //以类型为依据本地收藏只存在第一个共用
            record = records.get(0);

            JsonArray jsonArray = new JsonArray();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("pid", record.title);
            jsonObject.addProperty("vType", record.progress);
            jsonObject.addProperty("vid", record.filePath);
            jsonObject.addProperty("createTime", record.thumbnailUrl);
            jsonArray.add(jsonObject);

            collectData = jsonArray.toString();
        }

        ImgoHttpParams params = new ImgoHttpParams();

        putIds(params, vid, cid, pid);

        // Sent as empty when nothing matched; PreCheckCallback reads this param back from the same
        // params object to tell the listener whether local data was sent.
        params.put("collectData", TextUtils.isEmpty(collectData) ? "" : collectData);

        // The pre-check goes out with the flag set, whatever the local lookup found.
        HttpClient client = starter.setFlag(true);

        client.request("https://collect.api.example/sub/collect/pre/check",
                params, new PreCheckCallback(callback, params));
    }

    /**
     * 加入id
     */
    public static void putIds(ImgoHttpParams params, String vid, String cid, String pid) {

        // A null params is skipped without error.
        if (params == null) {
            return;
        }

        params.put("vid", TextUtils.isEmpty(vid) ? "" : vid);
        params.put("cid", TextUtils.isEmpty(cid) ? "" : cid);
        params.put("pid", TextUtils.isEmpty(pid) ? "" : pid);
    }

    /**
     * Plain equality of two type codes; e.g. 3 and 3 give true.
     */
    public static boolean isSameType(int currentType, int vType) {
        return currentType == vType;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged. At
        // call sites T is inferred as RuntimeException, so callers need no throws clause.
        throw (T) thrown;
    }

    /**
     * 收藏回调
     */
    public static class EmptyCollectCallback implements CollectCallback {

        /**
         * Every method of this listener is empty, so it can stand in where the outcome is not
         * needed.
         */
        @Override
        public void onCollectStatus(int status) {

        }

        @Override
        public void onCollectStart() {

        }

        @Override
        public void onCollectCancel() {

        }

        @Override
        public void collectFail() {

        }

        @Override
        public void collectSuccess() {

        }

        @Override
        public void isCollect(CollectCheckNewEntity entity, boolean isLocalCollect) {

        }

        @Override
        public void removeSuccess() {

        }
    }

    /**
     * Type codes as the local lookup uses them: 1 and 4 key a collect by cid or pid in title, and
     * 3 and 5 key it by vid in filePath; defaultVType equals 3.
     */
    public static final int TYPE_PID_ONE = 1;
    public static final int TYPE_VID_THREE = 3;
    public static final int TYPE_PID_FOUR = 4;
    public static final int TYPE_VID_FIVE = 5;
    /**
     * Null until initJoinPoints runs; each entry point reads its own part when it builds a join
     * point.
     */
    public static JoinPoint.StaticPart removeCollectWithoutLoginPoint;
    public static JoinPoint.StaticPart addCollectWithoutLoginPoint;
    public static JoinPoint.StaticPart addCollectWithLoginPoint;
    public static JoinPoint.StaticPart removeCollectWithLoginPoint;
    public static JoinPoint.StaticPart checkStatusWithoutLoginPoint;
    public static JoinPoint.StaticPart checkStatusWithLoginPoint;

    static {
        // Runs at class load, so the static parts exist before any entry point can read them.
        initJoinPoints();
    }

    public static void initJoinPoints() {
        // Each part records a method-execution signature (modifiers, name, declaring class,
        // parameter types and names, return type) and a source position, passed to the factory as
        // given.
        JoinPointFactory factory = new JoinPointFactory("CollectUtil.java", CollectUtil.class);
        checkStatusWithLoginPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "checkStatusWithLogin", "com.rallerel.oversea.play.velvivex.module.playinfo.subscribe.CollectUtil", "com.cyvenor.task.TaskStarter:java.lang.String:java.lang.String:java.lang.String:com.rallerel.oversea.play_api.CollectCallback", "starter:vid:pid:cid:callback", "", "void"), 49);
        checkStatusWithoutLoginPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "checkStatusWithoutLogin", "com.rallerel.oversea.play.velvivex.module.playinfo.subscribe.CollectUtil", "com.cyvenor.task.TaskStarter:java.lang.String:java.lang.String:java.lang.String:int:com.rallerel.oversea.play_api.CollectCallback", "starter:vid:pid:cid:vType:callback", "", "void"), 64);
        addCollectWithLoginPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "addCollectWithLogin", "com.rallerel.oversea.play.velvivex.module.playinfo.subscribe.CollectUtil", "com.cyvenor.task.TaskStarter:java.lang.String:java.lang.String:java.lang.String:java.lang.Integer:com.rallerel.oversea.play_api.CollectCallback", "starter:vid:pid:cid:vType:callback", "", "void"), 107);
        addCollectWithoutLoginPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "addCollectWithoutLogin", "com.rallerel.oversea.play.velvivex.module.playinfo.subscribe.CollectUtil", "com.cyvenor.task.TaskStarter:java.lang.String:java.lang.String:java.lang.String:java.lang.Integer:com.rallerel.oversea.play_api.CollectCallback", "starter:vid:pid:cid:vType:callback", "", "void"), 131);
        removeCollectWithLoginPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "removeCollectWithLogin", "com.rallerel.oversea.play.velvivex.module.playinfo.subscribe.CollectUtil", "com.cyvenor.task.TaskStarter:java.lang.String:java.lang.String:java.lang.String:com.rallerel.oversea.play_api.CollectCallback", "starter:vid:pid:cid:callback", "", "void"), 161);
        removeCollectWithoutLoginPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "removeCollectWithoutLogin", "com.rallerel.oversea.play.velvivex.module.playinfo.subscribe.CollectUtil", "java.lang.String:java.lang.String:java.lang.String:java.lang.Integer:com.rallerel.oversea.play_api.CollectCallback", "vid:pid:cid:vType:callback", "", "void"), 184);
    }
}
