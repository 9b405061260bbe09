/*
 * Keeps one database record per ad click, with a report URL template and a deadline two days
 * ahead, then sends a GET to that URL each time a download or install event for the ad arrives.
 * insertReport creates the record and, on its first accepted call, registers a receiver for
 * package-added broadcasts. reportConversion finds records by click id (ClickUrl) for download
 * events and by package name (TrackUrl) for install events. It fills the [CLICK_STATUS]
 * placeholder through fillClickStatus and fires the request in sendReport. The download-complete
 * step stores the package name in TrackUrl, which is what lets later install events find the
 * record. Records are removed on cancel, on install complete, or by deleteExpiredRecords once past
 * their deadline.
 */
package com.teltenix.reporter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import dalreria.AdReportInfo;
import dalreria.DbManager;
import com.teltenix.db.dao3.MgmiAdReportinfoDao;
import app.report9.NetTaskAdapter;
import app.report9.RequestBuilder2;
import app.report9.ResponseHandler;

import java.util.Iterator;
import java.util.List;

public class AdReportManager {
    private static AdReportManager INSTANCE;
    /**
     * Two days in milliseconds: 2*24*60*60*1000 = 172,800,000, which still fits in the int
     * arithmetic used before widening to long.
     */
    private static final long EXPIRY_MS = 2 * 24 * 60 * 60 * 1000; // 过期时间
    /**
     * Set to true before the registration attempt, so a registration that throws is never retried.
     */
    private boolean isReceiverRegistered = false;

