/*
 * Sends the collect requests to the service and keeps the local collect records used when no user
 * is logged in. Some public entry points act directly: changeVType calls the service and
 * saveLocalCollect updates the local store. Each @WithTryCatchRuntime method instead builds a
 * JoinPoint from a static part set up by initPointcuts and hands its arguments, with that
 * JoinPoint, to LibTryCatchRuntimeAspect through a closure. Each *Request method and
 * removeLocalCollect takes the same parameters as one such wrapper plus a trailing JoinPoint.
 * Network results come back through the Callback interface via AddCallback, RemoveCallback,
 * CheckCallback, PreAddCallback and PreCheckCallback.
 */
package com.rallerel.oversea.ralnotix.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.JsonVoidCallBack;
import com.rallerel.oversea.ralnotix.feed.entity.CollectCheckNewEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.json.JsonVoid;

import java.util.List;

import app.core.AppContext;
import aspect.JoinPointFactory;
import conversion.ArgConverter;
import org.aspectj.lang.JoinPoint;
import app.data2.DownloadRecord;
import app.http.trace.HttpClient;

public class CollectUtil {

    //checkStatus，removeCollect需区分登录，未登录
    /**
     * 收藏类型
     */
    public static int defaultType = CollectUtil.TYPE_VID;
    /**
     * vType codes sent to the service and stored in local records; 5 is handled like 3 when
     * deleting locally, and both select by vid when pre-checking.
     */
    public static final int TYPE_PID = 1;
    public static final int TYPE_VID = 3;
    public static final int TYPE_CID = 4;
    public static final int TYPE_VID_ALT = 5;// 和 3 类型等价

    /**
     * One static part per wrapped method, describing that method's signature so each call can
     * build its JoinPoint.
     */
    public static JoinPoint.StaticPart checkStatusWithLoginPart;
    public static JoinPoint.StaticPart checkStatusWithoutLoginPart;
    public static JoinPoint.StaticPart addCollectWithLoginPart;
    public static JoinPoint.StaticPart addCollectWithoutLoginPart;
    public static JoinPoint.StaticPart removeCollectWithLoginPart;
    public static JoinPoint.StaticPart removeCollectWithoutLoginPart;

