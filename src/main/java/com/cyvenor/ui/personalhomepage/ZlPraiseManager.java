/*
 * Tracks which targets the logged-in user has praised today, keeping an in-memory list that
 * mirrors rows in a local database table. The constructor loads the current user's rows and purges
 * expired ones. requestCommonPraise sends an add or remove request, and when it completes,
 * addDynamicPraise or removePraise updates both the list and the table. Each record stores its
 * creation time and a duration that reaches to local midnight, and removeOverTime drops records
 * past that point, again before every isPraised lookup.
 */
package com.cyvenor.ui.personalhomepage;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.database.dao3.CommonPraiseDB;
import com.rallerel.imgo.database.dao3.CommonPraiseDBDao;
import com.rallerel.imgo.database.dao3.DaoSessionManager;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.SessionManager;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.EmptyEntity;
import com.cyvenor.task.TaskManager;
import com.cyvenor.task.http.HttpResponseObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ZlPraiseManager {

    /**
     * Used only as the length of a day when working out how much of today remains.
     */
    private static final long MILLIS_PER_DAY = 86400000; // 24h = 24 * 60 * 60 * 1000;
    /**
     * In-memory copy of the stored rows. It is null when not logged in, when the user has no uuid,
     * or when the query fails, and every reader checks for that.
     */
    private List<CommonPraiseDB> praises;
    private TaskManager taskManager;
    public static final String EMPTY_STRING = "";

    public ZlPraiseManager(TaskManager taskService) {
        this.taskManager = taskService;
        initPraises();
    }

    @WithTryCatchRuntime
    private void removeOverTime() {
        if (praises == null)
            return;
        CommonPraiseDBDao dao = DaoSessionManager.getInstance(AppContext.getContext()).getCommonPraiseDBDao();
        long currentTimeMillis = System.currentTimeMillis();
        List<CommonPraiseDB> removeList = new ArrayList<>();
        // Expired records are collected first and removed afterwards, since removing from praises
        // inside this for-each would throw ConcurrentModificationException.
        for (CommonPraiseDB p : praises) {
            // A record expires once its creation time plus duration falls before now, so a
            // duration of 0 expires at the next check.
            if (p.getTime() + p.getDuration() < currentTimeMillis) {
                removeList.add(p);
            }
        }
        for (CommonPraiseDB p : removeList) {
            praises.remove(p);
        }
        // Skips the database transaction when nothing expired.
        if (removeList.size() > 0)
            dao.deleteInTx(removeList);
    }

    private void initPraises() {
        // Without a login praises stays null, so isPraised answers false until a praise is added.
        if (!SessionManager.isLogin())
            return;
        praises = queryPraiseList();
        if (praises == null)
            return;
        removeOverTime();
    }

    @WithTryCatchRuntime
    private List<CommonPraiseDB> queryPraiseList() {
        UserInfo info = SessionManager.getInstance().getUserInfo();
        // Without a uuid no rows can be matched, so null is returned and the list stays unset.
        if (TextUtils.isEmpty(info.uuid)) {
            return null;
        }
        List<CommonPraiseDB> result = null;
        try {
            CommonPraiseDBDao dao = DaoSessionManager.getInstance(AppContext.getContext()).getCommonPraiseDBDao();
            result = dao.queryBuilder().where(CommonPraiseDBDao.Properties.Uuid.eq(info.uuid))
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @WithTryCatchRuntime
    final void addDynamicPraise(String id, String uuid, String model) {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY); //小时
        int minute = calendar.get(Calendar.MINUTE); //分
        int second = calendar.get(Calendar.SECOND);//秒
        // Milliseconds elapsed since local midnight. At 18:30:00 this is (18*3600 + 30*60) * 1000
        // = 66,600,000, which leaves 86,400,000 - 66,600,000 = 19,800,000 ms (5.5 h) as the
        // duration.
        int i = (hour * 60 * 60 + minute * 60 + second) * 1000;
        // the praise stays valid until the end of the current day
        long remainder = MILLIS_PER_DAY - i;

        CommonPraiseDB p = new CommonPraiseDB(null, id, System.currentTimeMillis(), remainder, model, uuid);
        if (praises == null) {
            praises = new ArrayList<>();
        }
        // The record enters the list before the write, so a failed insert still leaves it in
        // memory until it expires or is removed.
        praises.add(p);

        try {
            DaoSessionManager.getInstance(AppContext.getContext()).getCommonPraiseDBDao().insertOrReplace(p);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @WithTryCatchRuntime
    private void removePraiseLocal(CommonPraiseDB p) {
        if (praises == null)
            return;
        CommonPraiseDB removed = null;
        for (CommonPraiseDB praise : praises) {
            // Matches on both target and user and drops only the first such entry from memory,
            // while removeFromDB deletes every matching row.
            if (praise.getTargetId().equals(p.getTargetId()) &&
                    p.getUuid().equals(praise.getUuid())) {
                removed = praise;
                break;
            }
        }
        if (removed != null) {
            praises.remove(removed);
        }
    }

    @WithTryCatchRuntime
    private void removeFromDB(CommonPraiseDB p) {
        try {
            CommonPraiseDBDao dao = DaoSessionManager.getInstance(AppContext.getContext()).getCommonPraiseDBDao();
            List<CommonPraiseDB> list = dao.queryBuilder().where(CommonPraiseDBDao.Properties.Uuid.eq(p.getUuid())
                    , CommonPraiseDBDao.Properties.TargetId.eq(p.getTargetId()))
                    .list();
            if (list != null && list.size() > 0) {
                dao.deleteInTx(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removePraise(String targetId, String uuid, String model) {
        // Probe record whose target and user are the only fields read, for matching. Its time and
        // zero duration are never stored.
        CommonPraiseDB p = new CommonPraiseDB(null, targetId, System.currentTimeMillis(), 0L, model, uuid);
        removePraiseLocal(p);
        removeFromDB(p);
    }

    public boolean isPraised(String targetId) {
        if (praises == null)
            return false;
        // Purges expired entries from memory and the table before each lookup, so a praise from
        // yesterday no longer counts.
        removeOverTime();
        for (CommonPraiseDB p : praises) {
            if (p.getTargetId().equals(targetId)) {
                return true;
            }
        }
        return false;
    }

    @WithTryCatchRuntime
    public boolean requestCommonPraise(final boolean add, final String id, final String model) {
        if (taskManager == null || id == null)
            return false;
        if (!SessionManager.isLogin())
            return false;
        UserInfo info = SessionManager.getInstance().getUserInfo();
        if (info == null)
            return false;
        // Captured now, so the callback records the praise under the user who sent the request.
        final String uuid = info.uuid;
        String url = add ? "http://counter.api.example/counter/add" : "http://counter.api.example/counter/remove";
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("subjectType", model);
        params.put("subjectId", id);
        taskManager.request(true).send(
                url
                , params
                , new ImgoHttpCallBack<EmptyEntity>() {
                    @Override
                    public void onPostExecute(HttpResponseObject rspObj, Object result, Throwable error) {
                        super.onPostExecute(rspObj, result, error);
                        // Local state changes here rather than in success, which is left empty.
                        if (add) {
                            addDynamicPraise(id, uuid, model);
                        } else {
                            removePraise(id, uuid, model);
                        }
                    }

                    @Override
                    public void previewCache(EmptyEntity data) {
                    }

                    @Override
                    public void success(EmptyEntity data) {
                    }

                    @Override
                    public void failed(@Nullable EmptyEntity obj, int method, int code, @Nullable String message, @Nullable Throwable error) {
                        super.failed(obj, method, code, message, error);
                        // The traced request URL, when there is one, is reported with the error
                        // message, code and method.
                        String url = null;
                        if (getTraceObject() != null) {
                            url = getTraceObject().getUrl();
                        }
                        BigDataErrorReporter.getInstance().reportError(message, url, String.valueOf(code), String.valueOf(method));
                    }
                });
        return true;
    }
}