    /**
     * Turns each package install into an INSTALL_COMPLETE conversion, matched only by package
     * name, so an empty ad request id is passed.
     */
    private final BroadcastReceiver installReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if ("android.intent.action.PACKAGE_ADDED".equals(intent.getAction())) {
                // The broadcast data is a "package:<name>" URI, so the scheme-specific part is the
                // bare package name, e.g. "com.x.y".
                String packageName = intent.getData().getSchemeSpecificPart();
                if (!TextUtils.isEmpty(packageName)) {
                    reportConversion(context,"",
                            ConvertionType.CONVERTION_TYPE_INSTALL_COMPLETE, packageName, "");
                }
            }

        }
    };

    /**
     * Lazily builds the single instance, checking again under the class lock so two racing callers
     * still create only one.
     */
    public static AdReportManager getInstance() {
        if (INSTANCE == null) {
            synchronized (AdReportManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AdReportManager();
                }
            }
        }
        return INSTANCE;
    }

    private void registerInstallReceiver(Context context) {
        IntentFilter installFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
        // Package broadcasts carry a package: URI, and a filter without this data scheme would not
        // match them.
        installFilter.addDataScheme("package");
        context.registerReceiver(installReceiver, installFilter);
    }

    //插入数据库记录
    public void insertReport(final Context context, final String clickId, final String localPath) {
        // Returns silently without storing anything, since a record without a click id could never
        // be matched later.
        if (context == null || TextUtils.isEmpty(clickId)) {
            return;
        }
        if (!isReceiverRegistered) {
            isReceiverRegistered = true;
            try {
                // The application context keeps the receiver registered independently of any
                // activity, and any registration error is swallowed.
                registerInstallReceiver(context.getApplicationContext());
            } catch (Exception e) {
            }
        }
        DbManager manager = DbManager.getInstance(context.getApplicationContext());
        AdReportInfo resource = new AdReportInfo();
        // The local path doubles as the report URL template: sendReport fills [CLICK_STATUS] in
        // getReportUrl().
        resource.setClickUrl(clickId).setReportUrl(localPath);
        // The stored timestamp is a deadline, not a creation time; deleteExpiredRecords deletes
        // the record once the current time passes it.
        resource.setTimestamp(System.currentTimeMillis() + EXPIRY_MS);
        try {
            manager.getAdReportInfoDao().insertOrReplace(resource);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This and deleteRecord are static synchronized, so their writes are serialized on the class
     * lock; null arguments are ignored and DAO errors only printed.
     */
    private static synchronized void saveRecord(final MgmiAdReportinfoDao dao, AdReportInfo resource) {
        if (dao == null || resource == null) {
            return;
        }
        try {
            dao.insertOrReplace(resource);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static synchronized void deleteRecord(final MgmiAdReportinfoDao dao, AdReportInfo resource) {
        if (dao == null || resource == null) {
            return;
        }
        try {
            dao.delete(resource);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Chooses records by conversion type: download events match ClickUrl against adRequestId,
     * install events match TrackUrl against packageName, and each match gets one report. Any
     * exception in lookup or sending is printed and stops the rest of the call.
     */
    public void reportConversion(Context context,String adRequestId, ConvertionType convertionType, String packageName, String startUrl) {
        try {
            DbManager manager = DbManager.getInstance(context.getApplicationContext());
            if (convertionType == ConvertionType.CONVERTION_TYPE_USER_CANCEL_DOWNLOAD){
                //用户取消下载
                List<AdReportInfo> cancelDownloadList = manager.getAdReportInfoDao().queryBuilder()
                        .where(MgmiAdReportinfoDao.Properties.ClickUrl.eq(adRequestId))
                        .list();
                if (cancelDownloadList != null && !cancelDownloadList.isEmpty()) {
                    for (AdReportInfo tmp : cancelDownloadList) {
                        sendReport(context, tmp, convertionType);
                    }
                }
                // Cancel ends the ad's lifecycle, so its records are deleted after reporting; the
                // list is passed even when empty.
                manager.getAdReportInfoDao().deleteInTx(cancelDownloadList);
            }if (convertionType == ConvertionType.CONVERTION_TYPE_USER_PAUSE_DOWNLOAD){
                //用户暂停下载
                List<AdReportInfo> pauseDownloadList = manager.getAdReportInfoDao().queryBuilder()
                        .where(MgmiAdReportinfoDao.Properties.ClickUrl.eq(adRequestId))
                        .list();
                // Pause only reports, so the records stay for later resume, complete or cancel
                // events.
                if (pauseDownloadList != null && !pauseDownloadList.isEmpty()) {
                    for (AdReportInfo tmp : pauseDownloadList) {
                        sendReport(context, tmp, convertionType);
                    }
                }
            }else if (convertionType == ConvertionType.CONVERTION_TYPE_DOWNLOAD_START) {
                //下载开始
                List<AdReportInfo> startDownloadList = manager.getAdReportInfoDao().queryBuilder()
                        .where(MgmiAdReportinfoDao.Properties.ClickUrl.eq(adRequestId))
                        .list();
                if (startDownloadList != null && !startDownloadList.isEmpty()) {
                    for (AdReportInfo tmp : startDownloadList) {
                        if (!TextUtils.isEmpty(startUrl)){
                            // Stores the start URL on the record before the report is sent,
                            // rewriting it in the database.
                            replaceRecordStartUrl(manager.getAdReportInfoDao(),tmp, startUrl);
                        }
                        sendReport(context, tmp, convertionType);
                    }
                }
            } else if (convertionType == ConvertionType.CONVERTION_TYPE_START_INSTALL) {
                //开始安装
                if (!TextUtils.isEmpty(packageName)) {
                    // Only records that already got a package name from the download-complete step
                    // can match here.
                    List<AdReportInfo> startInstallList = manager.getAdReportInfoDao().queryBuilder()
                            .where(MgmiAdReportinfoDao.Properties.TrackUrl.eq(packageName))
                            .list();
                    if (startInstallList != null && !startInstallList.isEmpty()) {
                        for (AdReportInfo tmp : startInstallList) {
                            sendReport(context, tmp, convertionType);
                        }
                    }
                }
            }  else if (convertionType == ConvertionType.CONVERTION_TYPE_DOWNLOAD_COMPLETE) {
                //下载成功
                List<AdReportInfo> completeDownloadList = manager.getAdReportInfoDao().queryBuilder()
                        .where(MgmiAdReportinfoDao.Properties.ClickUrl.eq(adRequestId))
                        .list();
                if (completeDownloadList != null && !completeDownloadList.isEmpty()) {
                    for (AdReportInfo tmp : completeDownloadList) {
                        if (!TextUtils.isEmpty(packageName)){
                            // Writes the package name into TrackUrl so the install-start and
                            // install-complete events, looked up by package, can find this record.
                            replaceRecordTrackUrl(manager.getAdReportInfoDao(),tmp,packageName);
                        }
                        sendReport(context, tmp, convertionType);

                    }
                }
            }else if (convertionType == ConvertionType.CONVERTION_TYPE_INSTALL_COMPLETE) {
                // Without a package name nothing is looked up or deleted.
                if (!TextUtils.isEmpty(packageName)) {
                    List<AdReportInfo> installList = manager.getAdReportInfoDao().queryBuilder()
                            .where(MgmiAdReportinfoDao.Properties.TrackUrl.eq(packageName))
                            .list();
                    if (installList != null && !installList.isEmpty()) {
                        for (AdReportInfo tmp : installList) {
                            sendReport(context, tmp, convertionType);
                        }
                    }
                    // The install is the last step, so matched records are deleted after
                    // reporting.
                    manager.getAdReportInfoDao().deleteInTx(installList);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //删除旧记录后写入更新后的记录
    private void replaceRecordTrackUrl(final MgmiAdReportinfoDao dao, AdReportInfo resource,String url) {
        // The same object is deleted and then saved with its new field, so the row is rewritten,
        // not duplicated.
        deleteRecord(dao, resource);
        resource.setTrackUrl(url);
        AdReportInfo resourceNew = resource;
        saveRecord(dao, resourceNew);
    }

    //删除旧记录后写入更新后的记录
    private void replaceRecordStartUrl(final MgmiAdReportinfoDao dao, AdReportInfo resource,String url) {
        // Same delete-then-save order, storing the start URL through setAdUrl.
        deleteRecord(dao, resource);
        // setAdUrl returns the record itself, so resourceNew is the same object that was just
        // deleted.
        AdReportInfo resourceNew = resource.setAdUrl(url);
        saveRecord(dao, resourceNew);
    }

    //删除过期记录
    public void deleteExpiredRecords(final Context context) {
        final MgmiAdReportinfoDao dao = DbManager.getInstance(context.getApplicationContext()).getAdReportInfoDao();
        if(dao != null){
            try {
                // Loads every record; the sort by ClickUrl has no effect on which ones are
                // deleted.
                List<AdReportInfo> expiredOrderedRecords = dao.queryBuilder()
                        .orderDesc(MgmiAdReportinfoDao.Properties.ClickUrl)
                        .list();
                if(expiredOrderedRecords != null && !expiredOrderedRecords.isEmpty()){
                    Iterator<AdReportInfo> iterator = expiredOrderedRecords.iterator();
                    // One time snapshot is used for the whole pass; e.g. a record inserted at T
                    // has deadline T+172,800,000 and is deleted on the first pass after that.
                    long time = System.currentTimeMillis();
                    while (iterator.hasNext()) {
                        AdReportInfo record = iterator.next();
                        if(record != null && time > record.getTimestamp()){
                            deleteRecord(dao, record);
                        }
                    }
                }
            }catch (Exception e){
            }
        }
    }



    private String fillClickStatus(String template ,ConvertionType convertionType){
        // A null or empty template goes back as is, and sendReport then skips the request.
        if (TextUtils.isEmpty(template)){
            return template;
        }
        if (!template.contains("[CLICK_STATUS]")){
            // A template without the placeholder yields null, so no report is sent for it.
            return null;
        }
        // Status codes by event: start 1, cancel 2, complete 3, install start 4, install complete
        // 5, pause 6; any other type leaves the placeholder in place.
        if (convertionType == ConvertionType.CONVERTION_TYPE_USER_CANCEL_DOWNLOAD){
            return template.replace("[CLICK_STATUS]","2");
        }else if (convertionType == ConvertionType.CONVERTION_TYPE_DOWNLOAD_START) {
            return  template.replace("[CLICK_STATUS]","1");
        }else if (convertionType == ConvertionType.CONVERTION_TYPE_USER_PAUSE_DOWNLOAD){
            return template.replace("[CLICK_STATUS]","6");
        }else if (convertionType == ConvertionType.CONVERTION_TYPE_DOWNLOAD_COMPLETE) {
            return  template.replace("[CLICK_STATUS]","3");
        }else if (convertionType == ConvertionType.CONVERTION_TYPE_INSTALL_COMPLETE) {
            return  template.replace("[CLICK_STATUS]","5");
        }else if (convertionType == ConvertionType.CONVERTION_TYPE_START_INSTALL) {
            return template.replace("[CLICK_STATUS]","4");
        }
        return template;
    }

    /**
     * Sends at most one GET per record, signed and with a retry count of 1; failures are ignored
     * and the record is left as it is.
     */
    private void sendReport(Context context,final AdReportInfo resource,final ConvertionType convertionType) {
        String reportUrl = fillClickStatus(resource.getReportUrl(),convertionType);
        if (!TextUtils.isEmpty(reportUrl)){
            final NetTaskAdapter adapter = new NetTaskAdapter(context.getApplicationContext());
            adapter.fireGet(new RequestBuilder2().setRetryCount(1).setUrl(reportUrl).signUrl(context), new ResponseHandler() {
                @Override
                public void onFailed(int errorCode, String message, Throwable e, String url, String log) {
                }
            });
        }
    }

}
