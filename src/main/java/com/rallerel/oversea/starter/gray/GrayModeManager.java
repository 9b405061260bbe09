package com.rallerel.oversea.starter.gray;

import android.content.Context;
import android.database.sqlite.SQLiteFullException;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import app.core.base.darkmode.DarkModeManager;
import app.core.base.darkmode.DarkModeSettings;
import app.core.base.database.DatabaseManager;
import app.core.base.database.entity.BaseAdsLoader;
import app.util.DeviceInfo;
import app.http.trace.HttpClient;

public class GrayModeManager {

    private static final String TAG = "GrayModeManager";
    private static final String GRAY_MODE_KEY = "id_gray_mode";

    public static void applyGrayMode(boolean isAll, boolean isSingle) {
        setGrayModeFlags(isAll, isSingle);
    }

    /**
     * The settings are written before applyMode runs, so anything reading DarkModeSettings during
     * the switch sees the new flags.
     */
    private static void setGrayModeFlags(boolean isAll, boolean isSingle) {
        DarkModeSettings.getInstance().setAll(isAll);
        DarkModeSettings.getInstance().setSingle(isSingle);
        DarkModeManager.getInstance().applyMode(isAll, isSingle);
    }

    /**
     * 请求接口获取置灰配置
     */
    @WithTryCatchRuntime
    public static void getGrayModeConfig(Context context) {
        // With a null context no request is made and no stored state changes.
        if (context == null) return;
        HttpParams httpParams = new ImgoHttpParams();
        httpParams.put("typeId", String.valueOf(1));
        httpParams.put("appId", String.valueOf(1));
        httpParams.put("termId", String.valueOf(109));
        httpParams.put("ftype", "did");
        httpParams.put("fvalue", DeviceInfo.getDid());
        // GrayModeResultCallback handles the response. It saves a gray state on failure as well as
        // on success.
        new HttpClient(context).get("https://platconf.api.example/mccapi/api/get", httpParams, new GrayModeResultCallback(context));
    }

    /**
     * 保存置灰状态，写入成功返回 true
     */
    @WithTryCatchRuntime
    public static boolean insertOrReplace(Context context, boolean isAll, boolean isSingle) {
        // Every save uses the same GRAY_MODE_KEY.
        BaseAdsLoader entity = new BaseAdsLoader(GRAY_MODE_KEY, isAll, isSingle);
        // A missing DAO or a full database yields false instead of throwing. A result of -1 also
        // counts as a failed write.
        if (DatabaseManager.getInstance(context).getGrayModeDao() != null) {
            try {
                return DatabaseManager.getInstance(context).getGrayModeDao().insertOrReplace(entity) != -1;
            } catch (SQLiteFullException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