    /**
     * Describes each wrapped method to JoinPointFactory by name, declaring class, parameter types,
     * parameter names and return type; these lists must match the real signatures, including
     * checkStatusWithLogin's vid, cid, pid order.
     */
    public static void initPointcuts() {
        JoinPointFactory factory = new JoinPointFactory("CollectUtil.java", CollectUtil.class);
        checkStatusWithLoginPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "checkStatusWithLogin", "com.rallerel.oversea.ralnotix.utils.CollectUtil",
                "com.cyvenor.task.TaskStarter:java.lang.String:java.lang.String:java.lang.String:com.rallerel.oversea.ralnotix.utils.CollectUtil$Callback",
                "starter:vid:cid:pid:callback", "", "void"), 48);
        checkStatusWithoutLoginPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "checkStatusWithoutLogin", "com.rallerel.oversea.ralnotix.utils.CollectUtil",
                "com.cyvenor.task.TaskStarter:java.lang.String:java.lang.String:java.lang.String:int:com.rallerel.oversea.ralnotix.utils.CollectUtil$Callback",
                "starter:vid:pid:cid:vType:callback", "", "void"), 63);
        addCollectWithLoginPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "addCollectWithLogin", "com.rallerel.oversea.ralnotix.utils.CollectUtil",
                "com.cyvenor.task.TaskStarter:java.lang.String:java.lang.String:java.lang.String:java.lang.Integer:com.rallerel.oversea.ralnotix.utils.CollectUtil$Callback",
                "starter:vid:pid:cid:vType:callback", "", "void"), 105);
        addCollectWithoutLoginPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "addCollectWithoutLogin", "com.rallerel.oversea.ralnotix.utils.CollectUtil",
                "com.cyvenor.task.TaskStarter:java.lang.String:java.lang.String:java.lang.String:java.lang.Integer:com.rallerel.oversea.ralnotix.utils.CollectUtil$Callback",
                "starter:vid:pid:cid:vType:callback", "", "void"), 128);
        removeCollectWithLoginPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "removeCollectWithLogin", "com.rallerel.oversea.ralnotix.utils.CollectUtil",
                "com.cyvenor.task.TaskStarter:java.lang.String:java.lang.String:java.lang.String:com.rallerel.oversea.ralnotix.utils.CollectUtil$Callback",
                "starter:vid:pid:cid:callback", "", "void"), 157);
        removeCollectWithoutLoginPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "removeCollectWithoutLogin", "com.rallerel.oversea.ralnotix.utils.CollectUtil",
                "java.lang.String:java.lang.String:java.lang.String:java.lang.Integer:com.rallerel.oversea.ralnotix.utils.CollectUtil$Callback",
                "vid:pid:cid:vType:callback", "", "void"), 179);
    }

    /**
     * 添加收藏
     * @param starter
     * @param vid
     * @param pid
     * @param cid
     * @param vType
     * @param callback
     */
    public static final void addCollectRequest(HttpClient starter, String vid, String pid, String cid, Integer vType,
                                               Callback callback, JoinPoint joinPoint) {
        // Sends vType and the three ids as given; unlike the pre-add, check and change requests it
        // is not marked silent, and AddCallback turns the reply into collectSuccess or
        // collectFail.
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("vType", vType );
        putCollectIds(params, vid, cid, pid);
        starter.request("https://collect.service.example/sub/collect/add", params, new AddCallback(callback));
    }

    /**
     * 添加收藏
     * @param starter
     * @param vid
     * @param pid
     * @param cid
     * @param vType
     * @param callback
     */
    @WithTryCatchRuntime
    public static void addCollectWithLogin(@NonNull HttpClient starter, String vid, String pid, String cid, Integer vType, @NonNull Callback callback) {
        try {
            // 方法体经切面执行，异常由 LibTryCatchRuntimeAspect 捕获
            JoinPoint joinPoint = JoinPointFactory.makeJP(addCollectWithLoginPart, null, null, new Object[]{starter, vid, pid, cid, vType, callback});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Array order matches addCollectRequest's parameters, with the JoinPoint last.
            Object[] args = {starter, vid, pid, cid, vType, callback, joinPoint};
            aspect.excuteWithTryCatch(new AddCollectWithLoginClosure(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            // rethrow never returns; the throw keyword only marks this branch as ending, and any
            // Throwable, checked or not, leaves unwrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * 添加收藏，不需要登录
     * @param starter
     * @param vid
     * @param pid
     * @param cid
     * @param vType
     * @param callback
     */
    @WithTryCatchRuntime
    public static void addCollectWithoutLogin(@NonNull HttpClient starter, String vid, String pid, String cid, Integer vType, @NonNull Callback callback) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(addCollectWithoutLoginPart, null, null, new Object[]{starter, vid, pid, cid, vType, callback});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Same packing as addCollectWithLogin, but built from addCollectWithoutLoginPart so
            // the JoinPoint carries this method's signature.
            Object[] args = {starter, vid, pid, cid, vType, callback, joinPoint};
            aspect.excuteWithTryCatch(new AddCollectWithoutLoginClosure(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * 预收藏，成功后保存本地记录
     * @param starter
     * @param vid
     * @param pid
     * @param cid
     * @param vType
     * @param callback
     */
    public static final void preAddCollectRequest(HttpClient starter, String vid, String pid, String cid, Integer vType,
                                                  Callback callback, JoinPoint joinPoint) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("vType", vType);
        putCollectIds(params, vid, cid, pid);
        // The reply goes to PreAddCallback, which stores a local record built from the reply
        // before reporting collectSuccess.
        starter.setSilent(true).request("https://collect.service.example/sub/collect/pre-add", params, new PreAddCallback(callback));
    }

    /**
     * Parameter order is vid, cid, pid, unlike most callers' vid, pid, cid. Null or empty ids are
     * sent as empty strings, so all three keys are always present; a null params does nothing.
     */
    public static void putCollectIds(ImgoHttpParams params, String vid, String cid, String pid) {
        if(params == null) {
            return;
        }
        params.put("vid",TextUtils.isEmpty(vid)? "" : vid);
        params.put("cid",TextUtils.isEmpty(cid)? "" : cid );
        params.put("pid",TextUtils.isEmpty(pid)? "" : pid );
    }

    /**
     * 切换用户收藏类型
     * @param starter
     * @param vid
     * @param pid
     * @param cid
     * @param vType
     * @param callback
     */
    public static void changeVType(@NonNull HttpClient starter, String vid, String pid, String cid, int vType, Callback callback) {
        // Asks the service to switch the vType stored for these ids; the reply has no body, only
        // success or failure.
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("vType", vType);
        putCollectIds(params, vid, cid, pid);
        starter.setSilent(true).request("https://collect.service.example/sub/collect/change/v-type", params, new JsonVoidCallBack() {
            @Override
            public void failed(int i, int i1, @Nullable String s, @Nullable Throwable throwable) {
                super.failed(i, i1, s, throwable);
                callback.onChangeFailed();
            }

            @Override
            public void success(JsonVoid object) {
                super.success(object);
                // Passes the vType that was requested, not a value read from the reply.
                callback.onTypeChanged(vType);
            }
        });
    }

    /**
     * 更改本地收藏类型
     * @param vid
     * @param pid
     * @param cid
     * @param vType
     * @param callback
     */
    public static void saveLocalCollect(String vid, String pid, String cid, int vType, @NonNull Callback callback) {
        //保存本地收藏
        DownloadRecord downloadRecord = new DownloadRecord();
        // Local collect records reuse DownloadRecord: filePath holds vid and progress holds vType.
        // onTypeChanged is called right after the update, with no result check.
        downloadRecord.filePath = vid;
        downloadRecord.progress = vType;
        LocalDataRepository.getInstance(AppContext.getContext()).updateVideoCollectPosition(downloadRecord);
        callback.onTypeChanged(vType);
    }

    /**
     * 查询视频状态
     * @param starter
     * @param vid
     * @param cid
     * @param pid
     * @param callback
     */
    @WithTryCatchRuntime
    public static void checkStatusWithLogin(HttpClient starter, String vid, String cid, String pid, Callback callback) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(checkStatusWithLoginPart, null, null, new Object[]{starter, vid, cid, pid, callback});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Array order matches checkCollectRequest's parameters, vid then cid then pid, with
            // the JoinPoint last.
            Object[] args = {starter, vid, cid, pid, callback, joinPoint};
            aspect.excuteWithTryCatch(new CheckStatusWithLoginClosure(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void checkCollectRequest(HttpClient starter, String vid, String cid, String pid, Callback callback,
                                                 JoinPoint joinPoint) {
        // Sends only the ids, no vType; CheckCallback reports the reply with flag false.
        ImgoHttpParams params = new ImgoHttpParams();
        putCollectIds(params, vid, cid, pid);
        starter.setSilent(true).request("https://collect.service.example/sub/collect/check", params, new CheckCallback(callback));
    }

    /**
     * 查询视频状态（匿名）
     * @param starter
     * @param vid
     * @param pid
     * @param cid
     * @param vType
     * @param callback
     */
    @WithTryCatchRuntime
    public static void checkStatusWithoutLogin(@NonNull HttpClient starter, String vid, String pid, String cid, int vType, @NonNull Callback callback) {
        try {
            // vType is boxed through ArgConverter because both arrays hold Objects.
            JoinPoint joinPoint = JoinPointFactory.makeJP(checkStatusWithoutLoginPart, null, null,
                    new Object[]{starter, vid, pid, cid, ArgConverter.intObject(vType), callback});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {starter, vid, pid, cid, ArgConverter.intObject(vType), callback, joinPoint};
            aspect.excuteWithTryCatch(new CheckStatusWithoutLoginClosure(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void preCheckCollectRequest(HttpClient starter, String vid, String pid, String cid, int vType,
                                                    Callback callback, JoinPoint joinPoint) {
        // Builds the local filter from vType. 1 sets progress and puts cid in title. 4 sets
        // progress and puts pid in title. 3 and 5 set only filePath to vid. Any other vType leaves
        // the record empty.
        DownloadRecord downloadRecord = new DownloadRecord();
        if (vType == TYPE_PID) {
            downloadRecord.progress = TYPE_PID;
            downloadRecord.title = cid;
        } else if (vType == TYPE_VID) {
            downloadRecord.filePath = vid;
        } else if (vType == TYPE_CID) {
            downloadRecord.progress = TYPE_CID;
            downloadRecord.title = pid;
        } else if (vType == TYPE_VID_ALT) {
            downloadRecord.filePath = vid;
        }

        List<DownloadRecord> list = LocalDataRepository.getInstance(AppContext.getContext()).queryVideoCollectsByFilter(downloadRecord);
        // Only the first matching record is sent. Example: title p1, progress 1, filePath v9,
        // thumbnailUrl t0 gives [{"pid":"p1","vType":1,"vid":"v9","createTime":"t0"}]; with no
        // match data stays empty.
        String data = "";
        if (list != null && list.size() != 0) {
            DownloadRecord record = list.get(0);
            JsonArray array = new JsonArray();
            JsonObject object = new JsonObject();
            object.addProperty("pid", record.title);
            object.addProperty("vType", record.progress);
            object.addProperty("vid", record.filePath);
            object.addProperty("createTime", record.thumbnailUrl);
            array.add(object);
            data = array.toString();
        }

        ImgoHttpParams params = new ImgoHttpParams();
        putCollectIds(params, vid, cid, pid);
        params.put("collectData", TextUtils.isEmpty(data) ? "" : data);
        // params goes to PreCheckCallback so the reply can be flagged by whether collectData was
        // non-empty.
        starter.setSilent(true).request("https://collect.service.example/sub/collect/pre/check", params, new PreCheckCallback(callback, params));
    }

    /**
     * Compares raw codes only, so isSameType(5, 3) returns false.
     */
    public static boolean isSameType(int vType, int defaultType) {
        return vType == defaultType;
    }

    /**
     * 移除视频收藏
     * @param starter
     * @param vid
     * @param pid
     * @param cid
     * @param callback
     */
    @WithTryCatchRuntime
    public static void removeCollectWithLogin(@NonNull HttpClient starter, String vid, String pid, String cid, @NonNull Callback callback) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(removeCollectWithLoginPart, null, null, new Object[]{starter, vid, pid, cid, callback});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {starter, vid, pid, cid, callback, joinPoint};
            aspect.excuteWithTryCatch(new RemoveCollectWithLoginClosure(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void removeCollectRequest(HttpClient starter, String vid, String pid, String cid, Callback callback,
                                                  JoinPoint joinPoint) {
        ImgoHttpParams params = new ImgoHttpParams();
        putCollectIds(params, vid, cid, pid);
        // Not silent, like add; RemoveCallback maps the reply to removeSuccess or onRemoveFailed.
        starter.request("https://collect.service.example/sub/collect/remove", params, new RemoveCallback(callback));
    }

    /**
     * 移除本地收藏
     * @param vid
     * @param pid
     * @param cid
     * @param vType
     * @param callback
     */
    @WithTryCatchRuntime
    public static void removeCollectWithoutLogin(String vid, String pid, String cid, Integer vType, @NonNull Callback callback) {
        try {
            // Takes no HttpClient: the args match removeLocalCollect, which works only on the
            // local store.
            JoinPoint joinPoint = JoinPointFactory.makeJP(removeCollectWithoutLoginPart, null, null, new Object[]{vid, pid, cid, vType, callback});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {vid, pid, cid, vType, callback, joinPoint};
            aspect.excuteWithTryCatch(new RemoveCollectWithoutLoginClosure(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void removeLocalCollect(String vid, String pid, String cid, Integer vType, Callback callback,
                                                JoinPoint joinPoint) {
        DownloadRecord record = new DownloadRecord();
        record.filePath = vid;
        // title takes pid, or cid when pid is empty. vType must be non-null, since comparing it
        // with an int below unboxes it.
        record.title = TextUtils.isEmpty(pid) ? cid : pid;
        record.progress = vType;
        // Codes 3 and 5 both clear progress, so either builds the same record: vid v9 with pid p1
        // gives filePath v9, title p1, progress null.
        if (vType == TYPE_VID_ALT || vType == TYPE_VID) {
            record.progress = null;
        }
        LocalDataRepository.getInstance(AppContext.getContext()).deleteVideoCollect(record);
        // removeSuccess follows the delete directly; this path does not call onRemoveFailed.
        callback.removeSuccess();
    }

    /**
     * T is inferred as an unchecked type at the call site, so the unchecked cast lets a checked
     * Throwable escape without a throws clause; the method always throws.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * No-op Callback for callers that need no result; every method ignores its arguments.
     */
    public static class EmptyCallback implements Callback {
        @Override
        public void isCollect(@Nullable CollectCheckNewEntity dataList, boolean flag) {
        }

        @Override
        public void collectSuccess() {
        }

        @Override
        public void collectFail() {
        }

        @Override
        public void removeSuccess() {
        }

        @Override
        public void onRemoveFailed() {
        }

        @Override
        public void onTypeChanged(int newVType) {

        }

        @Override
        public void onChangeFailed() {

        }
    }

    /**
     * isCollect's flag is false from CheckCallback and, from PreCheckCallback, true only when
     * local collect data went with the request; onTypeChanged gets the new vType from changeVType
     * and saveLocalCollect.
     */
    public interface Callback {
        void isCollect(@Nullable CollectCheckNewEntity dataList, boolean flag);
        void collectSuccess();
        void collectFail();
        void removeSuccess();
        void onRemoveFailed();
        void onTypeChanged(int newVType);
        void onChangeFailed();
    }
    static {
        // Runs once at class load, before any static method can run, so the static parts exist
        // when the wrappers build JoinPoints.
        CollectUtil.initPointcuts();
    }
}
